package com.meizu.creator.commons.extend.component;


/**
 * A page component: An image that zooms with two fingers (FmZoomImage). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class FmZoomImage {
}
