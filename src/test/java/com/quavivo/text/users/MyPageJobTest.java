/*
 * Both tests sign in, open home on the "my" tab and wait for the nickname before checking
 * anything. The avatar test copies a server fixture image into the app's files directory, answers
 * the system picker with that file, and waits for the upload to be reported and fetched.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** My page: the "my" tab shows the signed-in user's profile, and changes the avatar. */
public class MyPageJobTest extends UsersTest {

    @Test
    public void myTabShowsTheSignedInUser() {
        // User 1002's profile holds 0 wb, 20 wd and vip0.
        login("1002");
        View my = myTab(homeOnMyTab());
        idleUntil(() -> text(my, R.id.user_name_tv).equals("玩家二号"));
        assertEquals("1002", text(my, R.id.id_tv));
        assertEquals("0", text(my, R.id.wb_tv));
        assertEquals("20", text(my, R.id.wd_tv));
        assertEquals("vip0", text(my, R.id.vip_tv));
        assertEquals(View.GONE, my.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.blur_user_icon_iv).getVisibility());
        // When signed in, the blurred icon is hidden and the pay function list has three entries.
        assertEquals(3, ((RecyclerView) my.findViewById(R.id.pay_function_rcy)).getAdapter().getItemCount());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        login("1001");
        HomePageActivity home = homeOnMyTab();
        View my = myTab(home);
        idleUntil(() -> text(my, R.id.user_name_tv).equals("玩家一号"));

        my.findViewById(R.id.user_headImg).performClick();
        // When signed in, tapping the avatar opens the choose dialog rather than the login screen.
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        File source = new File("stubs/server/data/files/upload/head_1001.png");
        // REPLACE_EXISTING lets the copy run again over a file left by an earlier run.
        Files.copy(source.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // pickPhoto clicks choosePhotoBtn, which must ask the system for ACTION_GET_CONTENT, and
        // answers it with the file's uri.
        Intent system = pickPhoto(R.id.choosePhotoBtn, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());

        awaitToast("头像修改成功");
        // a resized copy is uploaded; the picked photo stays as it was
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(photo.toPath()));
        // The server stores the upload as 1001_1.png under /upload/head, and a request for that
        // path is then expected.
        assertEquals("/upload/head/1001_1.png", server.find("users", "id", "1001").get("head_img").getAsString());
        idleUntil(() -> server.requests().contains("/upload/head/1001_1.png"));
    }
}
