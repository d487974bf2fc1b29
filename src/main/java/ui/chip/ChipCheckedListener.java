package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * The ChipCheckedListener is a {@link CompoundButton.OnCheckedChangeListener} that forwards
 * onCheckedChanged to the listener set on its chip.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // If nothing is set on the chip, the change is dropped instead of failing.
    if (chip.r != null) {
      chip.r.onCheckedChanged(buttonView, isChecked);
    }
  }
}
