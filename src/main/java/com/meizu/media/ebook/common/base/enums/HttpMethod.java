/*
 * Four HTTP request methods as plain enum constants.
 */
package com.meizu.media.ebook.common.base.enums;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    HEAD
}
