package com.meizu.statsapp.v3.lib.plugin.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Caches classes, methods and fields looked up by reflection.
 */
public class ReflectionCache {
    private final String tag="ReflectionCache";

    /**
     * Shared by every caller and keyed by class name. Entries are added here and never removed.
     */
    private static HashMap<String, ClassInfo> classCache = new HashMap<>();

    private void cacheClassInfo(String classs, ClassInfo info) {
        classCache.put(classs, info);
    }

    private ReflectionCache() { }

    /**
     * 获取反射缓存单例
     *
     * @return 单例
     */
    public static ReflectionCache build() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the {@code Class} object associated with the class or
     * interface with the given string name, using the cache.
     *
     * @param className class name
     * @return the <code>Class</code> object for the class with the
     * specified name.
     * @throws ClassNotFoundException     if the class cannot be located
     */
    public Class<?> forName(String className) throws ClassNotFoundException {
        return forName(className, true);
    }

    /**
     * Returns the {@code Class} object associated with the class or
     * interface with the given string name.
     *
     * @param className class name
     * @param initialize if <code>true</code> the class is taken from the cache,
     *                   and added to it when not cached yet.
     * @return the <code>Class</code> object for the class with the
     * specified name.
     * @throws ClassNotFoundException     if the class cannot be located
     * @see java.lang.Class
     */
    public synchronized Class<?> forName(String className, Boolean initialize) throws ClassNotFoundException {
        Class<?> cls;
        // This flag only picks whether the cache is used. Both branches call
        // Class.forName(String), which always initializes the class. A null value throws
        // NullPointerException on unboxing.
        if (initialize) {
            ClassInfo classInfo = classCache.get(className);
            if (classInfo != null) {
                return classInfo.mClass;
            }

            // If this throws ClassNotFoundException, nothing is cached, so a later call tries the
            // lookup again.
            cls = Class.forName(className);
            classInfo = new ClassInfo(cls, className);
            cacheClassInfo(className, classInfo);
            return cls;
        }

        cls = Class.forName(className);
        return cls;
    }

    /**
     * Returns a {@code Method} object that reflects the specified public
     * member method of the given class, using the cache.
     *
     * @param clazz the class to look in
     * @param methodName the name of the method
     * @param parameterTypes the list of parameters
     * @return the {@code Method} object that matches the specified
     * {@code name} and {@code parameterTypes}, or {@code null} if the
     * class could not be cached
     * @throws NoSuchMethodException if a matching method is not found
     * @see Class#getMethod(String, Class[])
     */
    public synchronized Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        ClassInfo classInfo = classCache.get(clazz.getName());
        if (classInfo == null) {
            try {
                // This fills the cache entry for the class by resolving its name again. If that
                // fails, the exception is printed and the given class object is cached instead.
                forName(clazz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cacheClassInfo(clazz.getName(), new ClassInfo(clazz, clazz.getName()));
            }
        }

        classInfo = classCache.get(clazz.getName());
        if (classInfo == null) return null;

        // The key is the method name followed by each parameter type's toString, with no
        // separator. For example, setFoo(int, String) gives "setFoointclass java.lang.String".
        // With no parameters the key is just the name.
        int len = parameterTypes.length;
        String key = methodName;
        for (int i = 0; i < len; i++) {
            key = key + parameterTypes[i].toString();
        }

        // getDeclaredMethod writes into the same per-class method cache under prefixed keys,
        // so the two lookups keep separate entries.
        Method method = classInfo.getCachedMethod(key);
        if (method != null) return method;

        // NoSuchMethodException propagates from here, and nothing is cached for the key.
        method = clazz.getMethod(methodName, parameterTypes);
        classInfo.addCachedMethod(key, method);

        return method;
    }

    /**
     * Returns a {@code Method} object that reflects the specified
     * declared method of the given class, using the cache.
     *
     * @param clazz the class to look in
     * @param methodName the name of the method
     * @param parameterTypes the parameter array
     * @return the {@code Method} object for the method of this class
     * matching the specified name and parameters, or {@code null} if the
     * class could not be cached
     * @throws NoSuchMethodException if a matching method is not found
     * @see Class#getDeclaredMethod(String, Class[])
     */
    public synchronized Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        ClassInfo classInfo = classCache.get(clazz.getName());
        if (classInfo == null) {
            try {
                forName(clazz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cacheClassInfo(clazz.getName(), new ClassInfo(clazz, clazz.getName()));
            }
        }

        classInfo = classCache.get(clazz.getName());
        if (classInfo == null) return null;

        // Same key scheme as getMethod with a prefix, so the two methods keep separate entries.
        int len = parameterTypes.length;
        String key = "declared/" + methodName;
        for (int i = 0; i < len; i++) {
            key = key + parameterTypes[i].toString();
        }

        Method method = classInfo.getCachedMethod(key);
        if (method != null) return method;

        method = clazz.getDeclaredMethod(methodName, parameterTypes);
        classInfo.addCachedMethod(key, method);

        return method;
    }

    /**
     * Returns a {@code Field} object that reflects the specified public member
     * field of the given class, using the cache.
     *
     * @param clazz the class to look in
     * @param fieldName the name of the field
     * @return the {@code Field} object of this class specified by
     * {@code name}, or {@code null} if the class could not be cached
     * @throws NoSuchFieldException if a matching field is not found.
     * @see Class#getField(String)
     */
    public synchronized Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        ClassInfo classInfo = classCache.get(clazz.getName());
        if (classInfo == null) {
            try {
                forName(clazz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cacheClassInfo(clazz.getName(), new ClassInfo(clazz, clazz.getName()));
            }
        }

        classInfo = classCache.get(clazz.getName());
        if (classInfo == null) return null;

        // Fields are keyed by name alone, and getDeclaredField uses the same per-class field
        // cache under prefixed keys.
        Field field = classInfo.getCachedField(fieldName);
        if (field != null) return field;

        field = clazz.getField(fieldName);
        classInfo.addCachedField(fieldName, field);

        return field;
    }

    /**
     * Returns a {@code Field} object that reflects the specified declared
     * field of the given class, using the cache.
     *
     * @param clazz the class to look in
     * @param fieldName the name of the field
     * @return the {@code Field} object for the specified field in this
     * class, or {@code null} if the class could not be cached
     * @throws NoSuchFieldException if a matching field is not found.
     * @see Class#getDeclaredField(String)
     */
    public synchronized Field getDeclaredField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        ClassInfo classInfo = classCache.get(clazz.getName());
        if (classInfo == null) {
            try {
                forName(clazz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cacheClassInfo(clazz.getName(), new ClassInfo(clazz, clazz.getName()));
            }
        }

        classInfo = classCache.get(clazz.getName());
        if (classInfo == null) return null;

        // Shares the same field cache as getField, under a prefixed key.
        Field field = classInfo.getCachedField("declared/" + fieldName);
        if (field != null) return field;

        field = clazz.getDeclaredField(fieldName);
        classInfo.addCachedField("declared/" + fieldName, field);

        return field;
    }

    /**
     * The instance is created when this holder class is first used by build(). Class
     * initialization runs only once, so only one instance exists.
     */
    static class SingletonHolder {
        private final static ReflectionCache instance = new ReflectionCache();
    }
}
