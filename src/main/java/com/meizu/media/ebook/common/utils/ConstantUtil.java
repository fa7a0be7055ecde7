package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.BuildConfig;
import com.meizu.media.ebook.common.base.enums.Flavor;

public class ConstantUtil {

    /** The build's flavour: SDK for the embedded build, EBook otherwise. */
    public static Flavor getFlavor() {
        return Flavor.SDK.name().equalsIgnoreCase(BuildConfig.FLAVOR) ? Flavor.SDK : Flavor.EBook;
    }
}
