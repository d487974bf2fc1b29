/*
 * Runnable for settings actions chosen by the selector fixed at construction. It can start the
 * voice engine screen, the settings paywall or the dialpad from the activity. It can also ask the
 * settings fragment to host one of its Host sections, or open the language chooser.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import androidx.fragment.app.FragmentActivity;

public final class SettingsActionTask implements Runnable {

    public final int selector;
    public final SettingsTabFragment s;
    public final FragmentActivity f;

    public SettingsActionTask(SettingsTabFragment s, FragmentActivity f, int selector) {
        this.selector = selector;
        this.s = s;
        this.f = f;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                f.startActivity(new android.content.Intent(f, VoiceEngineActivity.class));
                break;
            case 1:
                // Passes "settings" as the tag argument to PaywallTrigger.intent.
                f.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(f, "settings"));
                break;
            // Cases 2 through 9 map one-to-one onto the Host values RESTORE, FAQ, CHAT, CONTACT,
            // RATE, SHARE, UPDATE and PRIVACY, each hosted in f.
            case 2:
                s.host(f, SettingsTabFragment.Host.RESTORE);
                break;
            case 3:
                s.host(f, SettingsTabFragment.Host.FAQ);
                break;
            case 4:
                s.host(f, SettingsTabFragment.Host.CHAT);
                break;
            case 5:
                s.host(f, SettingsTabFragment.Host.CONTACT);
                break;
            case 6:
                s.host(f, SettingsTabFragment.Host.RATE);
                break;
            case 7:
                s.host(f, SettingsTabFragment.Host.SHARE);
                break;
            case 8:
                s.host(f, SettingsTabFragment.Host.UPDATE);
                break;
            case 9:
                s.host(f, SettingsTabFragment.Host.PRIVACY);
                break;
            case 10:
                // Opens the dialpad with a null argument, as MultiClickListener's case 3 does.
                f.startActivity(PhoneDialpadActivity.intent(f, null));
                break;
            // Selector 11 and any unlisted value open the language chooser.
            default:
                s.chooseLanguage(f);
                break;
        }

    }

}
