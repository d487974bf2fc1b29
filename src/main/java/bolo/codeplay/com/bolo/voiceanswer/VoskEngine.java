package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;
import org.vosk.LibVosk;
import org.vosk.LogLevel;

/**
 * Offline recognition with Vosk: a main model and, when one is installed, an
 * English companion model, both fed from the same microphone stream.
 */
final class VoskEngine {
    private static final String TAG = "VaniVoiceAnswer";

    private static final float SAMPLE_RATE = 16000f;

    /** The main model in memory, and the folder it came from. */
    private static volatile org.vosk.Model cachedModel;

    private static String cachedPath;

    /** Guards [cachedModel] and [cachedPath] as one pair. */
    private static final Object MAIN_LOCK = new Object();
    /** The English companion model in memory, and the folder it came from. */
    private static volatile org.vosk.Model cachedEn;

    private static String cachedEnPath;
    private static final Object EN_LOCK = new Object();

    /** Every native recogniser call (build, feed, close) goes through this one lock. */
    private static final Object NATIVE = new Object();

    private final Handler main_ = new Handler(Looper.getMainLooper());
    private Thread worker;
    private volatile boolean stopped;

    private GoogleTap googleTap;

    public interface Listener {
        /** Recognised text, delivered on the main thread. */
        void onPartial(String text);

        void onFailed(String reason);
    }

    /** Builds one recogniser; run inside [guarded]. */
    public interface Builder {
        org.vosk.Recognizer build() throws IOException;
    }

    /**
     * Builds a recogniser under a crash guard. The slot is written before the
     * native build and cleared only after it returns, so a process that dies
     * inside the build leaves the model's path behind; that is counted as a
     * crash on the next call. A model with two recorded crashes is not loaded
     * again.
     */
    public static org.vosk.Recognizer guarded(android.content.Context context,
                                              String slot, String modelDir, Builder load)
            throws IOException {
        android.content.SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(GUARD, Context.MODE_PRIVATE);
        String interrupted = prefs.getString("building_" + slot, null);
        if (interrupted != null) {
            // Crash counts are keyed by the hash of the model folder, not by slot. This key must
            // match the lookup below, or crashes are never counted against the model.
            int died = prefs.getInt("crashes_" + interrupted.hashCode(), 0) + 1;
            prefs.edit()
                    .putInt("crashes_" + interrupted.hashCode(), died)
                    .remove("building_" + slot)
                    .commit();
            Bundle b = new Bundle();
            b.putString("slot", slot);
            b.putLong("times", died);
            VaEvents.event("Va_vosk_native_crash", b);
        }
        // The count is read after any interrupted build has been added, so the second crash blocks
        // on the very next call.
        int died = prefs.getInt("crashes_" + modelDir.hashCode(), 0);
        // This throws IllegalStateException, not IOException. Callers catching only IOException
        // will not see it.
        if (died >= 2) {
            VaEvents.event("Va_vosk_skipped_crashing");
            throw new IllegalStateException("voice package crashed on this phone before");
        }
        // commit() writes synchronously, so the marker is on disk before the native build can take
        // the process down with it.
        prefs.edit().putString("building_" + slot, modelDir).commit();
        try {
            return load.build();
        } finally {
            // Clearing the marker runs even when the build throws, so a plain Java failure is
            // never counted as a crash.
            prefs.edit().remove("building_" + slot).apply();
        }
    }

    private static final String GUARD = "vosk_guard";

    /**
     * One feed cycle. The state is the last partial and the last text shown,
     * joined by a NUL; returns the new state for this recogniser. A partial
     * is shown once it stays the same for two reads; a final result is shown
     * unless it repeats what was just shown.
     */
    private String feed(org.vosk.Recognizer rec, short[] buf, int len,
                        String prevPartial, Listener sink) {
        // The initial state is "" with no NUL, which reads as no pending partial and nothing
        // shown.
        int nul = prevPartial.indexOf('\0');
        String prevT = nul < 0 ? prevPartial : prevPartial.substring(0, nul);
        String prevF = nul < 0 ? "" : prevPartial.substring(nul + 1);
        String r;
        boolean definite;
        synchronized (NATIVE) {
            definite = rec.acceptWaveForm(buf, len);
            r = definite ? rec.getResult() : rec.getPartialResult();
        }
        String t;
        String next;
        if (definite) {
            t = field(r, "text");
            // A final result clears both halves, so the next utterance's partials start fresh.
            next = "\0";
            // A final that equals the partial just shown is not shown a second time. Its text
            // still resets the state.
            if (t.equals(prevF)) t = "";
        } else {
            t = field(r, "partial");
            // A partial seen for the first time is only recorded. It is shown on the next read if
            // it comes back unchanged. For example, reads "hel", "hello", "hello" show "hello"
            // once, on the third read, and leave the state "hello\0hello".
            if (!t.equals(prevT)) return t + "\0" + prevF;
            // The stable partial was already shown, so the state stays as it is. An empty partial
            // also ends here, because "" matches both halves.
            if (t.equals(prevF)) return prevPartial;
            // Both halves now hold the shown text, so further identical partials are not posted
            // again.
            next = t + "\0" + t;
        }
        if (!t.isEmpty()) {
            final String shown = t;
            main_.post(() -> {
                if (!stopped) sink.onPartial(shown);
            });
        }
        return next;
    }

    private static String field(String json, String key) {
        try {
            // Malformed JSON or a missing key yields "". Removing "[unk]" can leave only spaces,
            // which trim() reduces to "".
            return new JSONObject(json).optString(key, "")
                    .replace("[unk]", "")
                    .trim();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /** Filler words added to every grammar alongside the words to listen for. */
    static final String[] DECOYS = {
            "glow", "blow", "flow", "slow", "low", "below", "follow", "hollow",
            "hold", "help"};

    /** The English companion model, loaded once and kept while its folder stays the same. */
    static org.vosk.Model modelEn(String path) throws IOException {
        synchronized (EN_LOCK) {
            // A different folder replaces the cached model. Otherwise the same instance is shared
            // by every recogniser.
            if (cachedEn == null || !path.equals(cachedEnPath)) {
                cachedEn = new org.vosk.Model(path);
                cachedEnPath = path;
            }
            return cachedEn;
        }
    }

    static void loadEnModel(File dir) {
        try {
            modelEn(dir.getAbsolutePath());
        } catch (Throwable ignored) {
            // Prewarm only; the live run loads on its own.
        }
    }

    /** Vosk grammar: the words to listen for, the decoys, and the open-vocabulary catchall. */
    private static String grammar(Collection<String> words) {
        org.json.JSONArray arr = new org.json.JSONArray();
        java.util.HashSet<String> seen = new java.util.HashSet<>();
        for (String w : words) {
            // Blank and null words are skipped. Words are trimmed and lowercased with ROOT before
            // de-duplicating, so "Yes" and " yes" become one entry.
            if (w == null || w.trim().isEmpty()) continue;
            String lw = w.trim().toLowerCase(java.util.Locale.ROOT);
            if (seen.add(lw)) arr.put(lw);
        }
        for (String d : DECOYS) {
            // A decoy that is already one of the listened-for words is not added twice.
            if (seen.add(d)) arr.put(d);
        }
        // "[unk]" always comes last. With no usable words the grammar is just the decoys plus
        // "[unk]".
        arr.put("[unk]");
        return arr.toString();
    }

    /**
     * Best-effort prewarm of the offline models on side threads, so a later
     * [start] finds them in memory. When the phone's own recogniser can run
     * next to the English model, the main model is not warmed.
     */
    public static void preload(Context context) {
        try {
            // Only the offline engine uses these models.
            if (VoiceEngines.choose(context) != VoiceEngines.Engine.VANI_OFFLINE) return;
            File main = VoskModels.installedDir(context);
            File en = VoskModels.companionDir(context);
            // This condition matches dualFirst in start(): in that mode the main model is built
            // only if the phone's recogniser refuses.
            boolean dual = en != null && GoogleTap.eligible(context);
            if (main != null && !dual && cachedModel == null) {
                new Thread(() -> loadMainModel(main), "vani-preload-main").start();
            }
            if (en != null && cachedEn == null) {
                new Thread(() -> loadEnModel(en), "vani-preload-en").start();
            }
        } catch (Throwable ignored) {
            // Prewarm is an optimisation; the live run loads on its own.
        }
    }

    static void loadMainModel(File dir) {
        try {
            model(dir.getAbsolutePath());
        } catch (Throwable ignored) {
            // Prewarm only; the live run loads on its own.
        }
    }

    static org.vosk.Recognizer mainRecognizer(File dir, String json)
            throws IOException {
        return newRecognizer(model(dir.getAbsolutePath()), json);
    }

    private static org.vosk.Model model(String path) throws IOException {
        // Held across the load: two threads must not each decide the slot is
        // empty and load the same model twice.
        synchronized (MAIN_LOCK) {
            if (cachedModel == null || !path.equals(cachedPath)) {
                // The log level is set before each native model load.
                LibVosk.setLogLevel(LogLevel.WARNINGS);
                cachedModel = new org.vosk.Model(path);
                cachedPath = path;
            }
            return cachedModel;
        }
    }

    static org.vosk.Recognizer newRecognizer(org.vosk.Model model, String json)
            throws IOException {
        // Recogniser construction shares the NATIVE lock with feeding and closing, so no
        // recogniser is built while another is in use.
        synchronized (NATIVE) {
            return new org.vosk.Recognizer(model, SAMPLE_RATE, json);
        }
    }

    static void deliverFailure(Listener sink, Throwable failure) {
        sink.onFailed(String.valueOf(failure));
    }

    /** The last recorded timing line. */
    public static String lastTiming(Context context) {
        return context.getSharedPreferences("vani_timing", Context.MODE_PRIVATE)
                .getString("last", "none yet");
    }

    /**
     * Starts listening on a background thread and streams recognised text to
     * {@code sink.onPartial} on the main thread until {@link #stop()} or a
     * failure, which is delivered to {@code onFailed}.
     */
    public void start(Context context, Collection<String> words, Listener sink) {
        File dir = VoskModels.installedDir(context);
        if (dir == null) {
            sink.onFailed("no model");
            return;
        }
        File enDir = VoskModels.companionDir(context);
        String json = grammar(words);
        Context app = context.getApplicationContext();
        // Text from the phone's own recogniser goes to the same listener.
        googleTap = GoogleTap.start(app, text -> {
            if (!stopped) sink.onPartial(text);
        });
        final GoogleTap tap = googleTap;
        final long t0 = SystemClock.uptimeMillis();
        // A model already in memory makes this a warm start.
        final boolean warm = cachedModel != null || cachedEn != null;
        worker = new Thread(() -> {
            final org.vosk.Recognizer[] slots = new org.vosk.Recognizer[2];
            final boolean[] done = {false};
            // With the phone's recogniser and an English model both available, the main model is
            // not loaded up front.
            boolean dualFirst = tap != null && enDir != null;
            Mic mic = null;
            try {
                mic = new Mic(app);
                if (!mic.open()) {
                    throw new IllegalStateException("microphone busy");
                }
                CallDiag.listening();
                long micMs = SystemClock.uptimeMillis() - t0;
                // Only the main loader reports its failure. An English load failure just leaves
                // slots[1] null.
                final Throwable[] loadFailure = {null};

                Thread loader = null;
                if (!dualFirst) {
                    loader = new Thread(() -> {
                        try {
                            slots[0] = guarded(app, "main", dir.getAbsolutePath(),
                                    () -> mainRecognizer(dir, json));
                            keepOrClose(slots, 0, done);
                        } catch (Throwable fail) {
                            loadFailure[0] = fail;
                        }
                    }, "vani-load-main");
                    loader.start();
                }
                Thread enLoader = null;
                if (enDir != null) {
                    enLoader = new Thread(() -> {
                        try {
                            slots[1] = guarded(app, "en", enDir.getAbsolutePath(),
                                    () -> newRecognizer(modelEn(enDir.getAbsolutePath()), json));
                            keepOrClose(slots, 1, done);
                        } catch (Throwable fail) {
                            // In dual mode this leaves no recogniser, and the run fails at the "no
                            // recognizer" check below.
                            slots[1] = null;
                        }
                    }, "vani-load-en");
                    enLoader.start();
                }

                // While the models load, keep reading the mic and hold on to
                // up to 50 chunks of what it heard.
                final ArrayList<short[]> backlog = new ArrayList<>();
                // Each read is at most 3200 samples, so 50 backlog chunks hold at most 10 s. Audio
                // heard after that while loading is lost.
                final short[] buf = new short[3200]; // 200 ms at 16 kHz
                final int[] bad = {0, 0};
                // At least one loader always exists, because dualFirst requires enDir. The loop
                // ends only when every started loader has finished, whether it succeeded or
                // failed.
                while (!stopped && ((loader != null && loader.isAlive())
                        || (enLoader != null && enLoader.isAlive()))) {
                    int n = mic.read(buf, 0, buf.length);
                    if (n < 0) throw new IllegalStateException("mic read " + n);
                    if (n == 0) continue;
                    silenceCheck(app, buf, n, bad);
                    if (tap != null) tap.feed(buf, n);
                    // Chunks are copied because buf is reused on the next read.
                    if (backlog.size() < 50) backlog.add(java.util.Arrays.copyOf(buf, n));
                }
                // The finally block still closes the mic and any recogniser already loaded.
                if (stopped) return;
                org.vosk.Recognizer mainRec = slots[0];
                org.vosk.Recognizer enRec = slots[1];
                if (mainRec == null && enRec == null) {
                    throw new IllegalStateException("no recognizer"
                            + (loadFailure[0] != null ? ": " + loadFailure[0] : ""));
                }
                long readyMs = SystemClock.uptimeMillis() - t0;
                CallDiag.ready();
                // The backlog time counts every chunk as a full 200 ms, even if a read returned
                // fewer samples.
                VaLog.d(TAG, "offline engine: mic open after " + micMs
                        + " ms, words ready after " + readyMs + " ms ("
                        + (warm ? "in memory" : "loaded from storage") + ", "
                        + (mainRec != null ? dir.getName()
                        : "phone recognizer for " + dir.getName())
                        + (enRec != null ? " + " + enDir.getName() : "")
                        + ", backlog " + (backlog.size() * 200) + " ms)");
                timing(app, micMs, readyMs, warm);
                if (enRec != null) {
                    VaEvents.event("Va_vosk_dual");
                }

                // Feed what was heard while the models loaded, in order,
                // before the live stream.
                String prev0 = "", prev1 = "";
                boolean lateTried = false;
                // The phone's recogniser already received these chunks live, so only the offline
                // recognisers are fed here.
                for (short[] b : backlog) {
                    if (stopped) return;
                    if (mainRec != null) {
                        prev0 = feed(mainRec, b, b.length, prev0, sink);
                    }
                    if (enRec != null) {
                        prev1 = feed(enRec, b, b.length, prev1, sink);
                    }
                }
                while (!stopped) {
                    int n = mic.read(buf, 0, buf.length);
                    if (n < 0) throw new IllegalStateException("mic read " + n);
                    if (n == 0) continue;
                    silenceCheck(app, buf, n, bad);
                    // The phone's recogniser gave up: build the main model late.
                    if (mainRec == null && !lateTried && tap != null && tap.refused()) {
                        lateTried = true;
                        try {
                            mainRec = guarded(app, "main", dir.getAbsolutePath(),
                                    () -> mainRecognizer(dir, json));
                            slots[0] = mainRec;
                        } catch (Throwable lateFail) {
                            VaLog.d(TAG, "main model late build failed: " + lateFail);
                        }
                    }
                    if (mainRec != null) {
                        prev0 = feed(mainRec, buf, n, prev0, sink);
                    }
                    if (enRec != null) {
                        prev1 = feed(enRec, buf, n, prev1, sink);
                    }
                    if (tap != null) tap.feed(buf, n);
                }
            } catch (Throwable fail) {
                // A failure after stop() is dropped. One posted before stop() is still delivered.
                if (!stopped) main_.post(() -> deliverFailure(sink, fail));
            } finally {
                if (mic != null) mic.close();
                // Loaders that finish after this point close their own
                // recogniser in keepOrClose.
                synchronized (NATIVE) {
                    done[0] = true;
                    for (int i = 0; i < slots.length; i++) {
                        org.vosk.Recognizer rec = slots[i];
                        if (rec != null) {
                            try {
                                rec.close();
                            } catch (Throwable ignored) {
                            }
                            slots[i] = null;
                        }
                    }
                }
            }
        }, "vani-vosk");
        worker.start();
    }

    public void stop() {
        // The worker is not joined. It notices the flag after its current blocking read, up to
        // about 200 ms later.
        stopped = true;
        if (googleTap != null) googleTap.stop();
        googleTap = null;
        worker = null;
    }

    /**
     * Closes a recogniser that finished loading after the worker's cleanup
     * already ran ({@code done} is set under NATIVE by that cleanup).
     */
    private static void keepOrClose(
            org.vosk.Recognizer[] slots, int i, boolean[] done) {
        synchronized (NATIVE) {
            if (done[0] && slots[i] != null) {
                try {
                    slots[i].close();
                } catch (Throwable ignored) {
                }
                slots[i] = null;
            }
        }
    }

    /**
     * Looks at the first ten reads; if every one of them is pure digital
     * zeros, the microphone is reported as silenced.
     */
    private static void silenceCheck(Context context, short[] buf, int n, int[] bad) {
        // bad[0] counts reads and bad[1] counts all-zero reads. Only the first ten reads are
        // examined, so the report fires at most once.
        if (bad[0] >= 10) return;
        bad[0]++;
        boolean silent = true;
        for (int i = 0; i < n; i++) {
            if (buf[i] != 0) {
                silent = false;
                break;
            }
        }
        if (silent) bad[1]++;
        // One non-zero sample in any of the ten reads prevents the report.
        if (bad[0] == 10 && bad[1] == 10) {
            AlwaysReady.onMicSilenced(context);
        }
    }

    /** Records how long the mic and the words took, as an event and as the last timing line. */
    private static void timing(Context context, long micMs, long readyMs, boolean warm) {
        try {
            Bundle b = new Bundle();
            b.putLong("mic_ms", micMs);
            b.putLong("ready_ms", readyMs);
            b.putString("cache", warm ? "warm" : "cold");
            VaEvents.event("Va_mic_timing", b);
            VaEvents.key("va_ready_ms", String.valueOf(readyMs));
            SharedPreferences sp = context.getSharedPreferences("vani_timing", Context.MODE_PRIVATE);
            sp.edit().putString("last", "mic " + micMs + " ms, words ready "
                    + readyMs + " ms (" + (warm ? "warm" : "cold") + ")").apply();
        } catch (Throwable ignored) {
        }
    }

    /** The phone's built-in microphone, or null. */
    private static AudioDeviceInfo builtInMic(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            for (AudioDeviceInfo info : am.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                    return info;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static AudioRecord openMic(Context context) {
        return openMic(context, MediaRecorder.AudioSource.VOICE_RECOGNITION,
                BluetoothMic.scoInput(context));
    }

    /**
     * Opens and starts a 16 kHz mono recording from the given source,
     * preferring the given device; null if the recorder cannot be set up.
     */
    @SuppressLint("MissingPermission")
    private static AudioRecord openMic(Context context, int source, AudioDeviceInfo device) {
        int minBuffer = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 12800 bytes, which is 400 ms of 16-bit mono at 16 kHz. An error
        // from getMinBufferSize (a negative value) is covered by the max.
        AudioRecord record = new AudioRecord(source, 16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBuffer, 12800));
        // Setup failure returns null after releasing the recorder. Exceptions from the constructor
        // itself propagate to the caller.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return null;
        }
        if (device != null) {
            boolean preferred = record.setPreferredDevice(device);
            VaLog.d(TAG, "mic -> " + device.getType() + " " + device.getProductName()
                    + " (source " + source + "): " + preferred);
        }
        record.startRecording();
        try {
            AudioDeviceInfo routed = record.getRoutedDevice();
            VaLog.d(TAG, "mic recording from "
                    + (routed == null ? "?" : routed.getType() + " " + routed.getProductName()));
        } catch (Throwable ignored) {
        }
        return record;
    }

    /**
     * The microphone the offline engine listens with. A headset mic that
     * stays silent is swapped for the same mic in voice-call mode, then for
     * the phone's own mic.
     */
    public static final class Mic {
        private final Context context;
        private AudioRecord record;

        /**
         * Stage 0 is the bluetooth mic; stage 1 tries the bluetooth mic in
         * voice-call mode; stage 2 is the phone's own mic. A stage that
         * cannot open falls back to the plain phone mic.
         */
        private int stage;
        private int peak;          // loudest sample in the current window
        private long windowAt;     // when the current window started
        private long stageAt;      // when the current stage started
        private int windows;

        public Mic(Context context) {
            this.context = context;
        }

        public boolean open() {
            AudioDeviceInfo w = BluetoothMic.scoInput(context);
            // Without a bluetooth input the mic starts at stage 2, so no silence swapping ever
            // happens.
            stage = w != null ? 0 : 2;
            record = openMic(context, MediaRecorder.AudioSource.VOICE_RECOGNITION, w);
            if (record == null) {
                record = openMic(context, MediaRecorder.AudioSource.MIC,
                        builtInMic(context));
            }
            reset();
            return record != null;
        }

        private void reset() {
            stageAt = windowAt = SystemClock.uptimeMillis();
            peak = 0;
            windows = 0;
        }

        private void next() {
            close();
            // The stage is advanced before reopening, so reset() and the log refer to the new
            // stage.
            VaEvents.event(++stage == 1
                    ? "Va_bt_mic_silent_try_call_mode"
                    : "Va_bt_mic_silent_phone_mic");
            VaLog.d(TAG, "headset mic silent: "
                    + (stage == 1 ? "trying voice-call mode" : "using the phone's mic"));
            if (stage == 1) {
                record = openMic(context,
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        BluetoothMic.scoInput(context));
            } else {
                record = openMic(context, MediaRecorder.AudioSource.VOICE_RECOGNITION,
                        builtInMic(context));
            }
            // If the preferred source fails, the plain MIC source on the built-in mic is tried. A
            // null result here leaves record null.
            if (record == null) {
                record = openMic(context, MediaRecorder.AudioSource.MIC,
                        builtInMic(context));
            }
            reset();
        }

        /**
         * Reads one chunk and tracks the peak level per second; a stage that
         * stays below the silent peak for two seconds moves on to the next.
         */
        public int read(short[] buf, int off, int len) {
            int n = record.read(buf, off, len);
            if (n <= 0) return n;
            if (off == 0) CallDiag.chunk(buf, n);
            for (int i = 0; i < n; i++) {
                int a = Math.abs(buf[i]);
                if (a > peak) peak = a;
            }
            long now = SystemClock.uptimeMillis();
            // Windows are about one second long, judged at read boundaries. reset() zeroes
            // windows, so the diagnostics below restart for every stage.
            if (now - windowAt >= 1000) {
                // The silencing check runs in the first and third second of each stage.
                if (windows == 0 || windows == 2) {
                    CallDiag.checkSilenced(record);
                }
                if (windows < 6) VaLog.d(TAG,
                        "mic level (stage " + stage + "): peak " + peak);
                windows++;
                windowAt = now;
                long dur = now - stageAt;
                // Only the peak of the last one-second window decides. For example, a stage
                // started at 0 is first judged at about 2000 ms, and moves on if that window
                // peaked below 60.
                if (stage >= 2 || dur < STAGE_MS || peak >= SILENT_PEAK) {
                    peak = 0;
                } else {
                    next();
                }
            }
            return n;
        }

        /** Peak level below which a stage counts as silent. */
        private static final int SILENT_PEAK = 60;
        private static final long STAGE_MS = 2000;

        public void close() {
            if (record == null) return;
            try {
                record.stop();
            } catch (Throwable ignored) {
            }
            record.release();
            record = null;
        }
    }

}
