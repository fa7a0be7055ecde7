package com.meizu.creator.commons.extend.component;


/**
 * A page component: A loading label with animated dots (FmLoadingText). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class FmLoadingText {
}
