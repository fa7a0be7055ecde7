/*
 * Declares a runtime-retained javax.inject scope annotation that scopes bindings to the component
 * annotated with it.
 */
package com.meizu.media.ebook.common.base.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface AppScope {
}
