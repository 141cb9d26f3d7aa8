/*
 * Base for the Robolectric tests. Before each test it registers the two raw sounds with
 * ShadowMediaPlayer and records every player the app creates. A test then calls startApp, which
 * sets the controller that view, text, wave, tap, selectTab and restartApp all read.
 */
package com.torvania.malabeads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torvania.malabeads.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as the phone does (MainActivity under Robolectric) and reads its screen back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /** Every MediaPlayer that the app creates, in order. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();
    protected ActivityController<MainActivity> app;

    @Before
    public void registerSounds() {
        for (int sound : new int[] {R.raw.bird_in_rain, R.raw.temple_bell}) {
            // Gives each sound a 100 ms duration and no preparation delay; without registered
            // info, the shadow player rejects the data source.
            ShadowMediaPlayer.addMediaInfo(sound(sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // Called for each new MediaPlayer, so players keeps creation order and
        // playersOf(...).get(1) is the second player for that sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    protected static DataSource sound(int rawId) {
        return DataSource.toDataSource("android.resource://com.torvania.malabeads/" + rawId);
    }

    protected List<ShadowMediaPlayer> playersOf(int rawId) {
        List<ShadowMediaPlayer> found = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getDataSource().equals(sound(rawId))) {
                found.add(player);
            }
        }
        return found;
    }

    /** Today as the app writes it in the history. */
    protected static String today() {
        return new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.date_format)).format(new Date());
    }

    protected MainActivity startApp() {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // returning.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        return app.get();
    }

    protected void restartApp() {
        // The old activity is fully destroyed, so only what the app stored, such as Rak values,
        // carries into the new one.
        app.pause().stop().destroy();
        startApp();
    }

    protected void selectTab(int position) {
        ((TabLayout) app.get().findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Runs queued main-looper work so the selected tab's fragment is attached and resumed
        // before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(int id) {
        return app.get().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected WaveLoadingView wave() {
        return view(R.id.waveLoadingView);
    }

    /** Taps the counter, then lets the 100 ms delay of each tap run out. */
    protected void tap(int times) {
        for (int i = 0; i < times; i++) {
            wave().performClick();
        }
        // The fake clock does not move between clicks, so this single 100 ms step lets the delayed
        // work of all the taps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
