/*
 * Covers the Home tab through taps, Rak values and restarts. It checks the counts each tap changes
 * and stores, the wrap of a 108-bead round and the wave's progress. It also checks vibration, the
 * background sound's life cycle and mute, the three reset buttons, the start of a new day and the
 * intro tour. Each test seeds Rak before startApp when it needs stored state.
 */
package com.torvania.malabeads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvania.malabeads.models.Time;
import com.wooplr.spotlight.SpotlightView;

import io.isfaaghyth.rak.Rak;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class HomeScreenTest extends AppHarness {

    private static ArrayList<Time> history(Time... days) {
        return new ArrayList<>(Arrays.asList(days));
    }

    @Test
    public void aTapCountsABeadEverywhereAndTheCountsSurviveARestart() {
        // Today already holds 4, with 40 in all, so one tap must give 5 today and 41 lifetime.
        Rak.entry("Rak_listHistory", history(new Time(today(), "old", 4)));
        Rak.entry("Rak_todaysCount", 4);
        Rak.entry("Rak_totalCount", 40);
        startApp();
        tap(1);
        assertEquals("5", wave().getCenterTitle());
        assertEquals(5, wave().getProgressValue());
        assertEquals("5", text(R.id.todayTextCount));
        assertEquals("41", text(R.id.totalLifeTimeCount));
        assertEquals(5, (int) Rak.grab("Rak_todaysCount"));
        assertEquals(41, (int) Rak.grab("Rak_totalCount"));
        Time entry = Rak.<ArrayList<Time>>grab("Rak_listHistory").get(0);
        assertEquals(5, entry.getTotalCount());
        // The seeded "old" time is replaced by a clock time such as "09:30 PM".
        assertTrue(entry.getLastPrayerTime().matches("\\d\\d:\\d\\d [AP]M"));

        restartApp();
        assertEquals("5", wave().getCenterTitle());
        assertEquals("5", text(R.id.todayTextCount));
        assertEquals("41", text(R.id.totalLifeTimeCount));
    }

    @Test
    public void the109thTapWrapsTheRoundWithoutTheBellWhenItIsOff() {
        startApp();
        tap(108);
        assertEquals("108", wave().getCenterTitle());
        assertEquals("108*0", text(R.id.totalMultiple));
        tap(1);
        // The 109th tap wraps the bead position to 0 and both multiples show one round, while
        // today's count runs on to 109. The bell setting is off by default, so no bell player is
        // made.
        assertEquals("0", wave().getCenterTitle());
        assertEquals("108*1", text(R.id.totalMultiple));
        assertEquals("108*1", text(R.id.lifeTimeMutiple));
        assertEquals("109", text(R.id.todayTextCount));
        assertTrue(playersOf(R.raw.temple_bell).isEmpty());
    }

    @Test
    public void waveProgressStaysPutFor82To90() {
        startApp();
        tap(81);
        tap(9);
        assertEquals("90", wave().getCenterTitle());
        // From 82 to 90 beads the progress stays at 81 while the title keeps counting; the 91st
        // tap moves it on to 91.
        assertEquals(81, wave().getProgressValue());
        tap(1);
        assertEquals(91, wave().getProgressValue());
    }

    @Test
    public void vibratesAtEveryNthBead() {
        Rak.entry("Rak_vibrate_after_value", 3);
        startApp();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        tap(2);
        assertNull(shadowOf(vibrator).getPattern());
        tap(1);
        assertArrayEquals(new long[] {0, 120, 250}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void birdsPlayOnResumeAreReleasedOnPauseAndMuteTogglesAndStoresThem() {
        startApp();
        ShadowMediaPlayer birds = playersOf(R.raw.bird_in_rain).get(0);
        // A bird sound player is started on resume. Pause releases it (END), and the next resume
        // makes a new one.
        assertEquals(State.STARTED, birds.getState());
        app.pause();
        assertEquals(State.END, birds.getState());
        app.resume();
        birds = playersOf(R.raw.bird_in_rain).get(1);
        assertEquals(State.STARTED, birds.getState());

        view(R.id.backgroundMute).performClick();
        // Mute stops the player and stores false. Unmute releases the stopped player, starts a
        // third one and stores true.
        assertEquals(State.STOPPED, birds.getState());
        assertFalse(Rak.grab("isBackgroundMusicStarted", true));
        view(R.id.backgroundMute).performClick();
        assertEquals(State.END, birds.getState());
        assertEquals(State.STARTED, playersOf(R.raw.bird_in_rain).get(2).getState());
        assertTrue(Rak.grab("isBackgroundMusicStarted", false));

        Rak.entry("isBackgroundMusicStarted", false);
        app.pause().resume();
        // With the stored flag false, resume still makes and prepares a player but does not start
        // it.
        assertEquals(State.PREPARED, playersOf(R.raw.bird_in_rain).get(3).getState());
    }

    @Test
    public void resetMenuResetsThePositionTheShownTodayCountOrEverything() {
        Rak.entry("Rak_listHistory", history(new Time("01-01-2000", "08:00 AM", 9), new Time(today(), "09:00 AM", 5)));
        Rak.entry("Rak_todaysCount", 5);
        Rak.entry("Rak_totalCount", 14);
        startApp();
        // The main reset clears only the bead position. Today's shown count stays 5, and both rise
        // on the next tap.
        view(R.id.fabResetMain).performClick();
        assertEquals("0", wave().getCenterTitle());
        assertEquals("5", text(R.id.todayTextCount));
        tap(1);
        assertEquals("1", wave().getCenterTitle());
        assertEquals("6", text(R.id.todayTextCount));

        // Reset today zeroes what is shown, but the stored today count stays 6.
        view(R.id.fabResetToday).performClick();
        assertEquals("0", text(R.id.todayTextCount));
        assertEquals("0", wave().getCenterTitle());
        assertEquals(6, (int) Rak.grab("Rak_todaysCount"));

        // Reset all zeroes the lifetime total, both stored counts and the multiple. It also cuts
        // the history down to one zero entry for today.
        view(R.id.fabResetAll).performClick();
        assertEquals("0", text(R.id.totalLifeTimeCount));
        assertEquals("108*0", text(R.id.lifeTimeMutiple));
        assertEquals(0, (int) Rak.grab("Rak_totalCount"));
        assertEquals(0, (int) Rak.grab("Rak_todaysCount"));
        List<Time> days = Rak.grab("Rak_listHistory");
        assertEquals(1, days.size());
        assertEquals(today(), days.get(0).getDate());
        assertEquals(0, days.get(0).getTotalCount());
    }

    @Test
    public void aNewDayStartsAtZeroAndTheBeadPositionComesBackFromTodaysCount() {
        Rak.entry("Rak_listHistory", history(new Time("01-01-2000", "08:00 AM", 250)));
        Rak.entry("Rak_todaysCount", 250);
        startApp();
        List<Time> days = Rak.grab("Rak_listHistory");
        // Only an old day is stored, so start appends today at 0, keeps the old entry and shows 0
        // for today.
        assertEquals(2, days.size());
        assertEquals(250, days.get(0).getTotalCount());
        assertEquals(today(), days.get(1).getDate());
        assertEquals(0, days.get(1).getTotalCount());
        assertEquals("0", text(R.id.todayTextCount));

        Rak.entry("Rak_todaysCount", 250);
        app.pause().resume();
        // The bead position comes from today's count: 250 is two rounds of 108 plus 34, so 34
        // shows with 108*2.
        assertEquals("34", wave().getCenterTitle());
        assertEquals("108*2", text(R.id.totalMultiple));
        Rak.entry("Rak_todaysCount", 108);
        app.pause().resume();
        // A count that ends a round exactly shows 108, not 0; only the next tap wraps it.
        assertEquals("108", wave().getCenterTitle());
    }

    @Test
    public void introTourShowsStepsOneToSevenOnce() {
        startApp();
        for (String heading : new String[] {"Welcome to Mala Beads App", "Prayer counter", "Check prayer here",
                "Today's prayer total count", "Liftime's prayer total count", "Reset counter", "Finish"}) {
            SpotlightView step = tourStep();
            // The heading is the first child of the overlay's first child, its text column.
            assertEquals(heading, ((TextView) ((ViewGroup) step.getChildAt(0)).getChildAt(0)).getText());
            step.performClick();
        }
        // After the seventh click no step is left, and a pause and resume do not show the tour
        // again.
        assertNull(tourStep());
        app.pause().resume();
        assertNull(tourStep());
    }

    /**
     * Looks for a tour overlay among the decor view's direct children, where show() adds it;
     * returns null when none is shown.
     */
    private SpotlightView tourStep() {
        ViewGroup screen = (ViewGroup) app.get().getWindow().getDecorView();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child instanceof SpotlightView) {
                return (SpotlightView) child;
            }
        }
        return null;
    }
}
