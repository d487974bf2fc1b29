/*
 * Lets the user dictate text into an edit box and save it as a note. Every action goes through a
 * SpeechPresenter, which reports back through the SpeechNoteView callbacks below. Those callbacks
 * update the edit box and the label of the speak button.
 */
package bolo.codeplay.speechnote;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.speechnote.mvp.PresenterImpl;
import bolo.codeplay.speechnote.mvp.SpeechNoteView;
import bolo.codeplay.speechnote.mvp.SpeechPresenter;

import java.util.List;

public class SpeechNoteActivity extends BaseActivity implements SpeechNoteView {

    private SpeechPresenter speechPresenter;
    private EditText editText;
    private Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_note);

        // The activity serves as both the Context and the view that receives the recognizer
        // callbacks.
        speechPresenter = new PresenterImpl(this, this);

        editText = (EditText) findViewById(R.id.edit);
        button = (Button) findViewById(R.id.btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechPresenter.startRecognizer();
            }
        });

        Button saveBtn = (Button) findViewById(R.id.saveBtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is always saved under the fixed title "Note 1", whatever text was
                // dictated.
                speechPresenter.saveNote(
                        editText.getText().toString(),
                        "Note 1");
            }
        });

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back or by pausing stops the recognizer, so listening does not continue after
        // the screen is gone.
        speechPresenter.terminateRecognizer();
    }

    @Override
    public void onPause() {
        super.onPause();
        speechPresenter.terminateRecognizer();
    }

    @Override
    public void setSpeechText(String text, boolean isFinal) {
        // Partial and final results both replace the whole edit box, so the latest result is what
        // gets saved.
        editText.setText(text);
    }

    @Override
    public void onSpeechListening() {
        button.setText("Listening");
    }

    @Override
    public void onRecognizerTerminate() {
        button.setText("Tap to speak");
    }

    @Override
    public void onSpeechError(int action) {
        // An action of -1 shows no toast; every other value shows the same generic error.
        if (action != -1) {
            Toast.makeText(this, "Error : Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void languageList(List<String> languageList) {
        Toast.makeText(this, "Total language : " + languageList.size(), Toast.LENGTH_SHORT).show();
        // Concatenating with "" uses List.toString, so ["en", "hi"] shows as "[en, hi]".
        String s = "" + languageList;
        editText.setText(s);
    }

    /**
     * Asks the presenter for the language list; the result arrives asynchronously in languageList.
     */
    public void load(View view) {
        speechPresenter.loadLanguages();
    }
}
