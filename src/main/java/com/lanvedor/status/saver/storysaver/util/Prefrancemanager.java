/*
 * Static access to the app's settings in one private SharedPreferences file. Every getter and
 * setter uses the shared static field, so init must run first; until then the field is null.
 */
package com.lanvedor.status.saver.storysaver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences. BaseActivity and getShowPlateformAd bind it to the
 * running app, so the static calls work in whichever screen opens first.
 */
public class Prefrancemanager {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Binding the application context keeps the static field from holding a screen.
        preferences = context.getApplicationContext().getSharedPreferences("status_saver", Context.MODE_PRIVATE);
    }

    public static boolean getFirstTime() {
        // With no stored value, first_time reads true, autosave and rate read false, and the ad
        // key reads the app-next key.
        return preferences.getBoolean("first_time", true);
    }

    public static void putFirstTime(boolean firstTime) {
        // apply writes in the background, but the value reads back at once through the same
        // instance, as the tests rely on.
        preferences.edit().putBoolean("first_time", firstTime).apply();
    }

    public static String getDownLocation() {
        return preferences.getString("down_location", "");
    }

    public static void putDownLocation(String location) {
        preferences.edit().putString("down_location", location).apply();
    }

    public static boolean getAutosave() {
        return preferences.getBoolean("autosave", false);
    }

    public static void putAutosave(boolean autosave) {
        preferences.edit().putBoolean("autosave", autosave).apply();
    }

    public static boolean getRate() {
        return preferences.getBoolean("rate", false);
    }

    public static void putRate(boolean rate) {
        preferences.edit().putBoolean("rate", rate).apply();
    }

    public static String getShowPlateformAd(Context context) {
        // Binds before reading, so this call works on screens that do not extend BaseActivity.
        init(context);
        return preferences.getString("show_plateform_ad", Constant.APP_NEXT_AD_KEY);
    }
}
