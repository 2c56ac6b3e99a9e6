/*
 * Lists team members for the type given to the constructor, in one or two tabs. Type 1 shows a
 * single list from getUserPrenticeList. Type 2 shows a tabbed customer view: the left tab
 * (currentTab 5) loads getCustPrenticeList, and the right tab (6) loads getCustDiscipleList the
 * first time it is opened while empty. Type 4 requests getCustDiscipleList with the left tab's
 * page. Each tab has its own adapter, page and refresh layout, while the shared loadingMore flag,
 * set by the last pull, tells showData whether to append or replace in the current tab's adapter.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.adapter.TeamMemberAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * Suppresses the Android lint check that flags fragments whose constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class UserSonFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private ListView sonList;
    /**
     * Package-private, like emptyView and both adapters, so callbacks in this package that are
     * built with this fragment can reach it.
     */
    MySwipeRefresh sonRefresh;

    private MySwipeRefresh sunziRefresh;
    private ListView sunziList;
    private TextView sonText;
    private TextView titleText;
    View emptyView;

    /**
     * 5 means the left tab and 6 the right tab. The fragment starts on the left, and the refresh,
     * showData and empty-state code all branch on whether the value is 6.
     */
    private int currentTab = 5;

    TeamMemberAdapter sonAdapter = new TeamMemberAdapter();
    TeamMemberAdapter sunziAdapter = new TeamMemberAdapter();

    /**
     * Page of the left tab's list: pull-down resets it to 1 and pull-up raises it.
     */
    private int sonPage = 1;
    /**
     * Page of the right tab's list, kept separately so switching tabs does not disturb the left
     * tab's paging.
     */
    private int sunziPage = 1;
    /**
     * Shared by both tabs; it holds whatever the last pull in the then-current tab set.
     */
    private boolean loadingMore;
    /**
     * Values 1, 2 and 4 each pick a request in loadSonData; any other value sends none.
     */
    private int type;

    private String title;

    private LinearLayout tabLayout;

    private TextView leftTab;

    private TextView rightTab;

    private FrameLayout sonFrame;

    private FrameLayout sunziFrame;

    private TextView contentText;

    /**
     * Static forwarder that hands a result list to showData on the given fragment.
     */
    static void access$5800(UserSonFragment fragment, List list) {
        fragment.showData(list);
    }

    public UserSonFragment(int type, String title)
    {
        this.type = type;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_son_fragment,null);
        initViews(view);
        sonRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
        sunziRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
        sonRefresh.setRefreshing(true);
        // The right spinner also starts although only loadSonData runs here; updateEmptyState
        // stops both spinners.
        sunziRefresh.setRefreshing(true);
        loadSonData();
        bindListeners();
        return view;
    }

    private void bindListeners()
    {
        sonRefresh.setOnRefreshListener(this);
        sunziRefresh.setOnRefreshListener(this);
    }

    private void initViews(View view) {
        sonList = (ListView) view.findViewById(R.id.lv_user_son_list_view);
        sunziList = (ListView) view.findViewById(R.id.lv_user_sunzi_list_view);
        // The fragment itself handles item clicks for both lists, and onItemClick tells them apart
        // by the parent argument.
        sonList.setOnItemClickListener(this);
        sunziList.setOnItemClickListener(this);
        sonText = (TextView) view.findViewById(R.id.tv_user_son);
        titleText = (TextView) view.findViewById(R.id.tv_user_son_title);
        contentText = (TextView) view.findViewById(R.id.tv_user_son_content);
        emptyView = view.findViewById(R.id.ll_error_nothing);
        sonRefresh = (MySwipeRefresh) view.findViewById(R.id.msr_son);
        sonRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        sonList.setAdapter(sonAdapter);
        sunziRefresh = (MySwipeRefresh) view.findViewById(R.id.msr_sunzi);
        sunziRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        sunziList.setAdapter(sunziAdapter);
        sonText.setText(title);
        sonFrame = (FrameLayout) view.findViewById(R.id.framelayout_son);
        sunziFrame = (FrameLayout) view.findViewById(R.id.framelayout_sunzi);
        tabLayout= (LinearLayout) view.findViewById(R.id.user_cust_tab);
        leftTab = (TextView) view.findViewById(R.id.user_cust_tab_left);
        leftTab.setOnClickListener(this);
        rightTab = (TextView) view.findViewById(R.id.user_cust_tab_right);
        rightTab.setOnClickListener(this);
        // This start state matches switchTab(5): the left tab is green and only its frame is
        // visible.
        leftTab.setTextColor(getResources().getColor(R.color.green));
        rightTab.setTextColor(getResources().getColor(R.color.black));
        sonFrame.setVisibility(View.VISIBLE);
        sunziFrame.setVisibility(View.GONE);

    }

    /**
     * 按类型加载列表数据
     */

    private void loadSonData() {
        // Type 1 loads the user list without tabs, type 2 the customer list with tabs, type 4 the
        // disciple list paged by sonPage; other types send no request.
        switch (type)
        {
            case 1:
              tabLayout.setVisibility(View.GONE);
              titleText.setText(getString(R.string.son_normal_title));
              contentText.setText(getString(R.string.son_normal_content));
              HttpClieny.getInstance().getUserPrenticeList(sonPage,new UserSonListCallback(this));
                break;
            case 2:
              String my_customer_id = MyApplication.currentUser.getMy_customer_id();
              // Null, empty and "0" all count as having no customer id. The tabs are left as they
              // were, and only the left spinner is stopped, without a request.
              if (my_customer_id == null || my_customer_id.equals("") || my_customer_id.equals(null) ||my_customer_id.equals("0")){
                titleText.setText(getString(R.string.son_cust_no));
                contentText.setText("");
                  sonRefresh.setRefreshing(false);
              }else {

                  tabLayout.setVisibility(View.VISIBLE);
                  titleText.setText(getString(R.string.son_cust_title));
                  contentText.setText(getString(R.string.son_cust_content));
                  HttpClieny.getInstance().getCustPrenticeList(sonPage,new UserSonRefreshCallback(this));
              }
                break;
            // Type 4 does not set the tab row's visibility or the title texts; it only sends the
            // request.
            case 4:
                HttpClieny.getInstance().getCustDiscipleList(sonPage,new UserSonLoadMoreCallback(this));
        }

    }


    /**
     * Stops both spinners and shows the empty view only when the current tab's adapter is empty.
     * For example, the right tab with 0 rows shows it, and the left tab with 3 rows hides it.
     */
    final void updateEmptyState()
    {
        sunziRefresh.setRefreshing(false);
        sonRefresh.setRefreshing(false);
        if (currentTab == 6)
        {
            if (sunziAdapter.getCount() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }else {
            if (sonAdapter.getCount() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    void showData(List<OfflineBean> list)
    {
        // A null list leaves both adapters as they were.
        if (list != null)
        {
            if (currentTab == 6)
            {
                if (loadingMore)
                {
                    sunziAdapter.addItems(list);
                }else {
                    sunziAdapter.setItems(list);
                }
            }else {
                if (loadingMore)
                {
                    sonAdapter.addItems(list);
                }else {
                    sonAdapter.setItems(list);
                }
            }
        }
    }

    @Override
    public void onRefreshTop() {

        // Only the current tab's page goes back to 1; the other tab's page keeps its value.
        if (currentTab == 6)
        {
            sunziPage =1;
            loadingMore= false;
            loadSunziData();
        }else {
            sonPage =1;
            loadingMore= false;
            loadSonData();
        }

    }

    @Override
    public void onRefreshDown() {
        // Pull-up is ignored while the empty view is showing, so an empty tab never asks for a
        // further page.
        if (!emptyView.isShown()) {
            if (currentTab == 6) {
                sunziPage++;
                loadingMore = true;
                loadSunziData();
            } else {
                sonPage++;
                loadingMore = true;
                loadSonData();
            }
        }

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The left tab switches to 5 and the right tab to 6; any other clicked id is left to
        // BaseFragment's handling above.
        if (v.getId() == R.id.user_cust_tab_left)
        {
            switchTab(5);
        }else if (v.getId() == R.id.user_cust_tab_right)
        {
            switchTab(6);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OfflineBean bean;
        // The adapter is chosen by which list was tapped, and the position is used directly with
        // no header offset.
        if (parent == sonList)
        {
            bean = sonAdapter.getItemAt(position);
        }else {
            bean = sunziAdapter.getItemAt(position);
        }
        // Reuses the inherited intent, so extras added earlier with other keys remain on it.
        intent.setClass(getContext(), UserDetailActivity.class);
        intent.putExtra("userId",bean.getUser_id());
        startActivity(intent);
    }

    /**
     * 加载孙子数据
     */

    private void loadSunziData()
    {
        // Same endpoint as type 4 in loadSonData, but paged by sunziPage, for the right tab.
        HttpClieny.getInstance().getCustDiscipleList(sunziPage, new UserSonDataCallback(this));
    }
    /**
     * 切换
     */

    private void switchTab(int tab)
    {
        // Any value other than 5 is treated as the right tab, 6.
        if (tab == 5)
        {
            currentTab = tab;
           leftTab.setTextColor(getResources().getColor(R.color.green));
           rightTab.setTextColor(getResources().getColor(R.color.black));
            sonFrame.setVisibility(View.VISIBLE);
            sunziFrame.setVisibility(View.GONE);
            // The left tab's empty view follows its row count, but switching to it never sends a
            // request.
            if (sonAdapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }

        }else {
                currentTab = 6;
            rightTab.setTextColor(getResources().getColor(R.color.green));
            leftTab.setTextColor(getResources().getColor(R.color.black));
            sunziFrame.setVisibility(View.VISIBLE);
            sonFrame.setVisibility(View.GONE);
            // The right tab loads only while its adapter is empty, so switching back and forth
            // does not fetch again; newer data comes from pull-down.
            if (sunziAdapter.getCount() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
                loadSunziData();
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
