/*
 * Runnable that performs one context-based action chosen by the selector fixed at construction.
 * The actions are finishing an activity, checking whether a call is over, an AlwaysReady reminder,
 * marking a block, ringing a fake call, checking the offline speech model, or downloading a
 * companion model.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;

public final class ContextActionTask implements Runnable {

    public final int selector;
    public final Context context;

    public ContextActionTask(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                // When the context is not an Activity, such as a service or application context,
                // case 0 does nothing.
                if (context instanceof android.app.Activity) ((android.app.Activity) context).finish();
                break;
            case 1:
                AppCalls.checkCallOver(context);
                break;
            case 2:
                AlwaysReady.remind(context, "call_state");
                break;
            case 3:
                CallStateReceiver.markBlocked(context);
                break;
            case 4:
                FakeCall.ring(context);
                break;
            case 5:
                FakeCall.ring(context);
                break;
            case 6:
                OfflineSpeechModel.check(context);
                break;
            // Selector 7 and any unlisted value start the companion download.
            default:
                VoskModels.downloadCompanion(context);
                break;
        }

    }

}
