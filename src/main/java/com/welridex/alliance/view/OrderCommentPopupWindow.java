/*
 * Shows a full-screen popup for rating and commenting on an order, then posts the review along
 * with any selected photos. The photo button starts PicSelectActivity through the host
 * FragmentActivity with request code 0x1, and the picks come back through setData, which rebuilds
 * the grid and the "n/5" counter. On submit, the rating and text are read. With photos, uploadPic
 * uploads them one at a time on a background thread, and the task's completion calls getSubmit;
 * without photos, getSubmit runs at once. The window closes as soon as submission starts, so
 * results appear only as toasts.
 */
package com.welridex.alliance.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.PhotoGridAdapter4;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.wxphoto.PicSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论弹出框
 *
 */
public class OrderCommentPopupWindow extends PopupWindow implements View.OnClickListener {
    View moreView;
    FragmentActivity context;
    private int type = 0;
    private float pingfen;
    private EditText et_1;
    private ImageView iv_photo, iv_dismiss;
    private Button btn_submit;
    private String des_str;
    private GridView mGridView;
    private PhotoGridAdapter4 adapter;
    /**
     * Starts as an empty list so submit works before any photos are picked; setData replaces it
     * with the caller's list.
     */
    private List<PhotoItem> selecteds = new ArrayList<PhotoItem>();
    /**
     * Paths of the photos being uploaded; MyAsyn indexes this array in step with its own
     * arguments.
     */
    private String[] img = null;
    private TextView tv_pic_num;
    private OkOrder item;
    /**
     * Collects uploaded image data in the form "a;b;". It stays null when no upload has run, which
     * getSubmit treats as having no images.
     */
    StringBuffer sb;
    private RatingBar ratingBar;

    public OrderCommentPopupWindow(final FragmentActivity context, OkOrder item) {
        super(context);
        this.context = context;
        this.item = item;
        moreView = LayoutInflater.from(context).inflate(R.layout.pop_order_comment, null);
        et_1 = (EditText) moreView.findViewById(R.id.tv_xdth);
        iv_photo = (ImageView) moreView.findViewById(R.id.iv_photo);
        btn_submit = (Button) moreView.findViewById(R.id.btn_submit);
        tv_pic_num = (TextView) moreView.findViewById(R.id.tv_pic_num);
        ratingBar = (RatingBar) moreView.findViewById(R.id.ratingBar);
        mGridView = (GridView) moreView.findViewById(R.id.gv);
        iv_dismiss = (ImageView) moreView.findViewById(R.id.imageView1);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_photo.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(moreView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.grey_listview)));
        // moreView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        moreView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = moreView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Keeps a reference to the caller's list and builds a new adapter each time so the grid
     * matches it. For example, three items show "3/5".
     */
    public void setData(List<PhotoItem> selecteds){
        this.selecteds = selecteds;
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        adapter = new PhotoGridAdapter4(this.context, selecteds, mGridView, false, screenWidth);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tv_pic_num.setText(selecteds.size() + "/5");
    }


    /**
     * executeOnExecutor exists from Honeycomb on, which is what the TargetApi annotation covers.
     * The thread pool lets the upload run without queuing behind other serial AsyncTasks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void uploadPic(List<PhotoItem> selecteds){
        // 逐个上传图片
        String[] paths = new String[selecteds.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = selecteds.get(i).path;
        }
        this.img = paths;
        // A fresh buffer for each upload keeps images from an earlier submit out of this one.
        sb = new StringBuffer();
        new MyAsyn().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paths);
    }

    private void getSubmit(){
        VolleyUtils.ResponseCallback back = new VolleyUtils.ResponseCallback() {
            @Override
            public void onResopnse(String json) {
                try {
                    Result result = ResponseParser.fromJson(json, new TypeToken<Result>() {
                    }.getType());
                    if (result.isSuccess()) {
                        ToastHelper.show(context, "评价成功");
                    } else {
                        ToastHelper.show(context, result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.onErrorResponse("数据格式异常");
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                ToastHelper.show(context, msg);
            }
        };
        Map<String, String> param = new HashMap<String, String>();

        // Only the first order line's product id is signed, so the order must have at least one
        // line.
        List<Order_item> sss = item.getOrderLinelist();
        param.put("md5saveOrderProdutFeecback",
                Signer.sign(MyApplication.currentUser.getUser_id(), sss.get(0).getProduct_id(), item.getOrder_id()));
        // The float rating is sent as text; for example, 4.0 becomes "4.0".
        param.put("level", pingfen+"");
        // 去掉末尾的分隔符；所有图片都上传失败时为空
        param.put("image", sb==null||sb.length()==0?"":sb.deleteCharAt(sb.length()-1).toString());
        param.put("comment", des_str);
        String url = "http://shop-api.example/ttt/UserCenterEvent/saveOrderProdutFeecback";
        VolleyUtils.postWithLoading(this.context, url, param,
                back, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                des_str = et_1.getText().toString();
                // A rating below 1, including an untouched bar at 0, is raised to 1 on both the
                // bar and the value sent.
                pingfen = ratingBar.getRating();
                if (pingfen < 1) {
                    ratingBar.setRating(1);
                    pingfen = 1;
                }
                //评价描述不能为空
                if (des_str.equals("")) {
                    // Empty text only shows a toast; the window stays open and nothing is sent.
                    ToastHelper.show(this.context, "请输入评论内容");
                }
                else {
                    // 上传图片，逐个上传完成后提交信息
                    if (selecteds != null && selecteds.size() > 0) {
                        uploadPic(selecteds);
                    } else {
                        getSubmit();
                    }
                    // Closes right away, while the upload and the request carry on and report
                    // through toasts on the activity.
                    dismiss();
                }
                break;
            case R.id.iv_photo:
                Intent intent = new Intent(this.context, PicSelectActivity.class);
                // The result for request code 0x1 arrives in the host activity, not in this
                // window.
                context.startActivityForResult(intent, 0x1);
                break;
        }
    }

    /**
     * Uploads each path in order on a worker thread and appends the data of each successful
     * result, followed by ";", to sb. It then hands off to getSubmit.
     */
    class MyAsyn extends AsyncTask<String, Integer, String> {
        int count = 0;
        boolean isSucess = false;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected String doInBackground(String... strings) {
            count = strings.length;
            for (int i = 0; i < strings.length; i++) {
                String inputString = FileUploader.upload(
                        new File(img[i]),
                        "http://upload-api.example/rs/uploadTopicImg?category=topic");
                // A failed result or a parse error skips that image, so the comment is still sent
                // with the remaining ones.
                try {
                    Result<String> result = ResponseParser.fromJson(inputString,
                            new TypeToken<Result<String>>() {
                            }.getType());
                    if (result.isSuccess()) {
                        sb.append(result.getData()).append(";");
                    } else {
                        ToastHelper.show(context, result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Always returns "OK", so onPostExecute submits the comment even when no upload
            // succeeded, in which case the image parameter is empty.
            return "OK";
        }

        @Override
        protected void onPostExecute(String result) {
                // onPostExecute runs on the UI thread, and that is where getSubmit starts the
                // request.
                getSubmit();
        }
    }
}
