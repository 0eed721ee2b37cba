/*
 * Fetches customer-service contacts from the server and shows them on the help screen. initEvent
 * starts the request. The success callback writes the first QQ, mail, phone and QQ-group entry
 * into the bound text views. For any list with more than one entry, setServiceContact appends the
 * rest as tappable text views in the matching container. Taps on the fixed views go through
 * onClick and taps on added rows through their own listener; both hand the shown text to the
 * matching ServiceUtils action.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.ServiceBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.ServiceUtils;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class HelpServiceActivity extends BasePortraitActivity implements View.OnClickListener{
    @BindView(R.id.service_qq)
    TextView mServiceQq;
    @BindView(R.id.service_mail)
    TextView mServiceMail;
    @BindView(R.id.service_phone)
    TextView mServicePhone;
    @BindView(R.id.qq_group_tv)
    TextView mQqGroupTv;
    @BindView(R.id.service_qq_ll)
    LinearLayout mServiceQqLl;
    @BindView(R.id.service_mail_ll)
    LinearLayout mServiceMailLl;
    @BindView(R.id.service_phone_ll)
    LinearLayout mServicePhoneLl;
    @BindView(R.id.service_qq_group_ll)
    LinearLayout mServiceQqGroupLl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getData();
    }

    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Posts the common parameters from AppApi.getHttpParams(false) to GET_SERVICE_CONTACT, and the
     * callback receives the response parsed as a ServiceBean.
     */
    private void getData() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        NetRequest.request(this).setParams(httpParams).post(AppApi.GET_SERVICE_CONTACT, new HttpJsonCallBackDialog<ServiceBean>() {
            @Override
            public void onDataSuccess(ServiceBean data) {
                // A null bean leaves every view as the layout set it.
                if (data != null){
                    // Index 0 of each array fills the fixed text view, so each array needs at
                    // least one entry here.
                    mServiceQq.setText(data.getService().getService_qq()[0]);
                    mServiceMail.setText(data.getService().getService_mail()[0]);
                    mServicePhone.setText(data.getService().getService_phone()[0]);
                    mQqGroupTv.setText(data.getService().getService_qq_group()[0]);
                    // Extra rows are added only when an array has more than one entry. The last
                    // argument picks the tap action for those rows: 0 QQ, 1 mail, 2 phone, 3 QQ
                    // group.
                    if (data.getService().getService_qq().length > 1){
                        setServiceContact(data.getService().getService_qq(), mServiceQqLl,0);
                    }
                    if (data.getService().getService_mail().length > 1){
                        setServiceContact(data.getService().getService_mail(), mServiceMailLl,1);
                    }
                    if (data.getService().getService_phone().length > 1){
                        setServiceContact(data.getService().getService_phone(), mServicePhoneLl,2);
                    }
                    if (data.getService().getService_qq_group().length > 1){
                        setServiceContact(data.getService().getService_qq_group(), mServiceQqGroupLl,3);
                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }
        });
    }

    /**
     * Appends a text view to layout for every entry after the first. For example, an array of
     * three numbers adds two views, holding entries 1 and 2, below the fixed one. Views are only
     * appended here and never removed.
     */
    private void setServiceContact(String[] contact, LinearLayout layout, int type) {
        for (int i = 0; i < contact.length; i++) {
            // Entry 0 is already shown in the fixed view filled by the success callback, so it is
            // skipped.
            if (i != 0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type is the code passed by the success callback. The click reads the
                        // row's own text, so each added row acts on its own entry, and any other
                        // code makes the tap do nothing.
                        if (type == 0) {
                            ServiceUtils.callQQ(HelpServiceActivity.this,textView.getText().toString());
                        }else if (type == 1){
                            ServiceUtils.callEmail(HelpServiceActivity.this,textView.getText().toString());
                        }else if (type == 2){
                            ServiceUtils.callPhone(HelpServiceActivity.this,textView.getText().toString());
                        }else if (type == 3){
                            ServiceUtils.joinQQGroup(HelpServiceActivity.this,textView.getText().toString());
                        }
                    }
                });
                textView.setText(contact[i]);
                textView.setTextColor(getResources().getColor(R.color.text_tip_gray));
                // Each added row has wrap-content size, a 10-pixel top margin and the tip-gray
                // text color.
                layoutParams.topMargin = 10;
                layout.addView(textView, layoutParams);
            }
        }

    }

    /**
     * Handles clicks routed by the binding for the back icon and the four fixed contact views.
     * Back finishes the activity. The others pass the view's current text, which is entry 0 after
     * a successful load, to ServiceUtils.
     */
    @Override
    @OnClick({R.id.back_iv,R.id.service_qq,R.id.service_mail,R.id.service_phone,R.id.qq_group_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.service_qq:
                ServiceUtils.callQQ(this,mServiceQq.getText().toString());
                break;
            case R.id.service_mail:
                ServiceUtils.callEmail(this,mServiceMail.getText().toString());
                break;
            case R.id.service_phone:
                ServiceUtils.callPhone(this,mServicePhone.getText().toString());
                break;
            case R.id.qq_group_tv:
                ServiceUtils.joinQQGroup(this,mQqGroupTv.getText().toString());
                break;
        }
    }
}
