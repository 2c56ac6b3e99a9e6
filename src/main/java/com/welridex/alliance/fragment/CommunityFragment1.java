/*
 * Shows one community's topic list under a header that holds the community's name, description,
 * image and a short list of pinned topics. onCreateView wires the views and then starts two loads.
 * The pinned topics fill the header adapter. The main topics come either from the forum list by
 * page and type, or, when the host activity's type extra is 0, from a nearby query that first
 * waits for one location fix. Each successful main-list response ends in reloadCache, which stops
 * the progress indicators, removes stored rows for topics the server returned and, on page 1, puts
 * this user's stored topics for the forum at the top. Pull-down goes back to page 1 and replaces
 * the list; pull-up moves to the next page and appends.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.adapter.NearbyTopicAdapter;
import com.welridex.alliance.adapter.TopTopicAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.NetHelper;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.entity.TopicSub;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子这边的话题的listview
 */
@SuppressLint("ValidFragment")
public class CommunityFragment1 extends BaseFragment implements BDLocationListener, MySwipeRefresh.OnFefreshListener{

    /**
     * Must be non-null when the loads in onCreateView run, since loadTopNotice, loadTopics and
     * reloadCache read its forum id without a check; only initAdapter tests for null.
     */
    private CommunitList community;

    private ListView listView;

    private MySwipeRefresh refreshLayout;

    private View errorView;

    private View waitView;

    /**
     * Main list adapter, filled by updateTopics from server results and by reloadCache, which
     * inserts stored topics at the top.
     */
    private BaseListAdapter<Topic> topicAdapter;

    /**
     * 1-based page for the next request: onRefreshTop resets it to 1 and onRefreshDown increments
     * it. reloadCache merges stored topics only when it is 1.
     */
    private int page = 1;

    /**
     * Passed unchanged to the forum list request as its type argument.
     */
    private int type=0;

    /**
     * True while appending a later page. On an empty response, false shows the error view and true
     * leaves the current rows alone. An empty first page also sets it to true, so a second empty
     * reply changes nothing.
     */
    private boolean loadingMore;

    //圈子头部
    private TextView titleView,descView;
    private ImageView headImage;
    NoScrollListView headListView;
    TopTopicAdapter headAdapter;
    /**
     * Backing list handed to the header adapter; loadTopNotice replaces its items through
     * setItems.
     */
    List<TopicSub> headTopics = new ArrayList<>();


    /**
     * The arguments come through the constructor rather than a Bundle, which is why the
     * ValidFragment lint check is suppressed on the class.
     */
    public CommunityFragment1(int type,CommunitList model){
        this.type=type;
        community=model;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.slayout_srv_list_view, null);
        // Order matters here. initViews finds the list before initHeader adds its header. The
        // header's text views must exist before initAdapter fills them. Both adapters must exist
        // before the loads whose callbacks use them.
        initViews(root);
        initHeader();
        initListeners();
        initAdapter();
        loadTopNotice();
        loadTopics();

        return root;
    }

    private void initViews(View root) {
        refreshLayout = (MySwipeRefresh) root.findViewById(R.id.msr);
        listView = (ListView) root.findViewById(R.id.list_view);
        errorView = root.findViewById(R.id.ll_error_nothing);
        waitView = root.findViewById(R.id.iv_wait);
        // Rows are separated by a band in the background color, 5 dp converted to pixels.
        listView.setDivider(new ColorDrawable(getResources().
                getColor(R.color.bg)));
        listView.setDividerHeight(UiHelper2.getInstance().
                dpToPx(5));
    }

    private void initHeader() {
        View view = View.inflate(getActivity(),R.layout.view_community_head,null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_des);
        headImage = (ImageView) view.findViewById(R.id.iv_head);
        headListView = (NoScrollListView) view.findViewById(R.id.lv);
        headAdapter = new TopTopicAdapter(getActivity(), headTopics);
        // Added before the list gets its adapter in initAdapter. The header cannot be selected and
        // takes list position 0, which is why onItemClick subtracts one.
        listView.addHeaderView(view,null,false);
        headListView.setAdapter(headAdapter);
        headListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions come from the header's own list, so no offset is needed. The topic id
                // is narrowed to int and sent as a string "id" extra.
                TopicSub mtopic = (TopicSub) headAdapter.getItem(position);
                int cur = (int) mtopic.getTopic_id();
                intent.setClass(getActivity(),TopicInfoActivity2.class);
                intent.putExtra("id",""+cur);
                startActivity(intent);
            }
        });
    }


    //定位
    private LocationClient locationClient;
    private void initLocation(){
        // Set up for a high-accuracy fix in gcj02 coordinates with address data. The result
        // arrives in onReceiveLocation, which stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);//高精度定位模式
        option.setCoorType("gcj02");//返回的定位结果坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setScanSpan(0);//定位请求间隔
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(this);
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }


    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        topicAdapter = new NearbyTopicAdapter();
        listView.setAdapter(topicAdapter);

        if(community!=null){
            titleView.setText(community.getName());
            descView.setText(community.getDes());
            if(!TextUtils.isEmpty(community.getImage()))
                ImageLoader.getInstance().display(community.getImage(),headImage);
        }
    }


    private void loadTopNotice() {
        HttpClieny.getInstance().getTopicTopIcnotice(""+community.getForum_id(),
        new NetHelper.SubCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // The pinned topics for this forum replace the header list on success.
                headAdapter.setItems((List<TopicSub>) data);
                headAdapter.notifyDataSetChanged();

            }
        });
    }

    private void loadTopics(){
        waitView.setVisibility(View.VISIBLE);
        // The mode comes from the host activity's intent, not from the type field. 0 selects
        // nearby topics; any other value, or a missing extra (default 100), selects the forum
        // list.
        int tag = getActivity().getIntent().getIntExtra("type", 100);
        if(tag==0){
            // Both coordinates at zero means there is no fix yet. Location is requested first and
            // onReceiveLocation continues with loadNearbyTopics; later refreshes reuse the stored
            // fix.
            if(longitude==0&&latitude==0){
                initLocation();
            }else {
                loadNearbyTopics();
            }
        }else{
            HttpClieny.getInstance().getBbsList(community.getForum_id(),
            page, type, new NetHelper.TopicCallback() {
                @Override
                public void onSuccess(String msg, Object data) {
                    // Example: page 1 with 10 topics shows the list, hides the error view and
                    // replaces the rows; page 3 with no topics keeps the current rows because
                    // loadingMore is true.
                    List<Topic> lists = (List<Topic>) data;
                    if (data != null && lists.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        updateTopics(lists);
                    } else if (!loadingMore) {
                        listView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        loadingMore = true;
                    }

                    // Runs on every success callback, empty or not, so the spinner and wait view
                    // are cleared either way.
                    reloadCache();
                }
            });
        }

    }

    /**
     * Last location fix; both at zero is the unset state that loadTopics checks.
     */
    double longitude,latitude;
    public void loadNearbyTopics(){
        HttpClieny.getInstance().getTopicNearBy(longitude, latitude,
                page,community.getForum_id(), new NetHelper.TopicCallbackAlt() {
                    @Override
                    public void onSuccess(String msg, List<Topic> data) {
                        List<Topic> lists = (List<Topic>) data;
                        if (data != null && lists.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                            updateTopics(lists);
                        } else if (!loadingMore) {
                            listView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            loadingMore = true;
                        }
                        reloadCache();
                    }
                });
    }


    /**
     * Finishes a load: it hides the progress indicators, then brings the local topic table in line
     * with what the adapter now holds.
     */
    final void reloadCache() {
        refreshLayout.setRefreshing(false);
        waitView.setVisibility(View.GONE);
        //清除原来存储的那些已经同步的话题
        int count = topicAdapter.getCount();
        SQLiteDatabase db = MyApplication.appService.getReadableDatabase();
        // For each row that came from the server rather than from storage, any stored row with the
        // same topic id is deleted, so the stored copy is not shown again once the server returns
        // the topic.
        for (int i = 0; i < count; i++) {
            Topic item = topicAdapter.getItemAt(i);
            if (!item.isCache()) {
                String sql = "Delete from topic where topic_id=?";
                db.execSQL(sql, new Object[]{item.getTopic_id()});
            }
        }
        db.close();
        // Stored topics are merged only on the first page, so paging further does not insert them
        // a second time.
        if (page == 1) {
            //加载缓存的话题
            SQLiteDatabase db1 = MyApplication.appService.getWritableDatabase();
            // Rows are limited to this forum and the current user; with no signed-in user the id
            // "-1" is used in the query.
            Cursor cursor = db1.rawQuery("select * from topic where " +
                            "(form_id=?) and (user_id=?)",
                    new String[]{String.valueOf(community.getForum_id()),
                            MyApplication.currentUser == null ? "-1"
                            : String.valueOf(MyApplication.currentUser.getUser_id())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int contentIndex = cursor.getColumnIndex("content");
                int imageIndex = cursor.getColumnIndex("img");
                int idIndex = cursor.getColumnIndex("topic_id");
                Topic topic = new Topic();
                topic.setContent(cursor.getString(contentIndex));
                topic.setImage_url(cursor.getString(imageIndex));
                // The single img column feeds both the image URL and the big-image field.
                topic.setBigimgs(cursor.getString(imageIndex));
                topic.setTopic_id(cursor.getString(idIndex));
                topic.setForum_id(community.getForum_id());
                // Marked as cached so the next reloadCache pass skips it when deleting stored
                // rows.
                topic.setCache(true);
                // The query only returns the current user's rows, so author name and avatar come
                // from the signed-in user when there is one.
                if (MyApplication.currentUser != null) {
                    topic.setNick_name(MyApplication.currentUser.getNick_name());
                    topic.setHead_url(MyApplication.currentUser.getHead_url());
                }
                // Each row is inserted at index 0, so stored topics end up above the server topics
                // in reverse cursor order. Rows A then B end up as B, A, followed by the server
                // list.
                topicAdapter.insertItem(topic, 0);
                cursor.moveToNext();
            }
            cursor.close();
            db1.close();
        }
    }

    void updateTopics(List<Topic> lists) {
        // Appends when paging up and replaces on the first load or a pull-down refresh.
        if (loadingMore) {
            topicAdapter.addItems(lists);
        } else {
            topicAdapter.setItems(lists);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Minus one skips the header row. The whole topic goes to the detail screen, and the
        // avatar and name views are paired with matching transition names for a shared-element
        // animation.
        Topic topic = topicAdapter.getItemAt(position - 1);
        ActivityOptionsCompat compat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(getActivity(),
                        Pair.create(view.findViewById(R.id.iv_head), "iv_head"),
                        Pair.create(view.findViewById(R.id.tv_name), "tv_name")

                );
        intent.setClass(getActivity(), TopicInfoActivity2.class);
        intent.putExtra("item", topic);
        startActivity(intent, compat.toBundle());
    }

    @Override
    public void onRefreshTop() {
        // Both fields are reset before loadTopics, so the response replaces the list and the
        // stored topics are merged again.
        page = 1;
        loadingMore = false;
        loadTopics();
    }

    @Override
    public void onRefreshDown() {
        // Requests the next page for appending; an empty reply leaves the list unchanged.
        page++;
        loadingMore = true;
        loadTopics();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation.hasAddr()){

        }
        // Stores the fix and stops the client so that only this one fix is used, then loads nearby
        // topics with it.
        longitude = bdLocation.getLongitude();
        latitude = bdLocation.getLatitude();
        locationClient.stop();
        loadNearbyTopics();
    }
}
