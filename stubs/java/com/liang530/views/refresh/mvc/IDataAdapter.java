/*
 * Stand-in for the liang530 library's IDataAdapter: an adapter that takes pages of data.
 */
package com.liang530.views.refresh.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
