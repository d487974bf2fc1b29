/*
 * Exposes a chip to accessibility services as virtual view 0 and, while the close icon is shown
 * with a listener set, virtual view 1. It fills each node's description, bounds and actions.
 */
package ui.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.karumi.dexter.R;

import java.util.ArrayList;

import nodeinfo.AccessibilityNode;
import nodeinfo.ActionCompat;

import touchhelper.VirtualViewHelper;

/**
 * The ChipAccessHelper exposes a Chip and its close icon as virtual views.
 */
public final class ChipAccessHelper extends VirtualViewHelper {

  private static final int VIRTUAL_ID_CHIP = 0;
  private static final int VIRTUAL_ID_CHIP_CLOSE_ICON = 1;

  public final Chip chip;

  public ChipAccessHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
  }

  @Override
  public final void getVisibleVirtualViews(ArrayList virtualViews) {
    // The chip itself is always a virtual view.
    virtualViews.add(VIRTUAL_ID_CHIP);

    // The close icon is one too while it is shown and has a listener.
    if (chip.c() && chip.i != null
        && chip.i.closeIconVisible && chip.p != null) {
      virtualViews.add(VIRTUAL_ID_CHIP_CLOSE_ICON);
    }
  }

  @Override
  public final void onPopulateNodeForVirtualView(int virtualId, AccessibilityNode node) {
    AccessibilityNodeInfo info = node.info;
    // Every id other than 1, including 0, gets an empty description and fixed bounds, and returns
    // with no action or enabled state set.
    if (virtualId != VIRTUAL_ID_CHIP_CLOSE_ICON) {
      info.setContentDescription("");
      info.setBoundsInParent(Chip.c0);

      return;
    }

    CharSequence closeIconDescription = this.chip.getCloseIconContentDescription();
    if (closeIconDescription != null) {
      info.setContentDescription(closeIconDescription);
    } else {
      CharSequence chipText = this.chip.getText();
      Context context = this.chip.getContext();
      CharSequence chipAndCloseIconText =
          TextUtils.isEmpty(chipText) ? "" : chipText;
      info.setContentDescription(
              context.getString(
              R.string.mtrl_chip_close_icon_content_description, chipAndCloseIconText).trim());
    }

    info.setBoundsInParent(Chip.a(this.chip));
    // Only the close-icon node gets a click action, and its enabled state follows the chip's.
    node.addAction(ActionCompat.ACTION_CLICK);
    info.setEnabled(this.chip.isEnabled());
  }
}
