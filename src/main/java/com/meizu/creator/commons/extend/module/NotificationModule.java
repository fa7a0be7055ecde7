package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "notification" module of a page's script: notifications. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class NotificationModule extends BaseModule {
}
