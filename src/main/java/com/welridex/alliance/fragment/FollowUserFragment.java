/*
 * Lists either the users being followed or the user's fans, chosen by the type given to the
 * constructor, in a pull-to-refresh list. A header shows a count passed in from outside. Loads are
 * paged through HttpClieny, each list type with its own callback holding this fragment. Tapping a
 * row opens UserDetailActivity, after allowing for the header's extra position.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.adapter.FollowUserAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

@SuppressLint("ValidFragment")
public class FollowUserFragment extends BaseFragment
        implements MySwipeRefresh.OnFefreshListener {


    ListView listView;
    MySwipeRefresh swipeRefresh;
    View emptyView;
    FollowUserAdapter adapter = new FollowUserAdapter();
    private String count;
    private TextView followNumView;
    private int listType = 0;
    int page = 1;

    public FollowUserFragment(String count, int type) {
        this.listType = type;
        // Shown as given in the header with "人" added, e.g. "12" becomes "12人".
        this.count = count;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slayout_srv_list_view, null);

        // initView has to run first, because initHeader and bindListeners use the list and refresh
        // views it looks up.
        initView(rootView);
        initHeader();
        bindListeners();
        swipeRefresh.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(10));
        swipeRefresh.setRefreshing(true);
        loadUsers();
        return rootView;
    }

    private void initHeader() {
        listView.setAdapter(adapter);

        View headerView = View.inflate(getContext(), R.layout.slayout_list_header, null);
        followNumView = (TextView) headerView.findViewById(R.id.tv_follow_num);
        followNumView.setText(count + "人");
        listView.addHeaderView(headerView);
    }

    private void initView(View view) {
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        listView = (ListView) view.findViewById(R.id.list_view);
        int padding = UiHelper2.getInstance().dpToPx(1);
        listView.setDividerHeight(padding);
        listView.setVisibility(View.GONE);
        emptyView = (View) view.findViewById(R.id.ll_error_nothing);
    }

    private void bindListeners() {

        swipeRefresh.setOnRefreshListener(this);

        listView.setOnItemClickListener(this);
    }

    @Override
    public void onRefreshTop() {
        // A top pull starts again from the first page.
        page = 1;
        loadUsers();
    }

    @Override
    public void onRefreshDown() {
        // Each bottom pull moves one page on, e.g. 1 → 2 → 3.
        page++;
        loadUsers();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position != 0) {
            intent.setClass(getContext(), UserDetailActivity.class);
            // Subtracting one turns the list position into an adapter index, so position 3 is item
            // 2.
            intent.putExtra("userId", adapter.getItemAt(position - 1).getUser_id());
            startActivity(intent);
        }
    }

    public void loadUsers() {
        // Type 0 asks for the followed-users list with FollowUserListCallback. Any other type asks
        // for the fans list with FollowUserPageCallback. Both use the current page.
        if (listType == 0) {
            HttpClieny.getInstance().getFollowUserList(page, new FollowUserListCallback(this));
        } else {
            HttpClieny.getInstance().getMyFansList(page, new FollowUserPageCallback(this));
        }
    }
}
