/*
 * One line of text that starts at the right edge and moves left. setItem sizes the paint from a
 * DanmuItem and calls init, and draw paints the text at the current point. movestep shifts the
 * text left and adds the item to the list in data once it has fully left the view.
 */
package com.welridex.alliance.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;
import java.util.Random;

public class RainItem {
    private Paint paint;
    private String content;
    private int textHeight,textWidth,width,height;
    private float X,Y,speed = 0.5f;
    private Random random = new Random();
    public List data;
    public RainItem(int height,int width){
        this.height=height;
        this.width =width;
        paint = new Paint();
    }
    public void setItem(DanmuItem item){
        paint.setColor(item.textColor);
        paint.setTextSize(Integer.valueOf(item.size));
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        paint.getTextBounds(item.content,0,item.content.length(),rect);
        textHeight = rect.height();
        textWidth = rect.width();
        content = item.content;
        init();
    }
    public void init(){
        X = width;
        // The baseline falls between 1.5 text heights and the view height; e.g. height 600 and
        // text height 40 give 60 to 599. nextInt needs a positive bound, so the height must exceed
        // 1.5 text heights.
        Y= 1.5f* textHeight + random.nextInt((int)(height-1.5f*textHeight));
        speed = 0.2f;
    }
    public void draw(Canvas canvas){
        canvas.drawText(content,X,Y,paint);
    }
    public void movestep(int delta){
        X-=delta*speed;
        if(X<0-textWidth){
            data.add(this);
        }
    }

}
