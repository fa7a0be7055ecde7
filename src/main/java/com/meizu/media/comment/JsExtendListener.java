package com.meizu.media.comment;

/**
 * Answers the web page's extension calls (CommentJSInterface): type and JSON parameters in, a result string out.
 */
public interface JsExtendListener {
    String onJsExtendCallback(int type, String param);
}
