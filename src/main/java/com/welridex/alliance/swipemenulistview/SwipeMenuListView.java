/*
 * A ListView whose rows reveal per-row button menus when swiped horizontally. setAdapter wraps the
 * caller's adapter so that each row becomes a SwipeMenuLayout with a menu from the creator. In
 * onInterceptTouchEvent, ACTION_DOWN records the start point and finds the touched row. A mostly
 * horizontal move beyond the touch slop then starts a swipe. onTouchEvent applies the drag offset
 * and settles the row on release. touchLayout, swiping and startOffset carry one gesture across
 * both methods, while openLayout carries the open row from one gesture to the next.
 */
package com.welridex.alliance.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 侧滑菜单列表: swiping a row to the left shows the buttons that the SwipeMenuCreator made for
 * it; tapping one reports the row's adapter position and the button index, then closes the row.
 * Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position, and index is the button's place in the menu's item
         * list.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * While true, every SwipeMenuListView measures to the full height of its rows (for use inside a
     * ScrollView).
     */
    private static boolean isOnMeasure = false;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * This is the distance in pixels a finger must move sideways before the move counts as a
     * swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * This is the row's scroll offset when the swipe began, so dragging an already open row
     * continues from where it was.
     */
    private int startOffset;
    private SwipeMenuLayout touchLayout;
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setIsonMeasure(boolean onMeasure) {
        // The flag is static, so it changes the measuring of every instance.
        isOnMeasure = onMeasure;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped. Callers that read the adapter back get the
        // wrapper, and getWrappedAdapter returns theirs.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * A menu button was tapped in the row at the given adapter position. Returns whether the row
     * closes.
     */
    protected boolean onMenuClick(View v, int position, SwipeMenu menu, int index) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
        // This always returns true, so the row closes after any button tap unless a subclass
        // overrides it.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isOnMeasure) {
            // This is the largest size that fits a MeasureSpec's size bits. AT_MOST with it lets
            // ListView measure the full height of all its rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchLayout = layoutAt(ev.getX(), ev.getY());
                // Touching another row, or no row at all, closes the open one. Touching the open
                // row leaves it open so it can be dragged shut.
                if (openLayout != null && openLayout != touchLayout) {
                    openLayout.close();
                    openLayout = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the row's child views, so later moves
                // reach onTouchEvent.
                if (!swiping && startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping) {
                    // A swipe can also start here when no child took the down event and the moves
                    // come straight to the list.
                    startSwipe(ev);
                }
                if (swiping) {
                    // For example, startOffset 0, downX 400 and x 300 give swipe(100). Dragging
                    // right of the start point clamps at 0.
                    touchLayout.swipe(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    touchLayout.settle();
                    // The row is remembered only if it settled open, so the next down elsewhere
                    // can close it.
                    openLayout = touchLayout.isOpen() ? touchLayout : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // For example, with a slop of 16: dx -30 and dy 10 start a swipe, dx 10 does not, and dx
        // -30 with dy 40 is left to the list as a vertical scroll.
        if (touchLayout == null || !touchLayout.hasMenu() || Math.abs(dx) <= touchSlop
                || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        swiping = true;
        startOffset = touchLayout.getOffset();
        if (getParent() != null) {
            // This keeps enclosing scrolling parents from taking over the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // the list itself neither scrolls nor clicks for this gesture
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // The cancel goes straight to ListView's handler, bypassing this class's onTouchEvent and
        // its swipe logic. The copy is recycled because obtain takes it from a shared pool.
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, so subtracting the first visible position
        // gives the child index.
        View child = getChildAt(position - getFirstVisiblePosition());
        // Headers, footers and any other non-menu views return null and cannot be swiped.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    /**
     * Wraps each row of the caller's adapter with its menu.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The inner content view is passed as convertView, so the caller's adapter can
                // reuse it.
                layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
                // A recycled row is closed so it does not appear open at its new position, and any
                // reference to it as the open row is dropped.
                layout.close();
                if (openLayout == layout) {
                    openLayout = null;
                }
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    // The creator runs once per new row, and recycled rows keep their menu.
                    // Without a creator the menu is empty and the row cannot be swiped.
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(SwipeMenuListView.this, adapter.getView(position, null, parent), menu);
            }
            layout.setPosition(position);
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its data-change notices reach the list
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so the ListView recycles rows by the caller's types and a
            // convertView holds content of the same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
