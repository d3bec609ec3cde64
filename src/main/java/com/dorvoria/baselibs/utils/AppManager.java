package com.dorvoria.baselibs.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of live activities: the Application's lifecycle callbacks add and remove them.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.lastElement();
    }

    /** Whether any activity of the app is alive. */
    public boolean isActivity() {
        return !activityStack.isEmpty();
    }

    /** Whether the activity is the one on top. */
    public boolean isForeground(Activity activity) {
        return !activityStack.isEmpty() && activityStack.lastElement() == activity;
    }

    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes the activities above the one of class cls. */
    public void finishToActivity(Class<?> cls) {
        if (getActivity(cls) == null) return;
        while (!activityStack.isEmpty() && !activityStack.lastElement().getClass().equals(cls)) {
            finishActivity(activityStack.lastElement());
        }
    }

    /** Closes the current screen and the one below it. */
    public void fallbackTwoActivity() {
        for (int i = 0; i < 2 && !activityStack.isEmpty(); i++) {
            finishActivity(activityStack.lastElement());
        }
    }

    /** Finishes every activity. */
    public void AppExit() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
