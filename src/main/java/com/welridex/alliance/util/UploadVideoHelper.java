/*
 * Uploads a video in two stages. It asks HttpClient1 for an upload token for a file name built
 * from the current user id and a timestamp, plus the file size. On a ThreadUtils pool thread it
 * then passes the token and the file path to VideoMgr.upload and reports the outcome to the
 * caller's CallBack. MyApplication.currentUser must be set before calling, because its id is read
 * on the calling thread.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.bf.upload.Error;
import com.welridex.alliance.bf.upload.VideoMgr;
import com.welridex.alliance.engine.HttpClient1;

import java.io.File;

public class UploadVideoHelper {
    private static UploadVideoHelper mInstance = new UploadVideoHelper();

    private  String AccessKey = "YOUR_ACCESS_KEY";
    private  String SecretKey = "YOUR_SECRET_KEY";

    public static UploadVideoHelper getInstance(){
        return mInstance;
    }

    public void uploadVideo(String videoPath, final CallBack callBack){
        // The path is wrapped without checks; a missing file reports length 0 to the token
        // request.
        File videoFile = new File(videoPath);
        uploadVideo(videoFile, callBack);
    }

    public void uploadVideo(final File videoFile, final CallBack callBack){
        // For user id 7 at time 1000 ms, the name sent is "7_1000.mp4", and the size is sent as a
        // decimal string such as "2048".
        HttpClient1.getInstance().getBaoFengToken(MyApplication.currentUser.getUser_id() + "_" + System.currentTimeMillis() + ".mp4", videoFile.length() + "",
                new HttpClient1.CallBack<String>() {
            @Override
            public void onResult(final String result) {
                // VideoMgr.upload returns a status only when it finishes, so the upload runs on a
                // pool thread rather than on the thread that delivers onResult.
                ThreadUtils.getInstance().runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The key "uptoken" in the token text is renamed to "token" before
                            // use. A null result throws here and is reported to callBack through
                            // onError(null).
                            String token_temp = result.replace("uptoken","token");
                            // The two key fields of this singleton are passed to every VideoMgr
                            // instance, which is created anew for each upload.
                            VideoMgr vm = new VideoMgr(SecretKey, AccessKey);
                            vm.setCallBacl(callBack);
                            if (token_temp == null){
                                UiUtils.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onError(null);
                                    }
                                });
                            }
                            vm.set_enable_html5(1);
                            // Any status other than VideoMgr.OK becomes an Error carrying that
                            // status code.
                            final int status = vm.upload(token_temp, videoFile.getAbsolutePath());
                            // onSuccess runs on the worker thread, while
                            // onError is posted to the main thread, so callers must not assume
                            // either thread for both.
                            if(status == VideoMgr.OK) {
                                 callBack.onSuccess(vm.getResponse());
                            }else {
                                final Error error =new Error(status);
                                UiUtils.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onError(error);
                                    }
                                });
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            UiUtils.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onError(null);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Only onSuccess must be implemented. onUpdate and onError do nothing by default, and onError
     * may receive null when an exception ended the upload.
     */
    public static abstract class CallBack{

        public abstract void onSuccess(String result);
        public void onUpdate(float percent){

        }
        public void onError(Error error){

        }
    }
}
