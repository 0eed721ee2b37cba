/*
 * Wraps a Dialog around dialog_common_find_account as a generic shell. The constructor builds and
 * configures the window. Callers add their own views into the vertical border_ll container with
 * addContent, toggle the search row, then call show. Show and dismiss check isShowing first, so
 * repeated calls do nothing extra. The close icon dismisses the dialog.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavivo.text.R;

public class CommonSearchListDialog {

    private final Context mContext;
    private final Dialog mDialog;
    private boolean mTouchCloseEnable;

    private ImageView mCloseImg;
    //作为容器，按需求填充不同的内容
    private LinearLayout mBorderLl;

    private ImageView mSearchImg;
    private ImageView mCleanInputimg;

    private EditText mSearchEdt;
    private RelativeLayout mSearchRl;


    public CommonSearchListDialog(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_find_account,null,false);
        initView(view);
        mDialog = new Dialog(context, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        // Outside touches cancel by default; setCancelOnTouchOutside can change this later.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Requests a full-screen window for the centred dialog.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void initView(View view) {
        mSearchEdt = view.findViewById(R.id.search_edt);
        mBorderLl = view.findViewById(R.id.border_ll);
        mCleanInputimg = view.findViewById(R.id.clean_input_iv);
        mSearchImg = view.findViewById(R.id.search_iv);
        mCloseImg = view.findViewById(R.id.close_iv);
        mSearchRl = view.findViewById(R.id.search_rl);
        // Vertical, so each addContent view stacks below the previous one.
        mBorderLl.setOrientation(LinearLayout.VERTICAL);
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

    }

    public void setCancelOnTouchOutside(boolean b){
        // The choice is also recorded in mTouchCloseEnable.
        mTouchCloseEnable = b;
        mDialog.setCanceledOnTouchOutside(b);
    }


    public void show(){
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }
    public void dismiss(){
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * 是否显示搜索选项
     * @param visibility
     */
    public void  showSearchArea(boolean visibility){
        // GONE rather than INVISIBLE, so the hidden search row takes no space.
        mSearchRl.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    public void addContent(View view){
        // Views are appended in call order, and ViewGroup.addView throws if the view already has a
        // parent.
        mBorderLl.addView(view);
    }

}
