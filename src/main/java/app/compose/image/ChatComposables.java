/*
 * Collects static helpers: a channel factory that picks a channel class and overflow strategy from
 * a capacity code, several composables that draw fixed-size placeholder blocks, two index-range
 * validators, a typeface adjuster that synthesizes missing weight or italic style, and a
 * scale-type mapper. The composables nest. ContentSection lays out PlaceholderCard, a spacer and
 * TagRow. PlaceholderCard hands SectionContentLambda variant 1 to v2_2.a as content, and that
 * variant draws PlaceholderHeader and two line blocks. One color and one mj.o_2 built in
 * ContentSection are passed down to all of them. After its body, each composable reads
 * composer.s() and, when it is non-null, stores a lambda in its d field; TagRow and
 * PlaceholderCard store a SectionContentLambda that calls them again with the same color and
 * tokens.
 */
package app.compose.image;

import android.graphics.Typeface;
import android.os.Build;

import com.google.android.gms.internal.ads.ao0;

import app.compose.x0_2;
import app.compose.z0_2;

import gi.b1_2;

import app.richtext.c1_2;

import t0.v2_2;

import app.font.r0_2;

import x0.e1_2;
import x0.i1_2;

public abstract class ChatComposables {

  /** Creates a channel; bit 1 of {@code mask} defaults the capacity, bit 2 the overflow strategy. */
  public static xl.c_2 createChannel(int capacity, int mask, xl.a_2 onBufferOverflow) {
    // The mask overrides are applied before the capacity is read. For example, createChannel(5, 2,
    // DROP_OLDEST) has its strategy replaced with SUSPEND and builds xl.c_2(5).
    if ((mask & 1) != 0) {
      capacity = 0;
    }
    int overflowDefaulted = mask & 2;
    xl.a_2 suspend = xl.a_2.SUSPEND;
    if (overflowDefaulted != 0) {
      onBufferOverflow = suspend;
    }
    // Capacity codes -2, -1, 0 and Integer.MAX_VALUE are handled specially; any other value is
    // used as a literal buffer size. For literal sizes, SUSPEND selects xl.c_2 and any other
    // strategy selects xl.m_2.
    if (capacity != -2) {
      if (capacity != -1) {
        if (capacity != 0) {
          if (capacity != Integer.MAX_VALUE) {
            if (onBufferOverflow == suspend) {
              return new xl.c_2(capacity);
            }
            return new xl.m_2(capacity, onBufferOverflow);
          }
          // Integer.MAX_VALUE ignores the overflow strategy and always builds
          // xl.c_2(Integer.MAX_VALUE).
          return new xl.c_2(Integer.MAX_VALUE);
        }
        if (onBufferOverflow == suspend) {
          return new xl.c_2(0);
        }
        // Capacity 0 with a non-SUSPEND strategy is built with one slot rather than zero. For
        // example, (0, 0, s) gives xl.m_2(1, s).
        return new xl.m_2(1, onBufferOverflow);
      }
      // Capacity -1 accepts only SUSPEND, after any mask override, and is then built as a one-slot
      // xl.m_2 with DROP_OLDEST. Any other strategy throws IllegalArgumentException.
      if (onBufferOverflow != suspend) {
        throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
      }
      xl.a_2 dropOldest = xl.a_2.DROP_OLDEST;
      return new xl.m_2(1, dropOldest);
    }
    // Capacity -2 with SUSPEND takes its buffer size from xl.f_2.b. With another strategy it falls
    // back to one slot, the same as capacity 0.
    if (onBufferOverflow == suspend) {
      Object marker = xl.c_2.b;
      xl.g_2.O.getClass();
      int defaultCapacity = xl.f_2.b;
      return new xl.c_2(defaultCapacity);
    }
    return new xl.m_2(1, onBufferOverflow);
  }

  public static final void ContentSection(int changed, x0.p_2 composer) {
    composer.V(1909589276);
    // The body is skipped through composer.N() only when no changed bits were passed and
    // composer.z() returns true.
    if (changed == 0 && composer.z()) {
      composer.N();
    } else {
      // This color is computed once from the q value read through composer.k(t0.f0_2.a) with
      // factor 0.15. It is passed to both children, and tokens pairs it with the current value of
      // c1_2.a.
      long color = q1.w_2.b(((t0.d0_2) composer.k(t0.f0_2.a)).q, 0.15F);
      mj.o_2 tokens = new mj.o_2(color, (a0.j0_2) c1_2.a.getValue());
      j1.p_2 modifierL = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, nj.c_2.b,
          0.0F, 2);
      j1.e_2 alignment = j1.b_2.P;
      g0.x_2 measurePolicy = g0.v_2.a(g0.l.c, alignment, composer, 48);
      // The steps from here to composer.q(true) keep a fixed order: read composer.P and
      // composer.m(), materialize the modifier, call composer.X(), then call composer.l(factory)
      // when composer.O is set or composer.g0() otherwise. After that, the measure policy, local
      // map, key hash and modifier are applied through x0.e_2.S. TagRow, PlaceholderHeader and
      // SectionContentLambda repeat this sequence.
      int keyHash = composer.P;
      e1_2 localMap = composer.m();
      j1.p_2 materialized = j1.a_2.c(modifierL, composer);
      i2.j_2.K.getClass();
      i2.n_2 factory = i2.i_2.b;
      composer.X();
      if (composer.O) {
        composer.l(factory);
      } else {
        composer.g0();
      }
      x0.e_2.S(i2.i_2.f, measurePolicy, composer);
      x0.e_2.S(i2.i_2.e, localMap, composer);
      i2.h_2 setKeyHash = i2.i_2.i;
      // The key hash is written only when composer.O is set or when the value from composer.I()
      // differs from keyHash.
      if (composer.O || !jl.k_2.b(composer.I(), keyHash)) {
        x0.c_2.o(keyHash, composer, keyHash, setKeyHash);
      }
      x0.e_2.S(i2.i_2.c, materialized, composer);
      // Both children receive changed = 64 rather than this call's flags. In TagRow, with nothing
      // changed, that gives 64 | 2 | 16 = 82.
      PlaceholderCard(color, tokens, composer, 64);
      float spacing = nj.c_2.f;
      g0.c_2.b(androidx.compose.foundation.layout.d_2.c(j1.m_2.a, spacing), composer);
      TagRow(color, tokens, composer, 64);
      composer.q(true);
    }
    // This runs whether or not the body was skipped.
    i1_2 s = composer.s();
    if (s != null) {
      s.d = new RestartLambda(2);
    }
  }

  public static final void TagRow(long color, mj.o_2 tokens, x0.p_2 composer, int changed) {
    composer.V(-1444525897);
    // Each parameter adds a two-state bit to the caller's bits: 4 if composer.e reports the color
    // as changed, else 2; 32 if composer.h reports the tokens as changed, else 16.
    int dirty = changed | (composer.e(color) ? 4 : 2) | (composer.h(tokens) ? 32 : 16);
    // Skipping needs bits 2 and 16 set and bit 1 clear. For example, 82 & 0x13 = 18 allows a skip,
    // while a changed color gives 84 & 0x13 = 16 and the row is laid out again.
    if ((dirty & 0x13) == 18 && composer.z()) {
      composer.N();
    } else {
      g0.b_2 top = g0.l.a;
      g0.x_2 measurePolicy = g0.v_2.a(g0.l.g(nj.c_2.h), j1.b_2.P, composer, 6);
      int keyHash = composer.P;
      e1_2 localMap = composer.m();
      j1.m_2 modifier = j1.m_2.a;
      j1.p_2 materialized = j1.a_2.c(modifier, composer);
      i2.j_2.K.getClass();
      i2.n_2 factory = i2.i_2.b;
      composer.X();
      if (composer.O) {
        composer.l(factory);
      } else {
        composer.g0();
      }
      x0.e_2.S(i2.i_2.f, measurePolicy, composer);
      x0.e_2.S(i2.i_2.e, localMap, composer);
      i2.h_2 setKeyHash = i2.i_2.i;
      if (composer.O || !jl.k_2.b(composer.I(), keyHash)) {
        x0.c_2.o(keyHash, composer, keyHash, setKeyHash);
      }
      x0.e_2.S(i2.i_2.c, materialized, composer);
      composer.T(-1444471500);
      // Exactly two full-width blocks with height SkeletonDimens.g are drawn, each with shape
      // SkeletonDimens.h. The final flags shift dirty's color and tokens bits left by 6 and 9 and
      // merge them with constant bits.
      for (int i = 0; i < 2; i++) {
        g0.q_2.a(com.revenuecat.purchases.ui.revenuecatui.composables.a_2.a(androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.layout.d_2.b(modifier,
            1.0F), Float.NaN, SkeletonDimens.g), color, SkeletonDimens.h, tokens, composer,
            dirty << 6 & 0x380 | 0x8c36 | dirty << 9 & 0xe000), composer, 0);
      }
      composer.q(false);
      composer.q(true);
    }
    i1_2 s = composer.s();
    if (s != null) {
      s.d = new SectionContentLambda(color, tokens, changed, 0);
    }
  }

  public static final void PlaceholderCard(long color, mj.o_2 tokens, x0.p_2 composer, int changed) {
    composer.V(1798499628);
    // Uses the same skip test as TagRow, computed inline without a stored dirty value.
    if (((changed | (composer.e(color) ? 4 : 2) | (composer.h(tokens) ? 32 : 16)) & 0x13) == 18 && composer.z()) {
      composer.N();
    } else {
      // The card's column, header and line blocks are drawn by SectionContentLambda variant 1,
      // wrapped by f1.f_2.b, rather than here. The container color comes from t0.f0_2.e with
      // argument 2.
      v2_2.a(androidx.compose.foundation.layout.d_2.b(j1.m_2.a, 1.0F), m0.g_2.a(nj.b_2.a),
          t0.f0_2.e((t0.d0_2) composer.k(t0.f0_2.a), 2), 0L, 0.0F, 0.0F, null,
          f1.f_2.b(1204625137, new SectionContentLambda(color, tokens, 1), composer), composer, 12582918, 120);
    }
    i1_2 s = composer.s();
    if (s != null) {
      s.d = new SectionContentLambda(color, tokens, changed, 2);
    }
  }

  public static final void PlaceholderHeader(long color, mj.o_2 tokens, x0.p_2 composer, int changed) {
    composer.V(-1182560361);
    int dirty;
    // Unlike TagRow, each parameter is queried only when the caller's bits leave it unset: the
    // color when changed & 6 is 0, and the tokens when changed & 0x30 is 0.
    if ((changed & 6) == 0) {
      dirty = (composer.e(color) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      // Bit 0x40 selects composer.h over composer.f for the tokens, so a caller passing 64 takes
      // composer.h.
      dirty |= ((changed & 0x40) == 0 ? composer.f(tokens) : composer.h(tokens)) ? 32 : 16;
    }
    if ((dirty & 0x13) == 18 && composer.z()) {
      composer.N();
    } else {
      g0.e_2 arrangement = g0.l.g;
      j1.f_2 alignment = j1.b_2.s;
      j1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.b(j1.m_2.a,
          1.0F), 0.0F, 0.0F, 0.0F, nj.b_2.e, 7);
      z0_2 measurePolicy = x0_2.a(arrangement, alignment, composer, 54);
      int keyHash = composer.P;
      e1_2 localMap = composer.m();
      j1.p_2 materialized = j1.a_2.c(rowModifier, composer);
      i2.j_2.K.getClass();
      i2.n_2 factory = i2.i_2.b;
      composer.X();
      if (composer.O) {
        composer.l(factory);
      } else {
        composer.g0();
      }
      x0.e_2.S(i2.i_2.f, measurePolicy, composer);
      x0.e_2.S(i2.i_2.e, localMap, composer);
      i2.h_2 setKeyHash = i2.i_2.i;
      if (composer.O || !jl.k_2.b(composer.I(), keyHash)) {
        x0.c_2.o(keyHash, composer, keyHash, setKeyHash);
      }
      x0.e_2.S(i2.i_2.c, materialized, composer);
      j1.p_2 leadingModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.k(SkeletonDimens.b),
          SkeletonDimens.c);
      m0.f_2 shape = SkeletonDimens.a;
      // Computed once and reused for both blocks, because both take the same color and tokens.
      int placeholderFlags = dirty << 9 & 0xe000 | (dirty << 6 & 0x380 | 0x8c36);
      g0.q_2.a(com.revenuecat.purchases.ui.revenuecatui.composables.a_2.a(leadingModifier, color, shape, tokens, composer,
          placeholderFlags), composer, 0);
      // The trailing block uses SkeletonDimens.i and j for its size and SkeletonDimens.k as its
      // shape, where the leading block used b, c and shape a.
      g0.q_2.a(com.revenuecat.purchases.ui.revenuecatui.composables.a_2.a(androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.k(SkeletonDimens.i),
          SkeletonDimens.j), color, SkeletonDimens.k, tokens, composer, placeholderFlags), composer, 0);
      composer.q(true);
    }
    i1_2 s = composer.s();
    if (s != null) {
      s.d = new mj.m0_2(color, tokens, changed);
    }
  }

  public static void checkRange(int fromIndex, int toIndex, int size) {
    // Bounds are checked before ordering, so (5, 3, 2) throws IndexOutOfBoundsException rather
    // than reporting the inverted range. An empty range such as (size, size, size) passes.
    if (fromIndex < 0 || toIndex > size) {
      throw new IndexOutOfBoundsException(ao0.n(fromIndex, toIndex, "startIndex: ", ", endIndex: ", ", size: ").append(size)
          .toString());
    }
    // Reached only when both ends are in bounds; for example, (3, 1, 10) throws
    // IllegalArgumentException.
    if (fromIndex > toIndex) {
      throw new IllegalArgumentException(h8.i_2.e("startIndex: ", fromIndex, toIndex, " > endIndex: "));
    }
  }

  /**
   * Makes the same checks in the same order as checkRange; only the message labels differ.
   */
  public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
    if (fromIndex < 0 || toIndex > size) {
      throw new IndexOutOfBoundsException(ao0.n(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
          .toString());
    }
    if (fromIndex > toIndex) {
      throw new IllegalArgumentException(h8.i_2.e("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
    }
  }

  /** Applies weight and style synthesis to a platform typeface when the font itself lacks them. */
  public static final Object adjustTypeface(int synthesis, Object platformFont, w2.r_2 font, w2.g0_2 weight, int style) {
    // Any value that is not a Typeface is returned unchanged, with no synthesis.
    if (!(platformFont instanceof Typeface)) {
      return platformFont;
    }
    int legacyStyle = 2;
    boolean italicDefault = false;
    int synthesizeWeight;
    // Synthesis codes 1 and 2 allow weight synthesis. Weight is synthesized only when the
    // requested weight differs from font.b(), is at or above w2.g0_2.d, and the font's own weight
    // is below that threshold.
    if ((synthesis == 1 || synthesis == 2) && !jl.k_2.b(font.b(), weight)) {
      w2.g0_2 boldThreshold = w2.g0_2.d;
      if (weight.a(boldThreshold) >= 0 && jl.k_2.i(font.b().a, boldThreshold.a) < 0) {
        synthesizeWeight = 1;
      } else {
        synthesizeWeight = 0;
      }
    } else {
      synthesizeWeight = 0;
    }
    int synthesizeStyle;
    // Codes 1 and 3 allow style synthesis, which happens whenever the requested style differs from
    // font.c().
    if ((synthesis == 1 || synthesis == 3) && style != font.c()) {
      synthesizeStyle = 1;
    } else {
      synthesizeStyle = 0;
    }
    if (synthesizeStyle == 0 && synthesizeWeight == 0) {
      return platformFont;
    }
    // Below API 28 only the four legacy Typeface styles are available: 3 is BOLD_ITALIC, 1 is
    // BOLD, 2 (the initial value) is ITALIC, and 0 is NORMAL. For example, synthesized weight with
    // a synthesized style of 0 gives BOLD.
    if (Build.VERSION.SDK_INT < 28) {
      int italicFallback;
      if (synthesizeStyle != 0 && style == 1) {
        italicFallback = 1;
      } else {
        italicFallback = 0;
      }
      if (italicFallback != 0 && synthesizeWeight != 0) {
        legacyStyle = 3;
      } else if (synthesizeWeight != 0) {
        legacyStyle = 1;
      } else if (italicFallback == 0) {
        legacyStyle = 0;
      }
      return Typeface.create((Typeface) platformFont, legacyStyle);
    }
    // From API 28 exact values are passed. The weight is the requested one when weight is
    // synthesized, else font.b().a. Italic is style == 1 when style is synthesized, else font.c()
    // == 1.
    int targetWeight = synthesizeWeight != 0 ? weight.a : font.b().a;
    boolean italic = (synthesizeStyle != 0 ? style == 1 : font.c() == 1) ? true : italicDefault;
    return r0_2.a.a((Typeface) platformFont, targetWeight, italic);
  }

  public static final g2.k_2 toContentScale(b1_2 scaleType) {
    jl.k_2.g(scaleType, "<this>");
    // Only FIT and FILL are mapped; any other scale type throws androidx.fragment.app.d0_2(19).
    switch (scaleType) {
      case FIT:
        return g2.j_2.c;
      case FILL:
        return g2.j_2.b;
      default:
        throw new androidx.fragment.app.d0_2(19);
    }
  }

  public abstract ChatComposables copyWith(gf.c_2 value);

  public abstract gf.t current();
}
