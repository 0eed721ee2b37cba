/*
 * Shows a support page whose three bound rows start an email, phone or QQ contact action through
 * the support helper. The layout is set lazily when the base class creates the view, and the rows
 * share one click handler.
 */
package com.quavivo.text.ui.fragment.kf;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.util.SupportUtil;

public class SupportFragment extends AutoLazyFragment {

    public static final String SUPPORT_FG_CODE = "SUPPORT_FG_CODE";
    Unbinder unbinder;
    @BindView(R.id.support_qq_rl)
    RelativeLayout mSupportQqRl;
    @BindView(R.id.support_phone_rl)
    RelativeLayout mSupportPhoneRl;
    @BindView(R.id.support_email_rl)
    RelativeLayout mSupportEmailRl;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_support);
    }

    /**
     * Dispatches on the clicked row's id and passes the hosting activity to the matching helper
     * call; any other id does nothing.
     */
    @OnClick({R.id.support_email_rl, R.id.support_phone_rl, R.id.support_qq_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.support_email_rl:
                SupportUtil.callEmail(getActivity());
                break;
            case R.id.support_phone_rl:
                SupportUtil.callPhone(getActivity());
                break;
            case R.id.support_qq_rl:
                SupportUtil.callQQ(getActivity());
                break;
        }
    }
}
