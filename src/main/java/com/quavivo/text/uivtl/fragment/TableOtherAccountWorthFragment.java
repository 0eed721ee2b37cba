/*
 * Lets the user attach up to 10 screenshots in a 5-column grid, enter up to 6 tags of at most 10
 * characters each, and type a free-text description, pushing each change to the presenter. The
 * presenter is built in onViewCreated from this view and the model held by the host activity.
 * mPresenter is assigned only through setPresenter, so the presenter's constructor must call
 * setPresenter before start() runs. The presenter then fills the screen back through the show*
 * methods, which update the tag layout, the description field and the screenshot adapter.
 */
package com.quavivo.text.uivtl.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.adapter.NetLocalScreenshotAdapter;
import com.quavivo.text.adapter.TableNetLocalScreenshotAdapter;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.SimpleTextWatcher;
import com.quavivo.text.uivtl.contract.TableOtherAccountWorthContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableOtherAccountWorthPresenter;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.view.FlowLinearLayout;
import com.liang530.utils.BaseAppUtil;

import java.util.ArrayList;
import java.util.List;

public class TableOtherAccountWorthFragment extends Fragment implements TableOtherAccountWorthContract.View{
    Unbinder unbinder;
    @BindView(R.id.screenshot_rcv)
    RecyclerView mScreenshotRcv;
    private View mFooterView;
    @BindView(R.id.equipment_tag_et)
    EditText mEquipmentTagEt;
    @BindView(R.id.text_count_tv)
    TextView mTextCountTv;
    @BindView(R.id.equipment_tag_confirm)
    TextView mEquipmentTagConfirm;
    @BindView(R.id.equipment_tag_fll)
    FlowLinearLayout mEquipmentTagFll;
    @BindView(R.id.account_desc_et)
    EditText mAccountDescEt;
    private TableOtherAccountWorthContract.Presenter mPresenter;
    private TableNetLocalScreenshotAdapter mScreenshotAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout_ attributes on its root view are not
        // applied from a container.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_account_worth,null,false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initEvent();

        // The host activity must implement TableOtherPlatformAccountInfoModel.ModelHolder, or this
        // cast throws ClassCastException.
        new TableOtherAccountWorthPresenter(this,((TableOtherPlatformAccountInfoModel.ModelHolder)getActivity()).getModel());
        mPresenter.start();
    }

    private void initUI() {
        // Five columns; the spacing decoration below and its position%5 test depend on this count.
        mScreenshotRcv.setLayoutManager(new GridLayoutManager(getActivity(),5));
        mScreenshotAdapter=new TableNetLocalScreenshotAdapter(getActivity());
        //设置脚布局，作为添加图片的提示
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_footer_add_image,null, false);
        // The footer acts as the add-picture button, and initEvent attaches its click listener.
        mScreenshotAdapter.setFooter(mFooterView);
        mScreenshotRcv.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adapter positions include the footer, so it gets spacing by its own position
                // like any picture.
                int position=parent.getChildAdapterPosition(view);
                // Positions 4, 9, 14… are the fifth column and get only 6dp bottom spacing;
                // position 3, for example, gets 6dp on the right and bottom.
                if (position%5 !=4) {//除去最后一列的item
                    //右侧和底部加margin值
                    outRect.set(0,0, BaseAppUtil.dip2px(getActivity(),6),BaseAppUtil.dip2px(getActivity(),6));
                } else {//最后一列item
                    //只有底部加margin值
                    outRect.set(0,0,0,BaseAppUtil.dip2px(getActivity(),6));
                }
            }
        });
        mScreenshotRcv.setAdapter(mScreenshotAdapter);
    }

    private void initEvent() {
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectPicture();
            }
        });
        mScreenshotAdapter.setOnMultiPicClickListener(new NetLocalScreenshotAdapter.OnMultiPicClickListener() {
            @Override
            public void onMultiPicClickListener(boolean isLocal,int position) {
                mPresenter.deletePicture(isLocal,position);
            }
        });
        mEquipmentTagEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null){
                    int now=editable.toString().length();
                    int res=10- now;
                    mTextCountTv.setTextColor(res<0? Color.RED:0xffbdbdbd);
                    mTextCountTv.setText(String.valueOf(res));
                }else{
                    mTextCountTv.setTextColor(0xffbdbdbd);
                    mTextCountTv.setText(String.valueOf(10));
                }
            }

        });
        mEquipmentTagEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down event is consumed, so one press adds one tag; the
                // matching key-up is not consumed.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    confirmTag();

                    return true;
                }
                return false;
            }
        });
        mEquipmentTagConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTag();
            }
        });
        mAccountDescEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setAccountDesc(editable.toString());
            }
        });

        //设置监听
        mEquipmentTagFll.setLayoutContentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View itemView, int position) {
                // The tapped tag is removed first, so the count label and the tag string sent to
                // the presenter both reflect what remains.
                mEquipmentTagFll.removeTextAt(position,R.layout.item_flow_deletable,R.id.content_tv, R.id.delete_iv);
                mEquipmentTagFll.invalidate();
                mEquipmentTagConfirm.setText("确定（"+String.valueOf(6-mEquipmentTagFll.getChildCount())+"）");

                mPresenter.setProps(mEquipmentTagFll.getFormatTextStringByViewId(R.id.content_tv));
            }
        });

    }

    /**
     * Adds the typed text as a tag and clears the input, which also resets the counter to 10
     * through the watcher. With 6 tags already present nothing happens and no message is shown.
     * Text containing a comma gets a message, while empty, blank or over-10-character text is
     * silently ignored. The label shows 6 minus the new tag count, e.g. 2 existing tags leave
     * 6-2-1 = 3.
     */
    private void confirmTag() {
        int size=mEquipmentTagFll.getChildCount();
        if(size<6){
            String text=mEquipmentTagEt.getText().toString();
            if(text.contains(",")){
                showMessage("包含非法符号");
                return;
            }
            if(TextUtils.isEmpty(text)||TextUtils.isEmpty(text.trim())){
                return;
            }
            if(text.length()>10){
                return;
            }
            mEquipmentTagFll.addLayoutContent(R.layout.item_flow_deletable,R.id.content_tv,R.id.delete_iv,new String[]{text});
            int remain=6-size-1;
            mEquipmentTagConfirm.setText("确定（"+String.valueOf(remain)+"）");

            mPresenter.setProps(mEquipmentTagFll.getFormatTextStringByViewId(R.id.content_tv));

            mEquipmentTagEt.setText("");
        }

    }

    @Override
    public void setPresenter(TableOtherAccountWorthContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddedScreenshot(List<String> pics) {
       //处理已添加图片缓存
        int cacheSize=mScreenshotAdapter.getListCount();

        if(pics.size()+cacheSize>10){//上传的图片超过最大10张数目
            int surplus=10-cacheSize;
            List<String> localCache=new ArrayList<>();//只缓存10个
            for(int i=0;i<surplus;i++){
                localCache.add(pics.get(i));
            }
            mScreenshotAdapter.appendLocalDataNotify(localCache);

            //缓存
            mPresenter.cacheLocalPic(mScreenshotAdapter.getLocalData());
        }else{
            // Both branches append, but the presenter receives the local list only when the
            // adapter had no local list before this call.
            if(mScreenshotAdapter.getLocalData()!=null){
                mScreenshotAdapter.appendLocalDataNotify(pics);
            }else{
                mScreenshotAdapter.appendLocalDataNotify(pics);

                //缓存
                mPresenter.cacheLocalPic(mScreenshotAdapter.getLocalData());
            }
        }

    }

    @Override
    public void openImageSelectWindow() {
        ImageUploadUtils imageUploadUtils;
        if(mScreenshotAdapter.getLocalData()!=null&&mScreenshotAdapter.getLocalData().size()>0){
            imageUploadUtils= new ImageUploadUtils(getActivity(), false, true, 10 - mScreenshotAdapter.getLocalData().size());
        }else{
            imageUploadUtils= new ImageUploadUtils(getActivity(), false, true, 10);
        }
        imageUploadUtils.chooseOrTakePhoto();
    }

    @Override
    public void showProps(String[] props) {
        // Tags are added to any already in the layout, and the label shows the free slots out of
        // 6.
        mEquipmentTagFll.addLayoutContent(R.layout.item_flow_deletable,R.id.content_tv,R.id.delete_iv,props);
        mEquipmentTagConfirm.setText("确定("+String.valueOf(6-mEquipmentTagFll.getChildCount())+")");
    }

    @Override
    public void showDescribe(String describe) {
        mAccountDescEt.setText(describe);
    }

    @Override
    public void showNetPic(List<String> pics) {
        // Replaces the adapter's network picture list and refreshes the grid.
        mScreenshotAdapter.updateNetDataNotify(pics);
    }

    @Override
    public void showLocalPic(List<String> pics) {
        // Replaces the adapter's local picture list and refreshes the grid.
        mScreenshotAdapter.updateLocalDataNotity(pics);
    }
}
