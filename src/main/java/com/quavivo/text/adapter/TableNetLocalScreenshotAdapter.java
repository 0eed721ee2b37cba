/*
 * Extends the screenshot adapter with a cap of ten rows and an optional footer view in the last
 * slot. getItemCount and getItemViewType follow the same rule: the footer is counted and typed
 * only when it is set and the base count is below the cap. For example, four base items with a
 * footer give five rows, and row 4 is the footer. Twelve base items give ten rows and no footer.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图适配器，最多显示MAX_COUNT项，未满时末尾可附加footer
 */
public class TableNetLocalScreenshotAdapter extends NetLocalScreenshotAdapter{
    private final int MAX_COUNT=10;
    private View mFooter;
    private final int TYPE_NORMAL=0;
    private final int TYPE_FOOTER=1;

    public TableNetLocalScreenshotAdapter(Context context) {
        super(context);
    }
    public void setFooter(View footer){
        mFooter=footer;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_NORMAL){
            return super.onCreateViewHolder(parent, viewType);
        }else {
            // The footer view itself becomes the holder's item view. The false argument is passed
            // on to the base ViewHolder.
            return new ViewHolder(mFooter,false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //footer 无需绑定数据
        if (getItemViewType(position)==TYPE_FOOTER){
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        int originCount = super.getItemCount();
        // At the cap, the footer is dropped and any base items beyond ten are not shown.
        if (originCount<MAX_COUNT&&mFooter!=null){
            return originCount+1;
        }else if (originCount>=MAX_COUNT){
            return MAX_COUNT;
        }
        return originCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooter==null){
            return TYPE_NORMAL;
        }else {
            int originNum = super.getItemCount();
            if (originNum<MAX_COUNT){
                // The footer is the last position, which is the base count, since getItemCount
                // added one for it.
                return position==getItemCount()-1?TYPE_FOOTER:TYPE_NORMAL;
            }
            return TYPE_NORMAL;
        }
    }

    /**
     * Returns the base count without the cap or the footer, so it can be above ten.
     */
    public int getListCount() {
        return super.getItemCount();
    }

    /**
     * 动态刷新数据,不设具体更新位置
     */
    public void appendLocalDataNotify(List<String> list){
        // The base list fields may be null until the first append, so they are created here on
        // demand. The caller's items are added to them rather than replacing them.
        if (mLocalData==null){
            mLocalData=new ArrayList<>();
        }
        mLocalData.addAll(list);
        notifyDataSetChanged();
    }
    public void appendNetDataNotify(List<String> list){
        if (mNetData==null){
            mNetData=new ArrayList<>();
        }
        mNetData.addAll(list);
        notifyDataSetChanged();
    }

    public List<String> getNetData(){
        return mNetData;
    }
    public List<String > getLocalData(){
        return mLocalData;
    }
}
