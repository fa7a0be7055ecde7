// Stand-in for the maker's reflection helper RClass (com.mason.meizu.reflect): static members of a
// class found by name, read and called through java.lang.reflect.
package com.mason.meizu.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RClass {
    private final Class<?> cls;

    public RClass(String className) throws ClassNotFoundException {
        cls = Class.forName(className);
    }

    /** Calls the static method name whose parameter count matches args. */
    public Object execute(String name, Object... args) throws Exception {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    /** @return the value of the static field name */
    public Object getValue(String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
