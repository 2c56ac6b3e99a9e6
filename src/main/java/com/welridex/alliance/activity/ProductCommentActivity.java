/*
 * Shows a paged list of comments for the product whose id arrives in the "id" extra. A pull at the
 * top resets to page 1, and a pull at the bottom moves to the next page. Every load signs the page
 * number together with the product id, sends the signature to the feedback-list endpoint, and
 * hands the reply to ProductCommentCallback through a ResponseCallback wrapper. isRefreshTop
 * records which gesture started the current load, and it stays package-visible alongside the
 * adapter and commentList.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CommentAdapter;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 评论列表
 *
 */
public class ProductCommentActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener{

	private ListView listView;
	MySwipeRefresh swipeRefresh;
	
	CommentAdapter adapter;
	List<PingLunModel> commentList = new ArrayList<PingLunModel>();
	
	/**
	 * Pages start at 1; onRefreshTop and onRefreshDown move this counter before each request.
	 */
	int page = 1;
	private String productId = "";
	boolean isRefreshTop = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_comment);

		initTitleBar();
		initViews();
		
		loadProductIdFromIntent();
	}

	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView btn_back = (ImageView) findViewById(R.id.btn_left);
		btn_back.setOnClickListener(new FinishClickListener(this));
		tv_title.setText("商品评论");
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
		
		adapter = new CommentAdapter(this, 0, true);
		listView.setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(this);
		
		listView.setOnItemClickListener(this);
	}

	private void loadProductIdFromIntent() {
		productId = getIntent().getStringExtra("id");
		// The first load starts only for a non-empty id; with an empty id the list stays empty
		// until a refresh gesture.
		if(!productId.equals("")){
			loadComments();
		}
	}

	@Override
	public void onRefreshTop() {
		page = 1;
		isRefreshTop = true;
		loadComments();
	}

	@Override
	public void onRefreshDown() {
		// The page is incremented before the request, so the first pull at the bottom on page 1
		// asks for page 2.
		page = page + 1;
		isRefreshTop = false;
		loadComments();
	}
	
	private void loadComments(){
		AjaxParams params = new AjaxParams();
		// The page number is turned into text, for example "2", and signed together with the
		// product id. The result is the only parameter sent.
		String s = page +"";
		String sign = Signer.sign(s, productId);
		params.put("md5getProductFeedBackList", sign);
		
		HttpRequests.get("http://app.mall.example/ttt/ProductCategoryEvent/getProductFeedBackList", params, new ResponseCallback(new ProductCommentCallback(this)));
	}
	
	
	/*------|	Listeners 	|-----------------------------------------------*/
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
