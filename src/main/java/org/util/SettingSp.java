package org.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.cpp.AppActivity;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SettingSp {
    public static final String FILE_NAME = "setting";

    private final SharedPreferences sp;

    private SettingSp(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Reads through AppActivity.activity, which must be set; Android caches the file itself. */
    public static SettingSp getInstance() {
        return new SettingSp(AppActivity.activity);
    }

    /** The stored value, else defValue. */
    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
