/*
 * Holds the title, body text, delete button, card and outline frame of one note card so
 * NotesAdapter can fill them on each bind without looking them up again.
 */
package bolo.codeplay.speechnote;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.views.AppTextView;
import bolo.codeplay.com.views.BoldTextView;

public class NotesViewHolder extends RecyclerView.ViewHolder {

    public BoldTextView etNotesTitle;
    public AppTextView etNotesText;
    public Button btDelete;
    public CardView notesCardView;
    public FrameLayout cardViewOutlineLayout;

    /**
     * Looks up each child of the notes_view layout once, when the holder is created. The casts
     * must match the view types in that layout.
     */
    public NotesViewHolder(View view) {
        super(view);
        etNotesTitle = (BoldTextView) view.findViewById(R.id.txtNotesTitle);
        etNotesText = (AppTextView) view.findViewById(R.id.txtNoteText);
        btDelete = (Button) view.findViewById(R.id.btDelete);
        notesCardView = (CardView) view.findViewById(R.id.notesCardView);
        cardViewOutlineLayout = (FrameLayout) view.findViewById(R.id.cardViewOutlineLayout);
    }
}
