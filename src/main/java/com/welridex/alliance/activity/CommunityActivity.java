/*
 * Shows a community item, passed in the launch intent under "item", in one of two
 * CommunityFragment1 pages chosen with a RadioGroup, with back and publish buttons in the title
 * bar. onCreate wires the buttons and the radio group and then adds the first page to
 * R.id.ly_main. Later tab changes go through switchFragment, which hides the current page and then
 * adds or shows the chosen one, so each page keeps its state while hidden. The first page is built
 * at start; the third is built on its first selection, and both are cached in fields.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.fragment.CommunityFragment1;
import com.welridex.alliance.util.ToastHelper;

/**
 * 社区信息+话题
 */
public class CommunityActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Cached pages for the rb1 and rb3 buttons; thirdFragment stays null until rb3 is first
     * checked.
     */
    private Fragment firstFragment, thirdFragment;
    private FragmentTransaction transaction;
    private RadioGroup radioGroup;
    /**
     * The page now visible in R.id.ly_main; switchFragment compares against it to skip
     * re-selecting the same page, and hides it before showing another.
     */
    private Fragment currentFragment;
    /**
     * The item read from the launch extras and handed to each page; it is also written into the
     * saved state bundle.
     */
    private CommunitList communityItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CommunityFragment1 has no no-arg constructor, so its saved state cannot be restored; the
        // first fragment is always built anew in initFragments.
        super.onCreate(null);
        setContentView(R.layout.activity_community_info);
        initButtons();
        initRadioGroup();
        initFragments();
    }

    private void initRadioGroup() {
        radioGroup = (RadioGroup) findViewById(R.id.group);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initFragments() {
        // Requires the launch intent to carry extras with an "item" entry, since getExtras() is
        // read without a null check.
        communityItem = (CommunitList) getIntent().getExtras().getSerializable("item");
        firstFragment = new CommunityFragment1(0, communityItem);
        currentFragment = firstFragment;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ly_main, firstFragment);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreInstanceState can read it back; it then replaces the field, so pages
        // built after a restore, such as the third, receive the restored item.
        outState.putSerializable("item", communityItem);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        communityItem = (CommunitList) savedInstanceState.getSerializable("item");
    }

    private void initButtons() {
        ImageView back = (ImageView) findViewById(R.id.btn_left);
        ImageView right = (ImageView) findViewById(R.id.btn_right);
        /** 返回 **/
        back.setOnClickListener(this);
        /** 发表 **/
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
            	// Publishing needs a logged-in user; otherwise a toast asks the user to log in and
            	// the login flow starts.
            	if(MyApplication.currentUser != null){
            		intent.setClass(this, PublishTopicActivity2.class);
            		// Forwards the "index" extra this activity was launched with, defaulting to 0.
            		intent.putExtra("index", getIntent().getIntExtra("index", 0));
            		startActivity(intent);
            	}else {
            		ToastHelper.show(getApplicationContext(), "请登录");
            		goToLogin(this, false);
            	}
                break;
        }
    }

    private void switchFragment(Fragment checkedFragment) {
        // Re-checking the visible page does nothing, which avoids hiding and showing the same
        // fragment.
        if (currentFragment == checkedFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A page is added only the first time it is shown and after that is only shown again.
        // Example: rb1 then rb3 adds the third page, rb3 then rb1 shows the first page, and rb1
        // then rb3 again only shows the third.
        if (!checkedFragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.ly_main, checkedFragment).commit();
        } else {
            transaction.hide(currentFragment).show(checkedFragment).commit();
        }
        currentFragment = checkedFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps radio ids to pages: rb1 shows type 0 and rb3 shows type 3 for the same community
        // item; any other id is ignored.
        switch (checkedId) {
            case R.id.rb1:
                if (firstFragment == null) {
                    firstFragment = new CommunityFragment1(0, communityItem);
                }
                switchFragment(firstFragment);
                break;
            case R.id.rb3:
                if (thirdFragment == null) {
                    thirdFragment = new CommunityFragment1(3, communityItem);
                }
                switchFragment(thirdFragment);
                break;
        }

    }

}
