/*
 * Turns speech into calculator input. openVoiceAssitant starts a BoloSpeechRecognizer whose
 * partial and final results pass through validateQuestion, which rewrites number and operator
 * words into symbols and strips letters, then hands the text to a MicListener. promptMic instead
 * launches the platform recognizer, whose result the calling activity receives under REQUEST. The
 * field ques carries the last cleaned question between recognizer callbacks, textToVoice holds the
 * latest speech object for destroySpeak, and dialog is shared by openDialog and closeDialog.
 */
package bolo.codeplay.voicecalculator.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.service.components.BoloSpeechRecognizer;
import bolo.codeplay.com.bolo.service.components.TextToVoice;

import java.util.ArrayList;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import com.squareup.picasso.Picasso;

public class GoogleMic {
    /**
     * Request code passed to startActivityForResult; the calling activity must compare its result
     * code against this value to pick up the recognized text.
     */
    public static final int REQUEST = 54;
    AlertDialog dialog;
    private GifImageView micIcon;
    private TextView speakNow;
    private BoloSpeechRecognizer speechRecognizer;
    private TextToSpeech tts;


    private TextToVoice textToVoice;

    /**
     * Asks for free-form speech in the device's default language tag, such as "en-US", with a
     * spoken-number prompt.
     */
    public void promptMic(Activity activity) {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);


        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Say your Number");

        try {
            activity.startActivityForResult(intent, REQUEST);


        } catch (ActivityNotFoundException e) {
            // No installed activity handles the speech intent, so only a short toast is shown and
            // nothing is launched.
            Toast.makeText(activity, "Speech recognition is not available", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Hands currentText to a new TextToVoice bound to the application context, with empty
     * callbacks. Each call replaces the previous instance in textToVoice, so destroySpeak reaches
     * only the latest one.
     */
    public void speakResult(Context context, String powerStatus, String currentText) {


        textToVoice = new TextToVoice(BoloApplication.getApplication(), currentText, new TextToVoice.TextToVoiceReciver() {
            @Override
            public void onSpeakingStarted(TextToVoice textToVoice) {

            }

            @Override
            public void onSpeakingEnd(TextToVoice textToVoice) {

            }

            @Override
            public void onSpeakingCaughtError(TextToVoice textToVoice) {

            }
        });


    }


    /**
     * Dismisses only a dialog that openDialog built and that is still showing, so calling it
     * before openDialog or twice does nothing.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    /**
     * Inflates speakup_view, loads the mic drawable into its GIF view through Picasso, shows the
     * preparing text and keeps the dialog in the field for closeDialog.
     */
    private void openDialog(Context context) {

        View dialog_view = LayoutInflater.from(context).inflate(R.layout.speakup_view, null, false);
        micIcon = (GifImageView) dialog_view.findViewById(R.id.img);


        Picasso.get().
                load(R.drawable.mic).into(micIcon, null);
        speakNow = (TextView) dialog_view.findViewById(R.id.textView);
        speakNow.setText(R.string.preparing);
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context);
        dialog_builder.setView(dialog_view);
        dialog = dialog_builder.create();

        dialog.show();


    }

    /**
     * Static entry used by the recognizer callbacks; it takes an instance because validateQuestion
     * is a private instance method.
     */
    public static String validateVoiceQuestion(GoogleMic mic, String question) {


        return mic.validateQuestion(question);


    }

    /**
     * Rewrites a phrase into an exp4j-ready string. For example, "2 Plus 3 Into 4" is lowercased
     * and loses its spaces to "2plus3into4", then becomes "2+3*4". Empty input, or input emptied
     * by the operator strip, throws at charAt; the callers in this class catch it.
     */
    private String validateQuestion(String question) {
        String new_question = "";
        question = question.toLowerCase();
        question = question.replace(" ", "");
        // Runs before the plain "plus" rule, so "oneplus" becomes "1+" and not "one+".
        if (question.contains("oneplus"))
            question = question.replace("oneplus", "1+");

        if (question.contains("plus"))
            question = question.replace("plus", "+");
        if (question.contains("add"))
            question = question.replace("add", "+");
        // Runs after "add", so a full "add" yields a single '+'; any "ad" still left also becomes
        // '+'.
        if (question.contains("ad"))
            question = question.replace("ad", "+");


        // Order matters here. "multiplyby" already becomes "*by" on this line, and "multipliedby"
        // becomes "*by" at the "multiplied" rule; the leftover "by" is removed by the letter
        // filter at the end.
        if (question.contains("multiply"))
            question = question.replace("multiply", "*");
        // Any 'x' still in the text becomes '*', so "5x3" gives "5*3".
        if (question.contains("x"))
            question = question.replace("x", "*");
        if (question.contains("multiplyby"))
            question = question.replace("multiplyby", "*");
        if (question.contains("multiplied"))
            question = question.replace("multiplied", "*");
        if (question.contains("multipliedby"))
            question = question.replace("multipliedby", "*");
        // "into" is replaced before "to", so "2into3" gives "2*3"; the next rule turns any other
        // "to" into '*'.
        if (question.contains("into"))
            question = question.replace("into", "*");
        if (question.contains("to"))
            question = question.replace("to", "*");

        // "divide" is matched first, so "10dividedby2" becomes "10/dby2", and the final letter
        // filter leaves "10/2".
        if (question.contains("divide"))
            question = question.replace("divide", "/");
        if (question.contains("divideby"))
            question = question.replace("divideby", "/").replace("/by", "/");
        if (question.contains("dividedby"))
            question = question.replace("dividedby", "/");


        // Each piece before a "million" gets six zeros when it ends in a digit, and "1000000"
        // otherwise. For example, "2million+3" splits into "2" and "+3" and joins as "2000000+3",
        // while "2million" splits into just "2" and, since it ends with "million", becomes
        // "2000000".
        if (question.contains("million")) {
            String[] questions = question.split("million");
            if (questions.length > 0) {
                for (int i = 0; i < questions.length; i++) {
                    // the text after the last "million" is not multiplied
                    if (i == questions.length - 1 && !question.endsWith("million"))
                        break;
                    // The emptiness check handles text that starts with the word: "million+2"
                    // splits into "" and "+2", giving "1000000+2".
                    if (!questions[i].isEmpty() && Character.isDigit(questions[i].charAt(questions[i].length() - 1)))
                        questions[i] = questions[i] + "000000";
                    else
                        questions[i] = questions[i] + "1000000";
                }
                StringBuilder strBuilder = new StringBuilder();
                for (String b : questions)
                    strBuilder.append(b);
                question = strBuilder.toString();
            } else {
                // Reached when split returns no pieces, which happens when the text is only
                // "million" repeated, because split drops trailing empty strings.
                question = question.replace("million", "1000000");
            }
        }

        // Same scheme with nine zeros, run after the million pass, so "3billion" becomes
        // "3000000000".
        if (question.contains("billion")) {
            String[] q = question.split("billion");
            if (q.length > 0) {
                for (int i = 0; i < q.length; i++) {
                    // the text after the last "billion" is not multiplied
                    if (i == q.length - 1 && !question.endsWith("billion"))
                        break;
                    if (!q[i].isEmpty() && Character.isDigit(q[i].charAt(q[i].length() - 1)))
                        q[i] = q[i] + "000000000";
                    else
                        q[i] = q[i] + "1000000000";
                }
                StringBuilder strBuilder = new StringBuilder();
                for (String b : q)
                    strBuilder.append(b);
                question = strBuilder.toString();
            } else {
                question = question.replace("billion", "1000000000");
            }
        }


        //remove trailing and leading operator
        if (CalculationUtils.isOperator(question.charAt(0)))
            question = question.substring(1);
        // Checks the text left after the leading strip, so "+2+3+" ends as "2+3". A lone operator
        // such as "+" is already empty here, and charAt throws.
        if (CalculationUtils.isOperator(question.charAt(question.length() - 1)))
            question = question.substring(0, question.length() - 1);
        // Tracks whether the last kept character was an operator. When another operator follows,
        // the earlier one is cut from new_question and the later one is appended, so "2+*3" gives
        // "2*3".
        boolean isOperator = false;
        for (int i = 0; i < question.length(); i++) {
            Character c = question.charAt(i);
            if (CalculationUtils.isOperator(c) && isOperator)
                new_question = new_question.substring(0, new_question.length() - 1);
            else {
                isOperator = CalculationUtils.isOperator(c);
            }
            // Letters are dropped only here, after operator handling, which is how leftover words
            // such as "by" vanish; digits, operators and symbols such as '.' are kept.
            if (!Character.isAlphabetic(c))
                new_question = new_question + c;

        }
        return new_question;
    }

    /**
     * Does nothing when speakResult has never run.
     */
    public void destroySpeak() {
        if (textToVoice != null) {
            textToVoice.destory();
        }
    }

    /**
     * Last cleaned question, shared by the recognizer callbacks; a final result with an empty list
     * sends this value again.
     */
    String ques = "";

    /**
     * Acts only when the text contains "billion", whatever number is passed. It splits on number,
     * appends the decimal text of multiplier to every piece including the last, and joins them. An
     * empty piece makes charAt throw, and text made only of matches takes the replace branch.
     */
    public String invalidateBigNumber(String question, String number, int multiplier) {

        if (question.contains("billion")) {
            String[] questions = question.split(number);
            if (questions.length > 0) {
                for (int i = 0; i < questions.length; i++) {
                    if (Character.isDigit(questions[i].charAt(questions[i].length() - 1)))
                        questions[i] = questions[i] + multiplier;
                    else
                        questions[i] = questions[i] + multiplier;
                }
                StringBuilder strBuilder = new StringBuilder();
                for (String b : questions)
                    strBuilder.append(b);
                return strBuilder.toString();
            } else {
                return question.replace(number, multiplier + "");
            }
        } else
            return question;

    }

    /**
     * Builds and starts a new recognizer on each call; its callbacks pass the cleaned text to
     * listener, marking partial results false and final ones true.
     */
    public void openVoiceAssitant(Context context, MicListener listener) {


        speechRecognizer = new BoloSpeechRecognizer(context, false, false, new BoloSpeechRecognizer.SpeechRecognizerReciver() {
            @Override
            public void onSpeachStarted(BoloSpeechRecognizer boloSpeechRecognizer) {
                Toast.makeText(context, R.string.say_number, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSpeachRestart(BoloSpeechRecognizer boloSpeechRecognizer) {


            }

            @Override
            public void onSpeechRecognizerResult(BoloSpeechRecognizer boloSpeechRecognizer, ArrayList<String> results, BoloSpeechRecognizer.SpeechRecognizerResultType sppechResultType, BoloSpeechRecognizer.SpeechRecognizerResultFrom listFrom, String sessionId) {
                // Partial results go out as they arrive. Any exception, including one from
                // cleaning an empty phrase or a null listener, is swallowed, and that update is
                // skipped.
                if (sppechResultType == BoloSpeechRecognizer.SpeechRecognizerResultType.PartialResult) {

                    try {
                        String question = results.get(0);
                        ques = GoogleMic.validateVoiceQuestion(GoogleMic.this, question);
                        listener.question(ques, false);


                    } catch (Exception e) {


                    }
                } else if (sppechResultType == BoloSpeechRecognizer.SpeechRecognizerResultType.FinalResult) {


                    // If results is empty, ques keeps its earlier value, so the listener still
                    // receives the last cleaned partial question.
                    try {
                        if (results.size() > 0) {
                            String question = results.get(0);
                            // the help phrase would lose its letters in cleaning, so it is passed on as said
                            ques = question.toLowerCase().contains("how to use") ? question
                                    : GoogleMic.validateVoiceQuestion(GoogleMic.this, question);
                        }

                        if (listener != null)
                            listener.question(ques, true);
                    } catch (Exception e) {


                    }
                }

            }

            @Override
            public void onSpeechRecognizerError(BoloSpeechRecognizer boloSpeechRecognizer, int errorCode) {

            }
        });
        speechRecognizer.startVoiceRecgnozier(true);

    }

    /**
     * Receives each cleaned question; isFinalResult is false for partial recognitions and true for
     * the final one.
     */
    public interface MicListener {
        void question(String question, boolean isFinalResult);
    }

}
