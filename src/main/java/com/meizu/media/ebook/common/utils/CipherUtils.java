/*
 * Encrypts and decrypts text with AES-128 in CBC mode, under a key derived from a seed string, and
 * passes the ciphertext around as Base64. Both public methods turn the seed into the same 16-byte
 * key, so text encrypted with one seed decrypts only with that seed. Failures are logged and
 * returned as null.
 */
package com.meizu.media.ebook.common.utils;

import android.util.Base64;

import com.meizu.open.pay.sdk.util.MD5Util;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static String encrypt(String seed, String cleartext) {
        String result = null;
        try {
            // UTF-8 is used on both sides, so non-ASCII seeds and text stay byte-identical between
            // encrypt and decrypt.
            byte[] rawKey = deriveKey(seed.getBytes(Charset.forName("utf-8")));
            byte[] encrypted = aesEncrypt(rawKey, cleartext.getBytes(Charset.forName("utf-8")));
            // Base64.DEFAULT inserts line breaks into long output, and decrypt uses the same flag
            // to read them back.
            result = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return result;
    }

    public static String decrypt(String seed, String encrypted) {
        String plainText;
        try {
            byte[] rawKey = deriveKey(seed.getBytes(Charset.forName("utf-8")));
            byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] result = aesDecrypt(rawKey, enc);
            plainText = new String(result, Charset.forName("utf-8"));
            return plainText;
        } catch (Exception e) {
            LogUtils.e("", e);
        } catch (OutOfMemoryError err) {
            LogUtils.e("decrypt failed, encrypted.length():" + encrypted.length(), err);
            System.gc();
        }
        return null;
    }

    /**
     * Keeps the first 16 of SHA-256's 32 bytes, giving an AES-128 key, so the same seed always
     * yields the same key.
     */
    private static byte[] deriveKey(byte[] seed) throws Exception {
        // The seeded SHA1PRNG of the "Crypto" provider (gone since Android P) was the one source that gave the
        // same key for the same seed; a digest of the seed does that now.
        return java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(seed), 16);
    }

    private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a block-sized array left at its default values, so decryption rebuilds the
        // identical IV without it travelling with the ciphertext.
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String getCheckSum(String str) {
        //最后取小写
        //如果MD5加密后的字符为“8824AD5ECE33C54A4E26E284E6062446”，
        // 则取“CE33C54A4E26E284”
        //CE33C54A4E26E284要小写。
        return MD5Util.MD5Encode(str).substring(8, 24).toLowerCase();
    }
}
