package bolo.codeplay.com.bolo.voiceanswer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Continuous hands-free listening for call control.
 *
 * <p>Uses Android's on-device speech recognizer when it is available and its model
 * is usable. When the on-device recognizer cannot serve the language it falls back
 * to the normal Google/online recognizer. Either way the recognizer is restarted
 * between utterances for a continuous "say it anytime" experience.
 *
 * <p><b>Vosk engine.</b> When that engine is chosen and {@link VoskModels#isInstalled}
 * the listener uses the offline Vosk recognizer ({@link VoskEngine}) instead, and
 * falls back to the speech recognizer if Vosk fails.
 */
public final class VoiceCommandListener {

  public interface Callback {
    void onCommand(CommandMatcher.Command command, String utterance);
    void onListening(boolean active);

    /** What the engine heard this turn, BEFORE matching - live screen feedback. */
    default void onHeard(String utterance) {}

    /** One-line diagnostic for the screen (engine, language, errors). */
    default void onDebug(String description) {}

    /** The mic could not be opened at all (no recognizer / no permission). */
    void onUnavailable();
  }

  /** Process-wide guard: true while ANY listener holds the microphone. */
  static volatile boolean active;

  private static final long SESSION_MS = 45000; // segmented session length
  private static final long RESTART_DELAY_MS = 50;

  private static final String TAG = "VaniVoiceAnswer";

  private final Context context;
  private final Callback callback;
  private final AudioDucker ducker;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final boolean legacy;

  private SpeechRecognizer recognizer;
  private VoskEngine vosk;
  private boolean running;
  private boolean useOnDevice;
  private boolean useSegmented;
  /**
   * 0 = device locale, 1 = any system language, 2 = let Google choose the
   * active/default language (no languages extra), 3 = explicit en-US.
   */
  private int langStep;
  private ComponentName forcedService;
  private boolean triedGoogle;
  private boolean delivered;
  private int connectionErrors;
  private int quickEnds;
  private long sessionStartedAt;
  private int segments;
  private int starts;
  private int legacyNetworkErrors;
  private boolean legacyOffline;
  private boolean silenced;
  private String lastError = "-";
  private VoiceEngines.Engine engine;
  private BluetoothMic bluetooth;
  /** Engine reported to CallDiag for the current ring. */
  private String engineLogged;

  private final RecognitionListener listener = new RecognitionListener() {
    @Override public void onReadyForSpeech(Bundle params) {
      connectionErrors = 0; // the mic opened, so the connection works
      if (ducker != null) { CallDiag.listening(); CallDiag.ready(); }
      callback.onListening(true);
    }
    @Override public void onBeginningOfSpeech() {
      if (ducker != null) CallDiag.speechBegin();
    }
    @Override public void onRmsChanged(float rmsdB) {
      if (ducker != null) CallDiag.rms(rmsdB);
    }
    @Override public void onBufferReceived(byte[] buffer) {}
    @Override public void onEndOfSpeech() {}

    @Override public void onSegmentResults(Bundle results) {
      segments++;
      connectionErrors = 0;
      debug();
      if (check(results)) return;
    }

    @Override public void onEndOfSegmentedSession() {
      // When a segmented session ends without a command, a new one is started on the same
      // recognizer.
      if (!delivered) restartSoon(false); // a fresh session resumes listening
    }

    @Override public void onResults(Bundle results) {
      if (check(results)) return;
      // Reaching final results with zero segments means segmented mode never produced output.
      if (useSegmented && segments == 0) {
        // "Segmented" ended without ever producing a segment - it is not actually
        // working, so ignore it from now on.
        useSegmented = false;
        lastError = "segmented ignored";
        if (useOnDevice) VoiceEngines.markPhoneOfflineFailed(context);
      }
      restartSoon(false);
    }

    @Override public void onPartialResults(Bundle results) {
      if (check(results)) return;
    }

    @Override public void onEvent(int eventType, Bundle params) {}

    @Override public void onError(int error) {
      if (!running) return; // onError can arrive after stop() - never restart then
      lastError = String.valueOf(error);
      if (ducker != null) CallDiag.error(String.valueOf(error));

      if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
        stop();
        callback.onUnavailable();
        return;
      }

      if (legacy) {
        // Old API: no language fallbacks. Just keep retrying, alternating
        // online/offline in case one route is blocked.
        if (error == SpeechRecognizer.ERROR_NETWORK
            || error == SpeechRecognizer.ERROR_SERVER
            || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT) {
          // Every second network-type error flips between online and offline, e.g. errors 1 and 2
          // switch to offline, and errors 3 and 4 switch back.
          if (++legacyNetworkErrors >= 2) {
            legacyOffline = !legacyOffline;
            legacyNetworkErrors = 0;
          }
        }
        debug();
        restartSoon(true);
        return;
      }

      // Language errors only exist from Android 12 (S). On older versions they never count as a
      // language problem and fall through to the generic handling below.
      boolean languageProblem = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
          && (error == SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE
          || error == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED);

      if (useOnDevice && languageProblem) {
        // On-device can't serve the language: fall back to online recognition.
        VoiceEngines.markPhoneOfflineFailed(context);
        useOnDevice = false;
        OfflineSpeechModel.markMissing();
        langStep = 1; // start with the device language for online
        restartSoon(true);
        return;
      }

      if (!useOnDevice && languageProblem) {
        // Online and still rejected: step the language down until one is accepted -
        // step 2 sends no languages extra at all (backend default).
        langStep++;
        // Worked example of the online language ladder: 1 -> 2 (no language extra) -> 3 (en-US) ->
        // 4. At 4 the forced Google service is tried once, restarting at step 1. After that,
        // overflow drops back to 2, so the ladder keeps cycling 2 -> 3 -> 2.
        if (langStep > 3) {
          // Out of language steps: try Google's own recognizer once, if present.
          ComponentName fork = triedGoogle ? null : findGoogleRecognizer();
          triedGoogle = true;
          if (fork != null) {
            forcedService = fork;
            langStep = 1;
            lastError = error + " -> google";
          } else {
            langStep = 2;
          }
        }
        debug();
        restartSoon(true);
        return;
      }

      // A segmented session that ends right after start without a single segment,
      // twice in a row: drop to plain rounds.
      if (useSegmented
          && segments == 0
          && System.currentTimeMillis() - sessionStartedAt < 3000
          && ++quickEnds >= 2) {
        useSegmented = false;
        if (useOnDevice) VoiceEngines.markPhoneOfflineFailed(context);
        restartSoon(true);
        return;
      }

      // After a couple of busy/client/disconnect errors from the on-device
      // recognizer, fall back to the online recognizer.
      boolean connectionBroken = error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY
          || error == SpeechRecognizer.ERROR_CLIENT
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          && error == SpeechRecognizer.ERROR_SERVER_DISCONNECTED);
      // Thanks to short-circuiting, the counter only advances for on-device connection errors. It
      // is reset to 0 whenever the mic opens or a segment arrives, so two such errors must come
      // without any success in between.
      if (connectionBroken && useOnDevice && ++connectionErrors >= 2) {
        useOnDevice = false;
        lastError = error + " -> online";
      }

      debug();
      // Connection-type errors get a freshly created recognizer. Other errors reuse the current
      // one after the short delay.
      restartSoon(connectionBroken);
    }
  };

  public VoiceCommandListener(Context context, Callback callback) {
    this(context, callback, false);
  }

  /** {@code noDucker} creates the listener without an {@link AudioDucker}. */
  public VoiceCommandListener(Context context, Callback callback, boolean noDucker) {
    this.legacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    this.context = context.getApplicationContext();
    this.callback = callback;
    this.ducker = noDucker ? null : new AudioDucker(this.context);
    boolean offline = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        && SpeechRecognizer.isOnDeviceRecognitionAvailable(this.context);
    if (offline && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      OfflineSpeechModel.State mdl = OfflineSpeechModel.state(this.context);
      // UNKNOWN is tolerated: if the model turns out to be unusable, the language
      // error fallback switches to online.
      offline = mdl == OfflineSpeechModel.State.INSTALLED
          || mdl == OfflineSpeechModel.State.UNKNOWN;
    }
    this.useOnDevice = offline;
    this.useSegmented = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    // Once setup has proven what works on this phone, start there.
    VoiceSetup.Config saved = VoiceSetup.load(this.context);
    if (saved != null) {
      // A saved on-device choice only applies if this device can currently do on-device
      // recognition.
      this.useOnDevice = saved.onDevice && offline;
      this.langStep = saved.langStep;
      this.useSegmented = saved.segmented && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
      // triedGoogle is set even if no Google service is found, so the language fallback will not
      // search again.
      if (saved.google) {
        this.forcedService = findGoogleRecognizer();
        this.triedGoogle = true;
      }
    }

    if (legacy) {
      // Nothing advanced in the old API: no offline mode, no segmented sessions,
      // and no alternate recognizer.
      this.useOnDevice = false;
      this.useSegmented = false;
      this.forcedService = null;
    }

    CustomWords.load(this.context);

    this.engine = VoiceEngines.choose(this.context);
    // The chosen engine overrides both the saved configuration and the legacy reset above.
    if (this.engine == VoiceEngines.Engine.ONLINE) this.useOnDevice = false;
    if (this.engine == VoiceEngines.Engine.PHONE_OFFLINE) this.useOnDevice = offline;
    this.bluetooth = new BluetoothMic(this.context);
  }

  /** Adds English as an additional/detectable language when the primary one is not English. */
  private static void alsoEnglish(Intent intent, String primary) {
    // Null or English primaries get no extras. Example: "hi-IN" adds en-US and en-IN as additional
    // languages. On Android 14+ it also allows detection and switching between [hi-IN, en-US].
    if (primary == null || primary.toLowerCase(Locale.ROOT).startsWith("en")) return;
    try {
      intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES",
          new String[]{"en-US", "en-IN"});
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ArrayList<String> all = new ArrayList<>();
        all.add(primary);
        all.add("en-US");
        intent.putExtra(RecognizerIntent.EXTRA_ENABLE_LANGUAGE_DETECTION, true);
        intent.putStringArrayListExtra(
            RecognizerIntent.EXTRA_LANGUAGE_DETECTION_ALLOWED_LANGUAGES, all);
        intent.putExtra(RecognizerIntent.EXTRA_ENABLE_LANGUAGE_SWITCH, "quick_response");
        intent.putStringArrayListExtra(
            RecognizerIntent.EXTRA_LANGUAGE_SWITCH_ALLOWED_LANGUAGES, all);
      }
    } catch (Throwable ignored) {
    }
  }

  /** Fetches the offline speech model in the background. */
  private void ensureOfflineModel() {
    OfflineSpeechModel.ensure(context);
  }

  /** Start listening. No-op if already running. */
  public void start() {
    if (running) return;
    // With on-device recognition the listener may start even when the general recognition check
    // says unavailable.
    if (!SpeechRecognizer.isRecognitionAvailable(context) && !useOnDevice) {
      callback.onUnavailable();
      return;
    }
    running = true;
    active = true;
    delivered = false;
    if (ducker != null) ducker.duck();
    // When a Bluetooth mic is being brought up, the engine starts from the link callback instead.
    // startEngine rechecks running because stop() may have happened while waiting.
    if (bluetooth.start(context)) {
      // Start the engine once the Bluetooth mic link is up.
      bluetooth.waitForLink(context, handler, this::startEngine);
      return;
    }
    startEngine();
  }

  private void startEngine() {
    if (!running) return;
    if (engine == VoiceEngines.Engine.VANI_OFFLINE && VoskModels.isInstalled(context)) {
      startVosk();
    } else {
      createRecognizer();
      listen();
    }
  }

  private void startVosk() {
    VaEvents.event("Va_engine_vani_voice");
    if (ducker != null) CallDiag.engine("vani_voice",
        bluetooth != null && bluetooth.isActive());
    VaEvents.key("va_engine", "vani_voice");
    vosk = new VoskEngine();
    starts++;
    callback.onListening(true);
    debug();
    vosk.start(context, CommandMatcher.vocabulary(), new VoskEngine.Listener() {
      @Override public void onPartial(String utterance) {
        // Partials after a delivered command or after stop() are dropped.
        if (running && !delivered) {
          callback.onHeard(utterance);
          handleText(utterance);
        }
      }

      @Override public void onFailed(String reason) {
        lastError = "offline engine: " + reason;
        if (ducker != null) CallDiag.error("vosk:" + reason);
        VaEvents.nonFatal("vani_voice_failed", reason);
        if (vosk != null) vosk.stop();
        vosk = null;
        debug();
        // A broken model is not fatal: fall back to the speech recognizer.
        if (running) { createRecognizer(); listen(); }
      }
    });
  }

  /** Stop and release the microphone. Safe to call multiple times. */
  public void stop() {
    boolean wasActive = running;
    running = false;
    // Drops pending restarts so nothing re-opens the mic after stop(); retryRestart also checks
    // running.
    handler.removeCallbacksAndMessages(null);
    // Only recorded if an engine session actually started.
    if (wasActive && starts > 0) VoiceEngines.markUsed(context, engineDescription());
    if (vosk != null) { vosk.stop(); vosk = null; }
    if (bluetooth != null) bluetooth.stop();
    destroyRecognizer();
    if (ducker != null) ducker.restore();
    callback.onListening(false);
    active = false;

    // The offline model is not installed yet: fetch it shortly after the session ends.
    if (wasActive && OfflineSpeechModel.state() != OfflineSpeechModel.State.INSTALLED) {
      // A separate Handler is used, so a later stop() clearing the main handler does not cancel
      // this fetch.
      new Handler(Looper.getMainLooper()).postDelayed(this::ensureOfflineModel, 1500);
    }
  }

  /**
   * Marks the ring as silenced and releases it through the ducker. Returns the
   * ducker's result, or -1 when there is no ducker.
   */
  public int releaseRingForSilence() {
    silenced = true;
    return ducker != null ? ducker.releaseRing() : -1;
  }

  private void createRecognizer() {
    // Only one recognizer exists at a time; the old one is released first.
    destroyRecognizer();
    try {
      if (useOnDevice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
      } else if (forcedService != null) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context, forcedService);
      } else {
        // Default route: the system's configured recognition service.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
      }
      recognizer.setRecognitionListener(listener);
    } catch (Throwable t) {
      recognizer = null;
    }
  }

  private void destroyRecognizer() {
    if (recognizer == null) return;
    try {
      // The listener is detached before destroy so late callbacks from the old recognizer do not
      // reach this listener.
      recognizer.setRecognitionListener(null);
      recognizer.destroy();
    } catch (Throwable ignored) {
    }
    recognizer = null;
  }

  /** The recognition language for the current mode and {@link #langStep}, or null for none. */
  private String languageTag() {
    // On-device mode ignores langStep, using the offline model's best tag or the device locale.
    if (useOnDevice && OfflineSpeechModel.bestTag() != null) {
      return OfflineSpeechModel.bestTag();
    }
    if (useOnDevice) return Locale.getDefault().toLanguageTag();
    switch (langStep) {
      case 0:
      case 1: return Locale.getDefault().toLanguageTag();
      case 2: return null; // no languages extra: let Google use its default
      default: return "en-US";
    }
  }

  private Intent recognizeIntent() {
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    if (legacy) {
      // Old API: only the basic extras, with the device locale.
      String lang = "en".equals(Locale.getDefault().getLanguage())
          ? "en-US" : Locale.getDefault().toLanguageTag();
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
          RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra("android.speech.extra.DICTATION_MODE", true);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lang);
      intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
      intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
      intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
      intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, legacyOffline);
      alsoEnglish(intent, lang);
      return intent;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.putExtra(RecognizerIntent.EXTRA_BIASING_STRINGS,
          CommandMatcher.vocabulary().toArray(new String[0]));
    }
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

    String lang = languageTag();
    if (lang != null) intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
    alsoEnglish(intent, lang != null
        ? lang : Locale.getDefault().toLanguageTag());

    intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

    // Step 0 (device locale, online) still asks for offline recognition when it can be had.
    if (useOnDevice || langStep == 0) {
      intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
    }

    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());

    if (useSegmented && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // For a segmented session, the value names which extra bounds the session length. Here that
      // is the minimum-length extra set next, SESSION_MS (45 s).
      intent.putExtra(RecognizerIntent.EXTRA_SEGMENTED_SESSION,
          RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS);
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, SESSION_MS);
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 600L);
    } else {
      // Plain rounds: each round lasts at least 15 s and ends after 2 s of silence. The recognizer
      // is then restarted.
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 15000L);
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 2000L);
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 2000L);
    }
    return intent;
  }

  private void listen() {
    if (!running) return;
    // This path clears running and restores audio directly, without going through stop().
    if (recognizer == null) {
      // No recognizer could be created (missing service/model). Tell the UI
      // instead of freezing on "listening" with a silent, dead microphone.
      callback.onUnavailable();
      running = false;
      if (bluetooth != null) bluetooth.stop();
      if (ducker != null) ducker.restore();
      callback.onListening(false);
      active = false;
      return;
    }
    sessionStartedAt = System.currentTimeMillis();
    // starts counts every session, so only the first reports the engine event. engineLogged limits
    // the diagnostic to once per listener.
    if (starts == 0) {
      // Report the engine of the first session only.
      String engName = legacy ? "legacy" : useOnDevice ? "phone_voice" : "google_online";
      VaEvents.event("Va_engine_" + engName);
      VaEvents.key("va_engine", engName);
    }
    if (ducker != null && engineLogged == null) {
      engineLogged = legacy ? "legacy" : useOnDevice ? "phone_voice" : "google_online";
      CallDiag.engine(engineLogged, bluetooth != null && bluetooth.isActive());
    }
    starts++;
    debug();
    try {
      recognizer.startListening(recognizeIntent());
    } catch (Throwable t) {
      // A failed start is retried with a new recognizer.
      restartSoon(true);
    }
  }

  void restartSoon(boolean recreate) {
    if (!running) return;
    // The old API always gets a fresh recognizer and a longer pause.
    final boolean recreateFinal = recreate || legacy;
    // Delays: legacy 300 ms, recreate 250 ms, otherwise 50 ms.
    long delay = legacy ? 300
        : recreate ? 250 : RESTART_DELAY_MS;
    handler.postDelayed(() -> retryRestart(recreateFinal), delay);
  }

  void retryRestart(boolean recreate) {
    if (!running) return;
    // A null recognizer gets another creation attempt even on a plain restart.
    if (recreate || recognizer == null) createRecognizer();
    listen();
  }

  /** Reports the current engine, mode, language and last error as one line. */
  private void debug() {
    if (vosk != null) {
      callback.onDebug("offline engine \u00b7 one session \u00b7 starts " + starts
          + " \u00b7 err " + lastError);
      return;
    }
    if (legacy) {
      callback.onDebug("legacy rounds \u00b7 " + (legacyOffline ? "offline" : "online")
          + " \u00b7 starts " + starts + " \u00b7 err " + lastError);
    } else {
      callback.onDebug((useSegmented ? "continuous" : "rounds") + " \u00b7 "
          + (useOnDevice ? "offline" : "online")
          + " \u00b7 model " + OfflineSpeechModel.state()
          + " \u00b7 lang " + languageTag() + "/" + langStep
          + (forcedService != null ? " \u00b7 google" : "")
          + " \u00b7 starts " + starts + " \u00b7 segments " + segments
          + " \u00b7 err " + lastError);
    }
  }

  private boolean check(Bundle results) {
    // Null results return the delivered flag, which is false unless a command was already handed
    // over. Once delivered, every later result reports true and nothing is matched again.
    if (results == null || delivered) return delivered;
    ArrayList<String> matches = results.getStringArrayList(
        SpeechRecognizer.RESULTS_RECOGNITION);
    if (matches == null || matches.isEmpty()) return false;
    // Only the top alternative is shown as heard, but every alternative is tried in order until
    // one matches.
    if (matches.get(0) != null && !matches.get(0).trim().isEmpty()) {
      callback.onHeard(matches.get(0));
    }
    for (String utterance : matches) {
      if (handleText(utterance)) return true;
    }
    return false;
  }

  private boolean handleText(String utterance) {
    if (delivered || utterance == null) return delivered;
    CommandMatcher.Command command = CommandMatcher.match(utterance);
    VaLog.d(TAG, "heard \"" + utterance + "\" -> " + command + " (" + engine + ")");
    // A command that may come from TalkBack reading the screen is ignored.
    if (command != CommandMatcher.Command.NONE
        && TalkBackGuard.mayBeTalkBack(context)) {
      VaEvents.event("Va_ignored_talkback_" + command.name());
      return false;
    }
    // Silencing the ring keeps listening for further commands.
    if (command == CommandMatcher.Command.SILENT && ducker != null) {
      // A voice SILENT acts once per listener, and not at all after releaseRingForSilence. It
      // returns false so listening continues. Without a ducker, SILENT skips this block and is
      // delivered like any other command, stopping the listener.
      if (silenced) return false;
      silenced = true;
      // The configuration that produced a real command is persisted. The constructor loads it next
      // time to start on the route that worked.
      VoiceSetup.saveWorking(context, useOnDevice, langStep,
          forcedService != null, useSegmented, utterance);
      RingSilencer.silence(context, ducker.releaseRing());
      callback.onCommand(command, utterance);
      return false;
    }
    if (command == CommandMatcher.Command.NONE) return false;
    // Set before stop() so any result still in flight is ignored. stop() runs before the callback,
    // so the mic is already released when the command is acted on.
    delivered = true;
    VoiceSetup.saveWorking(context, useOnDevice, langStep,
        forcedService != null, useSegmented, utterance);
    stop();
    callback.onCommand(command, utterance);
    return true;
  }

  /** Human-readable name of the engine in use, for the "used last time" label. */
  private String engineDescription() {
    String mic = (bluetooth != null && bluetooth.isActive()) ? " \u00b7 Bluetooth mic" : "";
    if (vosk != null) {
      return "Vani voice, listens the whole ring".concat(mic);
    }
    if (legacy) {
      return "Google voice (Android 12 or older)".concat(mic);
    }
    return (useOnDevice ? "Phone's built-in voice" : "Google online voice")
        + (useSegmented ? ", continuous" : ", rounds") + mic;
  }

  /**
   * Find a Google recognition service to fall back to when the system's current one
   * keeps erroring.
   */
  private ComponentName findGoogleRecognizer() {
    try {
      List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
          new Intent(RecognitionService.SERVICE_INTERFACE), 0);
      // Prefer the Google app's own service, then any other com.google.* one.
      for (ResolveInfo info : services) {
        if (info.serviceInfo != null
            && "com.google.android.googlequicksearchbox".equals(info.serviceInfo.packageName)) {
          return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
      }
      for (ResolveInfo info : services) {
        if (info.serviceInfo != null && info.serviceInfo.packageName.startsWith("com.google.")) {
          return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
      }
    } catch (Throwable ignored) {
    }
    return null;
  }

}
