/*
 * Declares an empty class with no fields or methods.
 */
package com.meizu.media.ebook.common.pay.purchase;

public class PayResult {
}
