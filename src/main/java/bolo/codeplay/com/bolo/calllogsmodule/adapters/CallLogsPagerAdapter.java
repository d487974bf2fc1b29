package bolo.codeplay.com.bolo.calllogsmodule.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bolo.codeplay.com.bolo.calllogsmodule.fragments.BaseFragment;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.CallLogsFragment;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ContactFragment;

public class CallLogsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both fragments are built once with the adapter and replaced by any instance the
     * FragmentManager restores; getItem and getActiveFragment return the current instances,
     * with call logs at position 0 and contacts at 1.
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

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = (BaseFragment) fragment;
        return fragment;
    }
    @Override
    public int getCount() {
        return fragments.length;
    }

}
