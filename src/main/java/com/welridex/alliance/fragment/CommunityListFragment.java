/*
 * Builds the community home screen: a topic list whose header holds an ad carousel, a row of
 * community entries and three live previews, with an end-of-list footer below the rows. The root
 * view is created once and reused. The community and topic requests run only while no communities
 * are loaded, using the host MainActivity's city, or a location lookup first when it has none. Ads
 * are requested each time the view is created and on pull-down refresh, and pull-up loading is
 * turned off. Taps lead to topic details, a community page, a live page, topic publishing or a web
 * page, depending on what was tapped.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.CommunityActivity;
import com.welridex.alliance.activity.LiveFruimActivity;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.PublishTopicActivity2;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LocationHelper;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.CarouselViewPager;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.view.MyVideoView;
import com.welridex.alliance.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页：广告轮播、直播入口和话题列表
 */
@SuppressLint("ValidFragment")
public class CommunityListFragment extends BaseFragment implements CarouselViewPager.CallBack,
        MySwipeRefresh.OnFefreshListener {

    CarouselViewPager carousel;

    LinearLayout bbsLayout;


    /**
     * Communities for the header row. onClick indexes it by a clicked view's Integer tag, and
     * while it is empty onCreateView starts the loads.
     */
    List<CommunitList> communities = new ArrayList<>();


    private View rootView;


    private HorizontalScrollView scrollView;

    private ListView listView;

    MySwipeRefresh refreshLayout;

    private View toastView;

    private TextView toastText;

    /**
     * Created in the constructor; maps the three live preview ids to entries of lives.
     */
    private LiveClickListener liveClickListener;
    /**
     * Live entries; LiveClickListener reads indexes 0 to 2.
     */
    private List<LiveFruimModel> lives;
    private MyImageView liveImage1;
    private MyImageView liveImage2;
    private MyImageView liveImage3;
    private View fabButton;

    public CommunityListFragment() {
        this.liveClickListener = new LiveClickListener();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is kept in a field, so a later onCreateView returns the same views instead
        // of inflating and wiring them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community, null);
            toastView = View.inflate(getActivity(), R.layout.toast_view, null);
            toastText = (TextView) toastView.findViewById(R.id.tv_name);
            initViews(rootView);
        }
        // The loads run only while nothing is loaded. With no city in MainActivity a location
        // lookup goes first, otherwise the city is sent directly. The cast requires the host to be
        // MainActivity.
        if (communities == null || communities.size() == 0) {
            if (((MainActivity) getActivity()).getmCity() == null) {
                initLocation();
            } else {
                send(((MainActivity) getActivity()).getmCity());
            }
        }
        // Ads are requested on every view creation, even when the root view is reused.
        loadAds();
        return rootView;
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        OverScrollUtils.enableOverScroll(listView);

        //设置listview脚部
        TextView footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER_HORIZONTAL |
                Gravity.CENTER_VERTICAL);
        footerView.setTextColor(getResources().getColor(R.color.spokesman_desc));
        footerView.setText("已经到底部了");
        footerView.setMinimumHeight(UiHelper2.getInstance().dpToPx(45));
        listView.addFooterView(footerView);
        refreshLayout = (MySwipeRefresh) rootView.findViewById(R.id.community_srl);
        refreshLayout.setOnRefreshListener(this);
        // Pull-up is disabled, which matches the empty onRefreshDown.
        refreshLayout.setCanDown(false);
        adapter = new LiveTopicAdapter();
        // The header is added inside initHeader before setAdapter, since older platform versions
        // need header views added before the adapter is set.
        initHeader();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        fabButton = rootView.findViewById(R.id.fab_action_button);
        // The floating button goes to this fragment's onClick, which tells it apart by id.
        fabButton.setOnClickListener(this);
    }

    private void initHeader() {
        View view = View.inflate(getActivity(), R.layout.view_community_head2, null);
        carousel = (CarouselViewPager) view.findViewById(R.id.cv_main_head);
        LinearLayout.LayoutParams para = (LinearLayout.
                LayoutParams) carousel.getLayoutParams();
        /**图片高度为屏幕宽度的3/4*/
        para.height = ScreenUtils.getScreenWidth(getActivity()) * 3 / 4;
        // Example: a screen 1080 px wide gives a 1080 x 810 carousel.
        para.width = ScreenUtils.getScreenWidth(getActivity());
        bbsLayout = (LinearLayout) view.findViewById(R.id.ll_bbs);

        View liveLayout = view.findViewById(R.id.ll_live);

        liveImage1 = (MyImageView) view.findViewById(R.id.iv_live_1);
        liveImage2 = (MyImageView) view.findViewById(R.id.iv_live_2);
        liveImage3 = (MyImageView) view.findViewById(R.id.iv_live_3);
        liveImage1.setRatio(0.75f);
        liveImage2.setRatio(0.75f);
        liveImage3.setRatio(0.75f);

        View liveMore = view.findViewById(R.id.tv_live_more);//查看更多
        liveMore.setOnClickListener(new LiveButtonClickListener(this));

        scrollView = (HorizontalScrollView) view.findViewById(R.id.nsv);

        // Unless a refresh is running or loaded is set, touching the horizontal strip asks the
        // refresh layout not to intercept. Sideways drags then scroll the strip instead of
        // starting a pull-down. Returning false leaves the event to the strip itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshing || loaded) {
                    return false;
                }
                if (refreshLayout != null)
                    refreshLayout.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Same guard for the carousel. Here interception is blocked on ACTION_DOWN and allowed
        // again on ACTION_UP, so a vertical pull works again once the finger lifts.
        carousel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshing || loaded) {
                    return false;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (refreshLayout != null)
                            refreshLayout.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (refreshLayout != null)
                            refreshLayout.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // Added as a selectable header, so topic rows start at list position 1.
        listView.addHeaderView(view);


    }


    LiveTopicAdapter adapter;

    @Override
    public void onClick(View v) {
        // The floating button is matched by id. Any other view that reaches this method is treated
        // as a community entry and must carry an Integer tag indexing communities.
        switch (v.getId()) {
            case R.id.fab_action_button:
                //发布话题按钮
                if (MyApplication.currentUser == null) {
                    // Signed-out users get the login prompt instead of the publish screen.
                    showLogin(getContext(), false);
                } else {
                    intent.setClass(getContext(), PublishTopicActivity2.class);
                    startActivity(intent);
                }
                break;

            default:
                CommunitList model = communities.get((Integer) v.getTag());
                intent.putExtra("item", model);
                // The same tag index is sent both as type and as index, along with the community
                // model itself.
                intent.putExtra("type", (Integer) v.getTag());
                intent.putExtra("index", (Integer) v.getTag());
                intent.setClass(getActivity(), CommunityActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Minus one skips the header. Any exception raised while reading the row or starting the
        // activity is dropped, so a failed tap does nothing.
        try {
            //查看话题详情
            Topic item = adapter.getItemAt(position - 1);
            intent.setClass(getContext(), TopicInfoActivity2.class);
            intent.putExtra("id", item.getTopic_id());
            startActivity(intent);
        } catch (Exception ex) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Maps each live preview id to its fixed entry in lives; clicks on any other id leave model
     * null and open nothing.
     */
    class LiveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LiveFruimModel model = null;
            switch (view.getId()) {
                case R.id.iv_live_1:
                    model = lives.get(0);
                    break;
                case R.id.iv_live_2:
                    model = lives.get(1);
                    break;
                case R.id.iv_live_3:
                    model = lives.get(2);
                    break;
            }
            if (model != null) {
                intent.setClass(getContext(), LiveFruimActivity.class);
                intent.putExtra("live_model", model);
                startActivity(intent);
            }
        }
    }


    /**
     * Both start false. While either is true, the touch listeners in initHeader stop blocking the
     * refresh layout. onRefreshTop sets refreshing.
     */
    private boolean refreshing = false, loaded = false;


    /**
     * Static, so it holds no reference to the fragment. Rows inflate against the current top
     * activity, and the click listeners receive the adapter and the row's topic.
     */
    public static class LiveTopicAdapter extends BaseListAdapter<Topic> {

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Holder pattern: a new row inflates the layout once and keeps its child views in the
            // tag, and a recycled row reuses them. Because of this, the visibility and text of
            // each view are set explicitly on every bind below.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(AppActivityManager.getInstance().getTopActivity(),
                        R.layout.item_community_live_topic, null);
                holder.content = (TextView) view.findViewById(R.id.tv_content);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                holder.location = (TextView) view.findViewById(R.id.tv_loca);
                holder.num = (TextView) view.findViewById(R.id.tv_num);
                holder.title = (TextView) view.findViewById(R.id.tv_title);
                holder.mainLayout = (LinearLayout) view.findViewById(R.id.ly_main);
                holder.videoView = (MyVideoView) view.findViewById(R.id.vv_topic_video);
                holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
                holder.sexImage = (ImageView) view.findViewById(R.id.iv_sex);
                holder.gridView = (NoScrollGridView) view.findViewById(R.id.gv);
                holder.liveImage = (MyImageView) view.
                        findViewById(R.id.iv_item_community_live_img);
                // Live cover ratio 0.5625, which is 9/16.
                holder.liveImage.setRatio(0.5625f);
                holder.liveLayout = view.findViewById(R.id.fl_item_community_live);
                holder.liveCount = (TextView) view.findViewById(R.id.tv_live_mun);
                holder.liveState = (TextView) view.findViewById(R.id.tv_is_liveing);
                holder.liveContent = view.findViewById(R.id.ll_live_content);
                holder.playIcon = view.findViewById(R.id.iv_live_play);
                holder.zanText = (TextView) view.findViewById(R.id.tv_zan);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The image count label is hidden on every bind, even though its text is set below.
            holder.num.setVisibility(View.GONE);

            Topic topic = getItemAt(i);
            holder.title.setText(topic.getTitle());
            holder.content.setText(topic.getContent());
            holder.time.setText(topic.getCreate_time());
            // A distance of exactly zero shows a fixed place name instead of a number; any other
            // value is divided by 1000 and shown with "km".
            holder.location.setText(topic.getDistance() == 0.0f ? "火星" : topic.getDistance() / 1000 + "km");
            if (topic.getImageArray().length > 0)
                holder.num.setText("共" + topic.getImageArray().length + "张");
            else
                holder.num.setText("");

            // Topics flagged "1" as anonymous show a fixed label instead of the author's name.
            if (topic.getIs_anonymous().equals("1")) {
                holder.name.setText("匿名");
            } else {
                holder.name.setText(topic.getNick_name());
            }

            if (!TextUtils.isEmpty(topic.getHead_url())) {
                ImageLoader.getInstance().displayWithPlaceholder(topic.getHead_url(),
                        holder.headImage, R.drawable.ic_head_sex1);
            }
            // Gender "0" picks the woman icon; any other value, including null, picks the man
            // icon.
            if (topic != null && topic.getGender() != null && topic.getGender().equals("0")) {
                holder.sexImage.setImageResource(R.
                        drawable.info01_content_sex_woman);
            } else {
                holder.sexImage.setImageResource(R.
                        drawable.info01_content_sex_man);
            }

            // The grid is measured with unspecified specs to read its width, then hidden; no
            // branch below shows it again.
            holder.gridView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            int width = holder.gridView.getMeasuredWidth();
            holder.gridView.setVisibility(View.GONE);
            // Live topic: the like label goes INVISIBLE rather than GONE so it keeps its space,
            // and the live frame shows the cover, the live or replay state, and the viewer count.
            if (topic.isType()) {
                holder.gridView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.zanText.setVisibility(View.INVISIBLE);

                holder.liveLayout.setVisibility(View.VISIBLE);
                holder.liveState.setVisibility(View.VISIBLE);
                holder.liveContent.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.liveImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayWithSize(topic.getLive_img(),
                        holder.liveImage, R.drawable.img_dyr_list_moren);
                holder.liveState.setText(topic.getIsLiveing() ? "直播中 | " : "录播中 | ");
                holder.liveCount.setText(" " + topic.getLive_mun() + "人");

            } else {
                // A non-live topic with a non-empty video URL shows the video player instead of
                // images.
                if (topic.getVedio_url() != null && !topic.getVedio_url().equals("")) {
                    holder.gridView.setVisibility(View.GONE);
                    holder.liveLayout.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.videoView.setVideoUrl(topic.getVedio_url());
                    holder.videoView.setVideoImg(topic.getVedio_cover());
                } else {
                    // Otherwise the live frame serves as an image frame. Its live-only overlays
                    // are hidden and the first image is shown, or the image itself is hidden when
                    // there are none.
                    holder.liveLayout.setVisibility(View.VISIBLE);
                    holder.liveImage.setVisibility(View.VISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    holder.liveState.setVisibility(View.GONE);
                    holder.liveContent.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                    //有图片则显示第一张，否则隐藏
                    String[] images = topic.getImageArray();
                    if (images.length > 0) {
                        ImageLoader.getInstance().displayWithSize(images[0],
                                holder.liveImage, R.drawable.img_dyr_list_moren);
                    } else {
                        holder.liveImage.setVisibility(View.GONE);
                    }
                }
                holder.zanText.setVisibility(View.VISIBLE);
                holder.zanText.setText(topic.getGoodnum() + "个赞");

                Drawable moreDrawable1 = null;
                if (topic.isGood()) {
                    moreDrawable1 = MyApplication.getInstance().getResources().
                            getDrawable(R.drawable.icon_sq_dianzan_on);
                } else {
                    moreDrawable1 = MyApplication.getInstance().getResources().
                            getDrawable(R.drawable.icon_sq_dianzan_off);
                }

                // setCompoundDrawables draws with the drawable's own bounds, so these are set to
                // its minimum size first; with empty bounds the icon would not show.
                moreDrawable1.setBounds(0, 0,
                        moreDrawable1.getMinimumWidth(), moreDrawable1.getMinimumHeight());
                holder.zanText.setCompoundDrawables(moreDrawable1, null, null,
                        null);
                holder.zanText.setCompoundDrawablePadding(
                        UiHelper2.getInstance().dpToPx(10));
                holder.zanText.setTag(topic);
                // A new listener is made on each bind so the click always refers to this row's
                // topic, even after the view is recycled; the avatar listener below works the same
                // way.
                holder.zanText.setOnClickListener(new TopicLikeClickListener(this,topic));
            }

            //设置头像点击事件
            holder.headImage.setOnClickListener(new TopicAuthorClickListener(this,topic));

            return view;
        }

        class ViewHolder {
            MyVideoView videoView;
            TextView name;
            TextView time;
            TextView location;
            TextView num;
            TextView title;
            TextView content;
            ImageView headImage;
            ImageView sexImage;
            LinearLayout mainLayout;
            NoScrollGridView gridView;
            MyImageView liveImage;
            View liveLayout;
            TextView liveCount;
            TextView liveState;
            View liveContent;
            View playIcon;
            TextView zanText;
        }
    }

    @Override
    public void onRefreshTop() {
        // Marks a refresh so the header touch listeners stop blocking the refresh layout, then
        // reloads communities, topics and ads using MainActivity's city.
        refreshing = true;
        send(((MainActivity) getActivity()).getmCity());
        loadAds();
    }

    @Override
    public void onRefreshDown() {
    }

    final void send(String city) {
        // Shows the spinner, then sends the community request for the city and the topic request;
        // each callback is given this fragment.
        refreshLayout.setRefreshing(true);
        HttpClieny.getInstance().
                getCommunitList(city, new CommunityBbsCallback(this));
        HttpClieny.getInstance().
                getCommunitTopicList(new CommunityListTopicCallback(this));
    }

    private LocationHelper locationHelper;


    private void initLocation() {
        // The location callback is set right after startLocation; the listener is given this
        // fragment.
        locationHelper = LocationHelper.getInstance();
        locationHelper.startLocation(getActivity());
        locationHelper.setCallback(new CommunityLocationListener(this));
    }


    List<AdImg> ads;

    private void loadAds() {
        HttpClieny.getInstance().getCommunitAd(new CommunityAdCallback(this));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {

        // Carousel tap: the position indexes ads, and nothing happens before ads are set. Code
        // name "0" opens a topic using the description as its id. Any other value opens the
        // description as a URL in a web page with a blank title. A fresh Intent is built each
        // time.
        if (ads != null) {
            AdImg adImg = ads.get(position);
            if (adImg.getCode_name().equals("0")) {
                Intent intent = new Intent();
                intent.setClass(getContext(), TopicInfoActivity2.class);
                intent.putExtra("id", adImg.getDescriptions());
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), WebActivity1.class);
                intent.putExtra("title", " ");
                intent.putExtra("url", adImg.getDescriptions());
                startActivity(intent);
            }
        }

    }
}
