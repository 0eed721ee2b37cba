/*
 * Drop-down filter row with an icon, a label and an arrow, inflated into this RelativeLayout.
 * setViewData sets the icon and title and makes a tap on the top row open a new FindAccountDialog
 * that reports its result to the given listener. A filter titled anything other than "游戏" opens
 * only after setGameId has stored a usable game ID; otherwise a please_select_game message is
 * shown. Any focus text set beforehand is passed on to each dialog created.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.FindAccountActivity;
import com.quavivo.text.uivtl.dlg.FindAccountDialog;
import com.liang530.log.T;

public class SelectDropDownView extends RelativeLayout {

  private Context mContext;
  RelativeLayout mTopLayout;
  ImageView mImageView;
  TextView mTextView;
  ImageView mDropDownImg;
  private FindAccountDialog mDialog;
  private String mFocusText;
  private String mGameId;

  public SelectDropDownView(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    // It starts as "" so that the isEmpty checks skip setFocusText on the dialog until a caller
    // supplies a value.
    mFocusText = "";
    initView(context, attrs);
  }

  public SelectDropDownView(@NonNull Context context) {
    this(context, null);
  }

  private void initView(Context context, AttributeSet attrs) {
    this.mContext = context;
    View selectView = LayoutInflater.from(getContext()).inflate(R.layout.view_select_dropdown, this, false);
    this.addView(selectView);
    mTopLayout = (RelativeLayout)selectView.findViewById(R.id.top_layout);
    mImageView = (ImageView)selectView.findViewById(R.id.imageView);
    mTextView = (TextView)selectView.findViewById(R.id.textView);
    mDropDownImg = (ImageView)selectView.findViewById(R.id.drop_down_iv);
  }

  /**
   * isSelectAll, title and textUrl are captured by the click listener and passed to each dialog it
   * creates; id is used only as the icon's background resource.
   */
  public void setViewData(final boolean isSelectAll ,int id, final String title, final String textUrl,
      final FindAccountDialog.FindResultListener listener) {
    mImageView.setBackgroundResource(id);
    mTextView.setText(title);
    mTopLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap builds a new dialog, so focus text or a game ID changed between taps takes
        // effect on the next tap.
        mDialog = null;
        // 除游戏筛选外，其余筛选需先选择游戏
        if ("游戏".equals(title) ||
                (mGameId != null && !mGameId.equals("") && !mGameId.equals("0"))) {
          // 区服筛选中通过游戏id进行二级筛选
          if ("区服".equals(title)) {
            if (mGameId != null && !mGameId.equals("") && !mGameId.equals("0")) {
              // The game ID given to the dialog comes from FindAccountActivity.getInstance(), not
              // from mGameId; mGameId only decides whether the dialog may open.
              mDialog = new FindAccountDialog(isSelectAll,getContext(), title, textUrl, FindAccountActivity.getInstance().getGameId());
              if (!TextUtils.isEmpty(mFocusText)) {
                mDialog.setFocusText(mFocusText);
              }
            } else {
              T.s(mContext,R.string.please_select_game);
            }
          }else{
            mDialog = new FindAccountDialog(isSelectAll,getContext(), title, textUrl);
            if (!TextUtils.isEmpty(mFocusText)) {
              mDialog.setFocusText(mFocusText);
            }
          }
          mDialog.setFindResultListener(listener);
          mDialog.show();
        } else {
          T.s(mContext,R.string.please_select_game);
        }
      }
    });
  }

  public void setText(String text){
    mTextView.setText(text);
  }

  /**
   * Read when the next dialog is built, not when this is called.
   */
  public void setFocusText(String text){
    this.mFocusText = text;
  }

    // 通过gameId区分是哪个游戏下的区服筛选
    public void setGameId(String gameId) {
        // null, "" and "0" all count as no game selected. For example, after setGameId("0") a tap
        // on a filter other than "游戏" shows the please_select_game message.
        this.mGameId = gameId;
    }

  /**
   * Returns whatever the label shows now, whether that is the title from setViewData or text set
   * later with setText.
   */
  public String getText(){
    return mTextView.getText().toString();
  }
}
