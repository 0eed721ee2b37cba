/*
 * Shows which phone number or mailbox is bound and offers a button that opens the matching change
 * screen. On lazy view creation it inflates the layout, records itself as the static instance and
 * fills the views from the arguments bundle. A phone value takes precedence over an email value.
 * If neither value is present, or there is no bundle, the bound-info block keeps the visibility
 * set in the layout.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.util.Comm;

public class BindFragment extends AutoLazyFragment {
    /**
     * Holds the most recently created view of this fragment. It stays null until onCreateViewLazy
     * has run, and is cleared when that fragment is destroyed.
     */
    private static BindFragment instance;

    @BindView(R.id.bindRL)
    RelativeLayout bindRL;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.lblTxtV)
    TextView lblTxtV;
    @BindView(R.id.numberTxtV)
    TextView numberTxtV;
    @BindView(R.id.changeBtn)
    Button changeBtn;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_bind);
        instance = this;
        setupUI();
    }

    public static BindFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check protects a newer fragment's reference: if fragment A is destroyed
        // after fragment B has registered, instance stays B.
        if (instance == this) {
            instance = null;
        }
    }

    private void setupUI() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String phone = bundle.getString("phone");
            String mail = bundle.getString("email");
            if (phone != null) {
                titleName.setText(R.string.bind_phone);
                lblTxtV.setText(R.string.my_phone);
                numberTxtV.setText(phone);
                changeBtn.setText(R.string.unbind_phone);
                changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", numberTxtV.getText().toString());
                        // Opens BindPhoneFragment in the commLayout container with the number read
                        // from the text view at click time; the last flag is true here but false
                        // for the mail screen.
                        Comm.startOtherFragment(BindFragment.this,new BindPhoneFragment(),bundle,R.id.commLayout,true);
                    }
                });
                bindRL.setVisibility(View.VISIBLE);
            } else if (mail != null) {
                titleName.setText(R.string.bind_mail);
                lblTxtV.setText(R.string.my_mail);
                numberTxtV.setText(mail);
                changeBtn.setText(R.string.unbind_mail);
                changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // BindMailFragment reads the key mail, and a non-empty value there starts
                        // it in unbind mode, so this button leads to removing the shown address.
                        bundle.putString("mail", numberTxtV.getText().toString());
                        Comm.startOtherFragment(BindFragment.this,new BindMailFragment(),bundle,R.id.commLayout,false);
                    }
                });
                bindRL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected String getPage() {
        return null;
    }
}
