/*
 * Shows one forum community: a header with its name, description, image and a pinned-topic list,
 * above a list of topics. community must be set before the view is created; bindCommunityInfo then
 * fills the header and starts both requests, and with no community the screen stays empty. send
 * requests a page of topics for CommunityTopicCallback and loadTopNotice the pinned ones for
 * CommunityTopicSubCallback. removeApprovedTopics compares fetched topics with those saved locally
 * for the forum and user, deleting the published ones and putting the rest at the top of topics.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.adapter.NearbyTopicAdapter;
import com.welridex.alliance.adapter.TopTopicAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.entity.TopicSub;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

@SuppressLint("ValidFragment")
public class CommunityFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_info, null);
        bindViews(view);
        bindCommunityInfo();
        return view;
    }

    private ListView listView;
    NearbyTopicAdapter adapter;
    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        refreshLayout = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        adapter = new NearbyTopicAdapter();
        // The header is added before the adapter is set, which older ListView versions require.
        initHeader();
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        scrollTopButton = (ImageView) rootView.findViewById(R.id.iv_scroll_top);
        // Clicks on the button reach onClick, which scrolls the list back to its first row.
        scrollTopButton.setOnClickListener(this);
        scrollTopButton.setVisibility(View.GONE);
    }

    TopTopicAdapter headerAdapter;
    NoScrollListView subListView;
    private TextView titleText, descText;
    private ImageView headImage;

    private void initHeader() {
        View headerView = View.inflate(getActivity(), R.layout.view_community_head, null);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        descText = (TextView) headerView.findViewById(R.id.tv_des);
        headImage = (ImageView) headerView.findViewById(R.id.iv_head);
        subListView = (NoScrollListView)headerView.findViewById(R.id.lv);
        headerAdapter = new TopTopicAdapter(getActivity(), topicSubs);
        // Added as not selectable, but it still takes list position 0, which onItemClick
        // subtracts.
        listView.addHeaderView(headerView,null,false);
        subListView.setAdapter(headerAdapter);
        subListView.setOnItemClickListener(new CommunityItemClickListener(this));
    }
    CommunitList community;
    private void bindCommunityInfo(){
        if (community != null){
            titleText.setText(community.getName());
            descText.setText(community.getDes());
            if (!TextUtils.isEmpty(community.getImage())){
                ImageLoader.getInstance().display(community.getImage(), headImage);
            }
            send();
            loadTopNotice();
        }
    }

    MySwipeRefresh refreshLayout;

    private ImageView scrollTopButton;

    List<Topic> topics = new ArrayList<Topic>();
    List<TopicSub> topicSubs = new ArrayList<TopicSub>();

    /**
     * Fixed at 0 in this class and sent with every topic request.
     */
    private int filterType = 0;
    int page = 1;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position -= 1;
        Topic topic;
        // Position 1, the first row under the header, maps to topics.get(0); this assumes topics
        // holds the rows in the order shown.
        topic = topics.get(position);
        intent.setClass(getActivity(), TopicInfoActivity2.class);
        intent.putExtra("item",topic);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top:
                listView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    
    private void send(){
        HttpClieny.getInstance().getBbsList(community.getForum_id(), page,filterType, new CommunityTopicCallback(this));
    }
    /**
     * 移除已在审核中的帖子
     */
    protected void removeApprovedTopics(List<Topic> list){
        // 查询出所有的本地帖子 数据
        String forum_id = community.getForum_id();
        FinalDb db = MyApplication.getDb();
        // With no logged-in user the local rows are looked up under user id "0".
        String userId = "0";
        if (MyApplication.currentUser != null) {
            userId = MyApplication.currentUser.getUser_id();
        }
        // Both values go through quoteSqlValue because they sit inside double-quoted literals of
        // the where clause.
        List<Topic> localList = db.findAllByWhere(Topic.class," forum_id=\""+quoteSqlValue(forum_id)+"\" and user_id=\""+quoteSqlValue(userId)+"\"");
        if(localList!=null && localList.size()>0){
            // 循环已在审核中的帖子
            for(int i=0; i<localList.size(); i++){
                Topic localTopic = localList.get(i);
                for(int j=0; j<list.size(); j++){
                    Topic newTopic = list.get(j);
                    // A local topic whose id is in the fetched list is deleted from the database;
                    // the nested loops compare every local topic with every fetched one.
                    if(localTopic.getTopic_id().equals(newTopic.getTopic_id())){
                        LogUtil.log(tag, "审核通过的帖子：" + newTopic.getTopic_id());
                        db.deleteById(Topic.class, newTopic.getTopic_id());// 删除本地缓存
                    }
                }
            }

            // The second query returns only the local topics not found in the fetched list.
            List<Topic> localList2 = db.findAllByWhere(Topic.class," forum_id=\""+quoteSqlValue(forum_id)+"\" and user_id=\""+quoteSqlValue(userId)+"\"");
            if(localList2!=null && localList2.size()>0){
                // 审核未通过的帖子
                for(int i=0; i<localList2.size(); i++){
                    LogUtil.log(tag, "审核不通过的帖子：" + localList2.get(i).getTopic_id());
                    // Inserting at index i keeps the database order at the top, e.g. local topics
                    // A and B turn [X, Y] into [A, B, X, Y]; they go into the topics field, not
                    // into list.
                    topics.add(i, localList2.get(i));// 添加到列表上面
                }
            }
        }
    }

    // doubles embedded quotes so a value cannot end the quoted SQL literal
    private static String quoteSqlValue(String value) {
        // A null value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("\"", "\"\"");
    }

    private void loadTopNotice() {
        HttpClieny.getInstance().getTopicTopIcnotice(community.getForum_id() + "", new CommunityTopicSubCallback(this));
    }
    /**
     * A refresh starts again from page 1 and reloads the pinned topics too; loadingMore records 0
     * for a refresh and 1 for a next page.
     */
    @Override public void onRefreshTop() {
        page = 1;
        loadingMore = 0;
        send();
        loadTopNotice();
    }
    int loadingMore = 0;
    /**
     * Loading more only fetches topics; the pinned list is left as it is.
     */
    @Override public void onRefreshDown() {
        page++;
        loadingMore = 1;
        send();
    }
}
