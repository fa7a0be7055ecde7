/*
 * Carries interface calls over binder by reflection. A subclass that implements the interface
 * serves calls: onTransact maps the code to a method position, reads the argument array, invokes
 * the method on itself and writes back the result or exception. asInterface returns the local
 * object in-process, or else a dynamic proxy that writes the token and arguments, transacts and
 * reads the reply. Both sides must build the same method list so that the codes match.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The binder plumbing of the SDK's service interfaces (what the AIDL tool would generate): call n
 * is the interface's n-th method in name order, arguments and result travel as Parcel values, and
 * an interface argument travels as its binder.
 */
public class ReflectBinder extends Binder {
    private final Class<?> iface;

    protected ReflectBinder(Class<? extends IInterface> iface) {
        this.iface = iface;
        // Lets queryLocalInterface find this object under the interface name, so callers in the
        // same process skip parceling; the cast requires the subclass to implement the interface.
        attachInterface((IInterface) this, iface.getName());
    }

    private static List<Method> methods(Class<?> iface) {
        List<Method> list = new ArrayList<>();
        for (Method m : iface.getMethods()) {
            if (!m.getName().equals("asBinder")) list.add(m);
        }
        Collections.sort(list, new Comparator<Method>() {
            @Override
            public int compare(Method a, Method b) {
                // Ordering by the full generic signature gives overloads distinct positions;
                // method i travels as code FIRST_CALL_TRANSACTION + i.
                return a.toGenericString().compareTo(b.toGenericString());
            }
        });
        return list;
    }

    private static Object[] toWire(Object[] args) {
        // Cloned, so replacing interface arguments with binders leaves the caller's array
        // untouched; null args, which is a call without parameters, becomes an empty array.
        Object[] out = args == null ? new Object[0] : args.clone();
        for (int i = 0; i < out.length; i++) {
            if (out[i] instanceof IInterface) out[i] = ((IInterface) out[i]).asBinder();
        }
        return out;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes are binder system transactions and get Binder's default handling.
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(iface.getName());
        Method method = methods(iface).get(code - FIRST_CALL_TRANSACTION);
        Object[] args = data.readArray(iface.getClassLoader());
        Class<?>[] types = method.getParameterTypes();
        try {
            for (int i = 0; i < args.length; i++) {
                // A binder turns back into an interface only for interface-typed parameters, which
                // undoes toWire.
                if (args[i] instanceof IBinder && IInterface.class.isAssignableFrom(types[i])) {
                    args[i] = asInterface(types[i], (IBinder) args[i]);
                }
            }
            Object result = method.invoke(this, args);
            reply.writeNoException();
            reply.writeValue(result);
        } catch (InvocationTargetException e) {
            // An Error thrown by the method is wrapped as a RuntimeException, so that
            // writeException receives an Exception.
            reply.writeException(e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause()));
        } catch (Exception e) {
            reply.writeException(new IllegalStateException(e));
        }
        return true;
    }

    /** The local object of binder when it lives in this process, else a proxy that transacts. */
    @SuppressWarnings("unchecked")
    public static <T> T asInterface(final Class<T> iface, final IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(iface.getName());
        if (iface.isInstance(local)) return (T) local;
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) return binder;
            // Object methods such as equals, hashCode and toString are answered by the binder
            // object and are not transacted.
            if (method.getDeclaringClass() == Object.class) return method.invoke(binder, args);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(iface.getName());
                data.writeArray(toWire(args));
                binder.transact(FIRST_CALL_TRANSACTION + methods(iface).indexOf(method), data, reply, 0);
                // Rethrows in this thread an exception that the server wrote with writeException.
                reply.readException();
                Object result = reply.readValue(iface.getClassLoader());
                // A null reply for a primitive boolean return becomes false, because returning
                // null there would fail on unboxing.
                return result == null && method.getReturnType() == boolean.class ? Boolean.FALSE : result;
            } finally {
                data.recycle();
                reply.recycle();
            }
        });
    }
}
