package com.quavivo.text.older;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.uivtl.act.HomePortraitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The older home screen, opened by the Intent of its start(): its presenter shows the page. */
public class HomePortraitTest extends ServerTest {

    @Test
    public void olderHomeScreenShowsItsPageWhenStarted() {
        HomePortraitActivity home = Robolectric.buildActivity(HomePortraitActivity.class).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(home.findViewById(R.id.home_banner_pager));
        assertFalse(home.isFinishing());
    }
}
