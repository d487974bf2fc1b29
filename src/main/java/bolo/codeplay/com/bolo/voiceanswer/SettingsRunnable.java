/*
 * A posted rebuild of the settings tab: both selector values call fragment.build() on the fragment
 * it holds.
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class SettingsRunnable implements Runnable {
  public final int selector;

  public final SettingsTabFragment fragment;

  public SettingsRunnable(SettingsTabFragment fragment, int selector) {
    this.selector = selector;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0:
        {
          fragment.build();
          return;
        }
      default:
        {
          fragment.build();
          return;
        }
    }
  }

}
