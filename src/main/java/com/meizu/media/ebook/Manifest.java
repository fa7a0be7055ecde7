/*
 * Permission name strings, held as constants so code can refer to them without retyping the
 * literal values.
 */
package com.meizu.media.ebook;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.example.reader.permission.C2D_MESSAGE";
        /** custom permission to receive the message */
        public static final java.lang.String MESSAGE = "com.example.reader.push.permission.MESSAGE";
    }
}
