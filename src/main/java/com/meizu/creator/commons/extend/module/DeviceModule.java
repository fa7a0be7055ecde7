package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "device" module of a page's script: the device's facts. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class DeviceModule extends BaseModule {
}
