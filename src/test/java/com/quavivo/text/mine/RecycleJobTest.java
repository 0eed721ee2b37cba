/*
 * Drives the recycle flow through a three-step form on AccountRecycleActivity (account, details
 * and photo, price), the list of my recycle applications, and an older recycle page inside the
 * account centre. Selection dialogs are answered through pick, which finds the first RecyclerView
 * inside the latest dialog while it shows. stepOne and stepTwo fill the first two steps in that
 * order and leave the activity on the next one. Results are checked on the server's recycles
 * table, toasts and dialogs. The last test closes the older page and checks through a weak
 * reference and repeated garbage collection that its screenshot adapter can be collected.
 */
package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountAdapter;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.ui.activity.account.AccountRcySelGameActivity;
import com.quavivo.text.ui.activity.account.AccountRcySelSmallAccActivity;
import com.quavivo.text.ui.activity.account.AccountShareActivity;
import com.quavivo.text.ui.fragment.account_share.MyRecycleFragment;
import com.quavivo.text.uivtl.act.AccountRecycleActivity;
import com.quavivo.text.uivtl.act.MyRecycleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Recycling: selling one of my sub-accounts back in three steps, and my recycle applications. */
public class RecycleJobTest extends MineTest {

    /** Taps the entry at a position of the list in the selection dialog that is showing. */
    private static void pick(int position) {
        // dialogList is null until a dialog is showing and its row may not be laid out yet, so
        // both are waited on before tapping.
        idleUntil(() -> dialogList() != null && laidOutRow(dialogList(), position) != null);
        click(laidOutRow(dialogList(), position));
    }

    private static RecyclerView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null, so a selection dialog closed earlier is not searched
        // again.
        return dialog != null && dialog.isShowing() ? findList(dialog.getWindow().getDecorView()) : null;
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * RecyclerView found, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Step 1: chooses a game and one of its sub-accounts (by list position), its first server, and taps next. */
    private static AccountRecycleActivity stepOne(int game, int account, String password) {
        // Each call signs in 1001 and builds a new recycle activity, so every test starts on step
        // one.
        login("1001");
        AccountRecycleActivity recycle = Robolectric.buildActivity(AccountRecycleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountRecycleActivity.class)).setup().get();
        click(recycle.findViewById(R.id.game_select_btn_rl));
        pick(game);
        click(recycle.findViewById(R.id.subaccount_select_btn_rl));
        pick(account);
        click(recycle.findViewById(R.id.server_tv));
        // The server is taken from position 0 of its dialog, which the three-step test later finds
        // stored as the row's gameservice.
        pick(0);
        type(recycle, R.id.level_input_et, "52");
        type(recycle, R.id.class_input_et, "机甲师");
        type(recycle, R.id.password_input_et, password);
        // Next is tapped whatever the password is; an empty one is refused on this step with a
        // toast.
        click(recycle.findViewById(R.id.next_btn));
        return recycle;
    }

    /** Step 2: a prop, a description and a photo, then next to the price. */
    private static void stepTwo(AccountRecycleActivity recycle) {
        idleUntil(() -> recycle.findViewById(R.id.equipment_tag_et) != null);
        type(recycle, R.id.equipment_tag_et, "传说机甲");
        // Confirming adds the typed text as a prop tag, later found in the server row's props.
        click(recycle.findViewById(R.id.equipment_tag_confirm));
        type(recycle, R.id.account_desc_et, "五十级机甲师，全套传说装备");
        RecyclerView shots = recycle.findViewById(R.id.screenshot_rcv);
        // The last cell of the screenshot list opens the photo source choice; after a photo comes
        // back the list holds two cells.
        click(laidOutRow(shots, count(shots) - 1));
        // the system camera answers through the GalleryFinal stand-in
        pickPhoto(R.id.takePhotoBtn, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> count(shots) == 2);
        click(recycle.findViewById(R.id.next_btn));
        // The price view appears only on step three, so waiting for it proves the form moved on.
        idleUntil(() -> recycle.findViewById(R.id.price_tv) != null);
    }

    @Test
    public void subAccountIsRecycledInThreeSteps() {
        // The empty password makes the first next stay on step one; the password is typed and next
        // tapped again below.
        AccountRecycleActivity recycle = stepOne(2, 2, "");
        View form = recycle.findViewById(R.id.content_fl);
        assertEquals("星海远征", text(form, R.id.game_tv));
        assertEquals("远征小号A", text(form, R.id.subaccount_tv));
        assertEquals("请确认信息填写是否完整", ShadowToast.getTextOfLatestToast());
        type(recycle, R.id.password_input_et, "xh9201");
        click(recycle.findViewById(R.id.next_btn));
        stepTwo(recycle);

        // Step three shows a price of 45, the same figure the dialog shows after submitting.
        assertEquals("45", text(form, R.id.price_tv));
        click(recycle.findViewById(R.id.next_btn));
        // The row may exist before its images are recorded, so the wait also needs one entry in
        // imglist, matching the one photo taken.
        idleUntil(() -> server.find("recycles", "child_acc_id", "9201") != null
                && server.find("recycles", "child_acc_id", "9201").getAsJsonArray("imglist").size() == 1);
        JsonObject row = server.find("recycles", "child_acc_id", "9201");
        assertEquals("一区", row.get("gameservice").getAsString());
        assertEquals("传说机甲", row.get("props").getAsString());
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wb_tv) != null);
        assertEquals("45", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.wb_tv));
    }

    @Test
    public void wrongPasswordAndAccountUnderReviewAreRefused() {
        // The wrong password passes steps one and two and is only refused by the server on the
        // final submit.
        AccountRecycleActivity recycle = stepOne(1, 0, "wrong");
        stepTwo(recycle);
        click(recycle.findViewById(R.id.next_btn));
        awaitToast("账号密码错误");

        click(recycle.findViewById(R.id.back_iv));
        // Two backs return the form from step three to step one, where the password field is
        // waited on before retyping.
        click(recycle.findViewById(R.id.back_iv));
        idleUntil(() -> recycle.findViewById(R.id.password_input_et) != null);
        type(recycle, R.id.password_input_et, "my9202");
        click(recycle.findViewById(R.id.next_btn));
        // The two nexts pass steps one and two using the entries already made there.
        click(recycle.findViewById(R.id.next_btn));
        idleUntil(() -> recycle.findViewById(R.id.price_tv) != null);
        click(recycle.findViewById(R.id.next_btn));
        // The account is already under review, so the submit is refused and the table keeps its
        // three rows.
        awaitToast("账号审核中，请勿重复提交");
        assertEquals(3, server.table("recycles").size());
    }

    @Test
    public void myRecyclesListPendingAndEndedOnesAndCancelOne() {
        MyRecycleActivity mine = openMyMenu(MENU_RECYCLE, MyRecycleActivity.class);
        RecyclerView pending = mine.findViewById(R.id.recying_rv);
        RecyclerView ended = mine.findViewById(R.id.recyed_rv);
        // The pending and ended lists load apart, so each count and the rows read below are waited
        // on together.
        idleUntil(() -> count(pending) == 1 && count(ended) == 2 && laidOutRow(ended, 1) != null && laidOutRow(pending, 0) != null);
        assertEquals("已回收", text(laidOutRow(ended, 0), R.id.btn_cancel_rcy));
        assertEquals("已取消", text(laidOutRow(ended, 1), R.id.btn_cancel_rcy));
        assertEquals("取消回收", text(laidOutRow(pending, 0), R.id.btn_cancel_rcy));
        // This cancel needs no confirm dialog, unlike the share pages' cancel helper.
        click(laidOutRow(pending, 0).findViewById(R.id.btn_cancel_rcy));
        idleUntil(() -> count(pending) == 0);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancelled application stays on the server with its status changed.
        assertEquals("已取消", server.find("recycles", "recycleid", "9501").get("status").getAsString());
    }

    /** Opens the older recycle page from the account centre's menu. */
    private static ActivityController<AccountShareActivity> olderRecyclePage() {
        // Signs in 1001 and stores a last login before building the account centre.
        login("1001");
        // kept by the login screen: the older page sends the last login's password
        UserLoginInfodao.getInstance(RuntimeEnvironment.getApplication()).saveUserLoginInfo("player01", "abc123");
        ActivityController<AccountShareActivity> controller = Robolectric.buildActivity(AccountShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountShareActivity.class)).setup();
        AccountShareActivity share = controller.get();
        RecyclerView menu = share.findViewById(R.id.accountFuncRV);
        idleUntil(() -> laidOutRow(menu, 2) != null);
        click(laidOutRow(menu, 2));
        // Menu row 2 opens a popup held by AccountAdapter's single instance in mWindow; its row 0
        // loads the recycle fragment.
        RecyclerView popup = AccountAdapter.getInstance().mWindow.getContentView().findViewById(R.id.pop_func_rcv);
        idleUntil(() -> laidOutRow(popup, 0) != null);
        click(laidOutRow(popup, 0).findViewById(R.id.lv_item_LL));
        // The wait ends only when MyRecycleFragment is the fragment in commLayout, so callers can
        // read its view at once.
        idleUntil(() -> share.getSupportFragmentManager().findFragmentById(R.id.commLayout) instanceof MyRecycleFragment);
        return controller;
    }

    @Test
    public void olderRecyclePageSendsTheChosenSubAccount() {
        AccountShareActivity share = olderRecyclePage().get();
        View form = page(share, MyRecycleFragment.class);

        click(form.findViewById(R.id.rl_goSelect_game));
        AccountRcySelGameActivity games = next(share, AccountRcySelGameActivity.class);
        RecyclerView letters = games.findViewById(R.id.reclerV_select_game);
        // Games are grouped by letter, each group holding its own nested list; the wait needs
        // three groups and the nested rows laid out before the first game of the first group is
        // tapped.
        idleUntil(() -> count(letters) == 3 && laidOutRow(letters, 2) != null && laidOutRow(laidOutRow(letters, 2).findViewById(R.id.recycle_child), 0) != null);
        click(laidOutRow(laidOutRow(letters, 0).findViewById(R.id.recycle_child), 0).findViewById(R.id.ll_game_item));
        // The chosen game is written back into the form's game name.
        assertEquals("剑影江湖", text(form, R.id.tv_game_name));

        click(form.findViewById(R.id.rl_goSelect_small_account));
        AccountRcySelSmallAccActivity accounts = next(share, AccountRcySelSmallAccActivity.class);
        // The loading dialog is taken right after the sub-account screen opens; waiting for it to
        // hide means the sub-accounts have loaded before ensure is tapped.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        click(accounts.findViewById(R.id.btn_ensure));
        // only the chosen game's sub-accounts are offered
        assertEquals("青龙剑客", text(form, R.id.tv_small_account));
        type(form, R.id.et_account_description, "五十级剑客");
        // The count before sending marks the index where the new row must appear, and the wait
        // below is for exactly one more row.
        int before = server.table("recycles").size();
        click(form.findViewById(R.id.btn_recycle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        idleUntil(() -> server.table("recycles").size() == before + 1);
        JsonObject sent = server.table("recycles").get(before).getAsJsonObject();
        assertEquals(7003, sent.get("child_acc_id").getAsInt());
        // The sent row names sub-account 7003 and joins its servers with a comma.
        assertEquals("青龙服,白虎服", sent.get("gameservice").getAsString());
    }

    /** Shows a picked photo in the older page's gallery, closes the page and hands back a weak hold on the gallery. */
    private static WeakReference<RecyclerView.Adapter> galleryOfAClosedPage() throws Exception {
        ActivityController<AccountShareActivity> controller = olderRecyclePage();
        View form = page(controller.get(), MyRecycleFragment.class);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        // REPLACE_EXISTING lets the copy succeed even when the file is already in the app's files
        // folder.
        Files.copy(new File("stubs/server/data/files/upload/head_1001.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        click(form.findViewById(R.id.im_screenshot));
        // The picker is answered with a file Uri of the copied image, which the gallery then shows
        // as row 0.
        answerPhotoPicker(new Intent().setData(Uri.fromFile(photo)));
        RecyclerView gallery = form.findViewById(R.id.rcv_screenshot);
        idleUntil(() -> laidOutRow(gallery, 0) != null);
        // The controller takes the page all the way to destroy so nothing in the activity's life
        // cycle still holds it.
        controller.pause().stop().destroy();
        // the page opened again takes over the shared retry and login listeners, which kept the closed one
        olderRecyclePage();
        // Robolectric's own list of shown dialogs keeps their activities too
        ShadowDialog.reset();
        // Only a weak hold on the adapter leaves this method; the local list reference ends on
        // return, so nothing in the test keeps the adapter alive.
        return new WeakReference<>(gallery.getAdapter());
    }

    @Test
    public void olderRecyclePageLetsItsGalleryGoWhenClosed() throws Exception {
        WeakReference<RecyclerView.Adapter> gallery = galleryOfAClosedPage();
        // Up to 20 rounds of collection with a 50 ms pause, about one second at most, stopping as
        // soon as the adapter is cleared.
        for (int i = 0; i < 20 && gallery.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // A null here means nothing outside the closed page still held its gallery adapter.
        assertNull(gallery.get());
    }
}
