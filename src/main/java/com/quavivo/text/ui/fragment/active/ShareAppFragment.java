/*
 * Shows a promotional image and three buttons that share one fixed title and description through
 * ShareUtils to the SINA, WEIXIN or QQ channel. The ShareUtils instance is created when the lazy
 * view is built and released again on detach.
 */
package com.quavivo.text.ui.fragment.active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.ui.activity.account.AccountInfoActivity;
import com.quavivo.text.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享应用
 */

public class ShareAppFragment extends AutoLazyFragment implements View.OnClickListener {


    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.share_sina)
    Button share_sina;
    @BindView(R.id.share_wx)
    Button share_wx;
    @BindView(R.id.share_qq)
    Button share_qq;

    private ShareUtils mShareUtils;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_share_app);
        shareImg.setBackgroundResource(R.drawable.share_app_img1);
        // ShareUtils is built with the instance returned by AccountInfoActivity.getInstance()
        // rather than with getActivity().
        mShareUtils = new ShareUtils(AccountInfoActivity.getInstance());
        setupUI();
    }

    private void setupUI() {
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    @OnClick({R.id.share_qq, R.id.share_sina, R.id.share_wx})
    public void onClick(View view) {
        // Each bound button id maps to exactly one share channel; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.share_sina:
                setShareChannel(SHARE_MEDIA.SINA);
                break;
            case R.id.share_wx:
                setShareChannel(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq:
                setShareChannel(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void setShareChannel(SHARE_MEDIA media) {
        // The title and description are the same for every channel; only the media target differs.
        mShareUtils.share(media, "高端大气上档次的某某互动娱乐工作室发布的平台", "多款火热好玩的游戏等你来挑！");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the ShareUtils reference, which was built from the account activity, once the
        // fragment leaves its host.
        mShareUtils = null;
    }
}
