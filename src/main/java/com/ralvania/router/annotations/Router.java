package com.ralvania.router.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Router
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Router {

    /*
     * 路由路径
     */
    String path();

    /**
     * 路由名称
     */
    String name() default "undefined";

    /**
     * 路由组名称
     */
    String group() default "";

    /**
     * 路由优先级
     */
    int priority() default -1;

    /**
     * 路由参数
     */
    int extras() default Integer.MIN_VALUE;
}
