package bolo.codeplay.com.bolo.voiceanswer;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import bolo.codeplay.com.bolo.R;

import androidx.core.app.ActivityCompat;

/**
 * Runs the two parts of the voice-answer setup that touch the speech subsystem: downloading the
 * on-device language model and the guided voice test. Their progress is shown on a {@link Ui},
 * which is also told when they're done.
 *
 * <p>State lives only between {@link #run} and {@link #cancel}: a finished or cancelled task
 * leaves nothing behind.</p>
 */
final class SetupTaskRunner {
    /** How long the guided test waits for a spoken command before giving up. */
    private static final long TEST_MS = 12_000;

    /**
     * What the runner needs from the screen hosting it. Every status call and the per-task results
     * go through here, so the runner never touches a widget or a controller directly.
     */
    public interface Ui {
        /** Called when the task has completed successfully. */
        void finished();

        /** Show a progress line. */
        void status(String text, int progress);

        /**
         * The guided test is now listening (or stopped listening); a no-op by default. Called on
         * the main thread.
         */
        default void listening(boolean listening) {}

        /**
         * The guided test heard something (a live partial); a no-op by default. Called on the
         * main thread.
         */
        default void heard(String partial) {}
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The running guided test, or null between uses. */
    private VoiceCommandListener test;
    /** Latest partial while the guided test runs, so a timeout can say which case happened. */
    private String lastHeard;
    /** The UI currently in a listening state, or null. Lets cancel() clear it when nothing else does. */
    private Ui listeningUi;
    /** Identifies the running download, or null; progress from any other download is dropped. */
    private Object download;

    /** Starts the work matching {@code task.kind}: download, test, or anything that's guide-only. */
    public void run(Activity activity, SetupTasks.Task task, Ui ui) {
        // Stops any previous test and its pending timeout first, so they can't report into the new
        // task's UI.
        cancel();
        switch (task.kind) {
            case VOICE_DOWNLOAD: download(activity, ui); break;
            case VOICE_TEST:     test(activity, ui);     break;
            default:             SetupTasks.start(activity, task); break;
        }
    }

    /** Abandons anything running. A no-op when nothing is running. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        stopListeningUi();
        download = null;
        if (test != null) {
            // The field is cleared before stop() so anything reached from stop() finds no running
            // test and a second cancel() stays a no-op.
            final VoiceCommandListener t = test;
            test = null;
            t.stop();
        }
    }

    /** Clears the "listening" state on the current UI, if a test was listening. Main-thread only. */
    private void stopListeningUi() {
        // Cleared before notifying, so listening(false) is sent at most once per listening period.
        final Ui ui = listeningUi;
        listeningUi = null;
        if (ui != null) ui.listening(false);
    }

    // ---------------------------------------------------------------------------------------------
    // Download
    // ---------------------------------------------------------------------------------------------

    private void download(final Activity activity, final Ui ui) {
        final VoskModels.Info info = VoskModels.forPhoneLanguage();
        if (info == null) {
            // Every final message in this class passes Integer.MIN_VALUE as progress, unlike the
            // -1 shown while listening.
            ui.status(activity.getString(R.string.va_engine_not_for_language), Integer.MIN_VALUE);
            return;
        }
        ui.status(activity.getString(R.string.st_downloading, info.sizeMb, 0), 0);
        final Object token = new Object();
        download = token;
        VoskModels.download(activity, (percent, done, success) -> {
            if (download != token) return;
            if (done) download = null;
            reportDownloadStatus(activity, ui, info, percent, done, success);
        });
    }

    /** Reports download progress on the UI, which needs the activity to still exist. */
    static void reportDownloadStatus(final Activity activity,
                                                    final Ui ui,
                                                    final VoskModels.Info info,
                                                    final int percent,
                                                    final boolean done,
                                                    final boolean success) {
        // Progress can keep arriving after the screen closes; such updates are dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (!done) {
            ui.status(activity.getString(R.string.st_downloading,
                    info.sizeMb,
                    Math.max(0, Math.min(100, percent)) / 10 * 10), percent);
            return;
        }
        if (success) {
            // The source is recorded and setup reset before finished(), so the UI sees the new
            // model state when it advances.
            VoskModels.setSource(activity, "user");
            VoiceSetup.reset(activity);
            ui.status(activity.getString(R.string.st_downloaded), Integer.MIN_VALUE);
            ui.finished();
        } else {
            ui.status(activity.getString(R.string.va_engine_failed), Integer.MIN_VALUE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Test
    // ---------------------------------------------------------------------------------------------

    private void test(final Activity activity, final Ui ui) {
        if (test != null) return;                          // listening already
        if (!VoiceAnswer.hasMicrophone(activity)) {
            // Nothing is started here; the test has to be run again once the permission is
            // granted.
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 7201);
            return;
        }
        // With TalkBack on, a spoken-prompt message is shown and the decor view is watched.
        final boolean talkBack = TalkBackGuard.on(activity);
        ui.status(activity.getString(talkBack ? R.string.a11y_speak_now
                                              : R.string.va_voice_listening), -1);
        if (talkBack) {
            TalkBackGuard.watch(activity.getWindow().getDecorView());
            TalkBackGuard.spoke();
        }
        ui.listening(true);
        // Kept so cancel() can clear the listening state when no callback does.
        listeningUi = ui;
        final VoiceCommandListener listener = new VoiceCommandListener(activity, new VoiceCommandListener.Callback() {
            @Override public void onCommand(CommandMatcher.Command command, String heard) {
                handler.removeCallbacksAndMessages(null);   // disarms the test timeout — the handler is used only for it
                test = null;
                stopListeningUi();
                ui.status(activity.getString(R.string.va_voice_heard, heard), Integer.MIN_VALUE);
                VaEvents.event("Setup_vtest_ok");
                VaLog.d("VaniVoiceAnswer", "voice test: command " + command + " heard \"" + heard + "\"");
                ui.finished();
            }
            @Override public void onHeard(String partial) {
                ui.heard(partial);
                lastHeard = partial;
                VaLog.d("VaniVoiceAnswer", "voice test heard: \"" + partial + "\"");
            }
            @Override public void onListening(boolean l) { /* the runner tracks the listening state itself */ }
            @Override public void onUnavailable() {
                handler.removeCallbacksAndMessages(null);
                test = null;
                stopListeningUi();
                ui.status(activity.getString(R.string.va_voice_unavailable), Integer.MIN_VALUE);
                VaEvents.event("Setup_vtest_unavailable");
            }
        }, true);
        // Assigned before start() so that an onUnavailable() or onCommand() arriving during
        // start() can clear it without being overwritten afterwards.
        test = listener;
        listener.start();
        if (test != listener) return;                      // already ended during start()
        // Reset for every run so the timeout tells "heard words, none matched" apart from "heard
        // nothing".
        lastHeard = null;
        // Gives up after TEST_MS (12 s) if no command matched; onCommand and onUnavailable remove
        // this callback.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                // Stops the listener and clears the listening UI before the result is shown.
                cancel();
                ui.status(activity.getString(R.string.va_voice_not_heard), Integer.MIN_VALUE);
                VaEvents.event(lastHeard != null ? "Setup_vtest_words_no_match"
                                                 : "Setup_vtest_nothing");
                VaLog.d("VaniVoiceAnswer", "voice test: no command" +
                        (lastHeard != null ? ", last heard \"" + lastHeard + "\"" : ", no words"));
            }
        }, TEST_MS);
    }
}
