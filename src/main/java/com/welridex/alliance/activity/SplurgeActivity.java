/*
 * Runs the launch screen. It starts the ad request, creates a desktop shortcut on a first install
 * or a version change, and decides whether to ask for runtime permissions before continuing.
 * Permission results feed back into requestStoragePermission until write access is granted or the
 * request count runs out; the screen then posts a delayed SplurgeInitTask. enterMain opens either
 * the login or the main screen, depending on a preference, and finishes the splash. The ad view
 * and the skip button also go through onClick to enterMain. The pager adapter and the page
 * listener drive a four-image guide, whose enter button appears only on the last page.
 */
package com.welridex.alliance.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SplurgeAdBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplurgeActivity extends BaseActivity {

    private int[] leadImageIds = {
            R.drawable.lead01, R.drawable.lead02, R.drawable.lead03, R.drawable.lead04};

    ImageView logoImage;
    ImageView adImage;
    TextView skipText;
    View enterButton;
    boolean adPending = false;
    boolean splashActive = true;        // 标记当前是否在显示欢迎页
    SplurgeAdBean adBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splurge);
        initViews();
        loadAd();
        // A stored value of 0 means no version has been saved yet.
        int savedVerCode = preferences.getInt("version", 0);
        PackageManager manager = this.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            int currentVerCode = info.versionCode;
            // For example, a stored value of 12 and a current versionCode of 13 create the
            // shortcut and save 13, so the next launch of version 13 skips this step.
            if (savedVerCode == 0 || savedVerCode != currentVerCode) {// 首次安装或升级时创建桌面快捷方式
                Intent shortucutIntent = new Intent("com.welridex.alliance.MainActivity");
                shortucutIntent.putExtra("curr", 2);
                createDesktopShortcut("创业", R.drawable.chuangye, shortucutIntent);
                preferences.edit().putInt("version", currentVerCode).commit();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts calls that found write access still denied. Each permission result calls
     * requestStoragePermission again, so after six denied requests the seventh call moves on
     * instead of asking again.
     */
    private int permissionRequestCount;

    public void requestStoragePermission() {
        // Below Android M, or once write access is granted, no request is made and the app goes
        // straight to the delayed start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            permissionRequestCount++;
            if (permissionRequestCount >= 7) {
                enterAfterDelay();
            } else {
                // Asks from the top activity with request code 1. The list includes location,
                // contacts and phone state as well as storage, but only write storage is checked
                // above.
                ActivityCompat.requestPermissions(AppActivityManager.getInstance().getTopActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE}
                        , 1);
            }
        } else {
            enterAfterDelay();
        }
    }

    private void enterAfterDelay() {
        // The Handler is created on the thread that calls this method; both callers run on the
        // main thread, so SplurgeInitTask runs there after 3000 ms.
        new Handler().postDelayed(new SplurgeInitTask(this), 3000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code and the results are not inspected; every result simply runs the check
        // again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestStoragePermission();
    }

    /**
     * 创建桌面快捷方式
     *
     * @param name    快捷方式显示的名称
     * @param icon    快捷方式显示的图标的资源ID
     * @param intent  快捷方式点击启动的Activity
     */
    private void createDesktopShortcut(String name, int icon, Intent intent) {
        // The broadcast is sent only when no launcher favorite with the app's title is found.
        if (!hasDesktopShortcut(this)) {
            // 创建快捷方式的Intent
            Intent shortcut = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // 是否允许重复创建
            shortcut.putExtra("duplicate", false);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);// 快捷方式名称
            // 快捷方式的图标
            Parcelable iconResource = Intent.ShortcutIconResource
                    .fromContext(this, icon);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            sendBroadcast(shortcut);
        }
    }

    /**
     * 判断快捷方式是否存在
     */
    public static boolean hasDesktopShortcut(Context context) {
        // Looks up launcher favorites by title. The title is the app's label, or "微商城" if reading
        // the label fails. The content URI depends on whether the SDK is below 8. Any matching row
        // counts as an existing shortcut, and a null cursor counts as none.
        boolean isShortcut = false;
        String title = "微商城";
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            title = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (final Exception e) {
        }
        String uri = Build.VERSION.SDK_INT < 8 ? "content://com.android.launcher.settings/favorites?notify=true"
                : "content://com.android.launcher2.settings/favorites?notify=true";
        final ContentResolver resolver = context.getContentResolver();
        final Cursor c = resolver.query(Uri.parse(uri), null, "title=?",
                new String[]{title}, null);

        if (c != null && c.getCount() > 0) {
            isShortcut = true;
        }
        if (c != null) {
            c.close();
        }
        return isShortcut;
    }

    private void initViews() {
        logoImage = (ImageView) findViewById(R.id.iv);
        adImage = (ImageView) findViewById(R.id.iv_ad);
        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        adImage.setOnClickListener(this);
        PackageManager manager = this.getPackageManager();// 获取包管理器
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);// 获取包信息
            int verCode = info.versionCode;
            String code = "" + verCode;
            // Stores the versionCode for which permissions were last handled. When it differs from
            // the current version, permissions are requested; otherwise the app goes straight to
            // the delayed start.
            String savedCode = MyApplication.preferenceStore.get("permission");
            if (!code.equals(savedCode)) {
                requestStoragePermission();
            } else {
                enterAfterDelay();
            }
            // Written in both branches, so a second launch of the same version skips the
            // permission request.
            MyApplication.preferenceStore.put("permission", "" + verCode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入主页面
     */
    final void enterMain() {
        // Cleared before leaving, so anything that checks splashActive sees that the splash is
        // done.
        splashActive = false;
        try {
            // When PrivacyProtection is set, LoginActivity opens instead of MainActivity. A
            // failure to start either one is only logged, and the splash finishes anyway.
            if (preferences.getBoolean("PrivacyProtection", false)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashActive = false;
    }

    private void loadAd() {
        HttpClieny.getInstance().getSplurgeAd(new SplurgeAdCallback(this));
    }

    /**
     * 判断是否第一次启动
     *
     * @return true: 第一次启动
     */
    final boolean isFirstLaunch() {
        // A missing or empty "isFirst" counts as a first launch and is then set to "1", so this
        // returns true at most once for each stored value.
        String register = MyApplication.preferenceStore.get("isFirst");
        boolean isFirst;
        if (register == null || register.equals("")) {
            isFirst = true;
            MyApplication.preferenceStore.put("isFirst", "1");
        } else {
            isFirst = false;
        }
        return isFirst;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                enterMain();
                break;
            // Opens MainActivity directly, without the PrivacyProtection check that enterMain
            // makes.
            case R.id.ib:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            // The normal entry screen is started first, and the ad target opens on top of it. A
            // code_name of "0" opens product details and "1" opens a web page; in both cases the
            // descriptions field supplies the id or the URL. "2" opens a topic, and any other
            // value only enters the app.
            case R.id.iv_ad:
                enterMain();
                String code_name = adBean.getCode_name();
                if ("0".equals(code_name)) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ProductListDetailsActivity.class);
                    intent.putExtra("id", adBean.getDescriptions());
                    startActivity(intent);
                } else if ("1".equals(code_name)) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WebActivity1.class);
                    intent.putExtra("title", " ");
                    intent.putExtra("des", "  ");
                    intent.putExtra("url", adBean.getDescriptions());
                    startActivity(intent);
                } else if ("2".equals(code_name)) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), TopicInfoActivity2.class);
                    intent.putExtra("id", adBean.getDescriptions());
                    startActivity(intent);
                }
                splashActive = false;
                break;

            default:
                break;
        }
    }

    /**
     * 新特性提示页面适配器
     */
    class LeadPagerAdapter extends PagerAdapter {
        /**
         * 保存所有引导页图片的List
         */
        private List<ImageView> pageViews = new ArrayList<>();

        /**
         * Builds one ImageView for each guide image in advance; instantiateItem and destroyItem
         * then only attach and detach these same views by position.
         */
        LeadPagerAdapter(Context context) {
            for (int i = 0; i < leadImageIds.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayResource(leadImageIds[i], imageView);
                pageViews.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return leadImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so identity is enough to match them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    /**
     * 滚动监听事件
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With four guide images, the enter button shows only at position 3 and is hidden on
            // every other page.
            if (position == leadImageIds.length - 1) {
                enterButton.setVisibility(View.VISIBLE);
            } else {
                enterButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
