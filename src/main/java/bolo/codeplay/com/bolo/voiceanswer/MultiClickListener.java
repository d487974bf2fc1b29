package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class MultiClickListener
        implements View.OnClickListener {

    public final int selector;
    /**
     * Its required type depends on selector: Context, Dialog, PhoneCallActivity, RecentsFragment,
     * RingCardService, SwitchCompat, and VideoActivity for any other value. A mismatch compiles
     * and throws ClassCastException only when clicked.
     */
    public final Object target;

    public MultiClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AfterCallOverlay.onCloseClicked((Context) target, view);
                break;
            case 1:
                AllSetDialog.onGoClicked((Dialog) target, view);
                break;
            case 2:
                PhoneCallActivity.toggleKeypad((PhoneCallActivity) target, view);
                break;
            case 3:
                RecentsFragment.onKeypadFabClick((RecentsFragment) target, view);
                break;
            case 4:
                RingCardService.toggleMinimized((RingCardService) target, view);
                break;
            case 5:
                SettingsTabFragment.toggleSwitch((SwitchCompat) target, view);
                break;
            default:
                VideoActivity.onVideoClick((VideoActivity) target, view);
                break;

        }

    }

}
