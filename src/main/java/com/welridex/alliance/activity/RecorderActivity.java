/*
 * Records a short video. surfaceCreated opens the camera and starts the preview, and
 * startRecording unlocks the camera and hands it to a MediaRecorder that writes an mp4 file to the
 * cache directory. stopRecording, or surfaceDestroyed, stops and releases the recorder. camera is
 * null when opening failed, and startRecording checks for that first. isRecording is volatile, so
 * a value written on the UI thread is visible to the thread started for RecorderProgressTask.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ToastHelper;

import java.io.File;

/**
 * 录制小视频：相机预览，点录制开始，再点或到 7 秒（进度 700）停止；录好的文件路径以结果码 100
 * 交回（"path"）。
 */
public class RecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    ProgressBar progressBar;
    volatile boolean isRecording = false;
    private SurfaceView surfaceView;
    private TextView recordButton;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(700);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
        recordButton = (TextView) findViewById(R.id.tv_record);
        recordButton.setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecording();
                }
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    private void startRecording() {
        if (camera == null) {
            ToastHelper.showAnyThread(this, "打开摄像头失败");
            return;
        }
        // The external cache dir is used when it exists, otherwise the internal one; each file is
        // named with the current millisecond time, so every start gets a new file.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before setCamera so MediaRecorder can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources before setProfile, and its output file and preview
            // surface before prepare; another order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            ToastHelper.showAnyThread(this, "录制失败");
            return;
        }
        // The flag is set only after start succeeds, just before the progress thread starts.
        isRecording = true;
        recordButton.setText("停止");
        new Thread(new RecorderProgressTask(this)).start();
    }

    /**
     * 停止录制并把文件路径交回上一页。
     */
    final void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        try {
            // stop throws RuntimeException when no valid data was recorded, for example when
            // stopped right after start; it is caught, so the recorder is still released and the
            // path is still returned.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
        setResult(100, new Intent().putExtra("path", videoPath));
        finish();
    }

    /**
     * The camera is locked only when a recorder existed, because only that path unlocked it.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the preview 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure camera stays null, and startRecording then shows the camera-open failure
            // toast.
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // If the surface goes away mid-recording, the recording stops without setResult or finish,
        // then the recorder and then the camera are released.
        if (isRecording) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
