/*
 * Declares a byte buffer field, initially null, and an empty onCreate hook.
 */
package com.meizu.media.ebook.common.utils.clip;

public class CliperHelper {

	private byte[] clipBuffer = null;
	
	public void onCreate() {}

}
