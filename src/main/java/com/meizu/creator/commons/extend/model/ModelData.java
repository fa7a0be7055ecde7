package com.meizu.creator.commons.extend.model;

/**
 * The outcome of a model call: its code (0 for success).
 */
public class ModelData {
    private final int code;

    public ModelData(int code) {
        this.code = code;
    }
}
