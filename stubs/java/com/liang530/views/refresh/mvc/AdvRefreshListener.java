/*
 * Stand-in for the liang530 library's AdvRefreshListener: asked for a page of data by number.
 */
package com.liang530.views.refresh.mvc;

public interface AdvRefreshListener {
    void getPageData(int page);
}
