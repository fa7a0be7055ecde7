/*
 * Severities in ascending order; FileLogHandler writes ERROR entries at once.
 */
package com.meizu.media.ebook.common.log;

enum Level {

    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR

}
