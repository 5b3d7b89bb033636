/*
 * Wraps a named private SharedPreferences file with string and boolean saves and reads;
 * getInstance builds a new wrapper on the "selroto" file on each call, and the protected
 * constructor lets a subclass pick another file.
 */
package com.selroto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroto.MyApplication;

/**
 * The saved user and app state, in one preferences file that a log-out clears.
 */
public class SharedPreferenceUtility {

    private final SharedPreferences preferences;

    protected SharedPreferenceUtility(String fileName) {
        preferences = MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtility getInstance() {
        return new SharedPreferenceUtility("selroto");
    }

    public void save(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
