package com.quavivo.text.ui.activity;

import com.quavivo.text.uivtl.act.BasePortraitActivity;

/**
 * 旧版页面基类，与BasePortraitActivity相同
 */
public abstract class BaseAct extends BasePortraitActivity {
}
