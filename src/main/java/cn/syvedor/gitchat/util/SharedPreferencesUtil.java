/*
 * Stores and reads single preference values by file name through the application context. The
 * runtime type of the value chooses the typed editor method or getter. A key must therefore be
 * read with a default of the same type it was written with.
 */
package cn.syvedor.gitchat.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvedor.gitchat.MyApplication;

/**
 * Reads and writes single values of a named SharedPreferences file through the app context. The
 * type of the default (String, Boolean, Integer, Long or Float) picks the getter.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(String fileName) {
        return MyApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferences(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(fileName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, and null removes the key, as
            // putString with null does.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSharedPreferences(String fileName, String key, T defValue) {
        SharedPreferences sp = prefs(fileName);
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A null or String default reads a string; a default of any other type fails this
            // cast.
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }
}
