/*
 * Shows a two-column grid of items bought with gold, under a header with the user's gold count, an
 * earn-gold link and a banner. onCreate builds the views, attaches the adapter, binds listeners,
 * shows the spinner and loads the first page. Results come back through showShops, and the
 * loadingMore flag, set by the refresh callbacks, decides whether they replace or extend the list.
 * Tapping an item opens the product detail screen in "gold" mode. The inner adapter lays out rows
 * in alternating left and right columns and fits the image height to the screen width.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class GoldStoreActivity extends BaseActivity implements
        MySwipeRefresh.OnFefreshListener {
    private HeaderGridView gridView;
    /**
     * Inner adapter, so it can be created when the field is initialised and used in initAdapter.
     */
    private GoldStoreAdapter adapter = new GoldStoreAdapter();
    MySwipeRefresh refreshLayout;
    View loadingView;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_store);

        initViews();
        initAdapter();
        bindListeners();

        refreshLayout.setProgressViewOffset(false, 0, UiHelper2
                .getInstance().dpToPx(24));
        refreshLayout.setRefreshing(true);
        loadStoreList();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);

    }

    private void initAdapter() {
        gridView.setAdapter(adapter);
    }

    private void initViews() {
        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        gridView = (HeaderGridView) findViewById(R.id.list_view);
        loadingView = findViewById(R.id.iv_loading);

        View headerView = View.inflate(this, R.layout.line_layout_view_free_shipp,
                null);


        MyImageView topImage = (MyImageView) headerView.findViewById(R.id.iv_image_top);
        // The gold count is filled in only for a logged-in user; otherwise the layout's own text
        // stays.
        if (MyApplication.currentUser != null) {
            TextView textView = (TextView) headerView
                    .findViewById(R.id.tv_gold_number);
            textView.setText("" + MyApplication.currentUser.getGuobi());
        }

        headerView.findViewById(R.id.earnGoldTv).setOnClickListener(
                new GoldStoreClickListener(this));

        topImage.setRatio(0.5625f);
        // The banner callback receives topImage directly, because the header's image is a local
        // variable and not a field.
        HttpClieny.getInstance().getKeyValue("GOLD",
                new GoldBannerCallback(this, topImage));

        gridView.addHeaderView(headerView);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every registered click finishes the activity; here the only one registered is iv_finish.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is ignored, and the item index is position - 2, so position 2 opens item 0
        // and position 5 opens item 3.
        if (position != 0) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    ProductListDetailsActivity.class);
            intent.putExtra("entity", adapter.getItemAt(position - 2));
            intent.putExtra("type", "gold");
            startActivity(intent);

        }
    }

    private void loadStoreList() {
        HttpClieny.getInstance().getGoldStoreList(page,
                new GoldShopListCallback(this));
    }

    /**
     * Replaces the list after a top refresh or the first load, and appends after a load-more.
     */
    void showShops(List<TimeLimitShop> shops) {
        if (loadingMore) {
            this.adapter.addItems(shops);
        } else {
            this.adapter.setItems(shops);
        }
    }

    private boolean loadingMore;

    @Override
    public void onRefreshTop() {
        page = 1;
        loadingMore = false;
        loadStoreList();
    }

    @Override
    public void onRefreshDown() {
        // page is incremented before the request, so the next page is fetched and appended.
        page++;
        loadingMore = true;
        loadStoreList();
    }

    class GoldStoreAdapter extends BaseListAdapter<TimeLimitShop> {

        /**
         * getItem and getItemId return fixed values; rows and clicks get their data through
         * getItemAt instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // The view-holder pattern: views are looked up once per inflated row, and the unit
            // views are swapped only then, because a recycled row already has that state.
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = View.inflate(MyApplication.getInstance(),
                        R.layout.item_product_grid, null);

                holder.image = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.unitHidden = convertView.findViewById(R.id.tv_unit);
                holder.unitShown = convertView.findViewById(R.id.tv_unit_1);
                holder.unitHidden.setVisibility(View.GONE);
                holder.unitShown.setVisibility(View.VISIBLE);

                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.container = convertView.findViewById(R.id.cv);

                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.priceDecimal = (TextView) convertView.findViewById(R.id.tv_price_0);
                holder.salesView = (TextView) convertView.findViewById(R.id.tv_num);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            TimeLimitShop shop = getItemAt(position);
            // Even positions get 10dp of left padding and odd positions 10dp of right padding,
            // which forms two columns. The last item also gets 10dp at the bottom; with 5 items,
            // position 4 gets left and bottom padding.
            int remainder = position % 2;

            int bottomMargin = 0;
            if (position == getCount() - 1) {
                bottomMargin = UiHelper2.getInstance().dpToPx(10);
            }

            if (remainder == 0) {
                holder.container.setPadding(UiHelper2.getInstance().dpToPx(10), 0, 0,
                        bottomMargin);
            } else {
                holder.container.setPadding(0, 0, UiHelper2.getInstance()
                        .dpToPx(10), bottomMargin);
            }

            holder.titleView.setText(shop.getName());

            String price = NumberFormatUtils.formatTwoDecimals(shop
                    .getReal_price());

            // Requires formatTwoDecimals to return a string containing a dot. For example, "12.50"
            // puts "12" in priceView and ".50" in the hidden decimal view.
            String[] priceSegs = price.split("\\.");
            holder.priceView.setText(priceSegs[0]);
            holder.priceDecimal.setVisibility(View.GONE);
            holder.priceDecimal.setText(".".concat(priceSegs[1]));

            // A null sales count is shown as "0".
            holder.salesView.setText("销售量：" + (shop.getNum() == null ? "0" : shop.getNum()));

            // Despite its name, this is the image height: (screen width − 30) / 2 in pixels, so a
            // 1080px screen gives 525.
            int padding = (ScreenUtils.getScreenWidth(MyApplication
                    .getInstance()) - 30) / 2;
            holder.image.getLayoutParams().height = padding;

            String url = shop.getImage();
            ImageLoader.getInstance().display(url, holder.image);
            return convertView;
        }

        /**
         * Keeps a row's views so a recycled row doesn't search for them again.
         */
        class GridItemHolder {
            public ImageView image;
            public TextView titleView, priceView, priceDecimal, salesView;
            public View container, unitHidden, unitShown;
        }
    }

}
