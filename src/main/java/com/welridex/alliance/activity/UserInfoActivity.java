/*
 * Shows the logged-in user's profile from MyApplication.currentUser and routes row taps to
 * editors: nickname and signature screens are opened for a result, gender and birthday use
 * dialogs, and the area screen is opened with request 100. onActivityResult switches on the result
 * code. RESULT_OK drives the avatar flow: a 168 or 169 result is sent to a 200×200 square crop
 * with request 170, and the cropped image is then uploaded on a background thread. Codes 25 and 26
 * re-read the edited nickname or signature from currentUser, and 101 stores the picked area codes
 * and sends them to the server. The showSavedAddress flag links onActivityResult to onResume so
 * that a freshly picked area is not overwritten.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.sdk.sixrooms.coop.V6Coop;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.area.AreaActivity;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.BitmapUtil;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.view.DatePickerFragment;
import com.welridex.alliance.widget.SelectPicPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.tsz.afinal.http.AjaxParams;

public class UserInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Takes the date picked in a picker restored after a rotation.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // A new BirthdayPickListener is built on each call and given this activity, so it does not
        // depend on a listener object surviving the recreation.
        new BirthdayPickListener(this).onDateSet(view, year, month, day);
    }

    private ImageView backButton;
    ImageView avatarView;
    private TextView titleView, nameView, idView, signView;
    TextView birthdayView;

    private LinearLayout titleBar, nicknameLayout, signLayout, sexLayout, headLayout, idLayout, qrLayout, pwdLayout, areaLayout, addressLayout;
    TextView areaView;
    TextView addressView;
    SelectPicPopupWindow avatarPopup;
    /**
     * Kept as a field so onDestroy can recycle the decoded crop bitmap.
     */
    private Bitmap avatarBitmap;
    TextView sexView;
    UserInfoActivity instance;

    String placeholderText = "";
    int count = 0;
    // 上传成功后的头像地址，AvatarSaveCallback 保存资料后使用
    String avatarUrl;
    // 选中的性别：0 女，1 男
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info2);
        areaView = (TextView) findViewById(R.id.tv_area);
        addressView = (TextView) findViewById(R.id.tv_address);
        initViews();
        // Each profile row reads MyApplication.currentUser, so the views are filled only when a
        // user is logged in; otherwise they keep their layout text.
        if (MyApplication.currentUser != null) {
            refreshUserInfo();
        } else {
            ToastUtils.showToastCompat(getApplicationContext(), "尚未登录");
        }

    }

    /**
     * Fills the header views from currentUser. A null or empty nickname or signature shows the red
     * "暂无" placeholder instead of blank text.
     */
    private void refreshUserInfo() {
        ImageLoader.getInstance().displayWithPlaceholder(MyApplication.currentUser.getHead_url(), avatarView, R.drawable.ic_head_sex1);
        String nickname = MyApplication.currentUser.getNick_name();
        nameView.setText(TextUtils.isEmpty(nickname) ? getDefaultText("暂无") : nickname);
        // Gender "0" shows 女 and any other non-null value shows 男, matching the 0 = female, 1 =
        // male rule on the status field; a null gender leaves the layout text unchanged.
        if (MyApplication.currentUser.getGender() != null) {
            if (MyApplication.currentUser.getGender().equals("0")) {
                sexView.setText("女");
            } else {
                sexView.setText("男");
            }
        }

        String sig = MyApplication.currentUser.getPersonal_sign();
        signView.setText(TextUtils.isEmpty(sig) ? getDefaultText("暂无") : sig);
        idView.setText(MyApplication.currentUser.getUser_id());
        // 日期
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        birthdayView.setText(MyApplication.currentUser.getBirthday());


    }

    /**
     * The placeholder for an empty nickname or signature, in the same red that onActivityResult
     * gives "暂无".
     */
    private CharSequence getDefaultText(String text) {
        // The span covers the whole string, from 0 to text.length(), so every character is drawn
        // in sign_red.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sign_red)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The activity is its own click listener for every row. onClick dispatches on the view id, so
     * any new row must be given a case there.
     */
    private void initViews() {
        instance = this;
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        sexView = (TextView) findViewById(R.id.tv_sex);
        nameView = (TextView) findViewById(R.id.tv_name);
        signView = (TextView) findViewById(R.id.tv_sign);
        idView = (TextView) findViewById(R.id.tv_id);
        backButton = (ImageView) findViewById(R.id.btn_left);
        avatarView = (ImageView) findViewById(R.id.top_head);
        avatarView.setOnClickListener(this);

        backButton.setOnClickListener(new FinishClickListener(instance));

        nicknameLayout = (LinearLayout) findViewById(R.id.ly_nickname);
        signLayout = (LinearLayout) findViewById(R.id.ly_signm);
        sexLayout = (LinearLayout) findViewById(R.id.ly_sex);
        headLayout = (LinearLayout) findViewById(R.id.ly_head);
        idLayout = (LinearLayout) findViewById(R.id.ly_id);
        qrLayout = (LinearLayout) findViewById(R.id.ly_qr);
        pwdLayout = (LinearLayout) findViewById(R.id.ly_pwd);
        areaLayout = (LinearLayout) findViewById(R.id.ly_area);
        addressLayout = (LinearLayout) findViewById(R.id.ly_address);
        findViewById(R.id.ly_birthday).setOnClickListener(this);
        headLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        qrLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        titleView.setText(R.string.user_info);

        // popupClickListener is a field initializer, so it already exists when initViews runs from
        // onCreate.
        avatarPopup = new SelectPicPopupWindow(this, popupClickListener);
    }

    @Override
    public void onClick(View view) {
        // The login check comes before the switch, so no row acts while currentUser is null,
        // including the rows that only log an event.
        if (MyApplication.currentUser == null) {
            ToastUtils.showToast(instance, "尚未登录");
        } else {
            switch (view.getId()) {
                case R.id.ly_address:
                    LogUtil.logEvent("地址");
                    startActivity(new Intent(this, ChangeAddressActivity.class));
                    break;
                case R.id.ly_head:
                    avatarPopup.showAsDropDown(titleBar);
                    LogUtil.logEvent("头像");
                    break;
                case R.id.top_head:
                    LogUtil.logEvent("top_head");
                    break;
                case R.id.ly_id:
                    LogUtil.logEvent("id");
                    break;
                case R.id.ly_qr:
                    startActivity(new Intent(this, UserInfoTwoCodeActivity.class));
                    LogUtil.logEvent("二维码");
                    break;
                case R.id.ly_pwd:
                    // Only "1" and "2" are refused with a toast; "0" and any other stored value
                    // open FindPassWordActivity2 with type 1.
                    String login_type = MyApplication.preferenceStore.getString("login_type");
                    if (login_type.equals("0")) {//普通登录
                        startActivity(new Intent(this, FindPassWordActivity2.class).putExtra("type", 1));
                    } else if (login_type.equals("1")) {//qq登录
                        ToastUtils.showToastCompat(this, "QQ登录不支持密码修改");
                    } else if (login_type.equals("2")) {//微信登录
                        ToastUtils.showToastCompat(this, "微信登录不支持密码修改");
                    } else {//其它方式登录
                        startActivity(new Intent(this, FindPassWordActivity2.class).putExtra("type", 1));
                    }
                    LogUtil.logEvent("密码");
                    break;
                case R.id.ly_nickname:
                    // The current nickname text is passed on, so the editor starts from what is
                    // shown, which may be the "暂无" placeholder.
                    startActivityForResult(new Intent(this, UserInfoNickNameActivity.class)
                            .putExtra("nickname", nameView.getText().toString()), 15);
                    LogUtil.logEvent("昵称");
                    break;
                case R.id.ly_sex:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] sexs = new String[]{"女", "男"};
                    // The item index matches the gender codes, with 0 = 女 and 1 = 男, which the
                    // listener can read from the same array.
                    builder.setItems(sexs, new GenderDialogListener(this, sexs)).show();
                    LogUtil.logEvent("性别");
                    break;
                case R.id.ly_signm:
                    startActivityForResult(new Intent(this, UserInfoSigActivity.class)
                            .putExtra("personal_sign", signView.getText().toString()), 16);
                    LogUtil.logEvent("签名");
                    break;
                case R.id.ly_birthday:
                    // This is the same listener type that onDateSet creates, so a date picked
                    // before or after a rotation is handled in the same way.
                    new DatePickerFragment(new BirthdayPickListener(this)).show(getSupportFragmentManager(), "datePicker");
                    break;
                case R.id.ly_area:
                    LogUtil.logEvent("区域");
                    // The area screen is opened with request 100. Its reply is matched on result
                    // code 101 in onActivityResult, not on the request code.
                    intent.setClass(this, AreaActivity.class);
                    startActivityForResult(intent, 100);
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * This is the click handler for the avatar popup's buttons. It is created when the activity is
     * constructed and handed to SelectPicPopupWindow in initViews.
     */
    View.OnClickListener popupClickListener = new AvatarPopupListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch is on resultCode; only the RESULT_OK branch then looks at requestCode,
        // so codes 25, 26 and 101 work whatever request started the child screen.
        switch (resultCode) {
            case RESULT_OK:
                // One crop intent is prepared up front; only the 168 and 169 branches fill it in
                // and launch it.
                Intent intent = new Intent("com.android.camera.action.CROP");
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                switch (requestCode) {
                    case 168:
                        // For 168, a null result intent falls back to BitmapUtil.getDefaultUri()
                        // as the crop source; 169 always uses the returned data uri.
                        intent.setDataAndType(data == null ? BitmapUtil.getDefaultUri() : uri, "image/*");
                        intent.putExtra("crop", true);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 200);
                        intent.putExtra("outputY", 200);
                        // return-data is false and EXTRA_OUTPUT points at
                        // BitmapUtil.getOutputUri(), so the cropped image is written to that file.
                        // Case 170 falls back to that path when the result carries no extras or no
                        // data.
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getOutputUri());
                        startActivityForResult(intent, 170);
                        break;
                    case 169:
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("crop", true);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 200);
                        intent.putExtra("outputY", 200);
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getOutputUri());
                        startActivityForResult(intent, 170);
                        break;
                    case 170:
                        // 裁剪完成，上传头像
                        if (data != null) {
                            // Three outcomes lead to an upload: a decodable bitmap is re-saved to
                            // a cache PNG; an undecodable one uploads the path of the returned uri
                            // or of the output uri; and a missing intent or missing extras uploads
                            // the output uri path.
                            if (data.getExtras() != null) {
                                File file;
                                // uri still holds data.getData() from above. If decoding throws,
                                // decodeBitmapFromUri returns null and the path branch below is
                                // taken.
                                avatarBitmap = decodeBitmapFromUri(uri, MyApplication.getInstance());
                                if (avatarBitmap == null) {

                                    if ((uri = data.getData()) != null) {
                                        uploadAvatar(uri.getPath());
                                    } else {
                                        uploadAvatar(BitmapUtil.getOutputUri().getPath());
                                    }
                                } else {
                                    // The file name is fixed, so each crop overwrites the previous
                                    // cached PNG before it is uploaded.
                                    file = new File(BitmapUtil.cacheDir, "ezhayancrop.png");
                                    if (!file.exists()) {
                                        try {
                                            file.createNewFile();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    BitmapUtil.saveBitmap(avatarBitmap, file);
                                    uploadAvatar(file.getAbsolutePath());
                                }
                            } else {
                                uploadAvatar(BitmapUtil.getOutputUri().getPath());
                            }
                        } else {
                            uploadAvatar(BitmapUtil.getOutputUri().getPath());
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The nickname is read back from currentUser, not from the result intent. When V6Coop
            // is enabled, the new name is also synced to it.
            case 25:
                // 修改昵称
                String nickName = MyApplication.currentUser.getNick_name();
                // Only null gets the red "暂无"; an empty string is shown as empty text in the hint
                // colour, unlike refreshUserInfo, which also treats empty as missing.
                nameView.setText(nickName == null ? "暂无" : nickName);
                nameView.setTextColor(nickName == null ? getResources().getColor(R.color.sign_red) : getResources().getColor(R.color.hint));
                if (MyApplication.getInstance().v6CoopEnabled) {
                    V6Coop.getInstance().syncUserInfo(nickName, null);
                }
                break;
            case 26:
                // 修改个性签名
                String sign = MyApplication.currentUser.getPersonal_sign();
                signView.setText(sign == null ? "暂无" : sign);
                signView.setTextColor(sign == null ? getResources().getColor(R.color.sign_red) : getResources().getColor(R.color.hint));
                break;

            // The flag must be cleared here because onActivityResult runs before onResume.
            // onResume then calls refreshUserInfo, which leaves areaView alone, instead of
            // rewriting it with the stored address name.
            case 101:
                showSavedAddress = false;
                ArrayList<String> area = data.getStringArrayListExtra("name");
                ArrayList<String> arrayListExtra = data.getStringArrayListExtra("id");
                showAreaName(area, arrayListExtra);
                // The codes are stored before submitAddress, which signs them; calling it first
                // would send the previous codes or the default "0"s.
                saveAreaCodes(arrayListExtra);
                submitAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception thrown while decoding is printed and turned into a null return, which the
     * caller treats as a request to upload by path.
     */
    public static Bitmap decodeBitmapFromUri(Uri bmuri, Context context) {
        Bitmap bm = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), bmuri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * The upload runs on a new Thread so that reading and sending the file stay off the UI thread;
     * AvatarUploadTask holds a reference to this activity.
     */
    private void uploadAvatar(String path) {
        LogUtil.logPath(path);
        final File file = new File(path);
        new Thread(new AvatarUploadTask(this, file)).start();
    }

    private void submitAddress() {
        AjaxParams params = new AjaxParams();
        // The signed value covers the user id and all three area codes, so a two-level pick is
        // signed with "0" as the third code.
        params.put("md5editAddress", Signer.sign(MyApplication.currentUser.getUser_id(), areaCode1, areaCode2, areaCode3));
        params.put("detail", MyApplication.currentUser.getDetail());
        // The detail address is taken from currentUser and is not edited on this screen;
        // AddressSubmitCallback handles the reply.
        HttpRequests.get("http://app.example/ttt/UserEvent/editAddress", params, new TaskCallback(new AddressSubmitCallback(this)));
    }

    /**
     * The names are joined with no separator, so ["X", "Y", "Z"] is shown as "XYZ". An empty list
     * gives an empty label.
     */
    private void showAreaName(ArrayList<String> findID, ArrayList<String> id) {
        StringBuffer buffer = new StringBuffer();
        Iterator<String> iterator = findID.iterator();
        while (iterator.hasNext()) {
            String type = iterator.next();
            buffer.append("" + type);
        }
        areaView.setText(buffer.toString());
    }

    /**
     * The three area codes default to "0" until an area pick arrives through saveAreaCodes.
     */
    String areaCode3 = "0";
    String areaCode2 = "0";
    String areaCode1 = "0";

    /**
     * With two ids, the third code is set to "0": ["a", "b"] gives a, b, "0". With three or more
     * ids, the first three are used, and any extras are ignored.
     */
    private void saveAreaCodes(ArrayList<String> id) {
        if (id.size() == 2) {
            areaCode1 = id.get(0);
            areaCode2 = id.get(1);
            areaCode3 = "0";
        } else {
            areaCode1 = id.get(0);
            areaCode2 = id.get(1);
            areaCode3 = id.get(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the Volley requests tagged with this activity before the views go away, then
        // drops the self reference and frees the bitmap.
        VolleyUtils.cancelAll(this);
        instance = null;
        // The isRecycled check keeps a second recycle from running, and nulling the field lets the
        // bitmap be collected.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * True until an area pick arrives; it decides whether onResume shows the stored address or
     * calls refreshUserInfo.
     */
    private boolean showSavedAddress = true;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On a normal resume, the area and detail address are re-read from currentUser, so
            // changes made in ChangeAddressActivity show up. Null values show as empty text.
            if (showSavedAddress) {
                if (areaView != null) {
                    areaView.setText(MyApplication.currentUser.getAddressname() == null ? "" : MyApplication.currentUser.getAddressname());
                }
                if (addressView != null) {
                    addressView.setText(MyApplication.currentUser.getDetail() == null ? "" : MyApplication.currentUser.getDetail());
                }

            } else {
                refreshUserInfo();
            }
        } catch (Exception e) {
            // Any exception here, such as one from a null currentUser, is only printed, so
            // resuming never crashes on missing profile data.
            e.printStackTrace();
        }

    }

}
