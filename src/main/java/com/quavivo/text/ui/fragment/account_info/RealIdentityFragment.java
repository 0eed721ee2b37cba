/*
 * Shows a real-identity form. Once the layout is set, its country and card-type spinners are
 * filled from the county and card_type string arrays through SpinnerNorAdapter. No input handling
 * or submit action is attached here, and getPage returns null instead of a page key.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.SpinnerNorAdapter;
import com.quavivo.text.base.AutoLazyFragment;

public class RealIdentityFragment extends AutoLazyFragment {



    @BindView(R.id.contrySpinner)
    Spinner contrySpinner;
    @BindView(R.id.cardTypeSpinner)
    Spinner cardTypeSpinner;
    @BindView(R.id.userNameEdt)
    EditText userNameEdt;
    @BindView(R.id.phoneNumberEdt)
    EditText phoneNumberEdt;
    @BindView(R.id.cardNumberEdt)
    EditText cardNumberEdt;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_real_identity);
        setupUI();
    }

    /**
     * Each spinner gets its own adapter, which lists the array's entries in resource order.
     */
    private void setupUI() {
        String[] countrys = getResources().getStringArray(R.array.county);
        String[] cardType = getResources().getStringArray(R.array.card_type);
        SpinnerNorAdapter countryAdapter = new SpinnerNorAdapter(getContext(), countrys);
        contrySpinner.setAdapter(countryAdapter);
        SpinnerNorAdapter cardTypeAdapter = new SpinnerNorAdapter(getContext(), cardType);
        cardTypeSpinner.setAdapter(cardTypeAdapter);
    }

    @Override
    protected String getPage() {
        return null;
    }
}
