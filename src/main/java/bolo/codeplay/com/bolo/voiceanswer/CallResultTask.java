/*
 * Runnable that passes the stored result and context to CallController when run. Selector 0 calls
 * notifyDeclineDone and any other value calls notifyAnswerDone.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;

/** Runnable that reports a call result through CallController. */
public final class CallResultTask implements Runnable {

    public final int selector;
    public final CallController.Result result;
    public final Context context;

    public CallResultTask(CallController.Result result, Context context, int selector) {
        this.selector = selector;
        this.result = result;
        this.context = context;
    }

    @Override
    public final void run() {
        // The selector is fixed at construction, so one instance always makes the same report no
        // matter how often it runs.
        switch (selector) {
            case 0:
                CallController.notifyDeclineDone(result, context);
                break;
            default:
                CallController.notifyAnswerDone(result, context);
                break;
        }

    }

}
