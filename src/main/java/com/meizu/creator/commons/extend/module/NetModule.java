package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "netinfo" module of a page's script: the network state. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class NetModule extends BaseModule {
}
