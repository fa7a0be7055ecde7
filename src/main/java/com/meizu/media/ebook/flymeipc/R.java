package com.meizu.media.ebook.flymeipc;

public final class R {
}
