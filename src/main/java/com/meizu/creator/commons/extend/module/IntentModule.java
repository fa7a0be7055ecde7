package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "intent" module of a page's script: starting other apps' activities. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class IntentModule extends BaseModule {
}
