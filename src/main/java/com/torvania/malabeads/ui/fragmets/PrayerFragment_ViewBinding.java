/*
 * Looks up each view that PrayerFragment marks with @BindView inside a root view and assigns it to
 * the matching field, then sets those fields back to null on unbind. ButterKnife.bind in the
 * fragment's onCreateView is what constructs it.
 */
package com.torvania.malabeads.ui.fragmets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textview.MaterialTextView;
import com.torvania.malabeads.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class PrayerFragment_ViewBinding implements Unbinder {
  private PrayerFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type. The description string
   * names the field in that error.
   */
  public PrayerFragment_ViewBinding(PrayerFragment target, View source) {
    this.target = target;

    target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'mWaveLoadingView'", WaveLoadingView.class);
    target.todayTextCount = Utils.findRequiredViewAsType(source, R.id.todayTextCount, "field 'todayTextCount'", MaterialTextView.class);
    target.totalLifeTimeCount = Utils.findRequiredViewAsType(source, R.id.totalLifeTimeCount, "field 'totalLifeTimeCount'", TextView.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.fabResetToday = Utils.findRequiredViewAsType(source, R.id.fabResetToday, "field 'fabResetToday'", FloatingActionButton.class);
    target.fabResetMain = Utils.findRequiredViewAsType(source, R.id.fabResetMain, "field 'fabResetMain'", FloatingActionButton.class);
    target.fabResetAll = Utils.findRequiredViewAsType(source, R.id.fabResetAll, "field 'fabResetAll'", FloatingActionButton.class);
    target.lifeTimeMutiple = Utils.findRequiredViewAsType(source, R.id.lifeTimeMutiple, "field 'lifeTimeMutiple'", MaterialTextView.class);
    target.totalMultiple = Utils.findRequiredViewAsType(source, R.id.totalMultiple, "field 'totalMultiple'", MaterialTextView.class);
    target.backgroundMute = Utils.findRequiredViewAsType(source, R.id.backgroundMute, "field 'backgroundMute'", ImageButton.class);
  }

  /**
   * Can clear the bindings only once. A second call throws because target has already been set to
   * null.
   */
  @Override
  public void unbind() {
    PrayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a repeated call fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.mWaveLoadingView = null;
    target.todayTextCount = null;
    target.totalLifeTimeCount = null;
    target.floatingActionMenu = null;
    target.fabResetToday = null;
    target.fabResetMain = null;
    target.fabResetAll = null;
    target.lifeTimeMutiple = null;
    target.totalMultiple = null;
    target.backgroundMute = null;
  }
}
