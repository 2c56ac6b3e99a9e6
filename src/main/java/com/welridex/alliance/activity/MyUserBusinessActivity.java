/*
 * Lists the users belonging to the current merchant. onCreate wires the title, the list, the
 * letter sidebar and the search box to listener classes, each given this activity, then requests
 * the user list with the current user's id. filledData gives each model its initial via
 * getSortLetter, and filterData narrows dataList into the adapter. LETTER_ORDER and getSortLetter
 * are static so that ContactsActivity can sort its entries the same way.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SortListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.SortModel;
import com.welridex.alliance.listener.OnLeftButtonClickListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.widget.SideBar;

import net.tsz.afinal.http.AjaxParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的用户（商户名下的用户）：按昵称首字母分组的列表，右侧字母条定位，顶部搜索框过滤。
 */
public class MyUserBusinessActivity extends BaseActivity {

    ListView listView;
    SortListAdapter adapter;
    /**
     * The full list. filterData always narrows from this and never changes it.
     */
    List<SortModel> dataList = new ArrayList<SortModel>();

    /** 按首字母排序，"#" 排在最后 */
    static final Comparator<SortModel> LETTER_ORDER = new Comparator<SortModel>() {
        @Override
        public int compare(SortModel o1, SortModel o2) {
            // "#" ties with "#" and sorts after every letter; other initials compare as strings,
            // so "A" comes before "B". A null sort letter throws here.
            if (o1.getSortLetters().equals("#")) {
                return o2.getSortLetters().equals("#") ? 0 : 1;
            }
            if (o2.getSortLetters().equals("#")) {
                return -1;
            }
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    };
    /**
     * Instance name for the shared LETTER_ORDER comparator.
     */
    Comparator<SortModel> comparator = LETTER_ORDER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_business);
        initTitle();
        initViews();
        // Runs after initViews, so the listeners are in place before any data arrives.
        // MyApplication.currentUser must be non-null or getUser_id throws.
        loadUsers();
    }

    private void initTitle() {
        ImageView iv_left = (ImageView) findViewById(R.id.btn_left);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的用户");
        iv_left.setOnClickListener(new OnLeftButtonClickListener(this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        listView.setOnItemClickListener(new UserBusinessItemClickListener(this));
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setOnTouchingLetterChangedListener(new UserBusinessSideBarListener(this));
        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new UserBusinessSearchWatcher(this));
    }

    private void loadUsers() {
        AjaxParams params = new AjaxParams();
        // The value sent is the URL-encoded id of the current user.
        params.put("md5getCustomerUserList", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
        HttpRequests.get("http://app.mall.example/ttt/CustomerEvent/getCustomerUserList", params,
                new TaskCallback(new UserBusinessListCallback(this)));
    }

    /**
     * 给每个用户填上昵称的首字母（大写），不是字母的归到 "#"。
     */
    final List<SortModel> filledData(List<SortModel> list) {
        for (SortModel model : list) {
            // Overwrites any existing letter and changes the list in place; the same list is
            // returned.
            model.setSortLetters(getSortLetter(model.getNick_name()));
        }
        return list;
    }

    /**
     * 按昵称过滤；输入为空时显示全部。
     */
    final void filterData(String text) {
        // Before the adapter is set, typing has no effect.
        if (adapter == null) {
            return;
        }
        List<SortModel> filtered;
        // Empty or blank input shows dataList as it is, without sorting it again.
        if (text.trim().length() == 0) {
            filtered = dataList;
        } else {
            filtered = new ArrayList<SortModel>();
            for (SortModel model : dataList) {
                String name = model.getNick_name();
                // Models with a null name are skipped. The match is case-sensitive; "张" matches
                // "张三".
                if (name != null && name.contains(text.trim())) {
                    filtered.add(model);
                }
            }
            Collections.sort(filtered, comparator);
        }
        adapter.setSortModels(filtered);
    }

    /** GB2312 区位码中每个拼音首字母开始的位置（没有 I、U、V） */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * 23 letters against 24 starts, so SECTION_STARTS[i + 1] is always in range. Each letter
     * covers the codes from its start up to the next start.
     */
    private static final String SECTION_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 名字第一个字的拼音首字母：英文字母直接取大写，常用汉字按 GB2312 区位码查，其余返回 "#"。
     */
    static String getSortLetter(String name) {
        // A null or empty name sorts as "#".
        if (name == null || name.length() == 0) {
            return "#";
        }
        char first = name.charAt(0);
        // Only ASCII letters take this branch; full-width letters go through the GB2312 lookup.
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase();
        }
        try {
            // A character GB2312 cannot encode becomes a single replacement byte, fails the length
            // check and ends as "#".
            byte[] bytes = String.valueOf(first).getBytes("GB2312");
            if (bytes.length == 2) {
                // For the bytes 0xB0 0xA1 this gives (176 - 160) * 100 + (161 - 160) = 1601. That
                // is in [1601, 1637), so the result is "A". Codes at or past the last start return
                // "#".
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < SECTION_LETTERS.length(); i++) {
                    if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                        return String.valueOf(SECTION_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }
}
