/*
 * Runs the daily sign-in screen: it fills in today's date and a random question, lets the user
 * pick one of two answers, and submits the sign-in once an answer is chosen. Setup runs in a fixed
 * order: initViews binds views and starts the question request, bindClickListeners routes the rows
 * and buttons to onClick, and loadSignData starts the detail and signed-state requests. Each
 * network result comes back through a callback object that is given this activity. The answer
 * picked in onClick is kept in selectedAnswer, and submitSign checks it before calling userSign.
 * On destroy, a tip dialog is shown unless the launching intent turned it off.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

import java.util.Calendar;

/**
 * 首页签到
 */
public class SignActivity2 extends BaseActivity {

    TextView curGoldText;
    TextView signCountText;
    private TextView dayText;
    private TextView weekText;
    private ImageView yesImage;
    private ImageView noImage;

    View signedLayout;

    TextView answerOneText;
    TextView answerTwoText;
    /**
     * Holds the tag of the chosen answer; the empty string means nothing is chosen yet, which is
     * exactly what submitSign tests for.
     */
    String selectedAnswer = "";         // 用户选择的回答
    String pendingAnswer;
    private String year;
    private String month;
    private String dayOfMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_2);

        initViews();
        bindClickListeners();
        loadSignData();
    }

    private void bindClickListeners() {
        findViewById(R.id.ll_yes).setOnClickListener(this);
        findViewById(R.id.ll_no).setOnClickListener(this);
        findViewById(R.id.tv_sign_appply).setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);
    }

    private void initViews() {
        curGoldText = (TextView) findViewById(R.id.tv_curr_can_get_gold);
        dayText = (TextView) findViewById(R.id.tv_date_day);
        weekText = (TextView) findViewById(R.id.tv_date_week);

        signCountText = (TextView) findViewById(R.id.tv_sign_count);

        ((TextView) findViewById(R.id.tv_title)).setText("今日签到");

        // The index is Math.random() times the array length, truncated to an int, so it stays
        // between 0 and length minus 1; for example, with 4 questions and a random value of 0.9,
        // it picks index 3. If that lookup throws, the first question is shown instead.
        String[] questions = getResources().getStringArray(R.array.questions);
        try {
            ((TextView) findViewById(R.id.tv_question))
                    .setText(questions[(int) (Math.random() * questions.length)]);
        } catch (Exception e) {
            ((TextView) findViewById(R.id.tv_question)).setText(questions[0]);
        }

        answerOneText = (TextView) findViewById(R.id.tv_answer_1);
        answerTwoText = (TextView) findViewById(R.id.tv_answer_2);
        // Sent before the answer views are used, so that the callback can fill the two answer
        // texts this activity holds.
        HttpClieny.getInstance().getSignQuestion(new SignQuestionCallback(this));

        yesImage = (ImageView) findViewById(R.id.iv_yes);
        noImage = (ImageView) findViewById(R.id.iv_no);

        signedLayout = findViewById(R.id.ll_is_sign);
        findViewById(R.id.line).setVisibility(View.GONE);
        Calendar cd = Calendar.getInstance();
        year = String.valueOf(cd.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added; January comes back as 0 and is shown as
        // "1".
        month = String.valueOf(cd.get(Calendar.MONTH) + 1);
        dayOfMonth = String.valueOf(cd.get(Calendar.DATE));
        String weekDay = String.valueOf(cd
                .get(Calendar.DAY_OF_WEEK));
        // Calendar numbers the days 1 (Sunday) through 7 (Saturday); each number is mapped to the
        // character used in the week label. For example, 4 becomes "三" and 1 becomes "天".
        if ("1".equals(weekDay)) {
            weekDay = "天";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        dayText.setText(dayOfMonth);
        // The label puts the weekday character on one line and the year and month on the next,
        // joined with 年 and 月.
        weekText.setText(weekDay + "\n" + year + "年" + month + "月");
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_left:
                    finish();
                    break;
                case R.id.ll_yes:
                    // Picking a row ticks its own image and clears the other's, takes the answer's
                    // tag as the selection, and switches the submit button to its active
                    // background. A row tapped before its tag is set throws here, and the catch
                    // below turns that into a toast.
                    yesImage.setImageResource(R.drawable.gous);
                    noImage.setImageResource(R.drawable.kongyuan);
                    selectedAnswer = answerOneText.getTag().toString();
                    findViewById(R.id.tv_sign_appply).setBackgroundResource(R.drawable.icon_yiqiandao_button);
                    break;
                case R.id.ll_no:
                    noImage.setImageResource(R.drawable.gous);
                    yesImage.setImageResource(R.drawable.kongyuan);
                    selectedAnswer = answerTwoText.getTag().toString();
                    findViewById(R.id.tv_sign_appply).setBackgroundResource(R.drawable.icon_yiqiandao_button);
                    break;
                case R.id.tv_sign_appply:
                    submitSign();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showAnyThread(getApplicationContext(), "未知错误！");
        }
    }

    /**
     * 已回答问题时提交签到
     */
    private void submitSign() {
        // Without a selected answer, the user is asked to answer first and no request is made.
        if ("".equals(selectedAnswer)) {
            ToastHelper.showAnyThread(this, "请回答问题！");
        } else {
            HttpClieny.getInstance().userSign(new SignCompleteCallback(this));
        }
    }

    /**
     * Decides whether onDestroy shows the tip dialog. It defaults to true and is overwritten from
     * the launching intent in loadSignData.
     */
    private boolean isShow = true;

    /**
     * 载入用户签到数据
     */
    public void loadSignData() {
        // An intent without an "isShow" extra keeps the default of true.
        isShow = getIntent().getBooleanExtra("isShow", true);
        HttpClieny.getInstance().getSignDeiail(new SignInfoCallback(this));
        HttpClieny.getInstance().isSign(new SignVisibilityCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isShow) {
            MyApplication.getInstance().showCpTipDialog();
        }
    }

    @Keep
    public class SignBean {
        private String amount;
        private String signnum;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSignnum() {
            return signnum;
        }

        public void setSignnum(String signnum) {
            this.signnum = signnum;
        }
    }
}
