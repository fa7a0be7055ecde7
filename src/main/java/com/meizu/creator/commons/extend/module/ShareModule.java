package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "share" module of a page's script: sharing. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class ShareModule extends BaseModule {
}
