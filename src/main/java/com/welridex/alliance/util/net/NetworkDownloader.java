/*
 * Downloads a URL's whole body into a byte array with a plain GET. The body is read only for
 * status 200; any other status, a timeout or an exception yields null. The connection is
 * disconnected in every case.
 */
package com.welridex.alliance.util.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkDownloader {
	
	public static byte[] download(String urlString) {
        byte[] b = null;
        
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Connecting and reading each time out after 10 seconds (10 * 1000 ms).
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.connect();
            // Only exactly 200 reads a body, so 201 or 204 also give null.
            if(conn.getResponseCode() == 200) {
                b = readToByteArray(conn.getInputStream());// bytes
                Log.e("test", "ok");
            }
        } catch (Exception e) {
            System.out.println("====NetworkDownloader.download=====>" + e.toString());
            e.printStackTrace();
        } finally {
            if(conn != null) {
                conn.disconnect();
            }
        }
        return b;
    }
	
	/**
	 * Copies the stream in 512-byte reads until read returns -1, then closes both streams. A read
	 * error returns null rather than the bytes read so far, because toByteArray is never reached.
	 */
	private static byte[] readToByteArray(InputStream is) {
        byte[] b = null, buff = new byte[512];
        int len = 0;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            while(-1 != (len = is.read(buff))) {
                baos.write(buff, 0, len);
            }
            b = baos.toByteArray();
        } catch (Exception e) {
            System.out.println("=====NetworkDownloader.is2ByteArray===>" + e.toString());
            e.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }
}
