package bolo.codeplay.com.bolo.calllogsmodule.calllog_component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled down close to its last row.
 * isLoading is true while a new page may be requested: it is cleared when a page is asked for,
 * and the listener sets it again once that page has arrived, so one page is requested at a time.
 */
public class Pagination extends RecyclerView.OnScrollListener {

    /** Rows of one call-log page. */
    public static final int PAGE_SIZE = 340;
    /** A page is requested when no more than this many rows are left below the last visible one. */
    private static final int THRESHOLD = 5;

    public boolean isLoading;
    private final LinearLayoutManager layoutManager;
    private final PaginationListener listener;

    public interface PaginationListener {
        void onScrolling();

        void perfomPagination(int pageSize);
    }

    public Pagination(LinearLayoutManager layoutManager, PaginationListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (listener == null) {
            return;
        }
        listener.onScrolling();
        if (dy <= 0 || !isLoading) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (itemCount > 0 && lastVisible >= itemCount - 1 - THRESHOLD) {
            isLoading = false;
            listener.perfomPagination(PAGE_SIZE);
        }
    }
}
