/*
 * Covers the app's web screens: a WebViewActivity opened the way the strategy entry opens it, the
 * news screen, and the charge page reached from a game's dialog. Each test checks the URL its
 * screen loads, including the auv_id query and the hs-token header. Further checks confirm that
 * the test server serves those pages as HTML and that the JS bridge's login reopens the page
 * signed in. They also cover how the WebViewClient treats http links and other schemes, and that a
 * missing address is refused with a toast.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.pay.AndroidJSInterfaceForWeb;
import com.quavivo.text.pay.ChargeActivityForWap;
import com.quavivo.text.ui.activity.game.InformationActivity;
import com.quavivo.text.ui.dialog.GameDetailDialog;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app's web pages: WebViewActivity, WebViewFragment, the charge page, their JS bridge and links. */
public class WebPageTest extends MessagesTest {

    /** WebViewActivity as the home page's "攻略资讯" entry opens it. */
    private static WebViewActivity openStrategyPage() {
        // The intent carries the title, base URL and a URL_PARAM of auv_id plus the current id.
        // That id is empty before login, so the page loads INFORM_URL?auv_id=.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("TITLENAME", "攻略资讯");
        intent.putExtra("URL", AppApi.INFORM_URL);
        intent.putExtra("URL_PARAM", "auv_id=" + AppLoginControl.getAuvId());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** The page as the server stand-in serves it to the web view. */
    private static String fetch(String url) throws Exception {
        // Requires status 200 and an HTML content type before reading the body, which is decoded
        // as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // transferTo copies the whole body, and try-with-resources closes the stream
            // afterwards.
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPageAskingForLoginIsReopenedSignedIn() throws Exception {
        WebViewActivity page = openStrategyPage();
        assertEquals("攻略资讯", text(page, R.id.tv_titleName));
        assertEquals(AppApi.INFORM_URL + "?auv_id=", shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(fetch(AppApi.INFORM_URL).contains("<title>攻略资讯</title>"));

        // what the page's script calls
        ((AndroidJSInterfaceForWeb) shadowOf(webView(page)).getJavascriptInterface("huosdk")).login(AppApi.INFORM_URL);
        // The bridge registered as huosdk starts the login screen from the page. After a
        // successful login, a new WebViewActivity loads with auv_id=1001 and the old one finishes.
        LoginActivity login = next(page, LoginActivity.class);
        type(login, R.id.login_username_et, "player01");
        type(login, R.id.login_password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();

        WebViewActivity reopened = next(page, WebViewActivity.class);
        assertEquals(AppApi.INFORM_URL + "?auv_id=1001", shadowOf(webView(reopened)).getLastLoadedUrl());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webLinksStayInTheViewAndOtherSchemesGoToTheirApp() {
        WebViewActivity page = openStrategyPage();
        WebView web = webView(page);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An http link is consumed yet loaded in the same view, so the last loaded URL changes to
        // it.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://sdk.app.example/page/game_news.html"));
        assertEquals("http://sdk.app.example/page/game_news.html", shadowOf(web).getLastLoadedUrl());
        // A tel: link is consumed too, but handed on as an ACTION_VIEW intent carrying the same
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        // no app for the scheme: the page stays and nothing is started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, a scheme no app handles is still consumed, starts nothing and
        // leaves the previous page loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("http://sdk.app.example/page/game_news.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageWithoutAnAddressIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // The intent has no URL extra, so the activity shows the invalid-address toast and loads
        // nothing.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("无效的请求地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void theNewsCentreShowsItsPageInAWebViewFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class);
        InformationActivity news = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        // The condition waits until a view with the webView id can be found in the news screen.
        idleUntil(() -> webView(news) != null);
        assertEquals(AppApi.INFORM_URL, shadowOf(webView(news)).getLastLoadedUrl());
    }

    @Test
    public void aGameIsChargedOnItsWebPageWithTheUsersLogin() throws Exception {
        login("1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Constructing GameDetailDialog for game 401 is expected to show it, so the latest dialog
        // is the one whose recharge row is clicked.
        new GameDetailDialog(home, "401");
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_recharge).performClick();
        ChargeActivityForWap charge = next(home, ChargeActivityForWap.class);

        assertEquals("充值", text(charge, R.id.tv_titleName));
        Uri loaded = Uri.parse(shadowOf(webView(charge)).getLastLoadedUrl());
        // The query is stripped before the path is compared and gameid is read separately, so
        // extra query parameters do not break the check.
        assertEquals(AppApi.BASE + "/float.php/Mobile/Wallet/charge", loaded.buildUpon().clearQuery().build().toString());
        assertEquals("401", loaded.getQueryParameter("gameid"));
        // The user's hs-token is sent as an extra HTTP header on the load, not in the URL.
        assertEquals(AppLoginControl.getHsToken(), shadowOf(webView(charge)).getLastAdditionalHttpHeaders().get("hs-token"));
        assertTrue(fetch(loaded.toString()).contains("<title>充值</title>"));
    }
}
