/*
 * Shows the current user's collected products in a swipe-menu list with a header that shows a
 * count. onCreateView builds the list and header, requests the collection list, then installs the
 * swipe-menu and item-click handlers. Results and menu actions go through helper objects that hold
 * this fragment. Both requests sign the current user's id with Signer and send that signature as
 * the only parameter through HttpRequests, with the result handler wrapped in a TaskCallback.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CollectionAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class FollowCommodityFragment extends BaseFragment {


    private SwipeMenuListView listView;
    TextView followNumView;
    CollectionAdapter adapter;
    View emptyView;

    private List<MyCollection> collections = new ArrayList<>();
    int userId;
    private TextView allTab;
    private TextView allNoTab;

    public FollowCommodityFragment(String userId) {
        try {
            // A string that is not a whole number, e.g. "abc", only prints the exception and
            // leaves userId at 0.
            this.userId = Integer.valueOf(userId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_collect2, null);
        initView(view);
        loadCollections();
        setupMenu();
        setupItemClick();
        return view;
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.ll_error_nothing);
        listView = (SwipeMenuListView) view.findViewById(R.id.lv);
        adapter = new CollectionAdapter();
        listView.setAdapter(adapter);

        View headerView = View.inflate(getContext(), R.layout.slayout_list_header, null);
        followNumView = (TextView) headerView.findViewById(R.id.tv_follow_num);
        Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wodeshifu_pricon);//得到图片
        Drawable drawable = new BitmapDrawable(getResources(), bt);//转换成drawable
        //注意，如果不setBounds()的话，则不会显示图片.
        drawable.setBounds(0, 0, bt.getWidth(), bt.getHeight());
        // Looks up the same id as followNumView, so the icon and the count text end up on one
        // TextView.
        TextView totalMoneyView = (TextView) headerView.findViewById(R.id.tv_follow_num);
        totalMoneyView.setCompoundDrawables(drawable, null, null, null);

        headerView.findViewById(R.id.ll_bg).setBackgroundColor(Color.rgb(82, 163, 207));
        // The header takes list position 0, so each list position is one ahead of its adapter
        // index.
        listView.addHeaderView(headerView);
        SwipeMenuListView.setIsonMeasure(false);

        allTab = (TextView) view.findViewById(R.id.tv_all);
        allNoTab = (TextView) view.findViewById(R.id.tv_all_no);
        allTab.setOnClickListener(this);
        allNoTab.setOnClickListener(this);
        allNoTab.setTextColor(getResources().getColor(R.color.h6f7271));

        // The header shows "0件" before any collections are loaded.
        followNumView.setText("0件");
    }

    private void setupMenu() {
        FollowMenuCreator creator = new FollowMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new FollowMenuClickListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new FollowItemClickListener(this));
    }


    /**
     * MyApplication.currentUser must be set, because its user id is read to build the signature.
     * The signature covers both the user id and collectionId.
     */
    void deleteCollection(String collectionId) {
        AjaxParams params = new AjaxParams();
        // Appending "" turns the numeric user id into the String the signer takes here.
        String secKeyStr = MyApplication.currentUser.getUser_id() + "";
        String md5 = Signer.sign(secKeyStr, collectionId);
        params.put("md5deleteCollection", md5);
        HttpRequests.get("http://api.example/ttt/UserCenterEvent/deleteCollection", params, new TaskCallback(new FollowDeleteCallback(this)));
    }


    /**
     * 加载关注点赞的商品列表
     */
    private void loadCollections() {
        AjaxParams params = new AjaxParams();
        // Unlike deleteCollection, only the user id is signed here.
        String md5 = Signer.sign(MyApplication.currentUser.getUser_id());
        params.put("md5getmyCollection", md5);
        HttpRequests.get("http://api.example/ttt/UserCenterEvent/getmyCollection", params, new TaskCallback(new FollowLoadCallback(this)));
    }

}
