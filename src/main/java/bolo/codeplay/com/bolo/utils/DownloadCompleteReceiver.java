package bolo.codeplay.com.bolo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver that notifies the registered listener
 * when a download has completed.
 * */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance notifies the same listener; each setListener call
     * replaces the previous one.
     */
    private static DownloadListener listener;

    public static void setListener(DownloadListener listener) {
        DownloadCompleteReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected; any broadcast delivered here triggers the callback.
        if(listener!=null) {
            listener.onDownloadComplete();
        }
    }

    /**
     * Download complete call back
     * */
    public interface DownloadListener {
        void onDownloadComplete();
    }

}
