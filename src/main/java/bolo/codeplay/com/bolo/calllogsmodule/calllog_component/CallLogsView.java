package bolo.codeplay.com.bolo.calllogsmodule.calllog_component;

import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;

import java.util.List;

/**
 * Receives call logs loaded by a CallLogPresenter, on the main thread.
 */
public interface CallLogsView {
    void onCallLogLoaded(List<CallLogModel> list);
}
