/*
 * Lists the saved note files and drives a two-column grid of them, with a long-press selection
 * mode shown in the toolbar. The note list is rebuilt from the notes folder by getList, which runs
 * at setup and after every delete. The adapter reports clicks and selection changes through its
 * listener, and these update selectedNotesList and the toolbar title and menu.
 * cleanSelectedNoteIfExist leaves selection mode by clearing the menu, the adapter's selection
 * state and the local list. The back key and menu items go to the hosted SpeechNoteFrag, whose own
 * selection flag decides whether back leaves selection mode or closes the screen.
 */
package bolo.codeplay.speechnote;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.speechnote.mvp.SpeechPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class VoiceNotes extends BaseActivity {
    private RecyclerView recyclerView;
    private NotesAdapter notesAdapter;
    private ArrayList<NotesModel> notesModelArrayList;
    private String filePath = null;
    private SpeechPresenter speechPresenter;
   SpeechNoteFrag speechNoteFrag;
    //defining Tollbar object
    View toolview;

    /**
     * Holds the notes picked in selection mode; it is created on long press and set to null again
     * by cleanSelectedNoteIfExist.
     */
    private List<NotesModel> selectedNotesList;
    public boolean isContextMenuOpen = false;

    // load adapter objects
    private void inItComponent() {

        // The list must exist before getList, which clears and fills it, and before the adapter is
        // built around this same instance.
        notesModelArrayList = new ArrayList<>();

        getList();



        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        notesAdapter = new NotesAdapter(notesModelArrayList, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(notesAdapter);


        notesAdapter.setVoiceNotesListener(new NotesAdapter.VoiceNotesListener() {
            @Override
            public void onVoiceNoteClicked(NotesModel model) {
                // Each note's text is its file's absolute path, so the click deletes that file and
                // then rescans the folder.
                boolean deleted = new File(model.getNotesText()).delete();
                getList();
                notesAdapter.notifyDataSetChanged();
                if (deleted)
                    Toast.makeText(VoiceNotes.this,"Note Deleted Successfully!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onVoiceNoteLongPressed(List<NotesModel> selectNote) {

                toolbar.inflateMenu(R.menu.recoding_menu_opt);

                // The list is created here, on first use, and again after cleanSelectedNoteIfExist
                // has set it to null.
                if (selectedNotesList == null)
                    selectedNotesList = new ArrayList<>();

                selectedNotesList.clear();
                selectedNotesList.addAll(selectNote);
                toolbar.setTitle(selectedNotesList.size() + " Selected");
                isContextMenuOpen = true;
            }

            @Override
            public void onVoiceNoteSelectListener(List<NotesModel> selectedNote) {
                // This relies on a long press having already created selectedNotesList.
                selectedNotesList.clear();
                selectedNotesList.addAll(selectedNote);
                toolbar.setTitle(selectedNotesList.size() + " Selected");
                // Sharing works on a single note only, so share is hidden for two or more, and an
                // empty selection ends selection mode.
                if (selectedNotesList.size() > 1){
                    MenuItem shareAction = toolbar.getMenu().findItem(R.id.share);
                    shareAction.setVisible(false);
                }
                else if (selectedNotesList.size() == 0){
                    cleanSelectedNoteIfExist();
                    return;
                }
                else {
                    MenuItem shareAction = toolbar.getMenu().findItem(R.id.share);
                    shareAction.setVisible(true);
                }
            }
        });
    }

    /**
     * Goes through the selection in order and stops at the first note whose file exists, returning
     * that file's delete result; it returns false when no selected file exists.
     */
    private boolean deleteNote() {
        boolean isDelete = false;
        for (NotesModel notesModel : selectedNotesList) {
            File fdelete = new File(notesModel.getNotesText());
            if (fdelete.exists()) {
                isDelete = fdelete.delete();
                return isDelete;
            }
        }

        return isDelete;
    }

    // get saved notes
    private void getList() {
        // A folder that is missing or is not a directory makes listFiles return null, and the list
        // then stays empty.
        notesModelArrayList.clear();
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bolo/BoloNotes/";
        File file = new File(filePath);
        File[] name = file.listFiles();

        if (name != null) {
            for (int i = 0; i < name.length; i++) {
                String audioFileName = name[i].getAbsolutePath();
                NotesModel model = new NotesModel(audioFileName);
                notesModelArrayList.add(model);

            }
            // listFiles gives no fixed order, so this reverses whatever order the file system
            // returned.
            Collections.reverse(notesModelArrayList);
        }
    }

    @Override
    public void onBackPressed() {


        // The fragment's flag, not this activity's isContextMenuOpen, decides whether back only
        // clears the selection.
        if (speechNoteFrag.isContextMenuOpen)
            speechNoteFrag.cleanSelectedNoteIfExist();
        else
            super.onBackPressed();
    }
    private void cleanSelectedNoteIfExist() {
        toolbar.getMenu().clear();
        isContextMenuOpen = false;
        notesAdapter.booleanArray.clear();
        notesAdapter.notifyDataSetChanged();
        notesAdapter.selectedItemsList.clear();
        // The adapter's selection list is set to null, so the adapter must create a new one before
        // the next selection.
        notesAdapter.selectedItemsList = null;
        toolbar.setTitle("Voice Notes");
        selectedNotesList.clear();
        selectedNotesList = null;
        isContextMenuOpen = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);
        speechNoteFrag = new SpeechNoteFrag();
        // The flag is set before loadScreens so the fragment sees it from the moment it is
        // attached.
        speechNoteFrag.isShortcutOpen = true;
        toolview = findViewById(R.id.toolbar_view);
        toolview.setVisibility(View.VISIBLE);
        loadScreens(speechNoteFrag, false);

        // toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.speech_note);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment handles the menu item first, and the platform's default handling then runs
        // as well.
        speechNoteFrag.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();

    }
}
