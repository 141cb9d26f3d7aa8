/*
 * A fresh install with nothing stored: three tabs in order, Home selected, and the counter and
 * both totals at "0".
 */
package com.torvania.malabeads;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class AppStartTest extends AppHarness {

    @Test
    public void appOpensWithThreeTabsAndTheHomeCounter() {
        startApp();
        TabLayout tabs = view(R.id.tabLayout);
        // The tab titles come from the pager adapter through setupWithViewPager.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        assertEquals("Settings", tabs.getTabAt(2).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("0", wave().getCenterTitle());
        assertEquals("0", text(R.id.todayTextCount));
        assertEquals("0", text(R.id.totalLifeTimeCount));
    }
}
