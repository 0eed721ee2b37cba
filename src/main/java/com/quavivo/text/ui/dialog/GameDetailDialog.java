/*
 * Shows a game's detail page in a dialog sized to part of the screen and fills it from a network
 * request. The constructor finds all views, wires the recharge area, starts the detail request
 * when a game id is given, and then shows the dialog. When the response arrives, getImageLists
 * hands its GameBean to setupData. setupData writes the texts, the icon, the download progress
 * view and the screenshot list. Tapping outside closes the dialog.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GameImageAdapter;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.pay.ChargeActivityForWap;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.DetailProgessLayoutView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class GameDetailDialog {
    private Context mContext;
    private TextView tvGameName;
    private TextView tvDownloadCount;
    private TextView tvSize;
    private TextView tvVersions;
    private TextView tvLanguage;
    private ExpandableTextView expandTextView;
    private ImageView ivGameIcon;
    private LinearLayout llt_recharge;

    private DetailProgessLayoutView detailProgressLayoutView;
    private RecyclerView rcyGameImgs;
    private Dialog mDialog;

    public GameDetailDialog(Context context, final String gameId) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_detail_layout, null);
        tvGameName = (TextView) view.findViewById(R.id.tv_game_name);
        tvDownloadCount = (TextView) view.findViewById(R.id.tv_download_count);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        tvVersions = (TextView) view.findViewById(R.id.tv_versions);
        tvLanguage = (TextView) view.findViewById(R.id.tv_language);
        expandTextView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
        ivGameIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
        llt_recharge = (LinearLayout) view.findViewById(R.id.llt_recharge);
        // Recharge needs both a login and a non-empty game id; if either is missing, the login
        // screen opens. With both present, the wallet charge page under AppApi.BASE opens for that
        // game.
        llt_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLoginControl.isLogin()) {
                    if (gameId == null || gameId.equals("")) {
                        LoginActivity.start(mContext);
                    } else {
                        String url = AppApi.BASE + "/float.php/Mobile/Wallet/charge";
                        ChargeActivityForWap.start(mContext, url, "充值", gameId);
                    }
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        detailProgressLayoutView = (DetailProgessLayoutView) view.findViewById(R.id.detail_progressLayoutView);
        rcyGameImgs = (RecyclerView) view.findViewById(R.id.rcy_game_imgs);
        // With a null or empty id no request is sent, so the views keep their layout defaults.
        if (gameId != null && !gameId.equals("")) {
            getImageLists(gameId);
        }

        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // Same sizing rule as the account detail dialog. For a 720 by 1280 screen the window is
        // (int)(720/1.3)=553 wide and (int)(1280/1.1)=1163 tall.
        windowparams.width = (int) (Comm.GetScreenPix(context)[0] / 1.3);
        windowparams.height = (int) (Comm.GetScreenPix(context)[1] / 1.1);
        mDialog.show();
    }

    /**
     * Requests the game detail, adding the gameid parameter to AppApi's common params. The result
     * arrives asynchronously, so setupData can run after the dialog is already visible. When the
     * data field is null, only a short empty-data toast is shown.
     */
    public void getImageLists(String gameId) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("gameid", "" + gameId);

        NetRequest
                .request(this)
                .setParams(params)
                .get(AppApi.URL_GAME_DETAIL, new HttpJsonCallBackDialog<GameDetailBean>() {
                    @Override
                    public void onDataSuccess(GameDetailBean result) {
                        if (result.getData() != null ) {
                            setupData(result.getData());
                        } else {
                            Toast.makeText(mContext,"数据为空",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String errMsg) {

                    }
                });
    }

    private void setupData(GameBean gameBean) {
        tvGameName.setText("" + gameBean.getGamename());
        tvDownloadCount.setText("下载 : " + gameBean.getDowncnt() + " 次");
        // "".equals(...) picks the fallback only for an exact empty string. An empty size leaves
        // the size label blank, while an empty version or language shows fixed default texts
        // instead.
        tvSize.setText("".equals(gameBean.getSize()) ? "" : "大小 : " + gameBean.getSize());
        tvVersions.setText("".equals(gameBean.getVername()) ? "版本 : 1.0" : "版本 : " + gameBean.getVername());
        tvLanguage.setText("".equals(gameBean.getLang()) ? "类型 : 中文" : "类型 : " + gameBean.getLang());
        expandTextView.setText(gameBean.getDisc());
        GlideDisplay.display(ivGameIcon, gameBean.getIcon(), R.mipmap.ic_launcher);
        // The progress view is also given the download count text view, so it can work with that
        // text as well.
        detailProgressLayoutView.setGameBean(gameBean, tvDownloadCount);

        // The screenshot list is visible only when the image list is non-null and non-empty. The
        // layout manager and adapter are set in either case.
        if (gameBean.getImage() != null && gameBean.getImage().size() != 0) {
            rcyGameImgs.setVisibility(View.VISIBLE);
        } else {
            rcyGameImgs.setVisibility(View.GONE);
        }
        rcyGameImgs.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        rcyGameImgs.setAdapter(new GameImageAdapter(gameBean.getImage(), true));
    }
}
