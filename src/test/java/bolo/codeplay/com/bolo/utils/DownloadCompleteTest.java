/*
 * Checks that a DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcast calls the listener set through
 * DownloadCompleteReceiver.setListener, and that after setting it to null a second broadcast calls
 * nothing.
 */
package bolo.codeplay.com.bolo.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** The system's "download complete" broadcast reaches the screen waiting for it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteTest {

    @Test
    public void downloadCompleteBroadcastNotifiesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final AtomicInteger done = new AtomicInteger();
        // The listener increments the counter, so each delivered broadcast adds exactly one.
        DownloadCompleteReceiver.setListener(done::incrementAndGet);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper delivers the broadcast before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.get());

        // the screen that waited has gone: nothing is told
        DownloadCompleteReceiver.setListener(null);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.get());
    }
}
