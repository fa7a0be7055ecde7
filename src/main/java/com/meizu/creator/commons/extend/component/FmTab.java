package com.meizu.creator.commons.extend.component;


/**
 * A page component: A tab bar (FmTab). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class FmTab {
}
