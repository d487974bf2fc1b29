/*
 * Plays and stops the default alarm sound, or the notification sound if no alarm default exists,
 * through one shared instance and one shared Ringtone; with() must run before paly() or
 * stopAndClean().
 */
package bolo.codeplay.com.bolo.reminder.service;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class AlarmToneHelper {
  private static AlarmToneHelper self;
  private static Ringtone ringtone;

  public static AlarmToneHelper with(Context con){
    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    if(uri == null){
      uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
    // Only the first call resolves a tone; later calls ignore con and the looked-up uri.
    if(ringtone == null){
      ringtone = RingtoneManager.getRingtone(con, uri);
    }
    if(self == null){
      self = new AlarmToneHelper();
    }

    return self;
  }

  public void paly(){
    // getRingtone gives null when the phone has no alarm or notification sound to play
    if(ringtone != null)
      ringtone.play();
  }

  public void stopAndClean(){
    // Without an instance from with(), the tone is not stopped.
    if(self == null) return;
    if(ringtone != null)
      ringtone.stop();
    // The ringtone is kept, so the next with() reuses the same tone.
    self = null;
  }

}
