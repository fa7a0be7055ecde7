package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "activityutil" module of a page's script: the page's activity stack. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class ActivityUtilModule extends BaseModule {
}
