/*
 * Reorders a fetched task list into two sections and passes it to TaskListFragment.showTasks.
 * OnError hides the loading view and shows the error frame only while the adapter is still empty.
 * onEnd stops the refresh spinner.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TaskListBean;

import java.util.ArrayList;
import java.util.List;

class TaskListCallback extends HttpClieny.CallBack {

	final TaskListFragment host;

	TaskListCallback(TaskListFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		showTaskList((List<TaskListBean>) data);
	}

	public void showTaskList(List<TaskListBean> list) {
		host.rootView.findViewById(R.id.fl_loading).setVisibility(View.GONE);
		host.rootView.findViewById(R.id.ll_error_nothing).setVisibility(View.GONE);
		// Tasks with status "1" move to the end; empty beans mark the start of each section
		List<TaskListBean> list_two = new ArrayList<>();
		for (TaskListBean bean : list) {
			// A null status throws NullPointerException here.
			if (bean.getStatus().equals("1")) {
				list_two.add(bean);
			}
		}
		// Trace: the input [A status 0, B status 1, C status 0] becomes [blank, A, C, blank, B].
		list.add(0, new TaskListBean());
		list.removeAll(list_two);
		list.add(new TaskListBean());
		list.addAll(list_two);
		host.showTasks(list);
	}

	@Override
	public void OnError() {
		host.rootView.findViewById(R.id.fl_loading).setVisibility(View.GONE);
		if (host.adapter.getCount() == 0)
			host.rootView.findViewById(R.id.ll_error_nothing).setVisibility(View.VISIBLE);
	}

	@Override
	public void onEnd() {
		host.swipeRefresh.setRefreshing(false);
	}
}
