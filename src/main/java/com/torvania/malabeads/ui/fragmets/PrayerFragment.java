/*
 * Shows a mala bead counter: each tap on the wave view adds one to a round that runs to 108, to a
 * daily count and to a lifetime count, all stored with Rak under string keys so they survive
 * restarts. onResume ties the parts together. It first updates the dated history list, which
 * zeroes the stored daily count when today has no entry yet, then derives the round position from
 * the daily count, fills the text views, starts the looping background audio and attaches the
 * click handlers. The three reset buttons clear different amounts of this state, and onPause
 * releases the audio player that the next onResume creates again. A spotlight tour, one step per
 * click, introduces the screen.
 */
package com.torvania.malabeads.ui.fragmets;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textview.MaterialTextView;
import com.torvania.malabeads.R;
import com.torvania.malabeads.models.Time;
import com.torvania.malabeads.utils.RumbleVibrator;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.isfaaghyth.rak.Rak;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PrayerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PrayerFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Position inside the current round of 108. A tap takes it to 109, which is immediately turned
     * back to 0.
     */
    private Integer count;
    private View view;
    /**
     * In-memory copy of the lifetime count. Each tap writes it back to Rak_totalCount.
     */
    private Integer totalCount;

    @BindView(R.id.waveLoadingView)
    protected WaveLoadingView mWaveLoadingView;

    @BindView(R.id.todayTextCount)
    protected MaterialTextView todayTextCount;

    @BindView(R.id.totalLifeTimeCount)
    protected TextView totalLifeTimeCount;

    @BindView(R.id.fab_menu)
    protected FloatingActionMenu floatingActionMenu;

    @BindView(R.id.fabResetToday)
    protected FloatingActionButton fabResetToday;

    @BindView(R.id.fabResetMain)
    protected FloatingActionButton fabResetMain;

    @BindView(R.id.fabResetAll)
    protected FloatingActionButton fabResetAll;

    @BindView(R.id.lifeTimeMutiple)
    protected MaterialTextView lifeTimeMutiple;

    @BindView(R.id.totalMultiple)
    protected MaterialTextView totalMultiple;

    @BindView(R.id.backgroundMute)
    protected ImageButton backgroundMute;

    /**
     * Dated history entries, one Time per day, reloaded from and saved to Rak_listHistory by
     * getHistoryList.
     */
    private ArrayList<Time> timeArrayList;
    /**
     * Looping background player, created in onResume and released in onPause.
     */
    private MediaPlayer mediaPlayer;

    public PrayerFragment() {
    }

    /**
     * Arguments go into a Bundle rather than fields, so they are kept when the system re-creates
     * the fragment.
     */
    public static PrayerFragment newInstance(String param1, String param2) {
        PrayerFragment fragment = new PrayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are present only when the fragment was made through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        } else {
            PrayerFragment newInstance = new PrayerFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, "param2");
            args.putString(ARG_PARAM2, "param2");
            newInstance.setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            // The view is cached across view re-creations, and a view can have only one parent. It
            // is detached from the old container before being returned again, or adding it would
            // fail.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            view = inflater.inflate(R.layout.fragment_prayer, container, false);
        }
        // Binding runs on every call, so the @BindView fields always point into the view being
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         *  call or get history list
         */
        getHistoryList(0);

        /**
         * re-instantiate today's count and test if count reach 108 and it's mutiple than reset today's count after starting today again
         */
        if (Rak.grab("Rak_todaysCount", 0) > 108) {
            // Gives the remainder of the daily count over 108. For 250 stored, 250/108*108 is 216,
            // and abs(216 - 250) leaves 34. Exactly 108 takes the else branch and stays 108.
            count = Math.abs(Rak.grab("Rak_todaysCount", 0) / 108 * 108 - Rak.grab("Rak_todaysCount", 0));
        } else {
            count = Rak.grab("Rak_todaysCount", 0);
        }

        /*intro */
        appIntro("1", "Welcome to Mala Beads App", "Let's take a tour", 500, view.findViewById(R.id.welcome), 500);

        totalCount = Rak.grab("Rak_totalCount", 0);
        totalLifeTimeCount.setText(String.valueOf(Rak.grab("Rak_totalCount", 0)));
        todayTextCount.setText(String.valueOf(Rak.grab("Rak_todaysCount", 0)));

        /** to play bird chrip chrip sound */
        playBirdsClippingAudio();
        // Sets the mute button's icon and tag only after playBirdsClippingAudio has created the
        // player that the button's handler acts on.
        backgroundMusic();

        mWaveLoadingView.setProgressValue(count);
        mWaveLoadingView.setCenterTitle("" + count);

        // Shows how many full rounds are in the daily and lifetime totals. For example, 250 stored
        // gives "108*2".
        totalMultiple.setText("108*" + (Rak.grab("Rak_todaysCount", 0) / 108));
        lifeTimeMutiple.setText("108*" + (Rak.grab("Rak_totalCount", 0) / 108));

        mWaveLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created on the click's thread, the main thread, so the delayed
                // work can update views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        totalCount++;
                        count++;

                        /* to set vibrate on view click */
                        if ((Rak.grab("Rak_vibrate_after_value", 0) != 0) &&
                                (count % Rak.grab("Rak_vibrate_after_value", 0)) == 0) {

                            RumbleVibrator.makePattern()
                                    .beat(120L)
                                    .rest(250L)
                                    .playPattern();
                        }

                        /* to set count as zero after reach to 108 */
                        if (count == (108 + 1)) {

                            /* to make sound on prayer complete */
                            if (Rak.grab("Rak_make_sound_on_complete", false)) {
                                // A local player, separate from the looping background player held
                                // in the field. It releases itself when the bell ends.
                                MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.temple_bell);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                            }
                            totalMultiple.setText("108*" + (Rak.grab("Rak_todaysCount", 0) / 108));
                            count = 0;
                        }
                        lifeTimeMutiple.setText("108*" + (Rak.grab("Rak_totalCount", 0) / 108));
                        /* the wave progress is not updated for counts 82 to 90 */
                        if ((count >= 82) && (count <= 90)) {

                        } else {
                            // Outside that range the wave level follows count directly, from 0 to
                            // 108.
                            mWaveLoadingView.setProgressValue(count);
                        }
                        mWaveLoadingView.setCenterTitle(String.valueOf(count));

                        // The stored daily count is raised by one instead of copying count,
                        // because count wraps back to 0 after each round.
                        Integer todayTotalCountSave = Rak.grab("Rak_todaysCount", 0) + 1;
                        Rak.entry("Rak_todaysCount", todayTotalCountSave);
                        Rak.entry("Rak_totalCount", totalCount);

                        todayTextCount.setText(
                                String.valueOf(Rak.grab("Rak_todaysCount",
                                        todayTotalCountSave)));
                        totalLifeTimeCount.setText(
                                String.valueOf(Rak.grab("Rak_totalCount",
                                        0)));
                        // Adds this tap to today's history entry and stamps the time of the last
                        // prayer.
                        getHistoryList(1);

                    }
                }, 100L);
            }
        });

        /**
         * to reset all
         */
        fabResetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroes every count in memory and in storage, and replaces the whole history with
                // a single entry for today with a count of 0.
                count = totalCount = 0;
                Rak.entry("Rak_totalCount", 0);
                Rak.entry("Rak_todaysCount", 0);
                timeArrayList = new ArrayList<>();
                timeArrayList.add(new Time(new SimpleDateFormat(getString(R.string.date_format)).format(new Date()),
                        new SimpleDateFormat(getString(R.string.time_format)).format(Calendar.getInstance().getTime()), 0
                ));
                Rak.entry("Rak_listHistory", timeArrayList);
                totalLifeTimeCount.setText(String.valueOf(Rak.grab("Rak_totalCount", 0)));
                todayTextCount.setText(String.valueOf(Rak.entry("Rak_todaysCount", 0)));
                totalMultiple.setText("108*0");
                lifeTimeMutiple.setText("108*0");
                resetWaveView();
            }
        });

        /**
         * to reset the main grid  count view
         */
        fabResetMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the round position is cleared. The daily and lifetime counts are left as
                // they are.
                resetWaveView();
            }
        });

        /**
         * to reset the today's count view
         */
        fabResetToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the displayed text and the round are cleared. Rak_todaysCount keeps its
                // value and shows again on the next resume.
                todayTextCount.setText("0");
                resetWaveView();
            }
        });
    }

    /**
     * to reset the main count wave view
     */
    public void resetWaveView() {
        // Resets the round position, then the wave's title and level, so the next tap starts again
        // from 1.
        count = 0;
        mWaveLoadingView.setCenterTitle("" + count);
        mWaveLoadingView.setProgressValue(count);
    }


    /**
     * to store the prayer history with today's entry locally
     */
    public void getHistoryList(Integer incrementType) {
        // Adds incrementType (0 or 1) to the entry for today's date, creating the list or today's
        // entry when it is missing, and saves the list.
        boolean isDateExists = false;
        timeArrayList = Rak.grab("Rak_listHistory");

        Time time = new Time(
                new SimpleDateFormat(getString(R.string.date_format)).format(new Date()),
                new SimpleDateFormat(getString(R.string.time_format)).format(Calendar.getInstance().getTime()), 0);

        // With no stored list, today's entry is put in first, so the loop below finds it and no
        // second entry is added.
        if (Rak.grab("Rak_listHistory") == null) {
            timeArrayList = new ArrayList<>();
            timeArrayList.add(time);
        } else {
            timeArrayList = Rak.grab("Rak_listHistory");
        }

        // Every entry whose date string matches today is updated. A timestamp is written only for
        // a real increment, so resume calls with 0 leave it alone.
        for (int i = 0; i < timeArrayList.size(); i++) {
            if (timeArrayList.get(i).getDate().equals(new SimpleDateFormat(getString(R.string.date_format)).format(new Date()))) {
                timeArrayList.get(i).setTotalCount(timeArrayList.get(i).getTotalCount() + incrementType);
                if (incrementType != 0) {
                    timeArrayList.get(i).setLastPrayerTime(new SimpleDateFormat(getString(R.string.time_format)).format(Calendar.getInstance().getTime()));
                }
                isDateExists = true;
            }
            timeArrayList.set(i, timeArrayList.get(i));
        }

        timeArrayList.contains(new SimpleDateFormat(getString(R.string.date_format)).format(new Date()));

        // Reaching here means a new day. The new entry starts at 0, and the stored daily count is
        // zeroed with it.
        if (!isDateExists) {
            timeArrayList.add(new Time(new SimpleDateFormat(getString(R.string.date_format)).format(new Date()),
                    new SimpleDateFormat(getString(R.string.time_format)).format(Calendar.getInstance().getTime()), 0));
            Rak.entry("Rak_todaysCount", 0);
        }
        Rak.entry("Rak_listHistory", timeArrayList);
    }


    /**
     * to show the app intro mode
     */
    public void appIntro(String id, String headerText, String subText, int duration, View intoView, int displayPadding) {
        // Builds a spotlight over intoView. Touch and back-press dismissal are off, so the user's
        // click on it is the only way on to the next step.
        new SpotlightView.Builder(getActivity())
                .introAnimationDuration(duration)
                .showTargetArc(true)
                .enableRevealAnimation(true)
                .targetPadding(displayPadding)
                .performClick(false)
                .fadeinTextDuration(duration)
                .headingTvColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .headingTvSize(28)
                .headingTvText(headerText)
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(23)
                .subHeadingTvText(subText)
                .maskColor(Color.parseColor("#dc000000"))
                .target(intoView)
                .lineAnimDuration(1500)
                .lineAndArcColor(ContextCompat.getColor(getContext(), R.color.orange_bg_light))
                .dismissOnTouch(false)
                .dismissOnBackPress(false)
                .enableDismissAfterShown(false)
                .usageId(id) //UNIQUE ID
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        // Uses the id captured from this call, so each step knows which step to
                        // show next. Step 6 leads to step 7, which has no case, so the tour ends
                        // there.
                        switch (id) {
                            case "1":
                                appIntro("2",
                                        "Prayer counter",
                                        "On every single prayer counter will increase by 1", 300, view.findViewById(R.id.waveLoadingView), 50);
                                break;
                            case "2":
                                appIntro("3",
                                        "Check prayer here",
                                        "Number of total prayer", 300, view.findViewById(R.id.counterGrid), 50);
                                break;
                            case "3":
                                appIntro("4",
                                        "Today's prayer total count",
                                        "You can check your total count of today here...", 300, view.findViewById(R.id.todayTextCount), 10);
                                break;
                            case "4":
                                appIntro("5",
                                        "Liftime's prayer total count",
                                        "You can check your lifetime count of prayer's here...", 300, view.findViewById(R.id.totalLifeTimeCount), 10);
                                break;
                            case "5":
                                appIntro("6",
                                        "Reset counter",
                                        "You can reset your prayer count from here...", 300, view.findViewById(R.id.fab_menu), 0);
                                break;
                            case "6":
                                appIntro("7",
                                        "Finish",
                                        "Thank you can start your prayers...", 300, view.findViewById(R.id.welcome), 150);
                        }
                    }
                })
                .show();
    }


    /**
     * to stop chirping bird audio
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player held in the field. onResume creates a new one each time.
        mediaPlayer.stop();
        // A released player can't be used again, so only a new one from playBirdsClippingAudio can
        // play after this.
        mediaPlayer.release();
    }

    /**
     * to play the chirping bird audio in a loop
     */
    public void playBirdsClippingAudio() {

        // MediaPlayer.create returns a player that is already prepared. It starts and loops only
        // when the stored preference is on, and that preference defaults to on.
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.bird_in_rain);
        if (!mediaPlayer.isPlaying()) {
            if (Rak.grab("isBackgroundMusicStarted", true)) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        }
    }


    /**
     * The icon and the button's tag, which the click toggle follows, start from the stored
     * preference.
     */
    public void backgroundMusic() {
        // With no stored preference, the sound counts as on.
        if (Rak.grab("isBackgroundMusicStarted", true)) {
            backgroundMute.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_lock_silent_mode_off));
            backgroundMute.setTag("Mute");
        } else {
            backgroundMute.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_lock_silent_mode));
            backgroundMute.setTag("Unmute");
        }
        backgroundMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set from the stored preference, so the first click turns the sound
                // on when it is stored as off.
                if (v.getTag() == "Unmute") {
                    backgroundMute.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_lock_silent_mode_off));
                    // A stopped MediaPlayer can't start again without being prepared, so the old
                    // one is released and a new prepared one is created.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.bird_in_rain);
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                    Rak.entry("isBackgroundMusicStarted", true);
                    v.setTag("Mute");
                } else {
                    backgroundMute.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_lock_silent_mode));
                    // Stopping without release keeps the field valid for onPause, which stops and
                    // releases it.
                    mediaPlayer.stop();
                    v.setTag("Unmute");
                    Rak.entry("isBackgroundMusicStarted", false);
                }
            }
        });
    }
}
