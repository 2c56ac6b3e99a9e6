/*
 * Full-screen popup offering three text actions and a close image, all wired up in the constructor
 * from the pop_more layout. Taps on the three actions go through this class's own onClick, which
 * maps the tapped view's id to one callback of the registered OnClickListeners and passes this
 * window so the caller can dismiss it. The window closes through the close image or through a
 * finger released above the pop_layout panel.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;

public class TopicMorePopupWindow extends PopupWindow implements OnClickListener{

	View moreView;
	private TextView imageView2;
	private TextView imageView3;
	private TextView imageView4;
	private OnClickListeners onClickListeners;
	private ImageView iv_dismiss;
	public TopicMorePopupWindow(Context context) {
		super(context);
		// Inflated with no parent, so the root's XML layout params are not applied; the window
		// size is set explicitly below instead.
		moreView = LayoutInflater.from(context).inflate(R.layout.pop_more, null);
		imageView2 = (TextView) moreView.findViewById(R.id.imageView2);
		imageView3 = (TextView) moreView.findViewById(R.id.imageView3);
		imageView4 = (TextView) moreView.findViewById(R.id.imageView4);
		iv_dismiss= (ImageView) moreView.findViewById(R.id.imageView1);
		iv_dismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	
		this.setContentView(moreView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable so the window takes key events such as Back while it is shown.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.grey_listview));
		this.setBackgroundDrawable(dw);
		moreView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// pop_layout's top is in moreView's coordinates, matching event.getY() because the
				// listener sits on moreView; a release at y=120 with h=400 lands on the tinted
				// area above the panel and closes the window.
				int h = moreView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<h){
						dismiss();
					}
				}				
				// Returning true claims the gesture on ACTION_DOWN, which is what lets the later
				// ACTION_UP reach this listener at all.
				return true;
			}
		});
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
	 * With no listener set, each action does nothing, and the window stays open because closing it
	 * is left to the callback.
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
