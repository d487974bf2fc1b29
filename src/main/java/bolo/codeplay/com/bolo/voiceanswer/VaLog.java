/*
 * Appends timestamped lines to a private file on one background thread, so callers never wait on
 * disk. write drops lines until init has set the file. tail reads the rotated file and then the
 * current one, returning the last lines in time order.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;

import java.io.File;

/**
 * Voice Answer's private log file, written in release builds too. Writes are queued to one
 * background thread, and the file moves to vani_log_old.txt once it grows past MAX.
 */
public final class VaLog {

    /**
     * 150 KiB, which is 153,600 bytes. It is checked before each append, so the file can pass it
     * by one line before it rotates.
     */
    private static final long MAX = 150L * 1024;
    /**
     * Volatile so the file set by init on one thread is seen by every thread that logs.
     */
    private static volatile File file;
    /**
     * A single thread keeps lines in the order they were sent, and keeps each rotate-then-append
     * step from overlapping another append.
     */
    private static final java.util.concurrent.ExecutorService IO =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    private VaLog() {}

    /**
     * The tag is not written; only the message goes to the file.
     */
    public static void d(String tag, String msg) {
        write(msg);
    }
    private static void write(String section) {
        File f = file;
        if (f == null) return;
        // The timestamp is taken on the calling thread, so it shows when the line was logged, not
        // when it was written.
        String line = new java.text.SimpleDateFormat("MM-dd HH:mm:ss.SSS", java.util.Locale.ROOT)
                .format(new java.util.Date()) + " " + section + "\n";
        try { IO.execute(() -> appendWithRotation(f, line)); } catch (Throwable t) {}
    }
    static void appendWithRotation(File f, String line) {
        try {
            // Deleting the old file first keeps only one earlier file; if the rename fails,
            // appends go on into the large file.
            if (f.length() > MAX) {
                File old = new File(f.getParentFile(), "vani_log_old.txt");
                //noinspection ResultOfMethodCallIgnored
                old.delete();
                //noinspection ResultOfMethodCallIgnored
                f.renameTo(old);
            }
            try (java.io.FileWriter w = new java.io.FileWriter(f, true)) { w.write(line); }
        } catch (Throwable t) { /* logging must never hurt */ }
    }

    /**
     * With lines=200, an old file of 300 lines and a current one of 100 give the last 100 old
     * lines and then all 100 current ones. Writes still queued are not included, and nothing at
     * all gives "(empty)".
     */
    public static String tail(Context c, int lines) {
        init(c);
        java.util.ArrayDeque<String> tail = new java.util.ArrayDeque<>();
        for (File f : new File[]{new File(file.getParentFile(), "vani_log_old.txt"), file}) {
            if (!f.exists()) continue;
            try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader(f))) {
                String ln;
                while ((ln = r.readLine()) != null) {
                    tail.add(ln);
                    if (tail.size() > lines) tail.removeFirst();
                }
            } catch (Throwable t) {}
        }
        StringBuilder sb = new StringBuilder();
        for (String s : tail) sb.append(s).append('\n');
        return sb.length() == 0 ? "(empty)\n" : sb.toString();
    }

    /** Safe no-op when already initialised. */
    public static void init(Context c) {
        // Only the first call with a context sets the file, in the app's files directory.
        if (file == null && c != null) {
            file = new File(c.getApplicationContext().getFilesDir(), "vani_log.txt");
        }
    }
}
