/*
 * Shows the user's gold amount, read from the launching intent, above a list of gold records that
 * UserMoneyAdapter draws. The list is requested once, for page 1, when the screen is created.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.adapter.UserMoneyAdapter;
import com.welridex.alliance.engine.HttpClieny;

/**
 * 金币详情
 */
public class GoldActivity extends BaseActivity{

    private ListView listView;
    private TextView goldText;

    private BaseListAdapter adapter = new UserMoneyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);

        initViews();
        showGold();
        initListeners();
        loadGoldList();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_gold_list_view);
        goldText = (TextView) findViewById(R.id.iv_gold_number);
    }

    private void showGold() {
        // Any exception while reading the "gold" extra or setting the text is swallowed, and the
        // adapter is still attached afterwards.
        try{
            String gold = getIntent().getStringExtra("gold");
            goldText.setText(gold);
        }catch(Exception e){
        }
        listView.setAdapter(adapter);
    }

    private void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    public void loadGoldList() {
        // Always asks for page 1; this screen has no paging.
        HttpClieny.getInstance().getGoldList(1, new GoldUserMoneyCallback(this));
    }


}
