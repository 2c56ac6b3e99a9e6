/*
 * Reads the phone book once in onCreate, sorts it by initial and keeps it in contacts as the
 * master list. filterContacts builds narrowed copies of that list without changing it. Item
 * clicks, sidebar touches and search typing are handled by separate listener classes, each given
 * this activity.
 */
package com.welridex.alliance.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SortAdapter;
import com.welridex.alliance.entity.SortModel;
import com.welridex.alliance.listener.OnLeftButtonClickListener;
import com.welridex.alliance.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择联系人：读出手机通讯录，按姓名首字母分组显示；选中后把姓名和号码交回（结果码 30）。
 * 每行的 SortModel 用 nick_name 存姓名、head_url 存号码。
 */
public class ContactsActivity extends BaseActivity {

    ListView listView;
    SortAdapter adapter;
    /**
     * Replaced by the result of readContacts in onCreate.
     */
    private List<SortModel> contacts = new ArrayList<SortModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ImageView iv_left = (ImageView) findViewById(R.id.btn_left);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择联系人");
        iv_left.setOnClickListener(new OnLeftButtonClickListener(this));

        listView = (ListView) findViewById(R.id.lv);
        contacts = readContacts();
        // Uses the letters set in readContacts, so both must rely on the same getSortLetter.
        Collections.sort(contacts, MyUserBusinessActivity.LETTER_ORDER);
        adapter = new SortAdapter(this, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactSelectListener(this));
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
    }

    private List<SortModel> readContacts() {
        List<SortModel> list = new ArrayList<SortModel>();
        // The phone data table has one row per number, so a contact with two numbers becomes two
        // entries.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // The query can return null, and then the list is empty.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            // Rows without a number are skipped, so every entry kept has a non-null number.
            if (number == null) {
                continue;
            }
            SortModel model = new SortModel();
            // A missing name falls back to the number, so filterContacts never sees a null name.
            model.setNick_name(name == null ? number : name);
            // 号码里的空格和横线去掉
            model.setHead_url(number.replace(" ", "").replace("-", ""));
            // An entry named by its number starts with a digit and gets "#".
            model.setSortLetters(MyUserBusinessActivity.getSortLetter(model.getNick_name()));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * 按姓名或号码过滤；输入为空时显示全部。
     */
    final void filterContacts(String text) {
        // For example, " 138 " becomes "138". An input of only spaces counts as empty.
        String key = text.trim();
        if (key.length() == 0) {
            adapter.setSortModels(contacts);
            return;
        }
        List<SortModel> filtered = new ArrayList<SortModel>();
        for (SortModel model : contacts) {
            // Substring match on either field. "138" matches the stripped number "13800001111",
            // including one entered as "138-0000-1111".
            if (model.getNick_name().contains(key) || model.getHead_url().contains(key)) {
                filtered.add(model);
            }
        }
        // The loop keeps the sorted order of contacts, so no new sort is needed.
        adapter.setSortModels(filtered);
    }
}
