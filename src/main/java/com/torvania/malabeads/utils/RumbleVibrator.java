package com.torvania.malabeads.utils;

import android.content.Context;
import android.os.Vibrator;

import com.torvania.malabeads.application.MalaBeadsApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a vibration pattern of beats and rests and plays it once on the system vibrator.
 */
public class RumbleVibrator {

    /** Alternating pause and vibration lengths in ms, starting with a pause, as Vibrator wants. */
    private final List<Long> pattern = new ArrayList<>();

    public static RumbleVibrator makePattern() {
        return new RumbleVibrator();
    }

    public RumbleVibrator beat(long milliseconds) {
        if (pattern.size() % 2 == 0) {
            pattern.add(0L);
        }
        pattern.add(milliseconds);
        return this;
    }

    public RumbleVibrator rest(long milliseconds) {
        if (pattern.size() % 2 == 1) {
            pattern.add(0L);
        }
        pattern.add(milliseconds);
        return this;
    }

    public void playPattern() {
        long[] timings = new long[pattern.size()];
        for (int i = 0; i < timings.length; i++) {
            timings[i] = pattern.get(i);
        }
        Vibrator vibrator = (Vibrator) MalaBeadsApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(timings, -1);
    }
}
