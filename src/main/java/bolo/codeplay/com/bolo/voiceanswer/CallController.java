package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer or end a call.
 *
 * The in-call service is tried first; otherwise the methods are tried in order, and the one that worked
 * is tried first from then on. When no phone call rings but an app call is active, that app call's
 * buttons are pressed instead.
 */
public final class CallController {

  private CallController() {
  }

  /**
   * This is the same preferences file BluetoothMic uses.
   */
  private static final String PREFS = "voice_answer_no_dialer";

  private static final String TAG = "VaniVoiceAnswer";

  /** The ways a ringing phone call can be answered or declined. */
  public enum Method { TELECOM, NOTIFICATION }

  /** Called with `true` when the call is no longer ringing. */
  public interface Result {
    void onDone(boolean answered);
  }

  /**
   * This is how long after a press the ringing state is checked again.
   */
  private static final long VERIFY_DELAY_MS = 1500;

  private static void answerDone(Result callResult,Context appCtx) {
    // The answer is reported from the ringing state alone, so a call that rang off by itself also
    // counts as done.
    if (callResult != null) callResult.onDone(!isPhoneRinging(appCtx));
  }

  private static void declineDone(Result callResult,Context appCtx) {
    if (callResult != null) callResult.onDone(!isPhoneRinging(appCtx));
  }


  public static void notifyAnswerDone(Result callResult, Context appCtx){
    answerDone(callResult, appCtx);
  }

  public static void notifyDeclineDone(Result callResult, Context appCtx){
    declineDone(callResult, appCtx);
  }

  /** The best method found earlier on this device, `null` when there is none yet. */
  public static String lastWorked(Context context, boolean answer) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(answer), null);
  }

  public static void answer(Context context, Result callResult) {
    Context appCtx = context.getApplicationContext();

    // A ringing phone call takes priority over an active app call.
    if (!isPhoneRinging(appCtx) && AppCalls.isActive()) {
      runAppCall(true, 0, callResult);
      return;
    }
    // Once the in-call service accepts the press, no other method is tried. The result is checked
    // 1.5 s later.
    if(PhoneCallService.answerRinging()) {
      VaEvents.event("Va_answered_INCALL");
      new Handler(Looper.getMainLooper()).postDelayed(() -> answerDone(callResult, appCtx),VERIFY_DELAY_MS);
      return;
    }
    run(appCtx, true, order(appCtx, true), 0, 0, callResult);
  }


  public static void decline(Context context, Result callResult) {
    Context appCtx = context.getApplicationContext();

    if (!isPhoneRinging(appCtx) && AppCalls.isActive()) {
      runAppCall(false, 0, callResult);
      return;
    }
    if(PhoneCallService.rejectRinging()) {
      VaEvents.event("Va_declined_INCALL");
      new Handler(Looper.getMainLooper()).postDelayed(() -> declineDone(callResult, appCtx),VERIFY_DELAY_MS);
      return;
    }
    run(appCtx, false, order(appCtx, false), 0, 0, callResult);
  }

  /** Is a phone call ringing, not counting a call taken for an app's VoIP call. */
  @SuppressLint("MissingPermission")
  public static boolean isPhoneRinging(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager)
              context.getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null && VoiceAnswer.hasPhoneState(context)) {
          boolean defRinging = tm.getCallState() == TelephonyManager.CALL_STATE_RINGING;
          // A phone-state ring that belongs to an app's VoIP call is excluded.
          return defRinging && !CallStateReceiver.isAppVoipCall(context);
      }
    } catch (Throwable ignored) {
    }
    // Without the phone state permission, or on an error, the last state seen by the receiver
    // decides.
    return CallStateReceiver.lastState == TelephonyManager.CALL_STATE_RINGING;
  }

  public static boolean isRinging(Context context) {
    return isPhoneRinging(context) || AppCalls.isActive();
  }

  private static String key(boolean answer) {
    return answer ? "best_answer_method" : "best_decline_method";
  }

  /**
   * What to try, best first. The last method that worked leads the list when there is one.
   */
  public static List<Method> order(Context context, boolean answer) {
    List<Method> order = new ArrayList<>();
    String last = lastWorked(context, answer);
    if (last != null) {
      try {
        // A stored name that is no longer a Method is ignored.
        order.add(Method.valueOf(last));
      } catch (IllegalArgumentException ignored) {
      }
    }
    // Each method appears once. For example, a stored NOTIFICATION gives [NOTIFICATION, TELECOM].
    for (Method method : Method.values()) {
      if (!order.contains(method)) order.add(method);
    }
    return order;
  }

  private static void remember(Context context, boolean answer, Method method) {
    VaEvents.event("Va_" + (answer ? "answered_" : "declined_") + method.name());
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(key(answer), method.name()).apply();
    VaLog.d(TAG, (answer ? "answered" : "declined")
            + " via " + method + " (tried first next time)");
  }

  private static void run(final Context context, final boolean answer,
                          final List<Method> order, final int index, final int attempt, final Result callResult) {
    //is the call still ringing, if no then exit
    if (!isPhoneRinging(context)) {
      // A call that stops ringing for any reason, including the caller hanging up, is reported as
      // done.
      if (callResult != null) callResult.onDone(true);
      return;
    }
    if (index >= order.size()) {
      // Every method was tried and the call still rings.
      if (callResult != null) callResult.onDone(false);
      return;
    }

    //attempt the action and if the attempt fails then run next or exit
    final Method method = order.get(index);
    VaLog.d(TAG, (answer ? "answering" : "declining") + " via " + method
            + (attempt > 0 ? " (retry)" : ""));
    boolean attempted = false;
    try {
      if (method == Method.TELECOM) {
        attempted = answer ? tryTelecomAnswer(context) : tryTelecomEnd(context);
      } else {
        attempted = answer ? CallNotificationListener.pressAnswer()
                : CallNotificationListener.pressDecline();
      }
    } catch (Throwable ignored) {
    }
    // A method that could not even be attempted moves on at once, with no delay. In the worst
    // case, Telecom plus two notification presses takes about 4.5 s.
    if (!attempted) {
      run(context, answer, order, index + 1, 0, callResult);
      return;
    }

    //Check after a delay whether the call stopped ringing.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (!isPhoneRinging(context)) {
        // No longer ringing: the method worked.
        remember(context, answer, method);
        if (callResult != null) callResult.onDone(true);
        // A notification press is tried once more.
      } else if (method == Method.NOTIFICATION && attempt == 0) {
        run(context, answer, order, index, 1, callResult);
        // Otherwise move on to the next method.
      } else {
        run(context, answer, order, index + 1, 0, callResult);
      }
    }, VERIFY_DELAY_MS);
  }

  private static void runAppCall(boolean answer, int attempt, Result callResult) {
    boolean attempted = answer ? AppCalls.pressAnswer() : AppCalls.pressDecline();
    if (!attempted) {
      VaEvents.nonFatal("app_call_press", "No " + (answer ? "Answer" : "Decline") + " button found");
      // With no button to press, the current ringing state is reported.
      if (callResult != null) callResult.onDone(!AppCalls.isRinging());
      return;
    }
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      //Exit if call ends (declined or answered)
      if (!AppCalls.isRinging()) {
        if (callResult != null) callResult.onDone(true);
      //still ringing: press once more
      } else if (attempt == 0) {
        runAppCall(answer, 1, callResult);
      } else {
        if (callResult != null) callResult.onDone(false);
      }
    }, VERIFY_DELAY_MS);
  }



  /**
   * Ask the phone app to show the current call on screen. Only the call screen, never the dialler.
   */
  @SuppressLint("MissingPermission")
  public static void showCallScreen(Context context) {
    final Context appCtx = context.getApplicationContext();
    // App calls have no telecom call screen, and isInCall needs the phone state permission.
    if (AppCalls.isActive() || !VoiceAnswer.hasPhoneState(appCtx)) {
      return;
    }
    try {
      TelecomManager tm = (TelecomManager) appCtx.getSystemService(Context.TELECOM_SERVICE);
      if (tm != null && tm.isInCall()) {
        tm.showInCallScreen(false);
        VaEvents.event("Va_call_screen_shown");
      }
    } catch (Throwable t) {
      VaEvents.event("Va_call_screen_failed");
    }
  }

  @SuppressLint("MissingPermission")
  private static boolean tryTelecomAnswer(Context context) {
    // acceptRingingCall exists from O on and needs the answer-calls permission.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !VoiceAnswer.hasAnswerCalls(context)) return false;
    try {
      TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
      if (tm == null) return false;
      tm.acceptRingingCall();
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  @SuppressLint("MissingPermission")
  private static boolean tryTelecomEnd(Context context) {
    // endCall exists from P on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !VoiceAnswer.hasAnswerCalls(context)) return false;
    try {
      TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
      if (tm == null) return false;
      // endCall reports whether a call was actually ended.
      boolean ended = tm.endCall();
      return ended;
    } catch (Throwable t) {
      return false;
    }
  }

}
