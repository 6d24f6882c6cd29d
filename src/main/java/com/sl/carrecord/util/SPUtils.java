/*
 * Wraps one private SharedPreferences file in typed getters and putters. It adds putSecret and
 * getSecret, which seal a string with AES-GCM under a key kept in the Android Keystore and store
 * the result as an ordinary string. Each getInstance call makes a new wrapper over the same file,
 * so all instances see the same data. Writes use apply, so other readers see them at once while
 * the disk write happens in the background.
 */
package com.sl.carrecord.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The app's one preferences file: the logged-in account and the screens' saved choices.
 */
public class SPUtils {

    private static final String FILE_NAME = "carrecord";

    private static final String KEY_ALIAS = "carrecord";

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // The application context keeps the wrapper from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This is not a singleton and returns a new object on each call. That stays cheap because the
     * platform caches the SharedPreferences object per file name.
     */
    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores value encrypted (AES-GCM) with a key that the Android Keystore keeps: iv:ciphertext.
     */
    public void putSecret(String key, String value) {
        // Putting null through the editor removes the key, so a later getSecret returns its
        // default.
        if (value == null) {
            putString(key, null);
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed in. The Keystore key makes a fresh random IV for each encryption,
            // and getIV reads it back so it can be stored beside the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey());
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The stored form is Base64(iv) + ":" + Base64(ciphertext plus GCM tag). Base64 never
            // contains ':' and NO_WRAP adds no line breaks, so ':' is the only separator.
            putString(key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value putSecret stored under key; defValue when there is none or it can't be opened.
     */
    public String getSecret(String key, String defValue) {
        // A missing key reads as "", which splits into one part and returns defValue. A plain
        // value without ':' does the same, and so does one with two colons ("a:b:c" gives three
        // parts).
        String[] parts = getString(key, "").split(":");
        if (parts.length != 2) {
            return defValue;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the tag length in bits, matching the length the Keystore's GCM encryption
            // produces.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return defValue;
        }
    }

    private static SecretKey secretKey() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore takes load(null): it has no file or password.
        store.load(null);
        SecretKey key = (SecretKey) store.getKey(KEY_ALIAS, null);
        // The first use creates the key under KEY_ALIAS. Later calls find it, so sealed values
        // stay readable across launches while the entry exists.
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            key = generator.generateKey();
        }
        return key;
    }
}
