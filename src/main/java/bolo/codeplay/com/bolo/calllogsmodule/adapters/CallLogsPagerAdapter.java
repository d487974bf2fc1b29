package bolo.codeplay.com.bolo.calllogsmodule.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bolo.codeplay.com.bolo.calllogsmodule.fragments.BaseFragment;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.CallLogsFragment;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ContactFragment;

public class CallLogsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both fragments are built once with the adapter; getItem and getActiveFragment return these
     * same instances, with call logs at position 0 and contacts at 1.
     */
    private BaseFragment[] fragments = {new CallLogsFragment(), new ContactFragment()};
    public CallLogsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
    public BaseFragment getActiveFragment(int position) {
        return fragments[position];
    }
    @Override
    public int getCount() {
        return fragments.length;
    }

}
