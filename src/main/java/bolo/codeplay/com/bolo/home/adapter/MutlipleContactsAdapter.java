/*
 * Lists contacts with their name, number and an avatar, and places a call when a row is tapped.
 * Each bind first shows a letter on a randomly coloured background. A background thread then looks
 * up the contact's photo and posts it to the main thread. A per-bind token stored as the letter
 * view's tag lets a late result detect that its holder has since been rebound to another contact
 * and drop itself. After dialling, the click notifies the listener given to the constructor.
 */
package bolo.codeplay.com.bolo.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.home.model.MutlipleContactsModel;
import bolo.codeplay.com.bolo.service.images.UsersImageHandler;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

public class MutlipleContactsAdapter extends RecyclerView.Adapter<MutlipleContactsAdapter.ContactsViewHolder>  {

    private List<MutlipleContactsModel> contactsList;
    private Context ctx;

    //interface for onclick listner
    private OnItemClickListener itemClickListener;
    /**
     * Set through setOnItemClickListener and handed to new holders; the row click in
     * onBindViewHolder calls itemClickListener from the constructor instead.
     */
    private OnItemClickListener onItemClickListener;


    public MutlipleContactsAdapter(Context context, List<MutlipleContactsModel> list, OnItemClickListener listener){
        ctx = context;
        contactsList = list;
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(ctx).inflate(R.layout.contact_name_model, null);
        ContactsViewHolder contactsViewHolder = new ContactsViewHolder(view, onItemClickListener);

        return contactsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder contactsViewHolder, int position) {



        MutlipleContactsModel contacts = contactsList.get(position);
        contactsViewHolder.contactName.setText(contacts.getName());
        contactsViewHolder.contactNumber.setText(contacts.getNumber());

        // Cancels any Glide load still pending for this recycled image view, so an earlier
        // contact's photo cannot land on this row.
        Glide.with(BoloApplication.getApplication()).clear(contactsViewHolder.contactsImage);

        final String firstLetterName;
        // The badge shows the upper-cased first character, for example "anna" becomes "A", and an
        // empty name shows "#".
        if (contacts.getName().length() > 0) {
            firstLetterName = Character.toString(contacts.getName().charAt(0)).toUpperCase();

            contactsViewHolder.firstLetter.setVisibility(View.VISIBLE);
            contactsViewHolder.contactsImage.setVisibility(View.VISIBLE);

            // nextInt(4) yields 0 to 3 as an index into CallLogUtils.colors, so the colour can
            // change each time the row is rebound.
            int col = new Random().nextInt(4);
            contactsViewHolder.contactsImage.setImageResource(CallLogUtils.colors[col]);
            contactsViewHolder.firstLetter.setText(firstLetterName);
        } else {
            firstLetterName = "#";
            contactsViewHolder.firstLetter.setVisibility(View.VISIBLE);
            contactsViewHolder.contactsImage.setVisibility(View.VISIBLE);

            int col = new Random().nextInt(4);
            contactsViewHolder.contactsImage.setImageResource(CallLogUtils.colors[col]);
            contactsViewHolder.firstLetter.setText(firstLetterName);
        }

        contactsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dials the row's number first, then notifies the constructor's listener if there
                // is one.
                CallLogUtils.makeCall(BoloApplication.getApplication(), contacts.getNumber());

                if(itemClickListener != null){
                    itemClickListener.onItemClick();
                }

            }
        });


        //setting real contact images if exist on background thread
        final Object bindToken = new Object();
        contactsViewHolder.firstLetter.setTag(bindToken);
        // Each bind starts its own thread so the photo lookup stays off the main thread; a null
        // result leaves the letter avatar in place.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap contactImg = UsersImageHandler.userImageForPhoneNumber(contacts.getNumber(), BoloApplication.getApplication());
                if (contactImg != null) {

                    // View and Glide calls must run on the main thread, so the result is posted to
                    // the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // If the holder was rebound while the lookup ran, its tag now holds a
                            // newer token and this stale photo is dropped.
                            if (contactsViewHolder.firstLetter.getTag() != bindToken) {
                                return;
                            }

                            Glide.with(BoloApplication.getApplication())
                                    .load(contactImg).circleCrop().into(contactsViewHolder.contactsImage);

                            // The letter is hidden only when a photo arrives; the next bind makes
                            // it visible again.
                            contactsViewHolder.firstLetter.setVisibility(View.GONE);
                            contactsViewHolder.contactsImage.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }
        }).start();

    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    /**
     * Only the reference is swapped, so the caller has to notify the adapter.
     */
    public void setData(List<MutlipleContactsModel> data) {
        contactsList = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }


    public static class ContactsViewHolder extends RecyclerView.ViewHolder{

        View itemView;
        TextView contactName;
        TextView contactNumber;
        TextView firstLetter;
        ImageView contactsImage;

        public ContactsViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);

            this.itemView = itemView;

            firstLetter = itemView.findViewById(R.id.letter);
            contactName = itemView.findViewById(R.id.name);
            contactNumber = itemView.findViewById(R.id.number);
            contactsImage = itemView.findViewById(R.id.user_img);

        }
    }

   public interface OnItemClickListener {
        public void onItemClick();

    }
}
