/*
 * Manages offline speech-recognition models. It picks a model from a saved user choice or the
 * phone's locale, downloads the model's zip on a worker thread with resume and alternating hosts,
 * and unpacks it under a "vosk" folder in the app's files directory. A model counts as installed
 * only when its folder holds a ".ready" marker, and the marker is written after a full unpack. A
 * shared volatile flag lets one download run at a time, and progress reaches a Progress callback
 * posted on the main looper. A non-English primary model can get an English companion model,
 * fetched only after the primary is installed.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import bolo.codeplay.com.bolo.application.BoloApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class VoskModels {

    /**
     * Each row is {model name, size in MB, display label}. The size column is read with
     * Integer.parseInt in forPhoneLanguage, so it must stay a plain integer, and lookups match the
     * first column exactly.
     */
    static final String[][] CHOICES = {
            {"vosk-model-small-en-in-0.4", "36", "English (India)"},
            {"vosk-model-small-en-us-0.15", "39", "English (US and other countries)"},
            {"vosk-model-small-hi-0.22", "42", "Hindi"},
            {"vosk-model-small-es-0.42", "38", "Spanish"},
            {"vosk-model-small-pt-0.3", "31", "Portuguese"},
            {"vosk-model-small-fr-0.22", "40", "French"},
            {"vosk-model-small-de-0.15", "44", "German"},
            {"vosk-model-small-it-0.22", "47", "Italian"},
            {"vosk-model-small-ru-0.22", "44", "Russian"},
    };

    private static final String TAG = "VaniVoiceAnswer";
    private static final String KEY_CHOICE = "vosk_model_choice";
    /**
     * Download tries alternate between this base and FALLBACK_URL, and each appends the model name
     * plus ".zip".
     */
    static final String CDN_URL = "https://cdn.example/theme/models/";
    static final String FALLBACK_URL = "https://alphacephei.com/vosk/models/";
    /**
     * Set in download before the worker thread starts and cleared in runDownload's finally block.
     * While it is true, a new download request gets an immediate done callback instead of a second
     * thread.
     */
    private static volatile boolean downloading;

    private VoskModels() {
    }

    /**
     * During transfer, percent runs from 0 to 85, then 88 when unpacking starts. The final call
     * has done true and sends 100 with ok true, or 0 with ok false.
     */
    public interface Progress {
        void onProgress(int percent, boolean done, boolean ok);
    }

    /**
     * Pairs a model's folder and archive name with its size in MB, which runDownload uses to
     * estimate progress when the server sends no length.
     */
    public static final class Info {
        final String name;
        final int sizeMb;

        public Info(String name, int sizeMb) {
            this.name = name;
            this.sizeMb = sizeMb;
        }
    }

    /**
     * English is split by country code IN, and any unlisted language falls back to English the
     * same way, so this never returns null.
     */
    public static Info byPhoneLanguage() {
        Locale locale = Locale.getDefault();
        switch (locale.getLanguage()) {
            case "en":
                if ("IN".equalsIgnoreCase(locale.getCountry())) {
                    return new Info("vosk-model-small-en-in-0.4", 36);
                } else {
                    return new Info("vosk-model-small-en-us-0.15", 39);
                }
            case "hi":
                return new Info("vosk-model-small-hi-0.22", 42);
            case "es":
                return new Info("vosk-model-small-es-0.42", 39);
            case "pt":
                return new Info("vosk-model-small-pt-0.3", 31);
            case "fr":
                return new Info("vosk-model-small-fr-0.22", 41);
            case "de":
                return new Info("vosk-model-small-de-0.15", 44);
            case "it":
                return new Info("vosk-model-small-it-0.22", 47);
            case "ru":
                return new Info("vosk-model-small-ru-0.22", 44);
            default:
                if ("IN".equalsIgnoreCase(locale.getCountry())) {
                    return new Info("vosk-model-small-en-in-0.4", 36);
                } else {
                    return new Info("vosk-model-small-en-us-0.15", 39);
                }
        }
    }

    /**
     * Returns the display label of a known model, or the given name unchanged when no row matches.
     */
    public static String label(String name) {
        for (String[] item : CHOICES) {
            if (item[0].equals(name)) {
                return item[2];
            }
        }
        return name;
    }

    private static SharedPreferences prefs() {
        return BoloApplication.getApplication()
                .getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE);
    }

    /**
     * A null name is logged as "auto". chosenName then gives no saved choice, so selection falls
     * back to the locale.
     */
    public static void choose(String name) {
        prefs().edit().putString(KEY_CHOICE, name).apply();
        VaEvents.event("Va_model_chosen_"
                + (name == null ? "auto" : name.replace("vosk-model-small-", "")));
    }

    /**
     * Any failure reading the key, such as a value stored under another type, is treated as no
     * saved choice.
     */
    public static String chosenName() {
        try {
            return prefs().getString(KEY_CHOICE, null);
        } catch (Throwable schemaSwap) {
            return null;
        }
    }

    /**
     * A saved choice is used only while it matches a CHOICES row, so a stale name falls through to
     * the locale. For example, a saved "vosk-model-small-de-0.15" yields Info with size 44.
     */
    public static Info forPhoneLanguage() {
        String choice = chosenName();
        if (choice != null) {
            for (String[] item : CHOICES) {
                if (item[0].equals(choice)) {
                    return new Info(item[0], Integer.parseInt(item[1]));
                }
            }
        }
        return byPhoneLanguage();
    }

    private static File root(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "vosk");
    }

    /**
     * Returns the folder only when ".ready" exists, so a folder left by an interrupted unzip reads
     * as not installed.
     */
    public static File installedDir(Context context) {
        Info info = forPhoneLanguage();
        if (info == null) {
            return null;
        }
        File dir = new File(root(context), info.name);
        return new File(dir, ".ready").exists() ? dir : null;
    }

    public static boolean isInstalled(Context context) {
        return installedDir(context) != null;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /**
     * Deletes the whole vosk root, which removes the companion model as well as the selected one.
     */
    public static void remove(Context context) {
        deleteTree(root(context));
        VaEvents.event("Va_model_removed");
    }

    public static File companionDir(Context context) {
        Info companion = englishCompanion();
        if (companion == null) {
            return null;
        }
        File dir = new File(root(context), companion.name);
        return new File(dir, ".ready").exists() ? dir : null;
    }

    public static void setSource(Context context, String source) {
        context.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE)
                .edit().putString("vosk_source", source).apply();
    }

    /**
     * Defaults to "user" when no source has been stored.
     */
    public static String source(Context context) {
        return context.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE)
                .getString("vosk_source", "user");
    }

    /**
     * Returns null when the primary model is already English, that is, when its name contains
     * "-en-". For example, a hi_IN locale gives a Hindi primary and the en-in companion.
     */
    public static Info englishCompanion() {
        Info primary = forPhoneLanguage();
        if (primary == null || primary.name.contains("-en-")) {
            return null;
        }
        if ("IN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            return new Info("vosk-model-small-en-in-0.4", 36);
        } else {
            return new Info("vosk-model-small-en-us-0.15", 39);
        }
    }

    /**
     * Removes children before their directory, because File.delete fails on a directory that is
     * not empty. listFiles returns null for plain files, which ends the recursion.
     */
    private static void deleteTree(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Returns silently when there is no companion, a download is running, the companion is already
     * ready, or the primary is not installed yet. Only completion events are logged, and
     * percentages are ignored.
     */
    public static void downloadCompanion(Context context) {
        Info companion = englishCompanion();
        if (companion == null || downloading || companionDir(context) != null) {
            return;
        }
        if (!isInstalled(context)) {
            return;
        }
        VaEvents.event("Va_model_companion_start");
        download(context, companion, (percent, done, ok) -> {
            if (done) {
                VaEvents.event(ok ? "Va_model_companion_ok" : "Va_model_companion_failed");
            }
        });
    }

    public static void download(Context context, Progress progress) {
        download(context, forPhoneLanguage(), progress);
    }

    /**
     * The handler is created first so both paths deliver on the main looper. In the rejected path,
     * ok reports whether the currently selected model is installed, not whether info is.
     */
    public static void download(Context context, Info info, Progress progress) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (info != null && !downloading) {
            downloading = true;
            VaEvents.event("Va_model_download_start");
            Context appContext = context.getApplicationContext();
            // Passing the application context keeps the worker from holding the caller's context.
            new Thread(() -> runDownload(appContext, info, handler, progress), "vani-voice-model").start();
            return;
        }
        handler.post(() -> progress.onProgress(0, true, info != null && isInstalled(context)));
    }

    /**
     * Runs on the worker thread through the stages connect, download and unzip, and stage records
     * where a failure happened. The partial file "<name>.zip.part" sits directly in filesDir,
     * outside the vosk root, so remove does not touch it.
     */
    static void runDownload(final Context context, Info info, final Handler handler, final Progress progress) {
        long startMs = System.currentTimeMillis();
        File tmp = new File(context.getFilesDir(), info.name + ".zip.part");
        boolean ok = false;
        String why = null, stage = "connect";
        long bytesDone = 0;
        try {
            File rootDir = root(context);
            if (!rootDir.exists() && !rootDir.mkdirs()) {
                throw new Exception("mkdir");
            }
            stage = "download";
            long resumeAt = 0, expectedTotal = 0;
            Throwable lastError = null;
            int attempt = 0;
            boolean complete = false;
            // Up to six tries, alternating between the CDN and the fallback host,
            // with a growing pause after each failed try.
            while (!complete && attempt < 6) {
                // Attempts 0, 2 and 4 use the CDN and attempts 1, 3 and 5 use the fallback host.
                // The fallback event fires once, at the first switch.
                String base = (attempt % 2 == 0) ? CDN_URL : FALLBACK_URL;
                if (attempt == 1) {
                    VaEvents.event("Va_model_cdn_fallback");
                }
                attempt++;
                // Resumes from whatever the partial file holds, including bytes left by an earlier
                // run, since the file is kept when a download fails.
                resumeAt = tmp.exists() ? tmp.length() : 0;
                HttpURLConnection con = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    con = (HttpURLConnection) new URL(base + info.name + ".zip").openConnection();
                    con.setConnectTimeout(20000);
                    con.setReadTimeout(45000);
                    if (resumeAt > 0) {
                        con.setRequestProperty("Range", "bytes=" + resumeAt + "-");
                    }
                    int code = con.getResponseCode();
                    boolean partial = code == 206;
                    if (code == 416 && resumeAt > 0) {
                        // Nothing left to fetch: the partial file already holds the whole archive.
                        complete = true;
                        continue;
                    }
                    if (code != 200 && !partial) {
                        throw new java.io.IOException("http " + code);
                    }
                    // If the server ignores Range and sends a full 200 response, the count
                    // restarts at zero. The output stream then opens without append, which
                    // truncates the old partial data.
                    if (!partial) {
                        resumeAt = 0;
                    }
                    // Example: resuming at 10 MB with a Content-Length of 26 MB gives a total of
                    // 36 MB. An unknown length (-1) reuses the previous total, or sizeMb times 1
                    // MiB on the first try.
                    long remaining = con.getContentLengthLong();
                    long chunkTotal = remaining > 0 ? resumeAt + remaining
                            : expectedTotal > 0 ? expectedTotal
                            : (long) info.sizeMb * 1024 * 1024;
                    expectedTotal = chunkTotal;
                    in = new BufferedInputStream(con.getInputStream());
                    out = new FileOutputStream(tmp, partial);
                    byte[] buffer = new byte[65536];
                    long done = resumeAt;
                    int read, lastPct = -1;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        bytesDone = done;
                        // Scales progress into the range 0 to 85; for example, 18 MiB done of 36
                        // MiB gives 42. Math.max avoids dividing by zero, and posting only on
                        // change caps this at 86 callbacks per try.
                        int pct = (int) Math.min(85, done * 85 / Math.max(1, chunkTotal));
                        if (pct != lastPct) {
                            lastPct = pct;
                            handler.post(() -> progress.onProgress(pct, false, false));
                        }
                    }
                    out.close();
                    out = null;
                    in.close();
                    in = null;
                    // The length check applies only when the server reported a length; otherwise
                    // the stream ending counts as complete.
                    if (remaining > 0 && done < chunkTotal) {
                        throw new java.io.IOException("short read " + done + "/" + chunkTotal);
                    }
                    complete = true;
                } catch (Throwable downloadError) {
                    lastError = downloadError;
                    // Keep .part for resume on a real network drop.
                    stage = tmp.exists() && tmp.length() > 0 ? "download" : "connect";
                    VaLog.d(TAG, "model download try " + attempt + " failed: " + downloadError);
                    try {
                        // Waits 2, 4, 6, 8, 10 and then 12 seconds after failures 1 to 6, so the
                        // 20-second cap is not reached within six attempts.
                        Thread.sleep(Math.min(20000, 2000L * attempt));
                    } catch (InterruptedException ignored) {
                    }
                } finally {
                    // Runs after the success path, which has already closed and nulled the
                    // streams, after an exception, and after the continue taken on a 416 response.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        if (con != null) {
                            con.disconnect();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (!complete) {
                // Rethrows the last failure if it is an Exception, otherwise wraps an Error or a
                // missing error in an IOException with the model name.
                throw (lastError instanceof Exception) ? (Exception) lastError
                        : new java.io.IOException("model not reachable: " + info.name);
            }
            if (attempt > 1) {
                VaEvents.event("Va_model_download_retried_ok_" + Math.min(attempt, 6));
            }
            stage = "unzip";
            handler.post(() -> progress.onProgress(88, false, false));
            File finalTmp = tmp;
            // The trailing separator stops a sibling folder whose name starts with "vosk" from
            // passing the prefix test below.
            String destPath = rootDir.getCanonicalPath() + File.separator;
            File modelDir = new File(rootDir, info.name);
            try (ZipInputStream zis = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(finalTmp)))) {
                ZipEntry entry;
                byte[] buffer = new byte[65536];
                while ((entry = zis.getNextEntry()) != null) {
                    File outFile = new File(rootDir, entry.getName());
                    // Skip entries that would land outside the models folder.
                    if (!outFile.getCanonicalPath().startsWith(destPath)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        outFile.mkdirs();
                        continue;
                    }
                    File parent = outFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream fos = new FileOutputStream(outFile)) {
                        int n;
                        while ((n = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, n);
                        }
                    }
                }
            }
            if (!modelDir.isDirectory()) {
                throw new Exception("model folder missing after unzip");
            }
            // The marker is created last, so it exists only after every entry has been written.
            new File(modelDir, ".ready").createNewFile();
            ok = true;
            VaLog.d(TAG, "offline voice model installed: " + info.name);
        } catch (Throwable downloadDeadEarly) {
            why = downloadDeadEarly.getClass().getSimpleName() + (downloadDeadEarly.getMessage() != null ? ": " + downloadDeadEarly.getMessage() : "");
            VaEvents.nonFatal("vani_voice_download", downloadDeadEarly);
        } finally {
            // Deletes the archive on success or on a failure after download finished, so a bad
            // archive is fetched again rather than resumed. It is kept after download failures so
            // the next run can resume.
            if (ok || stage.equals("unzip")) {
                tmp.delete();
            }
            // Cleared in finally so that even an Error does not leave later downloads blocked.
            downloading = false;
        }
        Bundle log = new Bundle();
        // Event parameters are capped at 36 characters for the model name and 90 for the reason.
        log.putString("model", info.name.length() > 36 ? info.name.substring(0, 36) : info.name);
        log.putLong("secs", (System.currentTimeMillis() - startMs) / 1000);
        if (!ok) {
            log.putString("stage", stage);
            log.putString("why", why.length() > 90 ? why.substring(0, 90) : why);
            // Failure reports add bytes received, expected size, network type and free space, all
            // in whole megabytes.
            log.putLong("got_mb", bytesDone / (1024 * 1024));
            log.putLong("size_mb", info.sizeMb);
            log.putString("net", network(context));
            log.putLong("free_mb", context.getFilesDir().getUsableSpace() / (1024 * 1024));
        }
        VaEvents.event(ok ? "Va_model_download_ok" : "Va_model_download_failed", log);
        if (!ok) {
            VaEvents.event("Va_model_fail_" + stage);
        }
        // Copies ok into a final local so the lambda can capture it.
        final boolean success = ok;
        handler.post(() -> progress.onProgress(success ? 100 : 0, true, success));
    }

    /**
     * Classifies the active network as wifi, cellular, other or none, and returns "?" on any
     * exception.
     */
    private static String network(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc == null) {
                return "none";
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            }
            return "other";
        } catch (Throwable offlineSwap) {
            return "?";
        }
    }

    /**
     * Returns a connection only for HTTP 200. Any other code disconnects and returns null, and
     * exceptions are logged and also return null.
     */
    private static HttpURLConnection open(String url) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return con;
            }
            con.disconnect();
        } catch (Throwable badUrlSwap) {
            VaLog.d(TAG, "model url failed " + url + ": " + badUrlSwap);
        }
        return null;
    }

    /**
     * Checks the ".ready" marker for any named model, not only the selected one.
     */
    public static boolean isDownloaded(Context context, String name) {
        return new File(new File(root(context), name), ".ready").exists();
    }

    /**
     * True on Android 13 (API 33) and later.
     */
    public static boolean isUsedOnThisPhone() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
