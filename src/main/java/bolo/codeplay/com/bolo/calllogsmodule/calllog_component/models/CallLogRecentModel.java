package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models;

import java.util.List;

/**
 * A call-log entry together with the consecutive calls of the same number it stands for.
 */
public class CallLogRecentModel {
    private CallLogModel callLogModel;
    private List<CallLogModel> history;

    public CallLogModel getCallLogModel() {
        return callLogModel;
    }

    public void setCallLogModel(CallLogModel callLogModel) {
        this.callLogModel = callLogModel;
    }

    public List<CallLogModel> getHistory() {
        return history;
    }

    public void setHistory(List<CallLogModel> history) {
        this.history = history;
    }
}
