/*
 * Keeps the launcher icon's badge count in shared preferences so that increments carry over
 * between calls and restarts.
 */
package com.gun0912.library.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtil {

    private static final String BADGE_COUNT = "badge_count";

    public static void increase(Context context) {
        int badgeCount = SharedPreferenceUtil.getSharedPreference(BADGE_COUNT, 0);
        badgeCount++;
        // If the stored count is 3, the badge shows 4 and 4 is saved.
        apply(context, badgeCount);
    }

    private static void apply(Context context, int badgeCount) {
        ShortcutBadger.applyCount(context, badgeCount);
        SharedPreferenceUtil.putSharedPreference(BADGE_COUNT, badgeCount);
    }

    public static void remove(Context context) {
        // Sets both the badge and the stored count to 0.
        apply(context, 0);
    }
}
