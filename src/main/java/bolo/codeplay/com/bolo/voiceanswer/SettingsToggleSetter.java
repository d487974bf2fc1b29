/*
 * Implements OnToggle for three switches, by selector: voice answer on or off, caller
 * announcement, or speaker.
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class SettingsToggleSetter implements SettingsTabFragment.OnToggle {
  public final int selector;

  public final androidx.fragment.app.FragmentActivity fragmentLayout;

  public SettingsToggleSetter(androidx.fragment.app.FragmentActivity fragmentLayout, int selector) {
    this.selector = selector;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  public final void set(boolean context) {
    switch (selector) {
      case 0:
        {
          VoiceAnswer.setEnabled(fragmentLayout, context);
          return;
        }
      case 1:
        {
          RingExtras.setAnnounce(context);
          return;
        }
      default:
        {
          // Only switching on has an effect: true calls turnOn with a null second argument, and
          // false does nothing here.
          if (context) SpeakerHelper.turnOn(fragmentLayout, null);
          return;
        }
    }
  }

}
