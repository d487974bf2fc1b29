/*
 * Declares an empty fragment with no views or behaviour of its own.
 */
package bolo.codeplay.com.bolo.home.ui.fragments;

import androidx.fragment.app.Fragment;

public class FlashScreensFrag extends Fragment {
}
