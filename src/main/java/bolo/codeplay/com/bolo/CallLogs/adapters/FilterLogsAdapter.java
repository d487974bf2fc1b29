/*
 * Reuses the call-log adapter's rows for dial-pad matches: it binds each entry's name into
 * contactName and its number into the time view, and hides the call-type icon.
 */
package bolo.codeplay.com.bolo.CallLogs.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;

import java.util.List;

public class FilterLogsAdapter extends CallLogsAdapter {
    public FilterLogsAdapter(Context mContext, List<CallLogDetails> logDetails) {
        super(mContext, logDetails);
    }

    @Override
    public void onBindViewHolder(@NonNull CallLogVh holder, int position) {
        holder.contactName.setText((this.logDetails.get(position)).getCallLogs().getName());
        holder.time.setText((this.logDetails.get(position)).getCallLogs().getNumber());
        holder.callType.setVisibility(View.GONE);
    }
}
