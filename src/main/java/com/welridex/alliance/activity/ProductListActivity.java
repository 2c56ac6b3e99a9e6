/*
 * Shows the time-limited product list for the category passed in the intent, in a list or a grid
 * that each sit in their own pull-to-refresh layout, with only one of the two visible at a time.
 * Four tabs pick the sort order, tab 3 flips between two price orders, and tab 4 opens a popup
 * whose category and price lists report clicks back to this activity. Every reload goes through
 * loadProductList, which signs category id, page and sortType and routes the reply to
 * ProductListCallBack. onCreate must build the header, tabs, list views and popup before await
 * starts the first requests.
 */
package com.welridex.alliance.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CategoryTextAdapter;
import com.welridex.alliance.adapter.CategoryDividerAdapter;
import com.welridex.alliance.adapter.GridProductAdapter;
import com.welridex.alliance.adapter.ListProductAdapter;
import com.welridex.alliance.adapter.CategoryAdapter2;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 限时购的列表
 *
 */
public class ProductListActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {
    /**
     * Read by onItemClick using the raw row position, so it must stay in step with the rows
     * listAdapter shows.
     */
    List<TimeLimitShop> productList = new ArrayList<TimeLimitShop>();
    private List<TimeLimitShop> cachedProducts = new ArrayList<TimeLimitShop>();
    List<CategoryModel> categories = new ArrayList<CategoryModel>();
    /**
     * Holds the popup's left column, "分类" then "价格", filled once in initPopupWindow with the first
     * entry preselected.
     */
    List<CategoryModel> filterTypes = new ArrayList<CategoryModel>();
    //所有价格的集合
    List<CategoryModel> priceRanges = new ArrayList<CategoryModel>();
    private List<TextView> tabTexts = new ArrayList<TextView>();
    private List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
    /**
     * 切换按钮状态：true时显示msr_1，false时显示msr_2
     */
    private boolean listShown = false;
    /**
     * Starts at 1. reloadFirstPage and onRefreshTop reset it to 1, onRefreshDown raises it by one,
     * and it goes into the request signature.
     */
    int page = 1;
    private int pageCount = 1;
    /**
     * Set to 1 by tab 1, 2 by tab 2, and 3 or 4 by tab 3.
     */
    private int sortType = 1;
    /**
     * 列表类型
     * 0:第一页，刷新
     * 1:加载更多
     */
    int loadType = 0;
    private String searchKey = "";

    /**
     * 价格的区间
     */
    String priceRange = "";
    /**
     * When true, the next tab 3 click picks sortType 3; when false it picks 4.
     */
    private boolean priceSortToggle = true;
    /**
     * 切换列表显示方式的按钮
     */
    private ImageButton ibSwitch;
    private EditText etSearch;
    /**
     * 商品列表
     */
    private AbsListView listView;
    /**
     * 商品网格
     */
    private AbsListView gridView;
    MySwipeRefresh refreshLayout1;
    MySwipeRefresh refreshLayout2;
    private LinearLayout lyTab1;
    private LinearLayout lyTab2;
    private LinearLayout lyTab3;
    private LinearLayout lyTab4;
    private LinearLayout lyBar;
    private TextView tvTab1;
    private TextView tvTab2;
    private TextView tvTab3;
    private TextView tvTab4;
    PopupWindow popupWindow;

    ListProductAdapter listAdapter;
    GridProductAdapter gridAdapter;
    CategoryTextAdapter categoryAdapter;
    CategoryAdapter2 priceAdapter;

    /**
     * Must be non-null before loadProductList runs, because the request reads its category id;
     * await only loads when it is present.
     */
    CategoryModel category;
    /**
     * When the intent supplies this list, loadCategoryList uses it directly and makes no category
     * request.
     */
    private List<CategoryModel> categoryList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initHeader();
        initTabs();
        // refreshLayout2 exists here only because initTabs has already run initListView; it is
        // marked refreshing before the first load, so loadProductList does not start its spinner
        // again.
        refreshLayout2.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(10));
        refreshLayout2.setRefreshing(true);
        // The popup must be built before await, because loadCategoryList writes into
        // categoryAdapter, which is created in initPopupWindow.
        initPopupWindow();
        await();
    }

    /***
     * 初始化头部控件
     */
    private void initHeader(){
        ImageView iv_left = (ImageView)findViewById(R.id.iv_left);
        ibSwitch = (ImageButton)findViewById(R.id.ib_right);
        etSearch = (EditText)findViewById(R.id.et_search);
        // Tapping the search field does not edit in place; onClick opens SearchActivity2 instead.
        etSearch.setOnClickListener(this);

        iv_left.setOnClickListener(new FinishClickListener(this));
        ibSwitch.setOnClickListener(this);
    }

    /**
     * 初始化Tab控件
     */
    private void initTabs(){
        lyTab1=(LinearLayout)findViewById(R.id.ly_tab1);
        lyTab2=(LinearLayout)findViewById(R.id.ly_tab2);
        lyTab3=(LinearLayout)findViewById(R.id.ly_tab3);
        lyTab4=(LinearLayout)findViewById(R.id.ly_tab4);
        lyBar = (LinearLayout)findViewById(R.id.ly_bar);
        tvTab1=(TextView)findViewById(R.id.tv_tab1);
        tvTab2=(TextView)findViewById(R.id.tv_tab2);
        tvTab3=(TextView)findViewById(R.id.tv_tab3);
        tvTab4=(TextView)findViewById(R.id.tv_tab4);
        tabTexts.add(tvTab1);
        tabTexts.add(tvTab2);
        tabTexts.add(tvTab3);
        tabTexts.add(tvTab4);
        tabLayouts.add(lyTab1);
        tabLayouts.add(lyTab2);
        tabLayouts.add(lyTab3);
        tabLayouts.add(lyTab4);
        lyTab1.setOnClickListener(this);
        lyTab2.setOnClickListener(this);
        lyTab3.setOnClickListener(this);
        lyTab4.setOnClickListener(this);
        // Tab 1 starts selected to match the initial sortType of 1.
        selectTabText(tvTab1);
        selectTabLayout(lyTab1);
        initListView();
    }

    /**
     * 初始化数据
     */
    private void await(){
        // Both extras are read from the launching intent; with no category, neither products nor
        // categories are requested.
        category = (CategoryModel)getIntent().getExtras().getSerializable("CategoryModel");
        categoryList = (List<CategoryModel>)getIntent().getExtras().getSerializable("CategoryList");
        if(category != null) {
            loadProductList();
            loadCategoryList();
            etSearch.setHint(category.getName());
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView(){
        listView = (AbsListView)findViewById(R.id.lv);

        listAdapter = new ListProductAdapter(getApplicationContext());
        listView.setAdapter(listAdapter);
        // Only the list view routes taps to onItemClick; the grid gets its own listener below.
        listView.setOnItemClickListener(this);
        gridView = (AbsListView)findViewById(R.id.gv);
        gridAdapter = new GridProductAdapter(getApplicationContext());
        gridView.setAdapter(gridAdapter);

        refreshLayout1 = (MySwipeRefresh)findViewById(R.id.msr_1);
        refreshLayout1.setOnRefreshListener(this);
        refreshLayout2 = (MySwipeRefresh)findViewById(R.id.msr_2);
        refreshLayout2.setOnRefreshListener(this);
        gridView.setOnItemClickListener(new ProductListItemClickListener(this));
    }

    /**
     * 改变选项卡文字颜色
     * @param tv
     */
    private void selectTabText(TextView tv){
        // Tabs are matched by view id, so each tab text needs a distinct id.
        for(TextView btn : tabTexts) {
            if(btn.getId() == tv.getId()) {
                btn.setSelected(true);
            }else{
                btn.setSelected(false);
            }
        }
    }

    /**
     * 改变选项卡背景
     * @param ly
     */
    private void selectTabLayout(LinearLayout ly){
        for(LinearLayout layout : tabLayouts)
        {
            if(layout.getId() == ly.getId()){
                layout.setSelected(true);
            }else{
                layout.setSelected(false);
            }
        }
    }



    private void reloadFirstPage(){
        // Marks the coming reply as a first-page refresh rather than an appended page.
        loadType = 0;
        page = 1;
        loadProductList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.ly_tab1:
                selectTabText(tvTab1);
                selectTabLayout(lyTab1);
                // Tabs 1 and 2 clear the price filter before reloading; tab 3 keeps whatever range
                // is set.
                priceRange = "";
                sortType = 1;
                reloadFirstPage();
                break;
            case R.id.ly_tab2:
                selectTabText(tvTab2);
                selectTabLayout(lyTab2);
                priceRange = "";
                sortType = 2;
                reloadFirstPage();
                break;
            case R.id.ly_tab3:
                selectTabText(tvTab3);
                selectTabLayout(lyTab3);
                // Each tap flips the order. The first tap gives sortType 3 and one arrow icon, the
                // second gives 4 and the other icon, and the third gives 3 again, each followed by
                // a first-page reload.
                if(priceSortToggle){
                    Drawable drawable = getResources().getDrawable(R.drawable.product_type_tv_tab_3_n_cf);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvTab3.setCompoundDrawables(null, null, drawable, null);
                    tvTab3.setCompoundDrawablePadding(5);
                    priceSortToggle = false;
                    sortType = 3;
                }else{
                    Drawable drawable = getResources().getDrawable(R.drawable.product_type_tv_tab3_cf);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvTab3.setCompoundDrawables(null, null, drawable, null);
                    priceSortToggle = true;
                    sortType = 4;
                }
                reloadFirstPage();
                break;
            case R.id.ly_tab4:
                selectTabText(tvTab4);
                selectTabLayout(lyTab4);
                // Opening the filter popup sends no request; the list reloads only after a choice
                // is made in the popup.
                popupWindow.showAsDropDown(lyBar);
                break;
            case R.id.et_search:
                b.setClass(getApplicationContext(), SearchActivity2.class);
                startActivity(b);
                break;
            case R.id.ib_right:
                // listShown true means refreshLayout1 is visible. Each tap swaps which layout is
                // shown and updates the button icon.
                if(listShown){
                    ibSwitch.setImageResource(R.drawable.mallmod03_content_icon01);
                    listShown = false;
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.VISIBLE);
                }else{
                    ibSwitch.setImageResource(R.drawable.mallmod02_content_icon02);
                    listShown = true;
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout1.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into productList, with no header offset.
        TimeLimitShop shop = productList.get(position);
        b.putExtra("entity", shop);
        b.setClass(getApplicationContext(), ProductListDetailsActivity.class);
        startActivity(b);
    }

    /**
     * 初始化分类和价格筛选弹窗
     */
    private void initPopupWindow(){
        View view = View.inflate(getApplicationContext(), R.layout.pop_product_type,
                null);
        ListView lv1 = (ListView)view.findViewById(R.id.lv1);
        ListView lv2 = (ListView)view.findViewById(R.id.lv2);
        ListView lv_price = (ListView)view.findViewById(R.id.lv_price);
        LinearLayout ly_main = (LinearLayout)view.findViewById(R.id.ly_main);
        ly_main.measure(0, 0);
        final CategoryDividerAdapter adapter = new CategoryDividerAdapter(getApplicationContext());
        lv1.setAdapter(adapter);
        CategoryModel model = new CategoryModel();
        model.setName("分类");
        // The "分类" column starts selected, so the popup first shows the category list.
        model.isSelect = true;
        CategoryModel model2 = new CategoryModel();
        model2.setName("价格");
        filterTypes.add(model);
        filterTypes.add(model2);
        adapter.setCategories(filterTypes);
        categoryAdapter = new CategoryTextAdapter(getApplicationContext());
        lv2.setAdapter(categoryAdapter);
        priceAdapter = new CategoryAdapter2(getApplicationContext());
        lv_price.setAdapter(priceAdapter);

        // These labels fill the price column in this order, with "全部" first.
        priceRanges.add(new CategoryModel("全部"));
        priceRanges.add(new CategoryModel("0-100"));
        priceRanges.add(new CategoryModel("100-299"));
        priceRanges.add(new CategoryModel("299-599"));
        priceRanges.add(new CategoryModel("599-1999"));
        priceRanges.add(new CategoryModel(">1999"));
        priceAdapter.setCategories(priceRanges);

        popupWindow = new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        // The left-column listener receives both right-hand lists, so it can switch between the
        // category and price columns.
        lv1.setOnItemClickListener(new CategoryClickListener(this, adapter, lv2, lv_price));
        lv2.setOnItemClickListener(new CategoryItemClickListener(this));
        lv_price.setOnItemClickListener(new PriceFilterItemClickListener(this));
    }

    /**
     * 获取商品列表
     */
    final void loadProductList(){
        // The spinner is started only on the visible layout, and only if it is not already
        // refreshing, so a pull gesture's own animation is not restarted.
        if(refreshLayout1.isShown() && !refreshLayout1.isRefreshing()) {
            refreshLayout1.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(10));
            refreshLayout1.setRefreshing(true);
        }else if(refreshLayout2.isShown() && !refreshLayout2.isRefreshing()){
            refreshLayout2.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(10));
            refreshLayout2.setRefreshing(true);
        }
        AjaxParams params = new AjaxParams();
        // The signature covers category id, page and sortType. The price range goes as a separate,
        // unsigned parameter.
        params.put("md5getProductList", Signer.sign(category.getCategory_id(),(page+""),(sortType+"")));
        params.put("price", priceRange);
        // The reply is handed to ProductListCallBack wrapped in ResponseCallback. loadType is not
        // sent, so the handler must read the mode from this activity.
        HttpRequests.get("http://api.example/ttt/ProductCategoryEvent/getProductList",
                params, new ResponseCallback(new ProductListCallBack(this)));
    }

    /**
     * 查询分类信息
     */
    private void loadCategoryList(){
        // A category list from the intent is shown at once; otherwise the categories are fetched
        // and CategoriesCallBack receives them.
        if(categoryList == null) {
            HttpClieny.getInstance().getCategoryList(category.getCategory_id(), new CategoriesCallBack(this));
        } else {
            categories = categoryList;
            categoryAdapter.setCategories(categories);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRefreshTop() {
        // Does the same as reloadFirstPage: it resets to page 1 in refresh mode.
        loadType = 0;
        page = 1;
        loadProductList();
    }

    @Override
    public void onRefreshDown() {
        // The page is raised before the request, so a pull-up from page 1 asks for page 2 with
        // loadType 1.
        loadType = 1;
        page++;
        loadProductList();
    }
}
