/*
 * Encrypts and decrypts strings with one fixed key and IV. Each public method builds a fresh
 * Cipher through cipher(mode), so no cipher object is shared between calls or threads. Both
 * methods turn any failure into IllegalArgumentException.
 */
package com.sl.carrecord.util;

import com.sl.carrecord.base.AppConst;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding with AppConst.key and AppConst.iv, Base64 without line breaks: the
 * order calls, the web pages' RequestData and the region asset use it.
 */
public class Des {

    public static String encryptDES(String text) {
        try {
            // A null text throws NullPointerException here, and the catch turns it into
            // IllegalArgumentException like any other failure.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decryptDES(String text) {
        try {
            // The MIME decoder skips line breaks and trim drops surrounding whitespace, so wrapped
            // Base64 still decodes. A wrong key or broken padding throws from doFinal.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text.trim()));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESKeySpec takes the first 8 bytes of the key's UTF-8 form and throws if there are
        // fewer. CBC init likewise needs an 8-byte IV.
        DESKeySpec keySpec = new DESKeySpec(AppConst.key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                new IvParameterSpec(AppConst.iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
