/*
 * Stand-in for the liang530 library's LazyFragment, written from the app's calls: a support Fragment
 * whose subclasses build their view in onCreateViewLazy with setContentView, and get
 * onResumeLazy / onFragmentStopLazy / onDestroyViewLazy. The content is built when the fragment's
 * view is created. mContext is the host it is attached to; mHandler posts to the main thread.
 */
package com.liang530.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    protected LayoutInflater inflater;
    protected Context mContext;
    protected Handler mHandler = new Handler();
    private FrameLayout root;
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        root = new FrameLayout(getActivity());
        onCreateViewLazy(savedInstanceState);
        return root;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, root, false));
    }

    public void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLazy();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStopLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewLazy();
        contentView = null;
    }
}
