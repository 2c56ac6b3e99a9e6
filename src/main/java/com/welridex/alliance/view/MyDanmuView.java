/*
 * Draws timed comment items on a transparent surface kept above other windows, using its own
 * render thread. Callers queue DanmuItem objects with addDanmu or replace the pending list with
 * setDanmus. On each pass the thread turns items that are due into RainItem objects, moves them by
 * the elapsed milliseconds and redraws. start, pause, resume and stop only set a volatile state
 * that the thread polls; after a stop the thread clears every list and exits, and a later start
 * launches a new one.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MyDanmuView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    /**
     * Playback clock in milliseconds; start(int) sets it and only the render thread advances it.
     */
    private int currentTime;
    private long startTime;
    private volatile int state;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_STOP = 2;
    private List<DanmuItem> danmus = new ArrayList<>();
    private List<RainItem> list = new ArrayList<>();
    /**
     * Shared with every RainItem through its data field; each pass, move removes the items listed
     * here from list.
     */
    private List<RainItem> removedRainItems = new ArrayList<>();
    /**
     * A Vector so that other threads can queue items; move drains it into danmus at the start of
     * each pass.
     */
    private Vector<DanmuItem> addDanmu = new Vector<DanmuItem>();
    private volatile control thread;
    /**
     * Tracks the surface callbacks; drawing is skipped while it is false.
     */
    private volatile boolean holderIsCreate;

    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);
    }

    public MyDanmuView(Context context) {
        this(context, null);
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * While the state is playing and the surface exists, each pass (about every 5 ms) advances
     * currentTime by the real elapsed milliseconds, then moves and redraws. STATE_STOP ends the loop,
     * clears every list and nulls thread, so start() can create a new one.
     */
    public class control extends Thread {

        @Override
        public void run() {
            // The baseline is reset at thread start and on every paused pass, so time spent paused
            // or without a surface is never added to currentTime.
            startTime = System.currentTimeMillis();
            init();
            while (state != STATE_STOP) {
                if (state == STATE_PLAYING && holderIsCreate) {
                    Canvas canvas = null;

                    long t = System.currentTimeMillis();
                    int tms = (int) (t - startTime);
                    currentTime += tms;
                    startTime = t;
                    move(currentTime, tms);
                    // Checked again because the surface may be destroyed during move; drawing
                    // errors are printed and the loop goes on.
                    if (holderIsCreate) {
                        try {
                            holder.setFormat(PixelFormat.TRANSLUCENT); //translucent半透明    transparent透明
                            canvas = holder.lockCanvas();
                            // Clears to fully transparent, so only the current item positions
                            // show.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            drawsub(canvas);
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    startTime = System.currentTimeMillis();
                }
                try {
                    sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            danmus.clear();
            list.clear();
            removedRainItems.clear();
            addDanmu.clear();
            thread = null;
        }
    }

    protected void drawsub(Canvas canvas) {
        for (RainItem item : list) {
            item.draw(canvas);
        }
    }

    /**
     * Items timed before the clock leave danmus, but only those less than 3000 ms late become
     * RainItems; older ones are dropped. Example: at 10000, an item at 8000 is shown and one at
     * 6500 is discarded.
     */
    protected void move(int time, int step) {
        List<DanmuItem> removes = new ArrayList<>();
        danmus.addAll(addDanmu);
        addDanmu.clear();
        for (DanmuItem item : danmus) {
            if (item.time < time) {
                if(time - item.time< 3000) {
                    RainItem rainItem = new RainItem(getHeight(), getWidth());
                    rainItem.setItem(item);
                    rainItem.data = removedRainItems;
                    list.add(rainItem);
                }
                removes.add(item);
            }
        }
        this.danmus.removeAll(removes);

        list.removeAll(removedRainItems);
        for (RainItem item : list) {
            item.movestep(step);
        }
    }

    /**
     * Keeps the caller's list object itself, which move later modifies.
     */
    public void setDanmus(List<DanmuItem> list) {
        danmus = list;
    }

    public List<DanmuItem> getDanmus() {
        return danmus;
    }


    public void addDanmu(DanmuItem item) {
        addDanmu.add(item);
    }

    protected void init() {
    }

    public void start() {
        start(0);
    }

    /**
     * If a stopped thread still exists, waits for it to finish so its final clearing cannot wipe
     * the new run. A live thread that is not stopping is kept, and only currentTime is reset.
     */
    public void start(int time) {
        control old = thread;
        if (old != null && state == STATE_STOP) {
            try {
                old.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        currentTime = time;
        if (thread == null) {
            state = STATE_PLAYING;
            thread = new control();
            thread.start();
        }
    }

    public void resume() {
        state = STATE_PLAYING;
    }

    /**
     * Only sets the state; the thread ends on its next pass, within about 5 ms plus one draw.
     */
    public void stop() {
        state = STATE_STOP;
    }

    public void pause() {
        state = STATE_PAUSE;
    }

    public boolean isPaused() {
        return state == STATE_PAUSE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holderIsCreate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        holderIsCreate = false;
    }

}
