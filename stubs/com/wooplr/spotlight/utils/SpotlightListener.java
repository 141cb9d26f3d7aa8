/*
 * Stand-in for the Spotlight library's listener (com.wooplr.spotlight), which no registry here
 * serves: told when the user clicks a shown spotlight.
 */
package com.wooplr.spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String usageId);
}
