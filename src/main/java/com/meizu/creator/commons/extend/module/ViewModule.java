package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "view" module of a page's script: the page's views. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class ViewModule extends BaseModule {
}
