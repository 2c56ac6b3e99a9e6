/*
 * Collects a rating and text comment for each item of an order passed in the launching intent,
 * shows the items in a list with a footer of three overall star ratings, and posts each comment to
 * the server. onCreate reads the order items and order id from the extras, then builds the title,
 * the views and the adapter in that order; setupAdapter needs the list view that initViews finds.
 * Items that carry images go through ImageUploader with an EvaluateResultCallback, while items
 * without images are posted directly by submitComment. Images picked in another screen come back
 * through onActivityResult and are attached to the item the adapter marks as clicked.
 */
package com.welridex.alliance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.EvaluateAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageUploader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.view.MyDialog;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.widget.ResizeListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 订单评价
 */
public class EvaluateActivity extends BaseActivity {
    /**
     * The three footer ratings all start at five stars in addRatingFooter, so an untouched footer
     * counts as full marks.
     */
    private RatingBar serviceRating;//服务
    private RatingBar productRating;//商品
    private RatingBar logisticsRating;//物流
    private ResizeListView listView;
    private LinearLayout anonymousLayout;
    private TextView commentView;
    EvaluateAdapter adapter;
    List<Order_item> orderItems;
    private String orderId;
    int position = 0;
    /**
     * Filled by submitEvaluations with every item that has at least one image, in list order.
     */
    private List<Order_item> itemsWithImages=new ArrayList<>();
    CheckBox anonymousCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Sets a static flag on LogUtil, so logging stays on for the rest of the process, not just
        // for this screen.
        LogUtil.enabled = true;
        // The launching intent must carry extras; if the "order_item" key is absent, orderItems
        // stays null and setupAdapter only logs that.
        orderItems = (List<Order_item>) getIntent().getExtras().getSerializable("order_item");
        orderId = (String) getIntent().getExtras().get("order_id");
        LogUtil.logWithTag("订单ＩＤ＝", orderId);
        initTitle();
        initViews();
        setupAdapter();
    }

    private void initViews() {
        listView = (ResizeListView) findViewById(R.id.listview);
        listView.setOnMeasure(false);
        anonymousLayout = (LinearLayout) findViewById(R.id.line_niming);
        anonymousCheckBox = (CheckBox) findViewById(R.id.cb_niming);
        commentView = (TextView) findViewById(R.id.into_pinlun);
        bindListeners();
        // Runs before setupAdapter, so the rating footer is added to the list before any adapter
        // is set.
        addRatingFooter();
    }

    private void addRatingFooter() {
        View header = View.inflate(getApplicationContext(), R.layout.evaluate_item, null);
        serviceRating = (RatingBar) header.findViewById(R.id.rating_fw);
        productRating = (RatingBar) header.findViewById(R.id.rating_sp);
        logisticsRating = (RatingBar) header.findViewById(R.id.rating_wl);
        productRating.setStar(5);//默认满分
        serviceRating.setStar(5);//默认满分
        logisticsRating.setStar(5);//默认满分
        // The ratings view is added as a footer, so it sits below every order item in the list.
        listView.addFooterView(header);
    }

    private void bindListeners() {
        anonymousLayout.setOnClickListener(new AgreementToggleListener(this));
        commentView.setOnClickListener(new SubmitEvaluationClickListener(this));
    }

    /**
     * 提交评价
     *
     * @param orderItems
     */
    void submitEvaluations(List<Order_item> orderItems) {
        // Each item takes one of two paths, depending on whether its image list is empty.
        for (int i = 0; i < orderItems.size(); i++) {
            if  (orderItems.get(i).getImageBeanList().size() > 0) {//带图评价
                itemsWithImages.add(orderItems.get(i));
                List<String> paths = new ArrayList<>();
                for (int j = 0; j < orderItems.get(i).getImageBeanList().size(); j++) {
                    // Keeps at most the first five image paths (indices 0 to 4); an item with
                    // seven images yields five paths, and only that count reaches the log line.
                    if (j>4){
                        break;
                    }
                    paths.add(orderItems.get(i).getImageBeanList().get(j).imagePath);
                }
                LogUtil.logWithTag("MAP= ", orderItems.get(i).toString()+"--"+paths.size());
                // Each image-bearing item starts its own upload request, so an order with three
                // such items sends three uploads, each reported to a new EvaluateResultCallback.
                ImageUploader.uploadOrderImages("http://upload.example/rs/uploadTopicImg?category=topic",orderItems.get(i),null,new EvaluateResultCallback(this));
            } else {//不带图评价
                LogUtil.logWithTag("MAP= 没图片", orderItems.get(i).toString());
                // Items without images send an empty image field along with the item's own rating,
                // narrowed to int, its text and its product id.
                submitComment((int) orderItems.get(i).getRatingBarNum(), "", orderItems.get(i).getContent(),orderItems.get(i).getProduct_id());
            }
        }
    }

    /**
     * Shows the loading dialog while the comments are sent; EvaluateResponseHandler closes it once
     * every item has been answered.
     */
    void submitAll() {
        showLoading();
    }

    /**
     * 不带图评论
     */
    final void submitComment(int level, String image, String content,String  productId) {
        AjaxParams params = new AjaxParams();
        // The signature covers the current user id, the product id and the order id in that order,
        // so MyApplication.currentUser must be set before any comment is sent.
        params.put("md5saveOrderProdutFeecback", Signer.sign(MyApplication.currentUser.getUser_id(), productId,orderId));
        params.put("level", level + "");
        params.put("image", image);
        params.put("comment", content);
        // The checkbox is read when each request is built, so every comment carries the anonymous
        // state at the moment it is sent.
        params.put("is_anonymous", anonymousCheckBox.isChecked() ? "1" : "0");
        // The server's answer reaches EvaluateResponseHandler through TaskCallback; each call
        // sends one request for one item.
        HttpRequests.post("http://api.example/ttt/UserCenterEvent/saveOrderProdutFeecback", params, new TaskCallback(new EvaluateResponseHandler(this)));
    }

    private void setupAdapter() {
        if (orderItems != null) {
            adapter = new EvaluateAdapter(this, orderItems);
            listView.setAdapter(adapter);
        } else {
            LogUtil.log("order_item=null");
        }
    }

    private void initTitle() {
        TextView titleView = ((TextView) findViewById(R.id.tv_title));
        // The back icon is handled in onClick, which opens the exit dialog instead of closing at
        // once.
        titleView.setText("发表评价");
        ((ImageView) findViewById(R.id.btn_left)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits the dialog to the first press of a held back key; returning
        // true consumes the event so the activity does not close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        final View view = View.inflate(EvaluateActivity.this, R.layout.dialog_delete, null);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        TextView exitTv = (TextView) view.findViewById(R.id.tv_exit);
        TextView okTv = (TextView) view.findViewById(R.id.tv_ok);
        titleTv.setText(getResources().getString(R.string.evaluate_content));
        titleTv.setLineSpacing(12,1.2f);
        tv_des.setVisibility(View.GONE);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.dialog_cusor);
        exitTv.setOnClickListener(new DismissDialogListener(this, dialog));
        okTv.setOnClickListener(new DismissFinishListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code alone, so any OK result that carries an "images" extra is
        // treated as a photo pick.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    List<PhotoItem> images = (List<PhotoItem>) data.getSerializableExtra("images");
                    // The images go to the first item whose isOnClick is true; if no item is
                    // marked, they are not attached anywhere.
                    for(int i=0;i<adapter.getCount();i++){
                        if(adapter.getOrderItem(i).isOnClick()){
                            adapter.addImages(i,images);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime for a collection; the runtime may ignore it.
        System.gc();
    }

    void sortItems(List<Order_item> order_items) {
        // Sorts the given list in place, in the order SizeComparator defines.
        Collections.sort(order_items, new SizeComparator(this));
    }
}
