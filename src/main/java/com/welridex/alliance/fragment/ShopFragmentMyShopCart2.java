/*
 * Shows the logged-in user's shopping cart as a paged, pull-to-refresh list with per-item
 * checkboxes, a select-all box, a running total and a checkout button. When the cart becomes
 * empty, it shows a grid of recommended products instead. Adapter callbacks (check, count, delete,
 * size) feed into updateSummary and refreshTotal, which recompute the checkout count and price
 * from the adapter's items. page and refreshType are shared between onRefreshTop, onRefreshDown
 * and loadShoppingCart. They decide whether a response replaces the list or is appended to it.
 * onResume and onPause both call resetCart, so selections never survive leaving the screen.
 */
package com.welridex.alliance.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MyShopCartActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.adapter.ShopCartAdapter;
import com.welridex.alliance.adapter.TimeLimitShopAdapter3;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.ResponseListener;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopFragmentMyShopCart2 extends BaseFragment implements
		AbsListView.OnScrollListener,
		ShopCartAdapter.OnCartChangeListener, MySwipeRefresh.OnFefreshListener {

	/**
	 * Item clicks and scroll events on this list are handled by this fragment itself.
	 */
	private ListView listView;// listview展示ui
	private LinearLayout bottomLayout;// 底部layout
	private TextView buyButton;// 结算按钮
	TextView totalText;// total字段
	CheckBox allCheckBox;// 全选checkbox
	/**
	 * Reused by onClick to build the comma-separated cart ids of checked items; it is emptied at
	 * the start of every click.
	 */
	private StringBuffer selectedIds;// 购物车id

	ShopCartAdapter cartAdapter;
	Context context;
	MyShopCartActivity activity;
	/**
	 * Page number sent to getShoppingCar. onRefreshTop sets it back to 1 and onRefreshDown
	 * increments it.
	 */
	int page = 1;
	/**
	 * 0 means the next cart response replaces the list, 1 means it is appended (load-more).
	 */
	int refreshType = 0;
	private TextView emptyView;
	private NoScrollGridView gridView;
    TimeLimitShopAdapter3 gridAdapter;
    LinearLayout noDataLayout;
    
    MySwipeRefresh swipeRefresh;
    /**
     * Replaced on every updateSummary call with a callback that reloads the cart, and cleared in
     * onDestroy.
     */
    CheckoutCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends an unauthenticated user to the login screen as soon as the fragment is created.
        if (MyApplication.currentUser == null) {
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop2, null);
		context = getActivity();
		initViews(view, inflater);
		// Allocated after initViews, so no click handler can use it before the view exists.
		selectedIds = new StringBuffer();
		return view;
	}

	private void initViews(View view, LayoutInflater inflater) {
		activity = (MyShopCartActivity) getActivity();
		bottomLayout = (LinearLayout) view.findViewById(R.id.ly_bottom);
		listView = (ListView) view.findViewById(R.id.lv);
		swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		allCheckBox = (CheckBox) view.findViewById(R.id.checkBox_all);
		totalText = (TextView) view.findViewById(R.id.tv_total);
		buyButton = (TextView) view.findViewById(R.id.button_buy);
		buyButton.setOnClickListener(this);
		totalText.setText("0.0");
		emptyView = (TextView) view.findViewById(R.id.tv_empt);
		// The empty-cart hint either asks the user to log in or closes the cart screen.
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.currentUser == null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					getActivity().finish();
					
				}
			}
		});
		
		gridView = (NoScrollGridView) view.findViewById(R.id.myGrid);
  	    gridAdapter = new TimeLimitShopAdapter3(getActivity());
  	    gridView.setAdapter(gridAdapter);
  	    
  	    noDataLayout = (LinearLayout) view.findViewById(R.id.ly_no_data);
  	    noDataLayout.setVisibility(View.GONE);
  	    
		// Runs before cartAdapter is assigned below, so on the first creation the null check
		// inside updateSummary skips it.
		updateSummary(true);//加载购物车数目
		
		// Pull-to-refresh is wired only if a user was logged in when the view was built.
		if(MyApplication.currentUser != null){
        	swipeRefresh.setOnRefreshListener(this);
        }
		
		cartAdapter = new ShopCartAdapter(context, new ArrayList<ShopCartModel>());
		cartAdapter.setCartListener(this);
		listView.setAdapter(cartAdapter);
		allCheckBox.setOnClickListener(new View.OnClickListener() 
		  {
		    // Checking the box marks every item and shows the full total. Unchecking only clears
		    // the marks. refreshTotal then overwrites the total in either case with the adapter's
		    // checked price.
		    public void onClick(View view) {
		      /** 获取CheckBox选中状态 */
		      boolean isChecked = ((CheckBox)view).isChecked();
		      cartAdapter.setAllChecked(isChecked);
		      if (isChecked) {
		        String tempTotal = cartAdapter.checkAllAndGetTotal();
		        totalText.setText(tempTotal);
		      }
		      refreshTotal();
		    }
		  });
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// Recommended items open the product detail page with their product_id, or the
					// login screen when nobody is logged in.
					if(MyApplication.currentUser != null){
						Intent intent1 = new Intent();
						activity = (MyShopCartActivity) getActivity();
						intent1.setClass(activity, ProductListDetailsActivity.class);
						intent1.putExtra("id", ((TimeLimitShop) gridAdapter.getItem(position)).getProduct_id());
						activity.startActivity(intent1);
					}else{
						activity = (MyShopCartActivity) getActivity();
						Intent intent1 = new Intent();
						intent1.setClass(activity, LoginActivity.class);
						activity.startActivity(intent1);
					}
				}
			});
	}

	/**
	 * 条目选中状态改变，重新计算价格
	 */
	@Override
	public void onCheckChanged(int position, boolean newState) {
		// Keeps the select-all box in step with the items, then updates the checkout count. The
		// final refreshTotal sets the shown total from getCheckedPrice whichever branch ran.
		if (cartAdapter.isAllChecked()) {// 判断是否全选状态
			this.allCheckBox.setChecked(true);
			String tempTotal = cartAdapter.checkAllAndGetTotal();// 计算选中价格
			totalText.setText(tempTotal);//设值
		} else {
			allCheckBox.setChecked(false);
			refreshTotal();
		}
		updateSummary(false);
		refreshTotal();
	}

	@Override
	public void onCountDecreased(int position) {
		updateSummary(false);
		refreshTotal();
	}

	@Override
	public void onCountIncreased(int position) {
		updateSummary(false);
		refreshTotal();
	}

	/** 
	   * 删除商品确认对话框 
	   */
	  @Override
	  public void onDeleteClicked(final View view, final int position)
	  {
		// Confirmation dialog: tv_account deletes the item and closes the dialog, tv_cancel or a
		// touch outside just closes it.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		final View layout = View.inflate(getContext(),
				R.layout.dialog_location, null);
		final AlertDialog dialog = alertDialog.create();
		dialog.setCanceledOnTouchOutside(true);
		((TextView) layout.findViewById(R.id.tv_title)).setText("是否删除商品");
		((TextView) layout.findViewById(R.id.tv_desc)).setText("确定从购物车中移除改商品吗？");
		TextView tvAccount = (TextView) layout.findViewById(R.id.tv_account);
		tvAccount.setTextColor(Color.BLACK);
		tvAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteItem(position);
				dialog.dismiss();
			}
		});
		layout.findViewById(R.id.tv_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setView(layout);
		dialog.show();
	  }
	  
	  /** 
	   * 删除商品
	   */
  final void deleteItem(int position)
  {
    // 移除item
    ShopCartModel product = cartAdapter.getCarts().get(position);
	FinalHttp finalHttp = new FinalHttp();
	finalHttp.configRequestExecutionRetryCount(0);
	finalHttp.configCharset("UTF-8");
	AjaxParams params = new AjaxParams();
	// The request is signed from the user id and the cart line's ol_id. The item is removed
	// locally only after the server answers errcode "0".
	String md5 = Signer.sign(MyApplication.currentUser.getUser_id(),
			product.getOl_id());
	params.put("md5deleteShopping", md5);
	finalHttp.post("http://api.mall.example/ttt/UserCenterEvent/deleteShopping",
			params, new AjaxCallBack<String>() {
				
				@Override
				public void onStart() {
					showProgress(getActivity());
				}

				@Override
				public void onSuccess(String t) {
					try {
						JSONObject jo;
						jo = new JSONObject(t);
						String errcode = jo.getString("errcode");
						if (errcode.equals("0")) {
				    	    // Removes by object rather than index, so the correct row goes even if
				    	    // the list shifted while the request was running.
				    	    cartAdapter.getCarts().remove(product);
				    	    cartAdapter.notifyDataSetChanged();
						} else {
							String errmsg = jo.getString("errmsg");
							showToast(errmsg);
						}
					} catch (Exception e) {
						showToast("删除失败，请稍后重试");
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					showToast("删除失败，请稍后重试");
				}

				@Override
				public void onFinish() {
					// Runs after both success and failure. When the cart is now empty, it hides
					// the checkout bar, shows the no-data layout and loads recommendations for the
					// stored "id" preference, which defaults to "".
					hideProgress();
					if(cartAdapter != null){
						if(cartAdapter.getCarts() != null){
							if(cartAdapter.getCarts().size() == 0){
								bottomLayout.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
								loadRecommended(((String)PreferenceUtils.getValue(MyApplication.getInstance(), "id", "")));
							} else {
								noDataLayout.setVisibility(View.GONE);
							}
						}
					}
				}
			});
  }
	  
	/**
	 * 子项目不存在时隐藏底部显示
	 */
	@Override
	public void onCartSizeChanged(int size) {
		// Size 0 or below hides the checkout bar.
		if (size <= 0) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		cartAdapter.clearCarts();// 清除listview展示
		// Detaches the fragment's state: the cart list is emptied and the reload callback dropped.
		page = 0;
		callback = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Cleared first so ids from an earlier click are not resent.
		selectedIds.setLength(0);// 设置长度为0
		switch (v.getId()) {
			case R.id.button_buy:
			    	for (ShopCartModel item : cartAdapter.getCarts()) {
				      if (item.isCheckBox()) {
				        // Each id is prefixed with a comma, so the leading one is stripped before
				        // submitting. For example, checked ol_ids 12 and 15 give ",12,15", and
				        // "12,15" is sent. If nothing is checked, no order is submitted.
				        selectedIds.append(",").append(item.getOl_id());
				      }
				    }
				    if (selectedIds.length() >= 1) {
			    	      // 提交创建订单
			    	      this.submitOrder(selectedIds.toString().substring(1));
			    	 }
				break;
			default:
				break;
		}
	}
	
	/**
	 * 更新结算数量，底部数量+购物车数量加载
	 */
	void updateSummary(boolean update) {
		// Sums the quantities of checked items only. For example, checked items with counts 2 and
		// 3 and an unchecked item with 4 give "去结算(5)".
		if (MyApplication.currentUser != null) {
			if (cartAdapter != null) {
				int count = 0;
				for (ShopCartModel item : cartAdapter.getCarts()) {
					if (item.isCheckBox()) {
						count += item.getCount();
					}
				}
				buyButton.setText(String.format("去结算(%d)", count));
				
				loadCartCount(MyApplication.currentUser);
				setCallback(new CheckoutCallback() {
					
					@Override
					public void onCheckout(String evtAction) {
						 loadCartIfLoggedIn();
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		// Each return to the screen starts from page 1 with nothing selected and a fresh
		// replace-mode load.
		if (allCheckBox != null) {
			allCheckBox.setChecked(false);
		}
		page = 1;
		refreshType = 0;
		resetCart();
		if (MyApplication.currentUser != null) {
			loadCartIfLoggedIn();
		}
		super.onResume();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopCartModel model = cartAdapter.getCartModel(position);
		if (!model.isBianji()) {
			// Opens product details only while the row's isBianji() is false.
			intent.setClass(getActivity(), ProductListDetailsActivity.class);
			intent.putExtra("id", model.getProduct_id());
			startActivity(intent);
		} 
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// The total is recalculated only when scrolling stops, not on every scroll frame.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止滚动时
			refreshTotal();// 更新价格
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新数据
	 */
	private void loadCartIfLoggedIn() {
		// Sends the user to login instead of loading when no one is logged in.
		if (MyApplication.currentUser == null) {
			context.startActivity(new Intent(context,LoginActivity.class));
		} else {
			loadShoppingCart();
		}
	}

	/**
	 * 获取购物车数据
	 */
	private void loadShoppingCart() {
		AjaxParams params = new AjaxParams();
		// The signature covers the user id and the current page, so each page request is signed
		// separately.
		String md5 = Signer.sign(MyApplication.currentUser.getUser_id(),page+"");
		params.put("md5getShoppingCar", md5);
		HttpRequests.get("http://api.mall.example/ttt/UserCenterEvent/getShoppingCar", params, new ResponseCallback(new ResponseCallback.ResponseListener() {
			
			@Override
			public void onStart() {
				 showProgress(getActivity());
			}
			
			@Override
			public void onResponseSuccess(org.json.JSONObject t) throws org.json.JSONException {
				int errcode = t.getInt("errcode");
				if (errcode == 0) {
					JSONArray carts = t.getJSONArray("carts");
					List<ShopCartModel> cartList = JSON.parseArray(carts.toString(), ShopCartModel.class);// 获取jsonArray中产品model数据,存入pmodel
					// In load-more mode, the page is appended. An empty page switches back to
					// replace mode and steps page back. For example, an empty page 3 leaves page
					// at 2, so the next pull-down asks for 3 again.
					if (refreshType == 1 && cartAdapter!=null) {
						if (cartList.size() == 0) {
							refreshType = 0;
							page -= 1;
						} 
						cartAdapter.addCarts(cartList);
					} else {
						// Replace mode clears selection and totals before swapping in the new
						// list. An empty result shows emptyView in place of the list.
						resetCart();
						if (cartList == null || cartList.size() == 0) {
							listView.setEmptyView(emptyView);
						}
						cartAdapter.setCarts(cartList);
					}
				} else {
					String errmsg = t.getString("errmsg");
					showToast(errmsg);
				}
			}
			
			@Override
			public void onFinish() {
				hideProgress();
				// Stops the pull-to-refresh spinner whether the request succeeded or failed.
				swipeRefresh.setRefreshing(false);
			}
		}));
	}

	/**
	 * 重置购物车
	 */
	private void resetCart() {
		// updateSummary runs while items may still be checked. The button text is then forced to 0
		// after everything is unchecked.
		updateSummary(false);
		allCheckBox.setChecked(false);
		cartAdapter.setAllChecked(false);
		// Zero is formatted with two decimals, matching how other totals are displayed.
		String tempTotal = NumberFormatUtils.formatTwoDecimals("0");
		totalText.setText(tempTotal);
		buyButton.setText(String.format("去结算(%d)", 0));
	}

	/**
	 * 订单提交
	 */
	private void submitOrder(String ol_ids) {
		AjaxParams params = new AjaxParams();
		String md5;
		// Only the user id is signed; the selected cart ids travel as plain ol_ids. The response
		// is handled by CartOrderSubmitCallBack, which is given this fragment.
		md5 = Signer.sign(MyApplication.currentUser.getUser_id());
		params.put("md5shoppingCarBuy", md5);
		params.put("ol_ids", ol_ids);
		HttpRequests.get("http://api.mall.example/ttt/ProductCategoryEvent/shoppingCarBuy", params,new TaskCallback(new CartOrderSubmitCallBack(this)));
	}
	
	@Override
	public void onPause() {
		resetCart();
		super.onPause();
	}
	
	/**
	 * Fills the recommendation grid from the "products" array when errcode is "0". Any other code,
	 * a parse error or a network failure shows a toast instead. No progress indicator is shown for
	 * this request.
	 */
	void loadRecommended(String brand_id){
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.configRequestExecutionRetryCount(0);
		finalHttp.configCharset("UTF-8");
		AjaxParams params = new AjaxParams();
		String md5_1 = Signer.sign(brand_id);
		params.put("md5getSimilarTuijian", md5_1);
		finalHttp.post(
				"http://api.mall.example/ttt/VideoEvent/getTopHotList",
		        params,
				new AjaxCallBack<String>() {

					
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject jo;
							jo = new JSONObject(t);
							String errcode = jo.getString("errcode");
							if (errcode.equals("0")) {
								
								JSONArray products = jo.getJSONArray("products");//获取下载产品JsonArray
								List<TimeLimitShop> productList = JSON.parseArray(products.toString(), TimeLimitShop.class);//获取jsonArray中产品model数据,存入pmodel
								gridAdapter.setShops(productList);
							} else {
								String errmsg = jo.getString("errmsg");
								showToast(errmsg);
							}
						} catch (Exception e) {
							showToast("推荐商品加载失败");
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						showToast("推荐商品加载失败");
					}

					@Override
					public void onFinish() {
					}
				});
	}
	
	/**
	 * 获取购物车商品数量
	 */
	private void loadCartCount(UserAccount user) {
		// Skips the request once the fragment is no longer attached to an activity.
		if (getActivity() != null) {
			HttpClieny.getInstance().getShoppingCarCount(
					new ResponseListener<int[]>() {

						@Override
						public void onSuccess(int[] t) {
						}

						@Override
						public void onFailure() {
						}
					});
		}
	}

	/**
	 * 刷新合计价格
	 */
	final void refreshTotal() {
		// The displayed total always comes from the adapter's own sum over checked items.
		String tempTotal = cartAdapter.getCheckedPrice();
		totalText.setText(tempTotal);
	}
	
	public void setCallback(CheckoutCallback callback) {
        this.callback = callback;
    }
	
	/**
	 * Callback for a checkout event. The implementation set in updateSummary reloads the cart when
	 * it fires.
	 */
	public static interface CheckoutCallback {
        public void onCheckout(String evtAction);
    }

	@Override
	public void onRefreshTop() {
		// Pull-down from the top reloads page 1 and replaces the list.
		page = 1;
		refreshType = 0;
		resetCart();
		loadCartIfLoggedIn();
	}

	@Override
	public void onRefreshDown() {
		// Pulling up requests the next page and appends it. loadShoppingCart steps page back if
		// that page is empty.
		resetCart();
		page += 1;
		refreshType = 1;
		loadCartIfLoggedIn();
	}
	
}
