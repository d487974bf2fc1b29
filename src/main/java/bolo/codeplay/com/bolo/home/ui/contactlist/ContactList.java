/*
 * Lets the user pick contacts and hands their names and phone numbers back to the calling screen
 * as an activity result. onCreate loads the device contacts through loadContacts, sorts them by
 * name and shows them in a ContactAdapter list that the search box filters. Selections arrive
 * through onContactSelected, which shows the confirm button. On confirm, findNumber looks up every
 * number of each selected contact, and both lists go into the result intent before the screen
 * finishes.
 */
package bolo.codeplay.com.bolo.home.ui.contactlist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import bolo.codeplay.com.bolo.base.AdViewBase;

public class ContactList extends AdViewBase implements
        SearchView.OnQueryTextListener {

    private List<ContactModel> allContacts;
    /**
     * Null until onContactSelected is first called; the confirm button and onBackPressed both
     * check for that.
     */
    private List<ContactModel> selectedContacts;
    /**
     * Filled by findNumber and sent back under CONTACTS, while the matching names in selectedNames
     * go back under "_cm".
     */
    private List<String> selectedNumbers = new ArrayList<String>();
    private List<String> selectedNames = new ArrayList<>();
    private Button button;
    private SearchView searchView;
    private ContactAdapter adapter;
    public static final String CONTACTS = "_contact_lits";
    /**
     * Set once the user has been warned about leaving with a selection, or once the selection
     * becomes empty; the next back press then closes the screen.
     */
    private boolean shouldExit = false;




    /**
     * Runs one Phone query per selected contact, matched on CONTACT_ID, and appends every number
     * found. A contact can have several numbers or none, so the two lists need not line up: two
     * contacts, one with two numbers and one with one, give two names and three numbers.
     */
    private void findNumber() {
        String phone;
        for (ContactModel m : selectedContacts) {
            selectedNames.add(m.getName());
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?",
                    new String[] { m.getId() }, null);
            while (phoneCursor.moveToNext()) {
                phone = phoneCursor
                        .getString(phoneCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                selectedNumbers.add(phone);
            }
            phoneCursor.close();
        }
    }


    /**
     * Returns one model per distinct display name, holding its id and whether it has a phone
     * number. It returns an empty list while READ_CONTACTS is still being requested, or null when
     * the provider has no contacts at all; onCreate turns null into an empty list.
     */
    @SuppressLint("Range")
    public List<ContactModel> loadContacts(Context context) {
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
            // Request code 1 is matched in onRequestPermissionsResult, which recreates the screen
            // so this runs again with access.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS},
                    1);
            return new ArrayList<>();
        }
        Cursor cursor = null;
        ArrayList<ContactModel> contacts = new ArrayList<>();
        ArrayList <String> listContacts = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        cursor = cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                null);

        if (cursor.getCount() > 0) {
            // LOOP Over All Contact
            while (cursor.moveToNext()) {
                ContactModel contactModel = new ContactModel();
                String id = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                contactModel.setId(id);

                String name = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Only the first contact with a given display name is kept; later ones with the
                // same name are skipped even though their ids differ. The name list is searched
                // linearly, so the cost grows with the square of the contact count.
                if(listContacts.contains(name)){
                    continue;
                }
                listContacts.add(name);
                contactModel.setName(name);

                int hasNumberCount = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasNumberCount > 0) {

                    contactModel.setHasNumber(true);
                } else {
                    contactModel.setHasNumber(false);
                }

                // Contacts without a display name are left out, which lets the sort in onCreate
                // call compareToIgnoreCase without a null check.
                if (contactModel.getName() != null) {
                    contacts.add(contactModel);
                }
            }
            cursor.close();
            return contacts;
        }
        // No contacts on the device
        cursor.close();
        return null;
    }

    /**
     * While contacts are selected, the first back press only shows a toast and arms shouldExit,
     * and the second one leaves. If no selection was ever reported, back leaves at once.
     */
    @Override
    public void onBackPressed() {
        if(shouldExit){
            super.onBackPressed();
            return;
        }
        if(selectedContacts!=null) {
            if (selectedContacts.size() > 0) {
                Toast.makeText(ContactList.this,getString(R.string.press_again_back),Toast.LENGTH_SHORT).show();
                shouldExit = true;
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Receives the current selection. An empty one hides the confirm button and arms shouldExit,
     * so back then leaves without a warning.
     */
    public void onContactSelected(List<ContactModel> selectedContacts) {
        this.selectedContacts = selectedContacts;
        if (selectedContacts.size() > 0) {
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
            return;
        }
        button.setEnabled(false);
        button.setVisibility(View.GONE);
        shouldExit = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        Utility.setScreenName("Contact List For Theme", this);
        // Touching the background hides the keyboard; returning false lets the event carry on to
        // normal handling.
        findViewById(R.id.parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Utility.hideSoftKeyboard(ContactList.this);
                }
                return false;
            }
        });
        getIntent().getStringExtra("_tn");
        TextView textView = (TextView) findViewById(R.id.textView4);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Same for the list, so touching the results closes the search keyboard while scrolling
        // still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Utility.hideSoftKeyboard(ContactList.this);
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        allContacts = loadContacts(this);

        if (allContacts == null) {
            allContacts = new ArrayList<>();
        }
        // Case-insensitive order, so "adam" sorts before "Bob".
        Collections.sort(allContacts, new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel lhs, ContactModel rhs) {
                return lhs.getName()
                        .compareToIgnoreCase(rhs.getName());
            }
        });
        adapter = new ContactAdapter(this, allContacts);
        recyclerView.setAdapter(adapter);

        button = findViewById(R.id.button);
        // Stays disabled until onContactSelected reports a non-empty selection.
        button.setEnabled(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedContacts != null
                        && selectedContacts.size() > 0) {
                    findNumber();
                    Intent intent = new Intent();
                    // The casts hold because both fields are created as ArrayList.
                    intent.putStringArrayListExtra(CONTACTS, (ArrayList<String>) selectedNumbers);
                    intent.putStringArrayListExtra("_cm", (ArrayList<String>) selectedNames);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * The list is loaded in onCreate, so once READ_CONTACTS (request code 1) is granted the screen
     * is created again to load it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            recreate();
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happens as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if(allContacts!=null) {
                // Each keystroke re-filters through the adapter's Filter, and any exception from
                // it is dropped so typing does not crash the screen.
                adapter.getFilter().filter(newText);
            }
        }catch (Exception ex){}
        return false;
    }
}
