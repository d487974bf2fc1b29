package ui.chip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import shape.ShapeOutlineState;

/**
 * The ChipOutlineProvider is a {@link ViewOutlineProvider} whose outline depends on its kind:
 * kind 0 takes the outline of a chip's drawable, kind 1 a circle for a {@link CircleImageView}
 * and any other kind a rounded rectangle.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final int kind;
  public final Object target;

  public ChipOutlineProvider(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    switch (kind) {
      default: {
        ShapeOutlineState state = (ShapeOutlineState) this.target;
        // With no shape or with empty bounds, the outline is left as it was passed in.
        if (state.shape != null && !state.bounds.isEmpty()) {
          RectF bounds = state.bounds;
          // The bounds are truncated to int, so fractional edges move toward zero.
          outline.setRoundRect(
              (int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom,
              state.cornerRadius);
        }
        return;
      }
      case 1: {
        CircleImageView i = (CircleImageView) this.target;
        if (i.W) {
          ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
          return;
        }
        Rect r = new Rect();
        i.b.roundOut(r);
        // The radius is half the width, so a 40-pixel rect gets radius 20. This is a circle only
        // when the rect is square.
        outline.setRoundRect(r, r.width() / 2f);
        return;

      }
      case 0: {
        ChipContentDrawable drawable = ((Chip) this.target).i;
        if (drawable != null) {
          drawable.getOutline(outline);
        } else {
          // With no drawable, a fully transparent outline casts no shadow.
          outline.setAlpha(0f);
        }

      }
    }
  }


}
