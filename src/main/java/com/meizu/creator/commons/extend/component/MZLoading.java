package com.meizu.creator.commons.extend.component;


/**
 * A page component: The Flyme loading ring (FmLoading). The script engine builds it from its registered name; the stand-in engine renders no components.
 */
public class MZLoading {
}
