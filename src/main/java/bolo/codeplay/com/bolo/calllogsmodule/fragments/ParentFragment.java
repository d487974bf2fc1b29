/*
 * Hosts a two-page ViewPager of call-log pages (recent and contact) with two tab icons and one
 * SearchView that the pages share. onCreateView only inflates the layout, and onActivityCreated
 * then looks up the views, attaches the pager adapter and wires the listeners, so any method
 * touching the views or the pager must run after that. Typing any text in the search box moves to
 * the contact page. onPageSelected then updates the icons, picks the new active page, hands it the
 * search box and clears the query unless the contact page was reached with text.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bolo.codeplay.com.ShortcutHelper;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.adapters.CallLogsPagerAdapter;
import bolo.codeplay.com.bolo.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private View view;
    private BaseActivity baseActivity;
    private BaseFragment activeFragment;

    public SearchView searchView;
    private ImageView recentImg, contactImg;
    private ViewPager viewPager;
    private CallLogsPagerAdapter callLogsPagerAdapter;

    /**
     * Page indices in the pager adapter; the click listeners, the search listener and setTabIcon
     * all rely on these positions.
     */
    private final int RECENT = 0, CONTACT = 1;
    /**
     * Static, so one list is shared by every instance and by callers of getUri.
     */
    public static List<String> listId = new ArrayList<>();

    /**
     * Returns the first entry in listId whose three characters at positions length-9 to length-6
     * equal id, or null if none match. Entries of 9 or fewer characters are skipped. For example,
     * "abcdefghijkl" (length 12) is compared by "def".
     */
    public static Uri getUri(String id) {
        for (String uri : listId) {
            if (uri.length() > 9) {
                if (uri.substring(uri.length() - 9, uri.length() - 6).equals(id)) {
                    return Uri.parse(uri);
                }
            }
        }
        return null;
    }

    /**
     * Static accessors used by the anonymous listeners below; they read the fields at call time,
     * so they see values assigned after the listener was created.
     */
    public static BaseActivity getBaseActivity(ParentFragment parentFragment) {
        return parentFragment.baseActivity;
    }

    public static ViewPager getViewPager(ParentFragment parentFragment) {
        return parentFragment.viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.call_logs_base_frag, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pins the dialer shortcut only when it is not already present.
        if (!ShortcutHelper.hasDialerShortcut())
            ShortcutHelper.pinShortcutToDialer(getContext());

        // The cast throws if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        searchView = view.findViewById(R.id.searchView);
        recentImg = view.findViewById(R.id.recentImg);
        contactImg = view.findViewById(R.id.contactImg);
        recentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentFragment.getViewPager(ParentFragment.this).setCurrentItem(RECENT);
                ParentFragment.getBaseActivity(ParentFragment.this).outSideTouch();
            }
        });
        contactImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentFragment.getViewPager(ParentFragment.this).setCurrentItem(CONTACT);
                ParentFragment.getBaseActivity(ParentFragment.this).outSideTouch();
            }
        });

        // viewPager is assigned after the click listeners are created, but those listeners only
        // read it when clicked.
        viewPager = view.findViewById(R.id.viewPager);
        callLogsPagerAdapter = new CallLogsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(callLogsPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(RECENT);
        // Set directly so that notifyForUpdateView and searchContact have a page before any page
        // change happens; the recent icon is tinted here for the same initial state.
        activeFragment = callLogsPagerAdapter.getActiveFragment(RECENT);
        recentImg.setColorFilter(getContext().getColor(R.color.colorAccent));

        // Submit returns false and is left to the default handling. Non-empty text jumps to the
        // contact page and is consumed, while empty text returns false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    ParentFragment.getViewPager(ParentFragment.this).setCurrentItem(CONTACT);
                    return true;
                } else
                    return false;
            }
        });

        // Each time the soft keyboard opens, the activity's outSideTouch runs.
        KeyboardUtils.addKeyboardToggleListener(getActivity(), new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible)
                    ParentFragment.getBaseActivity(ParentFragment.this).outSideTouch();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The order matters: the active page must be looked up before it receives the search box.
        // outSideTouch is guarded because baseActivity is null until onActivityCreated.
        setTabIcon(position);
        activeFragment = callLogsPagerAdapter.getActiveFragment(position);
        activeFragment.setSearchView(searchView, this);
        if (baseActivity != null) {
            baseActivity.outSideTouch();
        }
        if (position == CONTACT && searchView.getQuery().length() > 0) {
            // The text that switched the tab is searched for as well.
            activeFragment.onQueryTextChange(searchView.getQuery().toString());
            return;
        }
        // On any other page change the query is emptied without submitting, and focus is dropped.
        searchView.setQuery("", false);
        searchView.clearFocus();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets both icons, then highlights the one at position. Any position other than 0 or 1
     * leaves both plain.
     */
    private void setTabIcon(int position) {

        recentImg.setColorFilter(null);
        recentImg.setImageResource(R.drawable.log_tab_recent);
        contactImg.setColorFilter(null);
        contactImg.setImageResource(R.drawable.log_tab_contact);
        if (position == RECENT) {
            recentImg.setColorFilter(getContext().getColor(R.color.colorAccent));
            recentImg.setImageResource(R.drawable.log_tab_recent_active);
        } else if (position == CONTACT) {
            contactImg.setColorFilter(getContext().getColor(R.color.colorAccent));
            contactImg.setImageResource(R.drawable.log_tab_contact_active);
        }
    }

    /**
     * Does nothing before a page has been set active.
     */
    public void notifyForUpdateView() {
        if (activeFragment != null)
            activeFragment.notifyForDataSetChange();
    }

    /**
     * Has no null check, so it needs activeFragment, which is set in onActivityCreated. The parent
     * reference is set before the query is passed on.
     */
    public void searchContact(String string) {
        activeFragment.setParentFragment(this);
        activeFragment.onQueryTextChange(string);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        // The adapter is null before onActivityCreated, so results arriving earlier are not
        // forwarded. After that, every page receives each result.
        if (callLogsPagerAdapter != null) {
            for (int i = 0; i < callLogsPagerAdapter.getCount(); i++) {
                callLogsPagerAdapter.getItem(i).onRequestPermissionsResult(
                        requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Requires viewPager, which is assigned in onActivityCreated.
     */
    public void setContactTab() {

        viewPager.setCurrentItem(CONTACT);
    }
}
