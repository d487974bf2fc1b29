/*
 * Shows the device contacts in a searchable list with a button that opens the system add-contact
 * screen. Once READ_CONTACTS is granted, a presenter from ContactLoaderBuilder loads contacts into
 * onContactLoaded, which filters them against the latest query and hands the result to
 * onFilterCompleted for the adapter. Filtering runs on a worker thread: each new search interrupts
 * the previous one, and a result is posted back to the main thread and applied only if its thread
 * is still the current one. A content observer on the contacts URI and the permission callbacks
 * trigger reloads.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.adapters.ContactAdapter;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.ContentAdditionObserver;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactPresenter;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactsView;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.permissioncenter.BoloPermission;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment will handle all algo related to contacts
 */

public class ContactFragment extends BaseFragment
        implements ContactsView, ContactAdapter.ClickModel {

    private FloatingActionButton floatingActionButton;
    private RecyclerView recyclerView;
    private ContactPresenter contactPresenter;
    /**
     * Backing list given to the adapter; its contents are replaced in place on each filter result.
     */
    List<ContactModel> contactList = new ArrayList<>();
    private TextView tvNoPermission;
    private View rootView;
    private ContactAdapter contactAdapter;
    /**
     * Latest search text; it is stored even before the adapter exists, so the first load is
     * already filtered by it.
     */
    private String queryStr = "";
    private ContentAdditionObserver contentAdditionObserver;
    /**
     * Current filter worker; main-thread code compares against it to drop results from superseded
     * searches, and it is cleared once a result is applied.
     */
    private Thread filterListThread;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (contentAdditionObserver == null && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                // The observer watches the Contacts URI including descendant URIs
                // (notifyForDescendants is true). It is registered once, only when READ_CONTACTS
                // compares as granted.
                contentAdditionObserver = new ContentAdditionObserver(getContext(), this);
                getContext().getContentResolver()
                        .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                                contentAdditionObserver);
            }
        } catch (Exception e) {
        }
        // Views are looked up only after observer registration; while READ_CONTACTS is missing,
        // contactPresenter stays unset until a permission callback creates it.
        tvNoPermission = (TextView) rootView.findViewById(R.id.tv_no_permissiom);
        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToContact(getContext());
            }
        });
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change is reported to the activity as an outside touch and
                // closes an active soft keyboard.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).outSideTouch();
                    if (inputMethodManager.isActive()) {
                        Utility.hideSoftKeyboard(getActivity());
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A recreated view gets a new adapter with the next result.
        contactAdapter = null;
        tvNoPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoloPermission.openApplicationSetting(ContactFragment.this);
            }
        });
        // Contacts permission uses request code 104. While it is missing, the no-permission text
        // is shown and the button is hidden.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS}, 104);
            tvNoPermission.setVisibility(View.VISIBLE);
            floatingActionButton.hide();
        } else {
            contactPresenter = ContactLoaderBuilder.getInstance(getContext(), this);
            contactPresenter.loadContacts();
        }
    }

    /**
     * Returning from app settings: if READ_CONTACTS is now granted, contacts load, the notice is
     * hidden and the button is shown; otherwise nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BoloPermission.DEVICE_SETTING_REQ) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                contactPresenter = ContactLoaderBuilder.getInstance(getContext(), this);
                contactPresenter.loadContacts();
                tvNoPermission.setVisibility(View.GONE);
                floatingActionButton.show();
            }
        }
    }

    /**
     * Clears the presenter's contacts and then loads them again; contactPresenter must be set.
     */
    @Override
    public void onContactAdded() {
        contactPresenter.clearContacts();
        contactPresenter.loadContacts();
    }

    /**
     * Clears the search field, then opens the contact by appending its id to the Contacts content
     * URI in an ACTION_VIEW intent; if starting the activity fails, the error is ignored.
     */
    @Override
    public void onContactClicked(ContactModel contactModel, View image) {
        clearSearchFiled();
        ((BaseActivity) getActivity()).outSideTouch();
        String contactId = String.valueOf(contactModel.getId());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
        intent.setData(uri);
        try {
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Every load result passes through the filter with the stored query, so a reload keeps the
     * current search applied.
     */
    @Override
    public void onContactLoaded(List<ContactModel> list) {
        searchContactsForQuery(queryStr,list);
    }

    @Override
    public void onContactUserImageClicked(ContactModel contactModel, View imageView) {
        onContactClicked(contactModel, imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (contentAdditionObserver != null) {
                contentAdditionObserver.cleanup();
                getContext().getContentResolver().unregisterContentObserver(contentAdditionObserver);
                contentAdditionObserver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the result into contactList, then creates the adapter on the first result or updates
     * and refreshes it on later ones; scrolling is stopped first in both cases.
     */
    public void onFilterCompleted(List<ContactModel> list) {
        contactList.clear();
        contactList.addAll(list);

        if (contactAdapter == null) {
            recyclerView.stopScroll();
            contactAdapter = new ContactAdapter(getContext(), contactList);
            contactAdapter.setListener(this);
            recyclerView.setAdapter(contactAdapter);
        } else {
            recyclerView.stopScroll();
            contactAdapter.updateList(contactList);
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the query and, once the adapter exists, sets its lowercase query and hasSearch flag
     * (both cleared for empty text) before reloading. The reload reaches onContactLoaded, which
     * filters by queryStr. The method always reports the event as handled.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        super.onQueryTextChange(query);
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).outSideTouch();
        }

        queryStr = query;
        if (contactAdapter == null) return true;

        if (query.isEmpty()) {
            contactAdapter.hasSearch = false;
            contactAdapter.query = null;
            contactPresenter.loadContacts();
        } else {
            contactAdapter.query = query.toLowerCase();
            contactAdapter.hasSearch = true;
            contactPresenter.loadContacts();
        }
        return true;
    }

    /**
     * Ignores the request code and re-checks READ_CONTACTS only while attached with views set up.
     * A denial shows the notice; a grant loads contacts, hides the notice and shows the button.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (tvNoPermission != null && isAdded() && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                tvNoPermission.setVisibility(View.VISIBLE);
            } else {
                contactPresenter = ContactLoaderBuilder.getInstance(getContext(), this);
                contactPresenter.loadContacts();
                tvNoPermission.setVisibility(View.GONE);
                floatingActionButton.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the system screen for inserting a new raw contact, started from the given context.
     */
    public static void addToContact(Context context) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        context.startActivity(intent);
    }


    /**
     * An empty query or empty input skips threading: any running filter is interrupted and
     * forgotten, and the input goes straight to onFilterCompleted. Otherwise a worker ranks the
     * matches, placing contacts whose first word starts with the query ahead of all other matches
     * and keeping input order within each group.
     */
    public void searchContactsForQuery(final String query, final List<ContactModel> contactModel) {
        final String lowerQuery = query.toLowerCase();
        final List<ContactModel> startingList = new ArrayList<>();
        final List<ContactModel> normalList = new ArrayList<>();
        final List<ContactModel> finalList = new ArrayList<>();
        if (lowerQuery.isEmpty() || contactModel.isEmpty()) {
            if (filterListThread != null) {
                filterListThread.interrupt();
                filterListThread = null;
            }
            onFilterCompleted(contactModel);
            return;
        }
        if (filterListThread != null) {
            filterListThread.interrupt();
        }
        filterListThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker keeps its own reference so the posted result can tell whether it
                // still belongs to the current search.
                final Thread self = Thread.currentThread();
                loop:
                for (ContactModel currentContactModel : contactModel) {
                    //this thread can be interrupted any time
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    // Example for the query "jo": "John Smith" matches on its first word and joins
                    // startingList, while "Mary Jones" matches a later word and "Bojo Lee" matches
                    // the space-free name check, so both join normalList.
                    String[] nameSplit = currentContactModel.getName().split(" ");
                    for (int i = 0; i < nameSplit.length; i++) {
                        if (nameSplit[i].toLowerCase().startsWith(lowerQuery)) {
                            if (i == 0) {//this name starts with the query string
                                startingList.add(currentContactModel);
                                continue loop;
                            } else {
                                normalList.add(currentContactModel);
                                continue loop;
                            }
                        }
                        // The phone check sits inside the word loop, so it runs once the first
                        // word fails, and a number match adds the contact to normalList before
                        // later words are tried.
                        if (currentContactModel.getSearchAblePhoneNumbers().toLowerCase().contains(lowerQuery)) {
                            normalList.add(currentContactModel);
                            continue loop;
                        }
                    }
                    // Final check: spaces are removed from both the name and the query, so "hn sm"
                    // matches "John Smith" as "johnsmith" contains "hnsm".
                    if (currentContactModel.getName().toLowerCase()
                            .replace(" ", "").contains(lowerQuery.replace(" ", ""))) {
                        normalList.add(currentContactModel);
                        continue loop;
                    }
                }

                finalList.addAll(startingList);
                finalList.addAll(normalList);
                // A worker that was interrupted never posts its results.
                if (!Thread.currentThread().isInterrupted()) {
                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread. A result from a search that is no longer
                            // current is dropped; otherwise the thread field is cleared.
                            if (filterListThread != self) {
                                return;
                            }
                            ContactFragment.setFilterListThread(ContactFragment.this);
                            if (finalList.isEmpty()) {
                                if (lowerQuery.isEmpty()) {
                                    finalList.addAll(contactModel);
                                }
                            }
                            onFilterCompleted(finalList);
                        }
                    });
                }
            }
        });
        filterListThread.start();
    }


    /**
     * Sets filterListThread to null; the posted result calls it once that result is accepted.
     */
    public static void setFilterListThread(ContactFragment contactFragment) {
        contactFragment.filterListThread = null;
    }
}
