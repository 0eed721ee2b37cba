/*
 * Tests the system mail list opened from the messages tab as user 1001. Opening it marks that
 * user's mail read, scrolling near the end loads a further page, and returning with RESULT_OK
 * clears the tab's dot. In delete mode, turned on by the trash icon, taps toggle a row's check
 * mark and the delete bar counts the chosen rows. Sending removes them on the server and reloads
 * the list, while with nothing chosen no delete call is made. Outside delete mode, a tap opens the
 * mail's web page.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.PlatformMailActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;

import org.junit.Test;

/** System mail: the list the messages tab opens, read marks, more pages and deleting chosen mail. */
public class PlatformMailTest extends MessagesTest {

    /**
     * Set only by openInDeleteMode, so it stays null in tests that do not call it.
     */
    private TextView deleteBar;

    private PlatformMailActivity openMail() {
        return openFromTab(R.id.mail_dot_view, R.id.platform_mail_ll, PlatformMailActivity.class);
    }

    /** The mail list, after the trash icon turned delete mode on. */
    private RecyclerView openInDeleteMode() {
        PlatformMailActivity mail = openMail();
        // The bar is kept in a field so tests can read its count text and visibility after the
        // list is returned.
        deleteBar = mail.findViewById(R.id.delete_content_tv);
        mail.findViewById(R.id.delete_iv).performClick();
        return mail.findViewById(R.id.mail_rcv);
    }

    private static String content(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.content_tv)).getText().toString();
    }

    private static String time(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.time_tv)).getText().toString();
    }

    /**
     * Counts the user's mail rows whose is_read is 0. User 1001's count drops to 0 once the list
     * is open, while 1002 keeps 2, since only the signed-in user's mail is marked.
     */
    private static int unread(String userId) {
        return (int) server.rows("mails", "user_id", userId).stream()
                .filter(mail -> mail.get("is_read").getAsInt() == 0).count();
    }

    @Test
    public void mailIsMarkedReadPagedOnScrollAndTheTabDotGoesOnReturn() {
        PlatformMailActivity mail = openMail();
        RecyclerView list = mail.findViewById(R.id.mail_rcv);
        idleUntil(() -> unread("1001") == 0);
        assertEquals(2, unread("1002"));
        // The first page holds 19 rows. Scrolling to the last of them brings in a 20th row, whose
        // content starts with the welcome notice.
        assertEquals(19, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).findViewById(R.id.read_mark_tv).getVisibility() == View.VISIBLE);
        assertFalse(row(list, 3).findViewById(R.id.read_mark_tv).getVisibility() == View.VISIBLE);

        list.smoothScrollToPosition(18);
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(content(list, 19).startsWith("【欢迎加入平台】"));

        mail.findViewById(R.id.back_iv).performClick();
        returnTo(home, mail);
        idleUntil(() -> !shown(home, R.id.mail_dot_view));
    }

    @Test
    public void chosenMailIsDeletedAndTheListReloaded() {
        RecyclerView list = openInDeleteMode();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.check_iv).getVisibility());
        // Rows 1 and 2 are chosen, so the bar's label counts 2.
        row(list, 1).performClick();
        row(list, 2).performClick();
        assertEquals("删除（2）", deleteBar.getText().toString());

        deleteBar.performClick();
        // The wait pairs a deleted server row with the bar hiding, so both the delete call and the
        // end of delete mode have happened before the checks.
        idleUntil(() -> server.find("mails", "id", "19") == null && deleteBar.getVisibility() == View.GONE);
        assertNull(server.find("mails", "id", "18"));
        assertEquals(20, server.table("mails").size());
        // After the reload, rows 1 and 2 show the times of the mails that followed the deleted
        // ones, and the check marks are hidden again.
        idleUntil(() -> time(list, 1).equals("2024-05-17 10:17"));
        assertEquals("2024-05-16 10:16", time(list, 2));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.check_iv).getVisibility());
    }

    @Test
    public void inDeleteModeATapTogglesAndNothingChosenSendsNothing() {
        RecyclerView list = openInDeleteMode();
        // Two taps on the same row choose it and then unchoose it, leaving the count at 0 and the
        // mark unselected.
        row(list, 0).performClick();
        row(list, 0).performClick();
        assertEquals("删除（0）", deleteBar.getText().toString());
        assertFalse(row(list, 0).findViewById(R.id.check_iv).isSelected());

        deleteBar.performClick();
        // settle lets pending work run before asked() is checked, so the missing BATCH_DELETE_MAIL
        // call is not down to timing. The bar stays visible because delete mode did not end.
        settle();
        assertFalse(asked(AppApi.BATCH_DELETE_MAIL));
        assertEquals(View.VISIBLE, deleteBar.getVisibility());
    }

    @Test
    public void outsideDeleteModeAMailOpensItsPage() {
        PlatformMailActivity mail = openMail();
        // Row 0 opens a WebViewActivity titled with the mail's title and loading its page.
        row(mail.findViewById(R.id.mail_rcv), 0).performClick();
        WebViewActivity page = next(mail, WebViewActivity.class);
        assertEquals("系统维护公告", text(page, R.id.tv_titleName));
        assertEquals("http://sdk.app.example/page/mail_notice.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
