// Stand-in for the MaterialRefreshLayout library's listener: onRefresh runs after a pull down past the
// trigger distance, onRefreshLoadMore after a pull up at the end of the list (when load-more is on).
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
