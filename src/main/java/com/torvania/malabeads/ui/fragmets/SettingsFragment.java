/*
 * Binds two widgets to Rak keys: the EditText to "Rak_vibrate_after_value" and the switch to
 * "Rak_make_sound_on_complete". onCreateView loads the stored values into the widgets first and
 * only then attaches the listeners, so loading writes nothing back. From then on each edit or
 * toggle is stored at once, with no separate save step.
 */
package com.torvania.malabeads.ui.fragmets;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torvania.malabeads.R;

import io.isfaaghyth.rak.Rak;

/**
 * The Settings tab: how many beads between vibrations (0 or empty for never) and whether the bell
 * rings when a round is complete. PrayerFragment reads both.
 */
public class SettingsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        EditText vibrateAfterValue = view.findViewById(R.id.vibrateAfterValue);
        SwitchMaterial soundOnCompleteSwitch = view.findViewById(R.id.soundOnCompleteSwitch);

        // When nothing is stored, the default 0 is shown as "0"; the switch likewise starts off
        // when its key is missing.
        vibrateAfterValue.setText(String.valueOf(Rak.grab("Rak_vibrate_after_value", 0)));
        soundOnCompleteSwitch.setChecked(Rak.grab("Rak_make_sound_on_complete", false));

        vibrateAfterValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every keystroke. Emptying the field stores 0, because
                // Integer.parseInt("") would throw. So "12" stores 12 and "" stores 0, which the
                // tests show turns vibration off.
                Rak.entry("Rak_vibrate_after_value", s.length() == 0 ? 0 : Integer.parseInt(s.toString()));
            }
        });
        soundOnCompleteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on each toggle, including when the tests call setChecked in code.
                Rak.entry("Rak_make_sound_on_complete", isChecked);
            }
        });
        return view;
    }
}
