/*
 * RecyclerView adapter for a checkable contact list with search. models is the list on screen and
 * is refilled in place by the filter. filteredList is a copy taken in the constructor that every
 * search scans, so clearing a query restores all contacts. Checkbox changes update each model's
 * selected flag and the selectedContact list, which is sent to the context cast as ContactList.
 * The filter also stores query and searchCleared, which onBindViewHolder reads to colour the
 * matched text red.
 */
package bolo.codeplay.com.bolo.home.ui.contactlist;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.ui.FullScreenView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>  implements Filterable {

    /**
     * Must be a ContactList, because the checkbox listener casts it.
     */
    private Context context;
    /**
     * The caller's own list object; publishResults clears and refills it, so the caller sees
     * filtered contents.
     */
    private List<ContactModel> models;
    /**
     * Holds selections in tick order. The same list instance is handed to the activity on each
     * change.
     */
    private List<ContactModel> selectedContact=new ArrayList<>();
    /**
     * Copy of the original list, so narrowing and then widening a query still finds every contact.
     */
    private List<ContactModel> filteredList;
    private boolean isFiltered=false;

    private String query;
    private boolean searchCleared;

    public ContactAdapter(Context context, List<ContactModel> models) {
        this.context = context;
        this.models = models;
        filteredList = new ArrayList<>(models);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.row_contact_list,parent,false));
    }

    /**
     * Because models is refilled by the filter, this count is the number of current matches.
     */
    @Override
    public int getItemCount() {
        if (models==null){
            return 0;
        }
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder holder, int position) {
        final ContactModel model=models.get(position);
        holder.name.setText(models.get(position).getName());
        if (model.getName()!=null){
            // The first character of the name becomes the avatar letter, and a null name gives an
            // empty letter.
            holder.letter.setText(Character.toString(models.get(position).getName().charAt(0)));
        }else{
            holder.letter.setText("");
        }

        String theme=FullScreenView.getThemeNameForPerson(model.getName());
        if (theme!=null){
            holder.themeName.setVisibility(View.VISIBLE);
            holder.themeName.setText(theme);
        }else{
            holder.themeName.setVisibility(View.GONE);
        }

        // Detaches the recycled holder's old listener before restoring state, so setChecked does
        // not change the selection of the row previously bound here.
        holder.checkBox.setOnCheckedChangeListener(null);

        holder.checkBox.setChecked(model.isSelected());

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches update the list and the model flag together, so a re-bound row
                // shows the same state.
                if (isChecked) {
                    selectedContact.add(model);
                    model.setSelected(isChecked);
                }else{
                    selectedContact.remove(model);
                    model.setSelected(isChecked);
                }
                ((ContactList)context).onContactSelected(selectedContact);
            }
        });
        // Highlights the first case-insensitive match. For query "an" and name "Diana", text
        // "diana" gives index 2 and positions 2 to 4 turn red. Any exception, such as a null name,
        // leaves the name uncoloured.
        try {
            if (query != null && !searchCleared) {
                String text = model.getName().toLowerCase();
                // The name is matched case-insensitively, as in the filter
                String lowerQuery = query.toLowerCase();
                if (text.contains(lowerQuery)) {
                    int indexOfSearchedString = text.indexOf(lowerQuery);
                    int searchStringSize = query.length();
                    Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.name.getText());
                    spanText.setSpan(new ForegroundColorSpan(Color.RED), indexOfSearchedString, indexOfSearchedString + searchStringSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.name.setText(spanText, TextView.BufferType.SPANNABLE);
                }

            }
        }catch (Exception e){
        }
    }

    /**
     * Holds one row's views; the divider is hidden on every row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox checkBox;
        CircleImageView circleImageView;
        TextView letter;
        TextView themeName;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name);
            checkBox=itemView.findViewById(R.id.checkbox);
            letter=itemView.findViewById(R.id.textView);
            themeName=itemView.findViewById(R.id.textView2);
            circleImageView=itemView.findViewById(R.id.user_img);

            TextView divider=itemView.findViewById(R.id.divider);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Matching runs in performFiltering and the result is applied on the UI thread in
     * publishResults, following the Filter contract.
     */
    Filter filter=new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ContactModel> filteredlist=new ArrayList<>();
            try {
                // An empty query returns the full copy and sets searchCleared, which turns
                // highlighting off in onBindViewHolder.
                if (constraint.length() == 0) {
                    filteredlist.addAll(filteredList);
                    searchCleared = true;
                } else {
                    // Trimmed before matching, so "  an " searches for "an", and this trimmed text
                    // is what onBindViewHolder highlights.
                    String filterPattern = constraint.toString().trim();
                    query = filterPattern;

                    for (ContactModel item : filteredList) {
                        searchCleared = false;
                        String text = item.getName().toLowerCase();
                        if (text != null && text.contains(filterPattern.toLowerCase())) {
                            filteredlist.add(item);
                        }
                    }
                }
            }catch (Exception e){

            }

            FilterResults results=new FilterResults();
            results.values=filteredlist;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed contents in place and redraws every row.
            List<ContactModel> filterList = (List<ContactModel>) results.values;
            if (filterList != null) {
                models.clear();
                models.addAll(filterList);
                notifyDataSetChanged();
                isFiltered=true;
            }
        }
    };
}
