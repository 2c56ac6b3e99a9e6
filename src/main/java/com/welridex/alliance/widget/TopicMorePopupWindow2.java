/*
 * Three-action popup like the pop_more variant, but built from pop_more2 and drawn over a
 * semi-transparent black backdrop. Action taps go through onClick, which forwards the tapped id to
 * the matching OnClickListeners callback with this window, or does nothing when no listener is
 * set.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;

public class TopicMorePopupWindow2 extends PopupWindow implements OnClickListener{

	private View moreView;
	private TextView imageView2;
	private TextView imageView3;
	private TextView imageView4;
	private OnClickListeners onClickListeners;
	private Button btn_dismiss;

	public TopicMorePopupWindow2(Context context) {
		super(context);
		moreView = LayoutInflater.from(context).inflate(R.layout.pop_more2, null);
		imageView2 = (TextView) moreView.findViewById(R.id.imageView2);
		imageView3 = (TextView) moreView.findViewById(R.id.imageView3);
		imageView4 = (TextView) moreView.findViewById(R.id.imageView4);
		btn_dismiss = (Button) moreView.findViewById(R.id.btn_dismiss);
		btn_dismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(moreView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Alpha 100 of 255 is about 39% opacity, so the screen behind stays visible but dimmed.
		ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));;
		this.setBackgroundDrawable(dw);
		// No touch handler is set on the root here, so unlike the pop_more variant a tap on the
		// backdrop does not close the window; it closes through btn_dismiss, Back, or a callback
		// calling dismiss.
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		imageView4.setOnClickListener(this);
	}
	public interface OnClickListeners{
		void distanc(PopupWindow window);
		void touSu(PopupWindow window);
		void share(PopupWindow window);
	}
	public void setOnClickListeners(OnClickListeners onClickListeners) {
		this.onClickListeners = onClickListeners;
	}
	
	/**
	 * Ids imageView2, imageView3 and imageView4 map to distanc, touSu and share respectively.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView2:
			if(onClickListeners != null){
				onClickListeners.distanc(this);
			}
			break;
		case R.id.imageView3:
			if(onClickListeners != null){
				onClickListeners.touSu(this);
			}
			break;
		case R.id.imageView4:
			if(onClickListeners != null){
				onClickListeners.share(this);
			}
			break;
		default:
			break;
		}
	}
}
