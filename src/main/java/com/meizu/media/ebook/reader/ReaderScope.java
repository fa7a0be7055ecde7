package com.meizu.media.ebook.reader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per ReaderComponent: the managers marked with it are shared by every screen that
 * component injects.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ReaderScope {
}
