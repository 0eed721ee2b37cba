/*
 * Exercises the home page's messages tab against the test server. Signed in, it lists two chats
 * and shows the mail, reply and activity dots as well as the tab's red dot. Signed out, it starts
 * the login screen and then loads once login succeeds, or stays empty and asks no more if the
 * login is closed. It also checks that a waiting reward is shown in a dialog and paid into the
 * user's wd. Finally it checks that the red dot clears when the tab is shown again after every
 * unread marker on the server was reset.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quavivo.text.R;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The messages tab of the home page: chats, unread counts and the login it asks for. */
public class MessageTabTest extends MessagesTest {

    @Test
    public void signedInTabShowsChatsAndUnreadCountsAndOpensAChat() {
        login("1001");
        HomePageActivity home = openMessagesTab();
        RecyclerView chats = home.findViewById(R.id.chat_msg_rv);
        // Waits for both the two chat rows and the red dot, so the asserts below see a fully
        // loaded tab.
        idleUntil(() -> chats.getAdapter().getItemCount() == 2 && shown(home, R.id.home_msg_red_dot));

        assertTrue(text(home, R.id.mail_title_tv).startsWith("【系统维护公告】"));
        assertTrue(shown(home, R.id.mail_dot_view));
        assertTrue(shown(home, R.id.acc_comm_dot_view));
        assertTrue(shown(home, R.id.activity_dot_view));
        assertTrue(text(home, R.id.activity_hint_tv).endsWith("周末双倍经验"));
        assertFalse(shown(home, R.id.no_data_iv));
        // Row 0's content line and row 1's user name are checked against the server's chat data.
        TextView first = row(chats, 0).findViewById(R.id.tv_content);
        assertEquals("在的，欢迎来换", first.getText().toString());
        assertEquals("玩家二号", ((TextView) row(chats, 1).findViewById(R.id.tv_user_name)).getText().toString());

        row(chats, 0).performClick();
        // The chat is started from the home activity, so its intent is read from the shadow's
        // started-activity queue instead of from a built activity.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("releaseUserId"));
        assertEquals("4302", chat.getStringExtra("id"));
    }

    @Test
    public void signedOutTabAsksForLoginAndLoadsOnceSignedIn() {
        // Without login(), the tab tap starts the login screen instead of loading messages.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_message).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.login_username_et, "player01");
        type(login, R.id.login_password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();

        // No new home page is built after login: the same one is expected to load its chats, and
        // the login screen to finish itself.
        RecyclerView chats = home.findViewById(R.id.chat_msg_rv);
        idleUntil(() -> chats.getAdapter().getItemCount() == 2 && shown(home, R.id.home_msg_red_dot));
        assertTrue(login.isFinishing());
    }

    @Test
    public void closingTheLoginLeavesTheTabEmptyAndAsksNoMoreOnReturn() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        home.findViewById(R.id.home_tab_message).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        login.findViewById(R.id.login_close_iv).performClick();
        // Clearing the queue lets the check after pause and resume see whether the home page
        // starts another login.
        shadowOf(home).clearNextStartedActivities();

        // The empty-state image, an empty mail title and a hidden mail dot confirm that nothing
        // was loaded.
        assertTrue(shown(home, R.id.no_data_iv));
        assertEquals("", text(home, R.id.mail_title_tv));
        assertFalse(shown(home, R.id.mail_dot_view));
        // A pause followed by a resume replays what a return to the page triggers; a new started
        // activity in the queue would mean the tab asked for login again.
        controller.pause().resume();
        settle();
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void aWaitingRewardIsShownOnceAndAddedToTheUser() {
        // User 1002 has a reward waiting. Opening the tab shows it in a dialog, leaves
        // message_rewards empty and leaves the user's wd at 25.
        login("1002");
        openMessagesTab();
        assertEquals("获得5 V豆", dialogText(R.id.contentTxtV));
        assertEquals(0, server.table("message_rewards").size());
        assertEquals(25, server.find("users", "id", "1002").get("wd").getAsInt());
    }

    @Test
    public void withNothingLeftUnreadTheRedDotGoesWhenTheTabIsShownAgain() {
        login("1001");
        HomePageActivity home = openMessagesTab();
        idleUntil(() -> shown(home, R.id.home_msg_red_dot));
        // everything read meanwhile (on another device)
        for (JsonElement mail : server.table("mails")) mail.getAsJsonObject().addProperty("is_read", 1);
        for (JsonElement chat : server.table("account_messages")) chat.getAsJsonObject().addProperty("msg_count", 0);
        for (JsonElement comment : server.table("account_comments")) comment.getAsJsonObject().addProperty("read", 1);
        server.table("activity_reads").add(JsonParser.parseString("{\"user_id\": \"1001\", \"active_id\": \"3\"}"));

        // Switching to the share tab and back makes the messages tab show again, which is what has
        // to pick up the server changes.
        home.findViewById(R.id.home_tab_share).performClick();
        home.findViewById(R.id.home_tab_message).performClick();
        idleUntil(() -> !shown(home, R.id.home_msg_red_dot));
        assertFalse(shown(home, R.id.mail_dot_view));
        assertFalse(shown(home, R.id.acc_comm_dot_view));
        assertFalse(shown(home, R.id.activity_dot_view));
    }
}
