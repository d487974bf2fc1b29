package bolo.codeplay.com.bolo.CallLogs.models;

import java.util.List;

/**
 * A run of consecutive calls with the same number: the call shown in the list and all calls of
 * the run.
 */
public class CallLogDetails {
    private CallLogs callLogs;
    private List<CallHistory> callHistories;
    /** Data-row id of the contact's WhatsApp entry, once looked up. */
    private Long contactID;

    public CallLogs getCallLogs() {
        return callLogs;
    }

    public void setCallLogs(CallLogs callLogs) {
        this.callLogs = callLogs;
    }

    public List<CallHistory> getCallHistories() {
        return callHistories;
    }

    public void setCallHistories(List<CallHistory> callHistories) {
        this.callHistories = callHistories;
    }

    public Long getContactID() {
        return contactID;
    }

    public void setContactID(Long contactID) {
        this.contactID = contactID;
    }

    @Override
    public String toString() {
        return "CallLogDetails{" + callLogs + ", calls=" + (callHistories == null ? 0 : callHistories.size()) + "}";
    }
}
