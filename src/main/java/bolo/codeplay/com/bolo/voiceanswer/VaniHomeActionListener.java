package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

public final class VaniHomeActionListener
        implements View.OnClickListener {

    public final int selector;

    public final VaniHomeFragment f;

    public final Activity a;

    public VaniHomeActionListener(VaniHomeFragment f, Activity a, int selector) {
        this.selector = selector;
        this.f = f;
        this.a = a;
    }

    @Override
    public final void onClick(View view) {
        // All six handlers get the same fragment and activity; 0 to 4 as listed, anything else,
        // such as 5 or a negative, runs the get-premium handler.
        switch (selector) {

            case 0:
                VaniHomeFragment.onSubscribeClick(f, a, view);
                break;

            case 1:
                VaniHomeFragment.onFakeCallClick(f, a, view);
                break;

            case 2:
                VaniHomeFragment.onWatchRewardClick(f, a, view);
                break;

            case 3:
                VaniHomeFragment.onFixPermissionsClick(f, a, view);
                break;

            case 4:
                VaniHomeFragment.onPromoPremiumClick(f, a, view);
                break;

            default:
                VaniHomeFragment.onGetPremiumClick(f, a, view);
                break;

        }

    }

}
