package com.meizu.creator.commons.extend.component;


/**
 * A page component: A view showing a campaign's active content (Fmactiveview). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class WXActiveView {
}
