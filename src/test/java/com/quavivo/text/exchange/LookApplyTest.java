/*
 * Robolectric tests open the applications to release 4301 as user 1001, in both the current and
 * the older LookApplyActivity. They check the rows, the detail pop-up, and accepting one
 * application from its chat. The test server records that acceptance in its orders and
 * player_accounts tables.
 */
package com.quavivo.text.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.uivtl.act.LookApplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The owner of a released account looks at who applied for it and accepts one application. */
public class LookApplyTest extends ExchangeTest {

    /** The Intent the list of the user's releases builds for one release. */
    private static Intent applicationsOf(long releaseId) {
        return new Intent(RuntimeEnvironment.getApplication(), LookApplyActivity.class)
                .putExtra("releaseid", releaseId).putExtra("SHOW_SUPPORT", false);
    }

    /** The screen's list once both applications of release 4301 are in, laid out. */
    private static RecyclerView applications(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Rows only exist as child views after layout, so the list is laid out before callers use
        // getChildAt.
        return laidOut(list);
    }

    @Test
    public void ownerSeesTheApplicationsAndOpensOne() {
        login("1001");
        RecyclerView list = applications(Robolectric.buildActivity(LookApplyActivity.class, applicationsOf(4301)).setup().get());
        // The first application offers a game account and the second a platform account.
        assertEquals("剑影江湖", text(list.getChildAt(0), R.id.game_tv));
        assertEquals("苹果专服", text(list.getChildAt(1), R.id.platform_tv));

        list.getChildAt(1).findViewById(R.id.account_info_ll).performClick();
        // Tapping a row's account info opens a pop-up, which is found by the description view it
        // contains.
        View detail = popupWith(R.id.account_description_tv).getContentView();
        assertNotNull(withText(detail, "远星"));
        assertNotNull(withText(detail, "其他平台的号也可以换"));
    }

    @Test
    public void theOlderListShowsTheSameApplications() {
        login("1001");
        // The older screen gets only releaseid, with no SHOW_SUPPORT extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.quavivo.text.ui.activity.LookApplyActivity.class)
                .putExtra("releaseid", 4301L);
        RecyclerView list = applications(Robolectric.buildActivity(com.quavivo.text.ui.activity.LookApplyActivity.class, intent).setup().get());
        list.getChildAt(0).findViewById(R.id.account_info_ll).performClick();
        assertNotNull(withText(popupWith(R.id.account_description_tv).getContentView(), "六十二级刀客，想换你的机甲号"));
    }

    @Test
    public void ownerAcceptsAnApplicationFromItsChat() {
        login("1001");
        LookApplyActivity look = Robolectric.buildActivity(LookApplyActivity.class, applicationsOf(4301)).setup().get();
        applications(look).getChildAt(0).findViewById(R.id.iv_msg).performClick();
        AccountChatMsgActivity chat = next(look, AccountChatMsgActivity.class);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // Both messages and the mark-as-read request must be in before the read flag is checked.
        idleUntil(() -> messages.getAdapter().getItemCount() == 2 && asked(AppApi.SUBMIT_READED_MESSAGE));
        assertEquals("剑影江湖", text(chat, R.id.game_info_tv));
        // the applicant's message is now read
        assertEquals(1, server.find("chat_messages", "msg_id", "1").get("is_read").getAsInt());

        chat.findViewById(R.id.submit_release_btn).performClick();
        awaitToast("已同意置换");
        // Accepting changes two tables: order 5001 gets status "3" and the release gets recycle 2.
        assertEquals("3", server.find("orders", "bespeakid", "5001").get("status").getAsString());
        assertEquals(2, server.find("player_accounts", "releaseid", "4301").get("recycle").getAsInt());

        // once exchanged, the account cannot be given away again
        chat.findViewById(R.id.submit_release_btn).performClick();
        awaitToast("该账号已被置换");
    }
}
