/*
 * Shows a ranked list of top entries for the type held in liveTopType, fetched page by page
 * through HttpClieny with a LiveTopCallback that returns results to showList. A pull from the top
 * reloads page 1 and replaces the rows. A pull from the bottom asks for the next page and appends
 * it, unless the error view is showing. Each row shows its rank number over a background that
 * marks the first three places.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LiveTopBean;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

@SuppressLint("ValidFragment")
public class LiveTopFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private ListView listView;
    private String liveTopType;
    int page = 1;
    /**
     * onRefreshDown sets this flag and showList clears it after every delivery, so only the
     * response to a bottom pull is appended.
     */
    boolean loadingMore;
    private TopListAdapter adapter = new TopListAdapter();
    MySwipeRefresh swipeRefresh;
    View headView;
    View errorView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initViews(view);
        setListeners();
        loadList();
        return view;
    }

    private void setListeners() {
        swipeRefresh.setOnRefreshListener(this);
    }

    private void initViews(View view) {
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        listView = (ListView) view.findViewById(R.id.list_view);
        errorView = view.findViewById(R.id.ll_error_nothing);
        headView = View.inflate(MyApplication.getInstance(), R.layout.slayout_live_top_head, null);
        // The header is added hidden; header views sit outside the adapter, so adapter positions
        // still start at 0 for the first ranked entry.
        headView.setVisibility(View.GONE);

        listView.addHeaderView(headView);
        listView.setAdapter(adapter);

    }


    public void loadList() {
        HttpClieny.getInstance().getLiveTopList(liveTopType, page, new LiveTopCallback(LiveTopFragment.this));
    }

    public void showList(List<LiveTopBean> beans) {
        if (loadingMore) {
            adapter.addItems(beans);
        } else {
            adapter.setItems(beans);
        }

        loadingMore = false;
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadingMore = false;
        loadList();
    }

    @Override
    public void onRefreshDown() {
        // While the error view is visible, bottom pulls neither advance page nor send a request.
        if (!errorView.isShown()) {
            loadingMore = true;
            page++;
            loadList();
        }
    }

    class TopListAdapter extends BaseListAdapter<LiveTopBean> {


        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows read their data through getItemAt
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LiveTopBean item = getItemAt(position);
            // The holder is built and cached only for a newly inflated row; recycled rows reuse
            // the holder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(getContext2(), R.layout.item_gifts_list, null);
                ViewHolder holder = new ViewHolder();
                holder.iconView = (TextView) convertView.findViewById(R.id.iv_gifts_list_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_gifts_list_name);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_gifts_list_desc);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();


            // Positions 0, 1 and 2 each get their own background, and every later rank shares a
            // fourth.
            switch (position) {

                case 0:
                    holder.iconView.setBackgroundResource(R.drawable.top012x);
                    break;
                case 1:
                    holder.iconView.setBackgroundResource(R.drawable.top022x);
                    break;

                case 2:
                    holder.iconView.setBackgroundResource(R.drawable.top032x);
                    break;
                default:
                    holder.iconView.setBackgroundResource(R.drawable.top042x);
                    break;
            }


            // The rank shown is position plus one; for example, position 0 shows "1".
            holder.iconView.setText("" + (position + 1));
            holder.nameView.setText(item.getNickname());
            holder.descView.setText(item.getMoney());

            return convertView;
        }


        class ViewHolder {
            TextView iconView;
            TextView nameView;
            TextView descView;
        }
    }
}
