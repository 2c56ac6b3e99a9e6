/*
 * Shows a paged list of live rooms for one topic, taken from the LiveFruimModel passed as the
 * "live_model" extra, under a header image. loadRoomList requests a page with pageIndex, and
 * LiveFruimCallback returns the result to showLiveRooms, which turns each LiveBean into a Topic
 * for the shared LiveTopicAdapter. The refresh callbacks set pageIndex and loadingMore before each
 * request, and those two fields decide whether results replace or extend the list. Tapping a row
 * opens LiveRoomActivity with that row's LiveBean.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.fragment.CommunityListFragment;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播广场
 *
 */

public class LiveFruimActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

    MySwipeRefresh refreshLayout;
    ListView listView;
    View emptyView;
    RelativeLayout waitLayout;
    private ImageView waitImage;
    /**
     * Reuses the community list's live-topic adapter, so rooms are shaped as Topic objects.
     */
    private CommunityListFragment.LiveTopicAdapter adapter = new CommunityListFragment.LiveTopicAdapter();

    /**
     * 1-based page number sent with each request; a top refresh resets it and a bottom refresh
     * adds one.
     */
    private int pageIndex = 1;
    /**
     * true while the request in flight is a next-page load; showLiveRooms uses it to append
     * instead of replace.
     */
    private boolean loadingMore;

    private LiveFruimModel liveModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_fruim);
        initViews();

        // Listeners are attached after initViews because they need refreshLayout and listView to
        // be assigned.
        bindListeners();

        loadRoomList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initViews() {

        waitLayout = (RelativeLayout) findViewById(R.id.iv_wait_real);
        waitImage =(ImageView)findViewById(R.id.iv_wait);

        // Title and header read liveModel without a null check, so the activity needs the
        // "live_model" extra.
        liveModel=(LiveFruimModel)getIntent().getSerializableExtra("live_model");
        ImageView finish = (ImageView) findViewById(R.id.btn_left);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(liveModel.getTitle());
        finish.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.gv_find_live);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        emptyView = findViewById(R.id.ll_error_nothing);

        OverScrollUtils.enableOverScroll(listView);

        MyImageView header = new MyImageView(LiveFruimActivity.this);
        header.setRatio(0.75F);
        header.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayWithSize(liveModel.getImgUrl(), header,R.drawable.img_dyr_list_moren);
        // The header takes list position 0, which onItemClick offsets by one.
        listView.addHeaderView(header);


        listView.setAdapter(adapter);
        // The refresh layout starts hidden.
        refreshLayout.setVisibility(View.GONE);
    }

    private void loadRoomList() {
        if(liveModel != null){
            HttpClient1.getInstance().getLiveFruimRoomList(pageIndex, liveModel.getTopicId(), new LiveFruimCallback(this));
        }
    }

    /**
     * A null list shows the empty view only on a first-page load; during a next-page load the rows
     * already shown stay.
     */
    void showLiveRooms(List<LiveBean> liveList) {
        if (liveList == null) {
            if (!loadingMore) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            List<Topic>items = new ArrayList<Topic>();
            for (int i = 0; i < liveList.size(); i++) {
                Topic topic = new Topic();
                topic.setType(true);
                LiveBean liveBean = liveList.get(i);
                // Each try block is separate, so missing user info does not stop the room fields
                // being filled, and the reverse.
                try{
                topic.setHead_url(liveBean.getUserInfo().getHeadUrl());
                topic.setNick_name(liveBean.getUserInfo().getNickName());
                topic.setUser_id(liveBean.getUserInfo().getUserId());
                topic.setGender(liveBean.getUserInfo().getGender());
                }catch(Exception e){
                    e.printStackTrace();
                }
                try{
                topic.setCreate_time(liveBean.getLiveroom().getStartTime());
                topic.setContent(liveBean.getLiveroom().getLiveIntroduce());
                topic.setLive_img(liveBean.getLiveroom().getLiveImgUrl());
                topic.setLive_mun(liveBean.getLiveroom().getJoinedUserCount());
                topic.setIsLiveing(liveBean.getLiveroom().isOpening());
                }catch(Exception e){
                    e.printStackTrace();
                }
              // Keeps the original bean so onItemClick can get it back from the adapter.
              topic.setObject(liveBean);
              items.add(topic);

            }
            if (loadingMore) {
                adapter.addItems(items);
            } else {
                adapter.setItems(items);
            }
            // Cleared after a page is applied, so the next load replaces the list unless
            // onRefreshDown sets it again.
            loadingMore = false;
        }
    }

    @Override
    public void onRefreshTop() {
        loadingMore = false;
        pageIndex = 1;
        loadRoomList();
    }

    @Override
    public void onRefreshDown() {
        loadingMore = true;
        pageIndex++;
        loadRoomList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try
        {
            // 第一行是列表头
            LiveBean live = (LiveBean) adapter.getItemAt(position-1).getObject();
            if (live.getLiveroom() != null) {
                // Reuses the activity's intent field and opens a room only when the bean has live
                // room data.
                intent.setClass(this, LiveRoomActivity.class);
                intent.putExtra("live_room", live);
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
