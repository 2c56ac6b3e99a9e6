/*
 * Shows a live room's comments page by page, with a follow button for the room's anchor.
 * onCreateView reads the room and anchor ids back from the arguments. It then loads the first
 * comment page through HttpClient1, with LiveCommentCallback handling the reply, and asks for the
 * follow state when a user is logged in. showComments replaces the list for page 1 and appends for
 * later pages. A click on the follow icon sends a follow or an unfollow request, depending on
 * followed.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.LiveCommentAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * 直播间评论：评论列表（下拉刷新、上拉加载更多）和关注主播按钮。
 */
public class LiveCommentFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private String roomId;
    private String anchorId;
    private int page = 1;

    MySwipeRefresh refreshLayout;
    View waitView;
    View emptyView;
    ImageView followIcon;
    /**
     * followed starts false, so a click that comes before the follow state is known sends a follow
     * request.
     */
    boolean followed = false;
    LiveCommentAdapter adapter = new LiveCommentAdapter();

    /**
     * 系统重建时用，房间和主播从 arguments 取回。
     */
    public LiveCommentFragment() {
    }

    /**
     * The ids also go into the arguments, because onCreateView reads them only from there.
     */
    public LiveCommentFragment(String roomId, String anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("anchorId", anchorId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This overwrites the fields with the argument values each time the view is created.
        roomId = getArguments().getString("roomId");
        anchorId = getArguments().getString("anchorId");
        View view = inflater.inflate(R.layout.fragment_live_comment, null);
        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.msr);
        refreshLayout.setOnRefreshListener(this);
        waitView = view.findViewById(R.id.pb_wait);
        emptyView = view.findViewById(R.id.ll_error_nothing);
        followIcon = (ImageView) view.findViewById(R.id.iv_follow);
        followIcon.setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        loadComments();
        if (MyApplication.currentUser != null) {
            // The follow state is requested only for a logged-in user. Otherwise followed stays
            // false.
            HttpClieny.getInstance().isfollowUser(anchorId, new LiveFollowStateCallback(this));
        }
        return view;
    }

    private void loadComments() {
        HttpClient1.getInstance().getLiveCommentList(page, roomId, new LiveCommentCallback(this));
    }

    /**
     * 第一页替换列表，之后的页追加在后面。
     */
    final void showComments(List<LiveCommentBean> comments) {
        // The page field decides between replace and append. For example, after two pull-ups page
        // is 3, so ten new comments are added after the existing rows. On page 1 the list is
        // replaced even by a null result, while a null result on a later page changes nothing.
        if (page == 1) {
            adapter.setItems(comments);
        } else if (comments != null) {
            adapter.addItems(comments);
        }
        // The empty view is shown whenever the adapter ends up with no rows.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 评论发送成功后重新载入第一页，新评论随之显示。
     */
    public void sendComment(String msg) {
        // The list is reloaded from page 1 so the newest comments show. msg itself is not used
        // here.
        page = 1;
        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_follow:
                if (MyApplication.currentUser == null) {
                    // A logged-out click opens the login screen and sends no follow request.
                    startLogin(getActivity(), false);
                    break;
                }
                if (followed) {
                    HttpClieny.getInstance().cancelFollowUser(anchorId, new LiveUnfollowCallback(this));
                } else {
                    HttpClieny.getInstance().followUser(anchorId, new LiveFollowCallback(this));
                }
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadComments();
    }

    @Override
    public void onRefreshDown() {
        page++;
        loadComments();
    }
}
