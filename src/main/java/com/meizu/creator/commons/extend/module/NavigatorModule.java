package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "navigator" module of a page's script: opening and closing pages. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class NavigatorModule extends BaseModule {
}
