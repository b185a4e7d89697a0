/*
 * Singleton registry of activities with no duplicate entries; lookups and removals match the exact
 * runtime class, so a subclass never matches its parent's class.
 */
package com.lorvotro.bzpifa.app.App;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every created activity, finished or not, until it is deleted or cleared.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Searches from the end, so the last-added instance of cls is returned; null if none matches.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Runs backwards so that remove(i) does not shift entries still to be visited; every match is
     * removed, then finished.
     */
    public void deleteActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                activities.remove(i).finish();
            }
        }
    }

    /**
     * The list is cleared only after the loop, because removing entries inside the for-each would
     * throw.
     */
    public void clearAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
