/*
 * Shows each saved note file as a card in a RecyclerView, taking the title from the file name and
 * reading the body from the file each time a card is bound. A long press starts selection mode: it
 * creates selectedItemsList, marks the position in booleanArray and reports the list to the
 * listener. The host then calls setContextMenuOpen(true), and from then on taps toggle selection
 * instead of opening the note in WriteNotes. The host also clears the public selectedItemsList and
 * booleanArray itself. The delete button asks for confirmation and hands the note to the listener,
 * which does the actual delete.
 */
package bolo.codeplay.speechnote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesViewHolder> {

    private ArrayList<NotesModel> notesModelArrayList;
    private Context voiceNotes;
    private VoiceNotesListener voiceNotesListener;
    public List<NotesModel> selectedItemsList;
    private NotesModel notesModel;
    public SparseBooleanArray booleanArray = new SparseBooleanArray();
    private Bundle bundle;
    private boolean isContextMenuOpen = false;

    public NotesAdapter(ArrayList<NotesModel> notesModelArrayList, Context voiceNotes) {

        this.notesModelArrayList = notesModelArrayList;
        this.voiceNotes = voiceNotes;
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_view, parent, false);

        NotesViewHolder notesViewHolder = new NotesViewHolder(view);
        return notesViewHolder;
    }

    @Override
    public void onBindViewHolder(final NotesViewHolder holder, final int i) {
        final NotesModel notesModel = notesModelArrayList.get(i);
        // The title comes from the stored file name ("title.txt"), not the file body.
        final String name = new File(notesModelArrayList.get(i).getNotesText()).getName();
        // Strips the last four characters, so "shopping.txt" (length 12) gives substring(0, 8) =
        // "shopping". Math.max keeps names shorter than four characters from going negative; they
        // give an empty title.
        final String title = name.substring(0, Math.max(0, name.length() - 4));
        holder.etNotesTitle.setText(title);
        final File file = new File(notesModelArrayList.get(i).getNotesText());
        // Every line gets a trailing '\n', so a two-line file "a" / "b" becomes "a\nb\n". The same
        // text is reused when the card is tapped.
        final StringBuilder fileText = new StringBuilder();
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
        holder.etNotesText.setText(fileText.toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The list exists only between a long press and the host clearing it, so delete buttons
        // are hidden for the whole of selection mode.
        if (selectedItemsList != null) {
            holder.btDelete.setVisibility(View.GONE);
        } else
            holder.btDelete.setVisibility(View.VISIBLE);
        // SparseBooleanArray returns false for positions never stored, so cards that were never
        // selected fall into the plain white branch.
        if (booleanArray.get(i)) {
            holder.cardViewOutlineLayout.setBackgroundResource(R.drawable.outline_cardview);
            holder.etNotesText.setTextColor(Color.BLACK);
            holder.etNotesTitle.setTextColor(Color.BLACK);

        } else {
            holder.cardViewOutlineLayout.setBackgroundResource(R.color.white);
            holder.notesCardView.setCardBackgroundColor(BoloApplication.getApplication().getResources().getColor(R.color.white));
            holder.etNotesText.setTextColor(Color.BLACK);
            holder.etNotesTitle.setTextColor(Color.BLACK);
        }
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder deleteBuilder =
                        new AlertDialog.Builder(voiceNotes);
                deleteBuilder.setTitle("Delete Note!");
                deleteBuilder.setMessage("Are you sure you want to Delete?");
                deleteBuilder.setCancelable(false);
                deleteBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming passes the note at the bound position to onVoiceNoteClicked,
                        // and the host deletes the file and reloads. A listener must have been set
                        // by then.
                        voiceNotesListener.onVoiceNoteClicked(notesModelArrayList.get(i));

                    }
                });
                deleteBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                deleteBuilder.show();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (voiceNotesListener != null) {
                    // Once the host has opened the context menu, further long presses are consumed
                    // without changing the selection. The first press relies on the host calling
                    // setContextMenuOpen(true) from onVoiceNoteLongPressed.
                    if (isContextMenuOpen)
                        return true;
                    if (selectedItemsList == null)
                        selectedItemsList = new ArrayList<>();
                    selectedItemsList.add(notesModel);
                    voiceNotesListener.onVoiceNoteLongPressed(selectedItemsList);
                    // append stores true for this position, replacing any existing entry.
                    // notifyDataSetChanged then rebinds every card, so the outline and the hidden
                    // delete buttons show at once.
                    booleanArray.append(i, true);
                    notifyDataSetChanged();
                    return true;
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceNotesListener != null) {
                    if (isContextMenuOpen) {
                        // Toggles the stored flag and list membership together. Tapping a selected
                        // card at position 3 stores false and removes its note; tapping it again
                        // stores true and adds it back.
                        if (booleanArray.get(i)) {
                            booleanArray.append(i, false);
                            selectedItemsList.remove(notesModel);
                        } else {
                            booleanArray.append(i, true);
                            selectedItemsList.add(notesModel);
                        }
                        voiceNotesListener.onVoiceNoteSelectListener(selectedItemsList);
                        notifyDataSetChanged();
                        return;
                    }
                    // Outside selection mode, a tap opens WriteNotes with the title and body read
                    // at bind time, under the keys "title" and "fileText".
                    final String fText = fileText.toString();
                    bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("fileText", fText);
                    Intent intent = new Intent(voiceNotes, WriteNotes.class);
                    intent.putExtras(bundle);
                    voiceNotes.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notesModelArrayList.size();
    }

    /**
     * Host callbacks. onVoiceNoteClicked fires only after a delete is confirmed, not on a plain
     * tap. The two list callbacks receive the adapter's own selectedItemsList.
     */
    public interface VoiceNotesListener {
        void onVoiceNoteClicked(NotesModel notesModel);

        void onVoiceNoteLongPressed(List<NotesModel> selectedItemsList);

        void onVoiceNoteSelectListener(List<NotesModel> selectedItemsList);

    }

    /**
     * Set by the host so the adapter knows whether taps should select or open notes.
     */
    public void setContextMenuOpen(boolean contextMenuOpen) {
        isContextMenuOpen = contextMenuOpen;
    }

    public void setVoiceNotesListener(VoiceNotesListener voiceNotesListener) {
        this.voiceNotesListener = voiceNotesListener;
    }
}
