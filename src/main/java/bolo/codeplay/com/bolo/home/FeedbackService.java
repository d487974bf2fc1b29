/*
 * Builds a feedback record and pushes it as a new child of the "vani_feedback" node in Firebase
 * Realtime Database. sendFeedback copies the caller's JSON fields as strings, adds app version,
 * SDK level, manufacturer, locale, an optional support id and a server timestamp, then writes it.
 * The write's completion goes to notifyFeedbackResult, which logs an event and answers the caller.
 * sendFeedbackForServerDown tags a copy of the data and reuses the same path. Any exception before
 * the write is recorded to Crashlytics and answered with (null, null), just like a failed write.
 */
package bolo.codeplay.com.bolo.home;

import android.content.Context;
import android.os.Build;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.voiceanswer.FreeWeekCloud;
import bolo.codeplay.com.bolo.voiceanswer.VaEvents;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import com.google.android.gms.tasks.Task;

public class FeedbackService {
    static final String NODE = "vani_feedback";

    public void sendFeedback(Context ctx, JSONObject data, ResponseInterface responseInterface){
        try {
            Map<String, Object> postData = new HashMap<>();

            // Each value is stringified, so 3 becomes "3" and a nested object becomes its JSON
            // text; a JSONObject.NULL value is non-null and is stored as "null".
            Iterator<String> iterator = data.keys();
            String key;
            while(iterator.hasNext()){
                key = iterator.next();
                Object o = data.opt(key);
                if(o != null)
                    postData.put(key, String.valueOf(o));
            }

            // Added after the caller's fields, so these keys overwrite any caller value with the
            // same name.
            postData.put("version", BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
            postData.put("sdk", Build.VERSION.SDK_INT);
            postData.put("brand", Build.MANUFACTURER);
            postData.put("locale", Locale.getDefault().toString());

            String freeWeekId = FreeWeekCloud.supportId(ctx);
            if (freeWeekId != null){
                postData.put("freeWeekId", freeWeekId);
            }
            
            // A placeholder that the database replaces with its own clock time when the write
            // lands.
            postData.put("at", ServerValue.TIMESTAMP);
            
            // push() makes a unique child key, so every call adds a record instead of replacing
            // one; the listener fires on both success and failure.
            FirebaseDatabase.getInstance().getReference(NODE).push().setValue(postData).addOnCompleteListener(task -> notifyFeedbackResult(responseInterface, task));

        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if(responseInterface != null) {
                responseInterface.onResponse(null, null);
            }
        }
    }

    /**
     * Reports that the screen-sharing/game server did not answer: the same record as sendFeedback,
     * marked with type "server_down".
     */
    public void sendFeedbackForServerDown(Context ctx, JSONObject data, ResponseInterface responseInterface){
        try {
            // Re-parsing the text gives a separate object, so adding "type" leaves the caller's
            // JSON untouched; an existing "type" is replaced.
            JSONObject report = new JSONObject(data.toString());
            report.put("type", "server_down");
            sendFeedback(ctx, report, responseInterface);
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if(responseInterface != null) {
                responseInterface.onResponse(null, null);
            }
        }
    }

    public void sen(Context ctx, JSONObject data, ResponseInterface responseInterface){

    }

    public void ses(Context ctx, JSONObject data, ResponseInterface responseInterface){

    }

    /**
     * Logs the outcome. The caller gets "{\"status\":true}" only when r.isSuccessful() is true, and a null
     * json otherwise.
     */
    private static void notifyFeedbackResult(ResponseInterface responseInterface, Task<?> r){
        // The first argument passed to the caller is always null; only json carries the result.
        VaEvents.event(r.isSuccessful() ? "Feedback_sent" : "Feedback_failed");
          if(responseInterface != null) {
              String json = null;
              if(r.isSuccessful())
                  json = "{\"status\":true}";

              responseInterface.onResponse(null, json);
        }
    }


}
