/*
 * Launch screen that, after the base onCreate, builds a Config for BaseLoadActivity and applies
 * it. The Config sets a 2000L delay, LoginActivity as the login intent and HomePageActivity as the
 * main intent, with version update and forced login both set to false.
 */
package com.quavivo.text.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavivo.text.loading.BaseLoadActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;

public class LoadActivity extends BaseLoadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LoginActivity is named in full because only HomePageActivity is imported from the
        // uivtl.act package.
        new Config()
                .setDelayTime(2000L)
                .setLoginActivity(new Intent(mContext, com.quavivo.text.uivtl.act.LoginActivity.class))
                .setMainActivity(new Intent(mContext, HomePageActivity.class))
                .setVersionUpdate(false)
                .setForceLogin(false)
                .applyConfig();
    }
}
