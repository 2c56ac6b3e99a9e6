/*
 * Runs a product-name search. The text field's listeners and the confirm button call startSearch,
 * which copies the field into keyword and hands off to onRefreshTop, and that sets page to 1 and
 * calls requestProducts. requestProducts posts page, keyword and user id, then swaps the home
 * panel ly_main (holding HomeSearchFragment2) for the ll_search results panel, with replies going
 * to SearchResultCallback. Swiping for more bumps page and requests again with the same keyword.
 * Back first hides the results panel and empties the adapter, and only leaves the activity once
 * the panel is already hidden.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.FreeShippingAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.fragment.HomeSearchFragment2;
import com.welridex.alliance.fragment.SearchFragment;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

public class SearchActivity2 extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

	  private  LinearLayout	titleBar;
    private EditText searchEdit;//搜索框
    private SearchFragment searchFragment;
    private FragmentTransaction fragmentTransaction;
    TextView confirmText;
    ImageView deleteIcon;//清除按钮
    LinearLayout			searchLayout;
    ListView 					resultListView; 
    MySwipeRefresh   refreshLayout;
    FreeShippingAdapter 	resultAdapter;
    int 					refreshMode;//0 顶部加载 1底部加载
    /**
     * Current result page: reset to 1 for each new search, raised by one per load-more, and sent
     * with every request.
     */
    int 					page;
	HomeSearchFragment2	homeFragment;
	boolean ready=true;
    
    /**
     * Only startSearch updates this, so typing without confirming does not change what a later
     * load-more asks for.
     */
    private String keyword = "";//关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // HomeSearchFragment2 has no no-arg constructor, so its saved state cannot be restored; the
        // fragments are always built anew in initListViews.
        super.onCreate(null);
        setContentView(R.layout.activity_search2);
        initTitleBar();
        initListViews();//删除按钮、搜索列表
        initExtras();
    }
    private void initTitleBar() {
    	titleBar=(LinearLayout) findViewById(R.id.title_bar);
        ImageView topLeftIcon = (ImageView) findViewById(R.id.iv_left);
        searchEdit = (EditText) findViewById(R.id.et_search);//搜索框
        confirmText = (TextView) findViewById(R.id.tv_right);
        confirmText.setEnabled(false);//不可用
        
        topLeftIcon.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        
        //搜索框输入法动作监听
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        //搜索框内容变化监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
       
    }

    private void  initListViews(){
    	deleteIcon=(ImageView) findViewById(R.id.iv_delete);//删除按钮
    	deleteIcon.setOnClickListener(this);
    	fragmentTransaction= getSupportFragmentManager().beginTransaction();
    	// The home fragment fills ly_main and stays visible until the first request hides ly_main
    	// in favour of the results panel.
    	homeFragment=new HomeSearchFragment2(this);
    	fragmentTransaction.add(R.id.ly_main,homeFragment);
        fragmentTransaction.commit();
        searchFragment=new SearchFragment(titleBar);
    	searchLayout=(LinearLayout) findViewById(R.id.linear_);
        resultListView=(ListView) findViewById(R.id.lv);//搜索列表
        refreshLayout=(MySwipeRefresh) findViewById(R.id.msr);
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts empty, and onBackPressed clears it again whenever the results panel
        // is closed.
        resultAdapter=new FreeShippingAdapter(getApplicationContext(), new ArrayList<>());
        resultListView.setAdapter(resultAdapter);
        //搜索结果item点击监听
        resultListView.setOnItemClickListener(new SearchItemClickListener(this));
    }
    private void  initExtras(){
    }
    
    /** 开始搜索 */
    final void startSearch(){
    	keyword=searchEdit.getText().toString(); 
    	onRefreshTop();//重新加载
    }
    
    /**
     * Fills the field and searches at once, so a caller can run a search for a given term with one
     * call.
     */
    public  void  setKeyword(String keyword){
    	searchEdit.setText(keyword);
    	startSearch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://左按钮
            	hideKeyboard();
            		onBackPressed();//返回上一页
					// The field is emptied after onBackPressed, so when results were showing the
					// user lands back on the home panel with a blank query.
					searchEdit.setText("");
					
                break;
            case  R.id.iv_delete://删除按钮
            	  searchEdit.setText("");
				
            	break;
            case R.id.tv_right:
            	startSearch();
            	hideKeyboard();
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
    	final View fragmentLayout = findViewById(R.id.ll_search);
    	
    	// isShown is true only if the panel and all its ancestors are visible, so results
    	// currently on screen are closed rather than the activity.
    	if (fragmentLayout.isShown()) {
    		fragmentLayout.setVisibility(View.GONE);
			findViewById(R.id.ly_main).setVisibility(View.VISIBLE);
			resultAdapter.clear();
    	}else {
    		super.onBackPressed();//按返回键时动作
    	}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.e("onKeyDown", "" + event.getAction());
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// The back key clears the field and hides the keyboard, then default handling
    		// continues.
    		searchEdit.setText("");
    		hideKeyboard();
        }
    	
    	return super.onKeyDown(keyCode, event);
    }

    public void requestProducts() {
    	//请求数据
	    	if(!refreshLayout.isRefreshing()){
			refreshLayout.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(24));
	        refreshLayout.setRefreshing(true);//加载
	    	}
    	// The results panel is shown before any reply arrives, so the spinner appears over it
    	// rather than the home panel.
    	findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
		findViewById(R.id.ly_main).setVisibility(View.GONE);
			AjaxParams params = new AjaxParams();
			params.put("md5queryProductList", Signer.urlEncode("" + page));
			params.put("name",keyword);
			// An empty user id is sent when no one is logged in.
			params.put("user_id",MyApplication.currentUser == null? "" : MyApplication.currentUser.getUser_id());
			HttpRequests.post("http://app.shop.example/ttt/ProductCategoryEvent/queryProductList", params,
					new ResponseCallback(new SearchResultCallback(this)));

		
	}
  
    
    /**主页面刷新*/
	@SuppressWarnings("static-access")
	@Override
	public void onRefreshTop() {
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// A top refresh always restarts at page 1 with refreshMode 0.
		page = 1;
		refreshMode = 0;
		requestProducts();
	}
	
	/**主页面加载更多*/
	@Override
	public void onRefreshDown() {
		// The page is raised before the request, e.g. from 1 to 2 for the first load-more.
		page++;
		refreshMode = 1;
		requestProducts();
	}
    
 
}
