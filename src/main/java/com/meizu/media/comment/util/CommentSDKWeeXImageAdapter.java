package com.meizu.media.comment.util;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * The image loader handed to Weex for the user-center page.
 */
public class CommentSDKWeeXImageAdapter implements IWXImgLoaderAdapter {
}
