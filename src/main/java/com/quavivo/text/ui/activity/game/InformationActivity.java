/*
 * Shows the information center. It sets the title on the shared header view, makes the header's
 * left button close the activity, and adds an InformationFragment into informContentLayout.
 * getPage returns the public LOGIN_INFORMATION_PAGE constant as this activity's page key.
 */
package com.quavivo.text.ui.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.fragment.InformationFragment;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.RippleView;

public class InformationActivity extends BaseAct{

    /**
     * Public constant returned from getPage as this activity's page key.
     */
    public static final String LOGIN_INFORMATION_PAGE = "LOGIN_INFORMATION_PAGE";

    @BindView(R.id.headView)
    HeadView mHeadView;
    @BindView(R.id.informContentLayout)
    LinearLayout informContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_information;
    }
    @Override
    protected String getPage() {
        return LOGIN_INFORMATION_PAGE;
    }

    private void setupUI() {
        mHeadView.getTitleTxtV().setText(R.string.inform_center);
        RippleView backImg = mHeadView.getLeftRv();
        // The header's left view is used as the back button; a tap finishes the activity.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The fragment goes into informContentLayout, which setupUI reaches only after
        // ButterKnife.bind has run in onCreate.
        InformationFragment informationFragment = new InformationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.informContentLayout,informationFragment).commit();

    }



}
