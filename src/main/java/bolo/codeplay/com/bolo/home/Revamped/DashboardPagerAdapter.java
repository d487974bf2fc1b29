/*
 * Pager adapter backing the dashboard's five pages, with a parallel array of title string ids
 * where index i titles page i. Instances are built up front and returned by getItem.
 * FragmentPagerAdapter reuses a fragment the FragmentManager already holds instead of calling
 * getItem, so instantiateItem writes the attached instance back into the array. getActiveFrag
 * therefore returns the fragment actually on screen after a restore.
 */
package bolo.codeplay.com.bolo.home.Revamped;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.home.Revamped.Fragments.DashboardFrag;
import bolo.codeplay.com.bolo.home.ui.fragments.ThemesOptionFrag;
import bolo.codeplay.speechnote.SpeechNoteFrag;
import bolo.codeplay.voicecalculator.CalcFragment;

public class DashboardPagerAdapter extends FragmentPagerAdapter {
  public static final String DASHBOARD = "dashboard";
  public static final String THEMES = "themes";
  public static  final String PROFILE = "profile";
  private int activeFagTitle;
  private  Fragment[] fragments;
  private int[] fragTitle ;
  public DashboardPagerAdapter(FragmentManager fm) {
    super(fm);
    // Each page is created here; instantiateItem swaps in any instance the FragmentManager restores.
    fragments = new Fragment[]{
        new DashboardFrag(),
        new ThemesOptionFrag(),
        new ParentFragment(),
        new SpeechNoteFrag(),
        new CalcFragment()
    };
    fragTitle=new int[]{
        R.string.app_name,
        R.string.themes,
        R.string.caller_name,
        R.string.speech_note,
        R.string.calculator
    };

  }

  /**
   * Indexes the title array directly, so a position outside 0..4 throws
   * ArrayIndexOutOfBoundsException.
   */
  public int getActiveFagTitle(int position)
  {
    return fragTitle[position];
  }

  public  Fragment getActiveFrag(int position)
  {
    return  fragments[position];
  }

  @Override
  public int getCount() {
    // The page count comes from the fragment array, so a new page needs a matching entry in
    // fragTitle.
    return fragments.length;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments[position];
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    // Keeps the array in step with the fragment the manager restored or created, rather than the
    // constructor's unattached copy.
    if (position < fragments.length) {
      fragments[position] = fragment;
    }
    return fragment;
  }
}
