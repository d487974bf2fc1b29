/*
 * Maps each button of the voice-answer setup screen to one action by selector. The actions are:
 * start setup or a test, go offline, request a runtime permission, open overlay, battery or
 * notification settings, request the phone role, show the engine screen or a video, or close.
 * Selectors 1, 2 and 13, and every unlisted value, finish the activity, while 6 and 7 both open
 * VoiceEngineActivity.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

public final class VoiceAnswerSetupClickListener implements View.OnClickListener {
  public final int selector;

  public final VoiceAnswerSetupActivity activity;

  public VoiceAnswerSetupClickListener(
      VoiceAnswerSetupActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0:
        {
          activity.startVoiceSetup();
          return;
        }
      case 1:
        {
          activity.finish();
          return;
        }
      case 2:
        {
          activity.finish();
          return;
        }
      case 3:
        {
          activity.startTest();
          return;
        }
      case 4:
        {
          activity.startVaniOffline(true);
          return;
        }
      case 5:
        {
          // The permission request goes through the activity's own request method rather than a
          // direct framework call.
          activity.request(android.Manifest.permission.READ_PHONE_STATE);
          return;
        }
      case 6:
        {
          // An explicit intent built on the activity, so it targets VoiceEngineActivity by class.
          activity.startActivity(new android.content.Intent(activity, VoiceEngineActivity.class));
          return;
        }
      case 7:
        {
          activity.startActivity(new android.content.Intent(activity, VoiceEngineActivity.class));
          return;
        }
      case 8:
        {
          activity.request(android.Manifest.permission.RECORD_AUDIO);
          return;
        }
      case 9:
        {
          activity.openOverlaySettings();
          return;
        }
      case 10:
        {
          AutostartHelper.requestIgnoreBatteryOptimizations(activity);
          return;
        }
      case 11:
        {
          activity.openNotificationAccess();
          return;
        }
      case 12:
        {
          PhoneRole.request(activity);
          return;
        }
      case 13:
        {
          activity.finish();
          return;
        }
      case 14:
        {
          Support.openVideo(activity);
          return;
        }
      // Selector 15 and any other unlisted value finish the activity.
      default:
        {
          activity.finish();
        }
    }
  }

}
