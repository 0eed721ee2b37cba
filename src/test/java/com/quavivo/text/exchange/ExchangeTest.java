package com.quavivo.text.exchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.server.ApiServer;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.adapter.TableNetLocalScreenshotAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Helpers for the account exchange screens: their pickers, forms and the photo picker. */
abstract class ExchangeTest extends ServerTest {

    /** Taps the row showing the text in the picker dialog that is open (or about to open). */
    static void pick(String text) {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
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
        pickPhoto(R.id.choosePhotoBtn, new Intent().setData(Uri.fromFile(
                new File(ApiServer.DATA_DIR, "files/upload/exchange/shot_2.png").getAbsoluteFile())));
    }

    /** The last row of a server table whose field (as text) equals the value, or null. */
    static JsonObject last(String table, String field, String value) {
        List<JsonObject> rows = server.rows(table, field, value);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }
}
