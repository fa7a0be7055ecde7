package com.meizu.creator.commons.extend.component;


/**
 * A page component: A native slider of pages (FmSliderNative). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class FmSlider {
}
