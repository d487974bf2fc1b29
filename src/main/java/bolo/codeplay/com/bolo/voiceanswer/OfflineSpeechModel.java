package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.ModelDownloadListener;
import android.speech.RecognitionSupport;
import android.speech.RecognitionSupportCallback;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.List;
import java.util.Locale;

/**
 * Whether the fully on-phone speech model is present.
 *
 * Probes with SpeechRecognizer.createOnDeviceSpeechRecognizer +
 * checkRecognitionSupport + getInstalledOnDeviceLanguages, and — when not
 * installed — attempts triggerModelDownload. Checking the real
 * installed-language list is the truth.
 */
public final class OfflineSpeechModel {

    private OfflineSpeechModel() {
    }

    /**
     * Swallows anything destroy() throws, so a teardown posted to the main handler cannot crash
     * the main thread.
     */
    static void destroyQuietly(SpeechRecognizer r) {
        try {
            r.destroy();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only INSTALLED and NOT_SUPPORTED are written to preferences. UNKNOWN and DOWNLOADING live
     * only in memory.
     */
    public enum State {
        UNKNOWN,   // not checked yet this session
        INSTALLED, // on-device model present -> phone-only mode can work
        DOWNLOADING,
        NOT_SUPPORTED     // OEM gives us no offline recognizer path
    }

    // Checks run a real probe (SpeechRecognizer.checkRecognitionSupport), so we
    // (1) persist the outcome across restarts and (2) only re-probe when it's
    // actually due, never on a timer while the app is idle.
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY_STATE = "phone_offline_state";
    /**
     * Polling stops five minutes after the download request. At POLL_MS of three seconds, that is
     * about a hundred support checks.
     */
    private static final long DOWNLOAD_TIMEOUT_MS = 300_000L;
    private static final long POLL_MS = 3000L;

    private static volatile State state = State.UNKNOWN;
    private static volatile String bestTag;
    private static volatile boolean checking;
    private static Context appCtx;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static PrepareListener prepareListener;
    private static SpeechRecognizer prepareRecognizer;
    private static boolean allowDownload = true;
    private static long downloadStartedAt;
    private static Context pollContext;
    /**
     * This counter is shared by check(), prepare() and the check timeout, and is kept only in
     * memory. The first failure in a process only reports; the second persists NOT_SUPPORTED.
     */
    private static int failures;
    /**
     * Gives checkRecognitionSupport eight seconds to answer during prepare(). check() sets no such
     * limit.
     */
    private static final long CHECK_TIMEOUT_MS = 8000L;
    private static final Runnable timeout = OfflineSpeechModel::onCheckTimeout;

    private static final Runnable poll = OfflineSpeechModel::pollDownload;
    public enum Step {
        CHECKING,           // probing the speech service (one try)
        DOWNLOADING,        // pack download in progress, p = 0..100
        SCHEDULED,          // system queued the download but it hasn't reported progress yet
        INSTALLED,          // model ready for this language, offline
        NOT_AVAILABLE,       // no offline speech on this device
        NEEDS_DOWNLOAD      // device supports download-on-demand, but not allowed right now
    }

    /** Progress callback for prepare(). p is an integer percent, or -1 when indeterminate. */
    public interface PrepareListener {
        void onStep(Step s, int p, String lang);
    }

    /** Current state. If UNKNOWN, prefers a previously persisted outcome (true or false),
     *  since that survives process death and needs no probe. Idempotent, cheap. */
    public static State state(Context ctx) {
        if (appCtx == null) appCtx = ctx.getApplicationContext();
        if (state == State.UNKNOWN) {
            // A persisted answer (true OR false) survives process death and needs
            // no probe — adopt it, so we never re-check an already-settled device.
            try {
                // An unrecognised stored name makes valueOf throw. That is swallowed and the state
                // stays UNKNOWN, which is also the default on first run.
                state = State.valueOf(appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .getString(KEY_STATE, State.UNKNOWN.name()));
            } catch (Throwable ignored) {
            }
        }
        return state;
    }

    /**
     * Reads the in-memory value only, without preferences, so it can be UNKNOWN where state(ctx)
     * would not be.
     */
    public static State state() {
        return state;
    }

    /** The language tag the model actually supports (e.g. "en-US"), valid once INSTALLED. */
    public static String bestTag() {
        return bestTag;
    }

    private static void setState(State s) {
        state = s;
        // Persist only DEFINITIVE answers (installed / not). A transient DOWNLOADING
        // is never persisted, so it gets re-checked later.
        if (appCtx != null && (s == State.INSTALLED || s == State.NOT_SUPPORTED)) {
            appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit().putString(KEY_STATE, s.name()).apply();
        }
    }

    /** True if this device COULD end up with an offline model — API 33+, the OEM
     *  exposes an on-device recognizer, and the model hasn't been found unsupported.
     *  (Use state(ctx) for whether the model is actually installed right now.) */
    public static boolean canHaveOfflinePack(Context ctx) {
        state(ctx); // warm the persisted state
        // The SDK check comes first, so the on-device availability query is never made below API
        // 33.
        return Build.VERSION.SDK_INT >= 33
                && SpeechRecognizer.isOnDeviceRecognitionAvailable(ctx.getApplicationContext())
                && state != State.NOT_SUPPORTED;
    }

    /** Drive the model toward INSTALLED. When [download] is false, a missing model
     *  becomes NEEDS_DOWNLOAD instead of starting a download — so the caller
     *  decides whether we may pull the pack. */
    public static void prepare(Context ctx, PrepareListener listener, boolean download) {
        allowDownload = download;
        appCtx = ctx.getApplicationContext();
        // cancelPrepare() clears the listener, so the new one must be stored after this call,
        // never before.
        cancelPrepare();
        prepareListener = listener;
        // While VoiceCommandListener.active is set, prepare reports NOT_AVAILABLE without probing
        // or changing the state.
        if (!canHaveOfflinePack(ctx) || VoiceCommandListener.active) {
            report(Step.NOT_AVAILABLE, 0);
            return;
        }
        report(Step.CHECKING, -1);
        Context app = ctx.getApplicationContext();
        try {
            prepareRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(app);
        } catch (Throwable t) {
            setState(State.NOT_SUPPORTED);
            report(Step.NOT_AVAILABLE, 0);
            return;
        }
        // Whichever support callback arrives removes this. If none arrives, onCheckTimeout reports
        // NOT_AVAILABLE.
        main.postDelayed(timeout, CHECK_TIMEOUT_MS);
        checkForPrepare(app, false);
    }

    /** Cancel an in-progress prepare/download (the UI closed). Destroys the recognizer
     *  a little later. */
    public static void cancelPrepare() {
        main.removeCallbacks(timeout);
        main.removeCallbacks(poll);
        prepareListener = null;
        SpeechRecognizer r = prepareRecognizer;
        // Clearing the field first makes late callbacks from this recognizer fail their identity
        // check and return. The destroy itself waits ten seconds.
        prepareRecognizer = null;
        if (r != null) main.postDelayed(() -> destroyQuietly(r), 10_000L);
    }

    /** Mark the model as known-missing without re-probing. */
    public static void markMissing() {
        if (appCtx != null) state(appCtx); // adopt any persisted answer first
        // Only moves from INSTALLED or UNKNOWN, so a NOT_SUPPORTED answer is kept. DOWNLOADING is
        // not persisted, so the stored answer is cleared instead.
        if (state == State.INSTALLED || state == State.UNKNOWN) {
            setState(State.DOWNLOADING);
            if (appCtx != null) appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit().remove(KEY_STATE).apply();
        }
    }

    /** Re-check the model state if we haven't determined it yet. Idempotent and cheap. */
    public static void ensure(Context ctx) {
        appCtx = ctx.getApplicationContext();
        state(ctx); // adopt any persisted definitive answer first

        // A definitive answer (installed / not supported) needs no probe.
        if (Build.VERSION.SDK_INT < 33 || checking || VoiceCommandListener.active
                || prepareRecognizer != null || state == State.INSTALLED
                || state == State.NOT_SUPPORTED) return;

        // Throttle re-checks to at most one per hour.
        SharedPreferences prefs = ctx.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Allows one probe per hour (3_600_000 ms). The stored time defaults to 0, so the first
        // call always passes.
        if (System.currentTimeMillis()
                - prefs.getLong("phone_model_check_at", 0L) < 3_600_000L) {
            return;
        }
        // The stamp is written before probing, so a probe that fails still uses up the hour.
        prefs.edit().putLong("phone_model_check_at", System.currentTimeMillis()).apply();

        Context app = ctx.getApplicationContext();
        if (!SpeechRecognizer.isOnDeviceRecognitionAvailable(app)) {
            setState(State.NOT_SUPPORTED);
            return;
        }
        // Set before posting, so a second ensure() in the meantime returns early instead of
        // queuing another check.
        checking = true;
        main.post(() -> check(app));
    }

    private static Intent recognizeIntent(String tag) {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, tag);
    }

    // ---- prepare (guided model flow) ----

    /** Default [download]=true: pull the pack on whatever network. */
    public static void prepare(Context ctx, PrepareListener listener) {
        prepare(ctx, listener, true);
    }

    private static void report(Step s, int p) {
        PrepareListener l = prepareListener;
        // Before a tag has been picked, the listener gets the default locale tag.
        if (l != null) l.onStep(s, p, bestTag != null ? bestTag : Locale.getDefault().toLanguageTag());
    }

    private static void checkForPrepare(Context app, boolean afterDownload) {
        SpeechRecognizer r = prepareRecognizer;
        if (r == null) return;
        // Default locale tag, e.g. "en-US". pick() may settle for another region of the same
        // language.
        final String wanted = Locale.getDefault().toLanguageTag();
        Intent intent = recognizeIntent(wanted);
        try {
            r.checkRecognitionSupport(intent, app.getMainExecutor(), new RecognitionSupportCallback() {
                @Override
                public void onSupportResult(RecognitionSupport result) {
                    // Drops results for a recognizer that cancelPrepare() or a newer prepare() has
                    // replaced.
                    if (r != prepareRecognizer) return;
                    main.removeCallbacks(timeout);
                    String installed = pick(wanted, result.getInstalledOnDeviceLanguages());
                    if (installed != null) {
                        // VoiceSetup.reset runs only on the transition into INSTALLED, not when
                        // the model was already installed.
                        boolean changed = state != State.INSTALLED;
                        bestTag = installed;
                        setState(State.INSTALLED);
                        if (changed) VoiceSetup.reset(app);
                        report(Step.INSTALLED, 100);
                        cancelPrepare();
                        return;
                    }
                    // While polling after a download start, only an installed match ends the wait.
                    // Pending or supported lists never trigger a second download.
                    if (afterDownload) {
                        // poll again shortly after a download start
                        report(Step.DOWNLOADING, -1);
                        main.postDelayed(poll, POLL_MS);
                        return;
                    }
                    // same fallback ladder as ensure(): already downloading > supported > not at all
                    String pending = pick(wanted, result.getPendingOnDeviceLanguages());
                    // Preference order is installed, then pending, then supported languages.
                    String best = pending != null ? pending : pick(wanted, result.getSupportedOnDeviceLanguages());
                    if (best != null) {
                        // Stored even on the NEEDS_DOWNLOAD path, so the report carries the tag
                        // that would be downloaded.
                        bestTag = best;
                        if (!allowDownload) {
                            // Device would download on demand, but this caller
                            // doesn't allow pulling it now: report NEEDS_DOWNLOAD.
                            report(Step.NEEDS_DOWNLOAD, 0);
                            cancelPrepare();
                            return;
                        }
                        setState(State.DOWNLOADING);
                        Intent ri = recognizeIntent(best);
                        startDownload(app, r, ri);
                        return;
                    }
                    setState(State.NOT_SUPPORTED);
                    report(Step.NOT_AVAILABLE, 0);
                    cancelPrepare();
                }

                @Override
                public void onError(int error) {
                    if (r != prepareRecognizer) return;
                    main.removeCallbacks(timeout);
                    failures++;
                    // The first error only reports NOT_AVAILABLE. The second, counted together
                    // with check() errors and timeouts, persists NOT_SUPPORTED.
                    if (failures >= 2) setState(State.NOT_SUPPORTED);
                    report(Step.NOT_AVAILABLE, 0);
                    cancelPrepare();
                }
            });
        } catch (Throwable t) {
            main.removeCallbacks(timeout);
            report(Step.NOT_AVAILABLE, 0);
            cancelPrepare();
        }
    }

    private static void startDownload(Context app, SpeechRecognizer r, Intent ri) {
        downloadStartedAt = System.currentTimeMillis();
        pollContext = app;
        // API 34+ reports real progress through the listener, so it starts at 0. Older versions
        // get -1 (indeterminate).
        report(Step.DOWNLOADING, Build.VERSION.SDK_INT >= 34 ? 0 : -1);
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                r.triggerModelDownload(ri, app.getMainExecutor(), new ModelDownloadListener() {
                    @Override
                    public void onProgress(int p) {
                        report(Step.DOWNLOADING, p);
                    }

                    @Override
                    public void onSuccess() {
                        setState(State.INSTALLED);
                        VoiceSetup.reset(app);
                        report(Step.INSTALLED, 100);
                        cancelPrepare();
                    }

                    @Override
                    public void onError(int e) {
                        report(Step.NOT_AVAILABLE, 0);
                        cancelPrepare();
                    }

                    @Override
                    public void onScheduled() {
                        report(Step.SCHEDULED, 0);
                        // A scheduled download reports no progress, so completion is detected by
                        // polling instead.
                        main.postDelayed(poll, POLL_MS);
                    }
                });
                // The listener path is registered. If registering threw, execution falls through
                // to the plain trigger below, which detects completion by polling.
                return;
            } catch (Throwable ignored) {
            }
        }
        try {
            r.triggerModelDownload(ri);
        } catch (Throwable t) {
            report(Step.NOT_AVAILABLE, 0);
            cancelPrepare();
            return;
        }
        main.postDelayed(poll, POLL_MS);
    }

    /** The support check didn't answer in time: count it as a failure and give up. */
    static void onCheckTimeout() {
        if (++failures >= 2) setState(State.NOT_SUPPORTED);
        report(Step.NOT_AVAILABLE, 0);
        cancelPrepare();
    }

    static void pollDownload() {
        Context app = pollContext;
        SpeechRecognizer r = prepareRecognizer;
        // After cancelPrepare() the recognizer is gone, so a poll that was already due does
        // nothing.
        if (r == null || app == null) return;
        if (System.currentTimeMillis() - downloadStartedAt > DOWNLOAD_TIMEOUT_MS) {
            // Ends as SCHEDULED, not NOT_AVAILABLE, and the state stays DOWNLOADING for a later
            // check.
            report(Step.SCHEDULED, 0); // still not installed after the timeout — stop polling
            cancelPrepare();
            return;
        }
        // Each round re-posts itself through checkForPrepare until INSTALLED or the timeout.
        checkForPrepare(app, true);
    }

    /**
     * Background probe for ensure(). It creates its own recognizer, independent of
     * prepareRecognizer, and clears checking when finished.
     */
    static void check(Context ctx) {
        SpeechRecognizer r;
        try {
            r = SpeechRecognizer.createOnDeviceSpeechRecognizer(ctx);
        } catch (Throwable t) {
            // Clears the flag so a later ensure() can try again once the hourly throttle allows.
            checking = false;
            return;
        }
        final String wanted = Locale.getDefault().toLanguageTag();
        Intent i = recognizeIntent(wanted);
        try {
            r.checkRecognitionSupport(i, ctx.getMainExecutor(), new RecognitionSupportCallback() {
                @Override
                public void onSupportResult(RecognitionSupport result) {
                    boolean destroyLater = false;
                    try {
                        String installed = pick(wanted, result.getInstalledOnDeviceLanguages());
                        if (installed != null) {
                            bestTag = installed;
                            setState(State.INSTALLED);
                        } else {
                            String pending = pick(wanted, result.getPendingOnDeviceLanguages());
                            String supported = pick(wanted, result.getSupportedOnDeviceLanguages());
                            String best = pending != null ? pending : supported;
                            if (best != null) {
                                bestTag = best;
                                // The pack is on-disk but not yet usable offline —
                                // call it DOWNLOADING so the UI moves to its
                                // wait-it-out state instead of offering an action.
                                setState(State.DOWNLOADING);
                                // Pack not here yet: ask the system to pull it so
                                // phone-only becomes available without a settings tap.
                                r.triggerModelDownload(recognizeIntent(best));
                                // The destroy waits ten seconds after the download request, while
                                // checking is cleared immediately. If triggerModelDownload throws,
                                // destroyLater stays false and the recognizer is destroyed at
                                // once.
                                destroyLater = true;
                            } else {
                                setState(State.NOT_SUPPORTED);
                            }
                        }
                    } catch (Throwable ignored) {
                    } finally {
                        if (destroyLater) {
                            checking = false;
                            main.postDelayed(() -> done(r), 10_000L);
                        } else {
                            done(r);
                        }
                    }
                }

                @Override
                public void onError(int error) {
                    failures++;
                    if (failures >= 2) setState(State.NOT_SUPPORTED);
                    done(r);
                }
            });
        } catch (Throwable t) {
            done(r);
        }
    }

    /**
     * Returns the first case-insensitive exact match, else the first entry with the same language.
     * For example, wanted "en-GB" in ["fr-FR", "en-US"] gives "en-US". A null or empty list gives
     * null.
     */
    private static String pick(String wanted, List<String> langs) {
        if (langs == null || langs.isEmpty()) return null;
        for (String l : langs) if (l.equalsIgnoreCase(wanted)) return l;
        String base = Locale.forLanguageTag(wanted).getLanguage();
        for (String l : langs) {
            if (Locale.forLanguageTag(l).getLanguage().equalsIgnoreCase(base)) return l;
        }
        return null;
    }

    private static void done(SpeechRecognizer r) {
        checking = false;
        try {
            r.destroy();
        } catch (Throwable ignored) {
        }
    }

}
