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
        // Each case calls a static handler with only the captured context; unlisted values, 7
        // included, download the companion voice. The context stays reachable as long as this task
        // is.
        switch (selector) {
            case 0:
                AfterCallOverlay.dismiss(context);
                break;
            case 1:
                AppCalls.checkCallOverLater(context);
                break;
            case 2:
                CallStateReceiver.remindIfStopped(context);
                break;
            case 3:
                CallStateReceiver.reportRingCardState(context);
                break;
            case 4:
                FakeCallTimerService.ringFromCommand(context);
                break;
            case 5:
                FakeCallTimerService.ringFromStart(context);
                break;
            case 6:
                OfflineSpeechModel.checkAsync(context);
                break;
            default:
                SetupTasks.downloadCompanionVoice(context);
                break;
        }

    }

}
