/*
 * Shows the result of a recharge: start packs three strings into an Intent under MONEY_COUNT,
 * WD_COUNT and WB_COUNT, and onCreate reads them back into three labels. The back icon and the
 * confirm button both close the screen.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;

/**
 * com.quavivo.text.uivtl.act
 * 充值成功
 */

public class RechargeVbSuccessActivity extends BasePortraitActivity {
    /**
     * Extra keys shared by start and onCreate; each label reads the key it was stored under.
     */
    public static final String MONEY_COUNT="MONEY_COUNT";
    public static final String WB_COUNT="WB_COUNT";
    public static final  String WD_COUNT="WD_COUNT";
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    @BindView(R.id.moneyTxtV)
    TextView mMoneyTxtV;
    @BindView(R.id.wb_tv)
    TextView mWbTv;
    @BindView(R.id.wd_tv)
    TextView mWdTv;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Override protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        String moneyStr = data.getStringExtra(MONEY_COUNT);
        String wdStr = data.getStringExtra(WD_COUNT);
        String wbStr = data.getStringExtra(WB_COUNT);
        // A missing extra comes back as null, and the label then shows empty text.
        mMoneyTxtV.setText(moneyStr);
        mWbTv.setText(wbStr);
        mWdTv.setText(wdStr);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                finish();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_vb_success;
    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Argument order is money, wd, wb; RechargeVbActivity passes the amount, ten times the amount
     * and the amount again, so wd_tv shows the tenfold value.
     */
    public static void start(Context context, String moneyStr, String wdStr, String wbStr) {
        Intent intent = new Intent(context, RechargeVbSuccessActivity.class);
        intent.putExtra(MONEY_COUNT, moneyStr);
        intent.putExtra(WD_COUNT, wdStr);
        intent.putExtra(WB_COUNT, wbStr);
        context.startActivity(intent);
    }
}
