/*
 * Gathers static helpers in a companion: argument checks that build IndexOutOfBoundsException
 * messages, bit tests on two floats packed into one Long, conversions between org.json or km trees
 * and Java maps and lists, TextView padding and text-direction helpers, and a family of composable
 * draw functions. Every draw function folds per-argument change bits into a dirty word, skips its
 * body only when every slot reports its 2-type value and composer.z() is true, and finally stores
 * an object built from its arguments on composer.s() when that is non-null. drawStyle sends a
 * style to the renderer for its subtype. Stack styles then go from drawStack to a badge variant
 * and on to drawStackContent, which can call drawStack again to draw a badge. Instances only route
 * offset queries through nextOffset and previousOffset and declare compare-and-set hooks for
 * subclasses to implement.
 */
package app.geometry

import app.state.r1_2
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.dispatch.l0_2
import app.dispatch.z0_2
import bolo.codeplay.com.bolo.R
import cj.f0_2
import ck.k_2
import com.google.android.gms.internal.ads.k6_2
import app.layout.c0_2
import app.layout.e0_2
import app.layout.g0_2
import app.layout.n_2
import app.layout.u_2
import app.layout.y_2
import f1.f_2
import app.compose.l
import app.compose.q_2
import app.compose.s0_2
import app.compose.v_2
import app.compose.x_2
import g2.j0_2
import g2.r0_2
import gi.m0_2
import gi.n0_2
import gi.o3_2
import gi.q2_2
import gj.a0_2
import gj.b0_2
import gj.v0_2
import gj.w0_2
import gj.w_2
import gj.z_2
import app.flow.action.k0_2
import i2.h_2
import i2.i_2
import j1.p_2
import j2.h1_2
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import km.r_2
import me.a2_2
import app.richtext.s_2
import app.richtext.u0_2
import app.richtext.x0_2
import app.model.c1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import q1.t0_2
import r2.i0_2
import t0.a1_2
import t0.f3_2
import t0.g3
import wj.g_2
import wj.o_2
import x0.c2_2
import x0.d2_2
import x0.e1_2
import x0.i1_2
import x0.m_2
import x0.p0_2
import kotlin.math.max

/**
 * Shared compose helpers, formatting and reflection utilities.
 */
@Suppress("unused", "UNCHECKED_CAST")
abstract class ComposeBase(@JvmField val kind: Int) : t2.e_2 {
    companion object {

        /**
         * Accepts 0..size inclusive, so index == size passes, unlike checkElementIndex, which
         * rejects it. Example with size 3: index 3 passes, and index 4 throws with the "must not
         * be greater than size (3)" message built by badIndexMessage.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException(badIndexMessage(index, "index", size))
            }
        }

        /**
         * Requires 0 <= start <= end <= size. The message names the first rule that fails: a bad
         * start is reported first, then an end outside 0..size, and only when both lie inside
         * 0..size but end < start is the ordering message used. Example with size 10: (3, 2) gives
         * "end index (2) must not be less than start index (3)", while (3, 11) reports the end
         * index against size 10.
         */
        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            if (start !in 0..size || end !in start..size) {
                throw IndexOutOfBoundsException(if (start in 0..size) {
                    if (end in 0..size) ComposeSupport.format(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    ) else badIndexMessage(
                        end,
                        "end index",
                        size
                    )
                } else {
                    badIndexMessage(start, "start index", size)
                })
            }
        }

        /**
         * Builds, but does not throw, the text for an index that already failed its range test. It
         * assumes the index is either negative or above size. A negative index wins over a
         * negative size. Otherwise a negative size throws IllegalArgumentException right here
         * instead of returning a message.
         */
        @JvmStatic
        fun badIndexMessage(index: Int, name: String, size: Int): String {
            return when {
                index < 0 -> ComposeSupport.format("%s (%s) must not be negative", name, index)
                size < 0 -> throw IllegalArgumentException(ok.a_2.j(size, "negative size: "))
                else -> ComposeSupport.format("%s (%s) must not be greater than size (%s)", name, index, size)
            }
        }

        /**
         * Draws one drawable chosen from icon, tinted with tint, on top of modifier. Bit 2 of mask
         * marks modifier as defaulted: its change slot is then forced to 0x30 and j1.m_2.a
         * replaces it when the body runs.
         */
        @JvmStatic
        fun drawIcon(
            icon: x0_2,
            modifier: p_2,
            tint: Long,
            composer: x0.p_2,
            flags: Int,
            mask: Int
        ) {
            composer.V(269660957)
            // Each argument owns a 3-bit slot in dirty: bits 1-3 for icon, 4-6 for modifier, 7-9
            // for tint. A slot the caller left at 0 is filled from the composer: 4 (or 32, 256 in
            // the higher slots) when composer.f or composer.e returns true, otherwise 2 (or 16,
            // 128).
            var dirty = if ((flags and 6) == 0) flags or (if (composer.f(icon)) 4 else 2) else flags
            val modifierDefault = mask and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            // Tint is queried from the composer on every call, whatever the caller put in bits 7-9
            // of flags; those caller bits still survive the or.
            val dirtyAll = dirty or (if (composer.e(tint)) 256 else 128)
            val actualModifier: p_2
            // 0x93 selects bit 0 and the low bit of each of the three slots. 146 (0x92) means
            // every slot holds its 2-type value and bit 0 is clear. Only then, and only if
            // composer.z() is true, does the body skip through composer.N(), keeping the caller's
            // modifier as the one stored later.
            if ((dirtyAll and 0x93) == 146 && composer.z()) {
                composer.N()
                actualModifier = modifier
            } else {
                val companion = j1.m_2.a
                actualModifier = if (modifierDefault != 0) companion else modifier
                // The caller's modifier is appended after the fixed aspect and size modifiers, so
                // anything it sets applies on top of the icon's base sizing.
                val iconModifier = androidx.compose.foundation.layout.a_2.d(companion, 1.0f, false)
                    .j(androidx.compose.foundation.layout.d_2.c).j(actualModifier)
                // Exhaustive when over every x0_2 constant, each mapped to the drawable of the
                // matching name. Adding a constant to x0_2 stops this from compiling until a
                // drawable is chosen for it.
                val iconRes = when (icon) {
                    x0_2.ADD -> R.drawable.add
                    x0_2.CHECK_CIRCLE -> R.drawable.check_circle
                    x0_2.CALENDAR_TODAY -> R.drawable.calendar_today
                    x0_2.LINE_CHART -> R.drawable.line_chart
                    x0_2.TICK -> R.drawable.tick
                    x0_2.FILE_COPY -> R.drawable.file_copy
                    x0_2.ANDROID -> R.drawable.android
                    x0_2.CHAT_BUBBLE -> R.drawable.chat_bubble
                    x0_2.ERROR -> R.drawable.error
                    x0_2.NOTIFICATION -> R.drawable.notification
                    x0_2.SMARTPHONE -> R.drawable.smartphone
                    x0_2.EMAIL -> R.drawable.email
                    x0_2.BAR_CHART -> R.drawable.bar_chart
                    x0_2.KEY -> R.drawable.key
                    x0_2.REMOVE_RED_EYE -> R.drawable.remove_red_eye
                    x0_2.LOCK -> R.drawable.lock
                    x0_2.ATTACH_MONEY -> R.drawable.attach_money
                    x0_2.SHARE -> R.drawable.share
                    x0_2.TWO_WAY_ARROWS -> R.drawable.two_way_arrows
                    x0_2.BOOKMARK_NO_FILL -> R.drawable.bookmark_no_fill
                    x0_2.BOOKMARK -> R.drawable.bookmark
                    x0_2.LAYERS -> R.drawable.layers
                    x0_2.STARS -> R.drawable.stars
                    x0_2.APPLE -> R.drawable.apple
                    x0_2.COMPARE -> R.drawable.compare
                    x0_2.INSERT_DRIVE_FILE -> R.drawable.insert_drive_file
                    x0_2.PERSON -> R.drawable.person
                    x0_2.DOWNLOAD -> R.drawable.download
                    x0_2.PHONE -> R.drawable.phone
                    x0_2.CLOSE -> R.drawable.close
                    x0_2.SUBTRACT -> R.drawable.subtract
                    x0_2.FILTER_LIST -> R.drawable.filter_list
                    x0_2.COLLAPSE -> R.drawable.collapse
                    x0_2.STACKED_BAR -> R.drawable.stacked_bar
                    x0_2.FOLDER -> R.drawable.folder
                    x0_2.EDIT -> R.drawable.edit
                    x0_2.LAUNCH -> R.drawable.launch
                    x0_2.SEARCH -> R.drawable.search
                    x0_2.GLOBE -> R.drawable.globe
                    x0_2.TRANSFER -> R.drawable.transfer
                    x0_2.ATTACHMENT -> R.drawable.attachment
                    x0_2.HELP -> R.drawable.help
                    x0_2.EXPERIMENTS -> R.drawable.experiments
                    x0_2.PLAY_CIRCLE -> R.drawable.play_circle
                    x0_2.EXTENSION -> R.drawable.extension
                    x0_2.WARNING -> R.drawable.warning
                }
                // (dirtyAll shl 3) and 0x1c00 moves the tint slot (bits 7-9) to the fourth slot
                // (bits 10-12), because a1_2.a takes tint as its fourth argument; or 0x30 fills
                // the second slot for the literal null. Example: a tint slot of 256 becomes 2048
                // after the shift.
                a1_2.a(oi.c_2.Q(iconRes, composer), null, iconModifier, tint, composer, ((dirtyAll shl 3) and 0x1c00) or 0x30, 0)
            }
            // Runs whether or not the body skipped, so the u0_2 stored on scope.d carries the
            // current arguments, with the resolved modifier rather than the raw one when the body
            // ran.
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = u0_2(icon, actualModifier, tint, flags, mask)
            }
        }

        /**
         * Exhaustive: the three SPACE_* constants give true and CENTER, START and END give false,
         * so a new gi.e1_2 constant must be classified here before the code compiles.
         */
        @JvmStatic
        fun isSpaceArrangement(arrangement: gi.e1_2): Boolean {
            return when (arrangement) {
                gi.e1_2.SPACE_BETWEEN -> true
                gi.e1_2.SPACE_AROUND -> true
                gi.e1_2.SPACE_EVENLY -> true
                gi.e1_2.CENTER -> false
                gi.e1_2.START -> false
                gi.e1_2.END -> false
            }
        }

        /**
         * Scans text.d; a null list means no ranges and gives false. Returns on the first entry
         * whose item is an r2.l and whose b and c bounds pass r2.g_2.c against 0..length of
         * text.a. Each entry is cast to r2.d_2, so any other element type in d throws
         * ClassCastException.
         */
        @JvmStatic
        fun hasLinkSpans(text: r2.f_2): Boolean {
            val length = text.a.length
            val ranges = text.d
            if (ranges != null) {
                val size = ranges.size
                for (index in 0 until size) {
                    val spanned = ranges[index] as r2.d_2
                    if (spanned.a is r2.l &&
                        r2.g_2.c(0, length, spanned.b, spanned.c)
                    ) return true
                }
            }
            return false
        }

        // True when neither packed float has an all-ones exponent.
        @JvmStatic
        fun isFiniteSize(value: Long): Boolean {
            // 0x7f800000 in each 32-bit half selects that float's exponent bits. After the xor, a
            // half becomes zero exactly when its exponent was all ones (infinity or NaN), and any
            // other half stays nonzero with its bit 31 clear.
            val mask = 0x7f80_0000_7f80_0000L
            val first = (value and mask) xor mask
            // Zero-half test: subtracting 1 from each half sets bit 31 of that half only if it was
            // zero, and inv() keeps bit 31 because the xor left it clear. Example: 1.0f packed
            // twice gives halves 0x40000000, no bit 31 survives and the result is true; an
            // infinite half is 0, turns into 0xFFFFFFFF, bit 31 survives and the result is false.
            val second = first.inv() and (first - 0x0000_0001_0000_0001L) and
                    0x8000_0000_8000_0000uL.toLong()
            return second == 0L
        }

        @JvmStatic
        fun isSuccessful(code: Int): Boolean {
            // Inclusive bounds: 200 and 299 pass, 199 and 300 fail, so every 1xx, 3xx, 4xx and 5xx
            // code returns false.
            return code in 200..299
        }

        @JvmStatic
        fun isSizeSpecified(value: Long): Boolean {
            // Clearing bit 31 of each half ignores the signs, and 0x7fc00000 is the raw bit
            // pattern of the canonical Float.NaN, so a value counts as unspecified only when both
            // halves are that NaN. A pair holding one NaN and one real number, or a NaN with other
            // payload bits, still counts as specified.
            return (value and 0x7fff_ffff_7fff_ffffL) != 0x7fc0_0000_7fc0_0000L
        }

        /**
         * Wraps content in a single box whose shape comes from fk.g_2, given 8 when elevate is
         * true and 3 otherwise. content is invoked inside that box after the box's modifier is
         * set.
         */
        @JvmStatic
        fun drawElevatedSurface(
            elevate: Boolean,
            content: f1.a_2,
            composer: x0.p_2,
            flags: Int
        ) {
            composer.V(-1244949301)
            var dirty = if ((flags and 6) == 0) (if (composer.g(elevate)) 4 else 2) or flags else flags
            if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            // 0x13 with 18 is the two-argument form of the skip test: bit 0 clear and both slots
            // at their 2-type value.
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val elevation = if (elevate) 8f else 3f
                val shape = fk.g_2(elevation)
                val surfaceModifier = ll.a_2.P(j1.m_2.a, shape)
                val boxPolicy: j0_2 = q_2.e(j1.b_2.a, false)
                val keyHash = composer.P
                val locals: e1_2 = composer.m()
                val materialized = j1.a_2.c(surfaceModifier, composer)
                val factory: i2.n_2 = i_2.b
                // Node emission sequence used for every box and column in this file: composer.X(),
                // then composer.l(factory) when composer.O is true or composer.g0() otherwise,
                // then the measure policy, composition locals, key hash and materialized modifier
                // are written through x0.e_2.S and x0.c_2.o, then the children, and finally
                // composer.q(true). That closing q(true) must stay paired with this X().
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                x0.e_2.S(i_2.f, boxPolicy, composer)
                x0.e_2.S(i_2.e, locals, composer)
                val setKeyHash: h_2 = i_2.i
                // The key hash is written only when composer.O is true or the value read back
                // through composer.I() differs, so an unchanged key is not written again.
                if (composer.O || composer.I() != keyHash) {
                    x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                x0.e_2.S(i_2.c, materialized, composer)
                // (dirty shr 3) and 0xe moves content's change bits from the second slot (bits
                // 4-6) to the first (bits 1-3), because content is the lambda's only tracked
                // argument.
                content.k(composer, (dirty shr 3) and 0xe)
                composer.q(true)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = fk.f_2(elevate, content, flags, 0, 0.toByte())
            }
        }

        @JvmStatic
        fun isDarkTheme(composer: x0.p_2): Boolean {
            val config = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
            // uiMode and 0x30 isolates Configuration.UI_MODE_NIGHT_MASK, and 32 is
            // UI_MODE_NIGHT_YES. Both "not night" (16) and "undefined" (0) therefore give false.
            // The Configuration comes from the composition local, so the answer follows whatever
            // configuration the composition supplies.
            return (config.uiMode and 0x30) == 32
        }

        @JvmStatic
        fun isUnspecifiedSize(value: Long): Boolean {
            // Exact negation of isSizeSpecified: true only when each half, sign ignored, equals
            // the canonical NaN bits 0x7fc00000.
            return (value and 0x7fff_ffff_7fff_ffffL) == 0x7fc0_0000_7fc0_0000L
        }

        @JvmStatic
        fun applyTypeStyle(
            style: i0_2,
            fontName: bk.h_2,
            fonts: lk.e_2
        ): i0_2 {
            // Looks fontName up in fonts.a and returns the style unchanged when no family is
            // registered. The cast to w2.t? means a map value of another type throws
            // ClassCastException rather than falling back to the original style.
            val family = fonts.a[fontName] as w2.t? ?: return style
            // Builds a copy of style through i0_2.a, passing the found family as the only supplied
            // value; the trailing mask argument controls which of the other positions keep style's
            // own values.
            return i0_2.a(style, 0L, 0L, null, family, 0L, 0L, null, 16777183)
        }

        /**
         * Returns item itself, not the matching element, when any entry of offering.c has the same
         * a. A null item or no match gives null. Each entry is cast to c1_2, so a foreign element
         * in offering.c throws ClassCastException.
         */
        @JvmStatic
        fun findMatchingProduct(offering: lj.x_2, item: c1_2?): c1_2? {
            item ?: return null
            val packages: List<*> = offering.c
            if (packages.any { (it as c1_2).a == item.a }) {
                return item
            }
            return null
        }

        /**
         * Dispatches a gj.u_2 to the renderer for its concrete subtype. Each branch runs inside
         * its own composer.T(...) and composer.q(false) pair, so switching subtypes replaces one
         * group with another. Bit 0x10 of mask defaults options to a fresh si.a_2(). Slots: style
         * 1, state 2, onClick 3, modifier 4, options 5.
         */
        @JvmStatic
        fun drawStyle(
            style: gj.u_2,
            state: g_2,
            onClick: il.e_2,
            modifier: p_2,
            options: k_2,
            composer: x0.p_2,
            flags: Int,
            mask: Int
        ) {
            var actualOptions = options
            composer.V(2086768586)
            var dirty = if ((flags and 6) == 0) (if (composer.f(style)) 4 else 2) or flags else flags
            if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((flags and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            if ((flags and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            val optionsDefault = mask and 0x10
            if (optionsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((flags and 0x6000) == 0) {
                // Bit 0x8000 in flags chooses composer.h over composer.f for options. drawStack,
                // drawLayout, drawStyledButton and the badge variants honour the same kind of
                // selector bit for their own options slot.
                dirty = dirty or (if (if ((0x8000 and flags) == 0) composer.f(options) else composer.h(options)) 16384 else 8192)
            }
            // 0x2493 with 9362 is the five-slot skip test: bit 0 clear and each of the five slots
            // at its 2-type value.
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
            } else {
                actualOptions = if (optionsDefault != 0) si.a_2() else actualOptions
                when (style) {
                    is b0_2 -> {
                        composer.T(754755354)
                        // (dirty and 0x1ff0) keeps state, onClick and modifier in slots 2-4 and
                        // drops the style slot. (dirty shl 15) and 0x70000000 moves options from
                        // slot 5 (bits 13-15) to drawStack's options slot (bits 28-30). defaults
                        // 496 is 0x1f0: bits 0x10, 0x20, 0x40 and 0x100 make onClick, enabled,
                        // selected and contentAction take null, true, null and null.
                        drawStack(style, state, onClick, modifier, null, false, null, null, actualOptions, composer,
                            (dirty and 0x1ff0) or ((dirty shl 15) and 0x70000000), 496)
                        composer.q(false)
                    }
                    is gj.s0_2 -> {
                        composer.T(754762649)
                        // shifted moves every slot down by one. State stays in slot 2 through
                        // (dirty and 0x70), modifier moves from slot 4 to slot 3 and options from
                        // slot 5 to slot 4, matching a callee that has no onClick parameter.
                        val shifted = dirty shr 3
                        g6.i_2.e(style, state, modifier, actualOptions, composer,
                            (shifted and 0x1c00) or ((dirty and 0x70) or (shifted and 0x380)), 0)
                        composer.q(false)
                    }
                    is z_2 -> {
                        composer.T(754768856)
                        // Only state and modifier are forwarded: state stays in slot 2 and
                        // modifier drops from slot 4 to slot 3, since this renderer takes neither
                        // onClick nor options.
                        vj.n_2.c(style, state, modifier, composer, (dirty and 0x70) or ((dirty shr 3) and 0x380), 0)
                        composer.q(false)
                    }
                    is w0_2 -> {
                        composer.T(1923099211)
                        wm.d_2.n(style, state, modifier, null, composer, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                        composer.q(false)
                    }
                    is gj.x0_2 -> {
                        composer.T(754777369)
                        a2.c_2.e(style, state, modifier, composer, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                        composer.q(false)
                    }
                    is gj.q_2 -> {
                        composer.T(754781750)
                        // dirty and 0xfff0 passes state, onClick, modifier and options in their
                        // own slots, because this renderer takes them in the same order; only the
                        // style slot is cleared.
                        com.bumptech.glide.d_2.c(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    is w_2 -> {
                        composer.T(754788952)
                        w2.d_2.b(style, state, onClick, modifier, composer, dirty and 0x1ff0)
                        composer.q(false)
                    }
                    is gj.c0_2 -> {
                        composer.T(754794497)
                        a2.c_2.d(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    is a0_2 -> {
                        composer.T(754802140)
                        // Same in-place forwarding: drawStyledButton takes style, state, onClick,
                        // modifier and options in this order, and its style slot is left at 0 so
                        // it queries the composer itself.
                        drawStyledButton(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    is gj.y_2 -> {
                        composer.T(754809399)
                        vj.y_2.a(style, state, modifier, composer, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                        composer.q(false)
                    }
                    is v0_2 -> {
                        composer.T(754812667)
                        ComposeSupport.drawStyledComponent(style, state, modifier, composer, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                        composer.q(false)
                    }
                    is gj.t -> {
                        composer.T(754816189)
                        wm.d_2.a(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    is gj.r0_2 -> {
                        composer.T(754823609)
                        `in`.b_2.d(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    is gj.m0_2 -> {
                        composer.T(1925007106)
                        // gj.m0_2 and gj.n0_2 hold a stack style in their a field. The inner style
                        // is drawn exactly as a bare b0_2 would be, with identical flag remapping
                        // and defaults.
                        drawStack(style.a, state, onClick, modifier, null, false, null, null, actualOptions, composer,
                            (dirty and 0x1ff0) or ((dirty shl 15) and 0x70000000), 496)
                        composer.q(false)
                    }
                    is gj.n0_2 -> {
                        composer.T(1925323554)
                        drawStack(style.a, state, onClick, modifier, null, false, null, null, actualOptions, composer,
                            (dirty and 0x1ff0) or ((dirty shl 15) and 0x70000000), 496)
                        composer.q(false)
                    }
                    is gj.l0_2 -> {
                        composer.T(754851740)
                        val shifted = dirty shr 3
                        hd.c_2.l(style, state, modifier, actualOptions, composer,
                            (shifted and 0x1c00) or ((dirty and 0x70) or (shifted and 0x380)))
                        composer.q(false)
                    }
                    is gj.p0_2 -> {
                        composer.T(754858492)
                        val shifted = dirty shr 3
                        ib.f_2.d(style, state, modifier, actualOptions, composer,
                            (shifted and 0x1c00) or ((dirty and 0x70) or (shifted and 0x380)))
                        composer.q(false)
                    }
                    is gj.v_2 -> {
                        composer.T(754865049)
                        wd.b_2.a(style, state, onClick, modifier, actualOptions, composer, dirty and 0xfff0)
                        composer.q(false)
                    }
                    else -> {
                        // Reached for any gj.u_2 subtype not listed above. The group is opened and
                        // closed before NoWhenBranchMatchedException is thrown, so group calls
                        // stay balanced when the exception leaves this function.
                        composer.T(754634387)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                // Stores s_2 with actualOptions, so a defaulted options value created in the body
                // is what gets captured, not a new one.
                scope.d = s_2(style, state, onClick, modifier, actualOptions, flags, mask)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseJsonMap(json: String): HashMap<String, Any?> {
            // Parses json into nested HashMap and ArrayList values through toMap, and JSON null
            // values become Kotlin null. Malformed input surfaces as IOException wrapping the
            // JSONException, matching the declared @Throws.
            return try {
                toMap(JSONObject(json))
            } catch (ex: JSONException) {
                throw IOException(ex)
            }
        }

        /**
         * Makes set run all animators together and adds a do-nothing ValueAnimator whose duration
         * equals the largest startDelay + duration. Example: A with delay 100 and duration 200 and
         * B with duration 250 give a placeholder of 300. The caller's list is modified, with the
         * placeholder inserted at index 0. An empty list yields a single placeholder of 0 ms.
         */
        @JvmStatic
        fun playTogetherWithDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            var totalDuration = 0L
            var index = 0
            val count = animators.size
            while (index < count) {
                val animator = animators[index]
                totalDuration = max(totalDuration, animator.startDelay + animator.duration)
                index++
            }
            val placeholder = ValueAnimator.ofInt(0, 0)
            placeholder.duration = totalDuration
            animators.add(0, placeholder)
            set.playTogether(animators)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toJsonString(value: Any?): String {
            // Scalars are written directly: null as the literal null, strings quoted and escaped
            // by JSONObject.quote, booleans as true or false.
            if (value == null) return "null"
            if (value is String) return JSONObject.quote(value)
            if (value is Number) {
                return try {
                    // JSONObject.numberToString rejects NaN and infinities with JSONException,
                    // which is rethrown here as IOException.
                    JSONObject.numberToString(value)
                } catch (ex: JSONException) {
                    throw IOException("Could not serialize number", ex)
                }
            }
            if (value is Boolean) return if (value) "true" else "false"
            // Maps and collections, and any other object, go through writeJsonValue on a fresh
            // JSONStringer; its JSONException is wrapped in IOException.
            return try {
                val writer = JSONStringer()
                writeJsonValue(value, writer)
                writer.toString()
            } catch (ex: JSONException) {
                throw IOException("Failed to serialize JSON", ex)
            }
        }

        @JvmStatic
        fun unitScale(): e3.c_2 {
            return e3.c_2(1f, 1f)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeJsonValue(value: Any?, writer: JSONStringer) {
            // Recursively writes maps as JSON objects and collections as arrays, and everything
            // else through writer.value. Keys are cast to String, so a map with non-String keys
            // throws ClassCastException. Nested maps and lists at any depth are handled by the
            // recursion.
            if (value is Map<*, *>) {
                writer.`object`()
                for (entry in value.entries) {
                    writer.key(entry.key as String)
                    writeJsonValue(entry.value, writer)
                }
                writer.endObject()
                return
            }
            if (value is Collection<*>) {
                writer.array()
                for (item in value) {
                    writeJsonValue(item, writer)
                }
                writer.endArray()
                return
            }
            writer.value(value)
        }

        @JvmStatic
        fun drawImagePreview(
            uri: Uri?,
            enabled: Boolean,
            composer: x0.p_2,
            flags: Int
        ) {
            // When uri is null nothing is drawn, but the fk.j_2 object is still stored on scope.d.
            // Otherwise an elevated surface wraps content built by f_2.b from enabled and uri.
            composer.V(2030386997)
            // Unlike the other draw functions, both slots are always queried from the composer
            // regardless of what flags already holds; the caller's bits are merged in by or.
            val dirty = (if (composer.h(uri)) 4 else 2) or flags or (if (composer.g(enabled)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else if (uri != null) {
                // (dirty shr 3) and 0xe moves enabled from slot 2 to slot 1, drawElevatedSurface's
                // elevate slot, and 0x30 fills its content slot. So enabled picks elevation 8 over
                // 3.
                drawElevatedSurface(enabled, f_2.b(1134746342, fk.j_2(enabled, uri), composer), composer,
                    ((dirty shr 3) and 0xe) or 0x30)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = fk.j_2(uri, enabled, flags)
            }
        }

        /**
         * Sets the top padding so that the first baseline lands padding pixels below the view's
         * top.
         */
        @JvmStatic
        fun setFirstLineTopPadding(view: TextView, padding: Int) {
            ll.a_2.N(padding)
            // From API 28 the platform call through b4.a_2.q does the work. Below, the ascent is
            // fm.top when includeFontPadding is on and fm.ascent otherwise, and both are negative.
            // Example: padding 20 and ascent -15 give paddingTop 5. When padding does not exceed
            // |ascent| nothing changes, because the top padding would have to be negative.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                b4.a_2.q(view, padding)
            } else {
                val fm = view.paint.fontMetricsInt
                val ascent = if (view.includeFontPadding) fm.top else fm.ascent
                if (padding > Math.abs(ascent)) {
                    view.setPadding(
                        view.paddingLeft,
                        padding + ascent,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
            }
        }

        /**
         * Bottom counterpart, with no API split. descent is fm.bottom or fm.descent (positive
         * values), so padding 12 with descent 5 gives paddingBottom 7. If padding is at most
         * |descent|, the padding is left alone.
         */
        @JvmStatic
        fun setLastLineBottomPadding(view: TextView, padding: Int) {
            ll.a_2.N(padding)
            val fm = view.paint.fontMetricsInt
            val descent = if (view.includeFontPadding) fm.bottom else fm.descent
            if (padding > Math.abs(descent)) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    padding - descent
                )
            }
        }

        /**
         * getFontMetricsInt(null) returns the font's recommended line spacing in pixels, and the
         * difference is added as extra spacing with multiplier 1. Example: height 24 over spacing
         * 19 adds 5. A height below the spacing adds a negative extra, and equal values leave the
         * spacing untouched.
         */
        @JvmStatic
        fun setLineHeight(view: TextView, height: Int) {
            ll.a_2.N(height)
            val metrics = view.paint.getFontMetricsInt(null)
            if (height != metrics) {
                view.setLineSpacing((height - metrics).toFloat(), 1f)
            }
        }

        /**
         * Returns null for an empty iterable. Otherwise the first element becomes the head, and
         * the rest of the same iterator is handed to ck.f_2 and wk.l.R for the tail. The iterable
         * is therefore traversed once and the head is not part of the tail.
         */
        @JvmStatic
        fun splitHeadTail(iterable: Iterable<*>): ck.e_2? {
            val iterator = iterable.iterator()
            if (!iterator.hasNext()) return null
            val head = iterator.next()
            val tails = wk.l.R(ck.f_2(0, iterator))
            return ck.e_2(head, tails)
        }

        /**
         * Places a stack style in a box scope, aligned by contentAlignment, and draws it through
         * drawStack with a fixed dj.s_2 click handler. Slots: box scope 1, style 2, state 3,
         * options 4, contentAlignment 5, fraction 6, modifier 7. Bit 0x1000 of flags picks
         * composer.h for options.
         */
        @JvmStatic
        fun drawLayout(
            style: b0_2,
            state: g_2,
            options: k_2,
            contentAlignment: o3_2,
            fraction: Float?,
            modifier: p_2,
            composer: x0.p_2,
            flags: Int
        ) {
            composer.V(945559375)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            var dirty = if ((flags and 6) == 0) (if (composer.f(boxScope)) 4 else 2) or flags else flags
            if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer.f(style)) 32 else 16)
            }
            if ((flags and 0x180) == 0) {
                dirty = dirty or (if (composer.f(state)) 256 else 128)
            }
            if ((flags and 0xc00) == 0) {
                dirty = dirty or (if (if ((flags and 0x1000) == 0) composer.f(options) else composer.h(options)) 2048 else 1024)
            }
            if ((flags and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentAlignment)) 16384 else 8192)
            }
            if ((0x30000 and flags) == 0) {
                dirty = dirty or (if (composer.f(fraction)) 131072 else 65536)
            }
            if ((0x180000 and flags) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 1048576 else 524288)
            }
            // 0x92493 with 599186 is the seven-slot skip test.
            if ((0x92493 and dirty) == 599186 && composer.z()) {
                composer.N()
            } else {
                val alignModifier = boxScope.a(modifier, w2.w_2.m(contentAlignment))
                composer.T(-827667820)
                // The placement object is rebuilt when contentAlignment's slot holds 16384 or
                // fraction's slot holds 131072, that is the value 4 in slot 5 or slot 6. It is
                // also rebuilt when the slot read through composer.I() equals m_2.a. Both values
                // are captured in b0.c1_2.
                val invalid = ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)
                var slot = composer.I()
                if (invalid || slot == m_2.a) {
                    slot = b0.c1_2(contentAlignment, 4, fraction)
                    composer.d0(slot)
                }
                val placement = slot as il.f_2
                composer.q(false)
                val laidOut = androidx.compose.ui.layout.a_2.b(alignModifier, placement)
                val noAction = dj.s_2(2, null, 1)
                val shifted = dirty shr 3
                // Flags for drawStack: dirty shr 3 moves style from slot 2 to slot 1 and state
                // from slot 3 to slot 2, and 0x180 fills the click-handler slot for noAction.
                // Options move from slot 4 (bits 10-12) to bits 28-30 through shl 18. defaults 496
                // again defaults onClick, enabled, selected and contentAction.
                drawStack(style, state, noAction, laidOut, null, false, null, null, options, composer,
                    (shifted and 0x70) or ((shifted and 0xe) or 0x180) or ((dirty shl 18) and 0x70000000), 496)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = dj.x_2(style, state, options, contentAlignment, fraction, modifier, flags)
            }
        }

        /**
         * The valid range is 0 until size, so index == size fails, unlike checkIndex. Example with
         * size 3: index 2 passes, 3 throws "index (3) must be less than size (3)", and -1 throws
         * the negative message even when size is also negative.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(ok.a_2.j(size, "negative size: "))
                }
                message = ComposeSupport.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = ComposeSupport.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun wrapCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
            // Wraps only on API 26 and 27 (O through O_MR1). Null and already wrapped callbacks
            // are returned as they are, so repeated calls never nest wrappers.
            val android8 = Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1
            return if (android8 && callback !is o4.i_2 && callback != null) {
                o4.i_2(callback, view)
            } else {
                callback
            }
        }

        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Returns the inner callback a of an o4.i_2 on API 26 and above. Any other callback,
            // or any call below API 26, is returned unchanged. So wrapCallback followed by
            // unwrapCallback yields the original callback.
            return if (callback is o4.i_2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                callback.a
            } else {
                callback
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJavaValue(value: Any?): Any? {
            // JSONObject becomes a HashMap through toMap, JSONArray an ArrayList of converted
            // elements, and JSONObject.NULL becomes null; strings, numbers and booleans pass
            // through unchanged. toMap and toJavaValue call each other for nested structures.
            return when (value) {
                is JSONObject -> toMap(value)
                is JSONArray -> {
                    val list = ArrayList<Any?>(value.length())
                    for (index in 0 until value.length()) {
                        list.add(toJavaValue(value.get(index)))
                    }
                    list
                }
                JSONObject.NULL -> null
                else -> value
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(obj: JSONObject): HashMap<String, Any?> {
            // Capacity starts at the key count. The resulting HashMap does not keep the JSON key
            // order, unlike the LinkedHashMap built by jsonObjectToMap.
            val map = HashMap<String, Any?>(obj.length())
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                map[key] = toJavaValue(obj.get(key))
            }
            return map
        }

        @JvmStatic
        fun toRect(coordinates: g2.s_2): p1.d_2 {
            // Takes the bounds from g2.x0_2.f, packs the two opposite corners (a, b) and (c, d)
            // with packFloats, and maps each through coordinates.B. The results are then split
            // with p1.c_2.d and p1.c_2.e into the four values of the p1.d_2.
            val bounds = g2.x0_2.f(coordinates)
            val start = coordinates.B(packFloats(bounds.a, bounds.b))
            val end = coordinates.B(packFloats(bounds.c, bounds.d))
            return p1.d_2(
                p1.c_2.d(start),
                p1.c_2.e(start),
                p1.c_2.d(end),
                p1.c_2.e(end)
            )
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // val1 lands in the high 32 bits and val2 in the low 32 bits, both as raw IEEE bits.
            // Example: (1.0f, 2.0f) gives 0x3F800000_40000000.
            val v1 = val1.toRawBits().toLong() shl 32
            // The mask stops sign extension. -1.0f has raw bits 0xBF800000, which as a Long would
            // fill the high half with ones and overwrite val1 in the or.
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFF
            return v1 or v2
        }

        /**
         * Draws a button style as a stack. Four actions made by bj.c_2 with indexes 0 to 3, and a
         * holder bj.b_2 built from them, are cached in composer slots; the holder's d and e values
         * are refreshed on every pass. If the holder's h value is false the function returns
         * early. When style.e is true the button also gets a selection flag and a toggle action.
         */
        @JvmStatic
        fun drawStyledButton(
            style: a0_2,
            state: g_2,
            onClick: il.e_2,
            modifier: p_2,
            options: k_2,
            composer: x0.p_2,
            flags: Int
        ) {
            val togglesSelection = style.e
            composer.V(1721763196)
            var dirty = if ((flags and 6) == 0) (if (composer.f(style)) 4 else 2) or flags else flags
            if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((flags and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            if ((flags and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            if ((flags and 0x6000) == 0) {
                dirty = dirty or (if (if ((flags and 0x8000) == 0) composer.f(options) else composer.h(options)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
            } else {
                val styleBits = dirty and 0xe
                val stateBits = dirty and 0x70
                composer.T(-392176557)
                val size: e3.g_2? = state.c()
                composer.T(-861982527)
                // stateChanged classifies the state slot: 0x10 (reported same) gives 32, 0x20
                // (reported changed) gives 16, 0 (left to the callee) gives 48 and both bits give
                // 0. Only the 48 case exceeds 32 and asks composer.f; the explicit changed case
                // invalidates through (dirty and 0x30) == 32.
                val stateChanged = stateBits xor 0x30
                val firstInvalid = stateChanged > 32 && composer.f(state) || (dirty and 0x30) == 32
                var firstSlot = composer.I()
                val empty: p0_2 = m_2.a
                if (firstInvalid || firstSlot == empty) {
                    firstSlot = bj.c_2(state, 0)
                    composer.d0(firstSlot)
                }
                val firstAction = firstSlot as il.a_2
                composer.q(false)
                composer.T(-861980322)
                val secondInvalid = stateChanged > 32 && composer.f(state) || (dirty and 0x30) == 32
                var secondSlot = composer.I()
                if (secondInvalid || secondSlot == empty) {
                    secondSlot = bj.c_2(state, 1)
                    composer.d0(secondSlot)
                }
                val secondAction = secondSlot as il.a_2
                composer.q(false)
                composer.T(-861977946)
                // Same condition as the other three action slots, written with De Morgan's law:
                // invalid when the state slot is undecided and composer.f(state) is true, or when
                // the slot holds 32.
                val thirdInvalid = !((stateChanged <= 32 || !composer.f(state)) && (dirty and 0x30) != 32)
                var thirdSlot = composer.I()
                if (thirdInvalid || thirdSlot == empty) {
                    thirdSlot = bj.c_2(state, 2)
                    composer.d0(thirdSlot)
                }
                val thirdAction = thirdSlot as il.a_2
                composer.q(false)
                composer.T(-861975613)
                val fourthInvalid = stateChanged > 32 && composer.f(state) || (dirty and 0x30) == 32
                var fourthSlot = composer.I()
                if (fourthInvalid || fourthSlot == empty) {
                    fourthSlot = bj.c_2(state, 3)
                    composer.d0(fourthSlot)
                }
                val fourthAction = fourthSlot as il.a_2
                composer.q(false)
                composer.T(-4740838)
                val coroutineScope: o6.c_2 = wd.b_2.H(composer)
                composer.T(-861956852)
                // (styleBits xor 6) > 4 is true only for an undecided style slot (0 becomes 6),
                // mirroring the stateChanged test, so only style changes rebuild the holder.
                val styleInvalid = (styleBits xor 6) > 4 && composer.f(style) || (dirty and 6) == 4
                var holderSlot = composer.I()
                if (styleInvalid || holderSlot == empty) {
                    holderSlot = bj.b_2(coroutineScope, size, style, firstAction, secondAction, thirdAction, fourthAction)
                    composer.d0(holderSlot)
                }
                val buttonState = holderSlot as bj.b_2
                composer.q(false)
                // Written on every pass, outside the cached slot, so a cached holder still sees
                // the current coroutine scope and, when state.c() is non-null, the current size. A
                // null size keeps the previous e value.
                buttonState.d.value = coroutineScope
                if (size != null) {
                    buttonState.e.value = size
                }
                // These two q(false) calls close the groups opened before wd.b_2.H and before
                // state.c(), which stayed open while the cached slots were read.
                composer.q(false)
                composer.q(false)
                // The early return still stores bj.d_2 on the scope, with 0 as its last argument
                // instead of the 1 used after a full draw.
                if (!(buttonState.h.value as Boolean)) {
                    val hiddenScope: i1_2? = composer.s()
                    if (hiddenScope != null) {
                        hiddenScope.d = bj.d_2(style, state, onClick, modifier, options, flags, 0)
                    }
                    return
                }
                val selectedItem: wj.e_2? = state.e()
                val selectedId = selectedItem?.c
                val styleId = style.e()
                composer.T(-1617515376)
                // The selected flag is recomputed when either id is reported changed or the slot
                // is empty. It is true when the state's selected item has c equal to style.e(),
                // and with no selected item it is true only if style.e() is also null.
                val idsChanged = composer.f(selectedId) or composer.f(styleId)
                var selectedSlot = composer.I()
                if (idsChanged || selectedSlot == empty) {
                    val current: wj.e_2? = state.e()
                    selectedSlot = current?.c == style.e()
                    composer.d0(selectedSlot)
                }
                var selected: Boolean? = selectedSlot as Boolean
                val isSelected: Boolean = selectedSlot
                composer.q(false)
                val stackStyle = style.d
                // Buttons that do not toggle pass selected = null, so drawStack gets no selection
                // value, and toggleAction stays null.
                if (!togglesSelection) {
                    selected = null
                }
                composer.T(-1617494493)
                val toggleAction: il.a_2?
                if (togglesSelection) {
                    composer.T(-1617493173)
                    // The toggle action is rebuilt when isSelected is reported changed, when the
                    // style or state slot holds its explicit changed value (4 or 32), or when
                    // options is reported changed, either by 16384 in its slot or, with bit 0x8000
                    // set, by composer.h.
                    val toggleInvalid = composer.g(isSelected) or (styleBits == 4) or (stateBits == 32) or
                            ((0xe000 and dirty) == 16384 || (dirty and 0x8000) != 0 && composer.h(options))
                    var toggleSlot = composer.I()
                    if (toggleInvalid || toggleSlot == empty) {
                        toggleSlot = bj.e_2(isSelected, style, state, options)
                        composer.d0(toggleSlot)
                    }
                    toggleAction = toggleSlot as il.a_2
                    composer.q(false)
                } else {
                    toggleAction = null
                }
                composer.q(false)
                composer.T(-1617507439)
                val styleSame = styleBits == 4
                // The click handler l0_2 captures style and onClick, and is rebuilt when onClick
                // is reported changed or the style slot holds 4.
                val handlerChanged = composer.h(onClick) or styleSame
                var handlerSlot = composer.I()
                if (handlerChanged || handlerSlot == empty) {
                    handlerSlot = l0_2(style, onClick, null, 3)
                    composer.d0(handlerSlot)
                }
                val clickHandler = handlerSlot as il.e_2
                composer.q(false)
                // (dirty and 0x1c70) keeps state in slot 2 and modifier in slot 4, leaving the
                // computed click handler's slot 3 at 0. Options move from slot 5 to bits 28-30.
                // defaults 416 (0x1a0) defaults enabled and contentAction, while toggleAction and
                // selected are passed explicitly as onClick and selected.
                drawStack(stackStyle, state, clickHandler, modifier, toggleAction, false, selected, null, options, composer,
                    (dirty and 0x1c70) or ((dirty shl 15) and 0x70000000), 416)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = bj.d_2(style, state, onClick, modifier, options, flags, 1)
            }
        }

        /**
         * Central stack renderer. It resolves defaults from the defaults mask (0x8 modifier, 0x10
         * onClick, 0x20 enabled, 0x40 selected, 0x100 contentAction, 0x200 options), builds the
         * stack state through a2.c_2.c0, and chooses plain content or an overlay, edge, corner or
         * nested badge layout. drawStackContent can call back into drawStack to draw a badge, so
         * badge styles nest by recursion.
         */
        @JvmStatic
        fun drawStack(
            style: b0_2,
            state: g_2,
            clickHandler: il.e_2,
            modifier: p_2,
            onClick: il.a_2?,
            enabled: Boolean,
            selected: Boolean?,
            contentAction: il.a_2?,
            options: k_2,
            composer: x0.p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.V(75280519)
            var dirty = if ((changed and 6) == 0) (if (composer.f(style)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(clickHandler)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var actualModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            val onClickDefault = defaults and 0x10
            var actualOnClick = onClick
            if (onClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            var actualEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 131072 else 65536)
            }
            val selectedDefault = defaults and 0x40
            var actualSelected = selected
            if (selectedDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(selected)) 1048576 else 524288)
            }
            // Bits 0xc00000 (slot 8) are set unconditionally; no argument is tested for that slot.
            var dirtyAll = dirty or 0xc00000
            val contentActionDefault = defaults and 0x100
            var actualContentAction = contentAction
            if (contentActionDefault != 0) {
                dirtyAll = dirty or 0x6c00000
            } else if ((0x6000000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composer.h(contentAction)) 67108864 else 33554432)
            }
            val optionsDefault = defaults and 0x200
            if (optionsDefault == 0) {
                if ((changed and 0x30000000) == 0) {
                    dirtyAll = dirtyAll or (if (if ((changed and 0x40000000) == 0) composer.f(options) else composer.h(options)) 536870912 else 268435456)
                }
            } else {
                dirtyAll = dirtyAll or 805306368
            }
            val actualOptions: k_2
            // 0x12492493 with 306783378 is the ten-slot skip test: bit 0 clear and every slot at
            // its 2-type value.
            if ((dirtyAll and 0x12492493) == 306783378 && composer.z()) {
                composer.N()
                actualOptions = options
            } else {
                // Defaults are applied only when the body runs: modifier j1.m_2.a, onClick null,
                // enabled true, selected null, contentAction null, options a new si.a_2(). A
                // skipped call keeps the raw arguments for the stored object.
                if (modifierDefault != 0) {
                    actualModifier = j1.m_2.a
                }
                if (onClickDefault != 0) {
                    actualOnClick = null
                }
                if (enabledDefault != 0) {
                    actualEnabled = true
                }
                if (selectedDefault != 0) {
                    actualSelected = null
                }
                if (contentActionDefault != 0) {
                    actualContentAction = null
                }
                actualOptions = if (optionsDefault != 0) si.a_2() else options
                val stateBits = dirtyAll and 0x70
                // (dirtyAll and 0x7e) hands a2.c_2.c0 the style and state slots unchanged, since
                // they are its first two arguments.
                val stackState: n_2 = a2.c_2.c0(style, state, composer, dirtyAll and 0x7e)
                // When the stack state's j value is false the stack is hidden. Nothing is drawn,
                // and y_2 is stored with last argument 0 before the early return.
                if (!(stackState.j.value as Boolean)) {
                    val hiddenScope: i1_2? = composer.s()
                    if (hiddenScope != null) {
                        hiddenScope.d = y_2(style, state, clickHandler, actualModifier, actualOnClick, actualEnabled,
                            actualSelected, actualContentAction, actualOptions, changed, defaults, 0)
                    }
                    return
                }
                val stackModifier = com.bumptech.glide.c_2.N(actualModifier, stackState.c())
                val badge = stackState.y.value as gj.a_2?
                if (badge != null) {
                    val alignment: o3_2 = badge.c
                    composer.T(1458622115)
                    // badge.b picks the layout. Overlay draws the badge above the content,
                    // EdgeToEdge picks the edge or corner variant by alignment, Nested passes the
                    // badge into drawStackContent, and any other value emits an empty group.
                    when (badge.b) {
                        gi.d_2.Overlay -> {
                            composer.T(1458620813)
                            val badgeStyle = badge.a
                            val badgeAlignment = badge.c
                            val shifted = dirtyAll shl 12
                            // The shifts keep state in slot 2 and move clickHandler from slot 3 to
                            // 5, options from 10 to 6, contentAction from 9 to 7, onClick from 5
                            // to 9 and enabled from 6 to 10. The second word gets selected from
                            // slot 7 in its slot 1 and the forced slot 8 bits as 0x30 in its slot
                            // 2. The stack modifier is new, so its slot stays 0.
                            drawStackWithOverlayBadge(stackState, state, badgeStyle, badgeAlignment, clickHandler, actualOptions,
                                actualContentAction, stackModifier, actualOnClick, actualEnabled, actualSelected, composer,
                                (shifted and 0x70000000) or (((dirtyAll shl 6) and 0xe000) or stateBits or
                                        ((dirtyAll shr 12) and 0x70000) or ((dirtyAll shr 6) and 0x380000) or
                                        (shifted and 0xe000000)), (dirtyAll shr 18) and 0x7e)
                            composer.q(false)
                        }
                        gi.d_2.EdgeToEdge -> {
                            composer.T(1459232691)
                            val mapping = g0_2.`$SwitchMap$gi$o3_2`
                            // Only the mapped values 1 and 2 take the edge variant. Since the
                            // inner when can only see those two, top is true for 1 and false for
                            // 2. Every other value takes the corner variant.
                            when (mapping[alignment.ordinal]) {
                                1, 2 -> {
                                    composer.T(878360533)
                                    val badgeStyle = badge.a
                                    val top = when (mapping[alignment.ordinal]) {
                                        1, 3, 4 -> true
                                        2, 5, 6, 7, 8, 9 -> false
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    val shifted = dirtyAll shl 12
                                    drawStackWithEdgeBadge(stackState, state, badgeStyle, top, clickHandler, actualOptions,
                                        actualContentAction, stackModifier, actualOnClick, actualEnabled, actualSelected, composer,
                                        (shifted and 0x70000000) or (((dirtyAll shl 6) and 0xe000) or stateBits or
                                                ((dirtyAll shr 12) and 0x70000) or ((dirtyAll shr 6) and 0x380000) or
                                                (shifted and 0xe000000)), (dirtyAll shr 18) and 0x7e)
                                    composer.q(false)
                                }
                                else -> {
                                    composer.T(878380752)
                                    val badgeStyle = badge.a
                                    val badgeAlignment = badge.c
                                    val shifted = dirtyAll shl 12
                                    drawStackWithCornerBadge(stackState, state, badgeStyle, badgeAlignment, clickHandler,
                                        actualOptions, actualContentAction, stackModifier, actualOnClick, actualEnabled,
                                        actualSelected, composer,
                                        (shifted and 0x70000000) or (((dirtyAll shl 6) and 0xe000) or stateBits or
                                                ((dirtyAll shr 12) and 0x70000) or ((dirtyAll shr 6) and 0x380000) or
                                                (shifted and 0xe000000)), (dirtyAll shr 18) and 0x7e)
                                    composer.q(false)
                                }
                            }
                            composer.q(false)
                        }
                        gi.d_2.Nested -> {
                            composer.T(878401899)
                            val shifted = dirtyAll shl 6
                            // defaults 6144 (0x1800) defaults withShadow to true and content to
                            // null, while the badge itself is passed through and drawn by
                            // drawStackContent's badge branch.
                            drawStackContent(stackState, state, clickHandler, actualOptions, actualContentAction, stackModifier,
                                actualOnClick, actualEnabled, actualSelected, badge, false, null, composer,
                                (shifted and 0x70000000) or ((dirtyAll and 0x3f0) or ((dirtyAll shr 18) and 0x1c00) or
                                        ((dirtyAll shr 12) and 0xe000) or (shifted and 0x380000) or
                                        (shifted and 0x1c00000) or (shifted and 0xe000000)), 0, 6144)
                            composer.q(false)
                        }
                        else -> {
                            composer.T(1461214707)
                            composer.q(false)
                        }
                    }
                    composer.q(false)
                } else {
                    composer.T(1461240840)
                    val shifted = dirtyAll shl 6
                    // defaults 7168 (0x1c00) defaults badge, withShadow and content, so the false
                    // passed for withShadow is replaced by true and both badge and content end up
                    // null.
                    drawStackContent(stackState, state, clickHandler, actualOptions, actualContentAction, stackModifier,
                        actualOnClick, actualEnabled, actualSelected, null, false, null, composer,
                        (dirtyAll and 0x3f0) or ((dirtyAll shr 18) and 0x1c00) or ((dirtyAll shr 12) and 0xe000) or
                                (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0xe000000) or
                                (shifted and 0x70000000), 0, 7168)
                    composer.q(false)
                }
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                // Stored with last argument 1 after a full pass, in contrast to the 0 stored by
                // the hidden-stack return.
                scope.d = y_2(style, state, clickHandler, actualModifier, actualOnClick, actualEnabled, actualSelected,
                    actualContentAction, actualOptions, changed, defaults, 1)
            }
        }

        /**
         * Draws the stack with a badge along its top or bottom edge through a custom layout.
         * g2.x0_2.d measures with a c0_2 block built from every argument, on a modifier that
         * carries the stack's shadow. The shape state is derived from stackState through dj.m_2
         * with 17 and cached per shape, and the shadow block depends on that state.
         */
        @JvmStatic
        fun drawStackWithEdgeBadge(
            stackState: n_2,
            state: g_2,
            badgeStyle: b0_2,
            top: Boolean,
            clickHandler: il.e_2,
            options: k_2,
            contentAction: il.a_2?,
            modifier: p_2,
            onClick: il.a_2?,
            enabled: Boolean,
            selected: Boolean?,
            composer: x0.p_2,
            changed: Int,
            changedExtra: Int
        ) {
            composer.V(61109017)
            var dirty = if ((changed and 6) == 0) (if (composer.f(stackState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(badgeStyle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(top)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(clickHandler)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (if ((changed and 0x40000) == 0) composer.f(options) else composer.h(options)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(contentAction)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 536870912 else 268435456)
            }
            // The second flag word covers selected (bits 1-3) and a constant null (bits 4-6). The
            // skip test needs both words at their 2-type values.
            var dirtyExtra = if ((changedExtra and 6) == 0) changedExtra or (if (composer.f(selected)) 4 else 2) else changedExtra
            if ((changedExtra and 0x30) == 0) {
                dirtyExtra = dirtyExtra or (if (composer.f(null)) 32 else 16)
            }
            if ((dirty and 0x12492493) == 306783378 && (dirtyExtra and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val shadow = stackState.x.value as cj.g0_2?
                composer.T(-2045004575)
                // The shadow style is resolved only when stackState.x holds a value; null leaves
                // shadowStyle null.
                val shadowStyle: f0_2? = if (shadow == null) null else cj.y_2.f(shadow, composer)
                composer.q(false)
                val shape: q2_2 = stackState.b()
                composer.T(-2045002459)
                val shapeChanged = composer.f(shape)
                var shapeSlot = composer.I()
                val empty: p0_2 = m_2.a
                if (shapeChanged || shapeSlot == empty) {
                    shapeSlot = x0.e_2.C(dj.m_2(stackState, 17))
                    composer.d0(shapeSlot)
                }
                val shapeState = shapeSlot as c2_2
                composer.q(false)
                composer.T(-2044997099)
                val shapeStateChanged = composer.f(shapeState)
                var shadowSlot = composer.I()
                if (shapeStateChanged || shadowSlot == empty) {
                    shadowSlot = u_2(shapeState, 3)
                    composer.d0(shadowSlot)
                }
                val shadowBlock = shadowSlot as il.e_2
                composer.q(false)
                val shadowModifier = ll.a_2.I(modifier, shadowStyle, shadowBlock)
                composer.T(-2044988407)
                // The measure block captures every argument, so it is rebuilt when any slot holds
                // its explicit changed value (4, 32, 256 and so on) or when options is reported
                // changed through composer.h. Leaving a slot out of this test would keep a measure
                // block with stale values.
                val policyInvalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4) or composer.h(clickHandler) or
                        ((0x70000 and dirty) == 131072 || (dirty and 0x40000) != 0 && composer.h(options)) or
                        ((0x380000 and dirty) == 1048576) or ((0xe000000 and dirty) == 67108864) or
                        ((0x70000000 and dirty) == 536870912) or ((dirtyExtra and 0xe) == 4) or
                        ((dirtyExtra and 0x70) == 32) or ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)
                var policySlot = composer.I()
                if (policyInvalid || policySlot == empty) {
                    val measurePolicy = c0_2(stackState, state, clickHandler, options, contentAction, onClick, enabled,
                        selected, badgeStyle, top)
                    composer.d0(measurePolicy)
                    policySlot = measurePolicy
                }
                val measureBlock = policySlot as il.e_2
                composer.q(false)
                g2.x0_2.d(shadowModifier, measureBlock, composer, 0, 0)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = dj.d0_2(stackState, state, badgeStyle, top, clickHandler, options, contentAction, modifier,
                    onClick, enabled, selected, changed, changedExtra)
            }
        }

        /**
         * Draws the stack content first and the badge second inside one box, so the badge is
         * placed above the content. The badge is positioned by drawLayout with the stack's padding
         * as its modifier. When stackState.w holds an offset, its a value converted through
         * density.X is passed as drawLayout's fraction argument, otherwise null.
         */
        @JvmStatic
        fun drawStackWithOverlayBadge(
            stackState: n_2,
            state: g_2,
            badgeStyle: b0_2,
            alignment: o3_2,
            clickHandler: il.e_2,
            options: k_2,
            contentAction: il.a_2?,
            modifier: p_2,
            onClick: il.a_2?,
            enabled: Boolean,
            selected: Boolean?,
            composer: x0.p_2,
            changed: Int,
            changedExtra: Int
        ) {
            composer.V(393166018)
            var dirty = if ((changed and 6) == 0) (if (composer.f(stackState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(badgeStyle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(clickHandler)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.f(options) else composer.h(options)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(contentAction)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 67108864 else 33554432)
            }
            val dirtyAll = if ((changed and 0x30000000) == 0) dirty or (if (composer.g(enabled)) 536870912 else 268435456) else dirty
            // Written with the condition negated, but yields the same bits as the other variants:
            // 4 when composer.f(selected) is true, 2 otherwise.
            var dirtyExtra = if ((changedExtra and 6) == 0) changedExtra or (if (!composer.f(selected)) 2 else 4) else changedExtra
            if ((changedExtra and 0x30) == 0) {
                dirtyExtra = dirtyExtra or (if (composer.f(null)) 32 else 16)
            }
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtra and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val boxPolicy: j0_2 = q_2.e(j1.b_2.a, false)
                val keyHash = composer.P
                val locals: e1_2 = composer.m()
                val materialized = j1.a_2.c(modifier, composer)
                val factory: i2.n_2 = i_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                x0.e_2.S(i_2.f, boxPolicy, composer)
                x0.e_2.S(i_2.e, locals, composer)
                val setKeyHash: h_2 = i_2.i
                if (composer.O || composer.I() != keyHash) {
                    x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                x0.e_2.S(i_2.c, materialized, composer)
                val shifted = dirtyAll shr 6
                val optionsBits = shifted and 0x1c00
                val selectedBits = dirtyExtra shl 24
                // modifier is passed as null with defaults 7200 (0x1c20), so drawStackContent
                // substitutes j1.m_2.a and also defaults badge, shadow and content; the box
                // materialized above already carries the caller's modifier. selectedBits moves
                // selected from the second word's slot 1 to slot 9, and its null slot to slot 10.
                drawStackContent(stackState, state, clickHandler, options, contentAction, null, onClick, enabled, selected,
                    null, false, null, composer,
                    (dirtyAll and 0x7e) or (shifted and 0x380) or optionsBits or (shifted and 0xe000) or
                            (0x380000 and shifted) or (shifted and 0x1c00000) or (0xe000000 and selectedBits) or
                            (selectedBits and 0x70000000), 0, 7200)
                val density = composer.k(h1_2.f) as e3.b_2
                val offset = stackState.w.value as cj.k_2?
                val offsetPx: Float? = if (offset != null) density.X(offset.a) else null
                val padding = stackState.t.value as s0_2
                val paddingModifier = androidx.compose.foundation.layout.a_2.i(j1.m_2.a, padding)
                val shiftedLeft = dirtyAll shl 3
                // 6 fills the box-scope slot. dirtyAll shr 3 moves badgeStyle from slot 3 to slot
                // 2, shl 3 moves state from slot 2 to slot 3 and alignment from slot 4 to slot 5,
                // and options, already at bits 10-12, stay in slot 4. The fraction and modifier
                // slots stay 0, so drawLayout queries them.
                drawLayout(badgeStyle, state, options, alignment, offsetPx, paddingModifier, composer,
                    ((dirtyAll shr 3) and 0x70) or 6 or (shiftedLeft and 0x380) or optionsBits or (shiftedLeft and 0xe000))
                composer.q(true)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = e0_2(stackState, state, badgeStyle, alignment, clickHandler, options, contentAction, modifier,
                    onClick, enabled, selected, changed, changedExtra, 0)
            }
        }

        /**
         * Draws the stack content with the badge supplied as its content lambda, so
         * drawStackContent takes its content branch and invokes the badge after the stack. The
         * badge gets a shape in which at most one corner keeps its radius.
         */
        @JvmStatic
        fun drawStackWithCornerBadge(
            stackState: n_2,
            state: g_2,
            badgeStyle: b0_2,
            alignment: o3_2,
            clickHandler: il.e_2,
            options: k_2,
            contentAction: il.a_2?,
            modifier: p_2,
            onClick: il.a_2?,
            enabled: Boolean,
            selected: Boolean?,
            composer: x0.p_2,
            changed: Int,
            changedExtra: Int
        ) {
            composer.V(311128815)
            var dirty = if ((changed and 6) == 0) (if (composer.f(stackState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(badgeStyle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(clickHandler)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.f(options) else composer.h(options)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(contentAction)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 67108864 else 33554432)
            }
            val dirtyAll = if ((changed and 0x30000000) == 0) dirty or (if (composer.g(enabled)) 536870912 else 268435456) else dirty
            val dirtyExtra = if ((changedExtra and 6) == 0) changedExtra or (if (composer.f(selected)) 4 else 2) else changedExtra
            val dirtyExtraAll = if ((changedExtra and 0x30) == 0) dirtyExtra or (if (composer.f(null)) 32 else 16) else dirtyExtra
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtraAll and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                // Any badge shape other than m0_2 or gi.j0_2 throws NoWhenBranchMatchedException
                // below.
                val shape: n0_2 = badgeStyle.i.a()
                // Keep only the corner facing the badge's own corner.
                val badgeShape: Any = when (shape) {
                    is m0_2 -> when (alignment) {
                        // Example: an m0_2 badge shape (4, 4, 4, 4) aligned TOP_LEADING becomes
                        // (0, 0, 0, 4). Int corners stay m0_2 and double corners stay gi.j0_2. Any
                        // alignment other than the four corners zeroes all four values.
                        o3_2.TOP_LEADING -> m0_2(0, 0, 0, shape.d)
                        o3_2.TOP_TRAILING -> m0_2(0, 0, shape.c, 0)
                        o3_2.BOTTOM_LEADING -> m0_2(0, shape.b, 0, 0)
                        o3_2.BOTTOM_TRAILING -> m0_2(shape.a, 0, 0, 0)
                        else -> m0_2(0, 0, 0, 0)
                    }
                    is gi.j0_2 -> when (alignment) {
                        o3_2.TOP_LEADING -> gi.j0_2(0.0, 0.0, 0.0, shape.d)
                        o3_2.TOP_TRAILING -> gi.j0_2(0.0, 0.0, shape.c, 0.0)
                        o3_2.BOTTOM_LEADING -> gi.j0_2(0.0, shape.b, 0.0, 0.0)
                        o3_2.BOTTOM_TRAILING -> gi.j0_2(shape.a, 0.0, 0.0, 0.0)
                        else -> gi.j0_2(0.0, 0.0, 0.0, 0.0)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val badgeContent = f_2.b(586451762, dj.f0_2(badgeStyle, badgeShape, alignment, state, clickHandler, options, 0), composer)
                val shifted = dirtyAll shr 6
                val selectedBits = dirtyExtraAll shl 24
                // changedExtra 384 (0x180) marks the content slot as fixed, so drawStackContent
                // does not consult composer.h for badgeContent. defaults 3072 (0xc00) defaults
                // badge to null and withShadow to true.
                drawStackContent(stackState, state, clickHandler, options, contentAction, modifier, onClick, enabled,
                    selected, null, false, badgeContent, composer,
                    (dirtyAll and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                            (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000) or
                            (0xe000000 and selectedBits) or (selectedBits and 0x70000000), 384, 3072)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = e0_2(stackState, state, badgeStyle, alignment, clickHandler, options, contentAction, modifier,
                    onClick, enabled, selected, changed, changedExtra, 1)
            }
        }

        /**
         * Lays out the stack itself. It resolves defaults (0x20 modifier to j1.m_2.a, 0x400 badge
         * to null, 0x800 withShadow to true, 0x1000 content to null) and caches decoration, offset
         * and margin modifiers in composer slots. It then takes one of four paths: no badge and no
         * content, a badge drawn in the same box, a content lambda drawn after the stack, or an
         * empty group.
         */
        @JvmStatic
        fun drawStackContent(
            stackState: n_2,
            state: g_2,
            clickHandler: il.e_2,
            options: k_2,
            contentAction: il.a_2?,
            modifier: p_2?,
            onClick: il.a_2?,
            enabled: Boolean,
            selected: Boolean?,
            badge: gj.a_2?,
            withShadow: Boolean,
            content: il.f_2?,
            composer: x0.p_2,
            changed: Int,
            changedExtra: Int,
            defaults: Int
        ) {
            // stackState.n and stackState.o decide whether the two insets blocks built below are
            // applied through ll.a_2.R; stackState.t supplies padding for the decoration and
            // indication layers.
            val applyInsetsSecond = stackState.o
            val applyInsetsFirst = stackState.n
            val paddingState = stackState.t
            val alignment = j1.b_2.a
            composer.V(898237066)
            var dirty = if ((changed and 6) == 0) (if (composer.f(stackState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(clickHandler)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.f(options) else composer.h(options)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(contentAction)) 16384 else 8192)
            }
            val modifierDefault = defaults and 0x20
            var actualModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(selected)) 67108864 else 33554432)
            }
            // Slot 10 is always filled from composer.f(null) unless the caller already set it; no
            // argument is tied to it.
            val dirtyAll = if ((changed and 0x30000000) == 0) dirty or (if (composer.f(null)) 536870912 else 268435456) else dirty
            val badgeDefault = defaults and 0x400
            // The badge slot never keeps the caller's bits. With the default bit it becomes 6,
            // otherwise composer.f decides between 4 and 2.
            var dirtyExtra = if (badgeDefault != 0) changedExtra or 6 else changedExtra or (if (composer.f(badge)) 4 else 2)
            val shadowDefault = defaults and 0x800
            if (shadowDefault != 0) {
                dirtyExtra = dirtyExtra or 0x30
            } else if ((changedExtra and 0x30) == 0) {
                dirtyExtra = dirtyExtra or (if (!composer.g(withShadow)) 16 else 32)
            }
            val contentDefault = defaults and 0x1000
            val dirtyExtraAll = if (contentDefault != 0) {
                dirtyExtra or 0x180
            } else {
                if ((changedExtra and 0x180) == 0) dirtyExtra or (if (composer.h(content)) 256 else 128) else dirtyExtra
            }
            var actualShadow = withShadow
            val actualBadge: gj.a_2?
            val actualContent: il.f_2?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtraAll and 0x93) == 146 && composer.z()) {
                composer.N()
                actualBadge = badge
                actualContent = content
            } else {
                val companion: p_2 = j1.m_2.a
                if (modifierDefault != 0) {
                    // modifier may be null only when bit 0x20 of defaults is set, because every
                    // drawing path below dereferences actualModifier with !!.
                    actualModifier = companion
                }
                actualBadge = if (badgeDefault != 0) null else badge
                if (shadowDefault != 0) {
                    actualShadow = true
                }
                actualContent = if (contentDefault != 0) null else content
                val insetsCache = g0.h1_2.v
                val insets: g0.c1_2 = g0.b_2.e(composer).k
                val stackContent = f_2.b(560520368, dj.w_2(stackState, insets, contentAction, state, clickHandler, options), composer)
                val border = stackState.r.value as cj.i_2?
                composer.T(1234141299)
                val borderStyle: cj.d_2? = if (border == null) null else cj.y_2.d(border, composer)
                composer.q(false)
                val shape: q2_2 = stackState.b()
                composer.T(1234143663)
                val shapeChanged = composer.f(shape)
                var shapeSlot = composer.I()
                val empty: p0_2 = m_2.a
                if (shapeChanged || shapeSlot == empty) {
                    shapeSlot = x0.e_2.C(dj.m_2(stackState, 16))
                    composer.d0(shapeSlot)
                }
                val shapeState = shapeSlot as c2_2
                composer.q(false)
                val offset = stackState.w.value as cj.k_2?
                composer.T(1234147403)
                val offsetStyle: cj.j_2? = if (offset == null) null else cj.y_2.e(offset, composer)
                composer.q(false)
                composer.T(1234149503)
                // The shadow style is resolved only when actualShadow is true and stackState.x
                // holds a value; either condition failing leaves shadowStyle null.
                val shadowStyle: f0_2? = if (actualShadow) {
                    val shadow = stackState.x.value as cj.g0_2?
                    if (shadow != null) cj.y_2.f(shadow, composer) else null
                } else {
                    null
                }
                composer.q(false)
                composer.T(1234154590)
                // The decoration modifier stacks padding from paddingState, then the shadow, then
                // the border, each drawn through a u_2 block over the shared shape state with a
                // different index. It is rebuilt only when the border or shadow style is reported
                // changed.
                val decorationChanged = composer.f(borderStyle) or composer.f(shadowStyle)
                var decorationSlot = composer.I()
                if (decorationChanged || decorationSlot == empty) {
                    decorationSlot = ll.a_2.I(ll.a_2.I(androidx.compose.foundation.layout.a_2.i(companion, paddingState.value as s0_2),
                        shadowStyle, u_2(shapeState, 1)), borderStyle, u_2(shapeState, 2))
                    composer.d0(decorationSlot)
                }
                val decorationModifier = decorationSlot as p_2
                composer.q(false)
                composer.T(1234163430)
                val stackBits = dirtyAll and 0xe
                // Rebuilt when the stack-state slot holds 4 or the offset style is reported
                // changed.
                val offsetChanged = (stackBits == 4) or composer.f(offsetStyle)
                var offsetSlot = composer.I()
                if (offsetChanged || offsetSlot == empty) {
                    offsetSlot = ll.a_2.I(companion, offsetStyle, u_2(shapeState, 0))
                    composer.d0(offsetSlot)
                }
                val offsetModifier = offsetSlot as p_2
                composer.q(false)
                composer.T(1234170566)
                val marginChanged = (stackBits == 4) or composer.f(offsetStyle)
                var marginSlot = composer.I()
                if (marginChanged || marginSlot == empty) {
                    marginSlot = androidx.compose.foundation.layout.a_2.i(companion, stackState.s.value as s0_2)
                    composer.d0(marginSlot)
                }
                val marginModifier = marginSlot as p_2
                composer.q(false)
                composer.T(1234174911)
                composer.T(1234175562)
                // The interaction source is created once and kept, because its slot is checked
                // only for emptiness. The clickable modifier and the second box in the onClick
                // path share it.
                var sourceSlot = composer.I()
                if (sourceSlot == empty) {
                    sourceSlot = f0.k_2()
                    composer.d0(sourceSlot)
                }
                val interactionSource = sourceSlot as f0.k_2
                composer.q(false)
                composer.q(false)
                composer.T(1234177910)
                // When onClick is null the clickable layer is left out entirely. Otherwise the
                // foundation click modifier gets the interaction source, the indication local,
                // enabled and onClick, and ll.a_2.I then adds selected with dj.r_2.c.
                val clickModifier: p_2 = if (onClick != null) {
                    ll.a_2.I(androidx.compose.foundation.a_2.d(companion, interactionSource,
                        composer.k(androidx.compose.foundation.d_2.a) as z0_2, enabled, null, onClick, 24), selected, dj.r_2.c)
                } else {
                    companion
                }
                composer.q(false)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                if (actualBadge == null && actualContent == null) {
                    composer.T(-394692251)
                    // A cj.c_2 border goes through `in`.b_2.f, which receives the full modifier
                    // chain and the shape and draws stackContent inside. This branch ignores the
                    // click-box layout of the next branch.
                    if (borderStyle is cj.c_2) {
                        composer.T(-394726010)
                        val shapeValue = shapeState.value as t0_2
                        `in`.b_2.f(state, borderStyle,
                            ll.a_2.P(ib.f_2.P(actualModifier!!, stackState.c(), null, null, 6).j(decorationModifier),
                                shapeState.value as t0_2).j(clickModifier).j(offsetModifier),
                            shapeValue, f_2.b(-1095438649, dj.p_2(stackContent, actualModifier, marginModifier, stackState, insets, 0), composer),
                            composer, ((dirtyAll shr 3) and 0xe) or 0x6000, 0)
                        composer.q(false)
                    } else if (onClick != null) {
                        // The click box uses its own clickable modifier with no indication. It
                        // draws stackContent with decoration, offset, margin and insets applied,
                        // then a second box aligned by boxScope.b() with padding and shape that
                        // uses the shared interaction source and the indication local. Coming
                        // later, that second box is drawn over the content.
                        composer.T(-393587070)
                        val clickableModifier = ll.a_2.I(androidx.compose.foundation.a_2.d(actualModifier!!, interactionSource, null,
                            enabled, null, onClick, 24), selected, dj.r_2.b)
                        val boxPolicy: j0_2 = q_2.e(alignment, false)
                        val keyHash = composer.P
                        val locals: e1_2 = composer.m()
                        val materialized = j1.a_2.c(clickableModifier, composer)
                        val factory: i2.n_2 = i_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.g0()
                        }
                        x0.e_2.S(i_2.f, boxPolicy, composer)
                        x0.e_2.S(i_2.e, locals, composer)
                        val setKeyHash: h_2 = i_2.i
                        if (composer.O || composer.I() != keyHash) {
                            x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        x0.e_2.S(i_2.c, materialized, composer)
                        val innerModifier = decorationModifier.j(offsetModifier).j(marginModifier)
                        composer.T(-957520225)
                        // The insets blocks are dj.o_2 with indexes 2 and 3 here and 4 and 5 in
                        // the plain branch. Each is cached per insets value and applied only
                        // together with stackState.n or stackState.o.
                        val firstInsetsChanged = composer.f(insets)
                        var firstInsetsSlot = composer.I()
                        if (firstInsetsChanged || firstInsetsSlot == empty) {
                            firstInsetsSlot = dj.o_2(insets, 2)
                            composer.d0(firstInsetsSlot)
                        }
                        val firstInsets = firstInsetsSlot as il.c_2
                        composer.q(false)
                        val withFirstInsets = ll.a_2.R(innerModifier, applyInsetsFirst, firstInsets)
                        composer.T(-957513725)
                        val secondInsetsChanged = composer.f(insets)
                        var secondInsetsSlot = composer.I()
                        if (secondInsetsChanged || secondInsetsSlot == empty) {
                            secondInsetsSlot = dj.o_2(insets, 3)
                            composer.d0(secondInsetsSlot)
                        }
                        val secondInsets = secondInsetsSlot as il.c_2
                        composer.q(false)
                        stackContent.i(companion, ll.a_2.R(withFirstInsets, applyInsetsSecond, secondInsets), composer, 390)
                        q_2.a(androidx.compose.foundation.d_2.a(ll.a_2.P(androidx.compose.foundation.layout.a_2.i(boxScope.b(),
                            paddingState.value as s0_2), shapeState.value as t0_2), interactionSource,
                            composer.k(androidx.compose.foundation.d_2.a) as z0_2), composer, 0)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.T(-391444257)
                        val innerModifier = decorationModifier.j(offsetModifier).j(marginModifier)
                        composer.T(1234305944)
                        val firstInsetsChanged = composer.f(insets)
                        var firstInsetsSlot = composer.I()
                        if (firstInsetsChanged || firstInsetsSlot == empty) {
                            firstInsetsSlot = dj.o_2(insets, 4)
                            composer.d0(firstInsetsSlot)
                        }
                        val firstInsets = firstInsetsSlot as il.c_2
                        composer.q(false)
                        val withFirstInsets = ll.a_2.R(innerModifier, applyInsetsFirst, firstInsets)
                        composer.T(1234312060)
                        val secondInsetsChanged = composer.f(insets)
                        var secondInsetsSlot = composer.I()
                        if (secondInsetsChanged || secondInsetsSlot == empty) {
                            secondInsetsSlot = dj.o_2(insets, 5)
                            composer.d0(secondInsetsSlot)
                        }
                        val secondInsets = secondInsetsSlot as il.c_2
                        composer.q(false)
                        // (dirtyAll shr 15) and 0xe moves the modifier slot (bits 16-18) into slot
                        // 1, because actualModifier is the first argument of stackContent.i here;
                        // 0x180 fills the slot for the modifier chain.
                        stackContent.i(actualModifier!!, ll.a_2.R(withFirstInsets, applyInsetsSecond, secondInsets), composer,
                            ((dirtyAll shr 15) and 0xe) or 0x180)
                        composer.q(false)
                    }
                    composer.q(false)
                } else if (actualBadge != null) {
                    composer.T(-390831976)
                    // The badge box combines modifier, decoration, shape, click and offset. The
                    // stack is drawn first through `in`.b_2.f with only the margin applied inside.
                    val boxModifier = ll.a_2.P(actualModifier!!.j(decorationModifier), shapeState.value as t0_2)
                        .j(clickModifier).j(offsetModifier)
                    val boxPolicy: j0_2 = q_2.e(alignment, false)
                    val keyHash = composer.P
                    val locals: e1_2 = composer.m()
                    val materialized = j1.a_2.c(boxModifier, composer)
                    val factory: i2.n_2 = i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    x0.e_2.S(i_2.f, boxPolicy, composer)
                    x0.e_2.S(i_2.e, locals, composer)
                    val setKeyHash: h_2 = i_2.i
                    if (composer.O || composer.I() != keyHash) {
                        x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    x0.e_2.S(i_2.c, materialized, composer)
                    `in`.b_2.f(state, borderStyle, null, null,
                        f_2.b(-1865668749, d0.b1_2(stackContent, actualModifier, marginModifier, 2), composer), composer,
                        ((dirtyAll shr 3) and 0xe) or 0x6000, 12)
                    // The badge is drawn after the stack, aligned in the box by badge.c through
                    // boxScope.a, with a dj.s_2 click handler. State keeps slot 2, and options
                    // move from bits 10-12 to 28-30; defaults 496 again defaults onClick, enabled,
                    // selected and contentAction.
                    drawStack(actualBadge.a, state, dj.s_2(2, null, 0), boxScope.a(companion, w2.w_2.m(actualBadge.c)), null,
                        false, null, null, options, composer,
                        (dirtyAll and 0x70) or 0x180 or ((dirtyAll shl 18) and 0x70000000), 496)
                    composer.q(true)
                    composer.q(false)
                } else if (actualContent != null) {
                    composer.T(-390110141)
                    val boxModifier = ll.a_2.P(actualModifier!!.j(decorationModifier), shapeState.value as t0_2).j(clickModifier)
                    val boxPolicy: j0_2 = q_2.e(alignment, false)
                    val keyHash = composer.P
                    val locals: e1_2 = composer.m()
                    val materialized = j1.a_2.c(boxModifier, composer)
                    val factory: i2.n_2 = i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    x0.e_2.S(i_2.f, boxPolicy, composer)
                    x0.e_2.S(i_2.e, locals, composer)
                    val setKeyHash: h_2 = i_2.i
                    if (composer.O || composer.I() != keyHash) {
                        x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    x0.e_2.S(i_2.c, materialized, composer)
                    `in`.b_2.f(state, borderStyle, null, null,
                        f_2.b(2105290164, cn.i_2(stackContent, actualModifier, offsetModifier, marginModifier, 1), composer),
                        composer, ((dirtyAll shr 3) and 0xe) or 0x6000, 12)
                    // The content lambda, for example the corner badge, is called with the box
                    // scope after the stack, so it is drawn above it. Its change bits come from
                    // the second word's content slot, moved to slot 2 by shr 3, with 6 for the
                    // scope.
                    actualContent.a(boxScope, composer, ((dirtyExtraAll shr 3) and 0x70) or 6)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.T(-389744961)
                    composer.q(false)
                }
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = dj.t(stackState, state, clickHandler, options, contentAction, actualModifier, onClick, enabled,
                    selected, actualBadge, actualShadow, actualContent, changed, changedExtra, defaults)
            }
        }

        /**
         * Draws one column: the header row, then the state content through
         * ComposeSupport.drawStateContent, then a2_2.I with state.b. All three are children of the
         * column node emitted here and closed by q(true).
         */
        @JvmStatic
        fun drawScreenContent(state: wj.h_2, viewModel: o_2, composer: x0.p_2, changed: Int) {
            composer.V(1499444075)
            var dirty = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(viewModel)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val fillModifier = androidx.compose.foundation.layout.d_2.b(j1.m_2.a, 1.0f)
                val horizontal = j1.b_2.Q
                val columnPolicy: x_2 = v_2.a(l.c, horizontal, composer, 48)
                val keyHash = composer.P
                val locals: e1_2 = composer.m()
                val materialized = j1.a_2.c(fillModifier, composer)
                val factory: i2.n_2 = i_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                x0.e_2.S(i_2.f, columnPolicy, composer)
                x0.e_2.S(i_2.e, locals, composer)
                val setKeyHash: h_2 = i_2.i
                if (composer.O || composer.I() != keyHash) {
                    x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                x0.e_2.S(i_2.c, materialized, composer)
                // State moves from slot 1 to slot 2 through shl 3, and 6 fills the column-scope
                // slot that drawHeaderRow reads first.
                drawHeaderRow(state, composer, ((dirty shl 3) and 0x70) or 6)
                ComposeSupport.drawStateContent(state, viewModel, null, 0.0f, null, composer, dirty and 0x7e, 28)
                a2_2.I(state.b, viewModel, null, null, null, composer, dirty and 0x70, 28)
                composer.q(true)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = fk.k_2(state, viewModel, changed, 0)
            }
        }

        /**
         * When w2.g_2.t(state) is true, draws a weighted column holding the image preview, a
         * weight-1 spacer, the title, a box with the subtitle and a weight-2 spacer. Otherwise it
         * emits only a spacer sized by pi.x_2.b. In both cases a.a_2.g(state, ...) runs
         * afterwards.
         */
        @JvmStatic
        fun drawHeaderRow(state: wj.h_2, composer: x0.p_2, changed: Int) {
            composer.V(-1400671009)
            val columnScope = g0.y_2.a
            var dirty = if ((changed and 6) == 0) changed or (if (composer.f(columnScope)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val header = w2.g_2.q(state)
                val stateBits = (dirty shr 3) and 0xe
                val colors = w2.g_2.j(state, composer)
                val showHeader = w2.g_2.t(state)
                val companion = j1.m_2.a
                if (showHeader) {
                    composer.T(908514334)
                    val large = wd.b_2.h0(state, composer)
                    val rowModifier = columnScope.b(android.support.v4.media.session.a_2.e0(
                        androidx.compose.foundation.layout.d_2.b(companion, 1.0f),
                        android.support.v4.media.session.a_2.T(composer)).j(androidx.compose.foundation.layout.d_2.b),
                        1.0f, true)
                    val horizontal = j1.b_2.Q
                    val columnPolicy: x_2 = v_2.a(l.e, horizontal, composer, 54)
                    val keyHash = composer.P
                    val locals: e1_2 = composer.m()
                    val materialized = j1.a_2.c(rowModifier, composer)
                    val factory: i2.n_2 = i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    val setPolicy: h_2 = i_2.f
                    x0.e_2.S(setPolicy, columnPolicy, composer)
                    val setLocals: h_2 = i_2.e
                    x0.e_2.S(setLocals, locals, composer)
                    val setKeyHash: h_2 = i_2.i
                    if (composer.O || composer.I() != keyHash) {
                        x0.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier: h_2 = i_2.c
                    x0.e_2.S(setModifier, materialized, composer)
                    // The image preview receives the value of wd.b_2.h0 as its enabled argument,
                    // which selects elevation 8 over 3 in drawElevatedSurface.
                    drawImagePreview(state.b.e.c, large, composer, 0)
                    g0.c_2.b(columnScope.b(companion, 1.0f, true), composer)
                    val title = header.a
                    val typography: d2_2 = g3.a
                    val titleStyle = (composer.k(typography) as f3_2).c
                    val titleWeight = w2.g0_2.P
                    val textColor = colors.b
                    val horizontalPadding = pi.x_2.a
                    val verticalPadding = pi.x_2.b
                    mj.l0_2.j(title, androidx.compose.foundation.layout.a_2.k(companion, horizontalPadding, verticalPadding),
                        textColor, titleStyle, 0L, titleWeight, null, null, d3.i_2(3), false, true, false, composer,
                        196608, 54, 720)
                    // The subtitle box reuses the column's factory and setter references; only its
                    // policy, locals, key hash and modifier are new.
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.l(companion, horizontalPadding, 0.0f, 2)
                    val boxPolicy: j0_2 = q_2.e(j1.b_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocals: e1_2 = composer.m()
                    val boxMaterialized = j1.a_2.c(subtitleModifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    x0.e_2.S(setPolicy, boxPolicy, composer)
                    x0.e_2.S(setLocals, boxLocals, composer)
                    if (composer.O || composer.I() != boxKeyHash) {
                        x0.c_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    x0.e_2.S(setModifier, boxMaterialized, composer)
                    val subtitle = header.b
                    // A null subtitle is drawn as an empty string instead of being omitted, so the
                    // box and its text padding are still laid out.
                    val subtitleText = subtitle ?: ""
                    val subtitleStyle = (composer.k(typography) as f3_2).j
                    val subtitleWeight = w2.g0_2.p
                    mj.l0_2.j(subtitleText, androidx.compose.foundation.layout.a_2.k(companion, horizontalPadding, verticalPadding),
                        colors.b, subtitleStyle, 0L, subtitleWeight, null, null, d3.i_2(3), false, true, false, composer,
                        196608, 54, 720)
                    // This q(true) closes the subtitle box. The q(true) after the trailing spacer
                    // closes the column, and the q(false) after it closes the group opened for
                    // this branch.
                    composer.q(true)
                    g0.c_2.b(columnScope.b(companion, 2.0f, true), composer)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.T(910488166)
                    g0.c_2.b(androidx.compose.foundation.layout.d_2.c(companion, pi.x_2.b), composer)
                    composer.q(false)
                }
                a.a_2.g(state, null, composer, stateBits, 2)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = fk.l(state, changed, 0)
            }
        }

        /**
         * Casts stateHolder to g1.c_2 and calls its c with key and an r1_2 lambda that captures
         * itemProvider, index and key; a stateHolder of another type throws ClassCastException.
         * Slot 3 uses composer.d for the Int index.
         */
        @JvmStatic
        fun drawSaveableItem(itemProvider: i0.t, stateHolder: Any, index: Int, key: Any?, composer: x0.p_2, changed: Int) {
            composer.V(1439843069)
            var dirty = if ((changed and 6) == 0) (if (composer.f(itemProvider)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(stateHolder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.d(index)) 256 else 128)
            }
            val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.f(key)) 2048 else 1024) else dirty
            // 0x493 with 1170 is the four-slot skip test.
            if ((dirtyAll and 0x493) == 1170 && composer.z()) {
                composer.N()
            } else {
                (stateHolder as g1.c_2).c(key, f_2.b(980966366, r1_2(itemProvider, index, key, 8), composer), composer, 48)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = fk.v_2(itemProvider, stateHolder, index, key, changed, 2)
            }
        }

        @JvmStatic
        fun isChecked(value: gj.u_2): Boolean {
            // Reads the boolean field that z_2, w0_2 and gj.x0_2 each carry (p, t and j). Every
            // other style subtype counts as unchecked.
            return when (value) {
                is z_2 -> value.p
                is w0_2 -> value.t
                is gj.x0_2 -> value.j
                else -> false
            }
        }

        @JvmStatic
        fun toCornerRadius(cornerSize: m0.a_2, layoutSize: r0_2, density: e3.b_2): m0.e_2 {
            // Passes the layout width and height (layoutSize a and b) through
            // com.bumptech.glide.c_2.i and density to cornerSize.a, then wraps the radius in
            // m0.e_2.
            val radius = cornerSize.a(com.bumptech.glide.c_2.i(layoutSize.a, layoutSize.b), density)
            return m0.e_2(radius)
        }

        @JvmStatic
        fun buildPackageJson(offering: lj.x_2, item: c1_2): km.y_2 {
            // Builds a km.y_2 object with an "identifier" key holding item.a and a "products" key
            // filled by the k0_2 block, which receives item and offering.
            val builder = km.z_2()
            a.a_2.T(builder, "identifier", item.a)
            a.a_2.U(builder, "products", k0_2(item, 17, offering))
            return builder.a()
        }

        @JvmStatic
        fun jsonObjectToMap(element: km.m_2): LinkedHashMap<Any?, Any?>? {
            // Returns null for anything that is not a km.y_2. Otherwise it returns a
            // LinkedHashMap, which keeps the source key order, with each value converted by
            // jsonElementToValue; the initial capacity is never below 16.
            if (element is km.y_2) {
                val entries = km.n_2.j(element).a.entries as Iterable<Map.Entry<Any?, Any?>>
                val capacity = wk.x_2.i(wk.n_2.o(entries, 10))
                val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                for (entry in entries) {
                    map[entry.key] = jsonElementToValue(entry.value as km.m_2)
                }
                return map
            }
            return null
        }

        @JvmStatic
        fun applyAspectRatio(modifier: p_2, aspectRatio: AspectRatio): p_2 {
            val ratio = aspectRatio.ratio
            val matchHeightFirst = aspectRatio.matchHeightConstraintsFirst
            // Appends an aspect-ratio modifier to modifier rather than replacing it, so
            // constraints set earlier in the chain still apply first.
            return modifier.j(androidx.compose.foundation.layout.a_2.d(j1.m_2.a, ratio, matchHeightFirst))
        }

        @JvmStatic
        fun jsonElementToValue(element: km.m_2): Serializable? {
            var result: Serializable? = null
            // A primitive for which primitive.c() is true returns its content string at once.
            // Otherwise the km.n_2 e, h and l extractors, a Float parse and km.n_2.f are tried in
            // order, and the first non-null result wins.
            if (element is km.d0_2) {
                val primitive = km.n_2.k(element)
                if (primitive.c()) {
                    return primitive.b()
                }
                var value: Serializable? = km.n_2.e(primitive)
                if (value == null) {
                    value = km.n_2.h(primitive)
                    if (value == null) {
                        value = km.n_2.l(primitive)
                        if (value == null) {
                            val content: String = primitive.b()
                            value = try {
                                // parseFloat runs only when sl.t.u0 accepts the content. A
                                // NumberFormatException still yields null, so the chain continues
                                // with km.n_2.f.
                                if (sl.t.u0(content)) java.lang.Float.parseFloat(content) else null
                            } catch (ex: NumberFormatException) {
                                null
                            }
                            if (value == null) {
                                value = km.n_2.f(primitive)
                                if (value == null) {
                                    // A km.v_2 primitive that matched nothing becomes null, since
                                    // result is still null here; any other primitive falls back to
                                    // its string content.
                                    value = if (primitive !is km.v_2) primitive.b() else result
                                }
                            }
                        }
                    }
                }
                return value
            }
            // Arrays become ArrayLists and objects LinkedHashMaps, both converted element by
            // element through this same function; any other element type yields null.
            if (element is km.e_2) {
                val array = km.n_2.i(element)
                val list = ArrayList<Any?>(wk.n_2.o(array, 10))
                for (item in array.a as List<km.m_2>) {
                    list.add(jsonElementToValue(item))
                }
                return list
            }
            if (element is km.y_2) {
                val entries = km.n_2.j(element).a.entries as Iterable<Map.Entry<Any?, Any?>>
                val capacity = wk.x_2.i(wk.n_2.o(entries, 10))
                val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                result = map
                for (entry in entries) {
                    map[entry.key] = jsonElementToValue(entry.value as km.m_2)
                }
            }
            return result
        }

        /**
         * Provides the background colour read from the t0.f0_2 local as the t0.m0_2.a value around
         * the nj.d_2 content built from modifier, the resolved config and onDismiss.
         */
        @JvmStatic
        fun drawDismissibleContent(modifier: p_2, config: nj.e_2, onDismiss: il.a_2, composer: x0.p_2, changed: Int) {
            var actualConfig = config
            composer.V(-1783539150)
            // Only onDismiss is queried. 0x10 fixes the modifier slot and the config slot is not
            // tested, so the skip needs bit 1 of changed set, bit 0 clear and onDismiss unchanged.
            if (((changed or 0x10 or (if (composer.h(onDismiss)) 256 else 128)) and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                composer.P()
                // config is replaced by a new nj.e_2() unless bit 0 of changed is set and
                // composer.y() is false. The replacement is what nj.d_2 and the object on scope.d
                // receive.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.N()
                } else {
                    actualConfig = nj.e_2()
                }
                composer.r()
                val contentColorLocal: x0.x_2 = t0.m0_2.a
                val background = (composer.k(t0.f0_2.a) as t0.d0_2).o
                x0.e_2.a(contentColorLocal.a(q1.w_2(background)),
                    f_2.b(-676995342, nj.d_2(modifier, actualConfig, onDismiss), composer), composer, 56)
            }
            val scope: i1_2? = composer.s()
            if (scope != null) {
                scope.d = nj.d_2(modifier, actualConfig, onDismiss, changed)
            }
        }

        /**
         * Creates a km.i_2 builder from the defaults in km.c_2.d and lets configure adjust it. The
         * r_2 instance is built from the builder's two flags and discriminator, plus the default
         * indent, last flag and naming strategy. The serializers module is then validated unless
         * it is mm.e_2.a.
         */
        @JvmStatic
        fun buildJson(configure: il.c_2): r_2 {
            val defaults = km.c_2.d
            val builder = km.i_2()
            val configuration = defaults.a
            builder.a = configuration.c
            builder.b = configuration.b
            val indent = configuration.e as String
            builder.c = configuration.f as String
            val namingStrategy = configuration.g as km.a_2
            val lastFlag = configuration.d
            builder.d = defaults.b
            configure.f(builder)
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            val builderFirstFlag = builder.b
            val builderSecondFlag = builder.a
            val discriminator = builder.c
            val jsonConfiguration = fa.f0_2(builderFirstFlag, builderSecondFlag, indent, discriminator, lastFlag, namingStrategy)
            val module: k6_2 = builder.d
            val json = r_2(jsonConfiguration, module)
            if (module != mm.e_2.a) {
                for (entry in (module.d as Map<*, *>).entries) {
                    val value = entry.value as mm.c_2
                    // Each module.d entry must be an mm.b_2. An mm.a_2 ends in
                    // NullPointerException, and any other type in NoWhenBranchMatchedException.
                    if (value is mm.a_2) {
                        throw NullPointerException()
                    }
                    if (value !is mm.b_2) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // For each base in module.b, every registered subclass serializer is checked.
                // Kinds of type hm.b_2 or equal to hm.h_2.b are refused as not concrete, and
                // hm.j_2.c, hm.j_2.d, hm.d_2 and hm.i_2 are refused with a class discriminator. An
                // element named like the discriminator is refused too. Each failure throws
                // IllegalArgumentException with the quoted message.
                for (entry in (module.b as Map<*, *>).entries) {
                    for (subEntry in (entry.value as Map<*, *>).entries) {
                        val subClass = subEntry.key as ql.b_2
                        val serializer = subEntry.value as fm.a_2
                        val descriptor: hm.e_2 = serializer.d()
                        val kind = descriptor.e()
                        if (kind is hm.b_2 || kind == hm.h_2.b) {
                            val message = "Serializer for " + (subClass as jl.e_2).c() +
                                    " can't be registered as a subclass for polymorphic serialization because its kind " +
                                    kind +
                                    " is not concrete. To work with multiple hierarchies, register it as a base class."
                            throw IllegalArgumentException(message)
                        }
                        if (kind == hm.j_2.c || kind == hm.j_2.d || kind is hm.d_2 || kind is hm.i_2) {
                            val message = "Serializer for " + (subClass as jl.e_2).c() + " of kind " + kind +
                                    " cannot be serialized polymorphically with class discriminator."
                            throw IllegalArgumentException(message)
                        }
                        val count = descriptor.f()
                        for (index in 0 until count) {
                            val name = descriptor.g(index)
                            if (name == discriminator) {
                                val message = "Polymorphic serializer for " + subClass + " has property '" + name +
                                        "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                                throw IllegalArgumentException(message)
                            }
                        }
                    }
                }
                for (entry in (module.c as Map<*, *>).entries) {
                    val key = entry.key as ql.b_2
                    val value = entry.value as il.c_2
                }
                for (entry in (module.m as Map<*, *>).entries) {
                    val key = entry.key as ql.b_2
                    val value = entry.value as il.c_2
                }
            }
            return json
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 it delegates to b4.a_2.a. Below that it calls Handler's (Looper,
            // Callback, boolean) constructor by reflection, with a null callback and true. If the
            // constructor is missing or cannot be accessed or instantiated, it falls back to
            // Handler(looper).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return b4.a_2.a(looper)
            }
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return constructor.newInstance(looper, null, true)
            } catch (ex: IllegalAccessException) {
            } catch (ex: InstantiationException) {
            } catch (ex: NoSuchMethodException) {
            } catch (ex: InvocationTargetException) {
                // An exception thrown by the constructor itself is rethrown as it is when
                // unchecked, otherwise wrapped in RuntimeException, so it is not hidden behind the
                // fallback.
                val cause = ex.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
            return Handler(looper)
        }

        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            // Prefers the application context, so the same preferences file is opened whichever
            // context is passed; mode 0 is Context.MODE_PRIVATE.
            val app = context.applicationContext ?: context
            return app.getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun fromFieldName(name: String): mh.q_2 {
            // Maps the names of four mh.b_2 fields (EMAIL, DISPLAY_NAME, PHONE_NUMBER, FCM_TOKENS)
            // to their singleton values. Any other name is wrapped in a new mh.g_2, so unknown
            // fields are kept rather than rejected.
            if (name == mh.b_2.EMAIL.a()) {
                return mh.m_2.b
            }
            if (name == mh.b_2.DISPLAY_NAME.a()) {
                return mh.l.b
            }
            if (name == mh.b_2.PHONE_NUMBER.a()) {
                return mh.p_2.b
            }
            if (name == mh.b_2.FCM_TOKENS.a()) {
                return mh.n_2.b
            }
            return mh.g_2(name)
        }

        @JvmStatic
        fun createTextLayoutParams(textView: q.c1_2): j4.c_2 {
            // From API 28 the parameters come from b4.a_2.l(textView). Below that they are built
            // from a copy of the view's paint, its break strategy and hyphenation frequency, and a
            // text-direction heuristic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return j4.c_2(b4.a_2.l(textView))
            }
            // A copy, so later changes to the view's paint do not alter the returned parameters.
            val paint = TextPaint(textView.paint)
            val textDirectionHeuristic: TextDirectionHeuristic =
                TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = textView.breakStrategy
            val hyphenationFrequency = textView.hyphenationFrequency
            val transformation = textView.transformationMethod is
                    PasswordTransformationMethod
            // Password fields are forced to LTR; otherwise the view's textDirection is mapped to
            // the matching TextDirectionHeuristics value.
            val direction = if (transformation) {
                TextDirectionHeuristics.LTR
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                (textView.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
            ) {
                val digit = b4.a_2.c(DecimalFormatSymbols.getInstance(textView.textLocale))[0].codePointAt(0)
                val directionality = Character.getDirectionality(digit)
                if (directionality.toInt() == 1 || directionality.toInt() == 2) {
                    TextDirectionHeuristics.RTL
                } else {
                    TextDirectionHeuristics.LTR
                }
            } else {
                // FIRST_STRONG and any unlisted textDirection follow the layout direction:
                // FIRSTSTRONG_RTL when it is RTL, FIRSTSTRONG_LTR otherwise.
                // TEXT_DIRECTION_FIRST_STRONG_LTR ignores the layout direction.
                val isRtl = textView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                when (textView.textDirection) {
                    View.TEXT_DIRECTION_FIRST_STRONG -> {
                        if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else textDirectionHeuristic
                    }
                    View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
                    View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
                    View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
                    View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
                    View.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDirectionHeuristic
                    View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else textDirectionHeuristic
                }
            }
            return j4.c_2(paint, direction, breakStrategy, hyphenationFrequency)
        }
    }

    // Returns the next offset only when another one follows it.
    override fun b(offset: Int): Int {
        val next = nextOffset(offset)
        if (next == -1) {
            return -1
        }
        // Example: with offsets 0, 4 and 8, b(0) returns 4 because 8 follows it, while b(4)
        // returns -1 because nothing follows 8.
        if (nextOffset(next) == -1) {
            return -1
        }
        return next
    }

    // Returns the previous offset only when another one precedes it.
    override fun d(offset: Int): Int {
        val previous = previousOffset(offset)
        if (previous == -1) {
            return -1
        }
        // Example: with offsets 0, 4 and 8, d(8) returns 4 because 0 precedes it, while d(4)
        // returns -1 because nothing precedes 0.
        if (previousOffset(previous) == -1) {
            return -1
        }
        return previous
    }

    override fun f(offset: Int): Int {
        // Unlike b and d, f and i return the adjacent offset with no lookahead, so the last and
        // first offsets are still reachable through them.
        return previousOffset(offset)
    }

    override fun i(offset: Int): Int {
        return nextOffset(offset)
    }

    override fun toString(): String {
        // Instances built with kind 21 must be rd.t0_2 and print their b field. Any other subclass
        // built with 21 throws ClassCastException here.
        return when (kind) {
            21 -> (this as rd.t0_2).b.toString()
            else -> super.toString()
        }
    }

    /**
     * Compare-and-set hooks on g7.h_2 entries, values and waiters; subclasses supply them, and no
     * method of this class calls them.
     */
    abstract fun compareAndSetEntry(target: g7.h_2, expected: g7.c_2?, update: g7.c_2?): Boolean

    abstract fun compareAndSetValue(target: g7.h_2, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiter(target: g7.h_2, expected: g7.g_2?, update: g7.g_2?): Boolean

    /**
     * Both return -1 when no offset exists in that direction; b, d, f and i pass that value
     * through as their own "none" result.
     */
    abstract fun nextOffset(offset: Int): Int

    abstract fun previousOffset(offset: Int): Int

    /**
     * Plain setters for a waiter's link and thread, declared next to the compare-and-set hooks and
     * likewise left to subclasses.
     */
    abstract fun setNextWaiter(waiter: g7.g_2, next: g7.g_2?)

    abstract fun setWaiterThread(waiter: g7.g_2, thread: Thread?)
}
