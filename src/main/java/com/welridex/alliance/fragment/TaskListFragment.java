/*
 * Shows the signed-in user's task list in a pull-to-refresh list and sends a tap on an unfinished
 * task to the screen or action for its task id. onCreateView wires views, adapter and listeners,
 * then updateLoginState either shows the no-login panel or requests tasks through HttpClieny,
 * passing a TaskListCallback that holds this fragment. onResume repeats that check, so the list
 * reloads after the user logs in. Item positions are shifted by one because initViews adds an
 * empty header view to the list.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.ApplyActivity;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.PublishTopicActivity2;
import com.welridex.alliance.activity.UserInfoActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.TaskListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.TaskListBean;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.wxpay.Md5Util;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TaskListFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    MySwipeRefresh swipeRefresh;
    private ListView listView;
    /**
     * Page sent by loadTasks; only onRefreshTop changes it, always back to 1.
     */
    private int page = 1;
    private View loginButton;
    private View noLoginView;
    TaskListAdapter adapter;
    List<CommunitList> taskList = new ArrayList<>();
    /**
     * Kept so updateLoginState can reach the loading overlay after onCreateView has returned.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.slayout_srv_list_view, null);
        // The overlay is shown up front; updateLoginState hides it itself only in the logged-out
        // branch.
        rootView.findViewById(R.id.fl_loading).setVisibility(View.VISIBLE);
        // initViews must run first because initAdapter and bindListeners use the listView and
        // swipeRefresh it finds, and updateLoginState needs noLoginView.
        initViews(rootView);
        initAdapter();
        bindListeners();
        updateLoginState();
        return rootView;
    }

    /**
     * Checks MyApplication.currentUser. With no user, it hides the loading overlay and shows the
     * login prompt. With a user, it hides the prompt and requests the current page.
     */
    private void updateLoginState() {
        if (MyApplication.currentUser == null) {
            rootView.findViewById(R.id.fl_loading).setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        } else {
            noLoginView.setVisibility(View.GONE);
            loadTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a user who returns from LoginActivity (opened by onClick) gets
        // the task list without the view being recreated.
        updateLoginState();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void initAdapter() {
        adapter = new TaskListAdapter();
        listView.setAdapter(adapter);
        // The community request uses MainActivity.mCity and runs whether or not a user is logged
        // in.
        loadCommunities(MainActivity.mCity);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void loadTasks() {
        // The request is asynchronous; its result is not applied here but goes to
        // TaskListCallback, which is given this fragment.
        HttpClieny.getInstance().getTaskList(page,new TaskListCallback(this));
    }

    /**
     * Replaces the adapter's items rather than appending, which matches paging that never moves
     * past page 1.
     */
    void showTasks(List<TaskListBean> tasks) {
        adapter.setItems(tasks);
    }

    private void initViews(View view) {
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        swipeRefresh.setCanDown(false);
        loginButton = view.findViewById(R.id.tv_login);
        listView = (ListView) view.findViewById(R.id.list_view);
        noLoginView = view.findViewById(R.id.fl_no_login);
        // Only the login button is registered for clicks, and onClick always opens LoginActivity
        // without checking the view.
        loginButton.setOnClickListener(this);
        OverScrollUtils.enableOverScroll(listView);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // The empty header and footer add space at both ends; the header also shifts adapter
        // positions by one, which onItemClick compensates for.
        View headView = new View(getContext());
        listView.addHeaderView(headView);
        listView.addFooterView(new View(getContext()));
        // The 10dp gap between rows is converted to pixels for the current screen density.
        listView.setDividerHeight(UiHelper2.getInstance().dpToPx(10));
    }

    @Override
    public void onClick(View v) {
        launchIntent.setClass(getContext(), LoginActivity.class);
        startActivity(launchIntent);
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadTasks();
    }

    @Override
    public void onRefreshDown() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the empty header view
        if (!"1".equals(adapter.getItemAt(position-1).getStatus()) && adapter.getItemAt(position-1).getStatus()!=null){
            // task_id is parsed as a decimal integer; any value outside 1 to 9 falls to the
            // default toast.
            switch (Integer.valueOf(adapter.getItemAt(position-1).getTask_id())) {
                case 1:
                    launchIntent.setClass(getContext(), ApplyActivity.class);
                    launchIntent.putExtra("type", 2);
                    startActivity(launchIntent);
                    break;
                case 2://完善资料
                    launchIntent.setClass(getContext(), UserInfoActivity.class);
                    startActivity(launchIntent);
                    break;
                case 3:
                    // The dialog uses only the inflated task layout; no buttons or listeners are
                    // set on it here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    AlertDialog dialog = builder.create();
                    final View layout = View.inflate(getContext(), R.layout.slayout_dialog_task, null);
                    dialog.setView(layout);
                    dialog.show();
                    break;
                case 4:
                    // Hands result code 123, with extra "curr" set to 1, back to the host
                    // activity, then closes it, so the host must handle that code.
                    getActivity().setResult(123, new Intent().putExtra("curr", 1));
                    getActivity().finish();
                    break;
                case 5:
                    // This branch only sends the request; any dialog comes from
                    // TaskCompleteDialogCallback, which holds this fragment.
                    HttpClieny.getInstance().getTodayFollowCount(new TaskCompleteDialogCallback(this));
                    break;
                case 6:
                    getActivity().setResult(321);
                    getActivity().finish();
                    break;
                case 7:
                    // The time is read once, so the t parameter and the hashed string carry the
                    // same millisecond value.
                    long currentTimeMillis = System.currentTimeMillis();
                    // The fromApp value is the MD5 of the user id, a fixed string and that
                    // timestamp, so it changes with every tap.
                    startActivity(WebActivity1.createIntent(getContext(), "我的微商城", "http://wx.shop.example?f=" + MyApplication.currentUser.getUser_id() + "&t=" + currentTimeMillis + "&fromApp=" + Md5Util.md5(MyApplication.currentUser.getUser_id() + "@SALT_PLACEHOLDER." + currentTimeMillis, "utf-8")));
                    break;
                case 8://发帖
                    launchIntent.setClass(getContext(), PublishTopicActivity2.class);
                    startActivity(launchIntent);
                    break;
                case  9://去分享
                    FragmentActivity.start("分享", new ShareFragment());
                    break;
                default:
                    // Tells the user this app version can't handle the task type and asks them to
                    // upgrade.
                    ToastHelper.showAnyThread(getActivity(), "您当前版本不支持该任务\n请升级APP！");
                    break;
            }
        }

    }
    /**
     * Public so the city can be supplied from outside; the result goes to CommunityListCallback,
     * which holds this fragment.
     */
    public void loadCommunities(String city) {
        HttpClieny.getInstance().getCommunitList(city,new CommunityListCallback(this));
    }
}
