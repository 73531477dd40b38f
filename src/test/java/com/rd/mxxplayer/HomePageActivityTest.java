/*
 * Checks that launching HomePageActivity attaches the DownloadFragment under tag "download",
 * brings it to resumed state and inflates its site buttons.
 */
package com.rd.mxxplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rd.mxxplayer.ui.activities.HomePageActivity;
import com.rd.mxxplayer.ui.fragments.download.DownloadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    @Test
    public void launcherShowsTheDownloadHub() {
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        DownloadFragment hub = (DownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("download");
        assertNotNull(hub);
        // setupActivity takes the activity through onResume, so the fragment is expected to be
        // resumed as well.
        assertTrue(hub.isResumed());
        assertNotNull(activity.findViewById(R.id.btn_vimeo1));
    }
}
