/*
 * Opens the comment-reply list from the messages tab as user 1001 and checks its two rows, their
 * unread dots and what a tap on the unread one does. The tap opens that account's detail page with
 * release_id 4301, and the server marks comment 4 read. After the list returns RESULT_OK, the home
 * page's reply dot disappears.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.CommentReplyActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;

import org.junit.Test;

/** Replies to the comments on my released accounts, from the messages tab. */
public class CommentReplyTest extends MessagesTest {

    @Test
    public void repliesAreListedAndOpeningOneMarksItRead() {
        CommentReplyActivity replies = openFromTab(R.id.acc_comm_dot_view, R.id.reply_ll, CommentReplyActivity.class);
        RecyclerView list = replies.findViewById(R.id.content_rcv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("城防图纸还在吗？想换个号玩玩", ((TextView) row(list, 0).findViewById(R.id.content_tv)).getText().toString());
        // The first row's dot is hidden and the second's shown, so the tap below goes to the
        // unread reply.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.red_dot_tv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.red_dot_tv).getVisibility());

        row(list, 1).performClick();
        PlayerAccountDetailPortraitActivity detail = next(replies, PlayerAccountDetailPortraitActivity.class);
        assertEquals(4301L, detail.getIntent().getLongExtra("release_id", 0));
        // The read flag is checked on the server row of comment 4, the reply that was tapped, and
        // is polled because it is set after the detail page opens.
        idleUntil(() -> server.find("account_comments", "id", "4").get("read").getAsInt() == 1);

        replies.findViewById(R.id.back_iv).performClick();
        returnTo(home, replies);
        idleUntil(() -> !shown(home, R.id.acc_comm_dot_view));
    }
}
