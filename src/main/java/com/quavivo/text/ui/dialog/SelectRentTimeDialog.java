/*
 * Shows a fullscreen dialog for choosing how many hours to rent an account, then submits the
 * rental. The constructor inflates the layout and reads the per-hour price from the account's wd
 * text. It seeds the hour count and the total, wires the plus, minus, close and confirm controls,
 * and then builds and shows the Dialog. The plus and minus handlers keep rentTime and needPayVd in
 * step, and submit reads both back from those views. The two text views are therefore the only
 * store of the chosen hours and total.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.fragment.account_share.MySmallAccountFragment;
import com.quavivo.text.util.DateUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class SelectRentTimeDialog{

    private LeaseAccountBean.LeaseAccount mLeaseAccount;
    private Context mContext;
    private Dialog mDialog;
    private ImageView rentTimeAdd,rentTimeMove,closeDialog;
    private Button confirmRentAccout;
    private TextView rentTime,gamePriceByTime,needPayVd,tv_test;
    /**
     * Per-hour price parsed from the account's wd text. It stays 0 when that text is empty, and
     * every total shown is this price times the hour count.
     */
    private int unit_price;


    public SelectRentTimeDialog(Context context, final LeaseAccountBean.LeaseAccount leaseAccount) {
        mContext =context;
        mLeaseAccount =leaseAccount;
        View dialogview = LayoutInflater.from(mContext).inflate(R.layout.dialog_getaccout, null, false);
        initView(dialogview);
        gamePriceByTime.setText(leaseAccount.getWd());

        // The price, the starting hours and the plus and minus handlers are set only when wd has
        // text. Otherwise those buttons get no listener, and the count and total keep whatever the
        // layout holds.
        if(gamePriceByTime.getText()!=null &&!gamePriceByTime.getText().toString().equals("")){
            unit_price =Integer.valueOf(gamePriceByTime.getText().toString());

            // Starting count is 1 hour when the account already has hours booked, else 2. With a
            // price of 5 and getHours() of 0, the dialog opens at 2 hours and a total of 10.
            if(leaseAccount.getHours()>0){
                needPayVd.setText(unit_price*1 +"");
                rentTime.setText("1");
            }else{
                needPayVd.setText(unit_price*2 +"");
                rentTime.setText("2");
            }

            rentTimeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int time =Integer.valueOf(rentTime.getText().toString());
                    // The cap is 24 minus the hours already booked. With getHours() of 20, presses
                    // stop raising the count once it reaches 4, and at the cap a click only
                    // rewrites the same values.
                    if(time<(24-leaseAccount.getHours())){
                        time++;
                    }
                    rentTime.setText(time+"");
                    needPayVd.setText(unit_price*time +"");
                }
            });

            rentTimeMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int time =Integer.valueOf(rentTime.getText().toString());
                    // The lower bound is 1 hour; at 1 the click changes nothing.
                    if(time>1){
                        time--;
                        rentTime.setText(time+"");
                        needPayVd.setText(unit_price*time +"");
                    }
                }
            });
        }

        // These listeners read mDialog at click time, and it is assigned below before show, so a
        // click never sees it unset.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        confirmRentAccout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });




        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(dialogview);
        // Outside taps do not close the dialog; the close image does.
        mDialog.setCanceledOnTouchOutside(false);

        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;
        mDialog.show();

    }
    /**
     * Sends the rental for the current selection: the account id, the total from needPayVd, the
     * hour count from rentTime, and an end time that DateUtil.getAddTime derives from that count.
     * Both texts are parsed with Integer.parseInt, so they must hold plain digits.
     */
    private void submit() {
        final LoadingDialog dialog=new LoadingDialog(mContext);

        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", Integer.parseInt(mLeaseAccount.getAccountId()));
        httpParams.put("wd", Integer.parseInt(needPayVd.getText().toString()));

        httpParams.put("endtime", DateUtil.getAddTime(Integer.parseInt(rentTime.getText().toString())));
        httpParams.put("hours", Integer.parseInt(rentTime.getText().toString()));
        //设置 renttype 表示需要续租
        if(mLeaseAccount.getRenttype()==1){
            httpParams.put("renttype", 1);
        }
        NetRequest.request(this)
                .setParams(httpParams)

                .get(AppApi.RENT_SYSTEM_GAME_ACCOUNT,
                        new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int errorNo,String errMsg,String completionInfo) {
                                dialog.dismiss();
                                // In this callback 410 marks success: the toast depends on
                                // renttype, MySmallAccountFragment reloads its data when that
                                // instance exists, and the dialog closes. 400 gets a
                                // not-enough-beans toast and any other code gets a failure toast
                                // with the code; in both cases the dialog stays open for another
                                // try.
                                if (errorNo == 410) {
                                    if(mLeaseAccount.getRenttype()==1){
                                        Toast.makeText(mContext, R.string.again_lease_success, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(mContext, R.string.get_account_success, Toast.LENGTH_SHORT).show();
                                    }
                                    MySmallAccountFragment instance = MySmallAccountFragment.getInstance();
                                    if(instance!=null) instance.getData("REFRESH_DATA_CODE");
                                    mDialog.dismiss();
                                }else if(errorNo == 400){
                                    Toast.makeText(mContext, errorNo+"----豆子不足", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, errorNo+"----领号失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure(int errorNo,String strMsg,String completionInfo) {
                                // The loading dialog is dismissed on both callbacks, before any
                                // toast.
                                dialog.dismiss();
                                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Must run before the constructor touches any view field, since every one of them is looked up
     * here from the inflated layout.
     */
    public void initView(View dialogview){
        rentTimeAdd = (ImageView) dialogview.findViewById(R.id.im_add_rent_time);
        rentTimeMove = (ImageView) dialogview.findViewById(R.id.im_move_rent_time);
        rentTime = (TextView) dialogview.findViewById(R.id.tv_rent_time);
        confirmRentAccout = (Button) dialogview.findViewById(R.id.confirmRentAccout);
        closeDialog = (ImageView) dialogview.findViewById(R.id.closeDialog);
        gamePriceByTime = (TextView) dialogview.findViewById(R.id.dialog_gameprice);
        needPayVd = (TextView) dialogview.findViewById(R.id.need_payVd);
        tv_test=(TextView) dialogview.findViewById(R.id.tv_test);

    }
}
