/*
 * Holds the Collect reply model, made of a code, a message and an integer value, next to an empty
 * service interface.
 */
package com.meizu.media.ebook.common.serverapi.api;

public class CollectRequest extends BaseServerApi {

    public static class Collect{
        public int code;
        public String message;
        public int value;
    }

    public interface CollectService {
    }
}
