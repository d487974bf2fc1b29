package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/** Click listeners dispatching into AfterCallActivity. */
public final class AfterCallClickListener implements View.OnClickListener {

    public final int selector;
    public final AfterCallActivity a;

    /**
     * selector picks one of fifteen AfterCallActivity handlers: 0 to 13 as listed, and every other
     * value, negatives included, reaches onWhatsAppVoiceClick.
     */
    public AfterCallClickListener(AfterCallActivity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                AfterCallActivity.onWhatsAppVideoClick(a, v);
                break;
            case 1:
                AfterCallActivity.onSaveContactClick(a, v);
                break;
            case 2:
                AfterCallActivity.onPromoPremiumClick(a, v);
                break;
            case 3:
                AfterCallActivity.onStoppedSubscribeClick(a, v);
                break;
            case 4:
                AfterCallActivity.onStoppedWatchClick(a, v);
                break;
            case 5:
                AfterCallActivity.onWatchRewardClick(a, v);
                break;
            case 6:
                AfterCallActivity.onMicCloseClick(a, v);
                break;
            case 7:
                AfterCallActivity.onAllowMicClick(a, v);
                break;
            case 8:
                AfterCallActivity.onMicLaterClick(a, v);
                break;
            case 9:
                AfterCallActivity.onOutsideCloseClick(a, v);
                break;
            case 10:
                AfterCallActivity.onCloseClick(a, v);
                break;
            case 11:
                AfterCallActivity.onCallBackClick(a, v);
                break;
            case 12:
                AfterCallActivity.onWhatsAppChatClick(a, v);
                break;
            case 13:
                AfterCallActivity.onSmsClick(a, v);
                break;
            // A new handler needs its own case placed before this default; a number with no case
            // would silently run onWhatsAppVoiceClick.
            default:
                AfterCallActivity.onWhatsAppVoiceClick(a, v);
                break;
        }

    }

}
