/*
 * Bottom-anchored photo source picker with three buttons: take a photo, choose an existing photo,
 * or cancel. The two constructors that take boolean options set the window gravity and dim,
 * inflate the layout, stretch the window to full width with wrapped height, and register this
 * class as the click handler for all three buttons. The theme constructor and the cancel-listener
 * constructor only call the Dialog constructor and set up no views. Clicks are forwarded to the
 * OnChooseDlgListner and then the dialog is dismissed.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.quavivo.text.R;

public class ChooseCameraOrDICMDlg extends Dialog implements View.OnClickListener {

    public interface OnChooseDlgListner {
        public void OnTakePhotoClick();

        public void OnChoosePhotoClick();
    }

    private OnChooseDlgListner mOnChooseDlgListner;

    public ChooseCameraOrDICMDlg(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The boolean parameter is not read. This constructor differs from the four-argument one only
     * in leaving the picker options at their defaults.
     */
    public ChooseCameraOrDICMDlg(Context context, boolean is) {
        super(context, R.style.Comm_Dlg);

        // 设置对话框大小
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        layoutParams.dimAmount = 0;
        setContentView(R.layout.choose_photo_dlg_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button takePhotoBtn = (Button) findViewById(R.id.takePhotoBtn);
        Button choosePhotoBtn = (Button) findViewById(R.id.choosePhotoBtn);
        Button canBtn = (Button) findViewById(R.id.canBtn);
        takePhotoBtn.setOnClickListener(this);
        choosePhotoBtn.setOnClickListener(this);
        canBtn.setOnClickListener(this);
    }

    public ChooseCameraOrDICMDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Defaults that stay in place unless the four-argument constructor is used: single false,
     * config false, max size 1.
     */
    private boolean mIsSingle = false;
    private boolean mIsNeedConfig = false;
    private int mMaxSize = 1;

    public ChooseCameraOrDICMDlg(Context context, boolean isSingle, boolean isNeedConfig, int maxSize) {
        super(context, R.style.Comm_Dlg);
        mIsSingle = isSingle;
        mIsNeedConfig = isNeedConfig;
        mMaxSize = maxSize;

        // 设置对话框大小
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0;
        setContentView(R.layout.choose_photo_dlg_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button takePhotoBtn = (Button) findViewById(R.id.takePhotoBtn);
        Button choosePhotoBtn = (Button) findViewById(R.id.choosePhotoBtn);
        Button canBtn = (Button) findViewById(R.id.canBtn);
        takePhotoBtn.setOnClickListener(this);
        choosePhotoBtn.setOnClickListener(this);
        canBtn.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // setChgDlgListner must be called before the take or choose buttons are pressed, because
        // the listener is called without a null check. The cancel button only dismisses.
        if (v.getId() == R.id.takePhotoBtn) {
            mOnChooseDlgListner.OnTakePhotoClick();
            dismiss();
        } else if (v.getId() == R.id.choosePhotoBtn) {
            mOnChooseDlgListner.OnChoosePhotoClick();
            dismiss();
        } else if (v.getId() == R.id.canBtn) {
            dismiss();
        }
    }


    public void setChgDlgListner(OnChooseDlgListner lstn) {
        mOnChooseDlgListner = lstn;
    }

}
