/*
 * Turns a string into composed rich text: RichText gets a pn.e_2 tree from renderers.G(text),
 * caches it per text, lays out a column and hands the tree to renderDocument. renderChildren sends
 * each child to a renderer chosen by node type. The two list renderers delegate to
 * renderContainer, which recurses back into them for nested lists. appendNodes flattens inline
 * content into an r2.c_2 builder, tracking pushed styles, a minimum font weight, code ranges,
 * links and underline markers through a shared g1.l holder; renderTextLayout or b3_2.c then draws
 * the result. Each composable here fills per-argument flag groups, skips its body when all groups
 * match, and finally stores a restart lambda holding its original arguments.
 */
package app.richtext;

import j2.m2_2;

import java.util.ArrayList;
import java.util.Iterator;

import me.a2_2;

import t0.b3_2;
import t0.f3_2;
import t0.g3;

/**
 * Only static members live here; being abstract, the class is never instantiated directly.
 */
public abstract class RichTextKt {
    /** Builds the node tree for the text passed to {@link #RichText}. */
    public static final androidx.recyclerview.widget.c_2 renderers;

    static {
        // Each element of vj.q_2.d(new kn.b_2()) that is a kn.b_2 adds one new ln.a_2 to the list
        // in builder.c. The c_2 built from builder afterwards becomes renderers, which RichText
        // calls as renderers.G(text).
        androidx.recyclerview.widget.c_2 builder = new androidx.recyclerview.widget.c_2();
        Iterator iterator = vj.q_2.d(new kn.b_2()).iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof kn.b_2) {
                ln.a_2 extension = new ln.a_2();
                ((ArrayList) builder.c).add(extension);
            }
        }
        renderers = new androidx.recyclerview.widget.c_2(builder);
    }

    /**
     * Walks the direct children of richNode, starting at richNode.b and following each node's e
     * field, and sends each one to the renderer for its type. Unknown types produce nothing.
     * Called by renderDocument for the root, by renderHeading for levels outside 1 to 6, and
     * through its restart lambda.
     */
    public static final void renderChildren(pn.r_2 richNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, boolean applyFontSize, x0.p_2 composer, int changed) {
        composer.V(2035102511);
        int dirty;
        // Each argument owns a 3-bit group in the flags: the node at bits 1–3, color at 4–6, and
        // so on up to applyFontSize at 28–30. When the caller left a group at zero, the composer
        // is consulted for that argument. The group gets its higher value (4, 32, 256, ...) when
        // composer.h/e/f/g returns true, and its lower value (2, 16, 128, ...) otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.h(richNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        int flags = (0x30000000 & changed) == 0 ? dirty | (composer.g(applyFontSize) ? 536870912 : 268435456) : dirty;
        // 0x12492493 keeps bit 0 and the lower bit of every group, and 306783378 is 0x12492492.
        // The test therefore holds only when bit 0 is clear and every group has its lower bit set,
        // as the 2, 16, 128 values do and the 4, 32, 256 values do not. Only then, and with
        // composer.z() true, does composer.N() replace the child walk.
        if ((flags & 0x12492493) == 306783378 && composer.z()) {
            composer.N();
        } else {
            // Each branch, including the one for unknown types, brackets its work between
            // composer.T with a constant of its own and composer.q(false).
            for (pn.r_2 child = richNode.b; child != null; child = child.e) {
                if (child instanceof pn.b_2) {
                    composer.T(-1935008249);
                    // The flags are rebuilt for renderParagraph's parameter order. Color stays at
                    // bits 4–6 (flags & 0x70). linksEnabled moves from bits 22–24 down 15 to bits
                    // 7–9. currentFontWeight moves from bits 13–15 down 3 to bits 10–12. Group 0
                    // is left zero because the child, not richNode, is passed.
                    renderParagraph((pn.b_2) child, color, linksEnabled, currentFontWeight, null, composer,
                            flags >> 3 & 0x1c00 | (flags & 0x70 | flags >> 15 & 0x380));
                    composer.q(false);
                } else if (child instanceof pn.i_2) {
                    composer.T(-1935005002);
                    // 0x7ffffff0 keeps groups 1 to 9, since renderHeading takes the same arguments
                    // in the same order. It clears group 0 because the node argument is now the
                    // child.
                    renderHeading((pn.i_2) child, color, textStyle, fontSize, currentFontWeight, currentSlant,
                            textAlign, linksEnabled, applyTextModifier, applyFontSize, null, composer,
                            flags & 0x7ffffff0);
                    composer.q(false);
                } else if (child instanceof pn.u_2) {
                    composer.T(-1934994280);
                    renderSpan((pn.u_2) child, color, textStyle, fontSize, currentFontWeight, currentSlant,
                            textAlign, linksEnabled, applyTextModifier, applyFontSize, composer, flags & 0x7ffffff0);
                    composer.q(false);
                } else if (child instanceof pn.g_2) {
                    composer.T(-1934983588);
                    // renderText receives 0 as its flags, so its node group is always worked out
                    // from composer.h.
                    renderText((pn.g_2) child, null, composer, 0);
                    composer.q(false);
                } else if (child instanceof pn.c_2) {
                    composer.T(-1934981617);
                    renderListNode((pn.c_2) child, color, textStyle, fontSize, currentFontWeight, currentSlant,
                            textAlign, linksEnabled, applyTextModifier, composer, flags & 0xffffff0);
                    composer.q(false);
                } else if (child instanceof pn.t) {
                    composer.T(-1934972080);
                    renderLink((pn.t) child, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                            linksEnabled, applyTextModifier, composer, flags & 0xffffff0);
                    composer.q(false);
                } else {
                    composer.T(145675134);
                    composer.q(false);
                }
            }
        }
        // When composer.s() returns a scope, its d field receives a ChildrenRestartLambda. The
        // lambda holds the original arguments and the caller's changed value, not the computed
        // flags. The trailing 0 sets it apart from the same class built with 1 in renderDocument
        // and 2 in renderSpan.
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ChildrenRestartLambda(richNode, color, textStyle, fontSize, currentFontWeight, currentSlant,
                    textAlign, linksEnabled, applyTextModifier, applyFontSize, changed, 0);
        }
    }

    /**
     * Draws one paragraph node as a single annotated text inside a padded box whose drawing comes
     * from a cached BackgroundDrawLambda. The text opens with a span style based on the one read
     * through composer.k(g3.a) and the colour q1.w_2.h. appendNodes then adds the paragraph's
     * inline content, using a g1.l holder that wraps the current uriHandler.
     */
    public static final void renderParagraph(pn.b_2 paragraphNode, long color, boolean linksEnabled,
            w2.g0_2 currentFontWeight, j1.p_2 modifier, x0.p_2 composer, int changed) {
        composer.V(628112800);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(paragraphNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(linksEnabled) ? 256 : 128;
        }
        // 0x6000 fills the modifier group at bits 13–14 without consulting the composer. 0x2493
        // masks bit 0 and the lower bits of groups 0 to 4, and 9362 is 0x2492, so only the node,
        // color, linksEnabled and weight groups can prevent skipping.
        int flags = ((changed & 0xc00) == 0 ? dirty | (composer.f(currentFontWeight) ? 2048 : 1024) : dirty) | 0x6000;
        j1.p_2 resultModifier;
        if ((flags & 0x2493) == 9362 && composer.z()) {
            composer.N();
            resultModifier = modifier;
        } else {
            composer.T(1137495532);
            // The draw lambda is rebuilt only in two cases. The first is when the color group
            // holds 32, the value set when composer.e(color) returned true. The second is when
            // composer.I() returns the x0.m_2.a marker. Otherwise the object previously stored
            // through composer.d0 is reused.
            int colorChanged = (flags & 0x70) == 32 ? 1 : 0;
            Object cached = composer.I();
            if (colorChanged != 0 || cached == x0.m_2.a) {
                cached = new BackgroundDrawLambda(0, color);
                composer.d0(cached);
            }
            il.c_2 drawBlock = (il.c_2) cached;
            composer.q(false);
            j1.m_2 baseModifier = j1.m_2.a;
            float verticalPadding = 4;
            j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.ui.draw.a_2.a(baseModifier, drawBlock), 16, verticalPadding, 0.0F,
                    verticalPadding, 4);
            g2.j0_2 measurePolicy = g0.q_2.e(j1.b_2.a, false);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(paddedModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            // composer.l(nodeFactory) runs when composer.O is true, and composer.g0() runs
            // otherwise. x0.e_2.S then stores the measure policy, local map and materialized
            // modifier. The composite key goes through x0.c_2.o only when composer.O is true or
            // composer.I() differs from it. renderText, renderHeading, renderContainer, renderSpan
            // and RichText repeat this same sequence.
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, measurePolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            m2_2 uriHandler = (m2_2) composer.k(j2.h1_2.p);
            composer.T(95331839);
            r2.c_2 builder = new r2.c_2();
            r2.b0_2 baseSpanStyle = ((f3_2) composer.k(g3.a)).j.a;
            w2.a0_2 italic = new w2.a0_2(1);
            long background = q1.w_2.h;
            long textUnit = e3.m_2.c;
            d3.n_2 foreground;
            if (background != 16L) {
                foreground = new d3.c_2(background);
            } else {
                foreground = d3.l.a;
            }
            // The builder.d() call after appendNodes brackets all of the paragraph's text with
            // this opening builder.f push, in the same way appendNodes brackets nested nodes.
            builder.f(r2.c0_2.a(baseSpanStyle, foreground.b(), foreground.c(), foreground.a(), textUnit, null, italic,
                    null, null, null, textUnit, null, null, null, background, null, null, null, null));
            // A new g1.l holder is made for each paragraph. As a result, underline starts and code
            // ranges recorded by appendNodes never carry over from one paragraph to another.
            appendNodes(builder, paragraphNode, color, linksEnabled, currentFontWeight, new g1.l(uriHandler));
            builder.d();
            r2.f_2 annotatedText = builder.g();
            composer.q(false);
            // flags >> 9 & 0x70 moves the modifier group from bits 13–15 to bits 4–6, the group
            // for b3_2.c's second argument, baseModifier.
            b3_2.c(annotatedText, baseModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer,
                    flags >> 9 & 0x70, 0, 262140);
            composer.q(true);
            resultModifier = baseModifier;
        }
        // resultModifier is the passed modifier when the body was skipped and j1.m_2.a otherwise;
        // it is this value that the restart lambda stores.
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ParagraphRestartLambda(paragraphNode, color, linksEnabled, currentFontWeight,
                    resultModifier, changed);
        }
    }

    /**
     * Renders a pn.c_2 node by reading its character listNode.g. It hands renderContainer a
     * BulletItemLambda carrying that character, an item style and the inline settings. The item
     * style merges color, fontSize, weight, slant and textAlign into textStyle. fontSize is
     * applied unconditionally here, whereas renderSpan uses e3.m_2.c when applyFontSize is false.
     */
    public static final void renderListNode(pn.c_2 listNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, x0.p_2 composer, int changed) {
        composer.V(1037984523);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(listNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        // 0x2492493 covers bit 0 and the lower bits of groups 0 to 8, and 38347922 is 0x2492492.
        // This function has no applyFontSize parameter, so there is no ninth group to test.
        if ((0x2492493 & dirty) == 38347922 && composer.z()) {
            composer.N();
        } else {
            char bulletChar = listNode.g;
            // A null textAlign passes Integer.MIN_VALUE in its slot instead of textAlign.a.
            r2.i0_2 itemStyle = textStyle.d(new r2.i0_2(color, fontSize, currentFontWeight, currentSlant, 0L,
                    textAlign != null ? textAlign.a : Integer.MIN_VALUE, 0L, 16744408));
            renderContainer(listNode, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                    linksEnabled, applyTextModifier, null,
                    f1.f_2.b(1682895250, new BulletItemLambda(itemStyle, applyTextModifier, bulletChar, color,
                            linksEnabled, currentFontWeight), composer),
                    composer, dirty & 0xffffffe);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new NodeLambda(listNode, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                    linksEnabled, applyTextModifier, changed, 0);
        }
    }

    /**
     * Adds a flag check and a restart lambda around renderChildren for the root node that RichText
     * obtains. All dispatch to the node renderers happens in renderChildren.
     */
    public static final void renderDocument(pn.e_2 documentNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, boolean applyFontSize, x0.p_2 composer, int changed) {
        composer.V(-196481521);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(documentNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.g(applyFontSize) ? 536870912 : 268435456;
        }
        if ((0x12492493 & dirty) == 306783378 && composer.z()) {
            composer.N();
        } else {
            // 0x7ffffffe passes groups 0 to 9 on unchanged because the same node and arguments are
            // forwarded. renderChildren's calls for children, by contrast, clear group 0.
            renderChildren(documentNode, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                    linksEnabled, applyTextModifier, applyFontSize, composer, 0x7ffffffe & dirty);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ChildrenRestartLambda(documentNode, color, textStyle, fontSize, currentFontWeight,
                    currentSlant, textAlign, linksEnabled, applyTextModifier, applyFontSize, changed, 1);
        }
    }

    /**
     * Shows the j string of a pn.g_2 node as plain text, using the same style appendNodes pushes
     * for pn.d_2 literals. The text sits in a box that adds bottom space only when textNode.a is a
     * pn.e_2, the root type RichText renders.
     */
    public static final void renderText(pn.g_2 textNode, j1.p_2 modifier, x0.p_2 composer, int changed) {
        composer.V(-731493168);
        j1.p_2 resultModifier;
        // The node group is always recomputed from composer.h, and 0x30 always supplies bit 4.
        // With changed 0, as renderChildren passes, the 0x13 == 18 test therefore reduces to
        // composer.h(textNode) returning false.
        if (((changed | (composer.h(textNode) ? 4 : 2) | 0x30) & 0x13) == 18 && composer.z()) {
            composer.N();
            resultModifier = modifier;
        } else {
            float bottomPadding = textNode.a instanceof pn.e_2 ? (float) 8 : 0;
            j1.m_2 baseModifier = j1.m_2.a;
            j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 8, 0.0F, 0.0F,
                    bottomPadding, 6);
            g2.j0_2 measurePolicy = g0.q_2.e(j1.b_2.a, false);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(paddedModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, measurePolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            String literal = textNode.j;
            r2.i0_2 literalStyle = new r2.i0_2(0L, 0L, null, w2.t.d, 0L, 0, 0L, 16777183);
            resultModifier = baseModifier;
            // 48 is 0x30, the same value this function ORs into its own modifier group.
            b3_2.b(literal, resultModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, literalStyle, composer,
                    48, 0, 65532);
            composer.q(true);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            // The restart lambda here is a b0.t holding textNode, resultModifier and changed.
            scope.d = new b0.t(textNode, resultModifier, changed);
        }
    }

    /**
     * Picks one of six styles read through composer.k(g3.a), according to headingNode.g. It builds
     * the heading's text with appendNodes and draws it with renderTextLayout in a box that has
     * bottom space only under a pn.e_2. Levels outside 1 to 6 go to renderChildren instead and
     * return early with a HeadingLambda marked 1, so neither the box nor the second restart
     * registration happens for them.
     */
    public static final void renderHeading(pn.i_2 headingNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, boolean applyFontSize, j1.p_2 modifier, x0.p_2 composer, int changed) {
        composer.V(-553094650);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(headingNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        int flags = (0x30000000 & changed) == 0 ? dirty | (composer.g(applyFontSize) ? 536870912 : 268435456) : dirty;
        j1.p_2 resultModifier;
        if ((flags & 0x12492493) == 306783378 && composer.z()) {
            composer.N();
            resultModifier = modifier;
        } else {
            int level = headingNode.g;
            j1.m_2 baseModifier = j1.m_2.a;
            r2.i0_2 headingStyle;
            // Level 1 maps to field d, level 2 to e, and so on up to level 6 to i. Each lookup is
            // bracketed by composer.T with its own constant and composer.q(false).
            switch (level) {
                case 1:
                    composer.T(-1496865785);
                    headingStyle = ((f3_2) composer.k(g3.a)).d;
                    composer.q(false);
                    break;
                case 2:
                    composer.T(-1496864120);
                    headingStyle = ((f3_2) composer.k(g3.a)).e;
                    composer.q(false);
                    break;
                case 3:
                    composer.T(-1496862425);
                    headingStyle = ((f3_2) composer.k(g3.a)).f;
                    composer.q(false);
                    break;
                case 4:
                    composer.T(-1496860764);
                    headingStyle = ((f3_2) composer.k(g3.a)).g;
                    composer.q(false);
                    break;
                case 5:
                    composer.T(-1496859195);
                    headingStyle = ((f3_2) composer.k(g3.a)).h;
                    composer.q(false);
                    break;
                case 6:
                    composer.T(-1496857596);
                    headingStyle = ((f3_2) composer.k(g3.a)).i;
                    composer.q(false);
                    break;
                default: {
                    // Unsupported levels are rendered like plain children.
                    composer.T(842093346);
                    // The same headingNode goes to renderChildren, so flags & 0x7ffffffe keeps
                    // group 0 as well as groups 1 to 9.
                    renderChildren(headingNode, color, textStyle, fontSize, currentFontWeight, currentSlant,
                            textAlign, linksEnabled, applyTextModifier, applyFontSize, composer, flags & 0x7ffffffe);
                    composer.q(false);
                    x0.i1_2 scope = composer.s();
                    if (scope != null) {
                        scope.d = new HeadingLambda(headingNode, color, textStyle, fontSize, currentFontWeight,
                                currentSlant, textAlign, linksEnabled, applyTextModifier, applyFontSize,
                                baseModifier, changed, 1);
                        return;
                    }
                    // Returning here, whether or not a scope exists, keeps the code after the
                    // switch from building the heading box and registering a second HeadingLambda.
                    return;
                }
            }
            float bottomPadding = headingNode.a instanceof pn.e_2 ? (float) 8 : 0;
            // The uriHandler read through composer.k(j2.h1_2.p) goes into the g1.l holder. Link
            // nodes inside the heading can then get a ClickableAction.
            m2_2 uriHandler = (m2_2) composer.k(j2.h1_2.p);
            j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, 0.0F, 0.0F, 0.0F,
                    bottomPadding, 7);
            g2.j0_2 measurePolicy = g0.q_2.e(j1.b_2.a, false);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(paddedModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, measurePolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            r2.c_2 builder = new r2.c_2();
            // No opening builder.f is pushed before appendNodes here, and there is no closing
            // builder.d(). The heading's base style comes only from the style passed to
            // renderTextLayout.
            appendNodes(builder, headingNode, color, linksEnabled, currentFontWeight, new g1.l(uriHandler));
            // The size slot always gets e3.m_2.c, the value RichText uses when fontSize is left at
            // its default. The fontSize argument therefore never reaches the heading style.
            renderTextLayout(builder.g(),
                    headingStyle.d(new r2.i0_2(color, e3.m_2.c, currentFontWeight, currentSlant, 0L,
                            textAlign != null ? textAlign.a : Integer.MIN_VALUE, 0L, 16744408)),
                    applyTextModifier, null, composer, flags >> 18 & 0x380);
            composer.q(true);
            resultModifier = baseModifier;
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new HeadingLambda(headingNode, color, textStyle, fontSize, currentFontWeight, currentSlant,
                    textAlign, linksEnabled, applyTextModifier, applyFontSize, resultModifier, changed, 0);
        }
    }

    /**
     * Lays out a list node as a column. Each child of containerNode is an item, and each child of
     * an item is rendered in turn. Nested pn.c_2 and pn.t children recurse into renderListNode and
     * renderLink with the same settings. Every other child goes to composableLambda, which
     * renderListNode and renderLink build around their per-item lambdas.
     */
    public static final void renderContainer(pn.p_2 containerNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, j1.p_2 modifier, f1.a_2 composableLambda, x0.p_2 composer, int changed) {
        composer.V(1016703760);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(containerNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        // 0x30000000 fills the modifier group at bits 28–30 without consulting the composer.
        // composableLambda has no group and never affects the skip test.
        int flags = ((0x6000000 & changed) == 0 ? dirty | (composer.g(applyTextModifier) ? 67108864 : 33554432)
                : dirty) | 0x30000000;
        j1.p_2 resultModifier;
        if ((0x12492493 & flags) == 306783378 && composer.z()) {
            composer.N();
            resultModifier = modifier;
        } else {
            // A container directly under a pn.e_2 gets 8 of bottom space and no start indent. A
            // nested one gets an 8 start indent and no bottom space, so each nesting level is
            // indented from its parent.
            boolean topLevel = containerNode.a instanceof pn.e_2;
            float bottomPadding;
            if (topLevel) {
                bottomPadding = 8;
            } else {
                bottomPadding = 0;
            }
            float startPadding = topLevel ? (float) 0 : 8;
            j1.m_2 baseModifier = j1.m_2.a;
            j1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, startPadding, 0.0F, 0.0F,
                    bottomPadding, 6);
            g0.x_2 columnPolicy = g0.v_2.a(g0.l.c, j1.b_2.P, composer, 0);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(paddedModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, columnPolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            // Two sibling-chain loops run here: the outer one over items starting at
            // containerNode.b, the inner one over each item's children starting at item.b. The
            // composer.T before the outer loop is matched by the composer.q(false) after it. The
            // composer.T at the start of each item is matched by the composer.q(false) at its end.
            pn.r_2 item = containerNode.b;
            composer.T(1937913536);
            for (; item != null; item = item.e) {
                pn.r_2 child = item.b;
                composer.T(1937916062);
                for (; child != null; child = child.e) {
                    if (child instanceof pn.c_2) {
                        composer.T(1937919100);
                        renderListNode((pn.c_2) child, color, textStyle, fontSize, currentFontWeight, currentSlant,
                                textAlign, linksEnabled, applyTextModifier, composer, flags & 0xffffff0);
                        composer.q(false);
                    } else if (child instanceof pn.t) {
                        composer.T(1937933501);
                        renderLink((pn.t) child, color, textStyle, fontSize, currentFontWeight, currentSlant,
                                textAlign, linksEnabled, applyTextModifier, composer, flags & 0xffffff0);
                        composer.q(false);
                    } else {
                        composer.T(1937946468);
                        // 48 is passed as the lambda's flags. An item whose children are all
                        // nested lists never reaches composableLambda.
                        composableLambda.a(child, composer, 48);
                        composer.q(false);
                    }
                }
                composer.q(false);
            }
            composer.q(false);
            composer.q(true);
            resultModifier = baseModifier;
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            // ContainerLambda stores composableLambda along with the other arguments,
            // resultModifier and the caller's changed value.
            scope.d = new ContainerLambda(containerNode, color, textStyle, fontSize, currentFontWeight, currentSlant,
                    textAlign, linksEnabled, applyTextModifier, resultModifier, composableLambda, changed);
        }
    }

    /**
     * Renders a pn.t node the same way renderListNode renders a pn.c_2. The difference is that the
     * per-item lambda is an OrderedItemLambda, given a mutable jl.u_2 seeded from linkNode.g and
     * the character linkNode.h. itemNumber is created inside the non-skipped branch, so each full
     * run of this function reseeds it from linkNode.g.
     */
    public static final void renderLink(pn.t linkNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, x0.p_2 composer, int changed) {
        composer.V(1401481105);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(linkNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        if ((0x2492493 & dirty) == 38347922 && composer.z()) {
            composer.N();
        } else {
            // Running item number, advanced by the item content.
            jl.u_2 itemNumber = new jl.u_2();
            itemNumber.a = linkNode.g;
            char regularChar = linkNode.h;
            r2.i0_2 itemStyle = textStyle.d(new r2.i0_2(color, fontSize, currentFontWeight, currentSlant, 0L,
                    textAlign != null ? textAlign.a : Integer.MIN_VALUE, 0L, 16744408));
            renderContainer(linkNode, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                    linksEnabled, applyTextModifier, null,
                    f1.f_2.b(-1609568168, new OrderedItemLambda(itemStyle, applyTextModifier, itemNumber, regularChar,
                            color, linksEnabled, currentFontWeight), composer),
                    composer, dirty & 0xffffffe);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new NodeLambda(linkNode, color, textStyle, fontSize, currentFontWeight, currentSlant, textAlign,
                    linksEnabled, applyTextModifier, changed, 1);
        }
    }

    /**
     * Builds the annotated text of a pn.u_2 node with appendNodes, caches it, and draws it with
     * renderTextLayout inside a box. The span style merges color, font size, weight, slant and
     * textAlign into textStyle. The font size is fontSize only when applyFontSize is true, and
     * e3.m_2.c otherwise.
     */
    public static final void renderSpan(pn.u_2 spanNode, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 currentFontWeight, w2.t currentSlant, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, boolean applyFontSize, x0.p_2 composer, int changed) {
        composer.V(-581921093);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(spanNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(textStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(fontSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(currentFontWeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(currentSlant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(textAlign) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(linksEnabled) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.g(applyTextModifier) ? 67108864 : 33554432;
        }
        int flags = (changed & 0x30000000) == 0 ? dirty | (composer.g(applyFontSize) ? 536870912 : 268435456) : dirty;
        if ((flags & 0x12492493) == 306783378 && composer.z()) {
            composer.N();
        } else {
            g2.j0_2 measurePolicy = g0.q_2.e(j1.b_2.a, false);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(j1.m_2.a, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, measurePolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            r2.i0_2 spanStyle = textStyle.d(new r2.i0_2(color, applyFontSize ? fontSize : e3.m_2.c,
                    currentFontWeight, currentSlant, 0L, textAlign != null ? textAlign.a : Integer.MIN_VALUE, 0L,
                    16744408));
            m2_2 uriHandler = (m2_2) composer.k(j2.h1_2.p);
            composer.T(1089547000);
            // The cached text is rebuilt in two situations. One is when spanNode, spanStyle or
            // uriHandler report a change through composer.f. The other is when the color,
            // linksEnabled or currentFontWeight groups hold their changed values 32, 8388608 and
            // 16384. textStyle, fontSize, slant and textAlign are covered through spanStyle, which
            // is derived from them. The non-short-circuit | makes every composer.f call run each
            // time.
            boolean invalid = composer.f(spanNode) | composer.f(spanStyle) | (flags & 0x70) == 32
                    | (flags & 0x1c00000) == 8388608 | (flags & 0xe000) == 16384 | composer.f(uriHandler);
            Object cached = composer.I();
            if (invalid || cached == x0.m_2.a) {
                r2.c_2 builder = new r2.c_2();
                // spanStyle.a is pushed first, and builder.d() follows appendNodes, so that style
                // brackets all of the span's text.
                builder.f(spanStyle.a);
                appendNodes(builder, spanNode, color, linksEnabled, currentFontWeight, new g1.l(uriHandler));
                builder.d();
                cached = builder.g();
                composer.d0(cached);
            }
            r2.f_2 annotatedText = (r2.f_2) cached;
            composer.q(false);
            // flags >> 18 & 0x380 moves applyTextModifier from bits 25–27 to renderTextLayout's
            // third group at bits 7–9.
            renderTextLayout(annotatedText, spanStyle, applyTextModifier, null, composer, flags >> 18 & 0x380);
            composer.q(true);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ChildrenRestartLambda(spanNode, color, textStyle, fontSize, currentFontWeight, currentSlant,
                    textAlign, linksEnabled, applyTextModifier, applyFontSize, changed, 2);
        }
    }

    /**
     * Caches the pn.e_2 tree from renderers.G(text) until text reports a change, lays out a column
     * and passes everything to renderDocument. defaults carries one bit per optional argument. A
     * set bit fills that argument's flag group without consulting the composer and, on the
     * non-skipped path, replaces its value. The substitutions are: modifier (0x2) by j1.m_2.a,
     * fontSize (0x10) by e3.m_2.c, fontStyle (0x40) by null, horizontalAlignment (0x80) by
     * j1.b_2.P, linksEnabled (0x200) by true, applyTextModifier (0x400) by false, and
     * applyFontSize (0x800) by true.
     */
    public static final void RichText(String text, j1.p_2 modifier, long color, r2.i0_2 textStyle, long fontSize,
            w2.g0_2 fontWeight, w2.t fontStyle, j1.e_2 horizontalAlignment, d3.i_2 textAlign, boolean linksEnabled,
            boolean applyTextModifier, boolean applyFontSize, x0.p_2 composer, int changed, int changed1,
            int defaults) {
        composer.V(1306831337);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        j1.p_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composer.f(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.e(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(textStyle) ? 2048 : 1024;
        }
        int fontSizeDefault = defaults & 0x10;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.e(fontSize) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.f(fontWeight) ? 131072 : 65536;
        }
        int fontStyleDefault = defaults & 0x40;
        w2.t actualFontStyle;
        if (fontStyleDefault != 0) {
            dirty |= 0x180000;
            actualFontStyle = fontStyle;
        } else {
            actualFontStyle = fontStyle;
            if ((changed & 0x180000) == 0) {
                dirty |= composer.f(fontStyle) ? 1048576 : 524288;
            }
        }
        int alignmentDefault = defaults & 0x80;
        if (alignmentDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.f(horizontalAlignment) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.f(textAlign) ? 67108864 : 33554432;
        }
        int linksDefault = defaults & 0x200;
        if (linksDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.g(linksEnabled) ? 536870912 : 268435456;
        }
        // Groups 0 to 9 already fill bits 1 to 30 of dirty. applyTextModifier and applyFontSize
        // therefore use groups 0 and 1 of a second value, dirty1, built from changed1.
        int textModifierDefault = defaults & 0x400;
        int dirty1;
        if (textModifierDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.g(applyTextModifier) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int applyFontSizeDefault = defaults & 0x800;
        if (applyFontSizeDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.g(applyFontSize) ? 32 : 16;
        }
        j1.e_2 actualAlignment;
        // Skipping needs both values to match: dirty against 0x12492492, and the first two groups
        // of dirty1 (0x13 against 18). composer.z() must also return true.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x13) == 18 && composer.z()) {
            composer.N();
            actualAlignment = horizontalAlignment;
        } else {
            // Defaults are applied only on this path. On the skipped path, actualModifier,
            // actualFontStyle and actualAlignment keep the passed values.
            if (modifierDefault != 0) {
                actualModifier = j1.m_2.a;
            }
            fontSize = fontSizeDefault != 0 ? e3.m_2.c : fontSize;
            if (fontStyleDefault != 0) {
                actualFontStyle = null;
            }
            if (alignmentDefault != 0) {
                actualAlignment = j1.b_2.P;
            } else {
                actualAlignment = horizontalAlignment;
            }
            linksEnabled = linksDefault != 0 ? true : linksEnabled;
            applyTextModifier = textModifierDefault != 0 ? false : applyTextModifier;
            applyFontSize = applyFontSizeDefault != 0 ? true : applyFontSize;
            composer.T(-1692783439);
            // (dirty & 0xe) == 4 is true only when composer.f(text) reported a change. Combined
            // with the x0.m_2.a marker check, this makes renderers.G run for a new text and reuses
            // the stored tree otherwise.
            int textChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object cached = composer.I();
            if (textChanged != 0 || cached == x0.m_2.a) {
                cached = renderers.G(text);
                composer.d0(cached);
            }
            pn.e_2 documentNode = (pn.e_2) cached;
            composer.q(false);
            e3.b_2 density = (e3.b_2) composer.k(j2.h1_2.f);
            // Space the blocks by the line height when it is given in sp.
            g0.g_2 arrangement = g0.l.g(e3.n_2.a(e3.m_2.b(textStyle.b.c), 4294967296L)
                    ? density.v(textStyle.b.c) : 0);
            // shiftedBy3, shiftedBy6 and shifted1 realign RichText's groups to renderDocument's
            // parameter order, which lacks modifier and horizontalAlignment. Color, textStyle,
            // fontSize, fontWeight and fontStyle drop one group into bits 4–18 (0x7fff0).
            // textAlign and linksEnabled drop two groups into bits 19–24. dirty1 << 24 lifts
            // applyTextModifier and applyFontSize into bits 25–30. The node group stays 0 because
            // documentNode is not one of RichText's arguments.
            int shiftedBy3 = dirty >> 3;
            // Only the alignment group survives in the column flags. dirty >> 15 & 0x380 brings
            // bits 22–24 down to bits 7–9, and the final >> 3 & 0x70 places them at bits 4–6, the
            // group for actualAlignment.
            g0.x_2 columnPolicy = g0.v_2.a(arrangement, actualAlignment, composer,
                    (shiftedBy3 & 0xe | dirty >> 15 & 0x380) >> 3 & 0x70);
            int compositeKey = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materializedModifier = j1.a_2.c(actualModifier, composer);
            i2.n_2 nodeFactory = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, columnPolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 compositeKeySetter = i2.i_2.i;
            if (composer.O || !jl.k_2.b(composer.I(), compositeKey)) {
                x0.c_2.o(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            x0.e_2.S(i2.i_2.c, materializedModifier, composer);
            int shiftedBy6 = dirty >> 6;
            int shifted1 = dirty1 << 24;
            // fontWeight is forwarded as passed, since it has no default bit and no substitution.
            renderDocument(documentNode, color, textStyle, fontSize, fontWeight, actualFontStyle, textAlign,
                    linksEnabled, applyTextModifier, applyFontSize, composer,
                    0x7fff0 & shiftedBy3 | 0x380000 & shiftedBy6 | shiftedBy6 & 0x1c00000 | 0xe000000 & shifted1
                            | shifted1 & 0x70000000);
            composer.q(true);
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            // On the non-skipped path, fontSize may already have been replaced by e3.m_2.c. The
            // lambda can therefore hold that value together with a defaults value whose 0x10 bit
            // is still set.
            scope.d = new RichTextRestartLambda(text, actualModifier, color, textStyle, fontSize, fontWeight,
                    actualFontStyle, actualAlignment, textAlign, linksEnabled, applyTextModifier, applyFontSize,
                    changed, changed1, defaults);
        }
    }

    /**
     * Draws prepared annotated text in a given style through b3_2.c. The base modifier is passed
     * through ll.a_2.R together with applyTextModifier and MultiSlotLambda.d. Heading and span
     * rendering both end here.
     */
    public static final void renderTextLayout(r2.f_2 annotatedText, r2.i0_2 textStyle, boolean applyTextModifier,
            j1.p_2 modifier, x0.p_2 composer, int changed) {
        composer.V(1557573026);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(annotatedText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(textStyle) ? 32 : 16;
        }
        // 0xc00 fills the modifier group at bits 10–11. 0x493 with 1170 (0x492) tests bit 0 and
        // the lower bits of groups 0 to 3.
        int flags = ((changed & 0x180) == 0 ? dirty | (composer.g(applyTextModifier) ? 256 : 128) : dirty) | 0xc00;
        j1.p_2 resultModifier;
        if ((flags & 0x493) == 1170 && composer.z()) {
            composer.N();
            resultModifier = modifier;
        } else {
            MultiSlotLambda multiSlotLambda = MultiSlotLambda.d;
            j1.m_2 baseModifier = j1.m_2.a;
            // flags & 0xe passes the annotatedText group. flags << 18 & 0x1c00000 moves the
            // textStyle group from bits 4–6 to bits 22–24 of b3_2.c's second flags value.
            b3_2.c(annotatedText, ll.a_2.R(baseModifier, applyTextModifier, multiSlotLambda), 0L, 0L, 0L, 0L, 0,
                    false, 0, 0, null, null, textStyle, composer, flags & 0xe, flags << 18 & 0x1c00000, 131068);
            resultModifier = baseModifier;
        }
        x0.i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new c0.n_2(annotatedText, textStyle, applyTextModifier, resultModifier, changed, 2);
        }
    }

    /**
     * Appends the inline content under richNode to builder, recursing through nested nodes. Some
     * node types push a style around their children. pn.y_2 literals are split at underline
     * markers, and pn.d_2 literals are recorded as code ranges in taggedHolder.d. Two node types
     * become newlines, pn.n_2 becomes a link annotation when linksEnabled is true, and pn.k_2
     * literals go straight to appendUnderlineTag. taggedHolder is shared by the whole walk, so an
     * underline may open in one node and close in another.
     */
    public static final void appendNodes(r2.c_2 builder, pn.r_2 richNode, long linkColor, boolean linksEnabled,
            w2.g0_2 currentFontWeight, g1.l taggedHolder) {
        StringBuilder output = builder.a;
        for (pn.r_2 child = richNode.b; child != null; child = child.e) {
            // pn.u_2 children push no style of their own; only their children's content is
            // appended.
            if (child instanceof pn.u_2) {
                appendNodes(builder, child, linkColor, linksEnabled, currentFontWeight, taggedHolder);
            } else if (child instanceof pn.y_2) {
                // Split the literal at <u> and </u> markers.
                String literal = ((pn.y_2) child).g;
                // Each pass removes at least one character. A marker at index 0 is consumed.
                // Otherwise the text up to the nearer positive marker index is appended, or, with
                // no positive index, the rest is appended whole. With openIndex 1 and closeIndex
                // 6, the last branch appends one character. With -1 and 1, the inner else appends
                // one character. With both -1, all that remains is appended and the loop ends.
                while (literal.length() > 0) {
                    int openIndex = sl.n_2.Q0(literal, "<u>", 0, 6);
                    int closeIndex = sl.n_2.Q0(literal, "</u>", 0, 6);
                    if (openIndex == 0) {
                        appendUnderlineTag(builder, "<u>", taggedHolder);
                        literal = literal.substring(3);
                    } else if (closeIndex == 0) {
                        appendUnderlineTag(builder, "</u>", taggedHolder);
                        literal = literal.substring(4);
                    } else if (openIndex <= 0 || (closeIndex >= 0 && openIndex >= closeIndex)) {
                        if (closeIndex <= 0 || (openIndex >= 0 && closeIndex >= openIndex)) {
                            builder.b(literal);
                            literal = "";
                        } else {
                            String prefix = literal.substring(0, closeIndex);
                            builder.b(prefix);
                            literal = literal.substring(closeIndex);
                        }
                    } else {
                        String prefix = literal.substring(0, openIndex);
                        builder.b(prefix);
                        literal = literal.substring(openIndex);
                    }
                }
            } else if (child instanceof pn.f_2) {
                // builder.d() after the recursion makes this style push bracket exactly the
                // children's text.
                builder.f(new r2.b0_2(0L, 0L, null, new w2.a0_2(1), null, null, null, 0L, null, null, null, 0L, null,
                        null, 65527));
                appendNodes(builder, child, linkColor, linksEnabled, currentFontWeight, taggedHolder);
                builder.d();
            } else if (child instanceof pn.x_2) {
                // The weight never decreases: when currentFontWeight.a exceeds w2.g0_2.t.a it is
                // kept, and otherwise, including null, w2.g0_2.t is used. The result is passed
                // down, so nested pn.x_2 nodes start from it.
                w2.g0_2 appliedWeight = currentFontWeight == null ? w2.g0_2.t
                        : currentFontWeight.a > w2.g0_2.t.a ? currentFontWeight : w2.g0_2.t;
                builder.f(new r2.b0_2(0L, 0L, appliedWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, 65531));
                appendNodes(builder, child, linkColor, linksEnabled, appliedWeight, taggedHolder);
                builder.d();
            } else if (child instanceof pn.d_2) {
                // This is the same style renderText uses for its literal. start and end are output
                // lengths taken before and after the literal, so the recorded range covers exactly
                // its characters. An empty literal records nothing.
                builder.f(new r2.i0_2(0L, 0L, null, w2.t.d, 0L, 0, 0L, 16777183).a);
                int start = output.length();
                String literal = ((pn.d_2) child).g;
                builder.b(literal);
                int end = output.length();
                if (start < end) {
                    // Remember the range so underlines can skip it.
                    ArrayList codeRanges = (ArrayList) taggedHolder.d;
                    // hd.c_2.p gives one long that appendUnderlineTag reads back with start in the
                    // upper 32 bits and end in the lower 32.
                    long range = hd.c_2.p(start, end);
                    codeRanges.add(new r2.h0_2(range));
                }
                builder.d();
            } else if (child instanceof pn.h_2 || child instanceof pn.v_2) {
                // pn.h_2 and pn.v_2 both add a single newline, and their children are not visited.
                builder.append('\n');
            } else if (child instanceof pn.n_2) {
                // A link range starting at the current output length is added to both builder.i
                // and builder.d, then closed with builder.e(index) after the children. The finally
                // block makes the close happen even if the recursion throws. Children are appended
                // with linksEnabled true.
                if (linksEnabled) {
                    String destination = ((pn.n_2) child).g;
                    m2_2 uriHandler = (m2_2) taggedHolder.b;
                    r2.b0_2 linkStyle = new r2.b0_2(linkColor, 0L, null, null, null, null, null, 0L, null, null,
                            null, 0L, d3.j_2.c, null, 61438);
                    // Without a uriHandler, as in collectLiterals, the link keeps its style but
                    // gets no ClickableAction.
                    ClickableAction clickableAction = null;
                    if (uriHandler != null) {
                        clickableAction = new ClickableAction(uriHandler, destination);
                    }
                    r2.k_2 link = new r2.k_2(destination, new r2.g0_2(linkStyle, null, null, null), clickableAction);
                    r2.b_2 linkRange = new r2.b_2(link, output.length(), 0, 12);
                    ArrayList annotationStack = builder.i;
                    annotationStack.add(linkRange);
                    builder.d.add(linkRange);
                    int index = annotationStack.size() - 1;
                    try {
                        appendNodes(builder, child, linkColor, true, currentFontWeight, taggedHolder);
                    } finally {
                        builder.e(index);
                    }
                } else {
                    // With links disabled, the destination is dropped and only the children's text
                    // appears, with no link style. The false value also reaches nested pn.n_2
                    // nodes.
                    appendNodes(builder, child, linkColor, false, currentFontWeight, taggedHolder);
                }
            } else if (child instanceof kn.a_2) {
                // kn.a_2 children are bracketed by the a part of an r2.i0_2 style, the same
                // pattern renderSpan uses with spanStyle.a.
                builder.f(new r2.i0_2(0L, 0L, null, null, 0L, 0, 0L, 16773119).a);
                appendNodes(builder, child, linkColor, linksEnabled, currentFontWeight, taggedHolder);
                builder.d();
            } else if (child instanceof pn.k_2) {
                String literal = ((pn.k_2) child).g;
                // Only the exact strings "<u>" and "</u>" have an effect in appendUnderlineTag.
                // Any other pn.k_2 literal adds nothing to the output.
                appendUnderlineTag(builder, literal, taggedHolder);
            }
        }
    }

    /**
     * Records an opening underline tag, or underlines the text since the matching opening tag,
     * leaving out the recorded code ranges.
     */
    public static final void appendUnderlineTag(r2.c_2 builder, String tag, g1.l taggedHolder) {
        // taggedHolder.c holds the start offsets of opening tags still waiting for a close.
        // taggedHolder.d holds the code ranges appendNodes recorded, in increasing order because
        // each one is taken at the growing output length.
        StringBuilder output = builder.a;
        ArrayList openStarts = (ArrayList) taggedHolder.c;
        if (tag.equals("<u>")) {
            openStarts.add(Integer.valueOf(output.length()));
            return;
        }
        if (tag.equals("</u>")) {
            Number last;
            // A closing tag with no pending opening is ignored. An opening that is never closed
            // stays in the list and underlines nothing.
            if (openStarts.isEmpty()) {
                last = null;
            } else {
                last = (Integer) openStarts.remove(wk.m_2.j(openStarts));
            }
            if (last != null) {
                int start = last.intValue();
                int end = output.length();
                ArrayList underlineRanges = new ArrayList<>();
                ArrayList codeRanges = (ArrayList) taggedHolder.d;
                int size = codeRanges.size();
                // Sweeps over the code ranges. A range ending at or before start, or starting at
                // or after end, is skipped. For an overlapping range, the part from start up to
                // its beginning is kept, then start jumps past its end. With an underline over
                // [0,10) and code at [3,6), this yields [0,3), start becomes 6, and the final step
                // adds [6,10).
                for (int i = 0; i < size; i++) {
                    long packedValue = ((r2.h0_2) codeRanges.get(i)).a;
                    int codeEnd = (int) (0xffffffffL & packedValue);
                    if (codeEnd > start) {
                        int codeStart = (int) (packedValue >> 32);
                        if (codeStart >= end) {
                            continue;
                        }
                        if (start < codeStart) {
                            underlineRanges.add(new r2.h0_2(hd.c_2.p(start, Math.min(codeStart, end))));
                        }
                        start = Math.max(start, codeEnd);
                    }
                }
                // A code range reaching past end leaves start at or beyond end, so nothing more is
                // added.
                if (start < end) {
                    underlineRanges.add(new r2.h0_2(hd.c_2.p(start, end)));
                }
                int rangeCount = underlineRanges.size();
                for (int i = 0; i < rangeCount; i++) {
                    long packedValue = ((r2.h0_2) underlineRanges.get(i)).a;
                    // Each piece gets a style carrying d3.j_2.c, the value appendNodes also puts
                    // on link styles, applied over that piece's own start and end.
                    builder.a(new r2.b0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, d3.j_2.c,
                            null, 61439), (int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
                }
            }
        }
    }

    /**
     * Returns true as soon as a pn.n_2, the type appendNodes turns into a link, appears anywhere
     * below richNode. The search is depth-first through each sibling chain. richNode itself is not
     * tested, and a node with no children gives false.
     */
    public static final boolean hasTextNode(pn.r_2 richNode) {
        for (pn.r_2 child = richNode.b; child != null; child = child.e) {
            if (child instanceof pn.n_2 || hasTextNode(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one string to list for each pn.u_2, pn.i_2 or pn.g_2 node found at or below richNode,
     * in tree order. pn.u_2 and pn.i_2 content is flattened through appendNodes with links
     * disabled, no weight and a holder without a uriHandler. Only the plain string of builder.g()
     * is kept, and their subtrees are not walked further. Other node types only recurse.
     */
    public static final void collectLiterals(ArrayList list, pn.r_2 richNode) {
        if ((richNode instanceof pn.u_2) || (richNode instanceof pn.i_2)) {
            r2.c_2 builder = new r2.c_2();
            appendNodes(builder, richNode, q1.w_2.h, false, null, new g1.l((m2_2) null));
            list.add(builder.g().a);
            return;
        }
        if (richNode instanceof pn.g_2) {
            // Literal without trailing whitespace.
            CharSequence trimmed;
            String literal = ((pn.g_2) richNode).j;
            // Walks back from the last character while a2_2.h0 accepts it. An empty literal, or
            // one whose characters are all accepted, yields an empty string because index + 1
            // reaches 0.
            int index = literal.length() - 1;
            if (index < 0) {
                trimmed = "";
            } else {
                while (index >= 0 && a2_2.h0(literal.charAt(index))) {
                    index--;
                }
                trimmed = literal.subSequence(0, index + 1);
            }
            list.add(trimmed.toString());
            return;
        }
        for (pn.r_2 child = richNode.b; child != null; child = child.e) {
            collectLiterals(list, child);
        }
    }
}
