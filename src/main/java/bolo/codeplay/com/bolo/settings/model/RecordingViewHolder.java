/*
 * Looks up the four views of a recording row once by id and keeps them, so each bind sets text and
 * colours without searching the layout again.
 */
package bolo.codeplay.com.bolo.settings.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;

public class RecordingViewHolder extends RecyclerView.ViewHolder {

    public TextView recording_name;
    public TextView recording_date;
    public TextView recording_size;
    public ImageView icon;

    public RecordingViewHolder(View recordingView)
    {
        super(recordingView);

        recording_date = (TextView) recordingView.findViewById(R.id.recording_date);
        recording_name = (TextView) recordingView.findViewById(R.id.recording_name);
        // The recording_size field is bound to the recording_duration view, and the adapter fills
        // it with the duration string.
        recording_size = (TextView) recordingView.findViewById(R.id.recording_duration);
        icon = (ImageView) recordingView.findViewById(R.id.icon);
    }
}
