/*
 * Edits one text note, with a title and a body, that can be filled by typing or by speech
 * recognition, then shares, deletes or saves it through a SpeechPresenter. The floating button
 * starts and stops the recognizer, and the ripple animation's running state is the record of
 * whether recognition is on, which onResume reads again. Touching the title or the body picks
 * where recognized text goes. The presenter calls setSpeechText with partial and final results,
 * and these are joined onto lastFinalText. Extras from the opening intent preload an existing
 * note, and back press saves the note only when it differs from what was loaded.
 */
package bolo.codeplay.speechnote;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.CircleRippleView;
import bolo.codeplay.speechnote.mvp.PresenterImpl;
import bolo.codeplay.speechnote.mvp.SpeechNoteView;
import bolo.codeplay.speechnote.mvp.SpeechPresenter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;
import java.util.Objects;


public class WriteNotes extends AppCompatActivity implements SpeechNoteView {
    private EditText etNoteText,etTitle;
    private SpeechPresenter speechPresenter;
    private CircleRippleView circleRippleView;

    /**
     * Exactly one of these is true after any touch; the body is the default target until the title
     * is touched.
     */
    private boolean titleSelected = false, noteselected = true;
    private Bundle bundle;
    private String bundleText,bundleTitle;
    /**
     * Final String that's been transcribed after pause,
     * it keeps the note's opening body and the passed speech
     * text from the beginning of the speech recording.
     */
    private String lastFinalText = "", currentFinalText = "",
            /**
             * Partial String that's being processed and not
             * yet finalized, it keeps the text of the currently
             * un-paused speech.
             */
            lastPartialText = "", currentPartialText = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_notes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Voice Notes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etNoteText = findViewById(R.id.etNoteText);
        etTitle = findViewById(R.id.etTitle);
        circleRippleView = findViewById(R.id.speechRipple);
        etNoteText.setText("");
        speechPresenter = new PresenterImpl(this, this);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ripple's running state is the toggle: if it is running, stop both; otherwise
                // start both.
                if (circleRippleView.isRippleAnimationRunning()) {
                    circleRippleView.stopRippleAnimation();
                    speechPresenter.terminateRecognizer();
                } else {
                    speechPresenter.startRecognizer();
                    circleRippleView.startRippleAnimation();
                    Toast.makeText(WriteNotes.this,"Voice Recogonition Started",Toast.LENGTH_SHORT).show();
                }

            }
        });

        etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The down event is consumed here, so focus is requested by hand; later events
                // return false and reach the EditText's own handling.
                if (event.getAction() == event.ACTION_DOWN){
                    titleSelected = true;
                    noteselected = false;
                    etTitle.requestFocus();
                    return true;
                }

                return false;
            }
        });
        etNoteText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean flag = false;
                if (event.getAction() == event.ACTION_DOWN){
                    titleSelected = false;
                    noteselected = true;
                    etNoteText.requestFocus();
                    return true;
                }


                return flag;
            }
        });
        previousActivityNotes();
    }

    /**
     * Reads the note passed in by "title" and "fileText" extras and seeds lastFinalText, so that
     * speech continues after the loaded body instead of replacing it.
     */
    private void previousActivityNotes() {
        try {
             bundle = getIntent().getExtras();
            if (bundle!=null) {
                bundleTitle = bundle.getString("title");
                bundleText = bundle.getString("fileText");
                etTitle.setTypeface(Utility.getBoldAppFont(this));
                etNoteText.setTypeface(Utility.getNormalAppFont(this));
                etTitle.setText(bundleTitle, TextView.BufferType.EDITABLE);
                etNoteText.setText(bundleText, TextView.BufferType.EDITABLE);
                lastFinalText = bundleText != null ? bundleText : "";
                etNoteText.requestFocus();
            }

        }catch (Exception e){}

    }

    public void load(View view) {
        speechPresenter.loadLanguages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recoding_menu_opt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Delete");
            alertDialogBuilder.setMessage("Are you sure You want to Delete?");
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bolo/BoloNotes/"+bundleTitle+".txt";
                    // Both fields are cleared before onBackPressed, so its save check finds
                    // nothing to save and does not write the deleted note back.
                    new File(path).delete();
                    etTitle.setText(null);
                    etNoteText.setText(null);
                    onBackPressed();
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {



                }
            });
            alertDialogBuilder.show();
        } else if (id == R.id.share) {
            String title = etTitle.getText().toString();
            // The shared message is the title, a newline, and then the body.
            StringBuilder message = new StringBuilder(title).append("\n");
            String note = etNoteText.getText().toString();
            message.append(note);
            String stringMessage = message.toString();
            speechPresenter.sendNote(stringMessage);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void setSpeechText(String message, boolean isFinal) {
        // The view updates are posted to the UI thread, since the results may not arrive on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // In the title, only final results are appended, each after a space.
                if (titleSelected == true && isFinal){
                    String titleText = etTitle.getText().toString();
                    // A space is always added first, so an empty title becomes " word".
                    etTitle.setText(new StringBuilder(titleText).append(" ")
                            .append(message).toString());
                    etTitle.setTypeface(Utility.getBoldAppFont(WriteNotes.this));
                    int position = etTitle.length();
                    Editable etText = etTitle.getText();
                    Selection.setSelection(etText, position);
                }
                else if (noteselected == true) {
                    // The body is rebuilt from lastFinalText each time. For example, with
                    // lastFinalText "hello", a partial "wor" shows "hello wor" and is not kept,
                    // and a final "world" shows "hello world" and stores it as the new
                    // lastFinalText.
                    if (isFinal == true) {
                        etNoteText.setText("");
                        currentFinalText = message;
                        etNoteText.setText(lastFinalText + " " + currentFinalText);
                        lastFinalText = lastFinalText + " " + currentFinalText;

                    } else {
                        currentPartialText = message;
                        etNoteText.setText(lastFinalText + " " + currentPartialText);
                        lastPartialText = lastFinalText + " "  + currentPartialText;
                    }
                    // The cursor is moved to the end so that the newest speech stays in view.
                    int position = etNoteText.length();
                    Editable etNoteTextText = etNoteText.getText();
                    Selection.setSelection(etNoteTextText, position);
                }

            }
        });
    }

    @Override
    public void languageList(List<String> languages) {

    }

    @Override
    public void onSpeechError(int error) {
        // The error code -1 produces no message; any other code shows a generic one.
        if (error != -1) {
            Toast.makeText(this, "Error : Something went wrong!!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRecognizerTerminate() {


    }

    @Override
    public void onSpeechListening() {
        Toast.makeText(this, "Listening Speech!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recognition stops while the screen is hidden, but the ripple keeps running, so onResume
        // can tell that recording should resume.
        speechPresenter.terminateRecognizer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (circleRippleView.isRippleAnimationRunning()) {
            speechPresenter.startRecognizer();
        }
    }

    @Override
    public void onBackPressed() {
        String title = String.valueOf(etTitle.getText());
        String noteText = String.valueOf(etNoteText.getText());
        // An empty title is taken from the body's first 10 characters; for example, "Buy milk and
        // eggs" gives the title "Buy milk a".
        if (title.isEmpty() && !noteText.isEmpty()) {
            if (noteText.length() > 10) {
                title = noteText.substring(0, 10);
            } else
                title = noteText;
        }
        speechPresenter.terminateRecognizer();
        // The note is saved only when the title or body is non-empty and one of them differs from
        // what was loaded; for a new note bundleText is null, so any text counts as changed.
        if ((!title.isEmpty() || !noteText.isEmpty()) && (noteText.equals(bundleText) == false || title.equals(bundleTitle) ==false)) {
            speechPresenter.terminateRecognizer();
            // When a loaded note is renamed, the file under its old title is deleted so that only
            // the new one remains after saveNote.
            if (bundleTitle != null && !title.equals(bundleTitle)) {
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bolo/BoloNotes/"+bundleTitle+".txt").delete();
            }
            speechPresenter.saveNote(noteText, title);
            Toast.makeText(this,"Voice Recogonition Terminated",Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Note Saved", Toast.LENGTH_SHORT).show();
        }

        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
