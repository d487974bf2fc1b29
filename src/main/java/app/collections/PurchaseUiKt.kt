/*
 * Builds the purchase-screen UI in Compose, and provides small map, path and shape helpers.
 * sectionTitle, packageSelectCell and supportScreen each work the same way. They fold a comparison
 * result for each argument into a bit mask and skip their body when the mask test and composer.z()
 * both hold. Otherwise they emit their content, and at the end they store a lambda holding their
 * arguments in the composer's scope. supportScreen calls sectionTitle first, then adds buttons, an
 * offers block and a purchases list, and rearranges its mask bits for each callee. The map helpers
 * return emptyMap for no entries, a singleton map for one entry and a LinkedHashMap otherwise.
 */
package app.collections

import androidx.fragment.app.d0_2

import app.animation.b1_2

import app.compose.x0_2

import gi.b2_2
import gi.c2_2
import gi.j0_2
import gi.m0_2
import gi.n0_2
import gi.q2_2
import gi.v1_2
import gi.x1_2
import gi.y1_2

import java.util.Collections

import me.a2_2

import app.model.c1_2

import q1.t0_2
import q1.v0_2

import sh.f1_2
import sh.l0_2
import sh.q0_2

import t0.a1_2
import t0.b3_2
import t0.f0_2
import t0.f3_2
import t0.g3
import t0.v2_2

import z.h0_2

/**
 * Picks a shape by the receiver's runtime type. A b2_2 with corner data goes through
 * toRoundedCornerShape, and a b2_2 without it gets q1.n0_2.a_3. x1_2 and y1_2 get m0.c_2 with
 * different zi.f_2 values, v1_2 gets m0.g_2.a, and any other subtype throws d0_2(19).
 */
fun c2_2.toShape(): t0_2 {
    if (this is b2_2) {
        val corners = this.a
        if (corners != null) {
            return toRoundedCornerShape(corners)
        }
        return q1.n0_2.a_3
    }
    if (this is x1_2) {
        return m0.c_2(zi.f_2.b)
    }
    if (this is y1_2) {
        return m0.c_2(zi.f_2.c)
    }
    if (this !is v1_2) {
        throw d0_2(19)
    }
    return m0.g_2.a
}

/**
 * Keeps only the first entry, in an immutable singleton map, and drops any others. An empty
 * receiver makes next() throw NoSuchElementException, so callers check the size first.
 */
fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
    val entry = this.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun sectionTitle(title: String?, linkText: String?, modifier: j1.p_2, composer: x0.p_2, changed: Int) {
    composer.V(-1625781673)
    // Each argument adds one of two values, depending on the composer comparison. title adds 4
    // when composer.f(title) is true and 2 otherwise; linkText adds 32 or 16, and modifier adds
    // 256 or 128.
    val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(linkText)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128)
    // Skips when none of the arguments changed
    if ((dirty and 0x93) == 146 && composer.z()) {
        // Mask 0x93 keeps bits 1, 2, 16 and 128, and 146 is 2 + 16 + 128. So skipping needs all
        // three lower values present, bit 1 clear and composer.z() true.
        composer.N()
    } else {
        val shape = m0.g_2.a(nj.b_2.a)
        val colorsLocal = f0_2.a
        // The modifier's bits move down by 6 into the lowest slot, matching modifier being
        // v2_2.a's first argument; for example, 256 shr 6 = 4. title and linkText reach the
        // content only through b0.t(title, 29, linkText).
        v2_2.a(modifier, shape, f0_2.e(composer.k(colorsLocal) as t0.d0_2, 2), (composer.k(colorsLocal) as t0.d0_2).q,
            0.0f, 0.0f, null, f1.f_2.b(-805166926, b0.t(title, 29, linkText), composer), composer,
            ((dirty shr 6) and 0xe) or 0xc00000, 112)
    }
    // Runs after both branches: a non-null scope gets, in d, a b1_2 holding the same three
    // arguments and the caller's original changed value.
    val recomposeScope = composer.s()
    if (recomposeScope != null) {
        recomposeScope.d = b1_2(title, linkText, modifier, changed, 22)
    }
}

fun packageSelectCell(
    subscriptionPackage: c1_2,
    selectedBackgroundColor: Long,
    selectedContentColor: Long,
    isSelected: Boolean,
    onSelect: () -> Unit,
    modifier: j1.p_2?,
    composer: x0.p_2,
    changed: Int
) {
    val productPackage = subscriptionPackage.c
    composer.V(-1369842881)
    // The modifier slot is always given 0x30000, so modifier is never compared. Mask 0x12493
    // against 74898 (0x12492) needs 2, 16, 128, 1024, 8192 and 65536 set and bit 1 clear.
    // resultModifier is the caller's modifier when skipped and j1.m_2.a otherwise.
    val resultModifier: j1.p_2?
    if (((changed or (if (composer.h(subscriptionPackage)) 4 else 2) or (if (composer.e(selectedBackgroundColor)) 32 else 16) or
                (if (composer.e(selectedContentColor)) 256 else 128) or (if (composer.g(isSelected)) 2048 else 1024) or
                (if (composer.h(onSelect)) 16384 else 8192) or 0x30000) and 0x12493) == 74898 && composer.z()
    ) {
        composer.N()
        resultModifier = modifier
    } else {
        composer.T(-241973088)
        // Selected cells use the caller's color; unselected ones pass the theme's r value from
        // f0_2.a with 0.5f to q1.w_2.b.
        val backgroundTarget = if (isSelected) {
            selectedBackgroundColor
        } else {
            q1.w_2.b((composer.k(f0_2.a) as t0.d0_2).r, 0.5f)
        }
        composer.q(false)
        // The painted color is what getValue() on the h0_2.a result returns, not backgroundTarget
        // itself; the label string only goes along as an argument.
        val bgColor = h0_2.a(backgroundTarget, null, "productCellBackground", composer, 384, 10)
        composer.T(-241966450)
        // Follows the same rule as the background, falling back to the theme's q value when
        // unselected.
        val contentTarget = if (isSelected) {
            selectedContentColor
        } else {
            (composer.k(f0_2.a) as t0.d0_2).q
        }
        composer.q(false)
        val fgColor = h0_2.a(contentTarget, null, "productCellContent", composer, 384, 10)
        val base = j1.m_2.a
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            ll.a_2.P(
                androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.m(base, 0.0f, 560, 1), 1.0f),
                m0.g_2.a(18)
            ),
            (bgColor.getValue() as q1.w_2).a,
            q1.n0_2.a_3
        )
        val role = p2.g_2(3)
        // onSelect and isSelected are attached to the padded, colored cell modifier with role
        // p2.g_2(3), not to the icon or the text.
        val selectableModifier = j1.a_2.a(backgroundModifier, androidx.compose.foundation.selection.a_2(isSelected, role, onSelect))
        val packageId = subscriptionPackage.a
        // The tag string is built from the package id; for example, id "annual" gives
        // "SelectButton_annual". Then 16 is applied on top by layout a_2.j.
        val rowModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.ui.platform.a_2.a(selectableModifier, "SelectButton_" + packageId), 16
        )
        val verticalAlignment = j1.b_2.t
        // Children of the row are spaced by g0.l.g(12) and aligned by j1.b_2.t.
        val measurePolicy = x0_2.a(g0.l.g(12), verticalAlignment, composer, 54)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materializedModifier = j1.a_2.c(rowModifier, composer)
        val nodeFactory = i2.i_2.b
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        x0.e_2.S(i2.i_2.f, measurePolicy, composer)
        x0.e_2.S(i2.i_2.e, localMap, composer)
        val setCompositeKeyHash = i2.i_2.i
        // compositeKeyHash was read before the node branch; x0.c_2.o runs only when composer.O is
        // true or composer.I() returns a different value.
        if (composer.O || composer.I() != compositeKeyHash) {
            x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        x0.e_2.S(i2.i_2.c, materializedModifier, composer)
        // Both icons are built once and cached
        var icon: w1.f_2?
        if (isSelected) {
            // The check icon is kept in a static field. The first selected render builds the
            // vector and stores it, and later renders skip the building block.
            icon = com.bumptech.glide.d_2.a
            if (icon == null) {
                val builder = w1.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = w1.g0_2.a
                val fill = v0_2(q1.w_2.b)
                val path = a8.s_2(6, false)
                val nodes = path.a
                path.m(12.0f, 2.0f)
                path.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.n(4.48f, 10.0f, 10.0f, 10.0f)
                path.n(10.0f, -4.48f, 10.0f, -10.0f)
                // Closes the outer 24-unit circle from (17.52, 2) back to (12, 2). The check-mark
                // subpath then starts at (10, 17).
                nodes.add(w1.p_2(17.52f, 2.0f, 12.0f, 2.0f))
                path.f()
                path.m(10.0f, 17.0f)
                path.l(-5.0f, -5.0f)
                path.l(1.41f, -1.41f)
                path.l(3.59f, 3.58f)
                path.k(17.59f, 6.59f)
                path.k(19.0f, 8.0f)
                path.l(-9.0f, 9.0f)
                path.f()
                w1.e_2.a(builder, nodes, fill)
                icon = builder.b()
                com.bumptech.glide.d_2.a = icon
            }
        } else {
            // The unselected icon uses a second static field: an outer circle of radius 10 and an
            // inner one of radius 8, both around (12, 12).
            icon = hd.c_2.b
            if (icon == null) {
                val builder = w1.e_2("Outlined.Circle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = w1.g0_2.a
                val fill = v0_2(q1.w_2.b)
                val path = a8.s_2(6, false)
                path.m(12.0f, 2.0f)
                path.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.g(2.0f, 17.52f, 6.48f, 22.0f, 12.0f, 22.0f)
                path.g(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                path.g(22.0f, 6.48f, 17.52f, 2.0f, 12.0f, 2.0f)
                path.f()
                path.m(12.0f, 20.0f)
                path.g(7.58f, 20.0f, 4.0f, 16.42f, 4.0f, 12.0f)
                path.g(4.0f, 7.58f, 7.58f, 4.0f, 12.0f, 4.0f)
                path.g(16.42f, 4.0f, 20.0f, 7.58f, 20.0f, 12.0f)
                path.g(20.0f, 16.42f, 16.42f, 20.0f, 12.0f, 20.0f)
                path.f()
                w1.e_2.a(builder, path.a, fill)
                icon = builder.b()
                hd.c_2.b = icon
            }
        }
        // The icon tint takes the content color from fgColor, with 1.0f when selected and 0.5f
        // when not, passed through q1.w_2.b.
        a1_2.b(icon, null, null, q1.w_2.b((fgColor.getValue() as q1.w_2).a, if (isSelected) 1.0f else 0.5f), composer, 48, 4)
        val name = productPackage.getName()
        val typographyLocal = g3.a
        val nameStyle = (composer.k(typographyLocal) as f3_2).h
        val fontWeight = w2.g0_2.s
        val nameColor = (fgColor.getValue() as q1.w_2).a
        // The name uses typography field h, weight w2.g0_2.s and the fgColor value; the price
        // below uses field k.
        b3_2.b(name, g0.a1_2.a(base, 1.0f), nameColor, 0L, fontWeight, 0L, null, 0L, 2, false, 1, 0, null, nameStyle,
            composer, 196608, 3120, 55256)
        // The price string is the a field of the object returned by productPackage.d().
        val price = productPackage.d().a
        val priceStyle = (composer.k(typographyLocal) as f3_2).k
        b3_2.b(price, null, (fgColor.getValue() as q1.w_2).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceStyle,
            composer, 0, 0, 65530)
        composer.q(true)
        resultModifier = base
    }
    val recomposeScope = composer.s()
    if (recomposeScope != null) {
        // The stored lambda receives resultModifier, so a skipped call passes the caller's
        // modifier through unchanged.
        recomposeScope.d = yj.i_2(subscriptionPackage, selectedBackgroundColor, selectedContentColor, isSelected, onSelect,
            resultModifier, changed)
    }
}

fun supportScreen(
    section: q0_2,
    managementURL: String?,
    appearance: sh.g_2,
    localization: l0_2,
    supportTickets: f1_2,
    scope: ng.t0_2?,
    offers: kk.c_2?,
    showSeeAllPurchases: Boolean,
    isLoadingOffers: Boolean,
    onAction: (Any?) -> Unit,
    composer: x0.p_2,
    changed: Int
) {
    composer.V(1178162281)
    // Each parameter slot keeps the caller's bits when they are non-zero; only a zero slot
    // triggers a composer comparison. For example, managementURL's slot 0x30 becomes 32 when
    // composer.f is true and 16 otherwise.
    var dirty = if ((changed and 6) == 0) (if (composer.h(section)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(managementURL)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(appearance)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(localization)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(supportTickets)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(scope)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(offers)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.g(showSeeAllPurchases)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.g(isLoadingOffers)) 67108864 else 33554432)
    }
    val dirtyAll = if ((0x30000000 and changed) == 0) dirty or (if (composer.h(onAction)) 536870912 else 268435456) else dirty
    // 306783378 is 0x12492492. Under mask 0x12492493 it needs the lower value of all ten slots set
    // (2, 16, 128 up to 268435456) and bit 1 clear before composer.z() is consulted.
    if ((dirtyAll and 0x12492493) == 306783378 && composer.z()) {
        composer.N()
    } else {
        composer.P()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.N()
        }
        composer.r()
        val horizontalAlignment = j1.b_2.Q
        val measurePolicy = g0.v_2.a(g0.l.c, horizontalAlignment, composer, 48)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val base = j1.m_2.a
        val materializedModifier = j1.a_2.c(base, composer)
        val nodeFactory = i2.i_2.b
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        x0.e_2.S(i2.i_2.f, measurePolicy, composer)
        x0.e_2.S(i2.i_2.e, localMap, composer)
        val setCompositeKeyHash = i2.i_2.i
        if (composer.O || composer.I() != compositeKeyHash) {
            x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        x0.e_2.S(i2.i_2.c, materializedModifier, composer)
        val title = section.b
        val subtitle = section.c
        val padding = nj.g_2.e
        // The title row shows section.b and section.c, with padding nj.g_2.e on three sides and
        // 0.0f on the fourth.
        sectionTitle(title, subtitle, androidx.compose.foundation.layout.a_2.m(base, padding, padding, padding, 0.0f, 8), composer, 0)
        composer.T(-1999744410)
        val emptySlot = x0.m_2.a
        // The buy button appears only when scope is non-null. Its text is section.e?.c, falling
        // back to the localized BUY_SUBSCRIPTION string.
        if (scope != null) {
            val actionText = section.e?.c ?: localization.a(sh.h0_2.BUY_SUBSCRIPTION)
            val buttonType = pj.e_2.FILLED
            val buttonModifier = androidx.compose.foundation.layout.a_2.m(base, padding, padding, padding, 0.0f, 8)
            val buttonStyle = pj.a_2()
            composer.T(-1739878024)
            // invalid holds only when onAction's slot equals 536870912, the value from
            // composer.h(onAction) returning true. Then, or when the stored slot is x0.m_2.a, a
            // new i2.a1_2 wrapping onAction is created and stored; otherwise the stored lambda is
            // reused.
            val invalid = (dirtyAll and 0x70000000) == 536870912
            var onClick = composer.I()
            if (invalid || onClick === emptySlot) {
                onClick = i2.a1_2(onAction, 6)
                composer.d0(onClick)
            }
            composer.q(false)
            a2_2.K(actionText, onClick as () -> Unit, buttonStyle, buttonModifier, buttonType, composer, 24576, 0)
        }
        composer.q(false)
        composer.T(-1999726127)
        // Offers render only when offers is non-null and offers.a is non-empty.
        if (offers != null) {
            composer.T(-1999725579)
            if (!offers.a.isEmpty()) {
                val offersModifier = androidx.compose.foundation.layout.a_2.m(base, padding, padding, padding, 0.0f, 8)
                val shifted18 = dirtyAll shr 18
                val shifted3 = dirtyAll shr 3
                // Bits are regrouped in the callee's argument order. offers shr 18 lands in 0xe,
                // appearance and localization shr 3 land in 0x70 and 0x380, and onAction shr 18
                // lands in 0x1c00, so 536870912 becomes 2048. isLoadingOffers shr 9 lands in
                // 0x70000.
                b4.e_2.b(offers, appearance, localization, onAction, offersModifier, isLoadingOffers, composer,
                    ((dirtyAll shr 9) and 0x70000) or ((shifted18 and 0x1c00) or
                            ((shifted18 and 0xe) or (shifted3 and 0x70) or (shifted3 and 0x380))))
            }
            composer.q(false)
        }
        composer.q(false)
        composer.T(-1999705073)
        // Repeats the stored-lambda pattern with i2.a1_2(onAction, 7) in its own group, so the two
        // buttons keep separate lambdas.
        if (showSeeAllPurchases) {
            val seeAllText = localization.a(sh.h0_2.SCREEN_MANAGEMENT_SEE_ALL_PURCHASES)
            val buttonStyle = pj.a_2()
            val buttonType = pj.e_2.OUTLINED
            val buttonModifier = androidx.compose.foundation.layout.a_2.m(base, padding, padding, padding, 0.0f, 8)
            composer.T(-1999696671)
            val invalid = (dirtyAll and 0x70000000) == 536870912
            var onClick = composer.I()
            if (invalid || onClick === emptySlot) {
                onClick = i2.a1_2(onAction, 7)
                composer.d0(onClick)
            }
            composer.q(false)
            a2_2.K(seeAllText, onClick as () -> Unit, buttonStyle, buttonModifier, buttonType, composer, 24576, 0)
        }
        composer.q(false)
        val purchases = section.d
        val isLoadingSupportTickets: Boolean
        // Loading is reported only when supportTickets.a is true and the fetching state is ALL or
        // NOT_ACTIVE; anything else gives false.
        if (supportTickets.a) {
            val fetchingState = supportTickets.c
            isLoadingSupportTickets = fetchingState == sh.e1_2.ALL || fetchingState == sh.e1_2.NOT_ACTIVE
        } else {
            isLoadingSupportTickets = false
        }
        // localization moves from 0x1c00 to 0x380, managementURL from 0x70 to 0x1c00 and onAction
        // from 0x70000000 to 0x380000; 0x6006 is fixed.
        vj.q_2.b(null, purchases, localization, managementURL, true, isLoadingSupportTickets, onAction, composer,
            ((dirtyAll shr 3) and 0x380) or 0x6006 or ((dirtyAll shl 6) and 0x1c00) or (0x380000 and (dirtyAll shr 9)), 0)
        composer.q(true)
    }
    val recomposeScope = composer.s()
    if (recomposeScope != null) {
        // The stored lambda carries all ten arguments and the caller's original changed value.
        recomposeScope.d = vj.r_2(section, managementURL, appearance, localization, supportTickets, scope, offers,
            showSeeAllPurchases, isLoadingOffers, onAction, changed)
    }
}

/**
 * Calls b() and sets P to true. A builder whose r is positive is returned itself; otherwise the
 * shared xk.e_2.Q is returned in its place.
 */
fun <K, V> build(builder: xk.e_2<K, V>): xk.e_2<K, V> {
    builder.b()
    builder.P = true
    if (builder.r > 0) {
        return builder
    }
    return xk.e_2.Q as xk.e_2<K, V>
}

/**
 * m0_2 fields are passed in the order a, b, d, c, each wrapped by m0.d_2. j0_2 uses the same order
 * after toFloat, and any other type throws d0_2(19).
 */
fun toRoundedCornerShape(corners: n0_2): m0.f_2 {
    if (corners is m0_2) {
        val topStart = corners.a
        val topEnd = corners.b
        val bottomEnd = corners.d
        val bottomStart = corners.c
        val circle = m0.g_2.a
        return m0.f_2(m0.d_2(topStart), m0.d_2(topEnd), m0.d_2(bottomEnd), m0.d_2(bottomStart))
    }
    if (corners !is j0_2) {
        throw d0_2(19)
    }
    return m0.g_2.b(corners.a.toFloat(), corners.b.toFloat(), corners.d.toFloat(), corners.c.toFloat())
}

fun <K, V> createMapBuilder(): xk.e_2<K, V> {
    return xk.e_2(8)
}

fun <K, V> getValueOrThrow(key: K, map: Map<K, V>): V {
    // containsKey is consulted only when get returns null. With {"a" to null}, key "a" returns
    // null and key "b" throws.
    val value = map[key]
    if (value == null && !map.containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value as V
}

fun assertTrue(value: Boolean, message: String, vararg args: Any?) {
    if (!value) {
        // The message is formatted only when value is false, and it is prefixed with "hardAssert
        // failed: ".
        throw AssertionError("hardAssert failed: " + String.format(message, *args))
    }
}

// Capacity that holds the expected size without rehashing at the default load factor
fun mapCapacity(expectedSize: Int): Int {
    // A negative size is returned unchanged.
    if (expectedSize < 0) {
        return expectedSize
    }
    // Sizes 0, 1 and 2 become 1, 2 and 3.
    if (expectedSize < 3) {
        return expectedSize + 1
    }
    if (expectedSize < 1073741824) {
        // For example, 10 gives 10 / 0.75 + 1 = 14.33, which truncates to 14.
        return (expectedSize / 0.75f + 1.0f).toInt()
    }
    // Sizes of 1073741824 and above are capped at Int.MAX_VALUE.
    return Int.MAX_VALUE
}

fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> {
    // The result is immutable, so writers must copy it first.
    return Collections.singletonMap(pair.first, pair.second)
}

fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    if (pairs.size > 0) {
        // For a duplicate key, the later pair's value wins while the key keeps its first position.
        val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
        putAllPairs(map, pairs)
        return map
    }
    return emptyMap()
}

fun <K, V> Map<out K, V>.minus(keys: Iterable<K>): Map<K, V> {
    val result = toMutableMap()
    val keySet: MutableCollection<K> = result.keys
    // keys that are not a Collection are first passed through wk.l.R; keys absent from the map are
    // ignored.
    keySet.removeAll(if (keys is Collection) keys else wk.l.R(keys))
    return optimizeReadOnlyMap(result)
}

fun <K, V> optimizeReadOnlyMap(map: LinkedHashMap<K, V>): Map<K, V> {
    val size = map.size
    // Zero entries give emptyMap and one gives a singleton; larger maps are returned as the same
    // LinkedHashMap instance.
    if (size != 0) {
        if (size != 1) {
            return map
        }
        return map.toSingletonMap()
    }
    return emptyMap()
}

fun joinPath(segments: List<String>): String {
    // An empty list yields "/". Otherwise parts are joined with no leading or trailing slash, so
    // ["a","b"] gives "a/b", and empty parts produce doubled slashes.
    if (segments.isEmpty()) return "/"
    val joined = StringBuilder()
    var start = true
    for (part in segments) {
        if (!start) joined.append("/")
        joined.append(part)
        start = false
    }
    return joined.toString()
}

fun <K, V> Map<out K, V>.plus(map: Map<out K, V>): LinkedHashMap<K, V> {
    // For shared keys, map's values override the receiver's, and those keys keep the receiver's
    // order.
    val result = LinkedHashMap<K, V>(this)
    result.putAll(map)
    return result
}

fun <K, V> Map<out K, V>.plus(pair: Pair<K, V>): Map<K, V> {
    // An empty receiver yields an immutable singleton; otherwise a copied LinkedHashMap is
    // returned, where put replaces an existing key's value.
    if (isEmpty()) {
        return mapOf(pair)
    }
    val result = LinkedHashMap<K, V>(this)
    result.put(pair.first, pair.second)
    return result
}

fun <K, V> putAllPairs(map: HashMap<in K, in V>, pairs: Array<out Pair<K, V>>) {
    // Pairs are put in array order, so a later duplicate overwrites an earlier one.
    for (pair in pairs) {
        map.put(pair.first, pair.second)
    }
}

fun <K, V> putAllPairs(map: LinkedHashMap<in K, in V>, pairs: Iterable<Pair<K, V>>) {
    for (pair in pairs) {
        map.put(pair.first, pair.second)
    }
}

// Each argument of an operation may be pushed only once
fun y0.d0_2.pushIntArgument(index: Int, value: Int) {
    // Kotlin's shl uses only the low five bits of index, so index 33 gives mask 2, the same as
    // index 1. Bit g records which indexes are already pushed.
    val mask = 1 shl index
    val pushed = g
    if ((pushed and mask) != 0) {
        x0.e_2.V("Already pushed argument " + o().b(index))
    }

    g = mask or pushed

    // The slot is d - o().a + index in c; for example, d = 10, o().a = 3 and index = 1 gives 8.
    c[d - o().a + index] = value
}

fun y0.d0_2.pushObjectArgument(index: Int, value: Any?) {
    // Object arguments track their bits in h and write into e at offset f - o().b.
    val mask = 1 shl index
    val pushed = h
    if ((pushed and mask) != 0) {
        x0.e_2.V("Already pushed argument " + o().c(index))
    }

    h = mask or pushed

    e[f - o().b + index] = value
}

/**
 * "/a//b/" yields [a, b]; joinPath then gives "a/b" without the leading slash.
 */
fun splitPath(path: String): ArrayList<String> = path.split("/").filterTo(ArrayList()) { it.isNotEmpty() }

fun <K, V> List<Pair<K, V>>.toMap(): Map<K, V> {
    val count = size
    if (count != 0) {
        if (count != 1) {
            // Lists of two or more pairs are copied in order, with a later duplicate overwriting;
            // one pair becomes an immutable singleton.
            val map = LinkedHashMap<K, V>(mapCapacity(size))
            putAllPairs(map, this)
            return map
        }
        return mapOf(get(0))
    }
    return emptyMap()
}

fun <K, V> Map<out K, V>.toMap(): Map<K, V> {
    val count = size
    if (count != 0) {
        if (count != 1) {
            // Two or more entries give a LinkedHashMap copy typed as read-only Map.
            return toMutableMap()
        }
        return toSingletonMap()
    }
    return emptyMap()
}

fun <T, K, V> toMap(sequence: rl.n_2<T, Pair<K, V>>): Map<K, V> {
    val map = LinkedHashMap<K, V>()
    val iterator = sequence.a.iterator()
    while (iterator.hasNext()) {
        // sequence.b turns each element of sequence.a into a pair; later keys overwrite earlier
        // ones before optimizeReadOnlyMap sizes the result.
        val pair = sequence.b(iterator.next())
        map.put(pair.first, pair.second)
    }
    return optimizeReadOnlyMap(map)
}

fun <K, V> Map<out K, V>.toMutableMap(): LinkedHashMap<K, V> {
    // The copy keeps the receiver's iteration order and does not share storage with it.
    return LinkedHashMap(this)
}

fun q2_2.toRoundedCornerShape(): m0.f_2 {
    // Reads a() and applies the n0_2-based conversion, so unhandled types throw d0_2(19).
    return toRoundedCornerShape(a())
}
