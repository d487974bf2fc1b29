/*
 * Runnable that opens one settings destination for a FragmentActivity: blocked numbers, the
 * support video, troubleshooting, log sending, or the ad-consent privacy options. The destination
 * is chosen by the selector fixed at construction.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import androidx.fragment.app.FragmentActivity;

public final class SettingsFragmentTask implements Runnable {

    public final int selector;
    public final FragmentActivity f;

    public SettingsFragmentTask(FragmentActivity f, int selector) {
        this.selector = selector;
        this.f = f;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                SettingsTabFragment.openBlockedNumbers(f);
                break;
            case 1:
                Support.openVideo(f);
                break;
            case 2:
                Troubleshoot.show(f);
                break;
            case 3:
                LogShare.send(f);
                break;
            // Selector 4 and any unlisted value show the privacy options.
            default:
                bolo.codeplay.com.bolo.utils.AdsConsent.showPrivacyOptions(f);
                break;
        }

    }

}
