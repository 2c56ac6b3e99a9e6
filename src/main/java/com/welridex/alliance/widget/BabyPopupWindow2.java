/*
 * Shows a bottom popup with a product's image and name, where the user picks a spec and, when the
 * product has one, a color from one or two CustomListView grids fed by MainSexangleAdapter. The
 * constructor fills the header from the MyCollection model and builds a grid for list entry 0
 * (specs) and, if present, entry 1 (colors). Each adapter is given a label TextView. The confirm
 * button later reads the chosen names back from those labels, maps them to spec ids, and passes
 * both ids to the PopupWindowData callback before dismissing.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.widget.listview.CustomListView;
import com.welridex.alliance.widget.listview.MainSexangleAdapter;

import java.util.List;

public class BabyPopupWindow2 extends PopupWindow{

	View babyPopView;
	private TextView tv_dismiss;
	private ImageView iv_logo;
	private TextView tv_name;
	private TextView tv_yixuan;
	TextView tv_guige;
	TextView tv_color;
	private TextView textView3;
	private TextView tv_lable_color;
	private CustomListView lv1;
	private CustomListView lv2;
	private PopupWindowData popupWindowData;
	private MyCollection model;
	private MainSexangleAdapter adapter;
	private Context context;
	
	 /**
	  * Receives the spec id and color id chosen when the confirm button is pressed; the color id
	  * is "0" when only one spec list exists.
	  */
	 public interface PopupWindowData {
		 void getGuigeColor(String guige,String color);
	 }

	public BabyPopupWindow2(final Context context, MyCollection model,final List<ShopProductModel> list,final PopupWindowData popupWindowData) {
		super(context);
		this.model = model;
		this.context = context;
		this.popupWindowData = popupWindowData;
		LayoutInflater inflater = LayoutInflater.from(context);
		babyPopView = inflater.inflate(R.layout.babypop_window2, null);
		tv_dismiss = (TextView) babyPopView.findViewById(R.id.tv_dismiss);
		tv_dismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		iv_logo = (ImageView) babyPopView.findViewById(R.id.iv_logo);
		tv_name  = (TextView) babyPopView.findViewById(R.id.tv_name);
		tv_yixuan = (TextView) babyPopView.findViewById(R.id.tv_yixuan);
		tv_guige  = (TextView) babyPopView.findViewById(R.id.tv_guige);
		tv_color  = (TextView) babyPopView.findViewById(R.id.tv_color);
		textView3 = (TextView) babyPopView.findViewById(R.id.textView3);
		tv_lable_color = (TextView) babyPopView.findViewById(R.id.tv_lable_color);
		
		lv1 = (CustomListView) babyPopView.findViewById(R.id.sexangleView);
		lv2 = (CustomListView) babyPopView.findViewById(R.id.sexangleView2);
		
		if(model!=null){
			ImageLoader.getInstance().display(model.getImage(), iv_logo);
			tv_name.setText(model.getName());
			tv_yixuan.setVisibility(View.INVISIBLE);
			try{
				// Seeds both labels with the first name of each list; with a null or one-entry
				// list the catch swallows the failure, and in the one-entry case the spec label
				// has already been set.
				tv_guige.setText("规格  : "+list.get(0).getTopiclist().get(0).getName());
				tv_color.setText("颜色  : "+list.get(1).getTopiclist().get(0).getName());
			}catch(Exception e){
			}
			if(list!=null){
				 LogUtil.log("size:"+list.size());
				// One list builds only the spec grid and hides the color label and value; two
				// lists build both grids; any other size builds no grid.
				if(list.size()==1){
				 ShowSexangleListView(true,lv1,context,list.get(0).getTopiclist(),tv_guige,tv_color);
				 tv_guige.setText("规格 ："+list.get(0).getTopiclist().get(0).getName());
				 tv_lable_color.setVisibility(View.INVISIBLE);
				 tv_color.setVisibility(View.INVISIBLE);
				}
				if(list.size()==2){    
				 ShowSexangleListView(true,lv1,context,list.get(0).getTopiclist(),tv_guige,tv_color);
				 tv_lable_color.setVisibility(View.VISIBLE);
				 tv_color.setVisibility(View.VISIBLE);
				 ShowSexangleListView(false,lv2,context,list.get(1).getTopiclist(),tv_guige,tv_color);
				}
			}
			
		}
		
		
		// 设置PopupWindow的View
		this.setContentView(babyPopView);
		// 设置PopupWindow弹窗的width
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹窗的height
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹窗可获得焦点
		this.setFocusable(true);
		// 设置PopupWindow弹窗的动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.grey_listview));
		// 设置PopupWindow弹窗的背景
		this.setBackgroundDrawable(dw);
		// 点击选择框上方区域，关闭Popview
		babyPopView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top of the inner layout within the content view; an ACTION_UP above it
				// dismisses, and returning true consumes every touch on the root view.
				int height = babyPopView.findViewById(R.id.pop_layout2).getTop();
				// 选择框以外点击关闭选择框
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		textView3.setOnClickListener(new View.OnClickListener() {
			// "-1" marks "no match found"; as listener fields, these values persist across clicks.
			String colors = "-1";
			String guiges = "-1";
			
			@Override
			public void onClick(View v) {
				try{
						for(int i =0;i<list.get(0).getTopiclist().size();i++){
							 // Compares each spec name with the label text minus its first four
							 // characters, e.g. "规格 ：红" gives "红"; if several names match, the
							 // last one wins.
							 if(list.get(0).getTopiclist().get(i).getName().equals(tv_guige.getText().toString().substring(4, tv_guige.getText().toString().length()))){
								 LogUtil.log("规格: "+list.get(0).getTopiclist().get(i).getSpec_id());
								 guiges = list.get(0).getTopiclist().get(i).getSpec_id();
							 }
						}
					
					if(list.size()>1){
						for(int i =0;i<list.get(1).getTopiclist().size();i++){
							 
							if(list.get(1).getTopiclist().get(i).getName().equals(TextUtil(tv_color.getText().toString()))){
								LogUtil.log("颜色: "+list.get(1).getTopiclist().get(i).getSpec_id());
								colors = list.get(1).getTopiclist().get(i).getSpec_id();
							}
							
						}
					}else{
						// With a single list there is no color, so "0" is sent in its place.
						colors = "0";
					}
					if(!guiges.equals("-1")&&!colors.equals("-1")){
						popupWindowData.getGuigeColor(guiges, colors);
					}else{
						// If either lookup failed, falls back to the first spec and first color
						// ids; with one list get(1) throws, the catch only logs, and the callback
						// is not called.
						colors = list.get(1).getTopiclist().get(0).getSpec_id();
						guiges = list.get(0).getTopiclist().get(0).getSpec_id();
						LogUtil.log(guiges+"--"+colors);
						popupWindowData.getGuigeColor(guiges, colors);
					}
					
				}catch(Exception e){
					LogUtil.log("BabyPopupWindow2 异常处理");
					LogUtil.log(guiges+"--"+colors);
				}
				// Runs whether or not the callback fired, so the popup always closes after a
				// confirm tap.
				dismiss();
			}
		});
	}
	/**
	 * Drops the first four characters, e.g. "颜色 ：蓝" gives "蓝"; shorter strings throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String TextUtil(String str){
		return str.substring(4, str.length());
	}
	
	/**
	 * isLv1 picks which label the adapter writes to: the spec label for the first grid, the color
	 * label for the second. The shared adapter field is overwritten, so after two calls it holds
	 * the color grid's adapter.
	 */
	private void ShowSexangleListView(boolean isLv1,CustomListView listview,Context context,List<ShopProductModel.ProductSpecModel> list,TextView specLabel,TextView colorLabel){

			if(isLv1){
				adapter = new MainSexangleAdapter(context,list,specLabel,isLv1);
			}else{
				adapter = new MainSexangleAdapter(context,list,colorLabel,isLv1);
			}
		 // 横向间距
		 listview.setDividerHeight(10);
		 // 纵向间距
		 listview.setDividerWidth(10);
		 listview.setAdapter(adapter);
	}

}
