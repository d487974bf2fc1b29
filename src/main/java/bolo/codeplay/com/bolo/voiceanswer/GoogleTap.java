package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hears Vani's own line through the phone's regular speech recognition.
 * Vani writes its audio into a pipe that the recogniser reads as its audio
 * source, and every word the recogniser produces is passed on to {@link Text}.
 */
final class GoogleTap {

    private static final String KEY_STATE = "google_tap_state";

    private static final String KEY_FAILS = "google_tap_fails";

    /** The language that produced results, keyed by the phone's language tag. */
    private static final String KEY_LANG_PREFIX = "google_tap_lang_";

    private static final String PREFS = "voice_answer_no_dialer";

    private static final String TAG = "VaniVoiceAnswer";

    /** Receives what the recogniser heard. */
    public interface Text {
        void heard(String what);
    }

    private final Context app;

    private final Text out;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Audio waiting to be written into the pipe; bounded, and dropping when full. */
    private final ArrayBlockingQueue<byte[]> queue = new ArrayBlockingQueue<>(50);

    private volatile boolean stopped;

    /** Set when the recogniser refused the audio or the path gave up. */
    private volatile boolean refused;

    /** The language of the recogniser in this call, tried in turn. */
    private String language;

    /** How many times a turn without speech has been restarted. */
    private int restarts;

    /** Whether this call's recogniser has ever produced a word. */
    private boolean gotResult;

    /** How far down the fallback chain this call has come. */
    private int languageTry;

    private SpeechRecognizer recognizer;

    /** The two ends of the pipe; Vani writes, the recogniser reads. */
    private ParcelFileDescriptor read, write;

    private Thread writer;

    private GoogleTap(Context app, Text out) {
        this.app = app.getApplicationContext();
        this.out = out;
    }

    /**
     * Whether this path can be tried at all: Android 13 or later, the path
     * not turned off after earlier refusals, and a recogniser present.
     */
    public static boolean eligible(Context context) {
        // The extras in begin() that give the recogniser an audio source of our own need Android
        // 13.
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }
        if ("no".equals(prefs(context).getString(KEY_STATE, ""))) {
            return false;
        }
        // Any exception from the check counts as not available.
        try {
            return SpeechRecognizer.isOnDeviceRecognitionAvailable(context)
                    || SpeechRecognizer.isRecognitionAvailable(context);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Open the pipe and the recogniser; null when this path is not eligible. */
    public static GoogleTap start(Context context, Text out) {
        if (!eligible(context)) {
            return null;
        }
        GoogleTap tap = new GoogleTap(context, out);
        // The recogniser runs on the main thread; the audio arrives from
        // Vani's thread through the pipe.
        tap.main.post(tap::begin);
        return tap;
    }

    /** Offer one grabbed frame of the caller's audio; never blocks, may drop. */
    public void feed(short[] frame, int count) {
        if (stopped) {
            return;
        }
        // Two little-endian bytes per sample, to match the 16-bit PCM declared to the recogniser;
        // the sample 0x1234 becomes 0x34 then 0x12.
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            bytes[2 * i] = (byte) (frame[i] & 0xff);
            bytes[2 * i + 1] = (byte) ((frame[i] >> 8) & 0xff);
        }
        // offer() returns false instead of blocking once 50 frames are waiting, so a slow
        // recogniser costs dropped audio, never a stalled Vani thread.
        queue.offer(bytes);
    }

    /** True once the recogniser refused the audio or this path gave up. */
    public boolean refused() {
        return refused;
    }

    /** Close the recogniser and the pipe; on the main thread via a post. */
    public void stop() {
        stopped = true;
        // The recogniser was created on the main thread and is only touched there; stopped is set
        // first so feed() and the writer stop at once.
        main.post(() -> {
            try {
                if (recognizer != null) {
                    recognizer.cancel();
                    recognizer.destroy();
                }
            } catch (Throwable ignored) {
            }
            recognizer = null;
            try {
                if (read != null) {
                    read.close();
                }
            } catch (Throwable ignored) {
            }
            // write is closed by the writer thread when it ends.
        });
    }

    void begin() {
        if (stopped) {
            return;
        }
        try {
            ParcelFileDescriptor[] pair = ParcelFileDescriptor.createPipe();
            read = pair[0];
            write = pair[1];
            writer = new Thread(() -> {
                try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(write)) {
                    while (!stopped) {
                        // The half-second timeout lets the loop see stopped even when no audio
                        // comes; the try block then closes the write end.
                        byte[] frame = queue.poll(500, TimeUnit.MILLISECONDS);
                        if (frame != null) {
                            out.write(frame);
                        }
                    }
                } catch (Throwable ignored) {
                    // pipe closed under us; nothing to do
                }
            }, "vani-google-tap");
            writer.start();
            // Prefer the recogniser on the phone; fall back to the default
            // where no on-device one exists.
            boolean local = SpeechRecognizer.isOnDeviceRecognitionAvailable(app);
            recognizer = local
                    ? SpeechRecognizer.createOnDeviceSpeechRecognizer(app)
                    : SpeechRecognizer.createSpeechRecognizer(app);
            recognizer.setRecognitionListener(listener);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // The free-form model hears spoken sentences, not isolated commands.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Left alone on a restart, so a fallback language chosen in onError stays in use for
            // the new turn.
            if (language == null) {
                // A language that worked in an earlier call, else the phone's own tag.
                language = prefs(app).getString(
                        KEY_LANG_PREFIX + Locale.getDefault().toLanguageTag(),
                        Locale.getDefault().toLanguageTag());
            }
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, local);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, app.getPackageName());
            // The recogniser reads this pipe instead of the microphone; the three extras below
            // must describe exactly what feed() writes: mono, 16-bit PCM, 16000 samples a second.
            intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, read);
            intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1);
            intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
            intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 16000);
            // Asks for results in segments, delivered through onSegmentResults.
            intent.putExtra(RecognizerIntent.EXTRA_SEGMENTED_SESSION, RecognizerIntent.EXTRA_AUDIO_SOURCE);
            // The phrases we can act on, to bias uncertain recognition toward them.
            intent.putExtra(RecognizerIntent.EXTRA_BIASING_STRINGS,
                    CommandMatcher.vocabulary().toArray(new String[0]));
            recognizer.startListening(intent);
            VaLog.d(TAG, "hybrid: phone recognizer (" + (local ? "on-device" : "default")
                    + ") gets Vani's audio, " + language);
            VaEvents.event("Va_hybrid_start");
        } catch (Throwable t) {
            fail("start " + t.getClass().getSimpleName());
        }
    }

    private final RecognitionListener listener = new RecognitionListener() {
        @Override
        public void onError(int error) {
            // Errors can still arrive after stop() cancels the recogniser; they must not trigger a
            // restart or a failure count.
            if (stopped) {
                return;
            }
            VaLog.d(TAG, "hybrid: phone recognizer error " + error + (gotResult ? " after results" : ""));
            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                case SpeechRecognizer.ERROR_CLIENT:
                    // Before any result this means the recogniser refused Vani's audio.
                    if (!gotResult) {
                        fail("error " + error);
                        break;
                    }
                    quit("error " + error);
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                case SpeechRecognizer.ERROR_NO_MATCH:
                    // A turn with no speech; start a new one, up to a limit.
                    if (restarts++ < 5) {
                        main.postDelayed(GoogleTap.this::restart, 200);
                    } else {
                        quit("error " + error);
                    }
                    break;
                case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED:
                case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE: {
                    // Each language error moves one step down the chain, so no entry is tried
                    // twice in a call.
                    int i = languageTry++;
                    String next = languageFallback(i);
                    // The fallback chain is only for a call that has not been heard yet.
                    if (gotResult || next == null) {
                        quit("error " + error);
                        break;
                    }
                    VaLog.d(TAG, "hybrid: " + language + " not available, trying " + next);
                    VaEvents.event("Va_hybrid_lang_retry");
                    language = next;
                    main.postDelayed(GoogleTap.this::restart, 50);
                    break;
                }
                default:
                    quit("error " + error);
                    break;
            }
        }

        @Override
        public void onResults(Bundle results) {
            deliver(results);
        }

        @Override
        public void onPartialResults(Bundle partial) {
            // Words from the start of the caller's sentence.
            deliver(partial);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            VaLog.d(TAG, "hybrid: phone recognizer ready with Vani's audio");
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onSegmentResults(Bundle segmentResults) {
            deliver(segmentResults);
        }

        @Override
        public void onEndOfSegmentedSession() {
        }
    };

    private void deliver(Bundle bundle) {
        if (stopped || bundle == null) {
            return;
        }
        ArrayList<String> words = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words == null || words.isEmpty()) {
            return;
        }
        // Runs once per call: the first words record the language under the phone's tag and mark
        // the path "ok", which stops fail() from ever turning it off.
        if (!gotResult) {
            // The first words in this call: the path works on this phone.
            // Remember the language and reset the failure count.
            gotResult = true;
            prefs(app).edit().putString(
                    KEY_LANG_PREFIX + Locale.getDefault().toLanguageTag(), language).apply();
            prefs(app).edit().putString(KEY_STATE, "ok").putInt(KEY_FAILS, 0).apply();
            VaEvents.once("Va_hybrid_works");
        }
        // Partial, segment and final results all pass through here, so out may hear overlapping
        // text for one sentence.
        for (String w : words) {
            if (w != null && !w.trim().isEmpty()) {
                out.heard(w);
            }
        }
    }

    /** Opens the recogniser and the pipe again. */
    void restart() {
        if (stopped) {
            return;
        }
        try {
            // Destroyed before begin() builds a new recogniser and a new pipe; closing the old
            // read end makes the old writer's next write throw, ending that thread.
            if (recognizer != null) {
                recognizer.destroy();
            }
        } catch (Throwable ignored) {
        }
        recognizer = null;
        try {
            if (read != null) {
                read.close();
            }
        } catch (Throwable ignored) {
        }
        begin();
    }

    private void quit(String why) {
        // Unlike fail(), this leaves the stored state and failure count alone.
        refused = true; // "stop feeding this"; same meaning for the caller
        VaEvents.event("Va_hybrid_quit");
        VaEvents.key("hybrid_quit", why);
        stop();
    }

    private void fail(String why) {
        refused = true;
        VaLog.d(TAG, "hybrid: phone recognizer refused Vani's audio (" + why + ")");
        // Only while this path has never worked: two refusals turn it off for good.
        SharedPreferences prefs = prefs(app);
        // Once the path has worked on this phone, refusals are no longer counted.
        if (!"ok".equals(prefs.getString(KEY_STATE, ""))) {
            int fails = prefs.getInt(KEY_FAILS, 0) + 1;
            SharedPreferences.Editor edit = prefs.edit().putInt(KEY_FAILS, fails);
            // The second refusal stores "no", and eligible() then returns false in every later
            // call.
            if (fails >= 2) {
                edit.putString(KEY_STATE, "no");
            }
            edit.apply();
        }
        VaEvents.event("Va_hybrid_refused");
        VaEvents.key("hybrid_refused", why);
        stop();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The i-th language to try when the one asked for is not available: the
     * offline model's tag, the phone's language, then its regional forms,
     * leaving out the phone's own tag, the stored language and duplicates;
     * null past the end.
     */
    private String languageFallback(int i) {
        Locale loc = Locale.getDefault();
        String lang = loc.getLanguage();
        java.util.List<String> tags = new java.util.ArrayList<>();
        String known = OfflineSpeechModel.bestTag();
        if (known != null) {
            tags.add(known);
        }
        tags.add(lang);
        switch (lang) {
            case "ar": tags.add("ar-SA"); tags.add("ar-EG"); break;
            case "de": tags.add("de-DE"); break;
            case "en": tags.add("en-US"); tags.add("en-GB"); tags.add("en-IN"); break;
            case "es": tags.add("es-ES"); tags.add("es-US"); break;
            case "fr": tags.add("fr-FR"); break;
            case "hi": tags.add("hi-IN"); break;
            case "pt": tags.add("pt-BR"); tags.add("pt-PT"); break;
            case "ru": tags.add("ru-RU"); break;
            default: break;
        }
        java.util.List<String> chain = new java.util.ArrayList<>();
        String first = prefs(app).getString(KEY_LANG_PREFIX + loc.toLanguageTag(), loc.toLanguageTag());
        for (String t : tags) {
            // The phone's own tag and any stored language were already tried as the default, so
            // they are skipped, case-insensitively, along with repeats. With phone tag en-GB and
            // no offline tag the chain is en, en-US, en-IN.
            if (!t.equalsIgnoreCase(loc.toLanguageTag()) && !t.equalsIgnoreCase(first)
                    && !chain.contains(t)) {
                chain.add(t);
            }
        }
        // Past the end of the chain null tells onError to quit.
        return i < chain.size() ? chain.get(i) : null;
    }
}
