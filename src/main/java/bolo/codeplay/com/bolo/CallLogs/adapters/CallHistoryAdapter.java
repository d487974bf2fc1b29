/*
 * Binds a list of CallHistory entries to rows of the row_calllogshistory_list layout.
 * onCreateViewHolder inflates a row, and CallLogVh looks up its five views once. onBindViewHolder
 * then fills them from the entry at the given position, reading everything through getLogs().
 * Labels, icons, tints and the time and duration text all come from CallLogUtils and
 * TimeCalculationUtils. The list is kept by reference, so getItemCount reports whatever size it
 * has at the time.
 */
package bolo.codeplay.com.bolo.CallLogs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.models.CallHistory;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.CallLogs.utils.TimeCalculationUtils;
import bolo.codeplay.com.bolo.R;

import java.util.List;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallLogVh> {

    private List<CallHistory> logDetails;
    private Context context;

    public CallHistoryAdapter(Context context, List<CallHistory> logDetails) {
        this.context = context;
        this.logDetails = logDetails;
    }

    @Override
    public int getItemCount() {
        return logDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CallLogVh holder, int position) {
        final CallHistory log = logDetails.get(position);
        holder.callTypeName.setText(CallLogUtils.getCallTypeName(log.getLogs().getType()));
        holder.time.setText(TimeCalculationUtils.calculateTiming(log.getLogs().getDayTime()));

        // The three icon steps share one try block in this order. If resolving the tint colour
        // throws, the image and content description are not set either, and the row keeps the icon
        // its recycled view last showed. The exception is dropped and binding carries on to
        // duration and SIM name.
        try {
            holder.callType.setColorFilter(context
                    .getColor(CallLogUtils.getCallTintColor(log.getLogs().getType())));
            holder.callType.setImageResource(CallLogUtils.getCallTypeImage(log.getLogs().getType()));
            holder.callType.setContentDescription(CallLogUtils.getCallTypeDescription(log.getLogs().getType()));

        } catch (Exception e){}

        holder.duration.setText(TimeCalculationUtils.formatDuration(log.getLogs().getDuration()));
        // If getSimInfo() returns null this line throws and the exception is dropped. The SIM
        // label then keeps its previous text colour, though its text is still set on the next
        // line.
        try {
            holder.simName.setTextColor(log.getLogs().getSimInfo().getIconTintColor());
        } catch (Exception e){}
        holder.simName.setText(log.getLogs().getSimName());
    }

    @NonNull
    @Override
    public CallLogVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_calllogshistory_list, parent, false);
        return new CallLogVh(view);
    }

    public class CallLogVh extends RecyclerView.ViewHolder {
        private TextView callTypeName, time;
        private TextView simName;
        private ImageView callType;
        private TextView duration;
        public CallLogVh(@NonNull View itemView) {
            super(itemView);
            callTypeName = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            simName = itemView.findViewById(R.id.sim_name);
            callType = itemView.findViewById(R.id.call_type);
            duration = itemView.findViewById(R.id.duration);
        }
    }

}
