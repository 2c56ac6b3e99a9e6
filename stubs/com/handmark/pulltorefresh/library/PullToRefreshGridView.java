// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshGridView):
// a pull-to-refresh GridView. The XML attributes (numColumns, spacing...) go to the inner
// GridView as well.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gv = new GridView(context, attrs);
        gv.setId(android.R.id.list);
        return gv;
    }
}
