package com.meizu.storage;

public final class R {}
