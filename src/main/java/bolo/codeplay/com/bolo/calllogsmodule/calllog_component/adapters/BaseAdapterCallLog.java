/*
 * Creates the view holders and reports the row count for the call-log list adapters.
 * onCreateViewHolder inflates the native ad layout into an AdViewHolder for TYPE_AD and the layout
 * id given at construction into an AdapterViewHolder for any other type. Subclasses bind rows from
 * the callLogModels list they share with this class.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.utils.AdViewHolder;

import java.util.List;

/**
 * Base of the call-log list adapters: view type 1 is an ad slot (AdViewHolder), view type 2 a
 * call row (AdapterViewHolder over the given row layout). Subclasses bind the rows.
 */
public abstract class BaseAdapterCallLog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_AD = 1;
    public static final int TYPE_CALL_LOG = 2;

    protected Context context;
    protected List<CallLogModel> callLogModels;
    protected CallLogAction callLogAction;
    private final int layoutId;

    public BaseAdapterCallLog(Context context, List<CallLogModel> callLogModels, int layoutId) {
        this.context = context;
        this.callLogModels = callLogModels;
        this.layoutId = layoutId;
        // Each adapter builds its own CallLogActionBuilder over the same context, ready for
        // subclasses to use while binding.
        this.callLogAction = new CallLogActionBuilder(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            View adView = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new AdViewHolder(adView);
        }
        // RecyclerView's default view type 0 also lands here and gets a call row.
        return new AdapterViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return callLogModels == null ? 0 : callLogModels.size();
    }
}
