/*
 * Wraps the app's default SharedPreferences, obtained through BaseApplication.getInstance(), with
 * one put and get overload per value type plus remove. Every write goes through commit, which
 * writes synchronously on the calling thread and whose result is ignored. Overloads are chosen by
 * the Java type of the value or default argument, so a key must be read with the same type it was
 * written with; Android throws ClassCastException otherwise.
 */
package com.gun0912.library.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gun0912.library.BaseApplication;

import java.util.Set;

public class SharedPreferenceUtil {
    /**
     * Shared key names; each is used with whichever overload matches the type stored under it.
     */
    public static final String REVIEW = "review";

    public static final String DEVICE_ID = "device_id";

    //스마트 관리자 설치하고 싶지 않은 사용자 설정을 설정 파일에 저장합니다.
    public static final String PREFERENCE_DONT_WANT_SMART_MANAGER = "dont_want_smart_manager";

    public static final String NEED_SHOW_PERMISSION_NOTICE = "need_show_permission_notice";

    /**
     * commit blocks until the value is written to disk, so calling this on the main thread ties it
     * to disk speed.
     */
    public static void putSharedPreference(final String strKey, final String strValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(strKey, strValue);
        edit.commit();
    }


    public static String getSharedPreference(final String strKey, final String strDefValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return preferences.getString(strKey, strDefValue);
    }

    public static void putSharedPreference(final String strKey, final int nValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(strKey, nValue);
        edit.commit();
    }

    /**
     * The default is returned only when the key is absent, not when it holds a different type.
     */
    public static int getSharedPreference(final String strKey, final int nDefValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return preferences.getInt(strKey, nDefValue);
    }

    public static void putSharedPreference(final String strKey, final long lValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(strKey, lValue);
        edit.commit();
    }

    /**
     * A literal such as 0 selects the int overload, not this one, so long defaults need an L
     * suffix, e.g. 0L.
     */
    public static long getSharedPreference(final String strKey, final long lDefValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return preferences.getLong(strKey, lDefValue);
    }

    public static void putSharedPreference(final String strKey, final boolean boolValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(strKey, boolValue);
        edit.commit();
    }

    public static boolean getSharedPreference(final String strKey, final boolean boolDefValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return preferences.getBoolean(strKey, boolDefValue);
    }

    /**
     * The set is handed to the editor as given.
     */
    public static void putSharedPreference(final String strKey, final Set<String> set) {


        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();

        edit.putStringSet(strKey, set);
        edit.commit();


    }

    /**
     * Returns defSet only when the key is absent.
     */
    public static Set<String> getSharedPreference(final String strKey, final Set<String> defSet) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());

        return preferences.getStringSet(strKey, defSet);
    }

    /**
     * Deletes the key of any type; later reads return the caller's default.
     */
    public static void remove(final String strKey) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        final SharedPreferences.Editor edit = preferences.edit();
        edit.remove(strKey);
        edit.commit();
    }


}
