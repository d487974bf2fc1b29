/*
 * Material bottom sheet dialog fragment that inflates its layout, styles the dialog with
 * BottomSheetDialogTheme and forwards dismissal to an optional delegate.
 */
package bolo.codeplay.com.bolo.home.Revamped;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolo.codeplay.com.bolo.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FabBottomSheet extends BottomSheetDialogFragment {
  /**
   * Holds the inflated layout from onCreateView; it is null until that runs.
   */
  public View view;
  private FabBottomSheetDelegate fabBottomSheetDelegate;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Passing getTheme() here is what applies the bottom sheet style to the dialog.
    BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.activity_fab_bottom_sheet, container, false);
    return  view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The fragment's own dismissal handling runs first; the delegate is told afterwards, and with
    // no delegate set nothing is forwarded.
    super.onDismiss(dialog);
    if(fabBottomSheetDelegate != null)
      fabBottomSheetDelegate.onDismiss(dialog);
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetDialogTheme;
  }

  public interface FabBottomSheetDelegate {
    public void onDismiss(DialogInterface dialog);
  }

  /**
   * Can be set at any time; a later call replaces the earlier delegate.
   */
  public void setFabBottomSheetDelegate(FabBottomSheetDelegate fabBottomSheetDelegate) {
    this.fabBottomSheetDelegate = fabBottomSheetDelegate;
  }
}
