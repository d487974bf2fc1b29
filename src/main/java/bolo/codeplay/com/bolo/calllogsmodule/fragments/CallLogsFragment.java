/*
 * Shows the device call log as a paged list with ad slots and keeps its top row current after
 * calls. Pages arrive through onCallLogLoaded and are appended to callLogList, which the adapter
 * is built over, while the scroll-driven Pagination listener asks for more through
 * perfomPagination using currentPageNo and notInSet. Local broadcasts feed back in: a disconnected
 * call runs notifyForDataSetChange, which queries entries newer than the top row and merges or
 * inserts one, and a new contact resets paging and reloads. Loading needs READ_CALL_LOG, and the
 * permission callbacks retry the load once it is granted.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.adapters.CallLogsAdapter;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogComponent;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogPresenter;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogsView;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.Pagination;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.permissioncenter.BoloPermission;
import bolo.codeplay.com.bolo.utils.AdViewHolder;
import bolo.codeplay.com.bolo.utils.NativeAdsHandler;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 */
public class CallLogsFragment extends BaseFragment implements Pagination.PaginationListener, CallLogsView {

    /**
     * Count of non-empty pages received so far; it is passed to the presenter as the next page
     * number and reset to 0 whenever the list is rebuilt.
     */
    private int currentPageNo;
    private View view;
    private RecyclerView recyclerView;
    private CallLogPresenter callLogPresenter;
    /**
     * Backing list handed to the adapter; index 0 may be an ad row (see isAd), so the newest call
     * can sit at index 1.
     */
    List<CallLogModel> callLogList = new ArrayList<>();
    private CallLogsAdapter callLogsAdapter;
    /**
     * Passed unchanged to every presenter load and paginate call; loadCallLogs replaces it with a
     * new empty set.
     */
    Set<String> notInSet = new HashSet<>();
    /**
     * Set once an empty page arrives; from then on perfomPagination does nothing until
     * onContactAdded or onActivityCreated clears it.
     */
    private boolean isFetchedAllCallLog;
    private Pagination pagination;
    /**
     * Query window for range loads; notifyForDataSetChange moves fromDate to just after the top
     * call row's date.
     */
    private long fromDate, toDate;
    /**
     * Created once and reused across view recreation, so it can be unregistered before each new
     * registration.
     */
    private BroadcastReceiver callReceiver;


    public CallLogsFragment() {
        this.isFetchedAllCallLog = false;
        this.currentPageNo = 0;
    }

    /**
     * Starts a range load from CallLogUtils.getLastDateFromToday(10) to the current date with a
     * fresh exclusion set. Without READ_CALL_LOG it instead requests that permission together with
     * CALL_PHONE under code 102, and the answer arrives in onRequestPermissionsResult.
     */
    public void loadCallLogs() {
        notInSet = new HashSet<>();
        fromDate = CallLogUtils.getLastDateFromToday(10);
        toDate = CallLogUtils.getCurrentDate();
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE}, 102);
        } else {
            callLogPresenter = new CallLogComponent(getContext(), this);
            callLogPresenter.loadCallLogs(fromDate, toDate, notInSet);
        }
    }

    /**
     * Runs 500 ms later on a Handler bound to the calling thread's looper, and does nothing if no
     * presenter or adapter exists yet. It queries entries dated after the top call row, takes only
     * the last element of the result, and either folds it into the top row or inserts it above
     * that row, then rebinds the adapter.
     */
    @Override
    public void notifyForDataSetChange() {
        super.notifyForDataSetChange();
        //here we will load new CallLog
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (getCallLogPresenter(CallLogsFragment.this) == null || getCallLogsAdapter(CallLogsFragment.this) == null) {
                    return;
                }

                // Requires callLogList to be non-empty, with its first entry's date string parsing
                // as a long. The +1 starts the query one unit after that entry, so the entry is
                // not fetched again.
                // The ad slot sits at index 0; the newest call is the row below it.
                int top = callLogList.size() > 1 && callLogList.get(0).isAd() ? 1 : 0;
                fromDate = Long.parseLong(callLogList.get(top).getDate()) + 1;
                toDate = CallLogUtils.getCurrentDate();
                // Queried synchronously through a separate component built with the application
                // context and a null view; the entries come back as the return value.
                List<CallLogModel> newEntries = new CallLogComponent(BoloApplication.getApplication(), null)
                        .queryForCallLogs(null, getFromDate(CallLogsFragment.this), getToDate(CallLogsFragment.this), true);


                // Only gates the adapter refresh below; it is true whenever the query returned at
                // least one entry.
                boolean hasNewEntry = false;

                if (newEntries != null && !newEntries.isEmpty()) {
                    for (CallLogModel newEntry : newEntries) {
                        hasNewEntry = true;
                        break;
                    }

                    if (newEntries != null && !newEntries.isEmpty()) {
                        // Only the last element of the result is merged; any other new entries are
                        // not added in this pass.
                        CallLogModel newEntry = newEntries.get(newEntries.size() - 1);
                        if (callLogList.size() > 0 && newEntry.getNumber() != null) {
                            CallLogModel endorsedEntry = callLogList.get(top);

                            // Numbers are compared on their last seven digits after non-digits are
                            // dropped. For example, "+1 (555) 123-4567" becomes "15551234567" and
                            // then "1234567", so formatting and prefixes do not prevent a match.
                            String number1 = endorsedEntry.getNumber().replaceAll("[^0-9]", "");
                            number1 = number1.length() > 7 ? number1.substring(number1.length() - 7) : number1;

                            String number2 = newEntry.getNumber().replaceAll("[^0-9]", "");
                            number2 = number2.length() > 7 ? number2.substring(number2.length() - 7) : number2;
                            if (number2.equals(number1)) {
                                // Same caller again, so the top row absorbs the call instead of a
                                // row being added. A count of 2 becomes 3 and the display name
                                // becomes the name followed by " (3)"; the date, type, read flag,
                                // duration, SIM and image move to the newer call.
                                endorsedEntry.setSameNumberCount(endorsedEntry.getSameNumberCount() + 1);
                                endorsedEntry.setDisplayName(endorsedEntry.getName() + " (" + endorsedEntry.getSameNumberCount() + ")");
                                endorsedEntry.setDate(newEntry.getDate());
                                endorsedEntry.setCallType("" + newEntry.getCallType());
                                endorsedEntry.setIsRead(newEntry.getIsRead());
                                endorsedEntry.setDuration(newEntry.getDuration());
                                endorsedEntry.setSimName(newEntry.getSimName());
                                endorsedEntry.setImgUri(newEntry.getImgUri());
                            } else {
                                // Different caller: the entry goes in at top, above the previous
                                // newest row and below any ad slot.
                                callLogList.add(top, newEntry);
                            }
                        } else {
                            // Empty list or no number on the new entry: it is inserted without any
                            // comparison.
                            callLogList.add(top, newEntry);
                        }
                    }
                }

                if (getCallLogsAdapter(CallLogsFragment.this) != null && hasNewEntry) {
                    getCallLogsAdapter(CallLogsFragment.this).setCallLogModel(callLogList);
                    // Any fling in progress is halted before the whole list is rebound.
                    getRecyclerView(CallLogsFragment.this).stopScroll();
                    getCallLogsAdapter(CallLogsFragment.this).notifyDataSetChanged();
                }
            }
        }, 500);
    }

    /**
     * Wires up the list, resets paging state, starts the first page load and registers for call
     * and contact broadcasts. All of this runs again each time the view is recreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textView = view.findViewById(R.id.textView);
        textView.setVisibility(View.GONE);
        fromDate = CallLogUtils.getLastDateFromToday(10);
        toDate = CallLogUtils.getCurrentDate();
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = view.findViewById(R.id.rcv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Pagination is installed with setOnScrollListener and the keyboard and ad listener with
        // addOnScrollListener, so both receive scroll events.
        pagination = new Pagination(linearLayoutManager, this);
        recyclerView.setOnScrollListener(pagination);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change is reported to the host activity as an outside touch and
                // closes the soft keyboard while the input method is active.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).outSideTouch();
                    if (inputMethodManager.isActive()) {
                        Utility.hideSoftKeyboard(getActivity());
                    }

                    // Only when scrolling has stopped: positions from the first visible up to but not
                    // including the last visible, and below the item count, get an ad bound if their holder is an AdViewHolder. The
                    // shimmer stops only when setAdForView returns true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // This holds the adapter item count, not a position, and bounds i below.
                        // With 20 items and visible positions 3 to 8, positions 3 through 7 are
                        // checked.
                        int firstVisibleItem = linearLayoutManager.getItemCount();
                        if (linearLayoutManager.findFirstVisibleItemPosition()>-1) {
                            for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i < linearLayoutManager.findLastVisibleItemPosition(); i++) {
                                if (firstVisibleItem > i) {
                                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                                    if (vh != null) {
                                        if (vh instanceof AdViewHolder) {
                                            AdViewHolder adViewHolder = (AdViewHolder) vh;
                                            boolean isSet = NativeAdsHandler.getInstance().setAdForView(adViewHolder, null);
                                            if (isSet) {
                                                adViewHolder.getShimmerContainer().stopShimmer();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        // A recreated view loads again from the first page into a new adapter.
        callLogsAdapter = null;
        callLogList.clear();
        currentPageNo = 0;
        isFetchedAllCallLog = false;

        // The presenter starts at page 0 here; later pages are requested through perfomPagination.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE}, 102);
        } else {
            callLogPresenter = new CallLogComponent(getContext(), this);
            callLogPresenter.loadCallLogs(0);
        }
        // CALL_PHONE is requested on its own because the branch above skips the combined request
        // when READ_CALL_LOG is already granted; any exception from the check is ignored.
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 102);
            }
        } catch (Exception e) {
        }

        if (callReceiver == null) {
            callReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // NewContactAdded, matched case-insensitively, reloads from the first page;
                    // the other registered action, CallDisconnected, merges the newest call.
                    if (intent.getAction().equalsIgnoreCase("NewContactAdded")) {
                        onContactAdded();
                    } else {
                        notifyForDataSetChange();
                    }
                }
            };
        }
        // Unregistered first, so a recreated view does not register it twice; it is removed for
        // good only in onDestroy.
        LocalBroadcastManager.getInstance(BoloApplication.getApplication())
                .unregisterReceiver(callReceiver);
        // One receiver serves both actions through two separate registrations.
        LocalBroadcastManager.getInstance(BoloApplication.getApplication())
                .registerReceiver(callReceiver, new IntentFilter("CallDisconnected"));
        LocalBroadcastManager.getInstance(BoloApplication.getApplication())
                .registerReceiver(callReceiver, new IntentFilter("NewContactAdded"));
        PreferenceUtils.getInstance().getInt("numberOfLaunch");
    }

    /**
     * Handles the return from the settings screen opened by the permission text. With no presenter
     * and READ_CALL_LOG still missing, only a toast is shown; otherwise a range load runs and the
     * text is hidden. An existing presenter loads without re-checking the permission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BoloPermission.DEVICE_SETTING_REQ == requestCode) {
            TextView textView = (TextView) view.findViewById(R.id.textView);
            if (callLogPresenter == null) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Call Permission not granted", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else {
                    callLogPresenter = new CallLogComponent(getContext(), this);
                }
            }
            callLogPresenter.loadCallLogs(fromDate, toDate, notInSet);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets pagination.isLoading before any early return, so the flag is set even for a null or
     * empty page. A null list changes nothing else, and an empty list marks the log as fully
     * fetched. Otherwise the page number advances, the page with its ad index at the start is
     * appended, and the adapter is created over callLogList on the first page or refreshed on
     * later ones.
     */
    @Override
    public void onCallLogLoaded(List<CallLogModel> list) {
        pagination.isLoading = true;

        if (list == null) {
            return;
        }

        if (list.size() == 0) {
            isFetchedAllCallLog = true;
            return;
        }

        currentPageNo += 1;
        Utility.addAdIndexInCallLogModelList(list, 0);//Ad on top
        callLogList.addAll(list);
        if (callLogsAdapter == null) {
            callLogsAdapter = new CallLogsAdapter(getContext(), callLogList, R.layout.item_call_logs);
            callLogsAdapter.setRecycleView(recyclerView);
            recyclerView.setAdapter(callLogsAdapter);
        } else {
            callLogsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onContactAdded() {
        // Resets paging state and reloads from the first page with a page size of 10. Does
        // nothing while callLogPresenter is unset.
        if (callLogPresenter == null) {
            return;
        }
        currentPageNo = 0;
        this.isFetchedAllCallLog = false;
        callLogList.clear();
        perfomPagination(10);
    }

    /**
     * The inflated root is kept in view; onActivityCreated and the permission callbacks look up
     * their widgets in it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.call_log_frag, container, false);
        return view;
    }

    /**
     * The receiver is unregistered only here, so broadcasts keep arriving while the view is torn
     * down and rebuilt; any failure is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (callReceiver != null) {
                LocalBroadcastManager.getInstance(BoloApplication.getApplication())
                        .unregisterReceiver(callReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles any request code by re-checking READ_CALL_LOG, falling back to the application
     * context when detached and returning early without a view. If denied on Android P or later,
     * it shows the text as a link to the app settings. If granted, it hides the text and runs a
     * range load, creating the presenter if needed.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Context context = getContext() == null
                ? BoloApplication.getApplication()
                : getContext();
        if (context == null || view == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BoloPermission.openApplicationSetting(CallLogsFragment.this);
                    }
                });
            }
        } else {
            ((TextView) view.findViewById(R.id.textView)).setVisibility(View.GONE);
            if (callLogPresenter == null) {
                callLogPresenter = new CallLogComponent(context, this);
            }
            callLogPresenter.loadCallLogs(fromDate, toDate, notInSet);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScrolling() {

    }

    /**
     * Does nothing once isFetchedAllCallLog is set; otherwise it asks the presenter for page
     * currentPageNo of pageSize entries, skipping notInSet. callLogPresenter must already be set.
     */
    @Override
    public void perfomPagination(int pageSize) {
        if (this.isFetchedAllCallLog) {
            return;
        }
        callLogPresenter.paginate(pageSize, notInSet, currentPageNo);
    }


    /**
     * Static accessors over the instance's fields; the delayed runnable in notifyForDataSetChange
     * reads the dates, presenter, adapter and RecyclerView through them.
     */
    public static long getFromDate(CallLogsFragment callLogsFragment) {
        return callLogsFragment.fromDate;
    }

    public static void setFromDate(CallLogsFragment callLogsFragment, long fromDate) {
        callLogsFragment.fromDate = fromDate;
    }

    public static CallLogPresenter getCallLogPresenter(CallLogsFragment callLogsFragment) {
        return callLogsFragment.callLogPresenter;
    }

    public static CallLogsAdapter getCallLogsAdapter(CallLogsFragment callLogsFragment) {
        return callLogsFragment.callLogsAdapter;
    }

    public static RecyclerView getRecyclerView(CallLogsFragment callLogsFragment) {
        return callLogsFragment.recyclerView;
    }

    public static long getToDate(CallLogsFragment callLogsFragment) {
        return callLogsFragment.toDate;
    }

    public static void setToDate(CallLogsFragment callLogsFragment, long toDate) {
        callLogsFragment.toDate = toDate;
    }
}
