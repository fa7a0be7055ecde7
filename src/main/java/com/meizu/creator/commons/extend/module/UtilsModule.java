package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "utils" module of a page's script: small helpers. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class UtilsModule extends BaseModule {
}
