/*
 * Around-closure that, when run by AspectRule, calls SdkProvider.printStackTraceBody. Its state
 * array holds the provider, the exception and the join point, in the order SdkProvider.query packs
 * them. The run arguments are ignored and it returns null.
 */
package com.meizu.compaign.sdkcommon.crossprocess;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * SdkProvider 中 printStackTrace 调用的 around 闭包
 */
public class PrintStackTraceClosure extends AroundClosure {


    public PrintStackTraceClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] data = this.state;
        SdkProvider.printStackTraceBody((SdkProvider) data[0], (Exception) data[1], (JoinPoint) data[2]);
        return null;
    }

}
