/*
 * Composes a share card from the collection's image and the user's QR code, captures it as a
 * bitmap and shares it to QQ or QZone. onCreate reads the "data" collection from the intent and
 * loads both images. Tapping the right title button draws contentLayout into shareBitmap, opens
 * the share popup and reports the share to the server. The popup then calls onClick(View,
 * boolean), which writes the bitmap to external storage and passes its path to the QQ SDK.
 * onActivityResult forwards every result to the Tencent instance.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.widget.CikkectionSharePW;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 采集分享生成图片
 *
 */
public class EditCollectionActivity2 extends BaseActivity implements View.OnTouchListener,
		CikkectionSharePW.IShareOnClickListener {
	private MyImageView bgImage;
	/**
	 * Captured image of contentLayout; set on each share tap and read when a share target is
	 * chosen.
	 */
	private Bitmap shareBitmap;
	private Tencent tencent;
    View qrLayout;
    ImageView qrImage;
    View contentLayout;
    CollectionBean collection;
    private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_collection2);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		bgImage = (MyImageView)findViewById(R.id.iv_bg);
		bgImage.setRatio(-1.0F);
		qrImage = (ImageView)findViewById(R.id.iv_rq);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("采集分享");
		qrLayout = findViewById(R.id.fl_rq);
		contentLayout = findViewById(R.id.fl_content);
		collection = (CollectionBean) getIntent().getSerializableExtra("data");
		findViewById(R.id.btn_left).setOnClickListener(this);
		rightText = (TextView) findViewById(R.id.tv_right);
		rightText.setText("分享");
		rightText.setOnClickListener(this);
		rightText.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().display(collection.getResources_image(), bgImage);
		ImageLoader.getInstance().display(MyApplication.currentUser.getCode_image(), qrImage);
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdjuster(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// Uses the measured size, so the layout must already have been measured, because
			// createBitmap rejects a zero width or height. Each tap replaces the previous bitmap.
			shareBitmap = Bitmap.createBitmap(
					contentLayout.getMeasuredWidth(),
					contentLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			contentLayout.draw(new Canvas(shareBitmap));
			CikkectionSharePW pw = new CikkectionSharePW(getApplicationContext(), shareBitmap);
			pw.setShareOnClickListener(this);
			pw.showAsDropDown(findViewById(R.id.line));
			// Records the share on the server with the signed user and share ids as the query
			// value; no callback is given, so the result is not checked.
			HttpHelper2.getInstance().getAsync(
					"http://app.api.example/ttt/NoticeEvent/viewCollectionShareNumSave?md5viewCollectionShareNumSave=" + 
					Signer.sign(MyApplication.currentUser.getUser_id(), collection.getShare_id()),
					null, null);
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch to the view's normal handling.
		return false;
	}

	@Override
	public void onClick(View dropDown, boolean qzone) {
		// The share is dropped without a message when the image cannot be written.
		File imageFile = saveBitmapToFile(shareBitmap);
		if (imageFile == null) {
			return;
		}
		Bundle params = new Bundle();
		// Both branches set the same image fields; QZone adds cflag and uses ShareOkListener,
		// while plain QQ uses ShareOkAfterListener.
		if (qzone) {
			params.putInt("req_type", 5);
			params.putString("title", "拾色");
			params.putString("summary", "采集分享");
			params.putString("targetUrl", "");
			params.putString("imageLocalUrl", imageFile.getAbsolutePath());
			// 1: open QZone automatically after sharing
			params.putInt("cflag", 1);
			tencent.shareToQQ(this, params, new ShareOkListener(this));
		} else {
			params.putInt("req_type", 5);
			params.putString("title", "拾色");
			params.putString("summary", "采集分享");
			params.putString("targetUrl", "");
			params.putString("imageLocalUrl", imageFile.getAbsolutePath());
			tencent.shareToQQ(this, params, new ShareOkAfterListener(this));
        }
	}
	
	final void noOp(){}
	
	/**
	 * 将Bitmap 保存为文件
	 */
	public File saveBitmapToFile(Bitmap mBitmap) {
		// Fixed file name in the external storage root, so each share overwrites the previous
		// image.
		File f = new File(Environment.getExternalStorageDirectory(), "shise_share.png");  
	    if (f.exists()) {  
	    	f.delete();  
	    }  
	    FileOutputStream out = null;
	    try {  
	        out = new FileOutputStream(f);  
	        // PNG is lossless, so the quality value 90 has no effect; a false return is turned
	        // into an IOException so it reaches the cleanup path.
	        if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
	            throw new IOException("compress failed");
	        }
	        out.flush();  
	        out.close();  
	        // Cleared so the finally block does not close the stream a second time.
	        out = null;
	    } catch (FileNotFoundException e) {  
	        e.printStackTrace();  
	        // The partial file is removed so callers get either a complete file or null.
	        f.delete();
	        return null;
	    } catch (IOException e) {  
	        e.printStackTrace();  
	        f.delete();
	        return null;
	    } finally {
	        if (out != null) {
	            try {
	                out.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return f;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}
}
