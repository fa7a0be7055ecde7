/*
 * AroundClosure that HybridFactory passes to AspectRule. Its state carries the Exception at index
 * 0 and the JoinPoint at index 1, and run forwards both to HybridFactory.printStackTraceBody and
 * returns null.
 */
package com.meizu.compaign.hybrid;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PrintStackTraceClosure extends AroundClosure {
    public PrintStackTraceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        final Exception ex = (Exception) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        HybridFactory.printStackTraceBody(ex, joinPoint);
        return null;
    }
}
