package com.quavivo.text.exchange;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavivo.server.ApiServer;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.adapter.TableNetLocalScreenshotAdapter;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;

/** Helpers for the account exchange screens: their pickers, forms and the photo picker. */
abstract class ExchangeTest extends ServerTest {

    /** Taps the row showing the text in the picker dialog that is open (or about to open). */
    static void pick(String text) {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Clicks the view, or its nearest parent that listens for clicks. */
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The first TextView under root that shows exactly the text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pop-up window opened last, once it shows. */
    static PopupWindow shownPopup() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lays out a list so its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** First step of the own-account forms: picks the game, then the sub-account. */
    static void chooseSubAccount(Activity form, String game, String subAccount) {
        form.findViewById(R.id.game_select_btn_rl).performClick();
        pick(game);
        form.findViewById(R.id.subaccount_select_btn_rl).performClick();
        pick(subAccount);
    }

    /** The worth step of the forms: one tag, a description and one photo. */
    static void describe(Activity form, String tag, String description) {
        idleUntil(() -> form.findViewById(R.id.account_desc_et) != null);
        type(form, R.id.equipment_tag_et, tag);
        form.findViewById(R.id.equipment_tag_confirm).performClick();
        type(form, R.id.account_desc_et, description);
        addPhoto(form);
    }

    /** Adds one photo to a form's screenshots through the add button (the list's last cell). */
    static void addPhoto(Activity form) {
        RecyclerView shots = laidOut(form.findViewById(R.id.screenshot_rcv));
        TableNetLocalScreenshotAdapter adapter = (TableNetLocalScreenshotAdapter) shots.getAdapter();
        int before = adapter.getListCount();
        choosePhoto(shots.getChildAt(shots.getChildCount() - 1));
        idleUntil(() -> adapter.getListCount() == before + 1);
    }

    /**
     * Taps a button that asks for photos, chooses the album in the choice dialog, and returns a
     * seed image through the photo picker.
     */
    static void choosePhoto(View addButton) {
        addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhotoBtn).performClick();
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(pickIntent);
        Activity picker = Robolectric.buildActivity(PhotoPickActivity.class, pickIntent).setup().get();
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent chosen = new Intent().setData(Uri.fromFile(
                new File(ApiServer.DATA_DIR, "files/upload/exchange/shot_2.png").getAbsoluteFile()));
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, chosen);
    }

    /** Whether the app has called the endpoint. */
    static boolean asked(String appUrl) {
        return server.requests().contains(URI.create(appUrl).getPath());
    }

    /** The last row of a server table whose field (as text) equals the value, or null. */
    static JsonObject last(String table, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && value.equals(row.get(field).getAsString())) found = row;
        }
        return found;
    }
}
