/*
 * Checks two helpers after a normal start. The network check returns true with no dialog when
 * connected and shows an alert when not. In the preferences wrapper, missing keys read as false or
 * "".
 */
package com.torvania.malabeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.torvania.malabeads.ui.activity.MainActivity;
import com.torvania.malabeads.utils.Constants;
import com.torvania.malabeads.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends AppHarness {

    @Test
    public void checkInternetConnectionShowsTheDialogOnlyWithoutANetwork() {
        MainActivity activity = startApp();
        // Robolectric reports a connected default network, so the check passes and no dialog is
        // created.
        assertTrue(Constants.checkInternetConnection(activity));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Removing the active network is enough to make the check fail.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Constants.checkInternetConnection(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is looked up by AppCompat's id, so this holds only while the dialog uses the
        // AppCompat alert layout.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.internet_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sharedPreferencesUtilKeepsTheFirstLaunchFlagAndValues() {
        startApp();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.isFirstTimeLaunch());
        prefs.setFirstTimeLaunch(false);
        assertFalse(prefs.isFirstTimeLaunch());

        assertFalse(prefs.getBoolean("reminder"));
        assertEquals("", prefs.getString("name"));
        prefs.saveBoolean("reminder", true);
        prefs.saveString("name", "Asha");
        assertTrue(prefs.getBoolean("reminder"));
        assertEquals("Asha", prefs.getString("name"));

        prefs.clear("reminder");
        assertFalse(prefs.getBoolean("reminder"));
        assertEquals("Asha", prefs.getString("name"));
        // clearAll also brings back the first-launch flag as true, so that flag lives in the same
        // store as the values.
        prefs.clearAll();
        assertEquals("", prefs.getString("name"));
        assertTrue(prefs.isFirstTimeLaunch());
    }
}
