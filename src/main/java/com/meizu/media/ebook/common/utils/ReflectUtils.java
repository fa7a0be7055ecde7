/*
 * Finds the type argument that a class gives to a generic ancestor, for code that needs its type
 * parameter at runtime.
 */
package com.meizu.media.ebook.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

    /** The index-th type argument the class gives its generic superclass (e.g. T of HttpLoader<T>). */
    public static Type getSuperclassTypeParameter(Class<?> subclass, int index) {
        Type superclass = subclass.getGenericSuperclass();
        // Climbs past non-generic superclasses; Object, or a null superclass, ends the climb and
        // leads to the exception below.
        while (!(superclass instanceof ParameterizedType) && superclass instanceof Class && superclass != Object.class) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        // An index past the argument count throws ArrayIndexOutOfBoundsException.
        return ((ParameterizedType) superclass).getActualTypeArguments()[index];
    }
}
