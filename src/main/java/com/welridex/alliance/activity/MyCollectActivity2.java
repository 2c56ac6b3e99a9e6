/*
 * Shows the signed-in user's collected items in a swipe-menu list, where an item can be deleted or
 * opened in product detail. onCreate binds the title bar and views, then fetches the collection
 * over HTTP; the reply replaces data and feeds the adapter. Two tabs switch between the full list
 * (data) and a filtered copy holding only status-0 entries (data_no). tv_no_state records which of
 * the two lists the adapter shows, so the delete and click handlers index the right one. A delete
 * goes to the server first, and only a success reply posts an RE message, whose handler removes
 * the entry from both lists.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MyCollectAdapter2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.swipemenulistview.SwipeMenu;
import com.welridex.alliance.swipemenulistview.SwipeMenuCreator;
import com.welridex.alliance.swipemenulistview.SwipeMenuItem;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

//我的收藏
public class MyCollectActivity2 extends BaseActivity{
    
    private ImageView iv_left,btn_right;
    private TextView tv_title,tv_all,tv_no;
    private SwipeMenuListView listView;
    private MyCollectAdapter2 adapter;
    private int isRefresh=0;
    private int page=1;
    /**
     * Filled only by the status-0 tab and emptied only by the all tab.
     */
    private List<MyCollection> data_no=new ArrayList<MyCollection>();
    private List<MyCollection> data=new ArrayList<MyCollection>();
    /**
     * True while the adapter shows data_no; the swipe-delete handler uses it to pick the list that
     * positions refer to.
     */
    private boolean tv_no_state=false;
    /**
     * True on the filtered tab, where taps on rows are ignored.
     */
    private boolean _state=false;
    
    private ScrollView scrollView;
    
    private static final int OK=0X00;
    private static final int RE=0X01;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RE:
                    // Both lists are cleaned because the same entry object can sit in data and
                    // data_no while the filtered tab is open.
                    removeCollection(data, (String) msg.obj);
                    removeCollection(data_no, (String) msg.obj);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showMessage(getApplicationContext(), "删除成功");
                    break;

                default:
                    break;
            }
        };
    };
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect2);
        // initView must run before initData, CreateItem and onClickItem, since each of them uses
        // listView or adapter, which initView assigns.
        initTitle();
        initView();
        initData();
        CreateItem();
        onClickItem();
    };
    
    private void CreateItem() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {  
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.RED);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        
     // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position indexes whichever list was last given to adapter.setData, so
                // tv_no_state must match that list or a different entry is deleted.
                MyCollection m=tv_no_state?data_no.get(position):data.get(position);
                switch (index) {
                case 0:
                    // delete
                    sendRequest(m.getCollection_id());
                    break;
                }
            }
        });
    }

    /**
     * Posts the user id and collection id, signed together, to delete one entry. A "success" field
     * equal to the string "true" hands the id to the handler; any other reply, or a body that is
     * not JSON, shows the failure toast and leaves both lists unchanged.
     */
    private void sendRequest(String detail_id) {
        AjaxParams params = new AjaxParams();
        // currentUser is read without a null check, so a signed-in user is needed here.
        params.put("md5deleteCollection", Signer.sign(""+MyApplication.currentUser.getUser_id(),detail_id));
        AfinalUtil.post("http://app.backend.example/ttt/UserCenterEvent/deleteCollection", params, new FinalHttpListener(new onFianlHttpSucessListener() {
            
            @Override
            public void onSucess(String response) {
                try {
                    JSONObject jo=new JSONObject(response);
                    if (jo.optString("success").equals("true")) {
                        Message msg=Message.obtain();
                        msg.what=RE;
                        msg.obj=detail_id;
                        handler.sendMessage(msg);
                    }else{
                        ToastUtils.showMessage(getApplicationContext(), "删除失败 ");
                    }
                } catch (Exception e) {
                  e.printStackTrace();
                  ToastUtils.showMessage(getApplicationContext(), "删除失败 ");
                }
            }
        }));
        
    }

    /**
     * Walks backward so removing index i does not shift entries still to be checked, and every
     * match is removed, not just the first. Example: ids [a, b, a] with id a removes index 2,
     * keeps 1, removes 0, leaving [b]. id must not be null, since equals is called on it.
     */
    private void removeCollection(List<MyCollection> list, String id) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (id.equals(list.get(i).getCollection_id())) {
                list.remove(i);
            }
        }
    }

    private void onClickItem() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!_state) {//筛选状态下不响应点击
                    MyCollection m;
                    if (tv_no_state) {
                        // The row id is used as the list index, so this relies on the adapter's
                        // item id matching the row position in the shown list.
                        m=data_no.get((int)id);
                    }else{
                        m=data.get((int)id);
                    }
                    // The collection fields are copied into a TimeLimitShop because that type is
                    // what the product detail screen receives as the "entity" extra.
                    TimeLimitShop t=new TimeLimitShop();
                    
                    t.setReal_price(m.getReal_price());
                    t.setImgs(m.getImgs());
                    t.setNum(m.getNum());
                    t.setProduct_id(m.getProduct_id());
                    // parseInt throws NumberFormatException if feedbacknum or inventorynum is null
                    // or not a whole number.
                    t.setFeedbacknum(Integer.parseInt(m.getFeedbacknum()));
                    t.setInventorynum(Integer.parseInt(m.getInventorynum()));
                    t.setOriginal_price(m.getOriginal_price());
                    t.setName(m.getName());
                    t.setImage(m.getImage());
                    
                    intent.putExtra("entity", t);
                    intent.setClass(MyCollectActivity2.this, ProductListDetailsActivity.class);
                    MyCollectActivity2.this.startActivity(intent);
                }
            }
        });
    }
    
    private void initData() {
        getData();
    }
    
    private void getData() {
        // With no signed-in user nothing is fetched; onStart sends the user to the login screen
        // instead.
        if (MyApplication.currentUser==null) {
            return;
        }
        AjaxParams params=new AjaxParams();
        params.put("md5getmyCollection", Signer.sign(MyApplication.currentUser.getUser_id()));
        AfinalUtil.post("http://app.backend.example/ttt/UserCenterEvent/getmyCollection", params, new FinalHttpListener(new onFianlHttpSucessListener() {
            
            @Override
            public void onSucess(String s) {
                try {
                    Log.e(TAG, s);
                    // The TypeToken keeps the generic type, so JsonUtils can build a Result that
                    // holds a List of MyCollection.
                    Result<List<MyCollection>> r=(Result<List<MyCollection>>)JsonUtils.getObject(s, new TypeToken<Result<List<MyCollection>>>(){}.getType());
                    if (r.getData()!=null) {
                        // data is replaced, while data_no is left as it was, so an earlier
                        // filtered view keeps the old objects until the all tab clears it.
                        data=r.getData();
                        adapter.setData(data);
                    }else{
                        ToastUtils.showMessage(getApplicationContext(), "获取收藏失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getApplicationContext(), "获取收藏失败");
                }
            }
        }));
    }

    private void initView() {
        scrollView=(ScrollView)findViewById(R.id.scroll_view);
        
        listView=(SwipeMenuListView)findViewById(R.id.lv);
        adapter=new MyCollectAdapter2();
        listView.setAdapter(adapter);
        // setIsonMeasure is called on the class, so it is a static setting that applies to every
        // SwipeMenuListView.
        SwipeMenuListView.setIsonMeasure(false);
        tv_all=(TextView)findViewById(R.id.tv_all);
        tv_no=(TextView)findViewById(R.id.tv_all_no);
        tv_all.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_no.setTextColor(getResources().getColor(R.color.h6f7271));
    }

    private void initTitle() {
        tv_title=(TextView)findViewById(R.id.tv_title);
        iv_left=(ImageView)findViewById(R.id.btn_left);
        iv_left.setOnClickListener(this);
        tv_title.setText(R.string.my_2_collection);
        btn_right=(ImageView)findViewById(R.id.btn_right);
        btn_right.setImageResource(R.drawable.mallmod01_1_nav_icon02);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            case R.id.btn_right:
                startActivity(new Intent(this,SearchActivity2.class));
                break;

            case R.id.tv_all:
                // The all tab empties both lists and the adapter, then fetches again; data.clear()
                // empties the old list object, which the adapter may still hold, before data is
                // replaced.
                _state=false;
                if (data!=null) {
                    data.clear();
                    data=new ArrayList<MyCollection>();
                    data_no.clear();
                    adapter.setData(data);
                }
                getData();
                tv_no.setTextColor(getResources().getColor(R.color.h6f7271));
                tv_all.setTextColor(getResources().getColor(R.color.ed4343));
                // Re-enabling the filter tab depends on data_no having just been cleared, because
                // the filter branch appends without clearing.
                tv_no.setEnabled(true);
                tv_no_state=false;

                break;
            case R.id.tv_all_no:
                _state=true;
                if (data!=null) {
                    // Appends every status-0 entry of data to data_no; for example, statuses [0,
                    // 1, 0] add the first and third entries.
                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).getStatus()==0){ 
                            data_no.add(data.get(i));
                        }
                    }
                }
                
                adapter.clear();
                
                adapter.setData(data_no);
                tv_no.setTextColor(getResources().getColor(R.color.ed4343));
                tv_all.setTextColor(getResources().getColor(R.color.h6f7271));
                // Disabling the tab stops a second tap from appending the same entries again; only
                // the all tab clears data_no and re-enables it.
                tv_no.setEnabled(false);
                tv_no_state=true;
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so coming back without signing in prompts
        // for login again.
        if (MyApplication.currentUser==null) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            ToastUtils.showMessage(getApplicationContext(), "请登录");
        }
    }

    private int dp2px(int dp) {
        // Scales by screen density and the cast drops any fraction; for example, 90dp at density
        // 2.0 gives 180px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
