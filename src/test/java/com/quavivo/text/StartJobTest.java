/*
 * Robolectric tests drive the start screen against the test server, with the advert data held in
 * server.store(). launch builds StartActivity and advances the main looper past its fade-in. After
 * that the app asks for the advert and leads either to the advert screen, whose countdown or tap
 * moves on, or straight to the home page. Real sleeps let work off the main thread finish, and
 * main-looper idling then runs what that work posted back.
 */
package com.quavivo.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.StartActivity;
import com.quavivo.text.uivtl.act.StartAdvertActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start job: StartActivity asks for the start-up advert and goes on to the advert or the home page. */
public class StartJobTest extends ServerTest {

    private StartActivity launch() {
        // setup() takes the activity through create, start and resume, so its start-up work is
        // already queued on the main looper.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the fade-in runs before the advert is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start;
    }

    /**
     * Wraps the checked InterruptedException so tests can pause in real time without declaring it.
     * The pause gives the request and the downloads, which run off the main thread, time to
     * finish.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void advertIsShownThenCountdownOpensHomePage() {
        StartActivity start = launch();
        // the app takes in the advert's answer, then both images download before it goes on
        sleep(1000);
        // Runs what the finished advert request posted to the main looper; that is what starts the
        // image downloads waited on next.
        shadowOf(Looper.getMainLooper()).idle();
        sleep(1000);
        StartAdvertActivity advert = next(start, StartAdvertActivity.class);
        TextView count = advert.findViewById(R.id.countTxtV);
        // the countdown starts once the downloaded background is shown
        idleUntil(() -> count.getText().toString().startsWith("跳过 ("));
        // Five seconds of looper time is enough here for the countdown to run out and open the
        // home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(advert, HomePageActivity.class);
        // the advert is opened once, by the image download that completes the pair
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(server.requests().contains("/upload/advert_bg.png"));
        assertTrue(server.requests().contains("/upload/advert_btn.png"));
    }

    @Test
    public void tappingTheAdvertOpensItsPage() {
        StartAdvertActivity advert = next(launch(), StartAdvertActivity.class);
        advert.findViewById(R.id.bg_img_iv).performClick();
        WebViewActivity web = next(advert, WebViewActivity.class);
        assertEquals("http://sdk.app.example/page/advert.html", web.getIntent().getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void leavingTheAdvertStopsItsCountdown() {
        StartActivity start = launch();
        // peek leaves the queued Intent in place. The next line takes it and builds the advert
        // screen under the test's own controller, whose lifecycle the test then drives.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        ActivityController<StartAdvertActivity> advert = Robolectric.buildActivity(StartAdvertActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        TextView count = advert.get().findViewById(R.id.countTxtV);
        idleUntil(() -> count.getText().toString().startsWith("跳过 ("));
        advert.get().onBackPressed();
        advert.pause().stop().destroy();
        // This is six seconds, more than the five that end the countdown in the first test. A
        // countdown still running would have started the home page by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(advert.get()).getNextStartedActivity());
    }

    @Test
    public void advertNotToShowGoesStraightHome() {
        // The advert is still served, but it is marked not to show.
        server.store().getAsJsonObject("advert").addProperty("is_show_adv", 0);
        next(launch(), HomePageActivity.class);
    }

    @Test
    public void noAdvertGoesStraightHome() {
        server.store().remove("advert");
        next(launch(), HomePageActivity.class);
    }
}
