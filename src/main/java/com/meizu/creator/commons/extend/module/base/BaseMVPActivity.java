package com.meizu.creator.commons.extend.module.base;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A {@link BaseActivity} whose logic sits in a presenter of type P, made (with its no-argument
 * constructor) before anything else, so requestFeature can use it.
 */
public abstract class BaseMVPActivity<P> extends BaseActivity {
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) c.getGenericSuperclass()).getRawType() != BaseMVPActivity.class) {
            c = c.getSuperclass();
        }
        Type p = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mPresenter = (P) ((Class<?>) p).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no presenter " + p, e);
        }
        super.onCreate(savedInstanceState);
    }
}
