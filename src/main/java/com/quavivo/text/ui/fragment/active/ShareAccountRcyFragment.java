/*
 * Share screen with a fixed image and three buttons that send the same title and description to
 * WeChat, Sina Weibo or QQ through ShareUtils.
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

public class ShareAccountRcyFragment extends AutoLazyFragment implements View.OnClickListener {
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.share_wx)
    Button share_wx;
    @BindView(R.id.share_sina)
    Button share_sina;
    @BindView(R.id.share_qq)
    Button share_qq;

    private ShareUtils mShareUtils;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_share_app);
        shareImg.setBackgroundResource(R.drawable.share_app_img2);

        // ShareUtils is built on the instance returned by AccountInfoActivity.getInstance(), not
        // on this fragment's host activity.
        mShareUtils = new ShareUtils(AccountInfoActivity.getInstance());
        setupUI();
    }

    private void setupUI() {
    }

    @Override
    protected String getPage() {
        return null;
    }

    @OnClick({R.id.share_wx, R.id.share_sina, R.id.share_qq})
    @Override
    public void onClick(View v) {
        // Each button id maps to one SHARE_MEDIA platform; any other id does nothing.
        switch (v.getId()) {
            case R.id.share_wx:
                setShareChannel(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_sina:
                setShareChannel(SHARE_MEDIA.SINA);
                break;

            case R.id.share_qq:
                setShareChannel(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void setShareChannel(SHARE_MEDIA type) {
        // Title and description are fixed Chinese promotional strings; only the platform changes
        // between buttons.
        mShareUtils.share(type, "高端大气上档次的示例工作室发布的平台", "多款火热好玩的游戏等你来挑！");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The share helper is dropped when the fragment detaches and is rebuilt the next time the
        // view is created.
        mShareUtils = null;
    }
}
