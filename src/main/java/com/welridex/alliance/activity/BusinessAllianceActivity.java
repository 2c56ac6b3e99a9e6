/*
 * Shows a fixed list of seven drawable images and a call button. ImageAdapter serves the images by
 * position and reuses row views through a holder kept in each view's tag. The call button's
 * listener gets the activity, which showCallDialog uses to ask for confirmation. The dialog's yes
 * button goes to CallConfirmListener with the number, and its no button goes to
 * BusinessDialogClickListener.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.util.ImageLoader;

public class BusinessAllianceActivity extends BaseActivity {

	private ImageView callButton;
	private ListView listView;

	/**
	 * Array order is display order, and getCount reads its length, so adding an entry needs no
	 * other change.
	 */
	private int[] images = new int[] { R.drawable.home0122_img01,
			R.drawable.home0122_img02, R.drawable.home0122_img03,
			R.drawable.home0122_img04, R.drawable.home0122_img05,
			R.drawable.home0122_img06, R.drawable.home0122_img07 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_alliance);
		initViews();
	}

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView.setText("商家加盟");
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ImageAdapter());
		callButton = (ImageView) findViewById(R.id.iv_call_tel);
		callButton.setOnClickListener(new CallPhoneClickListener(this));
	}

	/**
	 * Has no cases; every click here is handled by the dedicated listeners set in initViews.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}


	class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object getItem(int position) {
			return images[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageHolder holder = null;
			// A new row is inflated only when no recycled view is offered; the holder in its tag
			// saves repeating findViewById.
			if (convertView == null) {
				convertView = getLayoutInflater()
						.inflate(R.layout.item_jiameng, null);
				holder = new ImageHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_jiameng);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}
			// Set on every bind, because a recycled row still shows the image of its previous
			// position.
			ImageLoader.getInstance().displayResource(images[position],
					holder.imageView);
			return convertView;
		}

		class ImageHolder {
			ImageView imageView;
		}

	}
	
	
	 /**
	  * Package-visible so the call button's listener can open the confirmation dialog with the
	  * number to dial.
	  */
	 final void showCallDialog(String number) {
		 
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle("拨打电话");
	        builder.setMessage(number);
	        builder.setPositiveButton("是", new CallConfirmListener(this,number));
	        builder.setNegativeButton("否",new BusinessDialogClickListener(this));
	        builder.show();
	     
	 }
	 
}
