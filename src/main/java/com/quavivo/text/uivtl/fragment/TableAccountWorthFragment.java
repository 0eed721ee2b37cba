/*
 * Builds the account-worth page of a publishing form: a five-column screenshot grid capped at ten
 * pictures, a tag bar holding at most six tags of up to ten characters each, and a free-text
 * description. View events go to a presenter, which is created in onViewCreated from the model
 * held by the host activity and then started. The presenter writes saved state back through the
 * show methods. Tag changes always send the whole current tag list through setProps, and picture
 * additions resend the adapter's full local list.
 */
package com.quavivo.text.uivtl.fragment;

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
import com.quavivo.text.uivtl.contract.TableAccountWorthContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableAccountWorthPresenter;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.view.FlowLinearLayout;
import com.liang530.utils.BaseAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布界面基础 账号价值
 */
public class TableAccountWorthFragment extends Fragment implements TableAccountWorthContract.View {
    @BindView(R.id.screenshot_rcv)
    RecyclerView mScreenshotRcv;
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

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding a second
     * time throws because the binding clears its target.
     */
    Unbinder unbinder;
    /** 截图适配器 */
    private TableNetLocalScreenshotAdapter mScreenshotAdapter;
    /** 图片添加按钮 */
    private View mFooterView;
    /** presenter */
    private TableAccountWorthContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_account_worth, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initEvent();
        // The host activity has to implement TableAccountInfoModel.ModelHolder or this cast throws
        // ClassCastException. initUI and initEvent have already run, so values shown during
        // start() land in built views, and the description's setText passes back through its
        // watcher.
        new TableAccountWorthPresenter(this, ((TableAccountInfoModel.ModelHolder) getActivity()).getModel());
        mPresenter.start();
    }

    protected void initUI() {
        // Five columns, matching the modulo-5 check in the item decoration below.
        mScreenshotRcv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mScreenshotAdapter = new TableNetLocalScreenshotAdapter(getActivity());
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_footer_add_image, null, false);
        // The footer serves as the add-image button; its click handler is set in initEvent.
        mScreenshotAdapter.setFooter(mFooterView);
        mScreenshotRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // The column index is position % 5. Columns 0 to 3 get 6dp of right and bottom
                // spacing, and column 4 gets only bottom spacing so the row ends flush; for
                // example, position 9 gives 9 % 5 = 4, the last column.
                if (itemPosition % 5 != 4)
                    outRect.set(0, 0, BaseAppUtil.dip2px(getActivity(), 6), BaseAppUtil.dip2px(getActivity(), 6));
                else
                    outRect.set(0, 0, 0, BaseAppUtil.dip2px(getActivity(), 6));
            }
        });
        mScreenshotRcv.setAdapter(mScreenshotAdapter);
    }

    protected void initEvent() {
        // -------------------------添加图片-----------------------------------
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectPicture();
            }
        });
        // ----------------------删除图片------------------------------------
        mScreenshotAdapter.setOnMultiPicClickListener(new NetLocalScreenshotAdapter.OnMultiPicClickListener() {
            @Override
            public void onMultiPicClickListener(boolean isLocalPic, int position) {
                // isLocalPic tells the presenter whether the position refers to the adapter's
                // local pictures or its network pictures.
                mPresenter.deletePicture(isLocalPic, position);
            }
        });
        // --------------------标签栏开始------------------------------
        // 输入框监听 设置剩余字数显示
        mEquipmentTagEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int count = editable.toString().length();
                    // Ten is the same limit confirmTag enforces. The counter can go negative: a
                    // 12-character entry shows -2 in red, and confirm refuses that tag. Clearing
                    // the field after a tag is added resets the counter to a grey 10.
                    int restCount = 10 - count;
                    mTextCountTv.setTextColor(restCount < 0 ? 0xFFFF0000 : 0xFFBDBDBD);
                    mTextCountTv.setText(String.valueOf(restCount));
                } else {
                    mTextCountTv.setTextColor(0xFFBDBDBD);
                    mTextCountTv.setText(String.valueOf(10));
                }
            }
        });

        mEquipmentTagEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter adds a tag, so one press adds at most once.
                // Returning true consumes the event, so the field does not handle Enter itself.
                if (KeyEvent.KEYCODE_ENTER == i && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {// 是否回车键
                    confirmTag();
                    return true;
                }
                return false;
            }
        });

        // 确认添加
        mEquipmentTagConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTag();
            }
        });

        // 账号描述
        mAccountDescEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is pushed, including the setText from showDescribe, so the presenter
                // always holds the field's current text.
                mPresenter.setAccountDesc(editable.toString());
            }
        });

        // 删除添加项
        mEquipmentTagFll.setLayoutContentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the layout's children, so later tags shift down. The label then
                // shows how many of the six slots are free: five tags minus one leaves "确定(2)".
                mEquipmentTagFll.removeViewAt(position);
                mEquipmentTagConfirm.setText("确定(" + String.valueOf(6 - mEquipmentTagFll.getChildCount()) + ")");
                // The full remaining tag list is resent and replaces what the presenter held.
                mPresenter.setProps(mEquipmentTagFll.getFormatTextStringByViewId(R.id.content_tv));
            }
        });
    }

    /**
     * 确定添加标签
     */
    private void confirmTag() {
        // Does nothing once six tags exist.
        int flowCellCount = mEquipmentTagFll.getChildCount();
        if (flowCellCount < 6) {
            String tag = mEquipmentTagEt.getText().toString();
            // A comma is refused with a toast. An empty or whitespace-only entry, or one over ten
            // characters, is dropped silently and the text stays in the field.
            if (tag.contains(",")) {
                // 不能包含非法字符,
                showMessage("包含非法符号");
                return;
            }
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(tag.trim()))
                return;
            if (tag.length() <= 10) {
                mEquipmentTagFll.addLayoutContent(R.layout.item_flow_deletable, R.id.content_tv, R.id.delete_iv, new String[]{tag});
                // Computed from the count taken before the add: with two tags already present, 6 -
                // 2 - 1 = 3 slots remain after this one.
                int count = 6 - flowCellCount - 1;
                mEquipmentTagConfirm.setText("确定（" + String.valueOf(count) + "）");
                mPresenter.setProps(mEquipmentTagFll.getFormatTextStringByViewId(R.id.content_tv));
                // 清空输入框
                mEquipmentTagEt.setText("");
            }
        }
    }

    @Override
    public void setPresenter(TableAccountWorthContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError() {
        // not need
    }

    @Override
    public void showAddedScreenshot(List<String> strings) {
        // 控制图片数量
        int surplus = mScreenshotAdapter.getListCount();
        // Keeps the total at ten: with seven pictures shown and five chosen, needChoose is 3 and
        // only the first three are appended. In both branches the presenter receives the adapter's
        // whole local list, not just the new paths.
        if (strings.size() + surplus > 10) {// 只取能放下的部分
            int needChoose = 10 - surplus;
            List<String> tempNeedList = new ArrayList<>();
            for (int i = 0; i < needChoose; i++) {
                tempNeedList.add(strings.get(i));
            }
            mScreenshotAdapter.appendLocalDataNotify(tempNeedList);
            mPresenter.cacheLocalPic(mScreenshotAdapter.getLocalData());
        } else {// 全部添加
            mScreenshotAdapter.appendLocalDataNotify(strings);
            mPresenter.cacheLocalPic(mScreenshotAdapter.getLocalData());
        }
    }

    @Override
    public void openImageSelectWindow() {
        ImageUploadUtils mImageUploadUtils = new ImageUploadUtils(getActivity(), false, true, 5);
        mImageUploadUtils.chooseOrTakePhoto();
    }

    @Override
    public void showProps(String[] prop) {
        // Appends every given string as a tag without the comma, length or six-tag checks of
        // confirmTag. It then recomputes the free slots from the actual child count.
        mEquipmentTagFll.addLayoutContent(R.layout.item_flow_deletable, R.id.content_tv, R.id.delete_iv, prop);
        mEquipmentTagConfirm.setText("确定（" + String.valueOf((6 - mEquipmentTagFll.getChildCount())) + "）");
    }

    @Override
    public void showDescribe(String describe) {
        mAccountDescEt.setText(describe);
    }

    @Override
    public void showNetPic(List<String> netPic) {
        // Network pictures go to their own list in the adapter, separate from the local paths that
        // showAddedScreenshot appends and showLocalPic sets.
        mScreenshotAdapter.updateNetDataNotify(netPic);
    }

    @Override
    public void showLocalPic(List<String> mCachedLocalPathList) {
        mScreenshotAdapter.updateLocalDataNotity(mCachedLocalPathList);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound view fields; this unbinder cannot be used again.
        unbinder.unbind();
    }
}
