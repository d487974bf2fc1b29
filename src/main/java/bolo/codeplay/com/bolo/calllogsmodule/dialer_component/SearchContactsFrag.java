/*
 * Shows the dialer's contact search results, matching the current query against the contact list.
 * Contacts come from a presenter into onContactLoaded, which keeps them in finalList and passes
 * them to filterList. filterList scans on a background thread and then fills contactModels on the
 * main thread. The listener then creates or updates a ContactAdapter. The scan reads pattern and
 * number, so setMatcher is expected before any load. Tapping a contact places a call, and tapping
 * its image opens a detail screen with a shared-element transition.
 */
package bolo.codeplay.com.bolo.calllogsmodule.dialer_component;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.CallLogDetailActivity;
import bolo.codeplay.com.bolo.calllogsmodule.adapters.ContactAdapter;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters.CallLogActionBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactPresenter;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactsView;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchContactsFrag extends Fragment implements ContactsView, ContactAdapter.ClickModel {

    /**
     * Results of the newest scan, cleared and refilled in place on the main thread rather than
     * reassigned.
     */
    private List<ContactModel> contactModels = new ArrayList<>();
    private ContactAdapter contactAdapter;
    private RecyclerView recyclerView;
    private ContactPresenter contactPresenter;
    private String pattern;
    private String number;
    private View rootView;
    /**
     * The scan thread started last: a newer scan interrupts it, and it is cleared on the main
     * thread when its own result is delivered.
     */
    private Thread filterListThread;
    /**
     * Full contact list from the last onContactLoaded, so later queries can filter it without
     * reloading unless it is empty.
     */
    private List<ContactModel> finalList = new ArrayList<>();

    /**
     * Runs the match on a new background thread and interrupts any scan still running. Each scan
     * collects into its own lists; only the newest scan's result replaces contactModels, on the
     * main thread, just before the listener runs.
     */
    private synchronized void filterList(final List<ContactModel> list, final FilterListenr listenr) {
        // Contacts whose lowercased name fully matches pattern go to firstPattern, and number or
        // space-stripped name matches go to secondPattern, so exact name hits always list first.
        final List<ContactModel> firstPattern = new ArrayList<>();
        final List<ContactModel> secondPattern = new ArrayList<>();
        final List<ContactModel> found = new ArrayList<>();

        if (filterListThread != null) filterListThread.interrupt();

        filterListThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every caret is removed literally, so a pattern such as "^jo.*" becomes
                    // "jo.*" for the check against the name with spaces removed.
                    String stripAnd = pattern.replace("^", "");
                    for (ContactModel contactModel : list) {
                        // Stops once a newer query has interrupted this scan.
                        if (Thread.currentThread().isInterrupted()) return;
                        if (contactModel.getName().toLowerCase().matches(pattern)) {
                            firstPattern.add(contactModel);
                        } else if (number.length() > 1 && contactModel.getDisplayNumber().replaceAll("[^0-9]", "").contains(number)) {
                            secondPattern.add(contactModel);
                        } else if (contactModel.getName().replace(" ", "").toLowerCase().matches(stripAnd)) {
                            secondPattern.add(contactModel);
                        }
                    }
                    // Joins the two tiers in order, keeping each tier's order from the input list.
                    found.addAll(firstPattern);
                    found.addAll(secondPattern);
                } catch (Exception e) {

                }

                // Results are posted to the main thread only if the scan was not interrupted. There
                // a scan that a newer one has replaced in the field meanwhile is dropped; the newest
                // clears the field and hands its result on.
                final Thread scan = Thread.currentThread();
                if (!scan.isInterrupted()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (SearchContactsFrag.this) {
                                if (filterListThread != scan) return;
                                filterListThread = null;
                            }
                            contactModels.clear();
                            contactModels.addAll(found);
                            listenr.onListFiltered();
                        }
                    });
                }
            }
        });
        filterListThread.start();

    }

    public ContactPresenter getContactPresenter() {
        // Created once and then reused.
        if (contactPresenter == null) {
            // The dialer can ask before this page is attached; the loader only needs a resolver.
            contactPresenter = ContactLoaderBuilder.getInstance(getContext() != null ? getContext()
                    : bolo.codeplay.com.bolo.application.BoloApplication.getApplication(), this);
        }
        return contactPresenter;
    }

    public void loadContactsFromCache() {
        try {
            // Without contacts permission nothing is loaded or filtered; a throw from this check
            // is ignored and loading goes on.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } catch (Exception e) {

        }

        // With no cached list yet, a load is requested, and this page is the presenter's
        // ContactsView whose onContactLoaded filters a loaded list. The filter below still runs on
        // the current, possibly empty, list.
        if (finalList.size() == 0) {
            getContactPresenter().loadContactsWithNumber();
        }
        filterList(finalList, new FilterListenr() {
            @Override
            public void onListFiltered() {
                // The view may be gone by the time a scan finishes.
                if (recyclerView == null) return;
                recyclerView.stopScroll();
                // The first result builds and attaches the adapter with the current pattern and
                // query; later results push the new query and list into it.
                if (contactAdapter == null) {
                    contactAdapter = new ContactAdapter(getContext(), contactModels);
                    contactAdapter.dialerSearch = true;
                    contactAdapter.pattern = pattern;
                    contactAdapter.query = number;
                    contactAdapter.setListener(SearchContactsFrag.this);
                    recyclerView.setAdapter(contactAdapter);
                } else {
                    recyclerView.stopScroll();
                    contactAdapter.pattern = pattern;
                    contactAdapter.query = number;
                    contactAdapter.updateList(contactModels);
                    contactAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any scroll of the results hides the keyboard and reports an outside touch to the host,
        // which must be a BaseActivity.
        recyclerView = rootView.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((BaseActivity) getActivity()).outSideTouch();
                Utility.hideSoftKeyboard(getActivity());
            }
        });
        // Without contacts permission no presenter is created here, so getContactPresenter builds
        // one lazily later.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Replaces any presenter created earlier through getContactPresenter.
        contactPresenter = ContactLoaderBuilder.getInstance(getContext(), this);
        contactPresenter.loadContactsWithNumber();
    }

    @Override
    public void onContactClicked(ContactModel model, View view) {
        try {
            new CallLogActionBuilder(getContext()).onCall(model.getDisplayNumber());
        } catch (Exception e) {

        }

        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onContactLoaded(List<ContactModel> list) {
        // Keeps the full list for later queries, then filters this list against the current
        // pattern and number.
        finalList.clear();
        finalList.addAll(list);
        filterList(list, new FilterListenr() {
            @Override
            public void onListFiltered() {
                if (recyclerView == null) return;
                recyclerView.stopScroll();
                if (contactAdapter == null) {
                    contactAdapter = new ContactAdapter(getContext(), contactModels);
                    contactAdapter.dialerSearch = true;
                    contactAdapter.pattern = pattern;
                    contactAdapter.query = number;
                    contactAdapter.setListener(SearchContactsFrag.this);
                    recyclerView.setAdapter(contactAdapter);
                } else {

                    contactAdapter.pattern = pattern;
                    contactAdapter.query = number;
                    contactAdapter.updateList(contactModels);
                    contactAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onContactUserImageClicked(ContactModel model, View view) {
        if (getActivity() != null) ((BaseActivity) getActivity()).outSideTouch();
        Intent intent = new Intent(getContext(), CallLogDetailActivity.class);
        // The model is sent with its image cleared and its image-checked flag reset.
        model.setUserImage(null);
        model.setUserImagePresentChecked(false);
        intent.putExtra("model", model);
        intent.putExtra("fromContact", true);

        // The tapped view is the shared element and must have a transition name, or requireNonNull
        // throws.
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(
                        getActivity(),
                        view,
                        Objects.requireNonNull(ViewCompat.getTransitionName(view)));
        getActivity().startActivity(intent, options.toBundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_contacts, container, false);
        return rootView;
    }

    /**
     * Only stores the query for the next load or filter; it starts no scan. pattern is a regex
     * tested against lowercased names, and number is a digit string tested against stripped
     * display numbers.
     */
    public void setMatcher(String pattern, String number) {
        this.pattern = pattern;
        this.number = number;
    }

    /**
     * Runs on the main thread after contactModels holds the newest scan's result.
     */
    public interface FilterListenr {
        void onListFiltered();
    }
}
