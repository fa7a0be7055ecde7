package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "app" module of a page's script: the installed apps. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class AppModule extends BaseModule {
}
