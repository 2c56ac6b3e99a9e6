/*
 * Shows the products of one category in a pull-to-refresh grid, with sort tabs, a popup of
 * subcategories and a search result list that covers the main area. Every grid load goes through
 * SendReques, which fills the shared data list from pageNumber, type and category_id, then posts
 * MSG_REFRESH_LIST so the handler pushes the list to the adapter and refetches the side
 * categories. The tabs, the popup rows and the pull gestures only change those fields and
 * isRefresh before calling it. Adding to cart is a chain: addShopping stores product_id, sendData
 * fetches specs, getProductNum fetches stock and opens a ShopPopupWindow, and getGuigeColor, the
 * BabyPopupWindow2 callback, finally posts the cart request.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CommoditySubclassListAcapter;
import com.welridex.alliance.adapter.TopHotAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.listener.FinalHttpFailListener;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.onFianlHttpSucessFailListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.BabyPopupWindow2;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 商品子分类列表
 */
public class CommoditySubclassListAcitivity extends BaseActivity implements CommoditySubclassListAcapter.onItemClickListener1 , BabyPopupWindow2.PopupWindowData{

    private ImageView btn_left;
    protected static final String TAG = "CommoditySubclassList ->";

    private Context context;
    private CommoditySubclassListAcapter adapter;
    private LinearLayout ly_type;
    private PullToRefreshGridView gv_gridView2;
    private PopupWindow popupWindow;
    private List<CategoryModel> datalist;
    private CategoryModel mCategoryModel;
    private int width;
    private LinearLayout layout_grid01,layout_grid02,layout_grid03,layout_grid04;
    private Drawable downDrawable;
    private TextView tv_layout_gridText01,tv_layout_gridText02,tv_layout_gridText03,tv_layout_gridText04;
    /**
     * Starts as four nulls, copied from the fields before they are set; init's loop fills each
     * slot with the view whose id sits at the same index in tv_layoutID.
     */
    private TextView[] tv_layout = { tv_layout_gridText01, tv_layout_gridText02, tv_layout_gridText03, tv_layout_gridText04 };
    private int[] tv_layoutID = new int[] { R.id.tv_layout_gridText01, R.id.tv_layout_gridText02, R.id.tv_layout_gridText03, R.id.tv_layout_gridText04 };
    /**
     * Index i lines up with tv_layoutID and layouts: onClick treats index 0 as the category popup
     * toggle and sends any other index as the sort type.
     */
    private int[] layoutID = { R.id.layout_grid01, R.id.layout_grid02, R.id.layout_grid03,R.id.layout_grid04 };
    /**
     * Like tv_layout, these slots start null and are filled by init, which also makes the activity
     * the click handler of each one.
     */
    private LinearLayout[] layouts={layout_grid01,layout_grid02,layout_grid03,layout_grid04};
    /**
     * Grid contents, read by the grid click handler; replaced outright on a first-page load and
     * appended to on a later page, so the adapter is handed the current reference through the
     * handler.
     */
    private List<TimeLimitShop> data=new ArrayList<>();
    /**
     * Search results for the list that covers the main area, paged separately with
     * pageNumberSearch.
     */
    private List<TimeLimitShop> data_search =new ArrayList<>();

    private String category_id,product_id;
    /**
     * Pages start at 1; a pull-up increments before the request and a failed append decrements
     * again, so the same page is asked for on the next pull.
     */
    private int pageNumber=1 ,pageNumberSearch=1;
    /**
     * Sort type sent with each grid request; 0 until a tab is tapped.
     */
    private int type=0;

	private final static int MSG_REFRESH_LIST = 0;
    private final static int MSG_ADD_CART_SUCCESS = 1;
	private LinearLayout ly_main;
    private String search_key="";
    private boolean tag=false;
    private PullToRefreshListView listView;
    /**
     * Shared by grid and search requests: the value set by the most recent pull, tab or row tap is
     * what the next response sees.
     */
    private int isRefresh=0; //是不是刷新数据
    private TopHotAdapter adapter_listview;
    private View title_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_commodity_subclass_list);
		context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//默认隐藏键盘

		// Screen width in pixels, passed to the grid adapter.
		width = getWindow().getWindowManager().getDefaultDisplay().getWidth();

		gv_gridView2 = (PullToRefreshGridView) findViewById(R.id.gv_gridView2);
		btn_left = (ImageView) findViewById(R.id.btn_left);
		ly_type = (LinearLayout) findViewById(R.id.ly_type);
        ly_main=(LinearLayout)findViewById(R.id.ly_main);
		// init must run first: it reads the CategoryModel extra that sets category_id, creates the
		// grid adapter and finds title_bar, which initListViet passes to its adapter.
		init();
        initListViet();
		onClickListenter();
		SendReques();
	}


    /**
     * 获取数据
     */
    private void SendReques() {
        Log.d(TAG, "id = " + mCategoryModel.getCategory_id() + "--pagenumber= " + pageNumber + "--type= " + type);
        AjaxParams params = new AjaxParams();
        // Category, page and sort type are signed in that order; page 2 of sort type 3 signs
        // (category_id, "2", "3").
        params.put("md5getProductList", Signer.sign(category_id,pageNumber + "",type + ""));
        AfinalUtil.post("http://app.shop.example/ttt/ProductCategoryEvent/getProductList", params, new FinalHttpFailListener(new onFianlHttpSucessFailListener() {

            @Override
            public void onSucess(String str) {
                try {
                    Result<List<TimeLimitShop>> entity = (Result) JsonUtils.getObject(str, new TypeToken<Result<List<TimeLimitShop>>>() {}.getType());
                    if (entity.getData() != null && entity.isSuccess()) {
                        // With isRefresh 0 the response replaces data; with 1 it is appended, so a
                        // 20-item grid plus a 20-item page gives 40.
                        if (isRefresh==0){
                            data=entity.getData();
                        }else{
                            data.addAll(entity.getData());
                        }
                    } else {
                        // A failed first-page load empties the grid instead of leaving stale
                        // items; a failed append keeps what is shown.
                        if (isRefresh==0) data.clear();
                        onErrorResponse(entity.getMessage());
                    }
                    // Reached on both branches once parsing succeeds, so the adapter is resynced
                    // and the category list refetched even after a server-side failure.
                    Message msg = Message.obtain();
                    msg.what = MSG_REFRESH_LIST;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onErrorResponse("数据格式异常");
                }
                gv_gridView2.onRefreshComplete();
            }

            /**  错误信息
             */
            @Override
            public void onErrorResponse(String str) {
                ToastUtils.showMessage(context, str);
                gv_gridView2.onRefreshComplete();
                // Undoes the increment from onPullUpToRefresh so the same page is requested again
                // next time.
                if (isRefresh==1) pageNumber--;
            }

        }));
    }

    /**
     * 搜索
     */
    private void SendReques_search() {
        AjaxParams params = new AjaxParams();
        // Only the page number is signed; the search text and user id go as plain parameters, with
        // an empty user id when nobody is logged in.
        params.put("md5queryProductList", Signer.sign(pageNumberSearch+""));
          params.put("name",search_key);
          params.put("user_id", MyApplication.currentUser==null?"":MyApplication.currentUser.getUser_id());
        AfinalUtil.post("http://app.shop.example/ttt/ProductCategoryEvent/queryProductList", params,new FinalHttpFailListener(new onFianlHttpSucessFailListener() {
            @Override
            public void onSucess(String str) {
                try {
                    Result<List<TimeLimitShop>> entity = (Result) JsonUtils.getObject(str, new TypeToken<Result<List<TimeLimitShop>>>() {}.getType());
                    if (entity.getData() != null && entity.isSuccess()) {
                        // Results switch the screen to the search list by hiding the main category
                        // area; back and btn_left bring that area back.
                        listView.setVisibility(View.VISIBLE);
                        ly_main.setVisibility(View.GONE);
                        if (isRefresh==0) data_search=entity.getData();
                        else data_search.addAll(entity.getData());
                        adapter_listview.setData(data_search);
                    } else onErrorResponse("没有搜索到相关商品");
                    listView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    onErrorResponse("数据格式异常");
                }

            }

            @Override
            public void onErrorResponse(String str) {
                ToastUtils.showMessage(context, str);
                listView.onRefreshComplete();
                // Same page rollback as the grid request, applied to the search page.
                if (isRefresh==1) pageNumberSearch--;
            }
        }));
    }
	
	private void onClickListenter() {
		gv_gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(CommoditySubclassListAcitivity.this,ProductListDetailsActivity.class);
                // The grid has no header row, so the position indexes data directly.
                intent.putExtra("entity",(Serializable)data.get(position));
                startActivity(intent);
            }
		});
	}

	private void init() {
        title_bar=(LinearLayout)findViewById(R.id.title_bar);
		// The starting activity has to pass a CategoryModel under this key; its id seeds
		// category_id and stays the id getCategoryList asks with.
		mCategoryModel = (CategoryModel) getIntent().getExtras().getSerializable("CategoryModel");
        category_id=mCategoryModel.getCategory_id();
		adapter = new CommoditySubclassListAcapter(context, data, this, width);
		gv_gridView2.setAdapter(adapter);

		// BOTH enables pull-down to reload page 1 and pull-up to load the next page.
		gv_gridView2.setMode(PullToRefreshBase.Mode.BOTH);
		gv_gridView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                isRefresh=0;
                pageNumber = 1;
                SendReques();
			}

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                isRefresh=1;
                pageNumber++;
                SendReques();
            }
		});
		
		// Binds each tab container and its label through the parallel id arrays.
		for (int i = 0; i < layoutID.length; i++) {
			layouts[i] = (LinearLayout) findViewById(layoutID[i]);
			layouts[i].setOnClickListener(this);
			tv_layout[i] = (TextView) findViewById(tv_layoutID[i]);
		}
		
		btn_left.setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(mCategoryModel.getName());
	}

    private void initListViet(){
        listView = (PullToRefreshListView)findViewById(R.id.lv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The activity's own ListView overloads of onPullDownToRefresh and onPullUpToRefresh page
        // the search.
        listView.setOnRefreshListener(this);
        adapter_listview=new TopHotAdapter(this,data_search,title_bar);
        listView.setAdapter(adapter_listview);
        // One Intent serves every tap; each click overwrites its entity extra and target class.
        final Intent intent = new Intent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its header at position 0, so item n of data_search
                // is at position n+1.
                TimeLimitShop entity =data_search.get(position-1);
                intent.putExtra("entity",entity);
                intent.setClass(CommoditySubclassListAcitivity.this, ProductListDetailsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**左侧分类数据
     */
    private void MyPopupWindow() {
		// Built on the first tap of tab 0 from whatever datalist holds then; later taps show or
		// hide this same window.
		View contentView = View.inflate(context, R.layout.left_data_commodity_subclass, null);
		ListView listView = (ListView) contentView.findViewById(R.id.listView1);
		MyAdapter adapter = new MyAdapter(context, datalist);
		listView.setAdapter(adapter);
		// Full-screen and focusable, with its background from the bantouming color, shown below
		// the tab strip.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bantouming)));
		popupWindow.showAsDropDown(ly_type);
	}


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // btn_left first restores the main area; only when it is already showing does the
                // screen close, the same as onBackPressed.
                if (!ly_main.isShown()) ly_main.setVisibility(View.VISIBLE);
                else super.onBackPressed();
                break;
            case R.id.btn_search:
                pageNumberSearch = 1;
                SendReques_search();
                break;
        }

        downDrawable = this.getResources().getDrawable(R.drawable.modmall04_1_tab_icon_down);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        Drawable upDrawable = this.getResources().getDrawable(R.drawable.modmall04_1_tab_icon_up);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        // Tab 0 toggles the category popup; any other tab sets type to its index and reloads page
        // 1, so the third tab sends type 2.
        for (int i = 0; i < layoutID.length; i++) {
            if (layoutID[i] == v.getId()) {
                if (data != null) {
                }
                if (i == 0) {
                    if (popupWindow != null) {
                        // Closing the popup from its own tab also reloads page 1 with type 1.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            System.out.println("--dismiss");
                            type = 1;
                            isRefresh=0;
                            pageNumber = 1;
                            SendReques();
                        } else {
                            popupWindow.showAsDropDown(ly_type);
                        }
                    } else {
                        System.out.println("--true");
                        // No popup exists yet, so it is created and shown.
                        MyPopupWindow();
                    }
                } else {
                    type = i;
                    isRefresh=0;
                    pageNumber = 1;
                    SendReques();
                    // Picking another sort closes the category popup if it exists.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        }
    }

	/**
	 * 左侧数据适配器
	 */
	class MyAdapter extends BaseAdapter {
		private Context context;
		private List<CategoryModel> datalist;

		public MyAdapter(Context context, List<CategoryModel> datalist) {
			super();
			this.context = context;
			// A null list becomes an empty one, so the popup shows no rows before getCategoryList
			// has answered.
			this.datalist = datalist == null ? new ArrayList<CategoryModel>() : datalist;

		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView, hence the
			// ViewHolder lint suppression.
			View v = View.inflate(context, R.layout.item_left_data_commodity_subclass, null);
			TextView name = (TextView) v.findViewById(R.id.item_menu);
			name.setText(datalist.get(position).getName());
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    // Switches the grid to the tapped category and reloads from page 1 with the
                    // current sort type; the first row carries the starting id, so it returns to
                    // all products.
                    category_id=datalist.get(position).getCategory_id();
                    isRefresh=0;
                    pageNumber = 1;
					SendReques();
                    if (popupWindow!=null) popupWindow.dismiss();
				}
			});
			return v;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public int getCount() {
			return datalist.size();
		}

	}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down on the search list starts again from the first search page.
        pageNumberSearch = 1;
        isRefresh=0;
        SendReques_search();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next search page, to be appended.
        pageNumberSearch++;
        isRefresh=1;
        SendReques_search();
    }

	@Override
	protected void onDestroy() {
		// Dismissed before the activity goes away so its window is not left attached to a
		// destroyed activity.
		if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow=null;
        }
        super.onDestroy();
	}
	
	/**
	 * Created with the activity, so messages from the network callbacks are handled on the main
	 * thread.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_REFRESH_LIST:
					// init already sets adapter, so the setData branch is the one taken after
					// startup.
					if (adapter == null) {
						adapter = new CommoditySubclassListAcapter(context, data, CommoditySubclassListAcitivity.this, width);
						gv_gridView2.setAdapter(adapter);
					}else{
						adapter.setData(data);
					}
                    // Every grid refresh also refetches the side categories.
                    getCategoryList();
					break;
                case MSG_ADD_CART_SUCCESS:
                    ToastUtils.showMessage(context, "加入成功");
                    break;
			}
		}
	};

    @Override
    public void onBackPressed() {
        // Back first restores the main area, then leaves the screen on the next press.
        if (!ly_main.isShown()) ly_main.setVisibility(View.VISIBLE);
        else super.onBackPressed();
    }

    @Override
    public void addShopping(TimeLimitShop c,View v) {
        // Kept for getGuigeColor, which receives only the chosen spec and color; a later
        // addShopping before that callback replaces it.
        product_id = c.getProduct_id();
        MyCollection model = new MyCollection(c.getReal_price(),c.getProduct_id(),  c.getOriginal_price(),  c.getName(),  c.getImage(), "0");
        sendData(CommoditySubclassListAcitivity.this,c,model,v);
    }

    /**获取规格
     *
     */
    private void sendData(final Context context, final TimeLimitShop item, final MyCollection model,final View v) {
        AjaxParams params = new AjaxParams();
        params.put("md5getProductSpecList", Signer.sign(item.getProduct_id()));
        AfinalUtil.post("http://app.shop.example/ttt/UserCenterEvent/getProductSpecList", params,new FinalHttpListener(new onFianlHttpSucessListener() {

            @Override
            public void onSucess(String str) {
                try {
                    Result<List<ShopProductModel>> entity = (Result) JsonUtils.getObject(str, new TypeToken<Result<List<ShopProductModel>>>() {}.getType());
                    if (entity.isSuccess() && entity.getData() != null){
                        // addShopping always passes a new model, so a successful spec list always
                        // leads on to the stock request.
                        if (model != null) {
                            getProductNum(context,item,entity.getData(),v);
                        }
                    } else {
                        ToastUtils.showMessage(getApplicationContext(), "加入购物车失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getApplicationContext(), "加入购物车失败");
                }
            }
        }));
    }

    /**库存
     */
    private void getProductNum(final Context context, final TimeLimitShop entity, final List<ShopProductModel> data, final View v) {
        AjaxParams params = new AjaxParams();
        params.put("md5getProductSpecInventory", Signer.sign(entity.getProduct_id()));
        AfinalUtil.post("http://app.shop.example/ttt/UserCenterEvent/getProductSpecInventory", params,new FinalHttpListener(new onFianlHttpSucessListener() {

            @Override
            public void onSucess(String str) {
                try {
                    Result<List<Inventory>> entity1 = (Result) JsonUtils.getObject(str, new TypeToken<Result<List<Inventory>>>() {}.getType());
                    if (entity1.isSuccess()) {
                        // The popup receives the product, the spec list from sendData and this
                        // stock list.
                        ShopPopupWindow popup  = new ShopPopupWindow(context, entity,data,false,entity1.getData());
                        // Shown at the bottom centre of the window that holds the tapped view.
                        popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastUtils.showMessage(context, entity1.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(context, "数据格式异常");
                }
            }
        }));
    }

    /**一级目录数据,侧边栏
     */
    private void getCategoryList() {
        AjaxParams params = new AjaxParams();
        // Always asks with the starting category's id rather than category_id, so the side list
        // keeps the same entries after a row is picked.
        params.put("md5getProductCategory", Signer.sign(mCategoryModel.getCategory_id()));
        AfinalUtil.post("http://app.shop.example/ttt/ProductCategoryEvent/getProductCategory", params, new FinalHttpListener(new onFianlHttpSucessListener() {
            @Override
            public void onSucess(String str) {
                try {
                    Result<List<CategoryModel>> entity = (Result) JsonUtils.getObject(str, new TypeToken<Result<List<CategoryModel>>>() {}.getType());
                    if (entity.isSuccess() && entity.getData() != null){
                        datalist = entity.getData();
                        // Prepends an all-products entry carrying the starting id, so picking it
                        // reloads the whole category.
                        CategoryModel mode = new CategoryModel();
                        mode.setCategory_id(mCategoryModel.getCategory_id());
                        mode.setName("所有商品");
                        datalist.add(0, mode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void getGuigeColor(String guige, String Color) { //规格
        LogUtil.d("回掉数据: " + guige + "--" + Color);
        // When Color is "0" only the spec is sent; otherwise both are joined, so guige "12" and
        // Color "5" give spec_id "12,5".
        if (Color.equals("0")) sendRequestAddShopping(product_id, guige);
        else sendRequestAddShopping(product_id, guige+","+Color);
    }

    private void sendRequestAddShopping(final String product_id, String spec_id) {
        AjaxParams map=new AjaxParams();
        // Signs user id, product id and "1" in that order, with an empty user id when nobody is
        // logged in.
        map.put("md5addShoppingCar", Signer.sign(MyApplication.currentUser==null?"":MyApplication.currentUser.getUser_id(),product_id,"1"));
        map.put("spec_id",spec_id);
        AfinalUtil.post("http://app.shop.example/ttt/UserCenterEvent/addShoppingCar", map,new FinalHttpListener(new onFianlHttpSucessListener() {
            @Override
            public void onSucess(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // optString turns a JSON boolean true into the string "true", so either form
                    // counts as success.
                    if (json.optString("success").equals("true")) {
                        Message msg = Message.obtain();
                        msg.what = MSG_ADD_CART_SUCCESS;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showMessage(CommoditySubclassListAcitivity.this, "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(CommoditySubclassListAcitivity.this, "数据格式异常");
                }
            }
        }));
    }

}
