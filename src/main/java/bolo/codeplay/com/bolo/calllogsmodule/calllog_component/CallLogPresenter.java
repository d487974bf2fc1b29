package bolo.codeplay.com.bolo.calllogsmodule.calllog_component;

import java.util.Set;

/**
 * Loads call logs for a CallLogsView.
 */
public interface CallLogPresenter {

    /** Loads the newest calls; the date bounds are remembered as the last loaded range. */
    void loadCallLogs(long fromDateMilis, long toDateMilis, Set<String> notInSet);

    /** Loads one page of the call log, newest first. */
    void loadCallLogs(int pageNO);

    /** Loads the given page as the next page of the list. */
    void paginate(int limit, Set<String> notInSet, int page);
}
