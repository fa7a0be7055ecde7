/*
 * Unchecked exception that carries a numeric code, a message and, optionally, the PurchaseParams
 * of the failed purchase; toString shows only the code and the message.
 */
package com.meizu.media.ebook.common.pay.purchase;

public class PurchaseException extends RuntimeException {
    private int errorCode;
    private String errorMessage;
    private PurchaseParams params;

    /**
     * Leaves params null, so getParams() returns null for exceptions built this way.
     */
    public PurchaseException(int code, String msg) {
        errorCode = code;
        errorMessage = msg;
    }

    public PurchaseException(int code, String msg, PurchaseParams params) {
        errorCode = code;
        errorMessage = msg;
        this.params = params;
    }

    public PurchaseParams getParams() {
        return params;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "PurchaseException{" +
                "code=" + errorCode +
                ", msg='" + errorMessage + '\'' +
                '}';
    }
}
