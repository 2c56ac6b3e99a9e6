/*
 * Lists the videos attached to one commodity, identified by the intent's "id" extra, under a
 * header that shows the intent's "img" blurred and its "name". loadVideos requests the current
 * page from HttpClieny with a VideoListCallBack holding this activity. showVideos replaces or
 * appends the list depending on loadingMore. A top refresh resets to page 1, and a bottom refresh
 * moves to the next page. The inner adapter renders each row and sends each row's edit and delete
 * requests, passing callbacks built on the adapter.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.VideoManageBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class VideoManageActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {
    private MySwipeRefresh refreshLayout;
    private View emptyView;
    private ListView listView;
    /**
     * Created with the activity, before any view exists; it is attached to the list in
     * initHeaderAndAdapter.
     */
    private VideoManageAdapter adapter = new VideoManageAdapter();
    /**
     * Page number sent with each request, starting at 1; a bottom refresh increments it and a top
     * refresh resets it.
     */
    private int page = 1;
    /**
     * Tells showVideos whether the next result is appended (true) or replaces the list (false);
     * cleared after every delivery.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_manage);
        findViews();
        initHeaderAndAdapter();
        bindListeners();
        // Order matters: views must be found before the header and adapter are attached, and
        // listeners bound, before the first page is requested.
        loadVideos();
    }

    private void loadVideos() {
        // page is read when the call is made, so the refresh handlers set it before calling this.
        HttpClieny.getInstance().getCommodityVideoList(getIntent().getStringExtra("id"), page,
                new VideoListCallBack(this));
    }

    void showVideos(List<VideoManageBean> videos) {
        // E.g. after a bottom refresh, page 2's items are appended below page 1's; after a top
        // refresh they replace the list.
        if (loadingMore) {
            adapter.addItems(videos);
        } else {
            adapter.setItems(videos);
        }
        // The empty view follows the adapter's count after merging, so an empty later page does
        // not show it while earlier rows remain.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        loadingMore = false;
    }

    private void initHeaderAndAdapter() {
        refreshLayout.setEnabled(false);
        View header = View.inflate(getApplicationContext(), R.layout.slayout_video_manage_head, null);
        // The header goes in before setAdapter, which older ListView versions require for header
        // views.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);

        ImageView headerImage = (ImageView) findViewById(R.id.iv_video_manage_head_img);
        ImageLoader.getInstance().displayBlurred(getIntent().getStringExtra("img"), headerImage);
        TextView nickNameText = (TextView) findViewById(R.id.tv_video_manage_head_name);
        nickNameText.setText(getIntent().getStringExtra("name"));
    }

    private void bindListeners() {
        // Passing this as both listeners compiles only because BaseActivity implements the
        // item-click and click listener interfaces.
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);

    }

    private void findViews() {
        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        emptyView = findViewById(R.id.ll_error_nothing);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
             finish();
        }else{
            // Any click other than the back icon opens the upload screen with a copy of this
            // screen's intent, so the id, img and name extras go along, and this screen stays
            // underneath.
            Intent clone = (Intent) getIntent().clone();
            clone.setClass(getApplicationContext(), UploadVideoActivity.class);
            startActivity(clone);
            //本界面不作关闭
        }

    }

    @Override
    public void onRefreshTop() {
        // A top refresh restarts at page 1 and replaces the current rows.
        loadingMore = false;
        page = 1;
        loadVideos();
    }

    @Override
    public void onRefreshDown() {
        // A bottom refresh asks for the following page and appends it; e.g. from page 1 it
        // requests page 2.
        loadingMore = true;
        page++;
        loadVideos();
    }

    class VideoManageAdapter extends BaseListAdapter<VideoManageBean> implements View.OnClickListener
    {
        final VideoManageActivity activity = VideoManageActivity.this;

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @SuppressWarnings("deprecation")
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoManageBean bean = getItemAt(position);
            ViewHolder holder;
            // View-holder recycling: a new row inflates the layout, finds its views and binds the
            // edit and delete listeners once, while a recycled row reuses the holder stored in its
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyApplication.getInstance(), R.layout.item_video_manage, null);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_video_manage_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_manage_name);
                holder.durationText = (TextView) convertView.findViewById(R.id.tv_video_manage_often);
                holder.playTimesText = (TextView) convertView.findViewById(R.id.tv_video_manage_play_times);
                holder.likeText = (TextView) convertView.findViewById(R.id.tv_video_manage_like);
                holder.commodityText = (TextView) convertView.findViewById(R.id.tv_video_manage_commodity);
                holder.descEdit = (EditText) convertView.findViewById(R.id.et_video_manage_desc);

                holder.deleteView = convertView.findViewById(R.id.tv_video_manage_delete);
                holder.stateText = (TextView) convertView.findViewById(R.id.tv_video_manage_state);
                View viewById = convertView.findViewById(R.id.tv_video_manage_edit);
                viewById.setOnClickListener(this);
                holder.showButton = (TextView) convertView.findViewById(R.id.tv_video_manage_show);
                holder.contentLayout = convertView.findViewById(R.id.ll);
                holder.deleteView.setOnClickListener(this);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageLoader.getInstance().displayBlurred(bean.getCover_image(), holder.coverImage);

            holder.nameText.setText(bean.getDesc());
            holder.durationText.setText("时常：" + bean.getDuration());
            holder.playTimesText.setText("浏览次数：" + bean.getView_count());
            holder.likeText.setText("喜欢：" + bean.getLove_count());
            holder.commodityText.setText("评论：" + bean.getComment_count());

            // Status "0" means awaiting review, so the show button is greyed out with no listener
            // and the content area is hidden; any other status is treated as published.
            if (bean.getStatus().equals("0")) {
                holder.stateText.setText("状态：待审核");
                holder.showButton.setBackgroundResource(R.drawable.button_bg2);
                // The listener is cleared explicitly because a recycled row may still carry the
                // published-state listener from an earlier item.
                holder.showButton.setOnClickListener(null);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.stateText.setText("状态：已发布");
                holder.showButton.setBackgroundResource(R.drawable.button_bg);
                holder.showButton.setOnClickListener(new OpenProductDetailsClickListener(this));
            }
            //编辑操作
            convertView.findViewById(R.id.tv_video_manage_edit).setTag(position);
            // Positions are written into the edit and delete tags on every bind, since recycled
            // rows change position; onClick reads them back.
            holder.deleteView.setTag(position);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Reads back the position stored in getView; the tag holds a boxed Integer that is
            // unboxed here.
            int position = (int) v.getTag();
            final VideoManageBean bean = getItemAt(position);
            switch (v.getId()) {
                case R.id.tv_video_manage_edit: {
                    //编辑操作：提交本行输入框里的新描述
                    String desc = ((EditText) ((View) v.getParent()).findViewById(R.id.et_video_manage_desc)).getText().toString();
                    HttpClieny.getInstance().editVideo(desc, bean.getVedio_id(), new VideoUpdateCallback(this));
                    break;
                }
                case R.id.tv_video_manage_delete:{
                    // The row position is handed to the callback together with the video id.
                    HttpClieny.getInstance().deleteCommidtyVideo(bean.getVedio_id(), new VideoOperationCallback(this, position));
                    break;
                }
            }

        }

        /**
         * Caches one row's child views so getView avoids repeated findViewById lookups.
         */
        class ViewHolder {
            ImageView coverImage;

            TextView nameText;
            TextView durationText;
            TextView playTimesText;
            TextView likeText;
            TextView commodityText;

            EditText descEdit;
            View deleteView;
            TextView stateText;
            TextView showButton;
            View contentLayout;
        }
    }
}
