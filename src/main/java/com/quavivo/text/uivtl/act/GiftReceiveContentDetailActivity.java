/*
 * Inflates the gift receive content detail layout directly in onCreate; the base-class hooks for a
 * layout id and a page name return 0 and null.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;

import com.quavivo.text.R;

public class GiftReceiveContentDetailActivity extends BasePortraitActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_receive_content_detail);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected String getPage() {
        return null;
    }
}
