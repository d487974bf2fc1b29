/*
 * Base for tabs that share one search box: it listens to the query text, switches the parent to
 * its contact tab once the text is non-empty, and offers empty hooks that subclasses can override.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements SearchView.OnQueryTextListener {

    protected SearchView searchView;
    private ParentFragment parentFragment;

    public void notifyForDataSetChange() {

    }

    public void onContactAdded() {

    }

    /**
     * Only clears when text is present, so an empty box keeps its focus.
     */
    public void clearSearchFiled() {
        if (this.searchView != null && !this.searchView.getQuery().toString().isEmpty()) {
            this.searchView.setQuery("", false);
            this.searchView.clearFocus();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // parentFragment must already be set through setParentFragment or setSearchView, and
        // returning true marks the change as handled.
        if (newText.length() > 0) {
            parentFragment.setContactTab();
            return true;
        }
        return false;
    }


    public void setParentFragment(ParentFragment fragment) {
        this.parentFragment = fragment;
    }

    public void setSearchView(SearchView searchView, ParentFragment fragment) {
        this.parentFragment = fragment;
        this.searchView = searchView;
        this.searchView.setOnQueryTextListener(this);
    }
}
