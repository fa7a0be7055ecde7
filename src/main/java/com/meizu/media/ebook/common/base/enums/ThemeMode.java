/*
 * Four theme constants whose empty parentheses pass no constructor arguments.
 */
package com.meizu.media.ebook.common.base.enums;

public enum ThemeMode {
    Normal(),
    Night(),
    Brown(),
    CareEyes()
}
