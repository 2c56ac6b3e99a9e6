/*
 * Shows the current user's gold balance and two task tabs that share one ListView by switching
 * between two TaskAdapter instances, and adds a TaskListFragment into its frame. onCreate sets up
 * views and adapters first, then requests the task list through TaskListCallback, and only then
 * attaches click handlers. Every click is routed to onClick, which recolours the tabs and switches
 * the adapter index, opens the gold store or detail screens, shows the explanation dialog, or
 * closes the screen.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SwitchingAdapter;
import com.welridex.alliance.adapter.TaskAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.fragment.TaskListFragment;
import com.welridex.alliance.util.UiHelper2;

public class TaskActivity extends BaseActivity {
	private TextView everyDayTab;
	private TextView newTaskTab;
	private ListView taskListView;
	TaskAdapter everyDayAdapter;
	TaskAdapter newTaskAdapter;
	private TextView goldText;
	/**
	 * Created with the field, so it exists before initViews adds both task adapters to it.
	 */
	private SwitchingAdapter taskAdapter = new SwitchingAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		initViews();
		loadTaskList();
		bindClicks();
	}

	private void bindClicks() {
		everyDayTab.setOnClickListener(this);
		newTaskTab.setOnClickListener(this);
		findViewById(R.id.tv_gold_store).setOnClickListener(this);
		findViewById(R.id.tv_gold_explain).setOnClickListener(this);
		findViewById(R.id.tv_gold_detail).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("我的金币");
		everyDayTab = (TextView) findViewById(R.id.tv_task_every_day);
		goldText = (TextView) findViewById(R.id.tv_gold);
		newTaskTab = (TextView) findViewById(R.id.tv_task_new);
		taskListView = (ListView) findViewById(R.id.list_view);
		everyDayAdapter = new TaskAdapter();
		newTaskAdapter = new TaskAdapter();
		// Both adapters are added before the ListView receives the switching adapter, so the list
		// never starts with an empty adapter set.
		taskAdapter.addAdapter(newTaskAdapter);
		taskAdapter.addAdapter(everyDayAdapter);
		taskListView.setAdapter(taskAdapter);
		// After recreation the fragment manager restores the fragment it already holds, so it is
		// added only when the container is empty; without this check each rotation would stack
		// another copy.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
			this.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new TaskListFragment()).commit();
		}
		// Needs a logged-in user, because currentUser is dereferenced with no null check.
		// Appending "" makes a String, so setText shows the number instead of treating it as a
		// resource id.
		goldText.setText(MyApplication.currentUser.getGuobi() + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_task_every_day:
			everyDayTab.setTextColor(getResources().getColor(R.color.green10));
			newTaskTab.setTextColor(getResources().getColor(R.color.black));
			// Turns the tapped tab green and the other black, then switches which adapter the
			// shared list shows.
			taskAdapter.setSelectedIndex(0);
			break;
		case R.id.tv_task_new:
			newTaskTab.setTextColor(getResources().getColor(R.color.green10));
			everyDayTab.setTextColor(getResources().getColor(R.color.black));
			taskAdapter.setSelectedIndex(1);
			break;
		case R.id.tv_gold_store:
			// intent is an inherited field that is reused, so setClass replaces whatever target it
			// held before.
			intent.setClass(getApplication(), GoldStoreActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_gold_explain:
			showGoldExplain();
			break;
		case R.id.tv_gold_detail:

			intent.setClass(getApplicationContext(), MyFruitCurrencyActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void showGoldExplain() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog has no title or buttons, so it is dismissed by tapping outside it or pressing
		// back.
		AlertDialog dialog = builder.create();
		TextView tv = new TextView(getApplicationContext());
		tv.setMaxLines(4);
		int padding = UiHelper2.getInstance().dpToPx(20);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextColor(Color.BLACK);
		tv.setText("金币说明：\n1、通过完成任务获得金币奖励；\n2、金币可以用来在【金币商城】处购买商品。");
		// Adds 30 px of extra spacing between lines and keeps the multiplier at 1.
		tv.setLineSpacing(30, 1);
		dialog.setView(tv);
		dialog.show();
	}

	public void loadTaskList() {
		HttpClieny.getInstance().getTaskList(1, new TaskListCallback(this));
	}
}
