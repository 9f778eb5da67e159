/*
 * Runs once at process start: initializes ApplicationManager with this application, then registers
 * an observer for app-wide lifecycle events.
 */
package com.raldalio.cranns_ble;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.raldalio.cranns_ble.manager.ApplicationManager;

public class ApplicationContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ApplicationManager.init(this);

        // ProcessLifecycleOwner reports foreground and background changes for the whole process,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    }
}
