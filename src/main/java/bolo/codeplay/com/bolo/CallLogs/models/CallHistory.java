package bolo.codeplay.com.bolo.CallLogs.models;

/**
 * One call in the history of a grouped call-log entry.
 */
public class CallHistory {
    private CallLogs logs;

    public CallLogs getLogs() {
        return logs;
    }

    public void setLogs(CallLogs logs) {
        this.logs = logs;
    }

    @Override
    public String toString() {
        return "CallHistory{" + logs + "}";
    }
}
