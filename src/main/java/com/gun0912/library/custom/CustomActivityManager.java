/*
 * Singleton registry of live activities, filled by addActivity and emptied by removeActivity or
 * finishAllActivity. getInstance creates the instance lazily and without locking, so all calls are
 * expected on one thread.
 */
package com.gun0912.library.custom;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every LibraryActivity from onCreate to onDestroy, so all of them can be closed at once.
 */
public class CustomActivityManager {

    private static CustomActivityManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    public static CustomActivityManager getInstance() {
        if (instance == null) {
            instance = new CustomActivityManager();
        }
        return instance;
    }

    /**
     * Returns the live list itself, not a copy, so callers see later adds and removes.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so a removal made while activities are finishing cannot disturb
        // the loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
