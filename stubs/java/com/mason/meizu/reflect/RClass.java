// Stand-in for the Meizu reflection helper RClass: a class's static fields and methods, and its
// constructors, by name. Calls take their arguments as (type, value) pairs; a type may be a Class or
// an RClass.
package com.mason.meizu.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RClass {
    private final Class<?> clazz;

    public RClass(String className) throws ClassNotFoundException {
        this(Class.forName(className));
    }

    public RClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClassObj() {
        return clazz;
    }

    /** A field of any visibility, declared by the class or one of its superclasses. */
    public Field getField(String name) throws NoSuchFieldException {
        return findField(clazz, name);
    }

    public Object getValue(String name) throws NoSuchFieldException, IllegalAccessException {
        return getField(name).get(null);
    }

    /** Calls the static method name with (type, value) pairs and returns its result. */
    public Object execute(String name, Object... typesAndValues)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        return invoke(clazz, null, name, typesAndValues);
    }

    public Object newInstance(Object... typesAndValues)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor<?> c = clazz.getDeclaredConstructor(types(typesAndValues));
        c.setAccessible(true);
        return c.newInstance(values(typesAndValues));
    }

    static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + name);
    }

    static Method findMethod(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return clazz.getMethod(name, types);
    }

    static Object invoke(Class<?> clazz, Object receiver, String name, Object[] typesAndValues)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        return findMethod(clazz, name, types(typesAndValues)).invoke(receiver, values(typesAndValues));
    }

    static Class<?>[] types(Object[] typesAndValues) {
        Class<?>[] types = new Class<?>[typesAndValues.length / 2];
        for (int i = 0; i < types.length; i++) {
            Object t = typesAndValues[2 * i];
            types[i] = t instanceof RClass ? ((RClass) t).clazz : (Class<?>) t;
        }
        return types;
    }

    static Object[] values(Object[] typesAndValues) {
        Object[] values = new Object[typesAndValues.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = typesAndValues[2 * i + 1];
        }
        return values;
    }
}
