/*
 * Presenter behind a speech-note screen: it hands the view the language list held by
 * BoloSingleTon, writes note text to a .txt file on external storage, shares text through an
 * ACTION_SEND intent, and drives a BoloSpeechRecognizer. The recognizer is created lazily by
 * startRecognizer and reused on later calls until terminateRecognizer destroys it and clears the
 * field, so the next start builds a fresh one. Recognizer callbacks are forwarded to the
 * SpeechNoteView, and each call into the view is guarded by a null check.
 */
package bolo.codeplay.speechnote.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import bolo.codeplay.com.bolo.service.components.BoloSpeechRecognizer;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PresenterImpl implements SpeechPresenter {

    private Context context;
    private SpeechNoteView speechNoteView;
    /**
     * Null until startRecognizer first runs and again after terminateRecognizer, so a non-null
     * value means one live recognizer is held.
     */
    private BoloSpeechRecognizer speechRecognizer;

    public PresenterImpl(Context context ,  SpeechNoteView speechNoteView) {
        this.context = context;
        this.speechNoteView = speechNoteView;
    }

    @Override
    public void loadLanguages() {
        // The view receives this list unchanged, read again from the singleton on each call.
        List<String> langs = BoloSingleTon.getInstance(context).supportedLanguages;
        String arrLang[] = langs.toArray(new String[0]);
        Arrays.toString(arrLang);
        Set<String> set =new HashSet<String>();
        for (Locale locale : Locale.getAvailableLocales()) {
            locale.getDisplayName();
            locale.getDisplayLanguage(locale);
            locale.getDisplayScript(locale);
            locale.getDisplayCountry(locale);
            locale.getDisplayVariant(locale);
            set.add(locale.getDisplayLanguage(locale));
        }
        if(speechNoteView != null) {
            speechNoteView.languageList(langs);
        }
    }

    @Override
    public void saveNote(String speakText, String fileName) {
        // Builds the external storage root plus .bolo/BoloNotes; mkdirs below creates both levels
        // when they are missing.
        String path = new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(".bolo").append(File.separator).append("BoloNotes").toString();
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        // Separator characters in the name become underscores so the note always lands directly in
        // BoloNotes, e.g. "a/b" is saved as "a_b.txt".
        File file = new File(dir, fileName.replace(File.separatorChar, '_') + ".txt");
        // An IOException from creating or writing the file is printed and not rethrown, so the
        // caller gets no sign of failure.
        try {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            // The writer uses the platform default charset, and closing it flushes the text into
            // fOut.
            OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
            myOutWriter.append(speakText);

            myOutWriter.close();

            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void sendNote(String speakText) {
        // Lets the user pick any app that accepts plain text, with the note carried as EXTRA_TEXT.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, speakText);
        context.startActivity(sendIntent);
    }


    @Override
    public void startRecognizer() {
        // Only the first call, or the first after termination, builds a recognizer; later calls
        // restart listening on the same instance.
        if(speechRecognizer == null) {
            speechRecognizer = new BoloSpeechRecognizer(
                    context,
                    false,
                    false,
                    new BoloSpeechRecognizer.SpeechRecognizerReciver() {
                        @Override
                        public void onSpeechRecognizerResult(BoloSpeechRecognizer speechRecognizer, ArrayList<String> speech, BoloSpeechRecognizer.SpeechRecognizerResultType type, BoloSpeechRecognizer.SpeechRecognizerResultFrom from, String wavePath) {
                            // Partial results arrive with isFinal false, so the view can show
                            // interim text before the final text.
                            boolean isFinal = type == BoloSpeechRecognizer.SpeechRecognizerResultType.FinalResult;
                            if(speech == null)
                                return;
                            // Only the first hypothesis is shown; an empty list is reported to the
                            // view as error code -2, while a null list is dropped above.
                            if(speech.size() > 0){
                                if( speechNoteView != null)
                                    speechNoteView.setSpeechText(speech.get(0), isFinal);
                            }
                            else{
                                if( speechNoteView != null)
                                    speechNoteView.onSpeechError(-2);
                            }
                        }

                        @Override
                        public void onSpeechRecognizerError(BoloSpeechRecognizer speechRecognizer, int error) {
                            if(speechNoteView != null)
                                speechNoteView.onSpeechError(error);
                        }

                        @Override
                        public void onSpeachStarted(BoloSpeechRecognizer s) {
                            if(speechNoteView != null)
                                speechNoteView.onSpeechListening();
                        }

                        @Override
                        public void onSpeachRestart(BoloSpeechRecognizer s) {

                        }
                    });
        }
        // Runs on every call, both right after creation and on reuse.
        speechRecognizer.startVoiceRecgnozier(true);
    }

    @Override
    public void terminateRecognizer() {
        // Does nothing unless both the recognizer and the view exist; clearing the field after
        // destroy makes startRecognizer build a new instance.
        if( speechRecognizer != null && speechNoteView!= null){
            speechRecognizer.destory();
            speechNoteView.onRecognizerTerminate();
            speechRecognizer = null;
        }
    }
}
