/*
 * Shows an AlertDialog built from slayout_dialog_task whose text reports the count returned by the
 * request; for example, a result of "5" reads as five follows gained today.
 */
package com.welridex.alliance.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class TaskCompleteDialogCallback extends HttpClieny.CallBack {

	final TaskListFragment host;

	TaskCompleteDialogCallback(TaskListFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		showCompleteDialog((String) data);
	}

	public void showCompleteDialog(String result) {
		// The host Activity is the dialog's context, so the fragment must still be attached when
		// the response arrives.
		AlertDialog dialog = new AlertDialog.Builder(host.getActivity()).create();
		View contentView = View.inflate(host.getContext(), R.layout.slayout_dialog_task, null);
		TextView content = (TextView) contentView.findViewById(R.id.tv_content);
		content.setText("今天已收获关注：" + result + "个");
		dialog.setView(contentView);
		dialog.show();
	}
}
