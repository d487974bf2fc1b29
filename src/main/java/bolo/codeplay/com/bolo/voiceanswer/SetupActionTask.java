/*
 * Runnable that performs one setup or paywall action on the captured activity, chosen by the
 * selector fixed at construction. The actions are the overlay, full-screen, notification and
 * battery troubleshoot actions, the daily or word paywall, the troubleshoot screen, or
 * notification access.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;

public final class SetupActionTask implements Runnable {

    public final int selector;
    public final Activity a;

    public SetupActionTask(Activity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                Troubleshoot.overlayAction(a);
                break;
            case 1:
                Troubleshoot.fullScreenAction(a);
                break;
            case 2:
                Troubleshoot.notificationAction(a);
                break;
            case 3:
                Troubleshoot.batteryAction(a);
                break;
            case 4:
                DailyPaywall.showPaywall(a);
                break;
            case 5:
                RewardedDay.showWordPaywall(a);
                break;
            case 6:
                Troubleshoot.show(a);
                break;
            // Selector 7 and any unlisted value open notification access, passing true.
            default:
                VoiceAnswerPrompts.openNotificationAccess(a, true);
                break;
        }

    }

}
