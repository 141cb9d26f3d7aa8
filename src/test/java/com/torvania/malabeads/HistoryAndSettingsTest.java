/*
 * Drives the History and Settings tabs through the UI. Stored days become rows. Settings entered
 * on the Settings tab change what Home does on later taps: vibration every third bead, the bell at
 * the end of a round, and no vibration once the field is emptied.
 */
package com.torvania.malabeads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torvania.malabeads.models.Time;

import io.isfaaghyth.rak.Rak;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

public class HistoryAndSettingsTest extends AppHarness {

    @Test
    public void historyTabShowsARowForEachStoredDay() {
        // Seeded before start; the rows follow list order, so the old day comes first.
        Rak.entry("Rak_listHistory", new ArrayList<>(Arrays.asList(
                new Time("01-01-2000", "08:00 AM", 250), new Time(today(), "09:30 PM", 7))));
        startApp();
        selectTab(1);
        RecyclerView rows = view(R.id.historyRecyclerView);
        assertEquals(2, rows.getChildCount());
        assertEquals("01-01-2000", ((TextView) rows.getChildAt(0).findViewById(R.id.dateText)).getText());
        assertEquals("08:00 AM", ((TextView) rows.getChildAt(0).findViewById(R.id.historyTimeText)).getText());
        assertEquals("250", ((TextView) rows.getChildAt(0).findViewById(R.id.totalCountText)).getText());
        assertEquals(today(), ((TextView) rows.getChildAt(1).findViewById(R.id.dateText)).getText());
        assertEquals("7", ((TextView) rows.getChildAt(1).findViewById(R.id.totalCountText)).getText());
    }

    @Test
    public void settingsTabSetsTheVibrationIntervalAndTheBellThatHomeUses() {
        startApp();
        selectTab(2);
        EditText interval = view(R.id.vibrateAfterValue);
        assertEquals("0", interval.getText().toString());
        // The field's listener stores 3 straight away, and setChecked stores the bell flag the
        // same way.
        interval.setText("3");
        ((SwitchMaterial) view(R.id.soundOnCompleteSwitch)).setChecked(true);

        selectTab(0);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        tap(3);
        // This is the array RumbleVibrator builds for beat(120) followed by rest(250): a 0 ms
        // start delay, 120 ms on, then 250 ms off.
        assertArrayEquals(new long[] {0, 120, 250}, shadowOf(vibrator).getPattern());
        // 3 + 106 makes the 109th tap, the one that wraps the round, so the bell player is
        // started.
        tap(106);
        assertEquals(State.STARTED, playersOf(R.raw.temple_bell).get(0).getState());

        selectTab(2);
        interval = view(R.id.vibrateAfterValue);
        assertEquals("3", interval.getText().toString());
        interval.setText("");
        // The emptied field is stored as 0 rather than left at 3.
        assertEquals(0, (int) Rak.grab("Rak_vibrate_after_value"));
        // Clears the recorded pattern, so the null below shows that no vibration happened.
        ShadowVibrator.reset();
        selectTab(0);
        tap(3);
        assertNull(shadowOf(vibrator).getPattern());
    }
}
