package com.meizu.creator.commons.extend.component;


/**
 * A page component: An overlay dialog drawn by a page (registered as FmOverlayNative). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class FmDialog {
}
