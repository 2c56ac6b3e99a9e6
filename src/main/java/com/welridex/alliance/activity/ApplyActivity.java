/*
 * Runs one form screen in two modes chosen by the "type" extra. With 1 it shows the state of an
 * earlier live application from a LoveBirdResult and submits the typed name and number; with any
 * other value it rewrites the page for the spokesman flow, shows status from the "state" and
 * "remark" string extras, and submits the current user's phone and name. Both submissions go
 * through HTTP client singletons with callback objects that receive this activity. A result code
 * of 100 marks the state as pending and reruns setupByType.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.util.KeyboardUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MyScrollView;

/**
 * 爱播申请页面
 *
 */
public class ApplyActivity extends BaseActivity {
    /**标题 */
    private TextView titleView;
    /**描述,详解  */
    private TextView descView;
    /** 审批时限*/
    private TextView timeView;
    /**申请条件（标题）*/
    private TextView conditionView;
    /**申请条件选项*/
    private TextView conditionItemView;
    /**佣金制度（标题）*/
    private TextView soiView;
    /**佣金制度选项*/
    private TextView soiItemView;
    /*姓名（输入）*/
    private EditText nameEdit;
    /*号码（输入）*/
    private EditText numberEdit;
    /** 申请类型*/
 	private int applyType;
	private MyScrollView scrollView;
	LoveBirdResult reviewResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);		
		initViews();
		// setupByType must follow initViews because it writes into the views found there.
		setupByType();	
		initScrollListener();
		KeyboardUtils.hideKeyboardOnTouch(this,findViewById(R.id.ll));
	}
	
	private void initScrollListener() {
		scrollView.setScrollChanged(new ApplyScrollListener(this));
	}

	 private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_apply_title);
		descView = (TextView) findViewById(R.id.tv_apply_desc);
		timeView = (TextView) findViewById(R.id.tv_apply_time);
		conditionView = (TextView) findViewById(R.id.tv_apply_condition);
		soiView = (TextView) findViewById(R.id.tv_apply_soi);
		conditionItemView = (TextView) findViewById(R.id.tv_apply_condition_item);
		soiItemView = (TextView) findViewById(R.id.tv_apply_soi_item);
		scrollView=(MyScrollView) findViewById(R.id.sv_my_scroll_view);
		nameEdit = (EditText) findViewById(R.id.et_apply_name);
		numberEdit = (EditText) findViewById(R.id.et_apply_number);
		
		//申请点击
		findViewById(R.id.tv_apply_apply).setOnClickListener(this);
		//返回点击
		findViewById(R.id.iv_finish).setOnClickListener(this);
	 }
	 
	 /**
	  * 按申请类型显示页面
	  */
	 private void setupByType() {
		// Defaults to 1, so an intent without "type" opens the live-application mode.
		applyType = getIntent().getIntExtra("type", 1);
		
		if (applyType == 1) {
			showReviewState();
		}else {
			showNextStep();
		}
	}
	/**
	 * 爱播申请
	 */
	 final void showReviewState() {
		// Cached after the first read, so later calls, such as the one from onActivityResult,
		// reuse the same result instead of reading the extra again.
		if (reviewResult == null) {
			reviewResult = (LoveBirdResult) getIntent().getSerializableExtra("state");
		}
		LoveBirdResult.Data data = reviewResult.getData();
		if (data != null) {
			String state = data.getStatusCode();
			// Statuses "0" and "1" both count as in review: the apply button and input area are
			// hidden. Any other status shows a failure note and relabels the button to reapply.
			if (state.equals("0") | state.equals("1")) { 
				timeView.setText("审批时限：正在审批中...");
				findViewById(R.id.tv_apply_apply).setVisibility(View.GONE);
				findViewById(R.id.input).setVisibility(View.GONE);
			}else {
				Spanned htmlStr = Html.fromHtml("审批时限：<font color=\"#ff0000\">申请失败</p>");
				timeView.setText(htmlStr);
				((TextView)findViewById(R.id.tv_apply_apply)).setText("重新申请");
			}
		}
	}
	 
	/**
	 * 爱播代言人申请
	 */
	private void showNextStep() {
		((TextView)findViewById(R.id.tv_apply_apply)).setText("下一步");
		
		// Spokesman mode reuses the live-application layout: it hides the commission section and
		// turns the condition section into the follow-up steps.
		descView.setText("普通用户第一次购买时，自动成为该商品代言人的一级用户，并且获得分成。");
		soiView.setVisibility(View.GONE);
		soiItemView.setVisibility(View.GONE);
		conditionView.setText("后续流程");
		conditionItemView.setText("1、获得后台登陆权限\n2、选择商品（普通用户可选择3款，商户可选5款）" +
				"\n3、上传商品视频");
		String status = getIntent().getStringExtra("state");
		String remark = getIntent().getStringExtra("remark");
		// Only "0" (pending) and "2" (failed) change the page further; any other or missing status
		// leaves the fields as set above, with the button reading next step.
		if ("0".equals(status)) {//"0"审核中
			timeView.setText("审批时限：正在审批中...");
			findViewById(R.id.tv_apply_apply).setVisibility(View.GONE);
			findViewById(R.id.input).setVisibility(View.GONE);
		}else if ("2".equals(status)) {//"2"审核失败
			titleView.setText("审核失败");
			// The failure remark replaces the time-limit text and is shown in red.
			Spanned htmlStr = Html.fromHtml("审批时限：<font color=\"#f00\">"+remark+"</font>");
			timeView.setText(htmlStr);
			findViewById(R.id.tv_apply_apply).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_apply_apply)).setText("重新申请");
		}
	}

	/**
	 * 成为代言人申请
	 */
	private void submitSpokesmanApply(){
		
		// Takes phone and name from MyApplication.currentUser, so this mode reads no form input
		// and needs currentUser set before the apply tap.
		HttpClieny.getInstance().applySpokesman(MyApplication.currentUser.getTel(),
				MyApplication.currentUser.getName(),
				new ApplyCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Setting state to "0" makes showNextStep render the pending view; in mode 1,
		// showReviewState reuses the cached reviewResult when one was already read.
		if (resultCode == 100) {
			getIntent().putExtra("state", "0");
			setupByType();
		}
	}

	/**
	 * 爱播申请提交
	 */
	private void submitLiveApply() {
		String name = nameEdit.getText().toString().trim();
		String number = numberEdit.getText().toString().trim();
		// Both fields are trimmed first, so input of only spaces counts as empty and stops the
		// submit with a toast.
		if (name.equals("") || number.equals("")) {
			ToastHelper.showAnyThread(this, "填写错误\n请检查输入");
			return;
		}
		
		HttpClient1.getInstance().applyLiveSubmit(name, number,new ApplyResultCallback(this));

	}

	/**
	 * (弹出菜单)申请成功
	 */
	void showSuccessDialog(boolean success) {
		// The builder gets the activity itself because a dialog needs an activity window to show
		// in.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(View.inflate(getApplicationContext(), R.layout.dialog_success,null));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish://返回
			finish();
			break;
		case R.id.tv_apply_apply://申请点击
			// One button serves both modes, branching on the applyType stored by setupByType.
			if (applyType == 1) {
				submitLiveApply();
			}else {
				submitSpokesmanApply();
			}
			break;
		default:
			break;
		}
	}
}
