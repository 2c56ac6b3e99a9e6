/*
 * Shows one user's profile. A header with the avatar, badges, age, signature and follow controls
 * sits above a list that switches between the user's topics and their videos. On create it builds
 * the header and takes the user id from the launching intent, or from the logged-in user if the
 * intent has none. It then sends the topic request and separate account, follow-status, info and
 * video requests through callback objects. The fields page, videoPage and loadMode are shared
 * paging state: refresh paths reset them to one and zero, and load-more paths advance the counter
 * of whichever list is showing before sending.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SpokesmanVideoAdapter2;
import com.welridex.alliance.adapter.SwitchingAdapter;
import com.welridex.alliance.adapter.TopicListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.view.TopView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Passed as this for clicks, item clicks and swipe refresh; onRefreshTop and onRefreshDown come
 * from MySwipeRefresh.OnFefreshListener, and the pull-to-refresh methods reach the same reset and
 * load-more paths.
 */
public class UserDetailActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

    private TopView topView;
    private ImageView headImage;
    private TextView nameText;
    private ImageView customerIcon;
    private ImageView memberIcon;
    private ImageView typeIcon;
    private ImageView sexIcon;
    TextView followNumText;
    private TextView birthdayText;
    private TextView videoText;
    private TextView commentText;
    private TextView addressText;
    TextView followText;
    private TextView signText;
    private TextView idText;
    private TextView guobiText;
    private View contentFrame;

    private View spokesmanIcon;//代言人标志  zhubo

    private ListView listView;
    TopicListAdapter headAdapter;
    /**
     * Set by showUserInfo and null until account data arrives, which is why the QR code and
     * video-tab clicks test it first.
     */
    private UserAccount userAccount;
    private TextView titleIdText;
    List<Topic> topics = new ArrayList<>();
    int page = 1;// 动态默认到第一页
    int loadMode = 0;// 数据加载模式（0：刷新模式，1：加载模式）
    MySwipeRefresh swipeRefresh;// 下拉刷新
    /**
     * Holds "0" only until initUser replaces it with the intent's userId extra or the logged-in
     * user's id, before any request is sent.
     */
    private String userId = "0";
    private LinearLayout attentionLayout;
    private LinearLayout chatLayout;
    ImageView followIcon;

    /**
     * Holds the topic adapter and the video adapter; the comment and video tabs choose between
     * them with setSelectedIndex.
     */
    private SwitchingAdapter mergeAdapter = new SwitchingAdapter();
    SpokesmanVideoAdapter2 productAdapter = new SpokesmanVideoAdapter2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);

        // initHeader runs first because initUser ends in loadData, which sends this screen's
        // requests after the list, adapters and header views exist.
        initExtras();
        initHeader();
        initUser();
    }

    private void initExtras() {
    }

    private void initHeader() {
        topView = (TopView) findViewById(R.id.tv_header_view);
        // The header is inflated on its own and handed to topView instead of being added as a
        // ListView header, so it takes no adapter position in onItemClick.
        View headView = View.inflate(getApplicationContext(), R.layout.view_user_detail_head, null);
        headImage = (ImageView) headView.findViewById(R.id.head);
        followIcon = (ImageView) headView.findViewById(R.id.iv_follow);
        customerIcon = (ImageView) headView.findViewById(R.id.iv_spokesman_ico2);
        memberIcon = (ImageView) headView.findViewById(R.id.iv_spokesman_icon1);
        typeIcon = (ImageView) headView.findViewById(R.id.iv_type);
        sexIcon = (ImageView) headView.findViewById(R.id.iv_sex);
        followNumText = (TextView) headView.findViewById(R.id.tv_follow_num);
        birthdayText = (TextView) headView.findViewById(R.id.tv_birthday);
        videoText = (TextView) headView.findViewById(R.id.tv_video);
        commentText = (TextView) headView.findViewById(R.id.tv_comment);
        videoText.setOnClickListener(this);
        commentText.setOnClickListener(this);
        followText = (TextView) headView.findViewById(R.id.follow);
        nameText = (TextView) headView.findViewById(R.id.tv_name);
        signText = (TextView) headView.findViewById(R.id.tv_sign);
        idText = (TextView) headView.findViewById(R.id.tv_id);
        guobiText = (TextView) headView.findViewById(R.id.tv_gb);
        addressText = (TextView) headView.findViewById(R.id.tv_qy);
        contentFrame = UserDetailActivity.this.findViewById(R.id.fl);
        spokesmanIcon = headView.findViewById(R.id.iv_spokesman_icon);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.erweima_tv).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv);
        // The divider is ten density-independent pixels, converted to device pixels.
        listView.setDividerHeight(UiHelper2.getInstance().dpToPx(10));
        OverScrollUtils.enableOverScroll(listView);
        topView.addHeadView(headView);

        headAdapter = new TopicListAdapter(UserDetailActivity.this);
        // The topic adapter is added first and the video adapter second; the comment tab selects
        // index 0 and the video tab index 1.
        mergeAdapter.addAdapter(headAdapter);
        mergeAdapter.addAdapter(productAdapter);
        listView.setAdapter(mergeAdapter);
        listView.setOnItemClickListener(this);

        attentionLayout = (LinearLayout) headView.findViewById(R.id.attention_ll);
        attentionLayout.setOnClickListener(this);
        chatLayout = (LinearLayout) headView.findViewById(R.id.chat_ll);
        chatLayout.setOnClickListener(this);

        swipeRefresh = (MySwipeRefresh) findViewById(R.id.srl_user_interest);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        swipeRefresh.setOnRefreshListener(UserDetailActivity.this);
    }

    private void initUser() {
        Bundle bundle = getIntent().getExtras();
        // An explicit userId extra shows that user; without one the screen falls back to the
        // logged-in user's own profile.
        if (bundle != null && bundle.containsKey("userId")) {
            userId = bundle.getString("userId");
        } else {
            userId = MyApplication.currentUser.getUser_id();
        }
        titleIdText = (TextView) findViewById(R.id.tv_title_id);
        // The layout with id ll is hidden when nobody is logged in or when the profile shown is
        // the current user's own.
        if (MyApplication.currentUser == null ||
                userId.equals(MyApplication.currentUser.getUser_id())) {
            findViewById(R.id.ll).setVisibility(View.GONE);
        }
        // When the viewed user is the logged-in user's up_line, the title gets a fixed label in
        // place of the default.
        if (MyApplication.currentUser != null && MyApplication.currentUser.getUp_line().equals(userId)) {
            titleIdText.setText("我的师傅");
        }

        loadData();
    }

    /**
     * Sends the first topic page, then the account, follow, info and video requests, all for the
     * current userId.
     */
    private void loadData() {
        send();
        fetchUserData();
    }

    /**
     * Copies a fetched account into the header views and keeps it in userAccount for the later
     * click checks.
     */
    void showUserInfo(UserAccount u) {
        this.userAccount = u;
        ImageLoader.getInstance().displayWithPlaceholder(u.getHead_url(), headImage, R.drawable.ic_head_sex1);
        ImageLoader.getInstance().display(u.getCategory_name(), typeIcon);
        String merchant = u.getMy_customer_id();
        // This first pass shows the customer badge for a non-empty id other than "0", but the
        // iscustomer check at the end runs later and sets the final visibility.
        if (merchant != null && ! merchant.equals("") && ! merchant.equals(null) && ! merchant.equals("0")) {
            customerIcon.setVisibility(View.VISIBLE);
        } else {
            customerIcon.setVisibility(View.GONE);
        }
        nameText.setText(u.getNick_name());
        // Gender "0" picks one icon; any other value, null included, picks the other.
        if ("0".equals(u.getGender())) {
            sexIcon.setImageResource(R.drawable.icon_sexy_nv);
        } else {
            sexIcon.setImageResource(R.drawable.icon_sexy_nan);
        }

        // Only an exactly empty signature shows the placeholder text in red; a null value takes
        // the else branch.
        if ("".equals(u.getPersonal_sign())) {
            signText.setText("暂无个性签名");
            signText.setTextColor(getResources().getColor(R.color.order_red));
        } else {
            signText.setText(  u.getPersonal_sign() );
            signText.setTextColor(getResources().getColor(R.color.black));
        }
        idText.setText(u.getUser_id());
        // Concatenating with an empty string passes a CharSequence; the int alone would call the
        // setText overload that reads it as a string resource id.
        guobiText.setText("" + u.getGuobiInt());
        addressText.setText(u.getAddressname());
        if (u.getBirthday() != null && ! u.getBirthday().equals("")) {
            birthdayText.setTextColor(Color.WHITE);
            // Only the part before the first dash is used, as a year. Age is the current year in
            // GMT+8 minus that year, ignoring month and day, so a year part 30 below the current
            // year shows 30 on any day. A first part that is not a number makes Integer.valueOf
            // throw.
            String[] birthdays = u.getBirthday().split("-");
            Time t = new Time("GMT+8");
            t.setToNow(); // 取得系统时间
            int year = t.year;
            birthdayText.setText(year - Integer.valueOf(birthdays[0]) + "岁");
        } else {
            birthdayText.setTextColor(Color.RED);
            birthdayText.setText("年龄保密");
        }

        // Any value except "0", null included, shows the spokesman badge; the same rule decides
        // the member and customer badges below.
        if ("0".equals(u.getZhubo())) {// 非代言人
            spokesmanIcon.setVisibility(View.GONE);
        } else {
            spokesmanIcon.setVisibility(View.VISIBLE);
        }

        if ("0".equals(u.getHuiyuan())) {
            memberIcon.setVisibility(View.GONE);
        } else {
            memberIcon.setVisibility(View.VISIBLE);
        }

        if ("0".equals(u.getIscustomer())) {
            customerIcon.setVisibility(View.GONE);
        } else {
            customerIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends three separate requests, each with its own callback holding this activity, then asks
     * for the current video page.
     */
    private void fetchUserData() {
        HttpClieny.getInstance().getUserAccount( userId, new UserAccountCallback(UserDetailActivity.this));
        HttpClieny.getInstance().isfollowUser( userId, new FollowStatusCallback(this) );
        HttpClieny.getInstance().getMyInfo(userId, new MyInfoCallback(UserDetailActivity.this));

        loadLiveVideo();
    }

    /**
     * Page counter for the video list, kept apart from page so each tab pages on its own.
     */
    int videoPage = 1;
    public void loadLiveVideo() {
        HttpClieny.getInstance().getLiveUserVideo(userId, videoPage, new LiveVideoCallback(UserDetailActivity.this));
    }

    private void send() {
        AjaxParams params = new AjaxParams();
        // The signed value is built from userId and the current page, so callers set page before
        // calling send; the only parameter sent is that signed value.
        params.put("md5getPersonTopicList", Signer.sign(userId, page + ""));
        HttpRequests.get("http://app.example/ttt/VideoEvent/getPersonTopicList", params, new ResponseCallback(new UserTopicListCallback(UserDetailActivity.this)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // View type 0 marks a topic row, and the row's position indexes topics directly. Any
        // exception, such as a position past the end of topics, is swallowed, so the click does
        // nothing.
        if (mergeAdapter.getItemViewType(position) == 0) {
            try {
                Topic item = topics.get(position);
                launchIntent.setClass(this, TopicInfoActivity2.class);
                launchIntent.putExtra("item", item);
                startActivity(launchIntent);
            } catch (Exception e) {
            }
        } else {
            // Other rows are products, opened with the product id found at that adapter position.
            launchIntent.setClass(getApplicationContext(), ProductListDetailsActivity.class);
            launchIntent.putExtra("id", productAdapter.getItemAt(position).getProduct_id());
            startActivity(launchIntent);
        }
    }

    /**
     * Goes back to page one in refresh mode and reloads only the topic list.
     */
    private void resetAndLoad() {
        page = 1;// 动态默认到第一页
        loadMode = 0;// 刷新模式
        send();
    }

    private void loadMore() {
		// The type of position 0 tells which list is showing: type 0 means topics, so page
		// advances; otherwise videoPage does. For example, with videoPage at 2 a pull asks for
		// video page 3.
		if (mergeAdapter.getItemViewType(0) == 0) {
		    page++;
		    loadMode = 1;// 加载模式
		    send();
        } else {
            videoPage++;
            loadMode = 1;
            loadLiveVideo();
        }
    }

    /**
     * Pull-to-refresh callbacks reuse the same reset and load-more paths as the swipe listener.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        resetAndLoad();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMore();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_right:
                // Shares the viewed user's id as plain text through any app that handles
                // ACTION_SEND.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, userId);
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case R.id.erweima_tv:
                // The QR code screen needs a loaded account with a non-empty code image; otherwise
                // a toast is shown and nothing opens.
                if (userAccount == null || userAccount.getCode_image() == null || userAccount.getCode_image().equals("")) {
                    ToastHelper.showToastView(UserDetailActivity.this, "数据异常");
                    return;
                }
                launchIntent.setClass(getApplicationContext(), UserInfoTwoCodeActivity.class);
                launchIntent.putExtra("userId", userId);
                launchIntent.putExtra("codeImg", userAccount.getCode_image());
                launchIntent.putExtra("merchant", userAccount.getMy_customer_id());
                startActivity(launchIntent);
                break;

            case R.id.tv_comment:
                // Selects the topic list and swaps the highlight colors between the two tab
                // labels.
                mergeAdapter.setSelectedIndex(0);
                commentText.setTextColor(getResources().getColor(R.color.green10));
                videoText.setTextColor(getResources().getColor(R.color.spokesman_other));
                break;
            case R.id.attention_ll:
                // Whether to follow or unfollow is read from the button's current label text, so
                // whatever updates followText must keep it matching the real follow state.
                if (followText.getText().toString().equals("关注")) {
                    HttpClieny.getInstance().followUser(userId,
                            new FollowCallback(UserDetailActivity.this));
                } else {
                    HttpClieny.getInstance().cancelFollowUser(userId,
                            new CancelFollowCallback(UserDetailActivity.this));//取消关注
                }
                break;
            case R.id.chat_ll:
                // Chat needs a logged-in user and a different user id; the nickname shown in the
                // header is passed as user_name.
                if (MyApplication.currentUser == null) {
                    ToastHelper.showAnyThread(UserDetailActivity.this, "请先登录！");
                } else if (userId.equals(MyApplication.currentUser.getUser_id())){
                    ToastHelper.showAnyThread(UserDetailActivity.this, "不能和自己聊天！");
                } else {
                    // 跳到聊天界面
                    launchIntent.setClass(getApplicationContext(), MessageDetailsActivity.class);
                    launchIntent.putExtra("user_id", userId);
                    launchIntent.putExtra("user_name", nameText.getText().toString());
                    startActivity(launchIntent);
                }
                break;
            case R.id.tv_video:
                // The video tab opens only after the account has loaded, and only for a spokesman,
                // meaning zhubo is not "0".
                if (userAccount == null) {
                    ToastHelper.showAnyThread(UserDetailActivity.this, "正在加载数据。。。");
                } else if( "0".equals(userAccount.getZhubo())) {
                    ToastHelper.showAnyThread(UserDetailActivity.this, "不是代言人");
                } else {
                    mergeAdapter.setSelectedIndex(1);
                    videoText.setTextColor(getResources().getColor(R.color.green10));
                    commentText.setTextColor(getResources().getColor(R.color.spokesman_other));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        // page and videoPage go back to 1 first, so loadData sends page one of the topics and videos
        // and reloads the user data; resetAndLoad then sends the page-one topic request again.
        page = 1;
        videoPage = 1;
        loadMode = 0;
        loadData();
        resetAndLoad();
    }

    /**
     * Swipe-up load-more shares loadMore with the pull-to-refresh path, so it advances whichever
     * list is showing.
     */
    @Override
    public void onRefreshDown() {
        loadMore();
    }

}
