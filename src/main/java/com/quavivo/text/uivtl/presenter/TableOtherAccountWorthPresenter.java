/*
 * Presenter for the screen where a listing from another platform shows its worth: props,
 * description and screenshots. All state lives in the model: its account bean takes the edited
 * props and description, and two lists hold server pictures and locally picked ones. start() shows
 * what the model already holds. Picked pictures come back through ImageUploadUtils' listener, and
 * a server picture leaves the cached list only after the server confirms the deletion.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.listener.OnSelectPhotoListener;
import com.quavivo.text.uivtl.contract.TableOtherAccountWorthContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.util.NullUtil;

import java.util.List;

/**
 * 其他平台账号的价值页（装备、描述、截图）：与本平台的 TableAccountWorthPresenter 做法相同，
 * 数据放在 TableOtherPlatformAccountInfoModel 里
 */
public class TableOtherAccountWorthPresenter implements TableOtherAccountWorthContract.Presenter {

    private final TableOtherAccountWorthContract.View mView;
    private final TableOtherPlatformAccountInfoModel mModel;

    /**
     * Null view or model is rejected, then the presenter hands itself to the view.
     */
    public TableOtherAccountWorthPresenter(TableOtherAccountWorthContract.View view,
                                           TableOtherPlatformAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        DisplaceAccountBean accountBean = mModel.getAccountBean();
        if(accountBean.getProps() != null) {
            // Props are kept as one comma-separated text, so "a,b" shows as two entries, a and b.
            String[] props = accountBean.getProps().split(",");
            mView.showProps(props);
        }
        String describe = accountBean.getContent();
        if(describe != null)
            mView.showDescribe(describe);
        // Empty picture lists are not passed to the view.
        if(mModel.getCacheNetPic().size() > 0)
            mView.showNetPic(mModel.getCacheNetPic());
        if(mModel.getCacheLocalPic().size() > 0)
            mView.showLocalPic(mModel.getCacheLocalPic());
    }

    @Override
    public void setAccountDesc(String describe) {
        mModel.getAccountBean().setContent(describe);
    }

    @Override
    public void setProps(String props) {
        mModel.getAccountBean().setProps(props);
    }

    @Override
    public void selectPicture() {
        // The listener is set before the select window opens so the chosen paths reach
        // showAddedScreenshot; they join the model only through cacheLocalPic.
        ImageUploadUtils.setOnSelectPhotoListener(new OnSelectPhotoListener() {
            @Override
            public void onPhotoResult(List<String> list, int type, String timeStamp, String pageInfo) {
                mView.showAddedScreenshot(list);
            }
        });
        mView.openImageSelectWindow();
    }

    @Override
    public void cacheLocalPic(List<String> picList) {
        mModel.getCacheLocalPic().addAll(picList);
    }

    @Override
    public void deletePicture(boolean isLocal, final int index) {
        if(isLocal) {
            // Local pictures go at once, by list index, with no server call.
            mModel.getCacheLocalPic().remove(index);
            mView.showLocalPic(mModel.getCacheLocalPic());
        }else {
            mView.showLoading();
            mModel.requestDeleteNetPic(index, new ModelDataCallback<Integer>() {
                @Override
                public void onDataCallback(Integer data) {
                    // Only result 200 removes the cached server picture at index and shows the
                    // list again.
                    if(data == 200) {
                        mModel.getCacheNetPic().remove(index);
                        mView.showNetPic(mModel.getCacheNetPic());
                        mView.stopLoading();
                    }
                }

                @Override
                public void onFailCallback(int errorCode, String resultMessage) {
                    mView.stopLoading();
                    mView.showMessage(resultMessage);
                }
            });
        }
    }
}
