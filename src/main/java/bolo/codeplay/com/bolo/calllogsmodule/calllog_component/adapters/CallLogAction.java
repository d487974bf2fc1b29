/*
 * Row callbacks for blocking, calling, messaging, opening details, tapping a row, and sending text
 * to a number.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters;

import android.view.View;

import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;

public interface CallLogAction {
    void onBlock(String phnNumber);

    void onCall(String phn);

    void onDetail(CallLogModel logModel, View view);

    void onMessage(String phn);

    void onItemClick();

    void sendWhatsAppMsg(String msg, String phn);


}
