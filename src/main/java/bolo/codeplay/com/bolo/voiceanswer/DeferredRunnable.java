/*
 * Bundles one of ten deferred calls as a Runnable, so it can be posted and run later. The selector
 * picks the call, and the two Object fields carry its arguments. Each branch casts target and
 * extra to the types it needs, so a caller must pair the selector with matching objects, or run()
 * throws ClassCastException. Selectors 0 to 8 have their own branches, and any other value falls
 * to the log-append branch.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public final class DeferredRunnable implements Runnable {
    /**
     * Fixed at construction; it picks the branch in run().
     */
    public final int selector;

    public final Object target;

    public final Object extra;

    public DeferredRunnable(
            Object target, int selector, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case makes one call and returns, so a run() performs exactly one action.
        switch (selector) {
            case 0:
                {
                    String prompt = (String) target;
                    VaniStopped.blockIfStopped((Activity) extra, prompt);
                    return;
                }
            case 1:
                {
                    final VoskEngine.Listener listener = (VoskEngine.Listener) target;
                    final Throwable err = (Throwable) extra;
                    VoskEngine.deliverFailure(listener, err);
                    return;
                }
            case 2:
                {
                    AfterCallActivity afterCallActivity = (AfterCallActivity) extra;
                    String postCallText = (String) target;
                    afterCallActivity.setTitle(postCallText);
                    return;
                }
            case 3:
                {
                    Context context2 = (Context) target;
                    Intent intent = (Intent) extra;
                    // A new receiver is built on every run, so no receiver state carries over
                    // between deliveries. The stored context and intent are passed on unchanged.
                    new CallStateReceiver().onReceive(context2, intent);
                    return;
                }
            case 4:
                {
                    final Intent tailIntent = (Intent) extra;
                    ((FakeCallTile) target).open(tailIntent);
                    return;
                }
            case 5:
                {
                    String msg = (String) target;
                    RestartActivity.launchIfNeeded((Context) extra, msg);
                    return;
                }
            case 6:
                {
                    Activity activity = (Activity) extra;
                    SetupTasks.Task task = (SetupTasks.Task) target;
                    SetupTasks.start(activity, task);
                    return;
                }
            case 7:
                {
                    SettingsTabFragment settingsTab = (SettingsTabFragment) target;
                    Activity activity = (Activity) extra;
                    settingsTab.build();
                    return;
                }
            case 8:
                {
                    SetupWizardActivity setupWizardActivity =
                            (SetupWizardActivity) extra;
                    String text = (String) target;
                    setupWizardActivity.ui.status(text, Integer.MIN_VALUE);
                    return;
                }
            // Any selector from 9 up, or a negative one, lands here. In that case extra must be
            // the log File and target the string to append.
            default:
                {
                    File logFile = (File) extra;
                    String logString = (String) target;
                    VaLog.appendWithRotation(logFile, logString);
                }
        }
    }

    /**
     * This second constructor takes extra before target, plus a boolean that it does not store. It
     * sets the same three fields, so for equal arguments both constructors give the same
     * behaviour.
     */
    public DeferredRunnable(
            Object extra, Object target, boolean bool, int selector) {
        this.selector = selector;
        this.extra = extra;
        this.target = target;
    }
}
