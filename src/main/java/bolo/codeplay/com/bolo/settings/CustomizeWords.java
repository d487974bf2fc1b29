/*
 * Captures one custom word by voice, optionally inside a dialog, by acting as both data source and
 * delegate of a CallRingingManager that runs the speech recognizer. startSpeechRecognizer checks
 * the microphone permission, opens the dialog when shouldPop is set, advances the shared round
 * counter and starts recognition. onSpeechStarted updates the prompt, and onSpeechRecognizerResult
 * collects results and restarts rounds until count reaches VOICE_RECOGNIZER_TIMES. It then either
 * hands the first result to the WordSpeakListener or shows an editable result that is delivered on
 * save. Errors go to an optional RecoginizerStartListener and appear as toasts or an update
 * prompt.
 */
package bolo.codeplay.com.bolo.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.permissioncenter.BoloPermission;
import bolo.codeplay.com.bolo.service.components.BoloSpeechRecognizer;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.CallRingingManager;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces.RingingCallManagerDataSource;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces.RingingCallManagerDelegate;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.TalkBackGuard;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance holds the state of one capture session; count, wordsList and the cached dialog
 * views persist across the restarted rounds of the same instance.
 */
public class CustomizeWords implements RingingCallManagerDataSource, RingingCallManagerDelegate, DialogInterface.OnCancelListener {

    /**
     * Returning null here and false from shouldSpeakUpCallerName means nothing is spoken before
     * listening, which is why the speak-up callbacks below are empty.
     */
    @Override
    public String speakUpText() {
        return null;
    }

    @Override
    public void onSpeakUpStarted() {

    }

    @Override
    public void onSpeakingEnded() {

    }

    @Override
    public void unableToStartSpeakUp(SpeakUpError error) {

    }

    @Override
    public int ringingModeInState(CallManagerState callManagerState) {
        return 1;
    }

    @Override
    public boolean shouldSpeakUpCallerName() {
        return false;
    }

    @Override
    public boolean shouldStartSpeechRecognizer() {
        return true;
    }

    /**
     * The manager starts the recognizer but never restarts it on its own; extra rounds come only
     * from onSpeechRecognizerResult calling startSpeechRecognizer again.
     */
    @Override
    public boolean shouldSpeechRecoginzerRestartAfterFinish() {
        return false;
    }

    /**
     * Progress callbacks for callers that draw their own UI, mainly when no dialog is shown; count
     * and wordTxtId mirror the prompt the dialog would display.
     */
    public interface RecoginizerStartListener {
        void onErrorListening(int code);

        void onRecognizerStarted(boolean shouldPop, int count);

        void onRecognizerListening(int count, int wordTxtId);

        void onRecognizerDestroyed();
    }

    /**
     * Assigned at the end of startSpeechRecognizer; read by the save button and by the final
     * non-dialog result.
     */
    WordSpeakListener listener;

    private TextView speakNow;

    private TextView editBtn;

    private GifImageView micIcon;

    private LinearLayout speakerMode, editMode;

    private EditText editText;

    private TextView word;

    CallRingingManager ringingManager;

    /**
     * Accumulates partial and final results across every round of this instance; nothing here
     * clears it, and a non-empty list also lets an Error result be treated as final.
     */
    ArrayList<String> wordsList = new ArrayList<>();

    /**
     * Once true, save reads the EditText instead of the recognized word.
     */
    boolean isEdit = false;

    /**
     * Round counter that selects the prompt (2 gives say_it_again, 3 gives ok_one_last_time) and
     * stops restarts once it reaches VOICE_RECOGNIZER_TIMES.
     */
    private int count = 0;

    public static final int CUSTOM_WORD_LIMIT = 3;

    private RecoginizerStartListener rcoginizerStartListener;

    private String spokenLanguage;
    /**
     * Not final, so the number of rounds can be changed globally by other code at runtime.
     */
    public static int VOICE_RECOGNIZER_TIMES = 2;

    /**
     * True when the capture runs inside the dialog; each startSpeechRecognizer call overwrites it,
     * and restarts pass the same value back in.
     */
    private boolean shouldPop;
    private int wordTxtId;
    AlertDialog dialog;

    public interface WordSpeakListener {
        void onWordsRecorded(ArrayList<String> wordList, String lastString, String langCode);
    }

    String tag;
    Context context;
    /**
     * Reports the view's class as Button to accessibility services, so screen readers announce the
     * TextViews as buttons.
     */
    private static void asButton(View v) {
        ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }

    /**
     * closeDialog casts this context to Activity, so an Activity context is needed for the dialog
     * to be dismissed and recognition stopped.
     */
    public CustomizeWords(String tag, Context context) {
        this.tag = tag;
        this.context = context;
        ringingManager = new CallRingingManager(this, this, context, false);
    }

    /**
     * Any exception, including a failed Activity cast, is swallowed, so nothing is dismissed or
     * stopped in that case and the caller never sees an error.
     */
    private void closeDialog() {
        try {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (ringingManager != null) {
                    ringingManager.stopVoiceRecognizer(context);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only acts once the dialog shows edit mode; the description makes a screen reader read the
     * result, and posting the focus action lets the layout settle first.
     */
    private void focusResult() {
        if (word != null) {
            if (editMode != null && editMode.getVisibility() == View.VISIBLE) {
                word.setContentDescription(context.getString(R.string.your_word_is) + " " + word.getText());
                word.post(() -> word.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
            }
        }
    }

    /**
     * Does nothing when shouldPop is false; otherwise it inflates a new view each round and
     * replaces the cached view fields that onSpeechStarted and the result handler write to.
     */
    private void openDialog() {
        if (shouldPop) {
            // count rises once here when a dialog is used, and again in startSpeechRecognizer if a
            // start listener is set, or there if neither a dialog nor a listener is used. Both
            // increments decide the prompt text and when restarts stop.
            count++;
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.speakup_view, null, false);
            micIcon = dialogView.findViewById(R.id.img);
            Picasso.get().load(R.drawable.mic).into(micIcon, null);

            speakerMode = dialogView.findViewById(R.id.speaker_layout);
            editMode = dialogView.findViewById(R.id.edit_layout);
            editBtn = dialogView.findViewById(R.id.edit);
            editText = dialogView.findViewById(R.id.edittext);
            speakNow = dialogView.findViewById(R.id.textView);
            speakNow.setText(R.string.preparing);
            word = dialogView.findViewById(R.id.word);

            // With a dialog and no start listener, the second round reaches this point with count
            // 2 and shows say_it_again instead of preparing.
            if (count == 2) {
                speakNow.setText(R.string.say_it_again);
            }
            if (count == 3) {
                speakNow.setText(R.string.ok_one_last_time);
            }
            TextView okBtn = dialogView.findViewById(R.id.save);

            // Showing a dialog on a finishing or destroyed Activity would fail, so the dialog is
            // built only for a live Activity or a non-Activity context.
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialogView);

                dialog = builder.create();
                dialog.setOnCancelListener(this);


                // If show fails, the method returns before the buttons are wired, leaving a dialog
                // reference that is not showing.
                try {
                    dialog.show();
                } catch (Throwable throwable) {
                    return;
                }
                asButton(editBtn);
                asButton(okBtn);
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to editing only once, seeding the field with the recognized
                        // word and moving accessibility focus to it.
                        if (!isEdit) {
                            editText.setVisibility(View.VISIBLE);
                            editText.setText(word.getText().toString());
                            word.setVisibility(View.GONE);
                            editBtn.setVisibility(View.GONE);
                            isEdit = true;

                            editText.requestFocus();
                            editText.post(() -> editText.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));

                        }
                    }
                });
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edited text replaces the recognized word before the empty check, so
                        // clearing the field blocks saving.
                        if (isEdit)
                            word.setText(editText.getText());
                        String word1 = word.getText().toString();
                        if (word1.length() != 0) {
                            // The full history goes with the chosen word, and closing afterwards
                            // also stops the recognizer.
                            listener.onWordsRecorded(wordsList, word1, spokenLanguage);
                            closeDialog();
                        } else {
                            Toast.makeText(context, R.string.can_not_save_empty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }


    }

    /**
     * Back press or an outside tap cancels the dialog; closing here also stops the recognizer so
     * listening does not continue without a prompt.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
       closeDialog();
    }

    /**
     * Nulls the manager so later closeDialog calls skip stopping it, then tells the start listener
     * the recognizer is gone.
     */
    public void cleanUpEverthing() {
        if (ringingManager != null) {
            ringingManager.stopVoiceRecognizer(context);
            ringingManager.cleanUpEverything(context);
            ringingManager = null;
        }
        if (rcoginizerStartListener != null)
            rcoginizerStartListener.onRecognizerDestroyed();
    }

    /**
     * The listener hears every error first; the toasts and update prompt are added on top of that.
     */
    @Override
    public void onSpeechRecognizerError(int error) {
        if (rcoginizerStartListener != null)
            rcoginizerStartListener.onErrorListening(error);
        // This check is independent, so a network error also runs through the chain below without
        // matching either branch.
        if (error == SpeechRecognizer.ERROR_NETWORK)
            Toast.makeText(context, R.string.no_internet_please, Toast.LENGTH_LONG).show();
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            Toast.makeText(context, R.string.please_be_loud, Toast.LENGTH_SHORT).show();
        else if (error == 1404 || error == SpeechRecognizer.ERROR_SERVER) {
            // suggest updating the Google app
            closeDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.seem_google_not_updated);
            builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Helper.openGoogleApp(context);
                }
            });
            builder.setNegativeButton(R.string.later, null);

            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                try {
                    builder.show();
                } catch (Throwable throwable) {
                    return;
                }
            }
        }
    }

    @Override
    public void onSpeechRecognizerResult(ArrayList<String> resultsList, BoloSpeechRecognizer.SpeechRecognizerResultType type, BoloSpeechRecognizer.SpeechRecognizerResultFrom from, String language) {
        if (null == resultsList) {
            resultsList = new ArrayList<>();
        }
        // An Error result counts as final only if some words were already collected, so a late
        // failure still completes a round with what was heard.
        if (type == BoloSpeechRecognizer.SpeechRecognizerResultType.FinalResult || (type == BoloSpeechRecognizer.SpeechRecognizerResultType.Error && !wordsList.isEmpty())) {
            // The manager is cleaned up before any restart so the next startVoiceRecognizer begins
            // fresh.
            ringingManager.cleanUpEverything(context);
            spokenLanguage = language;

            // With no dialog but a start listener, the first start makes count 1, so 1 < 2
            // restarts; the second start makes it 2, and that round's final result is delivered.
            if (count < VOICE_RECOGNIZER_TIMES) {
                closeDialog();
                startSpeechRecognizer(listener, shouldPop);
                if (rcoginizerStartListener != null)
                    rcoginizerStartListener.onRecognizerStarted(false, count);
            } else if (!shouldPop) {
                if (resultsList.size() > 0) {
                    listener.onWordsRecorded(resultsList, resultsList.get(0), language);
                    return;
                } else {
                    // With no dialog, an empty final result is reported as error code -1 and
                    // nothing is delivered.
                    rcoginizerStartListener.onErrorListening(-1);
                    return;
                }
            } else {
                // After the last dialog round, the speaking layout is hidden and the edit layout
                // shown, and the user confirms with save.
                speakerMode.setVisibility(View.GONE);
                editMode.setVisibility(View.VISIBLE);
            }
        } else if (type == BoloSpeechRecognizer.SpeechRecognizerResultType.PartialResult) {
            // Partial results are only collected here; the UI and the listener are not updated
            // until a final result arrives.
            wordsList.addAll(resultsList);
            return;
        } else {
            // Results of any other type end here, and an Error also closes the dialog.
            if (type == BoloSpeechRecognizer.SpeechRecognizerResultType.Error)
                closeDialog();
            return;
        }


        // Reached after a restart or after switching to edit mode; the first result is the
        // displayed word.
        if (!resultsList.isEmpty()) {
            if (shouldPop)
                word.setText(resultsList.get(0));
            wordsList.addAll(resultsList);
        } else {
            // Without a dialog there is no word view, so an empty result simply ends the round.
            if (!shouldPop) {
                return;
            }
            if (!resultsList.isEmpty())
                word.setText(resultsList.get(1));
            else
                word.setText("");
        }
        if (shouldPop)
            focusResult();
        Utility.seprateListAsString(resultsList);
    }

    /**
     * The dialog views used here exist only when shouldPop is true, which is why every view update
     * is guarded by it.
     */
    @Override
    public void onSpeechStarted() {
        if (shouldPop) {
            micIcon.setImageResource(R.drawable.mic);
            speakNow.setText(R.string.say_your_word);

            // With TalkBack on, live-region speech would talk over the recognizer, so a 120 ms
            // vibration signals that listening began.
            if (TalkBackGuard.on(context)) {

                // no live region announcements; signal with a short vibration instead
                speakNow.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);

                try {
                    Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vib != null) {
                        vib.vibrate(120);
                    }
                } catch (Throwable ignored) {

                }
            }
        }
        // The prompt id is computed even without a dialog so a start listener can show the same
        // text.
        wordTxtId = R.string.say_your_word;
        if (count == 2) {
            wordTxtId = R.string.say_it_again;
            if (shouldPop)
                speakNow.setText(R.string.say_it_again);
        }
        if (count == 3) {
            wordTxtId = R.string.ok_one_last_time;
            if (shouldPop)
                speakNow.setText(R.string.ok_one_last_time);
        }
        if (rcoginizerStartListener != null)
            rcoginizerStartListener.onRecognizerListening(count, wordTxtId);

    }

    /**
     * Must be set before startSpeechRecognizer, because whether it is set changes how count is
     * incremented.
     */
    public void setRcoginizerStartListener(RecoginizerStartListener rcoginizerStartListener) {
        this.rcoginizerStartListener = rcoginizerStartListener;
    }

    /**
     * Runs for the first round and for each restart from onSpeechRecognizerResult, with the
     * caller's listener and dialog choice passed back in.
     */
    public void startSpeechRecognizer(WordSpeakListener listener, boolean shouldPop) {
        this.shouldPop = shouldPop;
        BoloPermission permission = new BoloPermission(context);
        // Permission is requested first and then checked; if it is still not granted, the method
        // returns without opening a dialog or changing count, so the caller must start again after
        // the grant.
        permission.shouldPermissionRequired(Manifest.permission.RECORD_AUDIO, BoloPermission.RECORD_AUDIO_REQ, false);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            return;

        if (this.shouldPop)
            openDialog();
        // With a dialog and a start listener, openDialog makes count 1 and this makes it 2, so the
        // first final result already reaches the limit of 2 and shows edit mode.
        if (rcoginizerStartListener != null)
            rcoginizerStartListener.onRecognizerStarted(true, ++count);
        else if (!this.shouldPop)
            count++;
        // Results arrive later through the delegate callbacks above, which read listener and
        // shouldPop.
        ringingManager.startVoiceRecognizer(context, false);
        this.listener = listener;

    }

}
