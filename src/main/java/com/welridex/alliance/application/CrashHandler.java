/*
 * Turns an uncaught Throwable into a plain-text report, writes it to a file in the external
 * storage root, then relaunches the app's launch activity and kills the process. getInstance
 * lazily creates one shared instance that keeps the Context from its first call. uncaughtException
 * uses that Context for the relaunch intent and for exitApp. A failed write is only printed, so
 * the restart still runs.
 */
package com.welridex.alliance.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes the crash report to external storage, then restarts the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Context context = null;

    private CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building an instance. Later calls ignore their context argument.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        ex.printStackTrace();
        if (ex != null) {

            Log.i("UncaughtException", String.valueOf(ex.getMessage()));
            // The report uses CRLF breaks and has four parts: the message, then the thread name
            // with " Trace:" and one line per frame, then "Cause: " with the direct cause, then
            // "Cause Stack:" and that cause's frames. Example: message "boom" thrown on thread
            // "main" starts with "boom", CRLF, "main Trace: ", CRLF, then the frames.
            StringBuilder posts = new StringBuilder();
            String mes = ex.getMessage();

            if (mes != null) {
                posts = posts.append(mes);
            }

            posts = posts.append("\r\n");
            posts = posts.append(thread.getName()).append(" Trace: ").append("\r\n");
            StackTraceElement[] stacks = ex.getStackTrace();
            if (stacks != null) {

                for (StackTraceElement item : stacks) {
                    String string = item.toString();

                    if (string != null) {
                        posts = posts.append(string);
                    }
                    posts = posts.append("\r\n");
                }
            }

            posts = posts.append("Cause: ");
            // Only the direct cause is reported; deeper causes in the chain are not walked.
            Throwable cause = ex.getCause();
            if (cause != null) {
                String string = cause.toString();
                if (string != null) {
                    posts = posts.append(string);
                }
            }

            posts = posts.append("\r\n");
            posts = posts.append("Cause Stack:").append("\r\n");
            cause = ex.getCause();
            if (cause != null) {
                stacks = cause.getStackTrace();
                if (stacks != null) {

                    for (StackTraceElement item : stacks) {
                        String string = item.toString();

                        if (string != null) {
                            posts = posts.append(string);
                        }
                        posts = posts.append("\r\n");
                    }
                }
            }

            ex.printStackTrace();
            LogUtil.print(posts.toString());
            // Every crash uses the same file, and FileOutputStream without the append flag
            // truncates it, so each report replaces the previous one.
            File file = new File(Environment.getExternalStorageDirectory(), "shise.txt");

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                writer.write(posts.toString());
                writer.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
        ex.printStackTrace();
        Log.e("重启了", "我又重启了");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        exitApp(context);
    }

    /**
     * Calls AppActivityManager.finishAllActivities(true), finishes the context if it is an
     * Activity, then kills this process by its pid. With a null context nothing is killed and
     * false is returned. uncaughtException ignores the result.
     */
    private boolean exitApp(Context context) {
        boolean result = true;
        AppActivityManager.finishAllActivities(true);
        if (context != null) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            Process.killProcess(Process.myPid());
        } else {
            result = false;
        }
        return result;

    }
}
