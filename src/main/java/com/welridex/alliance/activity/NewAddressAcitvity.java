/*
 * Shows a delivery address form in one of two modes chosen by the "key" extra. With "-11" it shows
 * an existing SelectAddress read-only, with an edit toggle and a set-default action. With "-2" it
 * shows an empty form whose action button saves a new address. The region text comes back from
 * AddressAcitivity through preferences, and the region ids are read again from those preferences
 * when a request is built. Each save path trims and checks the four fields first, then sends a
 * signed GET request whose reply goes to a callback object.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.SelectAddress;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;

import net.tsz.afinal.http.AjaxParams;

public class NewAddressAcitvity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView actionButton;
    private TextView editButton;
    private TextView regionView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;

    /**
     * Trimmed form values, filled by the checks in onClick just before a request; saveNewAddress
     * sends these, while editAddress reads the fields again.
     */
    private String contactName;
    private String contactTel;
    private String regionText;
    private String detailText;
    /**
     * The address passed in the extras. Only the "-11" mode fills the form from it, and both
     * editAddress and setDefaultAddress dereference it.
     */
    private SelectAddress address;
    private FrameLayout cartLayout;
    /**
     * Becomes true once the region picker returns. Until then, editAddress keeps the address's own
     * region ids rather than those in preferences.
     */
    private boolean regionPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_new_address);
        backButton = (ImageView)findViewById(R.id.btn_left1111);
        titleView = (TextView)findViewById(R.id.tv_title);
        actionButton = (TextView)findViewById(R.id.tv_seven_btn);
        editButton = (TextView)findViewById(R.id.edit_msg);
        regionView = (TextView)findViewById(R.id.tv_S_S_Q);
        nameEdit = (EditText)findViewById(R.id.ed_name);
        phoneEdit = (EditText)findViewById(R.id.ed_phoneNumber);
        detailEdit = (EditText)findViewById(R.id.ed_detailedness);
        cartLayout = (FrameLayout)findViewById(R.id.mall05_icon1);

        // A missing extras bundle or key throws here. The exception is caught and logged, and the
        // screen then gets no header text and no click listeners.
        Intent i = getIntent();
        try {
            address = (SelectAddress) i.getExtras().get("SelectAddress");   //取出的数据为对象数据
            String key=(String) i.getExtras().get("key");
            // Existing address: the cart entry is hidden, and the fields are filled and locked
            // until the edit toggle unlocks them.
            if(key.equals("-11")){
                cartLayout.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                setupHeader("地址修改", "设置默认地址");
                fillAddressFields();
            }else if (key.equals("-2")){
                editButton.setVisibility(View.GONE);
                cartLayout.setVisibility(View.VISIBLE);
                setupHeader("增加地址", "保存");

            }

        }catch (Exception e){
            Log.d("NewAddressAcitvity","错误"+e.getMessage());
        }
    }

    /**
     * Disables the four inputs before filling them, so the address stays read-only until editing
     * starts. Province, city and area are joined with no separator.
     */
    private void fillAddressFields() {
        regionView.setEnabled(false);
        nameEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        detailEdit.setEnabled(false);
        regionView.setText(address.getProvince() + address.getCity() + address.getArea());
        nameEdit.setText(address.getContact());
        detailEdit.setText(address.getDetail());
        phoneEdit.setText(address.getTel());
    }

    /**
     * Every clickable view is wired to this activity's onClick here, so a key other than the two
     * handled ones leaves all of them without listeners.
     */
    private void setupHeader(String title, String actionStr) {
        titleView.setText(title);
        actionButton.setText(actionStr);
        actionButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        regionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_msg:
                //修改
                if(editButton.getText().toString().equals("编辑")){
                    editButton.setText("保存");
                    regionView.setEnabled(true);
                    nameEdit.setEnabled(true);
                    phoneEdit.setEnabled(true);
                    detailEdit.setEnabled(true);
                }else if(editButton.getText().toString().equals("保存")){
                    contactName = nameEdit.getText().toString().trim();
                    contactTel = phoneEdit.getText().toString().trim();
                    regionText = regionView.getText().toString().trim();
                    detailText = detailEdit.getText().toString().trim();

                    // Checks run in the order name, phone, region, detail. The first empty one
                    // shows a toast and returns, so the inputs stay editable and nothing is sent.
                    if (contactName.equals("")){ToastHelper.show(this, "请输入收货人姓名");return;}
                    if (contactTel.equals("")){ToastHelper.show(this, "请输入手机号码");return;}
                    if (regionText.equals("")){ToastHelper.show(this, "请输入所在城市");return;}
                    if (detailText.equals("")){ToastHelper.show(this, "请输入详细地址");return;}

                    editButton.setText("编辑");
                    regionView.setEnabled(false);
                    nameEdit.setEnabled(false);
                    phoneEdit.setEnabled(false);
                    detailEdit.setEnabled(false);
                    editAddress();
                }
                break;
            case R.id.btn_left1111:  //返回
                finish();
                break;
            case R.id.tv_S_S_Q: //S省S市S区
                Intent addressIntent = new Intent(this, AddressAcitivity.class);
                // Request code 100 is the one onActivityResult checks before refreshing the region
                // text.
                startActivityForResult(addressIntent, 100);
                break;
            case R.id.tv_seven_btn: //保存
                // The action button's label, set by setupHeader, picks the branch. The save label
                // posts a new address after the same four checks; the default-address label marks
                // the existing address as default.
                if(actionButton.getText().toString().equals("保存")){
                    contactName = nameEdit.getText().toString().trim();
                    contactTel = phoneEdit.getText().toString().trim();
                    regionText = regionView.getText().toString().trim();
                    detailText = detailEdit.getText().toString().trim();

                    if (contactName.equals("")){ToastHelper.show(this, "请输入收货人姓名");return;}
                    if (contactTel.equals("")){ToastHelper.show(this, "请输入手机号码");return;}
                    if (regionText.equals("")){ToastHelper.show(this, "请输入所在城市");return;}
                    if (detailText.equals("")){ToastHelper.show(this, "请输入详细地址");return;}

                    saveNewAddress();
                    System.out.println("保存");
                }else if(actionButton.getText().toString().equals("设置默认地址")){
                    System.out.println("设置默认地址");
                    setDefaultAddress();
                }
                break;
            case  R.id.mall05_icon1:
                startActivity(new Intent(this, MyShopCartActivity.class));
                finish();
                break;
        }
    }
    //设置默认地址
    private void setDefaultAddress() {
        AjaxParams params = new AjaxParams();
        // The signature combines the current user's id with the address's da_id, so this path
        // needs the address from the "-11" mode.
        String getSign = Signer.sign(MyApplication.currentUser.getUser_id() + "",address.getDa_id() );
        params.put("md5setDefultAddress", getSign);
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/setDefultAddress", params, new TaskCallback(new AddressAddCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("NewAddressAcitvity",resultCode + "--"+requestCode);
        // The result code is not checked, so any return from the picker marks the region as
        // picked. The text is rebuilt from the stored names, each defaulting to an empty string.
        if (requestCode == 100) {
            regionPicked = true;
            regionView.setText(preferences.getString("province_name","") + preferences.getString("city_name","") + preferences.getString("area_name",""));
        }
    }
    //编辑
    private void editAddress(){
        AjaxParams params = new AjaxParams();
        String getSign = Signer.urlEncode(MyApplication.currentUser.getUser_id() + "");
        params.put("md5editAddress", getSign);
        if(address.getDa_id() != null)
            params.put("da_id", address.getDa_id());
        // Sends the current field text untrimmed, while saveNewAddress sends the trimmed copies.
        params.put("detail", detailEdit.getText().toString());
        params.put("tel", phoneEdit.getText().toString());
        params.put("contact", nameEdit.getText().toString());
        // Each region id uses the stored preference only when a region was picked here and that
        // value is non-empty; otherwise it falls back to the address. Example: with no pick,
        // province_id is address.getProvince_id() even if preferences hold another id. The area id
        // falls back to getAddress_id.
        params.put("province_id", !regionPicked || preferences.getString("province_id","").equals("") ? (address.getProvince_id()) : (preferences.getString("province_id","")));
        params.put("city_id", !regionPicked || preferences.getString("city_id","").equals("") ? (address.getCity_id()) : (preferences.getString("city_id","")));
        params.put("area_id", !regionPicked || preferences.getString("area_id","").equals("") ? (address.getAddress_id()) : (preferences.getString("area_id","")));
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/editAddress", params, new TaskCallback(new AddressEditCallback(this)));
    }

    //保存新建地址
    private void saveNewAddress(){
        AjaxParams params = new AjaxParams();
        String getSign = Signer.urlEncode(MyApplication.currentUser.getUser_id() + "");
        // Posts to the same endpoint as editAddress but with no da_id. The region ids come
        // straight from preferences and are empty strings when nothing is stored.
        params.put("md5editAddress", getSign);
        params.put("detail", detailText);
        params.put("tel", contactTel);
        params.put("contact", contactName);
        params.put("province_id", preferences.getString("province_id",""));
        params.put("city_id", preferences.getString("city_id",""));
        params.put("area_id", preferences.getString("area_id",""));
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/editAddress", params, new TaskCallback(new AddressDeleteResultCallback(this)));
    }

}
