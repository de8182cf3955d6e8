/*
 * Hands out one lazily created instance through a synchronized getInstance. openActivity accepts a
 * package name, an activity name and a request code.
 */
package com.velralio.mobile.plugin.hr;

public class ActivityStackManager {

    public static ActivityStackManager instance;

    /**
     * Synchronized, so two threads that call first at the same moment still create only one
     * instance through this method.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    private ActivityStackManager() {
    }

    public void openActivity(String packageName, String activityName, int requestCode) {

    }
}
