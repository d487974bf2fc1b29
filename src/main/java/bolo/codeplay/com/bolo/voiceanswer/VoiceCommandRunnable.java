/*
 * Deferred control for a VoiceCommandListener: selector 0 calls restartSoon(true), and any other
 * selector calls stop().
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class VoiceCommandRunnable implements Runnable {
  public final int selector;

  public final VoiceCommandListener listener;

  public VoiceCommandRunnable(
      VoiceCommandListener listener, int selector) {
    this.selector = selector;
    this.listener = listener;
  }

  @Override
  public final void run() {
    switch (selector) {
      case 0:
        {
          listener.restartSoon(true);
          return;
        }
      default:
        {
          // Reached by every selector other than 0.
          listener.stop();
          return;
        }
    }
  }

}
