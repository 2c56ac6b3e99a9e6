/*
 * Downloads images over HttpURLConnection, decodes them into Bitmaps, saves Bitmaps as JPEG files
 * at the external storage root, and registers saved files with the MediaStore. The network methods
 * return null on a non-200 reply. Saved files come back in a SaveImgFileBean, whose exists flag
 * marks a file that was already on disk. Each *Async method wraps blocking calls in an RxJava
 * chain: a mapper class runs them on the io scheduler, and an observer class delivers the result
 * to a DataCallback on the main thread. Several file names include the current user's id, so
 * MyApplication.currentUser must be set before those paths are built.
 */
package com.welridex.alliance.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * Saves into the storage root under the last URL segment. With file_flag not 0 an existing
     * file is returned marked as present; with 0 it is fetched again. Returns null on a non-200
     * reply or without mounted storage; on I/O errors the bean comes back without a file.
     */
    public static SaveImgFileBean downloadImageFile(String url, int file_flag) {
        SaveImgFileBean bean = new SaveImgFileBean();
        try {
            //1,将String转成URL
            URL imgUrl = new URL(url);

            File saveFile = null;
            // An empty path means storage is not mounted. That is the only case in which saveFile
            // stays null.
            String savePath = buildImagePathFromUrl(url);
            if (!TextUtils.isEmpty(savePath)) {
                saveFile = new File(savePath);
            }
            if (saveFile == null) {
                return null;
            }
            //判断文件是否存在
            if (saveFile.exists() && file_flag != 0) {
                bean.setFile(saveFile);
                bean.setExiext(true);
                return bean;
            }

            // Reached only when the file is absent or file_flag is 0. The old copy is removed
            // before fetching, and the delete result is ignored.
            saveFile.delete(); //删除旧文件后重新下载

            //2,打开链接
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            // Five-second connect and read timeouts. A timeout is an IOException, so the caller
            // gets a bean with no file.
            conn.setReadTimeout(5 * 1000);
            conn.setConnectTimeout(5 * 1000);
            conn.setDoInput(true);
            conn.connect();
            // If saveResponse throws, the IOException catch below returns the bean with no file
            // set.
            if (conn.getResponseCode() == 200) {
                //3,将from的inputStream写入到saveFile中
                saveResponse(conn, saveFile);
                bean.setFile(saveFile);
            } else {
                // Through the RxJava 2 chains, this null reaches the observer's onError as a
                // NullPointerException, because map rejects null results.
                bean = null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * The text after the last '/' becomes the file name, and any query string stays part of it.
     * String.split drops trailing empty pieces, so a URL ending in '/' yields the segment before
     * that slash. For a URL ending in /img/cat.jpg on mounted storage, the result is the storage
     * root plus /cat.jpg. Unmounted storage gives an empty string.
     */
    public static String buildImagePathFromUrl(String url) {
        String[] temp = url.split("/");
        String fileName = temp[temp.length - 1];
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
        }
        return savePath;

    }

    /**
     * Emits the URL once and downloads it through DownloadFileMapper, which reuses an existing
     * file, on the io scheduler. ImageFileObserver then reports the result on the main thread.
     */
    public static void downloadImageAsync(String url, DataCallback callback) {
        Observable.just(url)
                .map(new DownloadFileMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageFileObserver(callback));
    }

    /**
     * Same chain as downloadImageAsync, except that ShopFileMapper passes flag 0, so the image is
     * fetched again even when the file exists.
     */
    public static void downloadSmallImageAsync(String url, DataCallback callback) {
        Observable.just(url)
                .map(new ShopFileMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShopFileObserver(callback));
    }

    /**
     * Maps each URL in order to a bean and collects the beans with toList. The callback therefore
     * runs once with the whole list, and a null bean for any URL fails the batch.
     */
    public static void downloadImagesAsync(ArrayList<String> urls, DataCallback callback) {
        Observable.fromIterable(urls)
                .map(new ListFileMapper())
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileListObserver(callback));
    }

    /**
     * Skips beans marked as already on disk. Every bean and its file must be non-null, or this
     * throws NullPointerException.
     */
    public static void insertImagesToGallery(List<SaveImgFileBean> beanList) {
        for (SaveImgFileBean bean : beanList) {
            if (!bean.isExiext()) {
                //通过ContentValues来对ContentProvider中的数据进行操作
                ContentValues values = new ContentValues(6);
                //重新设置文件名
                values.put(MediaStore.Images.ImageColumns.TITLE, bean.getFile().getName());
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, bean.getFile().getName());
                //存入路径
                values.put(MediaStore.Images.ImageColumns.DATA, bean.getFile().getPath());
                //存入拍摄时间
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                //存入文件大小
                values.put(MediaStore.Images.ImageColumns.SIZE, bean.getFile().length());
                //存入文件类型
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                //插入数据
                ContentResolver crResolver = MyApplication.getInstance().getContentResolver();
                // Inserts one MediaStore row per new file and does not keep the returned Uri.
                // DATE_MODIFIED is stored in seconds, which is why the millisecond clock is
                // divided by 1000. The MIME type is always image/jpeg.
                crResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    /**
     * Skips null beans and beans without a file, so the result can be shorter than the input. Each
     * entry is a file-scheme Uri of the saved path.
     */
    public static ArrayList<Uri> toUriList(List<SaveImgFileBean> beanList) {
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        for (SaveImgFileBean bean : beanList) {
            if (bean != null && bean.getFile() != null) {
                uriArrayList.add(Uri.fromFile(bean.getFile()));
            }
        }
        return uriArrayList;
    }

    /**
     * Returns null on a non-200 reply, on any I/O failure, or when the bytes cannot be decoded.
     */
    public static Bitmap decodeBitmapFromUrl(final String url) {
        Bitmap bitmap = null;
        try {
            URL imgUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.setReadTimeout(5 * 1000);
            conn.setConnectTimeout(5 * 1000);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory rounds the sample size down to a power of two, so 6 acts as 4. A
                // 1200x800 image therefore decodes to 300x200, one sixteenth of the pixels.
                options.inSampleSize = 6; //缩小图片
                InputStream in = conn.getInputStream();
                try {
                    // The Rect receives the image's padding and is then discarded.
                    bitmap = BitmapFactory.decodeStream(in, new Rect(), options);
                } finally {
                    try {
                        // The nested finally ensures disconnect runs even when closing the stream
                        // throws.
                        in.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            } else {
                bitmap = null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Downloads and decodes at reduced size through DecodeBitmapMapper. A null Bitmap reaches
     * UrlBitmapObserver.onError instead of onSuccess.
     */
    public static void decodeBitmapAsync(String url, DataCallback callback) {
        Observable.just(url)
                .map(new DecodeBitmapMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UrlBitmapObserver(callback));
    }

    /**
     * uriFlag above 1 saves to <user id>userHead.jpg and always downloads again. uriFlag 0 uses
     * <user id>smallShop_n.jpg, and 1 or below uses <user id>wxProgram_n.jpg; both of these reuse
     * an existing file. For example, user id 42 with uriFlag 0 returns an existing
     * 42smallShop_n.jpg without sending any request.
     */
    public static SaveImgFileBean downloadUserHeadFile(String url, int uriFlag) {
        SaveImgFileBean bean = new SaveImgFileBean();
        try {
            //1,将String转成URL
            URL imgUrl = new URL(url);

            File saveFile = null;
            String savePath = "";
            // The mount state is not checked here, so the path is never empty and saveFile is
            // always set.
            if (uriFlag > 1) {
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MyApplication.currentUser.getUser_id() + "userHead.jpg";
            } else {
                // These names match buildSavePath, so a file written by saveBitmapToFile with code
                // 0 or 1 is returned here instead of being downloaded, and saveBitmapToFile
                // likewise reuses a file saved here.
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + (uriFlag == 0 ? (MyApplication.currentUser.getUser_id() + "smallShop_n.jpg") : (MyApplication.currentUser.getUser_id() + "wxProgram_n.jpg"));
            }
            if (!TextUtils.isEmpty(savePath)) {
                saveFile = new File(savePath);
            }
            //判断文件是否存在
            if (saveFile.exists()) {
                // The head image is replaced on every call. The other two images are served from
                // disk once they have been saved.
                if (uriFlag > 1) {
                    saveFile.delete();
                } else {
                    bean.setFile(saveFile);
                    bean.setExiext(true);
                    return bean;
                }
            }

            //2,打开链接
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setReadTimeout(5 * 1000);
            conn.setConnectTimeout(5 * 1000);
            conn.setDoInput(true);
            conn.connect();
            // On a non-200 reply the bean becomes null. An IOException from the request or from
            // saving returns the bean with no file.
            if (conn.getResponseCode() == 200) {
                //3,将from的inputStream写入到saveFile中
                saveResponse(conn, saveFile);
                bean.setFile(saveFile);
            } else {
                bean = null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Writes the connection's body to saveFile and disconnects. A copy that fails part-way deletes
     * the partial file.
     */
    private static void saveResponse(HttpURLConnection conn, File saveFile) throws IOException {
        // The caller must already have a 200 reply. Any IOException here propagates to the
        // caller's catch.
        InputStream fm = conn.getInputStream();
        boolean saved = false;
        try {
            FileOutputStream to = new FileOutputStream(saveFile);
            try {
                // Copies in 1 KB chunks. read returns -1 only at the end of the stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = fm.read(buffer)) != -1) {
                    to.write(buffer, 0, count);
                }
                to.flush();
            } finally {
                to.close();
            }
            // Set only after the output closes without error, so an exception in opening, writing,
            // flushing or closing the file deletes it.
            saved = true;
        } finally {
            if (!saved) {
                saveFile.delete();
            }
            // The nested finally makes disconnect run even if closing the input stream throws.
            try {
                fm.close();
            } finally {
                conn.disconnect();
            }
        }
    }

    /**
     * Downloads through downloadUserHeadFile with the given uriFlag and delivers the bean on the
     * main thread through UserFileObserver.
     */
    public static void downloadUserImageAsync(String url, int uriFlag, DataCallback callback) {
        Observable.just(url)
                .map(new ImageFileMapper(uriFlag))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserFileObserver(callback));
    }

    /**
     * typeCode -1 saves to gold_shese.jpg at the storage root, and any other code uses
     * buildSavePath. An existing file is returned marked present, and the given bitmap is then not
     * written. Returns null when storage is unmounted or writing fails.
     */
    public static SaveImgFileBean saveBitmapToFile(Bitmap bitmapTosave, int typeCode) {
        SaveImgFileBean bean = new SaveImgFileBean();
        String savePath = "";
        if (typeCode == -1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "gold_shese.jpg";
            } else {
                CustomToast.show("没有权限");
                return null;
            }

        } else {
            savePath = buildSavePath(typeCode);
        }

        if (TextUtils.isEmpty(savePath)) {
            bean = null;
        } else {
            File saveFile = new File(savePath);
            if (saveFile.exists()) {
                bean.setExiext(true);
                bean.setFile(saveFile);
            } else {
                try {
                    FileOutputStream fout = new FileOutputStream(saveFile);
                    try {
                        // JPEG at quality 60 on the 0 to 100 scale. close still runs if compress
                        // or flush throws, and the catch below then returns null.
                        bitmapTosave.compress(Bitmap.CompressFormat.JPEG, 60, fout);
                        fout.flush();
                    } finally {
                        fout.close();
                    }
                    bean.setFile(saveFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    bean = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    bean = null;
                }
            }
        }

        return bean;
    }

    /**
     * Code 0 selects <user id>smallShop_n.jpg and any other code selects <user id>wxProgram_n.jpg.
     * Unmounted storage shows a toast and returns an empty path, which saveBitmapToFile turns into
     * null.
     */
    public static String buildSavePath(int typeCode) {
        String savePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + (typeCode == 0 ? (MyApplication.currentUser.getUser_id() + "smallShop_n.jpg") : (MyApplication.currentUser.getUser_id() + "wxProgram_n.jpg"));
        } else {
            CustomToast.show("没有权限");
            savePath = "";
        }
        return savePath;
    }

    /**
     * Runs saveBitmapToFile on the io scheduler and delivers the bean on the main thread through
     * LocalizedFileObserver. A null bean arrives there as an error.
     */
    public static void saveBitmapAsync(Bitmap bitmap, int typeCode, DataCallback callback) {
        Observable.just(bitmap)
                .map(new BitmapSaveMapper(typeCode))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalizedFileObserver(callback));
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw
     * IllegalArgumentException. RGB_565 has no alpha channel, so transparent parts of the view do
     * not stay transparent.
     */
    public static Bitmap captureView(View v) {
        //获取该View的视图宽高信息，并生成指定大小的位图
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        //将View的内容画到给定的画布中
        Canvas canvas = new Canvas(bm);
        //将View的内容画到canvas中
        v.draw(canvas);
        return bm;

    }

    /*
     * 在后台线程下载网络图片，在主线程回调结果
     */
    public static void downloadBitmapAsync(final String url, DataCallback callback) {
        // UrlBitmapMapper is given the same url and downloads it whatever value is emitted. The
        // full-size Bitmap goes to BitmapObserver on the main thread.
        Observable.just(url)
                .map(new UrlBitmapMapper(url))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BitmapObserver(callback));
    }

    /**
     * Decodes at full size, unlike decodeBitmapFromUrl, with 15-second timeouts instead of 5.
     * Returns null on a non-200 reply, an I/O error, or data that cannot be decoded.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            // No request body is sent, so the request stays a GET.
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.connect();

            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                InputStream in = conn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            } else {
                bitmap = null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
