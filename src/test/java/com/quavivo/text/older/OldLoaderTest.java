/*
 * Runs the loader activities on Robolectric's main looper and moves its clock forward with wait()
 * to check what starts and when. LoadActivity is used as it stands. CheckingLoadActivity turns on
 * every Config option: a 500 ms delay, login and main screens, a version check and forced login.
 * The tests read started intents from the activity's shadow, the version offer from
 * ShadowAlertDialog, and the test server's logged requests.
 */
package com.quavivo.text.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quavivo.text.ServerTest;
import com.quavivo.text.loading.BaseLoadActivity;
import com.quavivo.text.ui.activity.LoadActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The old loader: LoadActivity opens the home page after its delay; its Config can also check for
 * a newer version first and put the login screen over the main one.
 */
public class OldLoaderTest extends ServerTest {

    /** A loader with every option of the Config on. */
    public static class CheckingLoadActivity extends BaseLoadActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The Config is built and applied in onCreate, after the base class's onCreate has
            // run.
            new Config()
                    .setDelayTime(500L)
                    .setLoginActivity(new Intent(mContext, LoginActivity.class))
                    .setMainActivity(new Intent(mContext, HomePageActivity.class))
                    .setVersionUpdate(true)
                    .setForceLogin(true)
                    .applyConfig();
        }
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs whatever falls due.
     * Because it takes an int, calls with int literals choose it over Object.wait(long).
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loaderOpensTheHomePageAfterItsDelay() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        wait(1900);
        // Nothing has started at 1900 ms, and the home page has started by 2100, so the loader's
        // delay falls between the two.
        assertNull(shadowOf(load).peekNextStartedActivity());
        wait(200);
        next(load, HomePageActivity.class);
        assertTrue(load.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedThenLoginOpensOverTheMainScreen() {
        CheckingLoadActivity load = Robolectric.buildActivity(CheckingLoadActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.0", shadowOf(offer).getTitle().toString());
        // The offer names version 2.0.0, and its negative button turns the update down so the
        // loader goes on.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 600 ms covers the 500 ms delay that CheckingLoadActivity sets.
        wait(600);
        // the last started (on top) first
        assertEquals(LoginActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomePageActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        assertTrue(load.isFinishing());
    }

    @Test
    public void aSignedInUserOnTheNewestVersionGoesStraightToTheMainScreen() {
        // With app_version set to 1.0 and a user logged in, the loader is expected to open only
        // the home page, with no dialog and no get_version_info request.
        server.store().getAsJsonObject("app_version").addProperty("version", "1.0");
        login("1001");
        CheckingLoadActivity load = Robolectric.buildActivity(CheckingLoadActivity.class).setup().get();
        next(load, HomePageActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(load).getNextStartedActivity());
        assertFalse(server.requests().toString().contains("get_version_info"));
    }
}
