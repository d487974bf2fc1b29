/*
 * Dialog that lists contacts in a RecyclerView and closes itself when any item is clicked. setData
 * may come before or after the view exists: before, the list is kept and used when onCreateView
 * builds the adapter; after, the existing adapter receives it and rebinds.
 */
package bolo.codeplay.com.bolo.home.Revamped.Fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.adapter.MutlipleContactsAdapter;
import bolo.codeplay.com.bolo.home.model.MutlipleContactsModel;

import java.util.ArrayList;
import java.util.List;

public class MultipleContactsFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private MutlipleContactsAdapter mutlipleContactsAdapter;


    List<MutlipleContactsModel> contactsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.multiple_contact_list,container);

        // The title feature is requested before DialogFragment sets this view as the dialog
        // content, since requestFeature is only accepted before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = (RecyclerView) view.findViewById(R.id.contact_list);


        // Promises that item changes don't change the list's own size, so adapter updates skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clips the rows to the outline of the list's background.
        recyclerView.setClipToOutline(true);
        mutlipleContactsAdapter = new MutlipleContactsAdapter(getActivity(), contactsList, new MutlipleContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                dismiss();
            }
        });
        recyclerView.setAdapter(mutlipleContactsAdapter);
        return view;
    }

    public void setData(List<MutlipleContactsModel> contactsList){
        // The reference is kept, not copied, so later edits to the caller's list are seen on the
        // next rebind.
        this.contactsList =contactsList;
        if(mutlipleContactsAdapter!=null){
            mutlipleContactsAdapter.setData(contactsList);
            // A full rebind, since the whole list may have changed.
            mutlipleContactsAdapter.notifyDataSetChanged();
        }
    }
}
