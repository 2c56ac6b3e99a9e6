/*
 * Uploads a local video and a cover frame taken from it, and reports both URLs back on the main
 * thread. uploadVideo hands the file to upload, which runs on a ThreadUtils worker. It sends the
 * video through FileUploader, parses the reply with JsonUtils into a Result and prefixes its data
 * with a fixed file base URL. It then grabs a frame with MediaMetadataRetriever and writes it as a
 * PNG in the app cache dir, named by the video's MD5. That PNG is uploaded the same way, and both
 * URLs go to QiniuCallBack through UiUtils. uploadFile does a single upload, and getFileMD5
 * returns a file's hex MD5.
 */
package com.welridex.alliance.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.myhttp.HttpUtils;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MicroVideoHelper {

    /**
     * Built when the class loads, so the constructor fetches HttpClient1 at that time.
     */
    private static MicroVideoHelper mInstance = new MicroVideoHelper();

    public static MicroVideoHelper getInstance() {
        return mInstance;
    }

    private UploadManager uploadManager;
    private HttpClient1 httpClient1;
    private CacheUtils mCacheUtils;
    private String uptoken;
    private String key;

    private MicroVideoHelper() {
        httpClient1 = HttpClient1.getInstance();
        mCacheUtils = new CacheUtils();
        uptoken = "";
        key = "";
    }

    /**
     * 获取KEY值
     *
     * @return
     */
    private String getKey() {
        return key;
    }

    /**
     * 根据文件路径上传
     *
     * @param path
     */
    public void uploadVideo(String path, final QiniuCallBack callBack) {
        // An empty path is ignored and no callback is made; path must not be null, since equals is
        // called on it.
        if (!path.equals("")) {
            File file = new File(path);
            uploadVideo(file, callBack);
        }
    }

    /**
     * 上传视频
     */
    public void uploadVideo(File file, final QiniuCallBack callBack) {
                upload(file, callBack);

    }

    /**
     * 上传视频及其封面
     */
    private void upload(final File f, final QiniuCallBack callBack) {
        ThreadUtils.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                // A missing file is only logged; callBack is never called.
                if (f.exists()) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        // Blocking network call on the worker thread; the cover is made only after
                        // this upload returns.
                        Result<String> result = JsonUtils.getInstance().jsonToString(FileUploader.upload(f,"http://api.example/rs/uploadTopicImg?category=topic"));
                        final String videoUrl = "http://files.example/app/"+result.getData();
                        // Naming by MD5 maps the same video content to the same cover file in the
                        // cache dir, which is overwritten on each run.
                        final File file = new File(MyApplication.getInstance().getCacheDir(), getFileMD5(f) + ".png");
                        fileOutputStream = new FileOutputStream(file);
                        Bitmap bitmap = getVideoBitmap(f.getAbsolutePath());
                        // With no frame the method returns before the cover upload and never calls
                        // callBack; the finally block still closes the stream.
                        if (bitmap == null) {
                            LogUtil.e("test", "无法读取视频封面");
                            return;
                        }
                        // PNG is lossless, so compress ignores the quality value 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        // Closed here so the PNG is fully written before it is read for upload;
                        // the second close in finally has no further effect.
                        fileOutputStream.close();
                        Result<String> uploadResult = JsonUtils.getInstance().jsonToString(FileUploader.upload(file,"http://api.example/rs/uploadTopicImg?category=topic"));
                        final String imgUrl = "http://files.example/app/"+uploadResult.getData();
                        // callBack runs on the main thread, and only after both uploads have gone
                        // through.
                        UiUtils.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onResult(videoUrl, imgUrl);
                            }
                        });
                    } catch (IOException e) {
                        // On IOException callBack is not called.
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    LogUtil.e("test", "找不到此视频");
                }
            }
        });
    }

    public void uploadFile(final File file,final HttpUtils.CallBack callBack){
        ThreadUtils.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                // The server reply is parsed as JSON, as in upload(), and its data field is
                // appended to the base url.
                Result<String> result = JsonUtils.getInstance().jsonToString(FileUploader.upload(file, "http://api.example/rs/uploadTopicImg?category=topic"));
                // A null result yields an empty string, so callBack then gets the base URL alone.
                final String imgUrl = result == null ? "" : result.getData();
                UiUtils.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack("http://files.example/app/"+imgUrl);
                    }
                });
            }
        });
    }

    /**
     * 下载视频
     *
     * @param url
     * @param callBack
     */
    public void downloadVideo(String url, HttpClient1.CallBack<String> callBack) {
        httpClient1.downloadVideo(url, callBack);
    }


    /**
     * 获取封面
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private byte[] getVideoImg(String file) {

        Bitmap bitmap = getVideoBitmap(file);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 获取本地视频的缩略图
     *
     * @param file
     * @return
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public Bitmap getVideoBitmap(String file) {
        // Returns null when the source cannot be read or no frame is found, and any exception is
        // printed and swallowed. getFrameAtTime() with no time lets the platform pick a
        // representative frame, and the retriever is released on every path.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * 获取文件MD5
     *
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths give null, as does any read or digest error below.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, so large videos are hashed without loading them whole.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Signum 1 keeps the digest positive, and toString(16) drops leading zeros, so a digest
        // whose first byte is 0x0a gives 31 hex characters instead of 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    /**
     * onResult gets the video URL first, then the cover URL.
     */
    public interface QiniuCallBack {
        void onResult(String videoUrl, String imgUrl);
    }
}
