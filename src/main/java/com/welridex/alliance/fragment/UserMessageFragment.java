/*
 * Lists either the user's private messages or system messages, chosen by the host activity's
 * "type" extra: 0 means private and any other value means system. loadMessages sends page to
 * HttpClieny for private messages; for system messages it sends a signed GET through HttpRequests
 * wrapped in a ResponseCallback. Each callback holds this fragment. Pulling down or up resets or
 * advances page and sets loadMore, which showMessages uses to replace or append items.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.adapter.MessageAdapter;
import com.welridex.alliance.adapter.SystemMessageAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MessageBean;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 消息页面 Fragment
 */
@SuppressLint("ValidFragment")
public class UserMessageFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    MySwipeRefresh swipeRefresh;
    private ListView listView;
    /**
     * Created right away for private mode; systemAdapter is created only when the type is not 0.
     */
    MessageAdapter messageAdapter = new MessageAdapter();
    SystemMessageAdapter systemAdapter;
    /**
     * Set by the refresh handlers: true appends the next page, false replaces the list.
     */
    private boolean loadMore;
    View emptyView;
    int page = 1;
    private int messageType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initViews(view);
        initAdapter();
        bindListeners();
        // initAdapter must run before loadMessages because it sets the messageType that
        // loadMessages branches on.
        swipeRefresh.showWait();
        loadMessages();
        return view;
    }

    private void initViews(View view) {
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setDividerHeight(UiHelper2.getInstance().dpToPx(1));
        emptyView = view.findViewById(R.id.ll_error_nothing);

    }

    private void initAdapter() {
        // A missing "type" extra falls back to 0, the private-message list.
        messageType = getActivity().getIntent().getIntExtra("type", 0);
        if (messageType == 0) {
            listView.setAdapter(messageAdapter);
        }else {
            systemAdapter = new SystemMessageAdapter(getContext());
            listView.setAdapter(systemAdapter);
        }
    }

    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    public void loadMessages() {
        if (messageType == 0){
            HttpClieny.getInstance().getUserMessageList(page, new UserMessageListCallback(this));
        }else {
            send();
        }

    }

    /**
     * Public; the result goes to ClearMessageCallback, which holds this fragment.
     */
    public void clearMessages() {
        HttpClieny.getInstance().clearMeesage(new ClearMessageCallback(this));
    }

    private void send() {
        // Without a logged-in user it shows a toast and sends no request.
        if (MyApplication.currentUser ==null){
            ToastHelper.showToast(getActivity(),"请登录");
        }else {
            AjaxParams params = new AjaxParams();
            // The only request parameter is Signer.sign over the user id and the page number.
            params.put("md5getSystemSmsList", Signer.sign(MyApplication.currentUser.getUser_id(),page+""));
            HttpRequests.get("http://api.service.example/ttt/VideoEvent/getSystemSmsList", params, new ResponseCallback(new UserMessageCallback(this)));

        }
    }


    /**
     * Only updates messageAdapter, the private-message adapter; it never touches systemAdapter.
     */
    void showMessages(List<MessageBean> messages) {
        if (loadMore) {
            messageAdapter.addItems(messages);
        } else {
            messageAdapter.setItems(messages);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (messageType == 0){
            launchIntent.setClass(getContext(), MessageDetailsActivity.class);
            // This list has no header view, so position maps straight to the adapter item.
            launchIntent.putExtra("user_id", messageAdapter.getItemAt(position).getTo_user_id());
            launchIntent.putExtra("user_name",messageAdapter.getItemAt(position).getUsername());
            startActivity(launchIntent);
        }else {
            // The item is marked read and redrawn before the request is sent, so the list updates
            // without waiting for the server.
            systemAdapter.getItemAt(position).setStatus(1);
            systemAdapter.notifyDataSetChanged();
            // 通知服务器标记为已读
            HttpHelper2.getInstance().getAsync("http://api.service.example/ttt/VideoEvent/updateSystemSms" +
                    "?md5updateSystemSms="+ Signer.sign((systemAdapter.getItemAt(position).getSms_id())), null, null);
        }
    }

    @Override
    public void onRefreshTop() {
        // Pulling down starts again from page 1 and replaces the list.
        page = 1;
        loadMore = false;
        loadMessages();
    }

    @Override
    public void onRefreshDown() {
        // Pulling up asks for the next page and appends it to the list.
        page++;
        loadMore = true;
        loadMessages();
    }
}
