/*
 * Minimal activity whose layout-id and page-name hooks return 0 and null; it shows
 * activity_vtl_main by calling setContentView itself after the base onCreate.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct;

public class VtlMainActivity extends BaseAct {


    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vtl_main);
    }
}
