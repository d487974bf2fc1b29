/*
 * Displays recordings in a RecyclerView and tracks which of them are selected for a multi-select
 * mode. Each row's selected flag is kept in booleanArray, keyed by adapter position, and the
 * chosen models are kept in selectedAudio. A long press starts selection by marking the row and
 * reporting the list through onAudioLongPressed. While the owning screen's isContextMenuOpen flag
 * is set, a tap toggles a row and reports through onAudioSelectListener; otherwise a tap hands the
 * single model to onAudioFileClicked. Every change rebinds all rows so their colours follow
 * booleanArray, and nothing reacts to touches until a listener is set.
 */
package bolo.codeplay.com.bolo.settings.adapter;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.settings.MyRecordingsActivity;
import bolo.codeplay.com.bolo.settings.model.RecordingModel;
import bolo.codeplay.com.bolo.settings.model.RecordingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter class is used to display the List of
 * Recording made.
 * This class is a subclass of RecyclerView.Adapter.
 */
public class RecordingAdapter extends RecyclerView.Adapter<RecordingViewHolder> {

    /**
     * The owning screen, whose isContextMenuOpen flag decides whether a tap toggles selection or
     * opens the recording.
     */
    private MyRecordingsActivity myRecordings;
    private ArrayList<RecordingModel> recordingModelArrayList;
    private AudioClickListener audioClickListener;

    /**
     * A position with no entry reads as false, so unselected rows need no key.
     */
    public SparseBooleanArray booleanArray = new SparseBooleanArray();

    /**
     * Created on the first long press, and this same list object is passed to every listener
     * callback.
     */
    public List<RecordingModel> selectedAudio;
    /**
     * Shared by every bind and holding only the row currently being bound.
     */
    private String name;
    private String newName;

    public RecordingAdapter(MyRecordingsActivity c, ArrayList<RecordingModel> audios ) {
        this.myRecordings = c;
        this.recordingModelArrayList = audios;
    }


    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_recordings_view, parent, false);
        return new RecordingViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecordingViewHolder holder, final int position) {
        final RecordingModel model = recordingModelArrayList.get(position);

        name = recordingModelArrayList.get(position).getRecording_name();
        // Drops the last four characters, the file extension, so "call.mp3" (8 chars) shows as
        // "call"; Math.max makes a name shorter than four characters show as empty instead of
        // throwing.
        newName = name.substring(0, Math.max(0, name.length() - 4));

        holder.recording_name.setText(newName);
        holder.recording_date.setText(recordingModelArrayList.get(position).getRecording_date());
        holder.recording_size.setText(recordingModelArrayList.get(position).getRecording_duration());

        // Both branches set every colour because a recycled view would otherwise keep the previous
        // row's look.
        if(booleanArray.get(position)){
            holder.itemView.setBackgroundColor(BoloApplication.getApplication().getResources().getColor(R.color.colorAccent));
            holder.recording_name.setTextColor(Color.WHITE);
            holder.recording_date.setTextColor(Color.WHITE);
            holder.recording_size.setTextColor(Color.WHITE);
            holder.icon.setColorFilter(Color.WHITE);
        }else{
            holder.itemView.setBackgroundColor(BoloApplication.getApplication().getResources().getColor(R.color.white));
            holder.recording_name.setTextColor(Color.BLACK);
            holder.recording_date.setTextColor(Color.BLACK);
            holder.recording_size.setTextColor(Color.BLACK);
            holder.icon.setColorFilter(Color.BLACK);
        }

        // The listener captures the position and model of this bind, so a rebind is needed before
        // a moved row acts on its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(audioClickListener != null) {
                    if (myRecordings.isContextMenuOpen) {
                        // The flag and list membership change together; remove matches by
                        // identity, since RecordingModel does not override equals.
                        if(booleanArray.get(position)){
                            booleanArray.append(position,false);
                            selectedAudio.remove(model);
                        }else {
                            booleanArray.append(position, true);
                            selectedAudio.add(model);
                        }

                        audioClickListener.onAudioSelectListener(selectedAudio);
                        // Rebinding all rows repaints each one from booleanArray.
                        notifyDataSetChanged();
                    } else {
                        audioClickListener.onAudioFileClicked(recordingModelArrayList.get(position));
                    }

                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(audioClickListener != null) {
                    if(selectedAudio == null){
                        selectedAudio = new ArrayList<>();
                    }

                    // The pressed row is added, unless already selected, and reported before its
                    // flag is set; the rebind then paints it as selected.
                    if(!booleanArray.get(position)) {
                        selectedAudio.add(model);
                    }
                    audioClickListener.onAudioLongPressed(selectedAudio);
                    booleanArray.append(position,true);
                    notifyDataSetChanged();

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }

                // Without a listener the long press is left unhandled.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly, so the caller's later changes show
        // up after a notify.
        return recordingModelArrayList.size();
    }


    public void setAudioClickListener(AudioClickListener listener){
        this.audioClickListener = listener;
    }


    /**
     * Implemented by the host to receive taps, the start of selection and each selection change.
     */
    public interface AudioClickListener{
        void onAudioFileClicked(RecordingModel model);
        void onAudioLongPressed(List<RecordingModel> selectedAudio);
        void onAudioSelectListener(List<RecordingModel> selectedAudio);
    }
}
