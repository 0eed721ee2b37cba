/*
 * Pairs a view and a presenter for props, a description and pictures. The view shows local and
 * network picture paths separately and opens an image picker. The presenter caches local paths and
 * deletes a picture by kind and index.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface TableAccountWorthContract {
    interface View extends BaseView<Presenter>{
        /**
         * Props reach the view as a String array, but setProps takes one String.
         */
        void showProps(String[] props);
        void showAddedScreenshot(List<String> addedScreenshot);
        void showDescribe(String describe);
        void showNetPic(List<String> pic);
        void showLocalPic(List<String> pic);
        void showMessage(String msg);
        void openImageSelectWindow();
    }
    interface Presenter extends BasePresenter{
        void setProps(String props);
        void selectPicture();
        void cacheLocalPic(List<String> localPicCache);
        /**
         * position is an int index, and isLocalPic says whether it refers to a local picture or a
         * network one.
         */
        void deletePicture(boolean isLocalPic, int position);
        void setAccountDesc(String desc);
    }
}
