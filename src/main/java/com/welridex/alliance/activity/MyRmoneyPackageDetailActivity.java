/*
 * Shows one wallet entry, passed as the "item" extra from the wallet list: its description,
 * creation time and signed amount, plus the current user's balance. onCreate binds the views
 * before initData fills them.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.FruitCurrency;
import com.welridex.alliance.listener.OnLeftButtonClickListener;

public class MyRmoneyPackageDetailActivity extends BaseActivity{

    private TextView tv_mon,tv_name,tv_time,tv_mon_count;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rmoney_package_detail);
        initTitle();
        initView();
        initData();
    }
    
    private void initTitle(){
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        ImageView iv_left=(ImageView)findViewById(R.id.btn_left);
        // The back button is handled by OnLeftButtonClickListener, which is why onClick below is
        // empty.
        iv_left.setOnClickListener(new OnLeftButtonClickListener(this));
        tv_title.setText("钱包详情");
    }
    
    private void initView(){
        tv_mon=(TextView)findViewById(R.id.tv_mon);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_mon_count=(TextView)findViewById(R.id.tv_mon_count);
    }
    
    private void initData(){
        FruitCurrency person= (FruitCurrency) getIntent().getSerializableExtra("item");
        setData(person);
    }
    
    private void setData(FruitCurrency person){
        tv_name.setText(person.getDescription());
        tv_time.setText(person.getCreate_time());
        if (person.getAmount()!=null&&!person.getAmount().equals("")) {
            // Positive amounts get a "+" prefix and others show as sent: "12.5" becomes "+12.5",
            // while "-3" and "0" stay unchanged. parseDouble throws on an amount that is not a
            // number.
            tv_mon.setText(Double.parseDouble(person.getAmount())>0?"+"+person.getAmount():""+person.getAmount());
        }else{
            tv_mon.setText("0.00");
        }
        // With no signed-in user the balance text is not set.
        if(MyApplication.currentUser!=null){
            tv_mon_count.setText(""+MyApplication.currentUser.getMoney());
        }
    }

    @Override
    public void onClick(View v) {

    }

}
