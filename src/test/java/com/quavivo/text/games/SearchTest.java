/*
 * Tests the account search screen reached from the home page's games tab. openSearch builds
 * HomePageActivity, switches to the games tab and taps its search icon. It stores the started
 * AccountSearchActivity in the search field, which type and page then use. Results appear in a
 * ViewPager whose pages 0 to 3 hold games, accounts, gifts and news. A search also adds its
 * keyword to the history in SysPreferenceManager, and the history test reads it back on a second
 * visit.
 */
package com.quavivo.text.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.util.SysPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Searching games, accounts, gifts and news from the games tab's search icon. */
public class SearchTest extends ServerTest {

    /**
     * Set by openSearch; each helper below needs openSearch to have run first.
     */
    private AccountSearchActivity search;

    private void openSearch() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_game).performClick();
        // The search icon is looked up only after it exists in the games tab, so the test waits
        // for it.
        idleUntil(() -> home.findViewById(R.id.search_iv) != null);
        home.findViewById(R.id.search_iv).performClick();
        search = next(home, AccountSearchActivity.class);
    }

    /** Types the keyword into the search box (focused, as a tap would) and taps the search icon. */
    private void type(String keyword) {
        EditText edit = search.findViewById(R.id.search_edt);
        edit.requestFocus();
        // Robolectric keeps the activity's focused view apart from the view tree
        shadowOf(search).setCurrentFocus(edit);
        edit.setText(keyword);
        search.findViewById(R.id.search_iv).performClick();
    }

    /**
     * Index i counts from 0: games, accounts, gifts, news.
     */
    private View page(int i) {
        return page((ViewPager) search.findViewById(R.id.search_function_vp), i);
    }

    @Test
    public void keywordFindsGamesAccountsGiftsAndNews() {
        openSearch();
        type("星");
        View games = page(0);
        idleUntil(() -> withText(games, "星海远征") != null);
        List<String> shown = texts(games);
        assertTrue(shown.contains("星辰战纪"));
        assertFalse(shown.contains("疾风赛车"));

        View accounts = page(1);
        TextView official = accounts.findViewById(R.id.official_acc_count_tv);
        // The official count text is filled only once the accounts page has loaded, so a non-empty
        // text marks completion.
        idleUntil(() -> !official.getText().toString().isEmpty());
        assertTrue(withText(accounts, "预约：") != null);

        View gifts = page(2);
        idleUntil(() -> withText(gifts, "共2个礼包") != null);
        assertTrue(texts(gifts).contains("星辰战纪"));
        // the row counts its own game's gifts, not the games found
        assertEquals("2", text((View) withText(gifts, "星辰战纪").getParent(), R.id.gift_count_tv));

        WebView news = page(3).findViewById(R.id.webView);
        // The news page is a WebView whose URL carries query parameters, starting with auv_id.
        assertTrue(shadowOf(news).getLastLoadedUrl().startsWith(AppApi.SEARCH_GAME_INFORM_URL + "?auv_id="));
        // The history is checked for the keyword inside double quotes, as it is stored.
        assertTrue(SysPreferenceManager.getInstance().getSpAccountSearchRecord().contains("\"星\""));
    }

    @Test
    public void hotWordSearchesAndIsKeptInTheHistory() {
        openSearch();
        View guide = search.findViewById(R.id.search_guide_scroll);
        // The hot words come from the server, so the test waits for one of them before checking
        // all five.
        idleUntil(() -> withText(guide, "赛车") != null);
        assertTrue(texts(guide).containsAll(Arrays.asList("星辰战纪", "赛车", "武侠", "消消乐", "三国")));
        withText(guide, "赛车").performClick();
        View games = page(0);
        idleUntil(() -> withText(games, "疾风赛车") != null);
        // Once a search has run, the guide is hidden.
        assertEquals(View.GONE, guide.getVisibility());

        // the next visit lists the search in the history, and a tap searches again
        openSearch();
        // The second openSearch replaces search with a fresh screen. The history still lists the
        // earlier keyword, read from SysPreferenceManager.
        View history = search.findViewById(R.id.record_recyclerView);
        idleUntil(() -> withText(history, "赛车") != null);
        withText(history, "赛车").performClick();
        View again = page(0);
        idleUntil(() -> withText(again, "疾风赛车") != null);
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        openSearch();
        type("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_result_ll).getVisibility());
        // The pager has no adapter, which shows that no search ran.
        assertNull(((ViewPager) search.findViewById(R.id.search_function_vp)).getAdapter());
    }
}
