package com.meizu.media.comment.util;

import java.io.File;

public class FilenameUtils {
    /** Joins a base path and a name with one separator. */
    public static String concat(String basePath, String name) {
        if (basePath == null || basePath.length() == 0) {
            return name;
        }
        return basePath.endsWith(File.separator) ? basePath + name : basePath + File.separator + name;
    }
}
