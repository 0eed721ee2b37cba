package com.quavivo.text.uivtl.adapter;

import android.view.View;

import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;

import java.util.List;

/**
 * Official accounts found by a search, shown as the game detail's official account cards. The
 * adapter keeps the caller's list, so refilling that list and notifying shows the new results; a
 * tap opens the account's detail screen.
 */
public class FindOfficAccountResultAdapter extends GameDetailOfficialAccountAdapter {

    public FindOfficAccountResultAdapter(List<AccountDetialBean> list) {
        mList = list;
        setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                OfficialAccountDetailPortraitActivity.start(view.getContext(), id);
            }
        });
    }
}
