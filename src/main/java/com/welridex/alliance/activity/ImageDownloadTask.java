/*
 * Downloads the image at the ad's code value URL, decodes it to a Bitmap and writes it as PNG into
 * cacheFile. run performs blocking network I/O, so it belongs on a background thread. Any failure
 * is printed and swallowed, so the caller learns of no error. Both streams are closed in finally
 * on every path.
 */
package com.welridex.alliance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welridex.alliance.entity.SplurgeAdBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadTask implements Runnable {
    final SplurgeAdCallback activity;
    final SplurgeAdBean ad;
    final File cacheFile;

    ImageDownloadTask(SplurgeAdCallback activity, SplurgeAdBean ad, File cacheFile) {
        this.activity = activity;
        this.ad = ad;
        this.cacheFile = cacheFile;
    }

    @Override
    public void run() {

        InputStream is = null;
        FileOutputStream fout = null;
        try {
            URL url = new URL(ad.getCode_value());
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream returns null for data that is not an image; throwing here happens
            // before cacheFile is opened, so no file is written for undecodable data.
            if (bitmap == null) {
                throw new IOException("Image could not be decoded");
            }

            fout = new FileOutputStream(cacheFile);

            // PNG is lossless, so the quality value 100 is ignored; the cached file is a
            // re-encoded copy of the decoded bitmap, not the downloaded bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
