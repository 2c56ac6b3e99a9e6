/*
 * Shows the signed-in user's wallet: a header with total revenue and a withdraw button, above a
 * slide-to-delete list of FruitCurrency entries. Each time the screen comes to the front, onResume
 * requests both the entry list and the revenue total. The list callback stores the reply in data
 * and posts OK, and the handler then creates or refreshes the adapter. A delete sends a request
 * first, and a success reply posts RE so the handler drops the entry from data. The header sits at
 * list position 0, so each list position is one more than its index in data.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MyFruitCurrencyAdapter2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.FruitCurrency;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.sdlv.Menu;
import com.welridex.alliance.widget.sdlv.MenuItem;
import com.welridex.alliance.widget.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyPackageBusinessActivity extends BaseActivity{
    
    private TextView tv_my_revenue_money;
    private ImageView btn_left;
    private TextView tv_title;
    private SlideAndDragListView slistview;
    private MyFruitCurrencyAdapter2 adapter;
    private int page=1;
    private List<FruitCurrency> data;
    /**
     * OK signals that data holds a fresh list; RE carries the detail id of a confirmed deletion.
     */
    private static final int OK=0x00;
    private static final int RE=0x01;
    
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case OK:
                    // The adapter is built on the first OK message and reused afterwards, so later
                    // fetches only swap its data.
                    if (adapter==null) {
                        adapter=new MyFruitCurrencyAdapter2(data,MyMoneyPackageBusinessActivity.this.getApplicationContext());
                        slistview.setAdapter(adapter);
                    }else{
                        adapter.setData(data);
                    }
                    break;
                case RE:
                    // Removes only the first entry whose detail id equals msg.obj, the id passed
                    // to sendRequestRemove, then stops.
                    for (int k=0;k<data.size();k++) {
                        if (data.get(k).getDetail_id().equals(msg.obj)) {
                            data.remove(k);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtils.showMessage(MyMoneyPackageBusinessActivity.this.getApplicationContext(), "操作成功");
                    break;

                default:
                    break;
            }
        };
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rmoney_package);
        // enabled is a static field, so this turns LogUtil output on for every caller, not just
        // this screen.
        LogUtil.enabled = true;
        // initView must run first, because head, init and CreateItem use slistview, tv_title and
        // btn_left.
        initView();
        head();
        init();
        onScroll();
        CreateItem();
    }
    
    private void initView(){
        slistview=(SlideAndDragListView)findViewById(R.id.lv_list);
        tv_title=(TextView)findViewById(R.id.tv_title);
        btn_left=(ImageView)findViewById(R.id.btn_left);
    }
    
    private void head(){
        View view=View.inflate(getApplicationContext(), R.layout.my_rmoney, null);
        tv_my_revenue_money=(TextView)view.findViewById(R.id.tv_my_revenue_money);
        TextView tv_my_withdraw_deposit=(TextView)view.findViewById(R.id.tv_my_withdraw_deposit);
        tv_my_withdraw_deposit.setOnClickListener(this);
        // Shows "0.00" until the reply to getRevenueMoney replaces it.
        tv_my_revenue_money.setText("0.00");
        // The header becomes list position 0, which is why the click handlers skip 0 and subtract
        // one.
        slistview.addHeaderView(view);
        SwipeMenuListView.setIsonMeasure(false);
    }
    
    private void init(){
        tv_title.setText("我的钱包");
        btn_left.setOnClickListener(this);
    }
    
    
    private void CreateItem() {
        // step 1. create a Menu
        Menu menu=new Menu(dp2px(66), new ColorDrawable(Color.WHITE), true);
     // set item
        MenuItem openItem = new MenuItem.Builder().setWidth(dp2px(66))

                .setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)))
                .setText("删除")
                .setTextColor(Color.RED)
                .setTextSize(18)
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .build();
        
        // set item content
        menu.addItem(openItem);
        slistview.setMenu(menu);
        
        slistview.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // position 0 is the header view
                if(itemPosition==0||itemPosition<0){
                    return Menu.ITEM_NOTHING;
                }
                // Maps the list position to an index in data; for example, itemPosition 3 selects
                // data.get(2).
                int i=itemPosition-1;
                
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        switch (buttonPosition) {
                            case 0:
                                LogUtil.e("buttonPosition "+buttonPosition+"--itemPosition"+""+i+"--"+data.get(i).getAmount()+"--direction"+direction);
                                sendRequestRemove(data.get(i).getDetail_id());
                                // The list removes the row straight away, while data loses the
                                // entry only when the server confirms through RE.
                                return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                            
                        }
                        return itemPosition;
                        
                    default:
                        
                        // The only button added is on the right, so every other direction does
                        // nothing.
                        return Menu.ITEM_NOTHING;
                }
                
            }
        });
        slistview.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                if (position==0||position<0) {
                    return;
                }
                FruitCurrency person= data.get(position-1);
                // The detail screen reads this entry back under the same key with
                // getSerializableExtra.
                intent.putExtra("item", person);
                intent.setClass(getApplicationContext(), MyRmoneyPackageDetailActivity.class);
                startActivity(intent);
                Log.e(TAG, "onListItemClick: " +data.get(position -1).getAmount());

            }
        });
    }
    
    /**
     * Sends a GET with the user id and detail id signed together. A "success" field equal to
     * "true" posts RE with the id; other replies, or bodies that are not JSON, show a toast and
     * leave data unchanged.
     */
    private void sendRequestRemove(final String detail_id) {
        
        AjaxParams params=new AjaxParams();
        params.put("md5deleteGuoBiDetail", Signer.sign(""+MyApplication.currentUser.getUser_id(),detail_id));
        AfinalUtil.get("http://app.backend.example/ttt/UserEvent/deleteGuoBiDetail", params, new FinalHttpListener(new onFianlHttpSucessListener() {
            
            @Override
            public void onSucess(String response) {
                 try { JSONObject jo=new JSONObject(response);
                 if (jo.optString("success").equals("true")) {
                    Message msg=Message.obtain();
                     msg.what=RE;
                     msg.obj=detail_id;
                     handler.sendMessage(msg);
                    }else{
                        ToastUtils.showMessage(getApplicationContext(), "删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getApplicationContext(), "数据格式异常");
                }
            }
        }));
    }
    
    private void sendRequest() {
        AjaxParams map=new AjaxParams();
        // page goes inside the signed value, so a page raised by the scroll listener changes the
        // next request.
        map.put("md5getCustomerMoneybalance",Signer.sign(""+MyApplication.currentUser.getUser_id(),""+page));
        AfinalUtil.post("http://app.backend.example/ttt/UserCenterEvent/getCustomerMoneybalance", map, new FinalHttpListener(new onFianlHttpSucessListener() {
            
            @Override
            public void onSucess(String s) {
                LogUtil.e(s);
                try {
                    Result<List<FruitCurrency>> result=(Result<List<FruitCurrency>>)JsonUtils.getObject(s, new TypeToken<Result<List<FruitCurrency>>>(){}.getType());
                    if (result.getData()!=null) {
                        // Each reply replaces data rather than adding to it.
                        data=result.getData();
                        Message msg=Message.obtain();
                        msg.what=OK;
                        handler.sendMessage(msg);
                    }else{
                        // With no data in the reply, the list shows an empty adapter while data
                        // keeps its previous value.
                        adapter=new MyFruitCurrencyAdapter2(new ArrayList<FruitCurrency>(),getApplicationContext());
                        slistview.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getApplicationContext(), "数据格式异常");
                }
            }
        }));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
                
            case R.id.tv_my_withdraw_deposit:
                // Reuses the shared intent, only changing its target class.
                intent.setClass(this,WithdrawalsBankListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run here rather than in onCreate, so the list and total refresh every time
        // the user returns, for example from the withdraw or detail screen.
        sendRequest();
        getRevenueMoney(); // 更新总收益
    }
    private void onScroll() {
        slistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // page goes up by one when a scroll state change finds the last visible position
                // at least 4 and equal to data.size()-1; for example, with 10 entries and last
                // visible 9, page goes from 1 to 2. The next sendRequest, run from onResume, sends
                // the new page.
                int index=slistview.getLastVisiblePosition();
                if(index>=4){
                    if (index ==data.size()-1) {
                        page++;
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                
            }
        });
    }
    
    
    private int dp2px(int dp) {
        // Scales by screen density; for example, 66dp at density 3.0 gives 198px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
    
    /**
     * Fetches total revenue with the signed user id. The header text changes only when "success"
     * is boolean true, and then takes data.money; a body that is not JSON is only logged.
     */
    public void getRevenueMoney(){
        AjaxParams map=new AjaxParams();
        map.put("md5getMyCustomerAllnum",Signer.sign(MyApplication.currentUser.getUser_id()));
        AfinalUtil.post("http://app.backend.example/ttt/UserEvent/getMyCustomerAllnum",map,new FinalHttpListener(new onFianlHttpSucessListener() {
            
            @Override
            public void onSucess(String s) {
                try {
                    JSONObject js=new JSONObject(s);
                    if(js.optBoolean("success")){
                        tv_my_revenue_money.setText(js.optJSONObject("data").optString("money"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
