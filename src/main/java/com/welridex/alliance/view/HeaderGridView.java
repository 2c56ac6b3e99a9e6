/*
 * Each added header view is wrapped in a FullWidthLayout container that measures itself to the
 * grid's inner width, and the containers are kept in order. setAdapter wraps the caller's adapter
 * in a HeaderAdapter that puts all header rows first and shifts item positions by headers times
 * columns. The column count is passed to the wrapper when the adapter is set and again after each
 * measure, because the grid may only know its real column count after measuring. Adding a header
 * after setAdapter notifies the wrapper so the grid redraws.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with full-width header rows. Each header takes one whole row, so with 2 columns a
 * header uses positions 0 and 1 and the first adapter item is at position 2. Headers may be added
 * before or after setAdapter.
 */
public class HeaderGridView extends GridView {

    /**
     * Holds the containers, not the caller's views; position / numColumns picks one.
     */
    private final ArrayList<View> headers = new ArrayList<View>();
    /**
     * null when no adapter is set; addHeaderView and onMeasure check for that.
     */
    private HeaderAdapter wrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The header's width and height are copied into FrameLayout params for the view and
     * AbsListView params for the container, since the grid needs list layout params on its direct
     * children.
     */
    public void addHeaderView(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        FullWidthLayout container = new FullWidthLayout(getContext());
        if (lp != null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            container.setLayoutParams(new AbsListView.LayoutParams(lp.width, lp.height));
        }
        container.addView(v);
        headers.add(container);
        // Without this, a header added after setAdapter would not show until the data next
        // changed.
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper from its adapter, so the old adapter no longer drives this
        // grid.
        if (wrapper != null) {
            wrapper.setAdapter(null);
        }
        // A null adapter clears the wrapper too, so onMeasure and addHeaderView skip column
        // syncing.
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        wrapper = new HeaderAdapter(adapter);
        // Before the first measure getNumColumns can be AUTO_FIT (-1), which getColumns turns into
        // 1.
        wrapper.setNumColumns(getColumns());
        super.setAdapter(wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If measuring reveals a new column count, such as auto_fit settling on 3 columns, the
        // wrapper regroups header cells and the grid measures again.
        if (wrapper != null && wrapper.setNumColumns(getColumns())) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getColumns() {
        int n = getNumColumns();
        // Any value below 1 is treated as 1 column.
        return n > 0 ? n : 1;
    }

    /**
     * Header container that is laid out over the whole grid width, not one column.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // For example, a grid measured at 720 px with 16 px padding on each side gives the
            // header 688 px.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            // Before the grid has a measured width this is 0 or less, so the given spec is used as
            // is.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts each header at the start of a row, followed by invisible placeholders for the other
     * columns, then the wrapped adapter's items.
     */
    private class HeaderAdapter extends BaseAdapter {
        private ListAdapter adapter;
        private int numColumns = 1;
        /**
         * Forwards the wrapped adapter's change and invalidate events so the grid reacts to them.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            setAdapter(adapter);
        }

        /**
         * Moves the observer from the old adapter to the new one; null detaches it.
         */
        void setAdapter(ListAdapter adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(observer);
            }
            this.adapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        /**
         * Returns true when the count changed.
         */
        boolean setNumColumns(int n) {
            // Values below 1 or equal to the current count change nothing and cause no second
            // measure.
            if (n < 1 || n == numColumns) {
                return false;
            }
            numColumns = n;
            notifyDataSetChanged();
            return true;
        }

        private int headerCells() {
            // For example, 2 headers in a 3-column grid take 6 cells before the first item.
            return headers.size() * numColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // false because placeholder cells cannot be clicked.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            if (position < cells) {
                // Only the first cell of a header row is enabled: with 3 columns, position 3 is a
                // header and position 4 (4 % 3 = 1) is a placeholder.
                return position % numColumns == 0;
            }
            return adapter != null && adapter.isEnabled(position - cells);
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            if (position < cells) {
                // Header and placeholder cells have no data item.
                return null;
            }
            return adapter == null ? null : adapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            if (adapter != null && position >= cells) {
                return adapter.getItemId(position - cells);
            }
            // Header cells, or any position when no adapter is set, get id -1.
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // one extra type for the placeholders
            return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            // The first cell of a header row is left out of view recycling; the other cells share
            // the placeholder type.
            if (position < cells) {
                // header views are not recycled
                return position % numColumns == 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : getPlaceholderType();
            }
            // This branch assumes an adapter is set, which getCount ensures, since without one
            // there are no positions beyond the header cells.
            return adapter.getItemViewType(position - cells);
        }

        /**
         * The placeholder type is the first number after the wrapped adapter's types: with 2 types
         * it is 2, inside a total of 3.
         */
        private int getPlaceholderType() {
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position < cells) {
                // position / numColumns is the header row: with 2 columns, position 3 belongs to
                // header 1 and is its placeholder, since 3 % 2 = 1.
                View header = headers.get(position / numColumns);
                if (position % numColumns == 0) {
                    return header;
                }
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                // Placeholders take space but draw nothing; their minimum height follows the
                // header's current height, which is 0 until the header has been laid out.
                convertView.setVisibility(View.INVISIBLE);
                convertView.setMinimumHeight(header.getHeight());
                return convertView;
            }
            return adapter.getView(position - cells, convertView, parent);
        }
    }
}
