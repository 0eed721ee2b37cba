/*
 * Has the same members as TableAccountWorthContract in a different order. Props go in as one
 * String and come out as a String array, and local and network picture paths are shown separately.
 * The presenter deletes a picture by kind and int position.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface TableOtherAccountWorthContract {
    interface View extends BaseView<Presenter>{
        void showProps(String[] prps);
        void showDescribe(String describe);
        void showLocalPic(List<String> localPath);
        void showNetPic(List<String> netPath);
        void showAddedScreenshot(List<String> addedPath);
        void showMessage(String msg);
        void openImageSelectWindow();
    }

    interface Presenter extends BasePresenter{
        void cacheLocalPic(List<String> localPath);
        void deletePicture(boolean isLocalPic, int position);
        void setProps(String prps);
        void selectPicture();
        void setAccountDesc(String desc);
    }
}
