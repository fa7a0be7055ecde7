/*
 * Reports every caught exception and every printStackTrace call in woven code to the current
 * Walle.Configure, and can suppress those printStackTrace calls. The static initializer builds one
 * instance, which aspectOf hands out. Both advices read Walle.getConfigure on each call, so a
 * later config or reset takes effect at once. Code in WalleUtils and in any Configure
 * implementation is excluded, so a callback that prints or catches does not re-enter the advice.
 */
package com.meizu.walle.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AspectRule {
    public static AspectRule ajc$perSingletonInstance = null;
    /**
     * Keeps whatever the constructor threw so aspectOf can pass it on as the cause.
     */
    private static Throwable initException;
    static {
        try {
            createInstance();
        } catch (Throwable cause) {
            initException = cause;
        }
    }

    private static void createInstance() {
        ajc$perSingletonInstance = new AspectRule();
    }

    public static AspectRule aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.meizu.walle.runtime.AspectRule", initException);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("within(com.meizu.walle.runtime.WalleUtils) || within(com.meizu.walle.runtime.Walle.Configure+)")
    public void withinWalleSelf() {}


    /**
     * The target of the intercepted call is the Throwable itself, so the cast below holds for
     * every matched call.
     */
    @Around("call(* java.lang.Throwable+.printStackTrace()) && !withinWalleSelf()")
    public Object printStackTraceHappen(ProceedingJoinPoint point, JoinPoint.EnclosingStaticPart info) throws Throwable {
        boolean ret = false;
        Walle.Configure configure = Walle.getConfigure();
        if (configure != null) {
            configure.onPrintStackTraceHappen((Throwable) point.getTarget(),
                    String.valueOf(point.getSourceLocation()));
            ret = configure.interceptPrintStatckTrace();
        }
        // printStackTrace returns void, so returning null skips it. When no configure is set, or
        // it declines, proceed runs the real call.
        return ret ? null : point.proceed();
    }

    /**
     * Fires at the start of each catch block for a Throwable subtype, with e bound to the caught
     * exception.
     */
    @Before("handler(java.lang.Throwable+)&& args(e) && !withinWalleSelf()")
    public void exceptionCached(JoinPoint point, Throwable e) {
        Walle.Configure configure = Walle.getConfigure();
        if (configure != null) {
            configure.onExceptionCached(e, String.valueOf(point.getSourceLocation()));
        }
    }
}
