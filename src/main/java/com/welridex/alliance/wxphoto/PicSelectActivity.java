/*
 * onCreate works out the selection limit, wires the title bar, reads the media store's images
 * synchronously into photos and hands them to a grid adapter. Each selection is recorded twice: in
 * the PhotoItem's selected flag, which drives the check mark, and in the selected list, which is
 * returned. The click handler changes both together. The shared imageSize point is written by each
 * measured cell and read whenever a cell asks BitmapLoader for its picture.
 */
package com.welridex.alliance.wxphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: shows the device's pictures, newest first; tapping one selects or unselects it, up to
 * the limit. "完成" returns RESULT_OK with the chosen pictures as an ArrayList of PhotoItem in the
 * "images" extra; back returns RESULT_CANCELED.
 * The limit is MAX_COUNT less the "selected" extra (pictures the caller already has), or
 * PhotoPathUtils.remainingCount when that extra is absent and the count is set.
 */
public class PicSelectActivity extends Activity {

    public static final int MAX_COUNT = 5;

    private final List<PhotoItem> photos = new ArrayList<PhotoItem>();
    private final ArrayList<PhotoItem> selected = new ArrayList<PhotoItem>();
    private int limit;
    private TextView doneView;
    private GridView gridView;
    private final Point imageSize = new Point(0, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_select);
        Intent intent = getIntent();
        // If the extra says 2 pictures are already chosen, the limit is 3. An extra of 5 or more
        // gives a limit of 0 or less, so every tap shows the toast and 完成 stays disabled.
        if (intent.hasExtra("selected")) {
            limit = MAX_COUNT - intent.getIntExtra("selected", 0);
        } else if (PhotoPathUtils.remainingCount > 0) {
            limit = PhotoPathUtils.remainingCount;
        } else {
            limit = MAX_COUNT;
        }
        // Cleared whichever branch ran, so a later start without the extra falls back to MAX_COUNT
        // unless the count is set again.
        PhotoPathUtils.remainingCount = 0;

        ((TextView) findViewById(R.id.tv_title)).setText("选择图片");
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        doneView = (TextView) findViewById(R.id.tv_right);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Puts the selected list itself into the result: an ArrayList of Serializable
                // PhotoItems in the order they were tapped.
                data.putExtra("images", (Serializable) selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Needs doneView already assigned; the button starts as 完成(0/limit), disabled until
        // something is picked.
        updateDone();

        loadPhotos();
        gridView = (GridView) findViewById(R.id.gv_pics);
        // Until a cell has been measured, pictures are decoded for a cell as wide as the grid's one
        // column, the screen, not at full size.
        imageSize.set(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
        final PhotoAdapter adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoItem item = photos.get(position);
                // Unselecting is always allowed. A new pick at the limit only shows the toast and
                // returns before the done button or the grid is refreshed.
                if (item.selected) {
                    item.selected = false;
                    selected.remove(item);
                } else if (selected.size() >= limit) {
                    Toast.makeText(PicSelectActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    item.selected = true;
                    selected.add(item);
                }
                updateDone();
                // Redraws the cells so each check mark follows its item's selected flag.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + limit + ")");
        doneView.setEnabled(!selected.isEmpty());
    }

    /**
     * Column indices 0, 1 and 2 follow the order of columns. Rows without a file path are skipped,
     * and a null cursor leaves the grid empty. The finally block closes the cursor even if reading
     * fails.
     */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null) {
                    photos.add(new PhotoItem(cursor.getString(0), cursor.getInt(2), null, path, false));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pic_select, parent, false);
                MyImageView image = (MyImageView) convertView.findViewById(R.id.child_image);
                // Attached only when a cell is inflated; recycled cells keep it. The last cell
                // measured sets the size that every later load request uses.
                image.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                    @Override
                    public void onMeasureSize(int width, int height) {
                        imageSize.set(width, height);
                    }
                });
            }
            final PhotoItem item = photos.get(position);
            MyImageView image = (MyImageView) convertView.findViewById(R.id.child_image);
            ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);
            check.setImageResource(item.selected ? R.drawable.check_true : R.drawable.check_false);
            // The path tag lets the callback find the cell still showing this picture. If that
            // cell was recycled for another path by then, findViewWithTag misses and the bitmap
            // stays only in the cache.
            image.setTag(item.path);
            Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(item.path, imageSize,
                    new BitmapLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, String path) {
                            ImageView view = (ImageView) gridView.findViewWithTag(path);
                            if (bitmap != null && view != null) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                // The placeholder shows while the decode runs and also replaces the picture a
                // recycled cell held before.
                image.setImageResource(R.drawable.default_img);
            }
            return convertView;
        }
    }
}
