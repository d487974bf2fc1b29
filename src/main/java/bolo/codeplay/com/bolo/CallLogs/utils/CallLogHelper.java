/*
 * Reads the device call log through the platform content provider, builds one CallLogs per row
 * with SIM details attached when phone-state permission is held, and groups runs of calls to the
 * same number into CallLogDetails entries. getCallLogs is the entry point: it fetches the rows,
 * reverses them and hands them to FilterLogs.filterList. Without call-log permission it starts the
 * permission request and returns an empty list, so data comes only on a later call after access is
 * granted. FilterLogs.performFilter is a second grouping routine that catches nothing.
 */
package bolo.codeplay.com.bolo.CallLogs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.CallLogs.models.CallHistory;
import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;
import bolo.codeplay.com.bolo.CallLogs.models.CallLogs;
import bolo.codeplay.com.bolo.CallLogs.models.SimInfoModel;
import bolo.codeplay.com.bolo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CallLogHelper implements Serializable {

    /**
     * Request code passed to requestPermissions; the activity's permission-result callback
     * receives it to tell this request apart.
     */
    public static final int CALL_LOG_REQ = 209;
    public static int SIM_1_COLOR = R.color.sim_one;
    public static int SIM_2_COLOR = R.color.sim_two;

    /**
     * True only when READ_CALL_LOG is granted; the write permission is not checked.
     */
    public static boolean checkSelfPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The context must be an Activity, since both the permission request and managedQuery cast to
     * it; any other Context throws ClassCastException.
     */
    private static List<CallLogs> getCallDetails(Context context) {
        List<CallLogs> callerList = new ArrayList<>();
        boolean permitted = checkSelfPermission(context);
        // The request is asynchronous, so this call returns empty even if the user then grants
        // access.
        if (!permitted) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG},
                    CALL_LOG_REQ);
            return callerList;
        }
        // Null projection, selection and sort order read every column of every row in the
        // provider's default order. managedQuery ties the cursor's lifetime to the activity, so it
        // is not closed here.
        Cursor cursor = ((Activity) context).managedQuery(CallLog.Calls.CONTENT_URI, null,
                null, null, null);
        // Column indexes are looked up once and reused for each row.
        int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
        int name = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int type = cursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = cursor.getColumnIndex(CallLog.Calls.DATE);
        int read = cursor.getColumnIndex(CallLog.Calls.IS_READ);
        int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);

        while (cursor.moveToNext()) {
            CallLogs callLogs = new CallLogs();
            String name_ = cursor.getString(name);
            callLogs.setName(name_);
            String phNumber = cursor.getString(number);
            callLogs.setNumber(phNumber);
            String callType = cursor.getString(type);
            String callDate = cursor.getString(date);
            callLogs.setDate(callDate);
            // DATE holds epoch milliseconds as text, so it is parsed to a Long to build the Date.
            callLogs.setDayTime(new Date(Long.valueOf(callDate)));
            String callDuration = cursor.getString(duration);
            callLogs.setDuration(callDuration);
            callLogs.setRead(cursor.getInt(read));
            // TYPE is read as text and parsed to the integer call-type constant.
            callLogs.setType(Integer.parseInt(callType));
            callLogs.setImgUri(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI)));
            // SIM details are looked up for each row; a null result, returned without phone-state
            // permission, leaves the SIM name and info unset.
            SimInfoModel simInfo = getSimInfo(context, cursor.getString(cursor.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID)));
            if(simInfo != null) {
                callLogs.setSimName(simInfo.getDisplayName());
                callLogs.setSimInfo(simInfo);
            }

            callerList.add(callLogs);
        }
        return callerList;
    }

    /**
     * Rows are reversed from cursor order before grouping, so runs are formed over the reversed
     * sequence.
     */
    public static List<CallLogDetails> getCallLogs(Context context){
        List<CallLogs> calls = getCallDetails(context);
        Collections.reverse(calls);
        List<CallLogDetails> filteredCalls = FilterLogs.filterList(calls);
        return filteredCalls;
    }

    /**
     * Finds the active subscription whose ICC ID equals the given string. Returns null without
     * READ_PHONE_STATE, and an empty SimInfoModel when the subscription list is null or nothing
     * matches.
     */
    private static SimInfoModel getSimInfo(Context context, String subscriptionId) {
        SubscriptionManager mSubscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<SubscriptionInfo> subInfoList = mSubscriptionManager.getActiveSubscriptionInfoList();
        if (subInfoList == null) return new SimInfoModel();
        for (SubscriptionInfo subscriptionInfo : subInfoList) {
            if (subscriptionInfo.getIccId().equals(subscriptionId)) {
                SimInfoModel model = new SimInfoModel();
                model.setDisplayName(subscriptionInfo.getDisplayName().toString());
                model.setCourierName(subscriptionInfo.getCarrierName().toString());
                model.setDataRoaming(subscriptionInfo.getDataRoaming());
                model.setIconTintColor(subscriptionInfo.getIconTint());
                model.setSimSlotIndex(subscriptionInfo.getSimSlotIndex());
                model.setCountryIso(subscriptionInfo.getCountryIso());
                return model;
            }
        }
        return new SimInfoModel();
    }

    public static class FilterLogs {
        /**
         * Groups consecutive calls with the same number into one entry.
         */
        public static List<CallLogDetails> filterList(List<CallLogs> calls){
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                }
            });

            // For numbers A, A, B, A the result has three entries, with histories of 2, 1 and 1
            // calls. Each entry shows the first call of its run. Missing numbers are grouped like
            // any other number. An empty list throws inside the try and gives an empty result.
            try{
                // callHistories is shared by reference with the open entry, so calls added to it
                // after setCallHistories still land in that entry. An entry goes into
                // finalCallLogs only when the number changes.
                String lastNumber;
                List<CallHistory> callHistories;
                List<CallLogDetails> finalCallLogs = new ArrayList<>();
                callHistories = new ArrayList<>();
                CallLogs callLog =  calls.get(0);
                CallHistory callHistory = new CallHistory();
                callHistory.setLogs(callLog);
                callHistories.add(callHistory);
                lastNumber = callLog.getNumber();
                CallLogDetails callLogs = new CallLogDetails();
                callLogs.setCallHistories(callHistories);
                callLogs.setCallLogs(callLog);
                for (int i = 1; i < calls.size(); i++) {
                    callLog = calls.get(i);
                    String currentNumber = callLog.getNumber();
                    // TextUtils.equals treats two null numbers as equal, so consecutive calls
                    // without a number form one run.
                    if(TextUtils.equals(currentNumber, lastNumber)){
                        callHistory = new CallHistory();
                        callHistory.setLogs(callLog);
                        callHistories.add(callHistory);
                    } else {
                        finalCallLogs.add(callLogs);
                        callHistories = new ArrayList<>();
                        callHistory = new CallHistory();
                        callHistory.setLogs(callLog);
                        callHistories.add(callHistory);

                        callLogs = new CallLogDetails();
                        callLogs.setCallHistories(callHistories);
                        callLogs.setCallLogs(callLog);

                    }
                    lastNumber = currentNumber;
                }
                // Adds the last open entry, which the loop never flushes because it only flushes
                // on a change.
                finalCallLogs.add(callLogs);
                System.out.println(calls.toString());
                System.out.print(finalCallLogs.toString());
                return finalCallLogs;
            } catch (Exception ex){
                Log.e("CallLogHelper", "Could not group call logs", ex);
                return new ArrayList<>();
            }

        }

        /**
         * Groups like filterList, so A, A, B gives entries with 2 and 1 calls, but each entry is
         * added as soon as it opens and later calls join its shared history list. Nothing is
         * caught: an empty list throws IndexOutOfBoundsException from get(0), and a null number in
         * any row after the first throws NullPointerException from equals.
         */
        public static List<CallLogDetails> performFilter (List<CallLogs> calls){
            List<CallLogDetails> finalCallLogs = new ArrayList<>();
            List<CallHistory> callHistories = new ArrayList<>();
            CallLogs callLog =  calls.get(0);
            String lastNumber = callLog.getNumber();
            CallLogDetails callLogs  = new CallLogDetails();
            callLogs.setCallLogs(callLog);

            CallHistory callHistory = new CallHistory();
            callHistory.setLogs(callLog);
            callHistories.add(callHistory);
            callLogs.setCallHistories(callHistories);
            finalCallLogs.add(callLogs);

            for (int i = 1; i < calls.size(); i++) {
                callLog = calls.get(i);
                String currentNumber = callLog.getNumber();
                if(currentNumber.equals(lastNumber)){
                    callHistory = new CallHistory();
                    callHistory.setLogs(callLog);
                    callHistories.add(callHistory);
                } else {
                    callLog = calls.get(i);
                    lastNumber = callLog.getNumber();
                    callHistories = new ArrayList<>();
                    callLogs  = new CallLogDetails();
                    callLogs.setCallLogs(callLog);
                    callHistory = new CallHistory();
                    callHistory.setLogs(callLog);
                    callHistories.add(callHistory);
                    callLogs.setCallHistories(callHistories);
                    finalCallLogs.add(callLogs);
                }
            }
            return finalCallLogs;
        }
    }
}
