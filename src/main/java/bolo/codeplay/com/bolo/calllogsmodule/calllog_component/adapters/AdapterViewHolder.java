/*
 * Caches the child views of one call-log row, found once by id when the holder is created, so
 * binding code can set text, icons and click handlers on recycled rows without searching the
 * layout again. The option pane and number view start hidden.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView name, number, time, duration, letter;
    public ImageView type, optionIcon;
    public CircleImageView userImg;
    public View optionPane, callBtn, messageBtn, addBtn;
    public View frame;
    public View detailsBtn;
    public CardView cardView;

    public AdapterViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null when the row layout lacks that id; option_pane and number must
        // exist or the visibility calls below throw.
        name = itemView.findViewById(R.id.name);
        number = itemView.findViewById(R.id.number);
        time = itemView.findViewById(R.id.time);
        duration = itemView.findViewById(R.id.duration);
        type = itemView.findViewById(R.id.type);
        userImg = itemView.findViewById(R.id.user_img);
        letter = itemView.findViewById(R.id.letter);
        optionIcon = itemView.findViewById(R.id.optionIcon);
        optionPane = itemView.findViewById(R.id.option_pane);
        callBtn = itemView.findViewById(R.id.call_btn);
        messageBtn = itemView.findViewById(R.id.message_btn);
        detailsBtn = itemView.findViewById(R.id.detail_btn);
        cardView = itemView.findViewById(R.id.card);
        addBtn = itemView.findViewById(R.id.add_btn);
        frame = itemView.findViewById(R.id.frame);

        // Runs only at creation, so a recycled holder keeps whatever visibility binding last set.
        optionPane.setVisibility(View.GONE);
        number.setVisibility(View.GONE);
    }


}
