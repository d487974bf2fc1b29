/*
 * Binds each BlockListTable entry to a row showing its number. A tap on the row or on its unblock
 * button goes to the activity's unblockNumber, together with the row's position at the moment of
 * the tap. The list is held by reference in a public field, so whoever changes it must notify the
 * adapter for the rows to update.
 */
package bolo.codeplay.com.bolo.callfilter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.callfilter.CallBlockList;
import bolo.codeplay.com.bolo.database.BlockListTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the block list: the blocked number and an unblock button. Tapping either asks the
 * activity to unblock that number.
 */
public class CallBlockListAdapter extends RecyclerView.Adapter<CallBlockListAdapter.BlockViewHolder> {

    private final CallBlockList activity;
    public List<BlockListTable> numberList;

    public CallBlockListAdapter(CallBlockList activity, List<BlockListTable> numberList) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount always has a list to size.
        this.numberList = numberList == null ? new ArrayList<BlockListTable>() : numberList;
    }

    @NonNull
    @Override
    public BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_call_block, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BlockViewHolder holder, int position) {
        // The number is captured when the row is bound, while the position is read only when the
        // row is tapped.
        final String number = numberList.get(position).getPhnNumber();
        holder.number.setText(number);
        holder.unblock.setContentDescription(activity.getString(R.string.unblock) + " " + number);
        View.OnClickListener unblock = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reflects any removals made since binding. NO_POSITION means
                // the row is on its way out, so the tap is dropped instead of unblocking the wrong
                // index.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    activity.unblockNumber(number, current);
                }
            }
        };
        holder.unblock.setOnClickListener(unblock);
        // The whole row and the button share one listener, so either tap does the same thing.
        holder.itemView.setOnClickListener(unblock);
    }

    @Override
    public int getItemCount() {
        return numberList.size();
    }

    static class BlockViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final View unblock;

        BlockViewHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            unblock = itemView.findViewById(R.id.unblock);
        }
    }
}
