/*
 * Exception carrying a TTS error code, a user-facing message and a raw audio resource that is
 * played before the message is read aloud. The constructor maps each known code to its text. Only
 * the book-finished code picks the completion sound; every other code, including the
 * paused-or-stopped code and any unknown number, uses the failure sound. Codes without a case keep
 * the default unknown-error text.
 */
package com.meizu.media.ebook.reader.tts;

import android.support.annotation.RawRes;

import com.meizu.media.ebook.reader.R;

public class TTSError extends Exception {
    /* 连接网络错误 */
    public static final int TTS_ERROR_NO_NETWORK = 910001;
    /* 网络连接错误 */
    public static final int TTS_ERROR_NETWORK_ERROR = 910002;
    /* 书籍已下架 */
    public static final int TTS_ERROR_BOOK_OFF_SHELF = 910003;
    /* 为完待续 */
    public static final int TTS_ERROR_TO_BE_CONTINUED = 910004;
    /* 全书完 */
    public static final int TTS_ERROR_BOOK_FINISHED = 910005;
    /* 需要付费，请购买本书*/
    public static final int TTS_ERROR_NEED_BUY_THIS_BOOK  = 910006;
    /* 请购买本章后继续收听*/
    public static final int TTS_ERROR_NEED_BUY_THIS_CHAPTER  = 910007;
    /* 获取内容时状态变化了, 比如暂停或停止了 */
    public static final int TTS_ERROR_PAUSED_OR_STOPED_WHILE_GETING_CONTENT = 910008;
    /* 错误码 */
    private int errorCode;
    /* 错误信息 */
    private String errorMsg;
    /* 出错时播放的提示音资源 */
    private @RawRes
    int failedRes;

    /**
     * The no-argument super call leaves getMessage returning null, so callers read the text
     * through getErrorMsg.
     */
    public TTSError(int code) {
        super();
        String msg = "未知异常";
        int failedResId = R.raw.audio_falied;
        switch (code) {
            case TTS_ERROR_NO_NETWORK:
                msg = "无网络连接，请检查网络设置";
                break;
            case TTS_ERROR_NETWORK_ERROR:
                msg = "网络异常，请稍后重试";
                break;
            case TTS_ERROR_TO_BE_CONTINUED:
                msg = "未完待续";
                break;
            // This is the one case that swaps the sound, because finishing the book is reported as
            // an error but is not a failure.
            case TTS_ERROR_BOOK_FINISHED:
                msg = "全书完";
                failedResId = R.raw.audio_complete;
                break;
            case TTS_ERROR_BOOK_OFF_SHELF:
                msg = "图书已下架";
                break;
            case TTS_ERROR_NEED_BUY_THIS_BOOK:
                msg = "购买本书可继续朗读";
                break;
            case TTS_ERROR_NEED_BUY_THIS_CHAPTER:
                msg = "购买本章可继续朗读";
                break;
            default:
                break;
        }
        errorCode = code;
        errorMsg = msg;
        failedRes = failedResId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFailedRes() {
        return failedRes;
    }

    /**
     * Returns a new instance built with the same code-to-message mapping as the constructor.
     */
    public static TTSError ErrorOf(int code) throws Exception{
        return new TTSError(code);
    }

    @Override
    public String toString() {
        // failedRes is left out, so two errors with the same code and text print the same.
        return "TTSError{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
