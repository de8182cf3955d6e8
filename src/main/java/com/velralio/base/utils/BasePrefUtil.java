/*
 * Stores strings in SharedPreferences behind an in-memory HashMap cache, with optional AES
 * encryption. readString and saveString use the default file and cache under the bare key, while
 * getCachedString and removeFromFile with a named file cache under "file:key", so the two schemes
 * keep separate entries. encrypt appends encryptKey to the text before encrypting, and decrypt
 * checks for that suffix and strips it. Both steps return their input unchanged when the package
 * check in BaseAppInfoUtil fails. Values that fail to decrypt are deleted from their file, and
 * getValue/putValue add primitive conversion on top of the encrypted string path.
 */
package com.velralio.base.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.encrypt.AESUtil;
import com.velralio.base.utils.encrypt.Hex;

import java.util.HashMap;
import java.util.Map;

public class BasePrefUtil {

    public static class PrefFileName {

    }

    public static class PrefKey {

    }

    /**
     * Holds decrypted plaintext only; empty results are not stored by the read paths, so an empty
     * value is re-read from disk on each call.
     */
    private static Map<String, String> cache = new HashMap<String, String>();
    private static boolean loaded = false;
    private static volatile boolean migrated = false;

    public static String getString2(String key) {
        return readString(key, true);
    }

    public static String readString(String key, boolean encrypted) {
        // A non-empty cached value wins over the file; an empty or missing entry falls through to
        // disk.
        if(!TextUtils.isEmpty(cache.get(key))){
            return  cache.get(key);
        }

        SharedPreferences sharedPreferences = getPrefs("elong_prefs");
        String value = sharedPreferences.getString(key, "");
        if (encrypted && !TextUtils.isEmpty(value)) {
            String decodedValue = decrypt(value);
            // An undecryptable value is deleted so the failure is not repeated, and the caller
            // receives "".
            if (TextUtils.isEmpty(decodedValue)) {
                removeString(key);
            }
            value = decodedValue;
        }

        if(!TextUtils.isEmpty(value)) {
            cache.put(key, value);
        }
        return value;
    }

    public static void putString(String key, String value) {
        saveString(key, value, true);
    }

    public static void saveString(String key, String value, boolean encrypted) {
        // Null is stored as "", so a later read returns "" rather than null.
        String plain = ((null != value) ? value : "");
        String temp = encrypted ? encrypt(plain) : plain;
        SharedPreferences.Editor editor = getPrefs("elong_prefs").edit();
        editor.putString(key, temp);
        // The cache keeps the plaintext, so the next readString skips decryption.
        cache.put(key, plain);
        editor.commit();
    }

    private static volatile String encryptKey;

    /**
     * Prepends the key to the fixed hex salt and keeps the first 64 characters, which Hex turns
     * into 32 bytes. A key of k characters replaces the first k salt characters, a key longer than
     * 64 is cut off, and a null key leaves the salt alone.
     */
    private static byte[] deriveKey(String key) {
        if (key == null) {
            key = "";
        }
        String salt = "23456789abcdef12123456786789abcd23456789abcdef12123456786789abcd";
        String salted = (key + salt).substring(0, 64);
        return Hex.fromHexString(salted);
    }

    private static String decrypt(String encryptedValue) {
        try {
            if (!BaseAppInfoUtil.isElongPackage()) {
                return encryptedValue;
            }
            // The stored value is hex text, decrypted with the same derived key that encrypt uses.
            byte[] decodedBytes = AESUtil.decrypt(deriveKey(encryptKey), Hex.fromHexString(encryptedValue));
            String tempKey = new String(decodedBytes, "utf-8");
            String suffix = String.valueOf(encryptKey);
            // Success requires the plaintext to end with String.valueOf(encryptKey), which matches
            // the concatenation in encrypt even when the key is null (both give "null"); for
            // example, "abc" plus that suffix returns "abc".
            if (!TextUtils.isEmpty(tempKey) && tempKey.endsWith(suffix)) {
                return tempKey.substring(0, tempKey.length() - suffix.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, a value with no lowercase letters counts as unreadable and yields "", so
        // callers delete it; any other value is returned as stored. For example, "ABC123" gives ""
        // and "hello" gives "hello".
        return hasNoLowerCase(encryptedValue) ? "" : encryptedValue;
    }

    private static String encrypt(String plainValue) {
        try {
            if (!BaseAppInfoUtil.isElongPackage()) {
                return plainValue;
            }
            // The key text is appended as the marker that decrypt checks and strips.
            String content = plainValue + encryptKey;
            byte[] encryptedBytes = AESUtil.encrypt(deriveKey(encryptKey), content.getBytes("utf-8"));
            String encryptedHex = Hex.toHexString(encryptedBytes);
            // If the hex output is empty, the plaintext is stored instead.
            return TextUtils.isEmpty(encryptedHex) ? plainValue : encryptedHex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainValue;
    }

    /**
     * Returns true for "" as well; a null value throws inside the loop and returns false.
     */
    private static boolean hasNoLowerCase(String value) {
        try {
            for (int i = 0; i < value.length(); i++) {
                if (Character.isLowerCase(value.charAt(i))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void removeString(String key) {
        removeFromFile(null, key);
    }

    public static void removeFromFile(String prefFileName, String key) {
        String realFileName = prefFileName;
        // An empty file name means the default file, whose cache entries use the bare key; a named
        // file uses the "file:key" entry.
        if(TextUtils.isEmpty(realFileName)){
            cache.remove(key);
            realFileName = "elong_prefs";
        }else {
            removeCachedValue(realFileName, key);
        }

        SharedPreferences sharedPreferences = getPrefs(realFileName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static String getCachedString(final String fileName, String keyWithType) {
        String cachedValue = getCachedValue(fileName, keyWithType);
        // Unlike readString, every non-empty value read from the named file is decrypted, and the
        // key is deleted from that file when decryption returns empty.
        if(TextUtils.isEmpty(cachedValue)) {
            SharedPreferences pref = getPrefs(fileName);
            cachedValue = pref.getString(keyWithType, "");
            if(!TextUtils.isEmpty(cachedValue)) {
                String decodedValue = decrypt(cachedValue);
                if (TextUtils.isEmpty(decodedValue)) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(keyWithType);
                    editor.commit();
                } else {
                    cacheValue(fileName, keyWithType, decodedValue);
                }
                cachedValue = decodedValue;
            }
        }
        return cachedValue;
    }

    private static void cacheValue(final String filename, final String keyWithType, final String value) {
        cache.put(filename + ":"  + keyWithType, value);
    }

    private static String getCachedValue(final String filename, final String keyWithType) {
        return cache.get(filename + ":"  + keyWithType);
    }

    private static void removeCachedValue(final String filename, final String keyWithType) {
        cache.remove(filename + ":"  + keyWithType);
    }

    /**
     * 只能存基本类型， int， boolean， long等
     */
    public static <T> T getValue(String key, T defaultValue) {
        // Reads through the encrypted default file, so it returns values written by putValue.
        String stringValue = getString2(key);
        return convertType(stringValue, defaultValue);
    }

    @SuppressWarnings({ "unused", "unchecked" })
    private static <T> T convertType(String value,  T defaultValue) {
        try {
            if (defaultValue instanceof Boolean) {
                // Only the exact strings "true" and "false" convert; "TRUE", "1" or "" return
                // defaultValue.
                if("true".equals(value) || "false".equals(value)) {
                    return (T) Boolean.valueOf(value);
                }
                return (T) defaultValue;
            } else if (defaultValue instanceof Integer) {
                // Parse failures, including "" for a missing key, reach the catch and return
                // defaultValue; stored "12" with default 0 gives 12, and stored "x" gives 0.
                return (T) Integer.valueOf(value);

            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(value);

            } else if (defaultValue instanceof Double) {
                return (T) Double.valueOf(value);

            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(value);

            } else {
                // Any other default type, including String or null, returns the stored string
                // unconverted.
                return (T) value;
            }
        } catch(Exception e) {
            return defaultValue;
        }
    }

    public static void putValue(String key, Object value) {
        if (value != null) {
            // Converts with String.valueOf so that convertType can parse the value back: true
            // becomes "true" and 3L becomes "3".
            String stringValue = String.valueOf(value);
            putString(key, stringValue);
        } else {
            putString(key, null);
        }
    }

    private static SharedPreferences getPrefs(String prefFileName) {
        // Each call resolves the file through the application context in private mode.
        return BaseApplication.getContext().getSharedPreferences(prefFileName, Application.MODE_PRIVATE);
    }
}
