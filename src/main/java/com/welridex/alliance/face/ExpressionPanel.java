/*
 * Builds a paged emoji picker: init reads the entry list from EmojiSource, creates seventeen grid
 * pages from it, hands them to the ViewPager and adds one indicator image per page to
 * indicatorLayout. Each page's grid has its own adapter and a click listener that appends the
 * chosen entry to editText. The page-change listener highlights the indicator at the selected
 * index and resets all the others. The constructor only stores the views, so init must be called
 * before the picker shows anything.
 */
package com.welridex.alliance.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionPanel {
	private Context context;
	private LinearLayout indicatorLayout;
	/**
	 * Package-private because ExpressionItemClickListener appends the chosen emoji to it.
	 */
	EditText editText;
	private List<String> expressionNames;
	/**
	 * Page views in page order; its size decides how many indicators are added and how many the
	 * page listener walks.
	 */
	List<View> pageViews = new ArrayList<View>();
	private ViewPager viewPager;

	
	public ExpressionPanel(Context context, ViewPager viewPager,EditText editText,
			LinearLayout indicatorLayout) {
		this.context = context;
		this.viewPager = viewPager;
		this.editText = editText;
		this.indicatorLayout = indicatorLayout;
	}
	
	public void init() {
		// Must be assigned before any page is created, since createExpressionPage slices this
		// list.
		expressionNames = EmojiSource.getEmojiList();
		View v=createExpressionPage(1);
		pageViews.add(v);
		pageViews.add(createExpressionPage(2));
		pageViews.add(createExpressionPage(3));
		pageViews.add(createExpressionPage(4));
		pageViews.add(createExpressionPage(5));
		pageViews.add(createExpressionPage(6));
		pageViews.add(createExpressionPage(7));
        pageViews.add(createExpressionPage(8));
		pageViews.add(createExpressionPage(9));
		pageViews.add(createExpressionPage(10));
		pageViews.add(createExpressionPage(11));
		
		pageViews.add(createExpressionPage(12));
		pageViews.add(createExpressionPage(13));
		pageViews.add(createExpressionPage(14));
		pageViews.add(createExpressionPage(15));
        pageViews.add(createExpressionPage(16));
		pageViews.add(createExpressionPage(17));
		
		viewPager.setAdapter(new ExpressionPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new ExpressionPageChangeListener());

		v.getMeasuredHeight();
		
		addIndicators();
	}
	

	private void addIndicators() {
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			if(i==pageViews.size()-1){
				 imageView.setPadding(0, 0, 5, 0);
			}else{
				 imageView.setPadding(0, 0, 5, 0);
			}
			// The first indicator starts highlighted because the pager opens on page 0; each
			// indicator gets 5 px of right padding.
			if (i == 0) {
				imageView.setImageResource(R.drawable.mallmod01_1_content_addicon_h);
			} else {
				imageView.setImageResource(R.drawable.mallmod01_1_content_addicon_n);
			}
			indicatorLayout.addView(imageView);
		}
	}

	class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) { 
			ImageView currentIndicateView = (ImageView) indicatorLayout.getChildAt(index);
			// Child i of indicatorLayout is taken as page i's indicator, so the layout must hold
			// only the images added by addIndicators.
			for (int i = 0; i < pageViews.size(); i++) {
				if (i == index) {
					((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_h);
				}else{
					((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_n);
				}
			}
		}
	}
	
	private View createExpressionPage(int page) {
		View view = View.inflate(context,R.layout.v3_expression_gridview, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Pages 1 to 16 take 28 entries each, from (page - 1) * 28 up to page * 28, e.g. page 3
		// gets indices 56 to 83; page 17 takes everything from 448 on, so the list needs at least
		// 448 entries or subList throws. Any other page number gives an empty grid.
		if(page==1){
			list.addAll(expressionNames.subList(0,28));
		}else if(page==2){
			list.addAll(expressionNames.subList(28, 56));
		}else if(page==3){
			list.addAll(expressionNames.subList(56, 84));
		}else if(page==4){
			list.addAll(expressionNames.subList(84,112));
		}else if(page==5){
			list.addAll(expressionNames.subList(112, 140));
		}else if(page==6){
			list.addAll(expressionNames.subList(140, 168));
		}else if(page==7){
			list.addAll(expressionNames.subList(168,196));
		}else if(page==8){
			list.addAll(expressionNames.subList(196, 224));
		}else if(page==9){
			list.addAll(expressionNames.subList(224, 252));
		}else if(page==10){
			list.addAll(expressionNames.subList(252, 280));
	 	}else if(page==11){
	 		list.addAll(expressionNames.subList(280,308));
	 	}else if(page==12){
	 		list.addAll(expressionNames.subList(308, 336));
	 	}else if(page==13){
	 		list.addAll(expressionNames.subList(336, 364));
	 	}else if(page==14){
	 		list.addAll(expressionNames.subList(364,392));
	 	}else if(page==15){
	 		list.addAll(expressionNames.subList(392, 420));
	 	}else if(page==16){
	 		list.addAll(expressionNames.subList(420, 448));
	 	}else if(page==17){
	 		list.addAll(expressionNames.subList(448, expressionNames.size()));
	 	}
		// Each page has its own adapter, so the listener maps a click position within this page's
		// slice only.
		ExpressionGridAdapter adapter=new ExpressionGridAdapter(context, 1, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ExpressionItemClickListener(
				this, adapter));
		return view;
	}

}
