/*
 * Runs composable callbacks that either forward stored arguments to ContentHost.render or blend
 * two r2.i0_2 text styles, field by field, at a stored fraction and then render with the blended
 * style. The kind field is fixed at construction and picks the branch in k. The first constructor
 * serves kinds 0 and 1, and the second always sets kind 2. The eight fields hold different things
 * depending on the constructor, so each branch casts them back to the types its own constructor
 * stored. Every branch returns Unit.
 */
package app.layout;

import dimensions.DimensionValue;
import dimensions.SpacingValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import offer.screen.ContentHost;

/**
 * A two-argument callback: k receives a composer and a boxed int of flags, and super(2) records
 * that arity.
 */
public final class AnimatedTextStyleLambda extends Lambda implements il.e_2 {
    public final Object $content;
    public final boolean $applyColor;
    public final Object $from;
    public final float $fraction;
    public final Object $modifier;
    public final int kind;
    public final Object $this_render;
    public final Object $to;

    /**
     * Serves kinds 0 and 1, taking its kind from i2. The values go into fields named for the
     * blending case: dimensionValue goes to $from, spacingValue to $to, the list to $this_render,
     * the modifier to $modifier and the composable lambda to $content.
     */
    public AnimatedTextStyleLambda(DimensionValue dimensionValue, SpacingValue spacingValue, float f, List list, boolean z, j1.p_2 modifier, f1.a_2 composableLambda, int i, int i2) {
        super(2);
        this.kind = i2;
        this.$from = dimensionValue;
        this.$to = spacingValue;
        this.$fraction = f;
        this.$this_render = list;
        this.$applyColor = z;
        this.$modifier = modifier;
        this.$content = composableLambda;
    }

    /**
     * Serves the blend branch. content goes into $modifier, colorState into $this_render and
     * overrideColor into $content. In k, obj3 is therefore the content lambda, obj4 is the state
     * read for the first color argument, and obj5 is the state read only when $applyColor is set.
     */
    public AnimatedTextStyleLambda(r2.i0_2 from, r2.i0_2 to, float f, a0.n1_2 colorState, il.e_2 content, boolean z, a0.n1_2 overrideColor) {
        super(2);
        this.kind = 2;
        this.$from = from;
        this.$to = to;
        this.$fraction = f;
        this.$this_render = colorState;
        this.$modifier = content;
        this.$applyColor = z;
        this.$content = overrideColor;
    }

    /**
     * Every object field is read into a local first, so each branch can cast the same locals to
     * the types its constructor stored.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.$modifier;
        Object obj4 = this.$this_render;
        Object obj5 = this.$content;
        Object obj6 = this.$to;
        Object obj7 = this.$from;
        switch (this.kind) {
            // Kinds 0 and 1 make the identical call. The flags in obj2 are unboxed and then
            // ignored, so these branches render on every invocation.
            case 0:
                x0.p_2 composer = (x0.p_2) obj;
                ((Number) obj2).intValue();
                ContentHost.render((DimensionValue) obj7, (SpacingValue) obj6, this.$fraction, (List) obj4, this.$applyColor, (j1.p_2) obj3, (f1.a_2) obj5, composer, x0.e_2.W(1572865));
                return unit;
            case 1:
                x0.p_2 composer2 = (x0.p_2) obj;
                ((Number) obj2).intValue();
                ContentHost.render((DimensionValue) obj7, (SpacingValue) obj6, this.$fraction, (List) obj4, this.$applyColor, (j1.p_2) obj3, (f1.a_2) obj5, composer2, x0.e_2.W(1572865));
                return unit;
            default:
                x0.p_2 composer3 = (x0.p_2) obj;
                // Work is skipped through composer3.N() only when the low two flag bits equal 2
                // and composer3.z() returns true. Any other flag value, such as 0 or 3, always
                // blends and renders.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.z()) {
                    // Blend each span and paragraph attribute of the two styles by the fraction.
                    r2.i0_2 textStyle = (r2.i0_2) obj7;
                    r2.i0_2 textStyle2 = (r2.i0_2) obj6;
                    r2.b0_2 spanStyle = textStyle.a;
                    r2.b0_2 spanStyle2 = textStyle2.a;
                    d3.n_2 foreground = spanStyle.a;
                    d3.n_2 foreground2 = spanStyle2.a;
                    boolean isBrush = foreground instanceof d3.b_2;
                    // Starts as d3.l.a and keeps that value when the blended color is 16L or when
                    // the brush blend yields null.
                    d3.n_2 lerpedForeground = d3.l.a;
                    float fraction = this.$fraction;
                    // When both foregrounds are plain colors, their b() values are blended through
                    // q1.n0_2.s.
                    if (!isBrush && !(foreground2 instanceof d3.b_2)) {
                        long color = q1.n0_2.s(fraction, foreground.b(), foreground2.b());
                        // 16L stands for an unspecified color.
                        if (color != 16L) {
                            lerpedForeground = new d3.c_2(color);
                        }
                    } else if (isBrush && foreground2 instanceof d3.b_2) {
                        d3.b_2 brushStyle = (d3.b_2) foreground;
                        q1.r0_2 brush = brushStyle.a;
                        d3.b_2 brushStyle2 = (d3.b_2) foreground2;
                        q1.r_2 lerpedBrush = (q1.r_2) r2.c0_2.b(fraction, brush, brushStyle2.a);
                        float alpha = wd.b_2.Y(brushStyle.b, brushStyle2.b, fraction);
                        if (lerpedBrush != null) {
                            // A q1.v0_2 result becomes a plain color by combining its a with the
                            // blended alpha through J. The same 16L check as the plain-color path
                            // then applies.
                            if (lerpedBrush instanceof q1.v0_2) {
                                long solidColor = com.bumptech.glide.c_2.J(((q1.v0_2) lerpedBrush).a, alpha);
                                if (solidColor != 16L) {
                                    lerpedForeground = new d3.c_2(solidColor);
                                }
                            } else {
                                // A result that is neither q1.v0_2 nor q1.r0_2 ends in the d0_2
                                // exception, so the whole render fails rather than drawing with an
                                // unknown brush.
                                if (!(lerpedBrush instanceof q1.r0_2)) {
                                    throw new androidx.fragment.app.d0_2(19);
                                }
                                q1.r0_2 shaderBrush = (q1.r0_2) lerpedBrush;
                                lerpedForeground = new d3.b_2(shaderBrush, alpha);
                            }
                        }
                    } else {
                        // With one brush and one plain color, the two foreground objects go to
                        // r2.c0_2.b unchanged.
                        lerpedForeground = (d3.n_2) r2.c0_2.b(fraction, foreground, foreground2);
                    }
                    w2.t fontFamily = (w2.t) r2.c0_2.b(fraction, spanStyle.f, spanStyle2.f);
                    long fontSize = r2.c0_2.c(fraction, spanStyle.b, spanStyle2.b);
                    w2.g0_2 weight = spanStyle.c;
                    // A missing weight on either side is replaced by w2.g0_2.p, so both ends have
                    // a numeric a to blend.
                    w2.g0_2 fontWeight = weight == null ? w2.g0_2.p : weight;
                    w2.g0_2 weight2 = spanStyle2.c;
                    w2.g0_2 fontWeight2 = weight2 == null ? w2.g0_2.p : weight2;
                    // The blended weight is clamped into 1..1000, so a result of 0 becomes 1 and
                    // 1200 becomes 1000 before the new w2.g0_2 is built.
                    int weightValue = RangesKt.coerceIn(wd.b_2.Z(fontWeight.a, fraction, fontWeight2.a), 1, 1000);
                    w2.g0_2 lerpedWeight = new w2.g0_2(weightValue);
                    w2.a0_2 fontStyle = (w2.a0_2) r2.c0_2.b(fraction, spanStyle.d, spanStyle2.d);
                    w2.b0_2 fontSynthesis = (w2.b0_2) r2.c0_2.b(fraction, spanStyle.e, spanStyle2.e);
                    String fontFeatureSettings = (String) r2.c0_2.b(fraction, spanStyle.g, spanStyle2.g);
                    long letterSpacing = r2.c0_2.c(fraction, spanStyle.h, spanStyle2.h);
                    d3.a_2 shift = spanStyle.i;
                    // A missing baseline shift counts as 0 on that side, so the blended shift is
                    // always a plain float.
                    float baseline = shift != null ? shift.a : 0.0F;
                    d3.a_2 shift2 = spanStyle2.i;
                    float lerpedShift = wd.b_2.Y(baseline, shift2 != null ? shift2.a : 0.0F, fraction);
                    d3.o_2 transform = spanStyle.j;
                    // transform2 first holds the default d3.o_2.c and is replaced only when the
                    // second style has its own transform. A side with no transform therefore
                    // blends from that same default.
                    d3.o_2 transform2 = d3.o_2.c;
                    if (transform == null) {
                        transform = transform2;
                    }
                    d3.o_2 nextTransform = spanStyle2.j;
                    if (nextTransform != null) {
                        transform2 = nextTransform;
                    }
                    float scaleX = wd.b_2.Y(transform.a, transform2.a, fraction);
                    float skewX = wd.b_2.Y(transform.b, transform2.b, fraction);
                    d3.o_2 lerpedTransform = new d3.o_2(scaleX, skewX);
                    z2.b_2 localeList = (z2.b_2) r2.c0_2.b(fraction, spanStyle.k, spanStyle2.k);
                    long background = q1.n0_2.s(fraction, spanStyle.l_2, spanStyle2.l_2);
                    d3.j_2 textDecoration = (d3.j_2) r2.c0_2.b(fraction, spanStyle.m, spanStyle2.m);
                    q1.s0_2 shadow = spanStyle.n;
                    // Missing shadows become new q1.s0_2() instances, so color, offset and blur
                    // radius all have both ends to blend.
                    if (shadow == null) {
                        shadow = new q1.s0_2();
                    }
                    q1.s0_2 shadow2 = spanStyle2.n;
                    if (shadow2 == null) {
                        shadow2 = new q1.s0_2();
                    }
                    long shadowColor = q1.n0_2.s(fraction, shadow.a, shadow2.a);
                    long offset = shadow.b;
                    long offset2 = shadow2.b;
                    // Offsets pack x in the high and y in the low 32 bits.
                    float offsetX = wd.b_2.Y(Float.intBitsToFloat((int) (offset >> 32)),
                            Float.intBitsToFloat((int) (offset2 >> 32)), fraction);
                    float offsetY = wd.b_2.Y(Float.intBitsToFloat((int) (offset & 0xffffffffL)),
                            Float.intBitsToFloat((int) (offset2 & 0xffffffffL)), fraction);
                    // Repacks x into the high 32 bits. Masking y's bits to the low 32 stops a
                    // negative y, whose int bits have the top bit set, from sign-extending over x
                    // when the two halves are ORed.
                    long lerpedOffset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                    float blurRadius = wd.b_2.Y(shadow.c, shadow2.c, fraction);
                    q1.s0_2 lerpedShadow = new q1.s0_2(blurRadius, shadowColor, lerpedOffset);
                    r2.v_2 platformStyle = spanStyle.o;
                    r2.v_2 platformStyle2 = spanStyle2.o;
                    // The result is null only when both styles lack a value. Otherwise it is the
                    // first style's value, or r2.v_2.a when only the second style has one.
                    r2.v_2 lerpedPlatformStyle = platformStyle == null && platformStyle2 == null ? null : platformStyle == null ? r2.v_2.a : platformStyle;
                    s1.e_2 drawStyle = (s1.e_2) r2.c0_2.b(fraction, spanStyle.p, spanStyle2.p);
                    d3.a_2 baselineShift = new d3.a_2(lerpedShift);
                    r2.b0_2 spanStyle3 = new r2.b0_2(lerpedForeground, fontSize, lerpedWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, lerpedTransform, localeList, background, textDecoration, lerpedShadow, lerpedPlatformStyle, drawStyle);
                    r2.s_2 paragraph = textStyle.b;
                    r2.s_2 paragraph2 = textStyle2.b;
                    int textAlignValue = paragraph.a;
                    d3.i_2 textAlign = new d3.i_2(textAlignValue);
                    int textAlignValue2 = paragraph2.a;
                    // Paragraph integers are wrapped in their d3 types so r2.c0_2.b can handle
                    // them as objects, and .a unwraps the chosen value. The same pattern repeats
                    // for direction, line break and hyphens.
                    int lerpedAlign = ((d3.i_2) r2.c0_2.b(fraction, textAlign, new d3.i_2(textAlignValue2))).a;
                    int directionValue = paragraph.b;
                    d3.k_2 textDirection = new d3.k_2(directionValue);
                    int directionValue2 = paragraph2.b;
                    int lerpedDirection = ((d3.k_2) r2.c0_2.b(fraction, textDirection, new d3.k_2(directionValue2))).a;
                    long lineHeight = r2.c0_2.c(fraction, paragraph.c, paragraph2.c);
                    d3.p_2 indent = paragraph.d;
                    // Missing indents become d3.p_2.c, so the first-line and rest-line lengths
                    // blend from a defined value on both sides.
                    if (indent == null) {
                        indent = d3.p_2.c;
                    }
                    d3.p_2 indent2 = paragraph2.d;
                    if (indent2 == null) {
                        indent2 = d3.p_2.c;
                    }
                    long firstLine = r2.c0_2.c(fraction, indent.a, indent2.a);
                    long restLine = r2.c0_2.c(fraction, indent.b, indent2.b);
                    d3.p_2 textIndent = new d3.p_2(firstLine, restLine);
                    r2.u_2 platformParagraph = paragraph.e;
                    r2.u_2 platformParagraph2 = paragraph2.e;
                    // With both sides null, the platform paragraph value stays null. Otherwise a
                    // missing side takes r2.u_2.b before the flags are compared.
                    if (platformParagraph == null && platformParagraph2 == null) {
                        platformParagraph = null;
                    } else {
                        r2.u_2 fallback = r2.u_2.b;
                        if (platformParagraph == null) {
                            platformParagraph = fallback;
                        }
                        boolean flag = platformParagraph.a;
                        boolean flag2 = (platformParagraph2 == null ? fallback : platformParagraph2).a;
                        // A new r2.u_2 is built only when the two flags differ. When they match,
                        // the first side's value, or the fallback, is kept as it is.
                        if (flag != flag2) {
                            ((r2.i_2) r2.c0_2.b(fraction, new r2.i_2(), new r2.i_2())).getClass();
                            boolean lerpedFlag = (Boolean) r2.c0_2.b(fraction, flag, flag2);
                            platformParagraph = new r2.u_2(lerpedFlag);
                        }
                    }
                    d3.g_2 lineHeightStyle = (d3.g_2) r2.c0_2.b(fraction, paragraph.f, paragraph2.f);
                    int lineBreakValue = paragraph.g;
                    d3.e_2 lineBreak = new d3.e_2(lineBreakValue);
                    int lineBreakValue2 = paragraph2.g;
                    int lerpedLineBreak = ((d3.e_2) r2.c0_2.b(fraction, lineBreak, new d3.e_2(lineBreakValue2))).a;
                    int hyphensValue = paragraph.h;
                    d3.d_2 hyphens = new d3.d_2(hyphensValue);
                    int hyphensValue2 = paragraph2.h;
                    int lerpedHyphens = ((d3.d_2) r2.c0_2.b(fraction, hyphens, new d3.d_2(hyphensValue2))).a;
                    d3.q_2 textMotion = (d3.q_2) r2.c0_2.b(fraction, paragraph.i, paragraph2.i);
                    r2.s_2 paragraphStyle = new r2.s_2(lerpedAlign, lerpedDirection, lineHeight, textIndent, platformParagraph, lineHeightStyle, lerpedLineBreak, lerpedHyphens, textMotion);
                    r2.i0_2 textStyle3 = new r2.i0_2(spanStyle3, paragraphStyle);
                    // The copy made through r2.i0_2.a happens only when $applyColor is true, and
                    // it takes its color from the state held in $content. When $applyColor is
                    // false, the blended style is used unchanged.
                    x0.c2_2 colorState = (x0.c2_2) obj5;
                    r2.i0_2 styled = this.$applyColor
                            ? r2.i0_2.a(textStyle3, ((q1.w_2) colorState.getValue()).a, 0L, null, null, 0L, 0L, null, 16777214)
                            : textStyle3;
                    // The first argument is the color read from the state in $this_render. The
                    // content lambda stored in $modifier is passed through with flags 0.
                    v0.j_2.b(((q1.w_2) ((x0.c2_2) obj4).getValue()).a, styled, (il.e_2) obj3, composer3, 0);
                } else {
                    composer3.N();
                }
                return unit;
        }
    }
}
