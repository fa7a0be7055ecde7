/*
 * Lets AspectRule run the stack-trace print deferred from
 * CompaignNotificationManager.showNotification. run ignores its arguments, unpacks the stored
 * state into printStackTraceBody and returns null.
 */
package com.meizu.compaign.notify;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintStackTraceClosure extends AroundClosure {
    public PrintStackTraceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The casts follow the manager, exception and join point order built in showNotification;
        // any other order throws ClassCastException.
        CompaignNotificationManager.printStackTraceBody((CompaignNotificationManager) state[0],(Exception) state[1],(JoinPoint) state[2]);

        return null;
    }
}
