/*
 * Builds and immediately shows a centered modal dialog with the details of one account
 * application, read from an AccountDetialBean. The constructor inflates the layout and lets
 * ButterKnife fill the annotated view fields through initView. It then configures and shows the
 * window, and only after that writes the bean's values into those fields. The fields must be bound
 * before any setText call, because until then they are still null. Touching outside the dialog
 * does not close it.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.util.Comm;

public class AccountApplyDetailDialog {
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTxtV;
    @BindView(R.id.iv_msg)
    public ImageView mMsgImgV;
    @BindView(R.id.submit_btn)
    public TextView mSubmitBtn;
    @BindView(R.id.platform_tv)
    public TextView mPlatformTv;
    @BindView(R.id.game_tv)
    public TextView mGameTv;
    @BindView(R.id.vip_tv)
    public TextView mVipTv;
    @BindView(R.id.level_tv)
    public TextView mLevelTv;
    @BindView(R.id.server_tv)
    public TextView mServerTv;
    @BindView(R.id.class_tv)
    public TextView mClassTv;
    @BindView(R.id.pic_recyclerview)
    public RecyclerView mPicRcyView;
    @BindView(R.id.tv_desc)
    public TextView mDescTxtV;
    private Context mContext;
    private Dialog mDialog;
    private String inputText = "";

    public AccountApplyDetailDialog(Context context, AccountDetialBean accountDetialBean) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_account_apply_detail, null, false);
        initView(view);
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // Window size is a fraction of the screen size from Comm.GetScreenPix, index 0 for width
        // and 1 for height. On a 1080 by 1920 screen the width is (int)(1080/1.3)=830 and the
        // height is (int)(1920/1.1)=1745.
        windowparams.width = (int) (Comm.GetScreenPix(context)[0] / 1.3);
        windowparams.height = (int) (Comm.GetScreenPix(context)[1] / 1.1);
        mDialog.show();

        // Runs after initView, so the bound fields are already set. The bean must be non-null
        // here.
        mUserNameTxtV.setText(accountDetialBean.getAcc_username());
        mMsgImgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mPlatformTv.setText(accountDetialBean.getPlatform());
        mGameTv.setText(accountDetialBean.getGamename());
        mVipTv.setText("");
        mLevelTv.setText(accountDetialBean.getAcc_level());
        mServerTv.setText(accountDetialBean.getGameservice());
        mClassTv.setText(accountDetialBean.getJob());

        mPicRcyView.setAdapter(null);
        mDescTxtV.setText(accountDetialBean.getContent());

    }

    private void initView(View view) {
        // The generated binding assigns every @BindView field from this view, and each lookup is a
        // required one, so a missing id fails here.
        ButterKnife.bind(this,view);
    }
}
