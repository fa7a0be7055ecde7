// Stand-in for the Meizu reflection helper RInstance: an object's fields and methods by name, looked up
// from a given class (by default the object's own) up its superclasses, of any visibility.
package com.mason.meizu.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RInstance {
    private final Class<?> clazz;
    private final Object instance;

    public RInstance(Object instance) {
        this(instance.getClass(), instance);
    }

    public RInstance(Class<?> clazz, Object instance) {
        this.clazz = clazz;
        this.instance = instance;
    }

    public Object getValue(String name) throws NoSuchFieldException, IllegalAccessException {
        return RClass.findField(clazz, name).get(instance);
    }

    public void setValue(String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        RClass.findField(clazz, name).set(instance, value);
    }

    public Method getMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        return RClass.findMethod(clazz, name, types);
    }

    /** Calls the method name with (type, value) pairs and returns its result. */
    public Object execute(String name, Object... typesAndValues)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        return RClass.invoke(clazz, instance, name, typesAndValues);
    }
}
