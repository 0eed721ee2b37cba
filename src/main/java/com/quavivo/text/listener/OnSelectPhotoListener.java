package com.quavivo.text.listener;

import java.util.List;

/**
 * Callback receiving the chosen photo paths with a type, a time stamp and page info.
 */
public interface OnSelectPhotoListener {
    void onPhotoResult(List<String> photoPathList, int type, String timeStamp, String pageInfo);
}
