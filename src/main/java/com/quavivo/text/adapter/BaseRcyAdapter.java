package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器基类：子类自建ViewHolder，并按位置绑定数据
 */
public abstract class BaseRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
