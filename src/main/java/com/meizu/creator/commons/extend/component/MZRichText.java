package com.meizu.creator.commons.extend.component;


/**
 * A page component: Text with inline styles and links (FmRichtext). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class MZRichText {
}
