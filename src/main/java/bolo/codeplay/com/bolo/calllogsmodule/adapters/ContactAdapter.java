/*
 * Shows contacts in a RecyclerView, one row each, with an optional number, a letter header, a
 * colored avatar or a loaded photo, and accessibility actions. Two lists are kept: list is what
 * the rows draw, and filteredList is the full snapshot that the filter searches. The filter's
 * publishResults overwrites list in place, so each new search starts again from the whole
 * snapshot. The public flags hasSearch, dialerSearch, query and pattern are read on each bind to
 * decide which parts of a row are shown and which text is highlighted in red.
 */
package bolo.codeplay.com.bolo.calllogsmodule.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.service.images.UsersImageHandler;
import bolo.codeplay.com.bolo.utils.A11yActions;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.NumberActions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are drawn from list. The filter always searches filteredList, the copy made in the
 * constructor and refreshed by updateList.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements Filterable {
    /**
     * Set true by an empty constraint. Set false only while looping over a non-empty snapshot, so
     * an empty snapshot leaves the last value.
     */
    private boolean searchCleared;

    /**
     * Binds one row_contact_list row. The checkbox is hidden for every row this adapter creates.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView name, number, letter;
        CheckBox checkBox;

        private TextView divider;

        public ContactViewHolder(View itemView) {
            super(itemView);
            divider = (TextView) itemView.findViewById(R.id.divider);
            name = (TextView) itemView.findViewById(R.id.name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            letter = (TextView) itemView.findViewById(R.id.textView);
            number = (TextView) itemView.findViewById(R.id.number);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.user_img);

            checkBox.setVisibility(View.GONE);
        }
    }

    private List<ContactModel> list;
    private List<ContactModel> filteredList;
    /**
     * Set true after the first published filter result; nothing in this class reads it back.
     */
    private boolean isFiltered = false;
    private Context context;
    /**
     * With hasSearch, a row shows its number when that number is non-empty; dialerSearch shows it
     * always and also hides the letter header.
     */
    public boolean hasSearch = false;
    public boolean dialerSearch = false;
    private ClickModel listener;
    /**
     * The current search text, trimmed by performFiltering and reset to null when the constraint
     * is empty; highlighting uses it.
     */
    public String query;
    /**
     * Chooses the highlight mode: empty means case-insensitive matching, non-empty means
     * case-sensitive matching. performFiltering sets only query, not this field.
     */
    public String pattern = "";

    /**
     * Copies the input twice, so clearing list during filtering never touches the caller's list or
     * the snapshot.
     */
    public ContactAdapter(Context context, List<ContactModel> list) {
        this.context = context;
        this.list = new ArrayList<>(list);
        filteredList = new ArrayList<>(list);
    }

    public interface ClickModel {
        void onContactClicked(ContactModel contactModel, View view);
        void onContactUserImageClicked(ContactModel contactModel, View view);
    }

    public void setListener(ClickModel listener) {
        this.listener = listener;
    }

    /**
     * Replaces both copies without notifying the RecyclerView, so rows change only on the next
     * notify or filter result.
     */
    public void updateList(List<ContactModel> list) {
        this.list = new ArrayList<>(list);
        filteredList = new ArrayList<>(list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        final ContactModel contactModel = list.get(position);

        // -1 marks a model with no color yet; e.g. if colors held 5 entries, position 7 would get
        // colors[2]. The value is stored on the model, so it stays the same after later binds.
        if (contactModel.getColorCode() == -1) {
            contactModel.setColorCode(CallLogUtils.colors[position % CallLogUtils.colors.length]);
        }
        // Evaluates as (hasSearch and number non-empty) or dialerSearch.
        if (hasSearch && !contactModel.getDisplayNumber().isEmpty() || dialerSearch) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(contactModel.getDisplayNumber());
        } else {
            holder.number.setVisibility(View.GONE);
        }
        if (!dialerSearch) {
            holder.divider.setText(contactModel.getFirstLetter());
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The letter header is shown only on the first contact of each letter group
        String previous = null;
        if (!dialerSearch) {
            // Compares with the contact above to decide the header; position 0 has no previous
            // entry, so it always shows its header.
            if (position > 0 && list.size() > position) {
                previous = list.get(position - 1).getFirstLetter();
            }
            if (previous == null) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                if (previous.equals(contactModel.getFirstLetter()) && position != 0) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.divider.setVisibility(View.GONE);
        }


        // Recycled rows may have hidden the letter for a photo, so it is shown again and the
        // avatar is reset to the color image before any bitmap loads.
        holder.letter.setVisibility(View.VISIBLE);
        // The color code is passed as an image resource id.
        holder.circleImageView.setImageResource(contactModel.getColorCode());
        holder.name.setText(contactModel.getName());
        holder.letter.setText(contactModel.getFirstLetter());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContactClick(contactModel, holder.circleImageView);
            }
        });
        holder.circleImageView.setOnClickListener(v -> {
            if (listener != null) listener.onContactUserImageClicked(contactModel, holder.circleImageView);
        });

        // Prefers the display number, then the first entry of numbers; null means no number-based
        // actions are offered.
        final String number = (contactModel.getDisplayNumber() != null
                && !contactModel.getDisplayNumber().isEmpty())
                ? contactModel.getDisplayNumber()
                : ((contactModel.getNumbers() != null && !contactModel.getNumbers().isEmpty())
                ? contactModel.getNumbers().get(0) : null);

        // Call, message, copy and share are added only when a number exists, open-in-contacts only
        // when an id exists, and details always.
        A11yActions actions = A11yActions.on(holder.itemView);
        if (number != null) {
            actions
                .add(R.string.a11y_action_call, () ->
                    CallLogUtils.makeCall(context, number))
                .add(R.string.a11y_action_message, () ->
                    Helper.sendSms(context, number))
                .add(R.string.a11y_action_copy_number, () ->
                    NumberActions.copyNumber(context, number))
                .add(R.string.a11y_action_share, () ->
                    NumberActions.share(context, contactModel.getName(), number));
        }
        if (contactModel.getId() != null) {
            actions.add(R.string.a11y_action_open_in_contacts, () ->
                    NumberActions.openInContacts(context, contactModel.getId()));
        }
        actions.add(R.string.a11y_action_details, () ->
                handleContactClick(contactModel, holder.circleImageView))
                .apply();

        // Look up the user's picture once in the background, then cache it on the model
        if (!contactModel.isUserImagePresentChecked()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Runs off the main thread. The checked flag is set even when no bitmap is
                    // found, so a later bind does not start another lookup.
                    final Bitmap bmp = UsersImageHandler.userImageForPhoneNumber(contactModel.getDisplayNumber(),context);
                    contactModel.setUserImagePresentChecked(true);
                    if (bmp != null) {
                        contactModel.setUserImage(bmp);
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The holder may have been recycled for another contact while the
                                // lookup ran, so the bitmap is applied only if the same model is
                                // still at the holder's position.
                                int current = holder.getAdapterPosition();
                                if (current != RecyclerView.NO_POSITION && current < list.size()
                                        && list.get(current) == contactModel) {
                                    holder.circleImageView.setImageBitmap(contactModel.getUserImage());
                                    holder.letter.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                }

            }).start();
        }else {
            // The lookup already ran, so a cached photo is shown at once and a missing one keeps
            // the color avatar.
            if (contactModel.getUserImage() != null){
                holder.circleImageView.setImageBitmap(contactModel.getUserImage());
                holder.letter.setVisibility(View.GONE);
            }
        }



        // Highlight the matched part of the name or number
        try{
        // Matches are located in the lowercased text, and that offset is used on the displayed
        // text. E.g. query "an" on name "Daniel": "daniel".indexOf("an") is 1, end 3, so "an"
        // turns red.
        if (query != null && pattern.isEmpty()) {
            boolean isNumber = false;
            String contain;
            // The number is highlighted only in search mode when it contains the query as typed;
            // otherwise the name is searched.
            if (hasSearch && !contactModel.getDisplayNumber().isEmpty() &&
                    contactModel.getDisplayNumber().contains(query)) {
                contain = contactModel.getDisplayNumber().toLowerCase();
                isNumber = true;
            } else {
                contain = contactModel.getName().toLowerCase();
            }
            if (contain.contains(query.toLowerCase())) {
                int start = contain.indexOf(query.toLowerCase());
                int end = start + query.length();
                CharSequence charSequence = isNumber ? holder.number.getText() : holder.name.getText();
                Spannable sp = Spannable.Factory.getInstance().newSpannable(charSequence);
                sp.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isNumber) {
                    holder.number.setText(sp, TextView.BufferType.SPANNABLE);
                } else {
                    holder.name.setText(sp, TextView.BufferType.SPANNABLE);
                }
            }
        } else if (!pattern.isEmpty()) {
            // Same highlighting, but the query is not lowercased, so a name match must have the
            // same case as the lowercased name. Any exception in either branch is swallowed and
            // leaves the plain text set above.
            boolean isNumber = false;
            String contain;
            if (!contactModel.getDisplayNumber().isEmpty() &&
                    contactModel.getDisplayNumber().contains(query)) {
                contain = contactModel.getDisplayNumber().toLowerCase();
                isNumber = true;
            } else {
                contain = contactModel.getName().toLowerCase();
            }
            if (contain.contains(query)) {
                int start = contain.indexOf(query);
                int end = start + query.length();
                CharSequence charSequence = isNumber ? holder.number.getText() : holder.name.getText();
                Spannable sp = Spannable.Factory.getInstance().newSpannable(charSequence);
                sp.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isNumber) {
                    holder.number.setText(sp, TextView.BufferType.SPANNABLE);
                } else {
                    holder.name.setText(sp, TextView.BufferType.SPANNABLE);
                }
            }

        }
    }catch (Exception ignore){}


    }

    @NonNull
    @Override
    public ContactAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactAdapter.ContactViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.row_contact_list, parent, false));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<ContactModel> filteredCallsList = new ArrayList<>();
            try {
                // An empty constraint restores the whole snapshot and marks the search
                // as cleared.
                if (charSequence.length() == 0) {
                    filteredCallsList.addAll(filteredList);
                    searchCleared = true;
                    query = null;
                } else {
                    // Non-empty input is trimmed and matched case-insensitively against names
                    // only; contacts with a null name never match. A null constraint throws inside
                    // the try and yields an empty result.
                    String pattern = charSequence.toString().trim();
                    query = pattern;
                    for (ContactModel model : filteredList) {
                        searchCleared = false;
                        String name = model.getName();
                        if (name != null && name.toLowerCase().contains(pattern.toLowerCase())) {
                            filteredCallsList.add(model);
                        }

                    }

                }
            } catch (Exception ignored) {}
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredCallsList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the rows in place and redraws all of them; the snapshot is not changed.
            List<ContactModel> filtered = (List<ContactModel>) results.values;
            if (filtered != null) {
                list.clear();
                list.addAll(filtered);
                notifyDataSetChanged();
                isFiltered = true;
            }
        }
    };

    /**
     * Shared by row taps and the details accessibility action, and does nothing when no listener
     * is set.
     */
    private void handleContactClick(ContactModel model, View view) {
        if (listener != null) {
            listener.onContactClicked(model, view);
        }
    }
}
