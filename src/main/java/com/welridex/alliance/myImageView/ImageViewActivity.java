/*
 * Shows a swipeable full-screen gallery of picture urls passed in the launching intent, and lets
 * the user save the shown picture to external storage. onCreate reads the urls into the static
 * imageUrls and installs ImagePagerAdapter, whose pages load their pictures with Glide. A tap in
 * the options popup goes through ImageOptionsClickListener to downloadImage, which queues a Volley
 * ImageRequest. ImageResponseListener then calls saveBitmap, and ImageErrorListener handles
 * failures. The static fields tie these helpers to the current activity, and onDestroy cancels the
 * request, stops the queue and clears the shared context.
 */
package com.welridex.alliance.myImageView;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.SelectPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the adapter and ImageOptionsClickListener can index it without an activity
     * reference. Each onCreate overwrites it, so only the latest url set is visible to them.
     */
    static String[] imageUrls = null;
    private HackyViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager itself is the whole content view, and no layout file is inflated for the
        // activity.
        pager = new HackyViewPager(getApplicationContext());

        setContentView(pager);

        Bundle bundle = this.getIntent().getExtras();

        // finish() does not return from onCreate. With no bundle or no data key, the code below
        // throws inside the try and is caught, so the method ends without setting an adapter.
        if (null == bundle || !bundle.containsKey("data")) {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG).show();
            this.finish();
        }

        try {
            imageUrls = bundle.getStringArray("data");
            // 获得屏幕高度和宽度
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int mGalleryItemBackgroundH = outMetrics.heightPixels;
            int mGalleryItemBackgroundW = outMetrics.widthPixels;

            // 创建放大图片适配器
            pager.setAdapter(new ImagePagerAdapter(this, imageUrls.length));

            // Keeps one page on each side of the shown one, so createPage runs again as the user
            // swipes further.
            pager.setOffscreenPageLimit(1);

            // Defaults to page 0 when the extra is absent, and a value of -1 also leaves the pager
            // on its first page.
            int intentCurrent = getIntent().getIntExtra("extra_image", 0);
            if (intentCurrent != -1) {
                pager.setCurrentItem(intentCurrent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when onCreate failed before setAdapter, which is why this is checked
        // before it is used.
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        if (adapter != null) {
            if (adapter.imageRequest != null) {
                adapter.imageRequest.cancel();
            }
            // Stops the dispatchers of the queue created in the adapter's constructor, so no
            // further queued requests run after the activity is gone.
            adapter.requestQueue.stop();
        }
        // Clears the shared static context only if it still points to this activity, because a
        // newer viewer may already have replaced it and still needs it for toasts and dialogs.
        if (ImagePagerAdapter.context == this) {
            ImagePagerAdapter.context = null;
        }

        System.gc();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        boolean flag;
        switch (itemId_) {
            // The action bar's home button closes the viewer and reports the item as handled, and
            // other items go to the base class.
            case android.R.id.home: {
                finish();
                flag = true;
            }
            break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;

    }

    /**
     * Finishes the activity on any click delivered to this listener.
     */
    @Override
    public void onClick(View v) {
        this.finish();

    }

    /**
     * 图片轮换
     *
     * @ClassName: ImagePagerAdapter
     */
    static class ImagePagerAdapter extends PagerAdapter {

        /**
         * Static so ImageOptionsClickListener and ImageErrorListener can reach it without an
         * adapter instance, and each constructor overwrites it with the newest context.
         */
        static Context context = null;
        /**
         * Holds the url of the most recently created page, which may be a neighbour rather than
         * the page on screen, because the pager builds pages ahead of time.
         */
        private static String currentUrl = "";
        private final int count;
        private LayoutInflater inflater = null;
        private PhotoView photoView;
        private ProgressBar progressBar;
        SelectPicPopupWindow popupWindow;
        /**
         * The shown page, set in setPrimaryItem and read by ImageOptionsClickListener to choose
         * the url to save.
         */
        int currentPosition = 0;
        private RequestQueue requestQueue;
        private ImageRequest imageRequest;
        ProgressDialog progressDialog = null;
        /**
         * One listener serves the popup of every page and reads currentPosition at click time to
         * pick the url.
         */
        View.OnClickListener clickListener = new ImageOptionsClickListener(this);
        private boolean saving = false;
        private TextView countView;

        public ImagePagerAdapter(Context context, int count) {
            ImagePagerAdapter.context = context;
            this.count = count;
            inflater = LayoutInflater.from(context);
            // Each adapter owns its own Volley queue, which the activity's onDestroy stops.
            requestQueue = Volley.newRequestQueue(context);
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the page key and the view are the
            // same object.
            return view == object;
        }

        public View createPage(ViewGroup view, int position) {
            // Each created page replaces popupWindow, progressBar, photoView and countView, so
            // these fields refer to the latest page built, which may be a neighbour of the one
            // shown.
            popupWindow = new SelectPicPopupWindow(ImagePagerAdapter.context, clickListener);
            currentUrl = imageUrls[position];
            View viewLayout = inflater.inflate(R.layout.image_detail_fragment,
                    null);

            progressBar = (ProgressBar) viewLayout.findViewById(R.id.image_progressbar);
            photoView = (PhotoView) viewLayout.findViewById(R.id.imageView);
            countView = (TextView) viewLayout.findViewById(R.id.textView_count);
            // Shows the one-based page number and the total; for example, position 2 of 5 urls
            // gives 3-5.
            countView.setText((position + 1) + "-" + imageUrls.length);

            progressBar.setVisibility(View.VISIBLE);

            // The page's bar spins until its picture has loaded or failed.
            final ProgressBar pageProgress = progressBar;
            // The bar is captured in a final local because the field is reassigned by later pages:
            // if pages 0 and 1 are built before page 0 loads, the field already points to page 1's
            // bar. SOURCE caching keeps the original download on disk, so a revisited page is not
            // fetched again.
            ImageLoader.getInstance().getRequestManager().load(currentUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            pageProgress.setVisibility(View.GONE);
                            // Returning false lets Glide continue its default handling, so
                            // photoView still receives the result or error.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                boolean isFromMemoryCache, boolean isFirstResource) {
                            pageProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);

            // The long-click listener returns false, so long presses on the picture are not
            // consumed.
            photoView.setOnLongClickListener(new ImageLongClickListener(this));

            // The adapter must add the page to the container itself, while the pager keeps only
            // the returned object as the page key.
            view.addView(viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return viewLayout;
        }


        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Every call builds a fresh page, and no views are reused between positions.
            return this.createPage(view, position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added once the pager drops the page beyond its
            // offscreen limit.
            container.removeView((View) object);
            System.gc();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentPosition = position;
        }
        /**
         * Does nothing when external storage is not mounted, and ImageOptionsClickListener checks
         * the same condition before showing its dialog.
         */
        final void downloadImage(String currentUrl) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The target folder is DCIM/XiaoYiX under the external storage root, created with
                // any missing parents on first use.
                File path = new File(Environment.getExternalStorageDirectory()
                        + "/DCIM/XiaoYiX");

                if (!path.exists()) {
                    path.mkdirs();
                }
                // The name is the current time to the second, so two saves within one second get
                // the same name and the later write replaces the earlier file.
                File image = new File(path, createFileName() + ".png");
                // Volley scales the decoded picture down to fit within 320 by 480 pixels in
                // RGB_565, so the saved file is at most that size and has no alpha channel. The
                // field keeps only the latest request, and that is the one onDestroy cancels.
                imageRequest = new ImageRequest(
                        currentUrl,
                        new ImageResponseListener(this, image),
                        320,
                        480,
                        Bitmap.Config.RGB_565,
                        new ImageErrorListener(this));

                requestQueue.add(imageRequest);
            }
        }
        /**
         * Dismisses the dialog created by ImageOptionsClickListener and toasts the target folder,
         * or 图片保存失败 when writing fails.
         */
        void saveBitmap(Bitmap bitmap, File image) {

            try {

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 50.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
                byte[] buffer = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(image);
                // The finally block closes the stream even when write or flush throws, and the
                // outer catch then reports the failure.
                try {
                    fos.write(buffer);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // This is reached only after the file is fully written, so the dialog closes with
                // a success toast only for a complete file.
                progressDialog.dismiss();
                ToastHelper.show(context, "图片已经保存在/DCIM/XiaoYiX/");
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastHelper.show(context, "图片保存失败");
            }
        }

        @SuppressLint("SimpleDateFormat")
        private String createFileName() {
            // The pattern yyyyMMddHHmmss gives a 14-digit name in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            return simpleDateFormat.format(date);
        }


    }
}
