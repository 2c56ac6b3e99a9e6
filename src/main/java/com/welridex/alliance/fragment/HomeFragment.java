/*
 * Builds the home screen: a pager with one interest-mall page, plus message, search and cart
 * icons, two of them with badges. It asks for the cart count each time the view is created or the
 * fragment resumes. When the fragment is shown or hidden it starts or ends an analytics event. For
 * a signed-in user, showing it also updates the cart badge and requests the system message list,
 * whose result goes to HomeMessageCountCallback. Clicks on the three icons open their activities.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageActivity;
import com.welridex.alliance.activity.SearchActivity2;
import com.welridex.alliance.activity.ShopCurActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

    private View rootView;
    private HomePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    MyTextView unreadBadge;
    private ImageView shopCarIcon;
    MyTextView shopCarBadge;
    private View searchIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        // Binds the @OnClick handler for iv_message against the inflated view.
        ButterKnife.bind(this, rootView);

        UiHelper2 helper2 = UiHelper2.getInstance();
        helper2.attachView(getActivity(), rootView);

        initViews(rootView);
        loadShoppingCarCount();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every change, whether showing or hiding: with no signed-in user the unread badge
        // is hidden.
        if (MyApplication.currentUser == null) {
            unreadBadge.setVisibility(View.GONE);
        }
        if (!hidden) {
            // Paired with onEventEnd in the hidden branch, so the event spans the time the home
            // screen is visible.
            com.umeng.analytics.MobclickAgent.onEventBegin(getActivity(), "event_open_count", "123456");
            if (MyApplication.currentUser == null) {
                shopCarBadge.setVisibility(View.GONE);
                // Returns early, so no message request is made without a user.
                return;
            } else {
                // The cart badge stays visible only while its text is not "0", e.g. "3" shows it
                // and "0" hides it.
                if (!shopCarBadge.getText().equals("0"))
                    shopCarBadge.setVisibility(View.VISIBLE);
                else
                    shopCarBadge.setVisibility(View.GONE);
                Map<String, String> param2 = new HashMap<String, String>();
                param2.put("page2", "2");
                AjaxParams params2 = new AjaxParams();
                // The signature covers the user id and "1" and is the only parameter the request
                // sends.
                String md5 = Signer.sign(MyApplication.currentUser.getUser_id(), "1");
                params2.put("md5getSystemSmsList", md5);
                HttpRequests.get("http://api.example/ttt/VideoEvent/getSystemSmsList", params2, new ResponseCallback(new HomeMessageCountCallback(this)));
            }
        } else {
            com.umeng.analytics.MobclickAgent.onEventEnd(getActivity(), "event_open_count", "123456");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks for the cart count again on each resume. onCreateView also asks for it, so the
        // first showing sends two requests.
        loadShoppingCarCount();
    }

    private void loadShoppingCarCount() {
        HttpClieny.getInstance().getShoppingCarCount(new HomeBadgeCallback(this));
    }


    private void initViews(View view) {

        viewPager = (ViewPager) view.findViewById(R.id.vp_home);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        view.findViewById(R.id.iv_message).setOnClickListener(this);
        searchIcon = view.findViewById(R.id.search_iv);
        searchIcon.setOnClickListener(this);

        shopCarIcon = (ImageView) view.findViewById(R.id.shop_car_iv);
        unreadBadge = (MyTextView) view.findViewById(R.id.iv_un_read);
        shopCarBadge = (MyTextView) view.findViewById(R.id.iv_hove_shop);
        shopCarBadge.setBackgroundColor(getResources().getColor(R.color.orange));
        shopCarIcon.setOnClickListener(this);
    }

    @OnClick(R.id.iv_message)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                intent.putExtra("type", 1);
                intent.setClass(getContext(), MessageActivity.class);
                startActivity(intent);
                break;

            case R.id.search_iv:
                // This local Intent hides the inherited intent field inside the switch, so this
                // case starts with a fresh Intent.
                Intent intent = new Intent(getContext(), SearchActivity2.class);
                startActivity(intent);
                break;
            case R.id.shop_car_iv:
                startActivity(new Intent(getContext(), ShopCurActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Holds a single HomeInterestMallFragment created along with the adapter, so getCount is 1 and
     * only position 0 is valid for getItem. Page titles are empty strings.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();
        private HomeInterestMallFragment interestMallFragment = new HomeInterestMallFragment();

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(interestMallFragment);
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        public int getCount() {
            return fragments.size();
        }
    }
}
