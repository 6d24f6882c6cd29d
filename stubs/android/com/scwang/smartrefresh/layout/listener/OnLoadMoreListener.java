// Stand-in for SmartRefreshLayout 1.x (a library no registry serves): called on a pull up.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
