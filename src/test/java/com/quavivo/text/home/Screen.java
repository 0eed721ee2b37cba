package com.quavivo.text.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.quavivo.server.ApiServer;
import com.quavivo.text.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** Finds what the user sees on a screen and taps it. */
final class Screen {
    private Screen() {
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Every shown text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Whether a detail screen's header (the first row of its list) is as wide as the list. */
    static boolean headerSpans(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.content_rcv);
        return list.getChildAt(0).getWidth() == list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
    }

    static boolean shows(Activity activity, String text) {
        return texts(root(activity)).contains(text);
    }

    /** The first shown TextView with exactly this text, or null. */
    static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text where the user would: on it, or on the nearest clickable row around it. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            ViewParent parent = v.getParent();
            v = (View) parent;
        }
        v.performClick();
    }

    static void tap(Activity activity, String text) {
        tap(root(activity), text);
    }

    /** Whether the server has been asked for the app's URL. */
    static boolean asked(ApiServer server, String url) {
        return server.requests().contains(URI.create(url).getPath());
    }

    /** The Intent of the activity started last, taken off the queue. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }
}
