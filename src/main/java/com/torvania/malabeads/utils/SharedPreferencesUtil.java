package com.torvania.malabeads.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvania.malabeads.R;
import com.torvania.malabeads.application.MalaBeadsApplication;

/**
 * @see SharedPreferences
 * <p>
 * <p>
 * This {@link SharedPreferencesUtil} util makes working with @link SharedPreferences easier.
 */

public class SharedPreferencesUtil {
    /** Preferences name */
    private static final String PREF_NAME = "start_welcome";

    /** Constant that defines whether the App is first time running or not */
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    /** Tag name */
    private static final String TAG = SharedPreferencesUtil.class.getName();


    private static final String IS_NIGHT_MODE = "IsNightMode";

    /**
     * prefs File name
     */
    private final String PREFS = MalaBeadsApplication.getInstance().getString(R.string.app_name) + "-prefs";

    /**
     * private SharedPreference instance
     */
    private final SharedPreferences prefs;

    /**
     * SharedPreferencesUtil variable
     */
    private static SharedPreferencesUtil instance = null;

    /**
     * private mode
     */
    int PRIVATE_MODE = 0;


    /**
     * Private Shared Preference constructor
     */
    private SharedPreferencesUtil() {
        // All values are stored in the app's default preferences file.
        prefs = PreferenceManager.getDefaultSharedPreferences(MalaBeadsApplication.getInstance());
    }

    /**
     * returns SharedPreferencesUtil instance
     */
    public static SharedPreferencesUtil getInstance() {
        // Created lazily. Returns null while the application instance is unavailable and tries
        // again on the next call.
        if (instance == null) {
            if (MalaBeadsApplication.getInstance() != null) {
                instance = new SharedPreferencesUtil();
            }
        }
        return instance;
    }


    /**
     * Sets First time launch
     *
     * @param isFirstTimeLaunch true if the application is running for the first time. otherwise false
     */
    public void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        // commit writes synchronously and blocks the caller until the value is on disk. The other
        // setters below do the same.
        editor.commit();
    }


    /**
     * To check whether it is first time launch
     *
     * @return boolean
     */

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return prefs.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    /**
     * Saves Boolean variable
     *
     * @param key   param
     * @param value param
     */
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as false, so this never returns null.
     */
    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string, not null, so an absent key looks the same as a
     * stored empty value.
     */
    public String getString(String Key) {
        return prefs.getString(Key, "");
    }

    /**
     * Removes one key only.
     */
    public void clear(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key, including the first-launch flag, so isFirstTimeLaunch returns true again
     * afterwards.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
