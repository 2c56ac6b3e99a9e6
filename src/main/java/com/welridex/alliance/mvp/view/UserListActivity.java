/*
 * Shows the signed-in user's direct and indirect users on two fixed pages of a non-swipeable
 * pager, which only the two tab areas switch. onCreate finds the views, binds clicks and builds
 * the two UserListFragment pages with type 0 and type 1, then asks the presenter for the user
 * totals. showUserSum writes the counts into the header and tab labels, and showError toasts the
 * message.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.UserSumBean;
import com.welridex.alliance.mvp.contract.UserSumContract;
import com.welridex.alliance.mvp.presenter.SummaryPresenterImpl;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity implements UserSumContract.View {

    /**
     * Held per instance of this activity, and the adapter reads it; initData clears and refills it
     * on every create.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout directUserClickLayout, indirectUserClickLayout;
    private TextView totalUserText, directUserText, indirectUserText;
    private View directUserLine, indirectUserLine;
    private NonSwipeableViewPager viewPager;
    /**
     * Both tab clicks are ignored while this is false; in the code shown it stays true.
     */
    private boolean tabSwitchEnabled = true;//控制tab切换状态
    /**
     * Set only through setPresenter; initData calls loadUserSum on it, so it must be set before
     * onCreate runs.
     */
    private UserSumContract.Presenter presenter;
    private UserListFragment directUserFragment, indirectUserFragment;
    private FragmentTabAdapter pagerAdapter;

    /**
     * Creates the presenter with this view. The field is filled only when setPresenter is called,
     * so the new instance is not stored here.
     */
    public UserListActivity() {
        new SummaryPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);

        // Views are looked up first because bindListeners and initData use them; initData comes
        // last since it sets the adapter and starts the request.
        initViews();
        bindListeners();
        initData();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_left);
        totalUserText = (TextView) findViewById(R.id.totalUserTv);
        directUserText = (TextView) findViewById(R.id.directUserTv);
        indirectUserText = (TextView) findViewById(R.id.inDirectUserTv);
        directUserLine = (View) findViewById(R.id.directUserLineTv);
        indirectUserLine = (View) findViewById(R.id.inDirectUserLineTv);
        directUserClickLayout = (RelativeLayout) findViewById(R.id.directUserClickRl);
        indirectUserClickLayout = (RelativeLayout) findViewById(R.id.inDirectUserClickRl);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.noSwipeViewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        viewPager.setOffscreenPageLimit(2);
        // Marks the direct tab as selected to match page 0, which the pager shows first.
        directUserText.setSelected(true);
        titleText.setText(getString(R.string.userListTitle));
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        directUserClickLayout.setOnClickListener(this);
        indirectUserClickLayout.setOnClickListener(this);
    }

    private void initData() {
        // 列表在每次创建时重新填充，避免重复添加页面
        fragmentList.clear();
        directUserFragment = new UserListFragment();
        Bundle directType = new Bundle();
        directType.putInt("type", 0);
        directUserFragment.setArguments(directType);
        fragmentList.add(directUserFragment);
        indirectUserFragment = new UserListFragment();
        Bundle indirectType = new Bundle();
        indirectType.putInt("type", 1);
        indirectUserFragment.setArguments(indirectType);
        fragmentList.add(indirectUserFragment);
        // The adapter reads the activity's list, so both fragments must be added before setAdapter.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Needs MyApplication.currentUser to be set when the activity is created.
        presenter.loadUserSum(MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.directUserClickRl:
                // Each tab click updates the text selection and the underline of both tabs before
                // moving the pager, so the header always matches the page.
                if (tabSwitchEnabled) {
                    directUserText.setSelected(true);
                    indirectUserText.setSelected(false);
                    directUserLine.setVisibility(View.VISIBLE);
                    indirectUserLine.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.inDirectUserClickRl:if (tabSwitchEnabled) {
                    directUserText.setSelected(false);
                    indirectUserText.setSelected(true);
                    directUserLine.setVisibility(View.INVISIBLE);
                    indirectUserLine.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showToastView(getApplicationContext(), msg);
    }

    @Override
    public void showUserSum(UserSumBean bean) {
        // With no data, the header keeps its previous text.
        if (null != bean.getData()){
            // Both counts arrive as strings and are summed as ints; for example, 3 direct and 5
            // indirect give 8. A non-numeric count makes parseInt throw NumberFormatException.
            int total = Integer.parseInt(bean.getData().getZhijie_num()) + Integer.parseInt(bean.getData().getJianjie_num());
            totalUserText.setText(total + "");
            directUserText.setText("直接用户(" + bean.getData().getZhijie_num() + ")");
            indirectUserText.setText("间接用户(" + bean.getData().getJianjie_num() + ")");
        }
    }

    @Override
    public void setPresenter(UserSumContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * ViewPager适配器
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {
        /**
         * FragmentPagerAdapter keeps the fragments it creates in the given manager, so getItem is
         * called only for a page that does not exist yet.
         */
        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Pages come from the activity's list filled in initData, two after that.
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
