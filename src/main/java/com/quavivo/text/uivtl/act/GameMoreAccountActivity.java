/*
 * Shows a vertical list of account entries handed over in the Intent, and opens a detail screen
 * for the entry the user taps. start() packs the list and a type number into extras, initData()
 * reads them back, and initUI() builds the RecyclerView from mList and mType. The type picks one
 * of two adapters and the detail screen its taps lead to: 2 means platform accounts, anything else
 * means player accounts. The back arrow just finishes the activity.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.adapter.GameDetailAccountsAdapter;
import com.quavivo.text.uivtl.adapter.GameDetailPlatformAccountAdapter;

import java.io.Serializable;
import java.util.List;

public class GameMoreAccountActivity extends BasePortraitActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.official_game_rcv)
    RecyclerView mOfficialGameRcv;
    /**
     * Account entries read from the "list" extra; they are handed to the adapter as they are,
     * without being copied here.
     */
    private List<AccountDetialBean> mList;
    /**
     * Adapter selector: 2 picks the platform-account adapter, any other value picks the
     * player-account adapter.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_portrait;
    }

    @Override
    protected void initData() {
        // start() casts the list to Serializable, so a caller must pass a List class that is
        // Serializable (such as ArrayList) or start() throws ClassCastException before this line
        // ever runs.
        mList = (List<AccountDetialBean>) getIntent().getSerializableExtra("list");
        // With no "type" extra this defaults to 2, so a bare Intent shows the platform-account
        // layout.
        mType = getIntent().getIntExtra("type", 2);
    }

    @Override
    protected void initUI() {
        mOfficialGameRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Example: start(ctx, list, 2) gives taps that open AuvAccountDetailPortraitActivity,
        // while start(ctx, list, 1) or any other value gives taps that open
        // PlayerAccountDetailPortraitActivity.
        if (mType == 2) {
            GameDetailPlatformAccountAdapter adapter = new GameDetailPlatformAccountAdapter();
            mOfficialGameRcv.setAdapter(adapter);
            adapter.updateDataNotify(mList, false);
            adapter.setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmit(View view, long game_id) {
                    // The id from the tapped row is passed on unchanged as the detail screen's
                    // key.
                    AuvAccountDetailPortraitActivity.start(GameMoreAccountActivity.this, game_id);
                }
            });
        } else {
            GameDetailAccountsAdapter adapter = new GameDetailAccountsAdapter();
            mOfficialGameRcv.setAdapter(adapter);
            adapter.updateDataNotify(mList, false);
            adapter.setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmit(View view, long game_id) {
                    PlayerAccountDetailPortraitActivity.start(GameMoreAccountActivity.this, game_id);
                }
            });
        }

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPage() {
        // Returns null as the page name, while the gift screens return their class's simple name.
        return null;
    }

    /**
     * Entry point: the list and type must match, because initUI() picks the adapter from type
     * alone.
     */
    public static void start(Context context, List<AccountDetialBean> list, int type) {
        Intent intent = new Intent(context, GameMoreAccountActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
