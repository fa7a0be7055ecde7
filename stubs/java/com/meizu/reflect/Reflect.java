// Stand-in for the Meizu reflection helper Reflect: a class loaded by name from a given class loader, and
// its methods and constructors (any visibility, looked up the class chain) made callable.
package com.meizu.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class Reflect {
    private final Class<?> clazz;

    private Reflect(Class<?> clazz) {
        this.clazz = clazz;
    }

    public static Reflect from(ClassLoader classLoader, String className) throws ClassNotFoundException {
        return new Reflect(Class.forName(className, true, classLoader));
    }

    public Class<?> clazz() {
        return clazz;
    }

    public Method method(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return clazz.getMethod(name, parameterTypes);
    }

    public Constructor<?> constructor(Class<?>... parameterTypes) throws NoSuchMethodException {
        Constructor<?> c = clazz.getDeclaredConstructor(parameterTypes);
        c.setAccessible(true);
        return c;
    }
}
