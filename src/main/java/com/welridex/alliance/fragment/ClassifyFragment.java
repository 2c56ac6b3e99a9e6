/*
 * Shows one category's products in a header grid whose header lists its sub-categories.
 * loadProducts sends a signed product request for the current page and, on the first load or after
 * a pull-down refresh, also requests the sub-category list; ClassifyCallback and CategoryCallBack
 * receive the results. Pulling up only advances the page. Without a category nothing is requested.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.adapter.CategoryAdapter;
import com.welridex.alliance.adapter.GridProductAdapter;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MySwipeRefresh;

import net.tsz.afinal.http.AjaxParams;

// 分类
@SuppressLint("ValidFragment")
public class ClassifyFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    /**
     * The system uses this constructor when it recreates the fragment, leaving category null, so
     * the screen then loads nothing.
     */
    public ClassifyFragment() {
        category = null;
    }

    public ClassifyFragment(CategoryModel category) {
        this.category = category;
    }
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slayout_classify, null);
        bindViews(rootView);
        refresh();

        return rootView;
    }

    private void refresh() {
        // The spinner is shown only when there is a category to load; its offset is 10 dp
        // converted to pixels.
        refreshLayout.setRefreshing(category != null);
        refreshLayout.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
        loadProducts();
    }

    private HeaderGridView gridView;
    private GridView headerGrid;
    GridProductAdapter adapter = new GridProductAdapter();
    MySwipeRefresh refreshLayout;
    CategoryAdapter headerAdapter = new CategoryAdapter();
    private CategoryModel category;
    private String priceSort;
    private int pageNum = 1;
    private String sortType = "1";
    boolean firstLoad = true;
    private void bindViews(View rootView) {
        gridView = (HeaderGridView) rootView.findViewById(R.id.hgv_classify);
        View headerLayout = View.inflate(getContext(), R.layout.slayout_classify_header, null);
        headerGrid = (GridView) headerLayout.findViewById(R.id.gv);

        headerGrid.setAdapter(headerAdapter);
        gridView.addHeaderView(headerLayout);
        gridView.setAdapter(adapter);
        refreshLayout = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        refreshLayout.setOnRefreshListener(this);
        // Product clicks go to onItemClick; header clicks go to ClassifyItemClickListener.
        gridView.setOnItemClickListener(this);
        headerGrid.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    private void loadProducts() {
        if (category != null) {
            AjaxParams params = new AjaxParams();
            // The signature over category id, page number and sort type travels as the
            // md5getProductList parameter; sortType stays "1" within this class.
            params.put("md5getProductList",Signer.sign(category.getCategory_id(), "" + pageNum, "" + sortType));
            params.put("price",priceSort);
            HttpRequests.get("http://app.mall.example/ttt/ProductCategoryEvent/getProductList", params, new ResponseCallback(new ClassifyCallback(this)));
            // Sub-categories are fetched only while firstLoad is true, so loading a further page
            // leaves the header as it is.
            if (firstLoad) {
                HttpClieny.getInstance().getCategoryList(category.getCategory_id(),new CategoryCallBack(this));
            }
        }
    }
    @Override public void onRefreshTop() {
        // Back to page 1 with firstLoad set, so the sub-categories are fetched again.
        pageNum = 1;
        firstLoad = true;
        loadProducts();

    }
    @Override public void onRefreshDown() {
        pageNum++;
        firstLoad = false;
        loadProducts();
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // skip the positions taken by the header row
            position -= 2;
            // E.g. grid position 2 becomes product 0; a header click gives a negative index, and
            // any exception from it is swallowed so nothing opens.
            TimeLimitShop gridProduct = adapter.getItemAt(position);
            // The inherited intent is reused for each start, carrying the product as "entity".
            intent.putExtra("entity",gridProduct);
            intent.setClass(getContext(), ProductListDetailsActivity.class);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
