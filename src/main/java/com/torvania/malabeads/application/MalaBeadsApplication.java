/*
 * Keeps the created Application in a static field for code that has no Context, such as
 * RumbleVibrator, and initializes Rak storage once at startup.
 */
package com.torvania.malabeads.application;

import android.app.Application;

import io.isfaaghyth.rak.Rak;

public class MalaBeadsApplication extends Application {

    private static MalaBeadsApplication instance;

    public static MalaBeadsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Rak.initialize(this);
    }
}
