/*
 * Lists the note files in the device's BoloNotes folder as a two-column grid through NotesAdapter,
 * and opens WriteNotes from the floating button. getList refills the list that the adapter shares,
 * so every reload is followed by notifyDataSetChanged. A long press puts the fragment and the
 * adapter into selection mode. The toolbar then shows a count and share/delete actions, which are
 * handled in onOptionsItemSelected. cleanSelectedNoteIfExist restores the normal menu and clears
 * the selection state on both sides. The list is reloaded on each resume.
 */
package bolo.codeplay.speechnote;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolo.codeplay.com.ShortcutHelper;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.speechnote.mvp.PresenterImpl;
import bolo.codeplay.speechnote.mvp.SpeechPresenter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechNoteFrag extends Fragment {

    BaseActivity baseActivity;
    private RecyclerView recyclerView;
    private NotesAdapter notesAdapter;
    private ArrayList<NotesModel> notesModelArrayList;
    private View rootView;
    private String filePath = null;
    private List<NotesModel> selectedNotesList;
    private SpeechPresenter speechPresenter;
    public boolean isContextMenuOpen = false;
    public boolean isShortcutOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_voice_notes, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // When the host activity already has a toolbar, the fragment's own toolbar view is hidden,
        // and the selection menu goes onto the host's toolbar.
        if (baseActivity.toolbar == null) {
            // The main screen's tab has no toolbar: the notes' own one carries the selection menu.
            baseActivity.toolbar = rootView.findViewById(R.id.toolbar);
            baseActivity.toolbar.setTitle(R.string.speech_note);
            // Routes toolbar menu clicks to onOptionsItemSelected, where share and delete are
            // handled.
            baseActivity.toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        } else
            rootView.findViewById(R.id.toolbar_view).setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.notes_recycler_view);

        inItComponent();
        FloatingActionButton voiceNotesFb = (FloatingActionButton) rootView.findViewById(R.id.voiceNotesFb);
        voiceNotesFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WriteNotes.class));
            }
        });

    }

    /**
     * Clears and refills the same list object the adapter holds, so callers must notify the
     * adapter afterwards. listFiles returns null if the folder is missing or unreadable, and the
     * list then stays empty.
     */
    private void getList() {
        notesModelArrayList.clear();

        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bolo/BoloNotes/";

        File fileList = new File(filePath);
        File[] files = fileList.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {

                String notesText = files[i].getAbsolutePath();
                NotesModel notesModel = new NotesModel(notesText);
                notesModelArrayList.add(notesModel);
            }
            // Reverses whatever order listFiles returned before the grid shows it.
            Collections.reverse(notesModelArrayList);
        }
    }

    private void inItComponent() {

        // The list is created before the adapter is built so both share one instance.
        notesModelArrayList = new ArrayList<>();
        getList();

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        notesAdapter = new NotesAdapter(notesModelArrayList, getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(notesAdapter);
        notesAdapter.setVoiceNotesListener(new NotesAdapter.VoiceNotesListener() {
            @Override
            public void onVoiceNoteClicked(NotesModel notesModel) {
                File fileDelete = new File(notesModel.getNotesText());
                boolean deleted = fileDelete.delete();
                getList();
                notesAdapter.notifyDataSetChanged();
                if (deleted)
                    Toast.makeText(getContext(), "Note Deleted Successfully!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVoiceNoteLongPressed(List<NotesModel> selectedList) {

                // Adds the selection actions to the toolbar. Because the adapter ignores long
                // presses while the menu is open, this runs once per selection session.
                baseActivity.toolbar.inflateMenu(R.menu.recoding_menu_opt);
                if (selectedNotesList == null) {
                    selectedNotesList = new ArrayList<>();
                }
                // Copies the adapter's list rather than keeping a reference to it, so clearing one
                // list does not empty the other.
                selectedNotesList.clear();
                selectedNotesList.addAll(selectedList);
                baseActivity.toolbar.setTitle(selectedNotesList.size() + " Selected");
                isContextMenuOpen = true;
                notesAdapter.setContextMenuOpen(isContextMenuOpen);
            }

            @Override
            public void onVoiceNoteSelectListener(List<NotesModel> selectedItemList) {
                // selectedNotesList is non-null here, because the adapter sends select events only
                // while the context menu is open, and only a long press opens it.
                selectedNotesList.clear();
                selectedNotesList.addAll(selectedItemList);
                baseActivity.toolbar.setTitle(selectedNotesList.size() + " Selected");
                // Share is shown only for a single selection. Two notes hide it; deselecting down
                // to zero leaves selection mode entirely.
                if (selectedNotesList.size() > 1) {
                    baseActivity.toolbar.getMenu().findItem(R.id.share).setVisible(false);
                } else if (selectedNotesList.size() == 0)
                    cleanSelectedNoteIfExist();
                else
                    baseActivity.toolbar.getMenu().findItem(R.id.share).setVisible(true);
            }
        });
    }

    /**
     * Restores the normal toolbar and resets the selection state in both the fragment and the
     * adapter. It expects both selection lists to exist, so it is only called while in selection
     * mode. The dashboard menu is not re-inflated when isShortcutOpen is set.
     */
    public void cleanSelectedNoteIfExist() {
        baseActivity.toolbar.getMenu().clear();
        if (!isShortcutOpen)
            baseActivity.toolbar.inflateMenu(R.menu.dashboard_menu);
        isContextMenuOpen = false;
        notesAdapter.setContextMenuOpen(isContextMenuOpen);
        notesAdapter.booleanArray.clear();
        notesAdapter.notifyDataSetChanged();
        notesAdapter.selectedItemsList.clear();
        // The adapter shows delete buttons only when its list is null, so nulling the list rather
        // than just clearing it brings them back.
        notesAdapter.selectedItemsList = null;
        baseActivity.toolbar.setTitle(R.string.speech_note);
        selectedNotesList.clear();
        selectedNotesList = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.share) {
            // Only the first selected note is shared. Share is visible only when exactly one note
            // is selected.
            String name = new File(selectedNotesList.get(0).getNotesText()).getName();
            String title = name.substring(0, Math.max(0, name.length() - 4));
            File file = new File(selectedNotesList.get(0).getNotesText());
            StringBuilder fileText = new StringBuilder();
            try {
                BufferedReader buf = new BufferedReader(new FileReader(file));

                String line = null;
                while ((line = buf.readLine()) != null) {
                    fileText.append(line);
                    fileText.append('\n');
                }
                buf.close();
            } catch (Exception e) {
            }
            // A note "shopping.txt" whose body is "milk" gives "shopping\nmilk\n".
            String titleMsg = title + "\n" + fileText;
            // The presenter is built with no view, because only sendNote is used here.
            speechPresenter = new PresenterImpl(getContext(), null);
            speechPresenter.sendNote(titleMsg);

        }

        if (id == R.id.delete) {
            AlertDialog.Builder deleteBuilder = new
                    AlertDialog.Builder(getContext());
            deleteBuilder.setTitle("Delete Note!");
            deleteBuilder.setMessage("Are you sure you want to Delete?");
            deleteBuilder.setCancelable(false);
            deleteBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On success the list is reloaded and selection mode ends. If no file was
                    // deleted, the dialog just closes and the selection stays.
                    if(deleteSelectedNote()) {
                        Toast.makeText(getContext(), "Note Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        getList();
                        notesAdapter.notifyDataSetChanged();
                        cleanSelectedNoteIfExist();
                    }
                }
            });
            deleteBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            deleteBuilder.show();

        }
        // Every item, handled or not, still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }


    /**
     * A plain public method: it only leaves selection mode and does nothing outside it.
     */
    public void onBackPressed() {
        if (isContextMenuOpen) {
            cleanSelectedNoteIfExist();

        }
    }

    /**
     * Returns true if at least one file was removed. With three notes selected and one already
     * missing, the other two are deleted and the result is true.
     */
    private boolean deleteSelectedNote() {
        boolean deleted = false;
        for (NotesModel notesModel : selectedNotesList) {
            File fileDelete = new File(notesModel.getNotesText());
            if (fileDelete.exists() && fileDelete.delete())
                deleted = true;

        }
        return deleted;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The speech-note shortcut is pinned only while this fragment is visible to the user and
        // none exists yet.
        if(getUserVisibleHint()) {
            if (!ShortcutHelper.hasSpeechShortcut())
                ShortcutHelper.pinShortcutToSpeechNote(getContext());
        }
        // Reloading on every resume picks up notes that were written or changed in WriteNotes.
        getList();
        notesAdapter.notifyDataSetChanged();
    }
}
