/*
 * Shows the refund list screen: a header whose back button gets a FinishClickListener, with a
 * RefundListFragment placed into the ly_main container only on a fresh start.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.RefundListFragment;
import com.welridex.alliance.callback.FinishClickListener;

public class RefundListActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_refund_list);
    	initHeader();
    	// On recreation the fragment manager restores the fragment it already holds, so adding
    	// another one here would stack a second list over the first.
    	if (savedInstanceState == null) {
    		addRefundListFragment();
    	}
    	initOptional();
    }
    
    private void initHeader(){
    	ImageView back = (ImageView)findViewById(R.id.btn_left);
    	TextView title = (TextView)findViewById(R.id.tv_title);
    	title.setText(R.string.fefund);
    	back.setOnClickListener(new FinishClickListener(this));
    }
    
    private void addRefundListFragment(){
    	// The commit runs during onCreate, before any instance state is saved, so it is not
    	// subject to the state-loss check.
    	FragmentManager manager = getSupportFragmentManager();
    	FragmentTransaction transaction = manager.beginTransaction();
    	transaction.add(R.id.ly_main, new RefundListFragment());
    	transaction.commit();
    }
    
    private void initOptional(){
    	
    }

    @Override
    public void onClick(View v) {
    	
    }

}
