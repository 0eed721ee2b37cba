/*
 * Bottom sheet that lists share targets in a three-column grid, built from the application's share
 * app list, with item taps passed to the given ShareAppAdapter.ShareAgentListener. The constructor
 * only builds the dialog. Callers then open and close it with show and dismiss, and can do so more
 * than once on the same instance.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.uivtl.adapter.ShareAppAdapter;

public class SharePanelDlg {
    private Context mContext;
    private Dialog mDialog;


    public SharePanelDlg(Context context, ShareAppAdapter.ShareAgentListener shareAgentListener) {
        mContext = context;

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_panel, null, false);
        RecyclerView shareRcy = (RecyclerView) inflate.findViewById(R.id.share_rcy);
        TextView cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text closes the panel. mDialog is assigned later in the constructor,
                // but that happens before any click can arrive.
                mDialog.dismiss();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        shareRcy.setLayoutManager(gridLayoutManager);
        // The target list is read from the HsApplication singleton when the panel is constructed.
        ShareAppAdapter shareAppAdapter = new ShareAppAdapter(HsApplication.getInstance().getShareAppList(),shareAgentListener);
        shareRcy.setAdapter(shareAppAdapter);

        mDialog = new Dialog(mContext);
        mDialog.setContentView(inflate);
        // Outside taps leave the panel open, so it is closed through cancel or the back key.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width, height wrapping the grid, docked to the bottom edge.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

}
