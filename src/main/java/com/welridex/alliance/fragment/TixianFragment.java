/*
 * Withdrawal screen: a header form (amount, SMS code, chosen payout account, balance, fee) sits
 * above a paged list of past withdrawals. onCreateView reads the balance from the host activity's
 * "bundle" extra, then requests the withdrawal history and the account list through HttpClieny,
 * each with a callback holding this fragment. The static accounts list, selectAccount and
 * onActivityResult track which account is chosen. Applying runs local checks before calling
 * applyTixian, and pulling the list down or up resets or advances page before reloading the
 * history.
 */
package com.welridex.alliance.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.TixianSettingActivity;
import com.welridex.alliance.adapter.WithdrawAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.MyPopupWindow;

import java.util.List;

/**
 * 提现Fragment
 */
public class TixianFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    MySwipeRefresh swipeRefresh;
    WithdrawAdapter accountAdapter;
    /**
     * Static, so it outlives this fragment and is shared by every instance; this class only reads
     * it.
     */
    public static List<AccountBean> accounts;
    private EditText moneyEdit;
    private EditText codeEdit;
    TextView getCodeText;
    private TextView bankNameText;
    private ListView listView;
    private TextView errorText;
    /**
     * Sent to applyTixian; it stays null until selectAccount runs with a valid index.
     */
    private String bankId;
    /**
     * Index into accounts of the current choice; it is also sent as "curr" when the account picker
     * opens.
     */
    private int position = 0;
    int page = 1;
    TixianCountdown countdown;
    /**
     * Taken from the launching intent and compared against the requested amount before applying.
     */
    float balance;
    private TextView  feeText;
    TextView moneyText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initViews(rootView);
        // The wait indicator is shown before both requests go out, and they run at the same time.
        swipeRefresh.showWait();
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
        // The "bundle" extra must exist; a missing "money" key gives a balance of 0.
        balance =bundle.getFloat("money", 0);
        moneyText.setText(balance+" 元");
        loadTixianList();    // 提现记录
        HttpClieny.getInstance().getAccountList(new AccountListCallback(this));
        return rootView;
    }

    final void loadTixianList(){
        // The page number is sent as a string.
        HttpClieny.getInstance().getTixianList(page+"",(new TixianListCallback(this)));
    }

    /**
     * Out-of-range indexes are ignored. Category "1", "2" and "0" each map to a label, and any
     * other category leaves the parentheses empty. For example, account "a@b" with category "1"
     * shows "a@b(支付宝)".
     */
    void selectAccount(int position) {
        if (position < accounts.size()) {
            this.position = position;
            AccountBean account = accounts.get(position);
            bankId = account.getBank_id();
            String category = "";
            if ("1".equals(account.getCategory())){
                category = "支付宝";
            }else if("2".equals(account.getCategory())){
                category = "微信";
            }else if("0".equals(account.getCategory())){
                category = "银行卡";
            }
            bankNameText.setText(account.getBank_account() + "(" + category + ")");
        }
    }

    private void initViews(View view) {
        // tv_right is looked up in the host activity, not in this fragment's view, so the host
        // layout must contain it.
        TextView right = (TextView) getActivity().findViewById(R.id.tv_right);
        right.setVisibility(View.VISIBLE);
        right.setText("客服");
        right.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.list_view);
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        swipeRefresh.setOnRefreshListener(this);
        // The form is the list's header, so every form view is found through headView, not the
        // fragment's root.
        View headView = View.inflate(getContext(), R.layout.activity_tixian2, null);
        headView.findViewById(R.id.ll_tixian_accounts).setOnClickListener(this);// 点击切换账户
        headView.findViewById(R.id.tv_tixian_shuoming).setOnClickListener(this);
        listView.addHeaderView(headView);
        // History rows come from WithdrawAdapter and appear below the header.
        accountAdapter = new WithdrawAdapter();
        listView.setAdapter(accountAdapter);
        headView.findViewById(R.id.tv_tixian_apply).setOnClickListener(this);
        moneyEdit = (EditText) headView.findViewById(R.id.et_money);

        codeEdit = (EditText) headView.findViewById(R.id.et_code);

        // The hint shows the user's phone after TextUtile.hideTel; currentUser must be set when
        // the view is built.
        codeEdit.setHint(TextUtile.hideTel(MyApplication.currentUser.getTel())+ "将收到验证码");
        bankNameText = (TextView) headView.findViewById(R.id.tv_bank_name);
        getCodeText = (TextView) headView.findViewById(R.id.tv_get_code);
        moneyText = (TextView) headView.findViewById(R.id.tv_money);
        feeText= (TextView) headView.findViewById(R.id.tv_shouxu);
        getCodeText.setOnClickListener(this);
        errorText = (TextView) headView.findViewById(R.id.tv_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads using whatever page is current, which pull-ups may have advanced.
        loadTixianList();
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case  R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_right:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001&version=1"));
                // The deep link may have no app to handle it, so that case shows a toast instead
                // of crashing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.showAnyThread(getContext(), "无法打开客服");
                }
                break;
            case R.id.ll_tixian_accounts://点击切换账户
                launchIntent.setClass(getContext(), TixianSettingActivity.class);
                launchIntent.putExtra("curr",position);
                // Request code 100; onActivityResult checks neither this code nor the result code.
                startActivityForResult(launchIntent,100);
                break;
            case R.id.tv_tixian_apply:
                // The checks run in order: an account exists, it is not category "2", an amount
                // and a code are entered, the amount is a whole number, it does not exceed
                // balance, and it lies between 10 and 10000.
                if (accounts ==null || accounts.size()==0){
                    ToastHelper.showToastView(getContext(),"请选择提现账户");
                    return;
                }
                if (accounts.get(position).getCategory().equals("2")){
                    ToastHelper.showToastView(getContext(),"不支持微信支付！");
                    return;
                }
                String money = moneyEdit.getText().toString();
                if (money.length()==0){
                    ToastHelper.showToastView(getContext(),"提现金额不能为空！");
                    return;
                }
                String code = codeEdit.getText().toString();
                if (code.length()==0){
                    ToastHelper.showToastView(getContext(),"验证码不能为空！");
                    return;
                }
                Integer id;
                try {
                    // Only whole numbers pass, so "50.5" is rejected as an invalid amount.
                    id = Integer.valueOf(money);
                } catch (NumberFormatException e) {
                    ToastHelper.showToastView(getContext(),"请输入正确的提现金额！");
                    return;
                }
                // With a balance of 30.0, "50" fails here, while "5" passes this check and then
                // fails the range check below.
                if (id>balance){
                    ToastHelper.showAnyThread(getContext(),"您的余额不足");
                    return;
                }
                if (id>10000|| id<10){
                    ToastHelper.showAnyThread(getContext(),"您的提现金额超出范围");
                    return;
                }
                showLoading();
                // The original amount string is sent to the server, and the parsed amount goes to
                // TixianApplyCallback.
                HttpClieny.getInstance().applyTixian(bankId, money, code, new TixianApplyCallback(this,id));
            break;
            case R.id.tv_tixian_shuoming:
                MyPopupWindow menuWindow;
                menuWindow = new MyPopupWindow(getContext(),View.inflate(getContext(), R.layout.slayout_tixian_desc, null));
                // The explanation popup opens directly below the view that was tapped.
                menuWindow.showAsDropDown(v);
                break;

            default:
            break;
        }
    }




    /**
    * 发送手机验证码
     */
    public void sendCode(){
        String phone = MyApplication.currentUser.getTel();

        if(phone == null |"".equals(phone)){
            errorText.setText("请先绑定手机号");
        }else{
            HttpClieny.getInstance().getPhoneCode(getActivity(),phone,"1",new TixianSmsCallback(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null) {
            // This local value hides the field; any non-null result data selects its "position",
            // defaulting to 0.
            int position = data.getIntExtra("position", 0);
            selectAccount(position);
        }
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadTixianList();
    }

    @Override
    public void onRefreshDown() {
        // A pull-up requests the next page of the history.
        page ++;
        loadTixianList();
    }

    /**
     * The dialog and its view are created on first use by showTipDialog and reused afterwards.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView quitText;
    /**
     * 显示提示对话框
     */
    public void showTipDialog() {
        // The view is inflated only once, and quitText gets a FinishClickListener holding this
        // fragment.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
            quitText = (TextView) dialogView.findViewById(R.id.quilTv);
            quitText.setOnClickListener(new FinishClickListener(this));
        }
        if(dialog==null) {
            dialog = new Dialog(getContext(), R.style.Dialog);
            // Neither the back key nor a touch outside can dismiss the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
        }
        dialog.show();
    }
    class TixianCountdown extends CountDownTimer{
        public TixianCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeText.setText("获取验证码");
            getCodeText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
            getCodeText.setOnClickListener(TixianFragment.this);
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 9999 ms shows as 9.
            long s = millisUntilFinished/1000;
            getCodeText.setText("重新获取("+s+"S)");
        }

    }
}
