package bolo.codeplay.com.bolo.voiceanswer;

import androidx.fragment.app.FragmentActivity;

public final class SettingsActionTask implements Runnable {

    public final int selector;
    public final SettingsTabFragment s;
    public final FragmentActivity f;

    /**
     * Both references go unchanged to every SettingsTabFragment action; selector only picks which
     * one runs.
     */
    public SettingsActionTask(SettingsTabFragment s, FragmentActivity f, int selector) {
        this.selector = selector;
        this.s = s;
        this.f = f;
    }

    @Override
    public final void run() {
        // Cases 0 to 10 are explicit; any value not listed chooses the language action, so a new
        // action needs its own case before default.
        switch (selector) {
            case 0:
                SettingsTabFragment.openEngineSettings(s, f);
                break;
            case 1:
                SettingsTabFragment.openPaywall(s, f);
                break;
            case 2:
                SettingsTabFragment.hostRestore(s, f);
                break;
            case 3:
                SettingsTabFragment.hostFaq(s, f);
                break;
            case 4:
                SettingsTabFragment.hostChat(s, f);
                break;
            case 5:
                SettingsTabFragment.hostContact(s, f);
                break;
            case 6:
                SettingsTabFragment.hostRate(s, f);
                break;
            case 7:
                SettingsTabFragment.hostShare(s, f);
                break;
            case 8:
                SettingsTabFragment.hostUpdate(s, f);
                break;
            case 9:
                SettingsTabFragment.runHostAction(s, f);
                break;
            case 10:
                SettingsTabFragment.openDialpad(s, f);
                break;
            default:
                SettingsTabFragment.chooseLanguageAction(s, f);
                break;
        }

    }

}
