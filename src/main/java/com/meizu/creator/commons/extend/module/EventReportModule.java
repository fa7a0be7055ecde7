package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "eventReport" module of a page's script: usage events. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class EventReportModule extends BaseModule {
}
