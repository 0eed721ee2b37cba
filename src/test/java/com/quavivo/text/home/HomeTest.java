package com.quavivo.text.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;

/** Area 4's tests: what the home screens show, and the collections they keep. */
public abstract class HomeTest extends ServerTest {

    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Whether a detail screen's header (the first row of its list) is as wide as the list. */
    static boolean headerSpans(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.content_rcv);
        return list.getChildAt(0).getWidth() == list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
    }

    /** The Intent of the activity started last, taken off the queue. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The user's collection of an account of the type (1 official, 2 platform, 3 player), or null. */
    protected static JsonObject collection(String user, int type, String account) {
        return server.rows("collections", "user_id", user).stream().filter(c -> c.get("account_type").getAsInt() == type
                && c.get("account_id").getAsString().equals(account)).findFirst().orElse(null);
    }
}
