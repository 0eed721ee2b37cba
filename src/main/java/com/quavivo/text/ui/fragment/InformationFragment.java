/*
 * Fixes the URL argument that the inherited web view code reads under the URL key.
 */
package com.quavivo.text.ui.fragment;

import android.os.Bundle;

import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.fragment.WebViewFragment;

/**
 * 资讯中心页：实时资讯网页（AppApi.INFORM_URL），网页的加载和交互由WebViewFragment完成
 */
public class InformationFragment extends WebViewFragment {
    /**
     * Because the arguments are set in the no-argument constructor, a fragment recreated by the
     * system also gets the URL.
     */
    public InformationFragment() {
        Bundle bundle = new Bundle();
        bundle.putString(URL, AppApi.INFORM_URL);
        setArguments(bundle);
    }
}
