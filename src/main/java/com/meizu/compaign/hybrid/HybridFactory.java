/*
 * Builds AbsHybrid instances for an Activity and WebView by reflection. create resolves an
 * optional class name through getAbsFlymeHybridfromClassName, falls back to the shared default
 * class when the name is empty or fails to load, and calls a constructor taking an Activity and a
 * WebView through RClass. The default starts as Hybrid and either setDefaultHybridClass overload
 * can replace it; a bad name or a null class leaves it unchanged and logs an error. Caught
 * exceptions are reported to AspectRule along with join point static parts that the second static
 * block builds when the class initializes.
 */
package com.meizu.compaign.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.mason.meizu.reflect.RClass;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description：hybrid的工厂类，根据配置名称来创建
 */
public class HybridFactory {
    private static final String TAG = "HybridFactory";

    /**
     * Process-wide fallback used by create whenever no usable class name is given; replacing it
     * affects every later create call.
     */
    private static Class<? extends AbsHybrid> sDefaultHybridClass;

    static {
        sDefaultHybridClass = Hybrid.class;
    }

    /**
     * 设置默认的sDefaultHybridClass
     *
     * @param hybridClassName 类名
     */
    public static void setDefaultHybridClass(String hybridClassName) {
        // Uses the same lookup as create. An empty name or a class that fails to load yields null,
        // so the current default is kept.
        Class<? extends AbsHybrid> hybridClass = getAbsFlymeHybridfromClassName(hybridClassName);
        if (hybridClass != null) {
            sDefaultHybridClass = hybridClass;
        } else {
            Log.e(TAG, "setDefaultHybridClass for String went something wrong");
        }
    }

    /**
     * 设置指定的实例类
     *
     * @param hybridClass 实例Class
     */
    public static void setDefaultHybridClass(Class<? extends AbsHybrid> hybridClass) {
        if (hybridClass != null) {
            sDefaultHybridClass = hybridClass;
        } else {
            Log.e(TAG, "setDefaultHybridClass for hybridClass param should not be null");
        }
    }

    public static AbsHybrid create(
            Activity activity,
            WebView webView,
            String hybridClassName) {

        Class<? extends AbsHybrid> hybridClass = getAbsFlymeHybridfromClassName(hybridClassName);

        // A null lookup result falls back to sDefaultHybridClass. For example, create(activity,
        // webView, "") builds the default class.
        RClass rClass = new RClass(hybridClass == null ? sDefaultHybridClass : hybridClass);
        try {
            // Parameter types are paired with values, Activity first and WebView second; any
            // exception from the reflective construction lands in the catch.
            return (AbsHybrid) rClass.newInstance(
                    Activity.class, activity,
                    WebView.class, webView
            );
        } catch (Exception e) {
            // The failure is reported to AspectRule and then rethrown, so create never returns
            // null; callers see an IllegalArgumentException that carries the original cause.
            JoinPoint joinPoint = Factory.makeJP(createCatchPart, null, null, e);
            AspectRule.aspectOf().exceptionCached(joinPoint, e);
            throw new IllegalArgumentException("HybridFactory-The create progress should be OK!!!", e);
        }
    }

    /**
     * 根据类名获取对应的hybrid类
     *
     * @param className 类名
     * @return 继承自AbsHybrid的类,如果创建失败则返回null
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends AbsHybrid> getAbsFlymeHybridfromClassName(String className) {
        // A null or empty name returns null before any reflection, which makes callers use the
        // default class.
        if (TextUtils.isEmpty(className))
            return null;

        Class<? extends AbsHybrid> hybridClass;
        RClass rClass;

        try {
            rClass = new RClass(className);
            // The class is only loaded here; no instance is built, so the constructor is first run
            // in create with the real Activity and WebView.
            // The cast is unchecked. A class outside AbsHybrid is only caught where the result is
            // used.
            hybridClass = (Class<? extends AbsHybrid>) rClass.getClassObj();
        } catch (Exception e) {
            // Null is still returned after the failure is reported and the stack trace is printed,
            // so callers fall back to the default class.
            hybridClass = null;
            JoinPoint catchJoinPoint = Factory.makeJP(classNameCatchPart, null, null, e);
            AspectRule.aspectOf().exceptionCached(catchJoinPoint, e);
            JoinPoint callJoinPoint = Factory.makeJP(printStackTraceCallPart, null, e);
            AspectRule rule = AspectRule.aspectOf();
            // The order matters: PrintStackTraceClosure.run reads index 0 as the Exception and
            // index 1 as the JoinPoint.
            Object[] closureState = {e, callJoinPoint};
            try {
                // Any Throwable from the aspect call is swallowed, so a lookup failure never
                // escapes this method.
                rule.printStackTraceHappen(new PrintStackTraceClosure(closureState).linkClosureAndJoinPoint(16),
                        classNameExecutionPart);
            } catch (Throwable t) {
                // the closure only prints the stack trace
            }
        }
        return hybridClass;
    }

    /**
     * Called back by PrintStackTraceClosure.run; the join point argument is not used.
     */
    static final void printStackTraceBody(final Exception e, JoinPoint joinPoint) {
        e.printStackTrace();
    }

    // AspectJ 织入所需的连接点静态信息
    private static JoinPoint.StaticPart createCatchPart;
    private static JoinPoint.StaticPart classNameCatchPart;
    private static JoinPoint.EnclosingStaticPart classNameExecutionPart;
    private static JoinPoint.StaticPart printStackTraceCallPart;

    static {
        // Fills the static parts when the class initializes, before create or the lookup can pass
        // them to AspectRule.
        initStaticParts();
    }

    private static void initStaticParts() {
        // The factory records the source file name and the declaring class for every static part
        // built below.
        Factory factory = new Factory("HybridFactory.java", HybridFactory.class);

        createCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.hybrid.HybridFactory", "java.lang.Exception", "e"), 57);

        classNameCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.hybrid.HybridFactory", "java.lang.Exception", "e"), 76);

        classNameExecutionPart = factory.makeESJP("method-execution",
                factory.makeMethodSig("a", "getAbsFlymeHybridfromClassName", "com.meizu.compaign.hybrid.HybridFactory", "java.lang.String", "hybridClassName", "", "java.lang.Class"), 69);

        printStackTraceCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "printStackTrace", "java.lang.Exception", "", "", "", "void"), 77);
    }
}
