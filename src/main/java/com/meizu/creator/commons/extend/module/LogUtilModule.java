package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "logutil" module of a page's script: the page's log. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class LogUtilModule extends BaseModule {
}
