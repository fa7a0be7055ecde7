package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "media" module of a page's script: pictures and sound. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class MediaModule extends BaseModule {
}
