/*
 * Holds an IOException at state[0] and its JoinPoint at state[1], so that run, when an aspect
 * calls it, passes them to IOUtil.printStackTraceQuietly.
 */
package com.meizu.compaign.sdkcommon.utils;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintStackTraceClosure extends AroundClosure {

    public PrintStackTraceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IOUtil.printStackTraceQuietly((IOException) state[0], (JoinPoint) state[1]);
        return null;
    }

}
