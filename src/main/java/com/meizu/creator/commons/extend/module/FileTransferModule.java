package com.meizu.creator.commons.extend.module;

import com.meizu.creator.commons.extend.module.base.BaseModule;

/**
 * The "fileTransfer" module of a page's script: file up- and downloads. Its methods are called by page scripts only, which the
 * stand-in engine does not run.
 */
public class FileTransferModule extends BaseModule {
}
