/*
 * Holds a class and its name with two caches of reflected members: methods under a key the caller
 * chooses, and fields under their name, so a lookup done once can be reused.
 */
package com.meizu.statsapp.v3.lib.plugin.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A cached class with the methods and fields already looked up on it.
 */
class ClassInfo {
    Class<?> mClass;
    String mClassName;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, Field> fields = new HashMap<>();

    ClassInfo(Class<?> cls, String className) {
        mClass = cls;
        mClassName = className;
    }

    /**
     * Each cache access is synchronized on this object because the plain HashMaps are shared
     * between callers; an unknown key gives null.
     */
    synchronized Method getCachedMethod(String key) {
        return methods.get(key);
    }

    synchronized void addCachedMethod(String key, Method method) {
        methods.put(key, method);
    }

    synchronized Field getCachedField(String name) {
        return fields.get(name);
    }

    synchronized void addCachedField(String name, Field field) {
        fields.put(name, field);
    }
}
