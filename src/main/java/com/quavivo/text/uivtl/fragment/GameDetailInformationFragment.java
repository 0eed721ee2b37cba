/*
 * Builds the address of the game's info page from the game_id argument. It writes the address and
 * query under WebViewFragment's URL and URL_PARAM argument keys, then hands over to the parent's
 * onViewCreated.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quavivo.text.http.AppApi;

/**
 * 游戏详情的“资讯”页：以网页显示该游戏的资讯（GAME_INFORM_URL?gameid=游戏id）
 */
public class GameDetailInformationFragment extends WebViewFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must have been set. A missing game_id reads as 0, which gives the query
        // gameid=0.
        Bundle args = getArguments();
        args.putString(URL, AppApi.GAME_INFORM_URL);
        args.putString(URL_PARAM, "gameid=" + args.getLong("game_id"));
        // Called last, so the arguments already hold the URL and query when the parent's
        // onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
    }
}
