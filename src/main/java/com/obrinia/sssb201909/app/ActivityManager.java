package com.obrinia.sssb201909.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in start order. The base activities add themselves in onCreate
 * and remove themselves in onDestroy, so finishing "all" reaches every open screen.
 */
public class ActivityManager {
    private static ActivityManager mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager instance() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity; with none left the app is closed.
     */
    public void finishAllActivity() {
        // A copy, because a finishing activity may remove itself while the list is walked.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /**
     * Finishes every open activity that is not of the given class.
     */
    public void finishAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(cls)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                mActivities.remove(activity);
            }
        }
    }
}
