/*
 * Reads the Android call log on background threads and hands the rows to a CallLogsView on the
 * main thread. Both loadCallLogs overloads start a thread that calls the five-argument
 * queryForCallLogs. That method picks one of four query shapes (date range, fixed-size page,
 * recent or all rows, number search), builds CallLogModel objects and merges adjacent rows that
 * share their last seven digits. The notInSet field is shared between the loaders and the query.
 * The isInProcess flag lets only one query run at a time, so a query started meanwhile returns an
 * empty list. Results of queries other than number searches are appended to callLogs, and the
 * photo URIs seen are collected into ParentFragment.listId.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogRecentModel;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CallLogComponent implements CallLogPresenter {

    /**
     * Application context when built through getInstance; used for every content resolver query.
     */
    private Context context;
    /**
     * Can stay null, since getInstance passes null; loaded results are then dropped instead of
     * delivered.
     */
    private CallLogsView callLogsView;
    private long lastLoadedDate;
    /**
     * Set inside the synchronized block in queryForCallLogs and cleared when the query ends or
     * permission is missing. It is volatile so that those clearing writes, made outside the lock,
     * reach the next caller.
     */
    private volatile boolean isInProcess = false;
    /**
     * In the shown query code only its emptiness matters: in the no-search branch, null or empty
     * selects the latest 150 rows and non-empty selects all rows.
     */
    private Set<String> notInSet;
    /** All call logs loaded so far by non-search queries. */
    public List<CallLogModel> callLogs = new ArrayList<>();

    private static CallLogComponent instance;

    /**
     * Returns whichever instance was registered first, by this method or by the constructor, so it
     * may carry a view or none.
     */
    public static CallLogComponent getInstance() {
        if(instance==null){
            instance = new CallLogComponent(BoloApplication.getApplication(),null);
        }
        return instance;
    }

    /**
     * The first component constructed becomes the shared instance; later ones keep their own view
     * but do not replace it.
     */
    public CallLogComponent(Context context, CallLogsView callLogsView){
        this.context = context;
        if(callLogsView!=null){
            this.callLogsView = callLogsView;
        }
        if(instance==null){
            instance = this;
        }
    }

    @Override
    public void loadCallLogs(final long fromDateMilis, final long toDateMilis, Set<String> notInSet) {
        lastLoadedDate = fromDateMilis;
        this.notInSet = notInSet;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CallLogModel> callLogModelList = queryForCallLogs(null,fromDateMilis, toDateMilis,false);
                // The view is called on the main thread; if another query was already running, the
                // list delivered here is empty.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(callLogsView!=null){
                            callLogsView.onCallLogLoaded(callLogModelList);
                        }
                    }
                });
            }
        })).start();
    }

    @Override
    public void paginate(int limit, Set<String> notInSet, int page) {
        this.notInSet = notInSet;
        loadCallLogs(page);
    }

    @Override
    public void loadCallLogs(final int pageNO) {
        notInSet = new HashSet<>();
        (new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CallLogModel> callLogModelList = queryForCallLogs(null,-1, -1,false,pageNO);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(callLogsView!=null){
                            callLogsView.onCallLogLoaded(callLogModelList);
                        }
                    }
                });
            }
        })).start();
    }


    /**
     * Runs one blocking call-log query and returns its entries; the loaders in this class call it
     * from their own threads. Branch order decides the mode: isDateSearch comes first, then pageNo
     * above -1, then a null numberSearch (recent or all rows), else a number search inside the
     * date range.
     */
    public List<CallLogModel> queryForCallLogs(String numberSearch, long startDate, long endDate, boolean isDateSearch, int pageNo) {

        // A second caller does not wait: it gets an empty list at once while a query is running.
        synchronized (this) {
            if(isInProcess){
                return new ArrayList<>();
            }
            isInProcess=true;
        }
        // Without the call log permission nothing can be queried.
        Bundle queryBundle = new Bundle();
        if (ActivityCompat.checkSelfPermission(
                BoloApplication.getApplication(),
                android.Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            // Released here so a later call can run once the permission is granted.
            isInProcess=false;
            return new ArrayList<>();
        }

        // Only the size check and the log line below use this copy.
        Set<String> notInData = new HashSet<>();
        if(notInSet!=null){
            notInData.addAll(notInSet);
        }

        Cursor cursor
                = null;
        String[] projection = new String[]{
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.TYPE,
                CallLog.Calls.DATE,
                CallLog.Calls.IS_READ,
                CallLog.Calls.DURATION,
                CallLog.Calls.PHONE_ACCOUNT_ID,
                CallLog.Calls.CACHED_PHOTO_URI
        };

        // -1 means no cursor offset and no row cap. The Android 10+ branches set these because
        // their limit is applied in the read loop, not in SQL.
        int pagesStartIndex=-1;
        int pagesMaxLimit=-1;
        // From Android 10 on, sorting is passed in a query Bundle; paging is
        // then done by moving the cursor to the start index and limiting the loop.

        if (isDateSearch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // No sort is given here, so rows come in the provider's order; before Android 10
                // the same range is sorted oldest first.
                queryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                        CallLog.Calls.DATE + " BETWEEN ? AND ? " );
                queryBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{String.valueOf(startDate), String.valueOf(endDate)});
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, queryBundle, null);
            }else {
                String sortOrder = CallLog.Calls.DATE + " ASC";
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, CallLog.Calls.DATE + " BETWEEN ? AND ? ", new String[]{String.valueOf(startDate), String.valueOf(endDate)}, sortOrder);
            }
        }
        else if (pageNo > -1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bundle sortBundle = new Bundle();
                sortBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
                sortBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, sortBundle, null);
                // Example: page 2 starts at row 680 and reads at most 340 rows, rows 680 to 1019.
                pagesStartIndex = pageNo * 340;
                pagesMaxLimit=340;
            } else {
                // Before Android 10 the page is cut in SQL by appending LIMIT offset, count to the
                // sort order; page 2 gives LIMIT 680 , 340.
                String sortOrder = CallLog.Calls.DATE + " DESC LIMIT " + (pageNo * 340) + " , " + 340;
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
            }

        }
        else if(numberSearch == null){

            Log.e("notInData", "(" + TextUtils.join(",", notInData) + ")");
            // Neither a number search nor a date range
            if(notInData.size()==0) {

                // Latest 150 entries, newest first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bundle sortBundle = new Bundle();
                    sortBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
                    sortBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, sortBundle, null);
                    // The 150 cap is enforced by the read loop below.
                    pagesMaxLimit=150;
                }
                else {
                    String sortOrder = CallLog.Calls.DATE + " DESC LIMIT "+150;
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
                }
            }

            // All entries, newest first
            else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bundle sortBundle = new Bundle();
                    sortBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
                    sortBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, sortBundle, null);
                }
                else {
                    String sortOrder = CallLog.Calls.DATE + " DESC ";
                    cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
                }
            }
        } else {

            // Strips the same four characters that the SQL REPLACE chain strips from the stored
            // number, so both sides are compared in one form.
            numberSearch = numberSearch.replace(" ","").replace("+","").replace("-","").replace("/","");
            if(numberSearch.length()>7){
                // Longer inputs keep their last 7 characters behind a % wildcard, which makes LIKE
                // a suffix match: "+1 555-201-4477" becomes "%2014477". Inputs of 7 characters or
                // fewer must match the whole stripped number.
                numberSearch = "%"+numberSearch.substring(numberSearch.length()-7);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                Bundle sortBundle = new Bundle();
                // The date range is part of the selection, so a number search only finds calls
                // between startDate and endDate.
                sortBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                        CallLog.Calls.DATE + " BETWEEN ? AND ? AND " + "REPLACE(REPLACE(REPLACE(REPLACE(" + CallLog.Calls.NUMBER + " ,' ' , ''),'-',''),'+',''),'/','') like ?");
                sortBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{String.valueOf(startDate), String.valueOf(endDate), numberSearch});
                sortBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{CallLog.Calls.DATE});
                sortBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, sortBundle, null);
            }
            else {

                // Queries call logs by number and date range together
                String sortOrder = CallLog.Calls.DATE + " DESC";
                cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, CallLog.Calls.DATE + " BETWEEN ? AND ? " + "AND " + "REPLACE(REPLACE(REPLACE(REPLACE(" + CallLog.Calls.NUMBER + " ,' ' , ''),'-',''),'+',''),'/','') like ?",
                        new String[]{String.valueOf(startDate), String.valueOf(endDate), numberSearch}, sortOrder);
            }

        }

        List<CallLogModel> callLogModelArrayList = new ArrayList<>();

        if(cursor!=null) {

            int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int name = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

            int type = cursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = cursor.getColumnIndex(CallLog.Calls.DATE);
            int isRead = cursor.getColumnIndex(CallLog.Calls.IS_READ);
            int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);
            int sim = cursor.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID);
            int imgUri = cursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI);

            // Shared static list, rebuilt by every query that gets a cursor, holding each distinct
            // non-null photo URI in row order.
            ParentFragment.listId.clear();

            if(pagesStartIndex>-1){
                // The cursor starts before row 0, so move(680) lands on row 679 and the first
                // moveToNext reads row 680.
                cursor.move(pagesStartIndex);
            }

            int count = 0;
            while (cursor.moveToNext()) {
                // With the -1 default the count never matches, so all rows are read; with a cap of
                // 340 the loop stops after reading 340 rows.
                if(pagesMaxLimit==count){
                    break;
                }
                count++;

                String personName = cursor.getString(name);
                String phNumber = cursor.getString(number);
                CallLogModel callLogModel = new CallLogModel();
                String callType = cursor.getString(type);
                String callDate = cursor.getString(date);
                int isReadValue = cursor.getInt(isRead);
                String callDuration = cursor.getString(duration);
                String simSlot = cursor.getString(sim);
                String callerImageUri = cursor.getString(imgUri);
                if (callerImageUri != null && !ParentFragment.listId.contains(callerImageUri)) {
                    ParentFragment.listId.add(callerImageUri);
                }

                callLogModel.setNumber(phNumber);

                // Without a cached name, the number is used as the name before the model's own
                // lookup runs.
                if(personName!=null && !personName.isEmpty()){
                    callLogModel.setName(personName);
                } else {
                    callLogModel.setName(phNumber);
                    callLogModel.searchForNameForNumber();
                }

                // The display name starts equal to the name; the merge below appends a count to
                // it.
                callLogModel.setDisplayName(callLogModel.getName());

                callLogModel.setCallType(callType);
                callLogModel.setDate(callDate);
                callLogModel.setIsRead(isReadValue);
                callLogModel.setDuration(callDuration);
                callLogModel.setSimName(simSlot);
                callLogModel.setImgUri(callerImageUri);


                // Outside number searches, a row merges into the previous entry when their last 7
                // digits match. "+44 20 7946 0018" and "020 7946 0018" both give "9460018". The
                // entry's count grows, its display name becomes "Name (n)", and it keeps the
                // values of its newest call.
                if(callLogModelArrayList.size()>0 && numberSearch==null){
                    // Only the last kept entry is compared, so calls from one number that are not
                    // adjacent stay separate entries.
                    int lastIndex = callLogModelArrayList.size() - 1;
                    CallLogModel tempLogObj = callLogModelArrayList.get(lastIndex);

                    // Entries without a number are never merged.
                    if (tempLogObj.getNumber() == null || callLogModel.getNumber() == null) {
                        callLogModelArrayList.add(callLogModel);
                        continue;
                    }
                    // Keeps digits only; numbers of 7 digits or fewer are compared whole.
                    String tempNumber = tempLogObj.getNumber().replaceAll("[^0-9]","");
                    if(tempNumber.length()>7){
                        int tempLength = tempNumber.length();
                        tempNumber = tempNumber.substring(tempLength-7);
                    }

                    String currentNumber = callLogModel.getNumber().replaceAll("[^0-9]","");
                    if(currentNumber.length()>7){
                        int currentNumLength = currentNumber.length();
                        currentNumber = currentNumber.substring(currentNumLength-7);
                    }

                    if(currentNumber.equals(tempNumber)){
                        tempLogObj.setSameNumberCount(tempLogObj.getSameNumberCount()+1);
                        tempLogObj.setDisplayName(tempLogObj.getName() + " ("+tempLogObj.getSameNumberCount()+")");
                        // The row shows its newest call; newest-first pages meet the older calls
                        // here, which must not replace it.
                        if (Long.parseLong(callDate) < Long.parseLong(tempLogObj.getDate())) {
                            continue;
                        }
                        tempLogObj.setDate(callLogModel.getDate());
                        tempLogObj.setCallType(callType);
                        tempLogObj.setDate(callDate);
                        tempLogObj.setIsRead(isReadValue);
                        tempLogObj.setDuration(callDuration);
                        tempLogObj.setSimName(simSlot);
                        tempLogObj.setImgUri(callerImageUri);
                        continue;
                    }

                }

                callLogModelArrayList.add(callLogModel);
            }
            cursor.close();
        }
        // Number-search results are kept out of callLogs; numberSearch is non-null only in that
        // branch.
        if(numberSearch==null) {
            callLogs.addAll(callLogModelArrayList);
        }
        // Released only after callLogs is updated, so the next query's entries are appended after
        // these.
        isInProcess=false;

        return callLogModelArrayList;
    }

    /**
     * Non-paged form: page -1 skips the paging branch.
     */
    public List<CallLogModel> queryForCallLogs(String numberSearch, long startDate, long endDate, boolean isDateSearch) {

        return queryForCallLogs(numberSearch,startDate,endDate,isDateSearch,-1);
    }

    /**
     * Group consecutive same-number call logs into a single CallLogRecentModel.
     */
    private List<CallLogRecentModel> getCallLogRecent(List<CallLogModel> callLogModels) {
        // Empty input returns null, not an empty list.
        if(callLogModels.size()==0){
            return null;
        }

        List<CallLogModel> children = new ArrayList<>();
        List<CallLogRecentModel> list = new ArrayList<>();
        CallLogModel temp = callLogModels.get(0);
        CallLogRecentModel callLogRecent = new CallLogRecentModel();
        callLogRecent.setCallLogModel(temp);
        children.add(temp);
        callLogRecent.setHistory(children);
        list.add(callLogRecent);
        String callNumber = temp.getNumber();
        for (int i =1 ; i<callLogModels.size();i++){
            temp = callLogModels.get(i);
            // Numbers are compared as exact strings, unlike the digit-suffix merge in
            // queryForCallLogs. Example: A, A, B, A gives three groups, [A, A], [B] and [A], each
            // headed by its first entry, which is also first in its history.
            if(callNumber.equals(temp.getNumber())){
                children.add(temp);
            } else {
                children = new ArrayList<>();
                callLogRecent = new CallLogRecentModel();
                callLogRecent.setCallLogModel(temp);
                children.add(temp);
                callLogRecent.setHistory(children);
                list.add(callLogRecent);
            }
            callNumber = temp.getNumber();
        }
        return list;
    }
}
