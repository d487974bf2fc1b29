/*
 * Static helpers for color lookup and contrast, focus-search geometry on Rects keyed by direction
 * codes, HTTP header merging and stream reading, ICU period formatting, an "RC" container parser,
 * version and TLS-name parsing, text-selection offsets, layout measurement, several composable UI
 * functions and setup of a process-wide instance. Shared state lives in two places:
 * sessionRepository, filled lazily by initSharedSession, and v1_2.d, which configurePurchases
 * replaces and requireSharedInstance reads, so configuration must come first or that read throws.
 * Helpers chain: formatMeasure uses formatMeasureUnit and toTimeUnit, findMaxContrast uses
 * relativeLuminance, isBestCandidate uses isOverlapping and getGapBetween, and VideoScaleContent
 * delegates to VideoContent.
 */
package app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.text.MeasureFormat;
import android.icu.text.NumberFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import androidx.compose.foundation.layout.FillElement;

import com.google.android.gms.internal.ads.ao0;

import dg.h1_2;

import app.dispatch2.e1_2;

import fh.m0_2;
import fh.z0_2;

import gi.u2_2;

import j2.m2_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.a2_2;

import app.richtext.n0_2;
import app.richtext.o0_2;
import app.richtext.p0_2;
import app.richtext.q0_2;
import app.richtext.r0_2;
import app.richtext.s0_2;

import app.model.a3_2;
import app.model.c3_2;
import app.model.k2;
import app.model.v1_2;
import app.model.z1_2;

import q.n3_2;
import q.p3_2;

import q1.v0_2;

import t0.b3_2;

import x0.c2_2;
import x0.d2_2;
import x0.i1_2;
import x0.u0_2;

public final class AppHelpers {
    /**
     * Static slot filled on the first successful initSharedSession call and reused by every later
     * call; it stays null until then, and nothing in this class resets it.
     */
    public static h1_2 sessionRepository;

    /**
     * Resolves a theme attribute for the given view, using the TypedValue that ib.f_2.M returns
     * for the view's context, its canonical class name and attr. If that value names a resource,
     * the color is loaded from the resource through Context.getColor; otherwise its data field is
     * returned as the color itself.
     */
    public static int resolveViewColor(int attr, View view) {
        Context context = view.getContext();
        TypedValue typedValue = ib.f_2.M(view.getContext(), view.getClass().getCanonicalName(), attr);
        int resourceId = typedValue.resourceId;
        // A resourceId of 0 means the attribute resolved to an inline value rather than a resource
        // reference, because 0 is never a valid Android resource ID.
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return typedValue.data;
    }

    /**
     * Same resource-or-inline rule as resolveViewColor, but the lookup goes through ib.f_2.J and
     * may return null. In that case the third argument is returned unchanged, without passing
     * through getColor, so callers must pass an already resolved color int as the fallback.
     */
    public static int resolveColorAttr(Context context, int attr, int defaultColorRes) {
        TypedValue typedValue = ib.f_2.J(context, attr);
        Integer color;
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            color = resourceId != 0 ? context.getColor(resourceId) : typedValue.data;
        } else {
            color = null;
        }
        if (color != null) {
            return color;
        }
        return defaultColorRes;
    }

    /**
     * Maps the four known period units onto ICU measure units. UNKNOWN yields null, which
     * formatMeasureUnit takes as its signal to print the bare number; any constant not listed
     * reaches the default branch and throws androidx.fragment.app.d0_2.
     */
    public static final TimeUnit toTimeUnit(bi.s_2 periodUnit) {
        jl.k_2.g(periodUnit, "<this>");
        switch (periodUnit) {
            case DAY:
                return MeasureUnit.DAY;
            case WEEK:
                return MeasureUnit.WEEK;
            case MONTH:
                return MeasureUnit.MONTH;
            case YEAR:
                return MeasureUnit.YEAR;
            case UNKNOWN:
                return null;
            default:
                throw new androidx.fragment.app.d0_2(19);
        }
    }

    /**
     * Combines network headers with those of a cached entry. Without a cache entry the result
     * holds only responseHeaders, with null as its first argument. With one, every response header
     * is kept and a cached header is appended only when no response header shares its name,
     * ignoring case. Example: response ["Content-Type"], cache ["content-type", "ETag"] gives
     * ["Content-Type", "ETag"]. The first argument is then cacheEntry.a, and the boolean passed is
     * true in both cases.
     */
    public static c8.h_2 mergeHeaders(c8.m_2 networkResponse, List responseHeaders) {
        c8.b_2 cacheEntry = networkResponse.getCacheEntry();
        if (cacheEntry == null) {
            return new c8.h_2(null, true, responseHeaders);
        }
        // Case-insensitive ordering makes contains treat "ETag" and "etag" as the same name,
        // matching the case-insensitive header names of HTTP.
        TreeSet headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            for (c8.f_2 header : (List<c8.f_2>) responseHeaders) {
                headerNames.add(header.a);
            }
        }
        // A copy, so the caller's responseHeaders list is never extended; response headers stay in
        // front of any cached ones.
        ArrayList combined = new ArrayList<>(responseHeaders);
        List cachedHeaders = cacheEntry.h;
        // The list h takes precedence: the map g is consulted only when h is null, so a cache
        // entry with an empty but non-null list contributes no headers even if its map has
        // entries.
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (c8.f_2 header : (List<c8.f_2>) cacheEntry.h) {
                    if (!headerNames.contains(header.a)) {
                        combined.add(header);
                    }
                }
            }
        } else if (!cacheEntry.g.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) cacheEntry.g.entrySet()) {
                if (!headerNames.contains(entry.getKey())) {
                    combined.add(new c8.f_2((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }
        return new c8.h_2(cacheEntry.a, true, combined);
    }

    /**
     * Returns the instance stored by configurePurchases; calling it before an instance has been
     * stored in v1_2.d throws androidx.fragment.app.d0_2 with the configuration message.
     */
    public static v1_2 requireSharedInstance() {
        v1_2 instance = v1_2.d;
        if (instance == null) {
            throw new androidx.fragment.app.d0_2("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance. More info here: https://errors.rev.cat/configuring-sdk",
                    20);
        }
        return instance;
    }

    /**
     * Reads the whole stream into a byte array through a 1024-byte buffer taken from bytePool;
     * expectedSize goes to the output's constructor. The finally block runs on success and on
     * failure alike: it closes the stream, hands the buffer back to the pool and closes the
     * output, so the caller must not use inputStream afterwards.
     */
    public static byte[] readStreamToBytes(InputStream inputStream, int expectedSize, com.android.volley.toolbox.a_2 bytePool) throws IOException {
        com.android.volley.toolbox.h_2 output = new com.android.volley.toolbox.h_2(bytePool, expectedSize);
        byte[] buffer = null;
        try {
            buffer = bytePool.a(1024);
            while (true) {
                // read may fill only part of the buffer, so only the first read bytes are written;
                // -1 marks the end of the stream and ends the loop with the collected bytes.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // The array is taken from output before the finally block closes it.
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } finally {
            // A failure while closing the stream is only logged through c8.v_2.b; it never
            // replaces the returned array or an exception already being thrown.
            try {
                inputStream.close();
            } catch (IOException e) {
                c8.v_2.b("Error occurred when closing InputStream");
            }
            bytePool.b(buffer);
            output.close();
        }
    }

    /**
     * Picks one of three texts by eligibility: p0_2.a and r0_2.a choose primaryText, o0_2.a and
     * q0_2.a keep defaultText, n0_2.a and n0_2.b choose alternateText, and any other value throws
     * androidx.fragment.app.d0_2. The defaultText parameter is reused to hold the choice.
     */
    public static final String selectEligibilityText(s0_2 eligibility, String primaryText, String defaultText, String alternateText) {
        if (eligibility.equals(p0_2.a) || eligibility.equals(r0_2.a)) {
            defaultText = primaryText;
        } else if (!eligibility.equals(o0_2.a) && !eligibility.equals(q0_2.a)) {
            if (eligibility.equals(n0_2.a) || eligibility.equals(n0_2.b)) {
                defaultText = alternateText;
            } else {
                throw new androidx.fragment.app.d0_2(19);
            }
        }
        // A null choice falls back to alternateText, then primaryText, then the empty string.
        // Example: eligibility p0_2.a with primaryText null and alternateText "B" returns "B";
        // with all three texts null it returns "".
        if (defaultText == null) {
            if (alternateText == null) {
                if (primaryText == null) {
                    return "";
                }
                return primaryText;
            }
            return alternateText;
        }
        return defaultText;
    }

    // Focus directions: 17 = left, 33 = up, 66 = right, 130 = down.
    public static boolean isInDirection(int direction, Rect source, Rect dest) {
        // Tests whether dest lies further along the direction than source. For 130 (down), dest
        // must start below source's top, or at or below its bottom, and must end below source's
        // bottom. Example: source top 0 bottom 100 with dest top 50 bottom 150 passes; dest equal
        // to source fails because 100 < 100 is false. The other three directions mirror this on
        // their own edges, and any other code throws IllegalArgumentException.
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    int sourceTop = source.top;
                    int destTop = dest.top;
                    if ((sourceTop < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true;
                    }
                } else {
                    int sourceLeft = source.left;
                    int destLeft = dest.left;
                    if ((sourceLeft < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true;
                    }
                }
            } else {
                int sourceBottom = source.bottom;
                int destBottom = dest.bottom;
                if ((sourceBottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true;
                }
            }
        } else {
            int sourceRight = source.right;
            int destRight = dest.right;
            if ((sourceRight > destRight || source.left >= destRight) && source.left > dest.left) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a nonzero color whose d4.a_2.b value is above 0.5; the int 0 is never treated
     * as light, whatever d4.a_2.b would give for it.
     */
    public static boolean isLightColor(int color) {
        return color != 0 && d4.a_2.b(color) > 0.5;
    }

    /**
     * True once configurePurchases has stored an instance in v1_2.d, the same field
     * requireSharedInstance checks.
     */
    public static boolean isPurchasesConfigured() {
        return v1_2.d != null;
    }

    /**
     * Scales the overlay's alpha channel by alphaFraction and rounds: an opaque overlay (alpha
     * 255) with fraction 0.38 gets 255 × 0.38 = 96.9, rounded to 97. The overlay carrying that
     * alpha comes from d4.a_2.e and is combined with backgroundColor through d4.a_2.c. A fraction
     * above 1 can produce an alpha above 255 before that call.
     */
    public static int applyAlphaToColor(int backgroundColor, float alphaFraction, int overlayColor) {
        return d4.a_2.c(d4.a_2.e(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor);
    }

    /**
     * Returns modifier unchanged when enabled is false. Otherwise it reuses the i0.k_2 held in the
     * composer's slot (composer.I) and chains it onto modifier with j, rebuilding and storing it
     * through composer.d0 only when an argument group in changed marks a change or the slot holds
     * the sentinel x0.m_2.a. Both paths pair their composer.T call with composer.q(false) before
     * returning.
     */
    public static final j1.p_2 rememberCachedLambda(j1.p_2 modifier, i0.l lazyLayoutState, he.c_2 beyondBoundsInfo,
            e3.k_2 layoutDirection, d0.r0_2 orientation, boolean enabled, x0.p_2 composer, int changed) {
        if (!enabled) {
            composer.T(-1890658823);
            composer.q(false);
            return modifier;
        }
        composer.T(-1890632411);
        // Each term tests one 3-bit group of changed. For lazyLayoutState (mask 0x70): group 0x20
        // counts as changed at once, 0x10 or 0x30 count as unchanged without asking, and 0x00 or
        // 0x40 (XOR with 0x30 above 32) defer to composer.f. Example: changed = 0x20 gives 0x20 ^
        // 0x30 = 0x10, not above 32, but (changed & 0x30) == 32, so the cached object is rebuilt.
        int invalid = ((changed & 0x70 ^ 0x30) > 32 && composer.f(lazyLayoutState) || (changed & 0x30) == 32 ? 1 : 0)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.f(beyondBoundsInfo) || (changed & 0x180) == 256 ? 1 : 0)
                | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.g(false) || (changed & 0xc00) == 2048 ? 1 : 0)
                | ((0xe000 & changed ^ 0x6000) > 16384 && composer.f(layoutDirection) || (changed & 0x6000) == 16384 ? 1 : 0)
                | (((0x70000 & changed ^ 0x30000) <= 131072 || !composer.f(orientation)) && (changed & 0x30000) != 131072 ? 0 : 1);
        Object cached = composer.I();
        // A sentinel slot means nothing has been stored there yet, so the object is created even
        // when no argument changed.
        if (invalid != 0 || cached == x0.m_2.a) {
            cached = new i0.k_2(lazyLayoutState, beyondBoundsInfo, layoutDirection, orientation);
            composer.d0(cached);
        }
        j1.p_2 result = modifier.j((i0.k_2) cached);
        composer.q(false);
        return result;
    }

    /**
     * Lenient %s formatting. A null template becomes "null" through String.valueOf. Each argument
     * is first turned into a String; then each "%s" in turn takes the next argument, and surplus
     * placeholders stay as literal "%s". Examples: ("a %s b %s", 1) gives "a 1 b %s"; ("x", 1, 2)
     * gives "x [1, 2]"; ("%s%s", "p", "q") gives "pq".
     */
    public static String formatMessage(String template, Object... args) {
        String text = String.valueOf(template);
        int argIndex = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // A null argument prints as "null" instead of failing.
            if (arg == null) {
                arg = "null";
            } else {
                // An argument whose toString throws does not stop formatting: a warning is logged
                // with the exception under the logger name shown, and the argument is replaced by
                // a marker built from "<", the class name, "@", the identity hash in hex, " threw
                // " and the exception's class name, closed by ">".
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e);
                    arg = h8.i_2.m("<", objectName, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // The converted strings are written back into args, so an array passed explicitly
            // rather than as separate arguments is changed for the caller.
            args[i] = arg;
        }
        int length = text.length();
        // Only a starting capacity, assuming about 16 characters per argument; longer arguments
        // just make the builder grow.
        int capacity = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(capacity);
        int start = 0;
        // argIndex lives outside the loop so that, once no further "%s" is found, it marks the
        // first argument that got no placeholder.
        for (; argIndex < args.length; argIndex++) {
            int indexOf = text.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(text, start, indexOf);
            builder.append(args[argIndex]);
            // Skips the two characters of "%s" so the next search starts after the placeholder
            // just filled.
            start = indexOf + 2;
        }
        builder.append(text, start, text.length());
        // Arguments without a placeholder are appended in brackets.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Like formatMeasureUnit, but for a count of exactly 1 a leading "1" is removed when sl.u_2.F0
     * accepts formatted against "1" with false as third argument. Example: "1 month" becomes "
     * month", which then goes through sl.n_2.m1 before being returned. With an unknown unit and
     * count 1, the bare "1" becomes the empty string before m1. Counts other than 1 are returned
     * as formatted.
     */
    public static final String formatMeasure(bi.u_2 period, Locale locale, MeasureFormat.FormatWidth width) {
        String formatted = formatMeasureUnit(period, locale, width);
        if (period.a == 1 && sl.u_2.F0(formatted, "1", false)) {
            String withoutCount = formatted.substring(1);
            jl.k_2.f(withoutCount, "substring(...)");
            return sl.n_2.m1(withoutCount).toString();
        }
        return formatted;
    }

    /**
     * Uses the ICU MeasureFormat for the locale and width, so 2 weeks in English at a wide width
     * reads "2 weeks". When toTimeUnit yields null (UNKNOWN), only the count is printed with the
     * locale's NumberFormat, so 3 gives "3" with no unit.
     */
    public static final String formatMeasureUnit(bi.u_2 period, Locale locale, MeasureFormat.FormatWidth formatWidth) {
        jl.k_2.g(period, "<this>");
        jl.k_2.g(locale, "locale");
        jl.k_2.g(formatWidth, "formatWidth");
        TimeUnit unit = toTimeUnit(period.b);
        if (unit == null) {
            return NumberFormat.getInstance(locale).format(period.a);
        }
        String format = MeasureFormat.getInstance(locale, formatWidth).format(new Measure(Integer.valueOf(period.a), unit));
        jl.k_2.f(format, "getInstance(locale, form\u2026 unit.measureUnit),\n    )");
        return format;
    }

    /**
     * Picks field a of the placeable for Horizontal and field b for any other orientation;
     * measureWithArrangement uses it to fill mainSizes.
     */
    public static final int getSizeForOrientation(g2.r0_2 placeable, d0.r0_2 orientation) {
        if (orientation == d0.r0_2.Horizontal) {
            return placeable.a;
        }
        return placeable.b;
    }

    /**
     * Gap between source and dest along the direction, from the edge of source facing the
     * direction to the facing edge of dest, clamped at 0. Example for 130 (down): source bottom
     * 100 and dest top 130 give 30; dest top 80 gives max(0, -20) = 0, so overlapping rects have
     * no gap. Any other direction code throws IllegalArgumentException.
     */
    public static int getGapBetween(int direction, Rect source, Rect dest) {
        int farEdge;
        int nearEdge;
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    farEdge = dest.top;
                    nearEdge = source.bottom;
                } else {
                    farEdge = dest.left;
                    nearEdge = source.right;
                }
            } else {
                farEdge = source.top;
                nearEdge = dest.bottom;
            }
        } else {
            farEdge = source.left;
            nearEdge = dest.right;
        }
        return Math.max(0, farEdge - nearEdge);
    }

    // Distance between the centers of both rects on the axis perpendicular to the direction.
    public static int getCenterOffset(int direction, Rect source, Rect dest) {
        // Only 33 and 130 compare horizontal centers; 17 and 66 both reach the final block, which
        // compares vertical centers, and any other code throws. Centers use integer division, so a
        // width of 5 puts the center 2 past the left edge. Example for 130: source left 0 width
        // 100 (center 50) and dest left 80 width 40 (center 100) give 50.
        if (direction != 17) {
            int sourceLeft;
            int sourceCenter;
            int destLeft;
            if (direction == 33) {
                sourceLeft = source.left;
                sourceCenter = source.width() / 2 + sourceLeft;
                destLeft = dest.left;
                return Math.abs(sourceCenter - (dest.width() / 2 + destLeft));
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                sourceLeft = source.left;
                sourceCenter = source.width() / 2 + sourceLeft;
                destLeft = dest.left;
                return Math.abs(sourceCenter - (dest.width() / 2 + destLeft));
            }
        }
        int sourceTop = source.top;
        int sourceCenter = source.height() / 2 + sourceTop;
        int destTop = dest.top;
        return Math.abs(sourceCenter - (dest.height() / 2 + destTop));
    }

    /**
     * Fills sessionRepository on the first call from the object found through
     * wd.g_2.d().c(dg.t.class), cast to dg.i_2 and read through its field o. It then calls b() on
     * the stored repository when its flag i is true. Any exception from the lookup, the casts or
     * b() is caught and ends the call quietly; if the lookup fails the field stays null, so the
     * next call tries again.
     */
    public static final void initSharedSession() {
        try {
            if (sessionRepository == null) {
                h1_2 created = (h1_2) ((dg.i_2) (dg.t) wd.g_2.d().c(dg.t.class)).o.get();
                jl.k_2.g(created, "<set-?>");
                sessionRepository = created;
            }
            h1_2 repository = sessionRepository;
            if (repository == null) {
                jl.k_2.n("sharedSessionRepository");
                throw null;
            }
            if (repository.i) {
                if (repository == null) {
                    jl.k_2.n("sharedSessionRepository");
                    throw null;
                }
                repository.b();
                return;
            }
        } catch (Exception e) {}
    }

    // Parses an "RC" container: an 8-byte header followed by 8-byte aligned elements.
    public static m0_2 parseRcContainer(byte[] bytes) {
        // Fields read here, all multi-byte values little-endian: a 2-byte magic, a version byte
        // that must be 1, a flags byte, 4 more header bytes, then per element a 24-byte key, a
        // 4-byte payload size, a 4-byte info word, the payload and padding. The result is built
        // from wk.l.C(elements).a() and wk.l.y(elements). Each payload is a read-only view on
        // bytes, not a copy, because ByteBuffer.wrap and slice share the array.
        ByteBuffer wrapped = ByteBuffer.wrap(bytes).asReadOnlyBuffer();
        jl.k_2.f(wrapped, "wrap(bytes).asReadOnlyBuffer()");
        // The byte order is set on the slice, whose position starts at 0; every getInt below reads
        // little-endian, and all alignment math below is relative to the start of bytes.
        ByteBuffer source = wrapped.slice().asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN);
        jl.k_2.f(source, "source");
        fh.l0_2 headerTooShort = new fh.l0_2(0, source);
        // Fewer than 8 bytes cannot hold the header; the message comes from fh.l0_2 invoked with
        // code 0.
        if (source.remaining() < 8) {
            throw new fh.n0_2((String) headerTooShort.invoke(), 0);
        }
        // Each get() consumes one byte, so a passing check leaves the position at 2; if the first
        // byte fails, the second is not read, which does not matter because the method throws.
        if (source.get() != 82 || source.get() != 67) {
            throw new fh.n0_2("Invalid magic bytes. Expected ASCII \"RC\".", 0);
        }
        // Masking with 0xff turns the signed byte into 0 to 255, so a header byte 0xFF is reported
        // as version 255 rather than -1.
        int version = source.get() & 0xff;
        if (version != 1) {
            throw new fh.n0_2(x0.c_2.e(version, "Unsupported version ", ". Expected 1."), 0);
        }
        // Nonzero flags are tolerated: parsing continues after the level check, and the flag value
        // is formatted in hex for the warning text.
        int flags = source.get() & 0xff;
        if (flags != 0) {
            a2_2.R(16);
            String flagsHex = Integer.toString(flags, 16);
            jl.k_2.f(flagsHex, "toString(...)");
            ng.q0_2 level = ng.q0_2.WARN;
            if (yg.n_2.a.compareTo(level) <= 0) {
                String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                String message = "RC Container header flags non-zero (0x" + flagsHex + "); ignoring unknown flags.";
                jl.k_2.g(tag, "tag");
                jl.k_2.g(message, "msg");
            }
        }
        ((Buffer) source).position(source.position() + 4);
        // Elements start at offset 8, right after the four header bytes skipped just above; the
        // loop runs until no byte remains.
        ArrayList elements = new ArrayList<>();
        while (source.hasRemaining()) {
            fh.l0_2 elementTooShort = new fh.l0_2(1, source);
            // 32 bytes is the fixed element header: 24 key bytes, 4 size bytes and 4 info bytes;
            // the payload is checked against the remainder separately.
            if (source.remaining() < 32) {
                throw new fh.n0_2((String) elementTooShort.invoke(), 0);
            }
            byte[] elementKey = new byte[24];
            source.get(elementKey);
            // Reading the size as unsigned makes 0xFFFFFFFF equal 4294967295, which then fails the
            // remaining-bytes check instead of becoming -1.
            long size = source.getInt() & 0xffffffffL;
            // The info word is sign-extended into a long, but the mask below keeps only bits 8 to
            // 31, so the sign does not leak into reserved. Example: info 0x00000102 gives layout 2
            // and reserved 0x100, which is only warned about.
            long info = source.getInt();
            int layout = (int) (0xffL & info);
            long reserved = info & 0xffffff00L;
            if (reserved != 0L) {
                ng.q0_2 level = ng.q0_2.WARN;
                if (yg.n_2.a.compareTo(level) <= 0) {
                    String tag = h8.i_2.j(level, new StringBuilder("[Purchases] - "));
                    a2_2.R(16);
                    String reservedHex = Long.toString(reserved, 16);
                    jl.k_2.f(reservedHex, "toString(...)");
                    String message = "RC element reserved bits non-zero (0x" + reservedHex + "); ignoring unknown reserved bits.";
                    jl.k_2.g(tag, "tag");
                    jl.k_2.g(message, "msg");
                }
            }
            // A payload longer than what is left throws with the declared size and the remaining
            // count in the message, so truncated input never yields a short view.
            if (size < 0L || size > source.remaining()) {
                throw new fh.n0_2(ao0.o(size, "Declared element size ", " exceeds remaining ").append(source.remaining())
                        .append(" bytes.").toString(), 0);
            }
            // The cast is safe because size has just been bounded by remaining, which is an int.
            int end = source.position() + (int) size;
            // duplicate shares the content but has its own position and limit, so limiting it to
            // end and slicing gives a view of exactly size bytes without moving source; source is
            // then advanced past the payload.
            ByteBuffer duplicate = source.duplicate();
            ((Buffer) duplicate).limit(end);
            ByteBuffer view = duplicate.slice().asReadOnlyBuffer();
            ((Buffer) source).position(end);
            jl.k_2.f(view, "view");
            // Skip padding up to the next 8-byte boundary.
            int misalignment = source.position() % 8;
            // Padding example: 8 header bytes plus 32 element-header bytes plus 5 payload bytes
            // end at 45; 45 % 8 = 5, so 3 padding bytes are skipped to reach 48. If fewer bytes
            // remain than the padding needs, the position jumps to the limit, so missing padding
            // at the very end is accepted.
            if (misalignment != 0) {
                int padding = 8 - misalignment;
                if (padding > source.remaining()) {
                    ((Buffer) source).position(source.limit());
                } else {
                    ((Buffer) source).position(source.position() + padding);
                }
            }
            // The key array is new for each element, while view still shares memory with bytes, so
            // changing bytes later changes the element's payload.
            elements.add(new fh.r0_2(elementKey, view, layout));
        }
        // Exactly 8 valid header bytes with no element therefore throw rather than return an empty
        // result.
        if (elements.isEmpty()) {
            throw new fh.n0_2("Missing config element (element 0).", 0);
        }
        return new m0_2(((fh.r0_2) wk.l.C(elements)).a(), wk.l.y(elements));
    }

    /**
     * Null input and any string that sl.n_2.S0 accepts return null. Otherwise the whole string
     * must match major.minor.patch with an optional "-" suffix: "2.10.3-beta.1" gives 2, 10, 3 and
     * "beta.1"; "2.10.3" gives an empty description; "2.10" and "v2.10.3" return null.
     */
    public static n6.h_2 parseVersion(String version) {
        if (version == null || sl.n_2.S0(version)) {
            return null;
        }
        // matches() requires the pattern to cover the whole string, and the minor and patch groups
        // are not optional, so all three numbers must be present.
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version);
        if (!matcher.matches()) {
            return null;
        }
        String major = matcher.group(1);
        if (major == null) {
            return null;
        }
        // Integer.parseInt throws NumberFormatException for digit runs beyond the int range, such
        // as "99999999999.0.0", so that input escapes as an exception rather than a null result.
        int majorVersion = Integer.parseInt(major);
        String minor = matcher.group(2);
        if (minor == null) {
            return null;
        }
        int minorVersion = Integer.parseInt(minor);
        String patch = matcher.group(3);
        if (patch == null) {
            return null;
        }
        int patchVersion = Integer.parseInt(patch);
        String description;
        if (matcher.group(4) != null) {
            description = matcher.group(4);
        } else {
            description = "";
        }
        Object unused = n6.h_2.m;
        jl.k_2.f(description, "description");
        return new n6.h_2(majorVersion, minorVersion, patchVersion, description);
    }

    /**
     * Case-sensitive: only the exact strings "GET" and "HEAD" return false, so "get" or "POST"
     * return true.
     */
    public static final boolean hasRequestBody(String method) {
        jl.k_2.g(method, "method");
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Weighted sum of the three linearized channels read by q1.w_2.h, g and e, with weights
     * 0.2126, 0.7152 and 0.0722 that add up to 1. For channels in 0 to 1 the result also lies in 0
     * to 1: all channels at 1 give 1.0 and all at 0 give 0.0. findMaxContrast builds its ratios
     * from this value.
     */
    public static final double relativeLuminance(long color) {
        double red = linearizeChannel(q1.w_2.h(color)) * 0.2126;
        double redGreen = linearizeChannel(q1.w_2.g(color)) * 0.7152 + red;
        return linearizeChannel(q1.w_2.e(color)) * 0.0722 + redGreen;
    }

    /**
     * Maps one channel value in 0 to 1 through two pieces: at or below 0.03928 a straight line
     * (0.03 gives 0.03 / 12.92 ≈ 0.00232), above it a power of 2.4 (0.5 gives (0.555 / 1.055)^2.4
     * ≈ 0.214).
     */
    public static final double linearizeChannel(float channel) {
        if (channel <= 0.03928F) {
            return channel / 12.92;
        }
        return Math.pow((channel + 0.055) / 1.055, 2.4);
    }

    /**
     * Returns the string held by a derived object made with x0.e_2.C over e1_2(state, holder,
     * useFullText, 3), kept in the composer's slot and read through getValue. Bit 4 of defaults
     * sets useFullText to false; without it the flag is true. PaywallContent calls this once with
     * defaults 4 and once with defaults 0 and changed bits 0x180, to get a base text and a full
     * text.
     */
    public static final String rememberMarkdownText(wj.g_2 state, ij.b_2 holder, x0.p_2 composer, int changed, int defaults) {
        composer.T(-656775807);
        int changedFlag = 1;
        boolean useFullText;
        if ((defaults & 4) != 0) {
            useFullText = false;
        } else {
            useFullText = true;
        }
        composer.T(1040339699);
        // Rebuilt when the state group (mask 0xe) or the holder group (mask 0x70) marks a change,
        // or the slot is empty. With the useFullText group at 0x180, as PaywallContent passes it,
        // (0x180 ^ 0x180) is 0 and (0x180 & 0x180) is 384, not 256, so that term is 0 and the call
        // is keyed on state and holder alone.
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.f(state) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.f(holder) || (changed & 0x30) == 32 ? 1 : 0)
                | (((changed & 0x380 ^ 0x180) <= 256 || !composer.g(useFullText)) && (changed & 0x180) != 256 ? 0 : changedFlag);
        Object cached = composer.I();
        if (invalid != 0 || cached == x0.m_2.a) {
            cached = x0.e_2.C(new e1_2(state, holder, useFullText, 3));
            composer.d0(cached);
        }
        c2_2 derived = (c2_2) cached;
        composer.q(false);
        String value = (String) derived.getValue();
        composer.q(false);
        return value;
    }

    /**
     * Picks the color in the from list with the highest contrast ratio against background, where a
     * ratio is (lighter luminance + 0.05) / (darker luminance + 0.05). An empty list returns null
     * and a single-element list returns that element without computing anything. Example: against
     * black, white scores 1.05 / 0.05 = 21 and black scores 1, so white wins.
     */
    public static final q1.w_2 findMaxContrast(List from, long background) {
        jl.k_2.g(from, "from");
        Iterator iterator = from.iterator();
        Object best;
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                double bestLuminance = relativeLuminance(((q1.w_2) best).a);
                double backgroundLuminance = relativeLuminance(background);
                double bestRatio = (Math.max(bestLuminance, backgroundLuminance) + 0.05) / (Math.min(bestLuminance, backgroundLuminance) + 0.05);
                do {
                    Object candidate = iterator.next();
                    double candidateLuminance = relativeLuminance(((q1.w_2) candidate).a);
                    double currentBackgroundLuminance = relativeLuminance(background);
                    double ratio = (Math.max(candidateLuminance, currentBackgroundLuminance) + 0.05)
                            / (Math.min(candidateLuminance, currentBackgroundLuminance) + 0.05);
                    // Only a strictly greater ratio replaces the current best, so among equal
                    // ratios the earliest color in the list is kept.
                    if (Double.compare(bestRatio, ratio) < 0) {
                        best = candidate;
                        bestRatio = ratio;
                    }
                } while (iterator.hasNext());
            }
        }
        return (q1.w_2) best;
    }

    /**
     * Wraps color in v0_2 and pairs it with width in a new b0.s_2; nothing is cached.
     */
    public static final b0.s_2 createBorder(long color, float width) {
        return new b0.s_2(width, new v0_2(color));
    }

    /**
     * From API 26 the call goes straight to n3_2.a. Below that, a p3_2.t bound to this view is
     * cleared through p3_2.b(null). Null or empty text then calls a() on a p3_2.v bound to this
     * view and removes the long-click listener, long-clickability and hover listener; any other
     * text constructs a new p3_2 for view and text, and its reference is not kept here.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            n3_2.a(view, tooltipText);
            return;
        }
        p3_2 pending = p3_2.t;
        if (pending != null && pending.a == view) {
            p3_2.b(null);
        }
        if (TextUtils.isEmpty(tooltipText)) {
            p3_2 active = p3_2.v;
            if (active != null && active.a == view) {
                active.a();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new p3_2(view, tooltipText);
    }

    /**
     * Shows "Error: " followed by state.b through b3_2.b. The body is skipped via composer.N only
     * when composer.z() is true and the combined group masked with 3 reads 2. Example: changed 0
     * with composer.f(state) false gives 2 & 3 = 2, so it may skip; changed 0 with composer.f true
     * gives 4 & 3 = 0, so the text is emitted. When composer.s() returns a scope, its field d
     * receives an a0.n0_2 built from the same state and changed.
     */
    public static final void ShowErrorText(qj.b_2 state, x0.p_2 composer, int changed) {
        jl.k_2.g(state, "state");
        composer.V(2025779500);
        if (((changed | (composer.f(state) ? 4 : 2)) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            b3_2.b("Error: " + state.b, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new a0.n0_2(state, changed, 25);
        }
    }

    /**
     * Returns true for signed byte values from -64 to 127, that is unsigned 0xC0 to 0xFF and 0x00
     * to 0x7F; bytes 0x80 to 0xBF (signed -128 to -65) return false. Example: 0x41 gives true,
     * 0x9F gives false.
     */
    public static boolean isContinuationByte(byte value) {
        return value > -65;
    }

    /**
     * Emits the text chosen by selectEligibilityText through vj.w_2.b under the tag
     * "IntroEligibilityStateView", drawn by an mj.a0_2 carrying modifier, color, style, font
     * weight, alignment and soft wrap. Each of the ten parameters owns a 3-bit group in dirty; a
     * group the caller left at 0 is filled by asking the composer (4 or 2 in the first group,
     * shifted in later ones), while defaulted parameters get their group forced to a fixed
     * pattern.
     */
    public static final void IntroEligibilityContent(String alternateText, String primaryText, String defaultText, s0_2 eligibility,
            long color, r2.i0_2 textStyle, w2.g0_2 fontWeight, d3.i_2 textAlign, boolean softWrap, j1.p_2 modifier,
            x0.p_2 composer, int changed, int defaults) {
        composer.V(-465085850);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(alternateText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(primaryText) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(defaultText) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(eligibility) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.e(color) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(textStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaults & 0x40;
        w2.g0_2 actualFontWeight;
        // Bit 0x40 of defaults marks fontWeight as defaulted; its group 0x180000 is set and the
        // default value, null, is applied only later on the path that runs the body. textAlign
        // (0x80), softWrap (0x100) and modifier (0x200) follow the same pattern with defaults
        // null, true and j1.m_2.a.
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
            actualFontWeight = fontWeight;
        } else if ((0x180000 & changed) == 0) {
            actualFontWeight = fontWeight;
            dirty |= composer.f(fontWeight) ? 1048576 : 524288;
        } else {
            actualFontWeight = fontWeight;
        }
        int textAlignDefault = defaults & 0x80;
        d3.i_2 actualTextAlign;
        if (textAlignDefault != 0) {
            dirty |= 0xc00000;
            actualTextAlign = textAlign;
        } else if ((0xc00000 & changed) == 0) {
            actualTextAlign = textAlign;
            dirty |= composer.f(textAlign) ? 8388608 : 4194304;
        } else {
            actualTextAlign = textAlign;
        }
        int softWrapDefault = defaults & 0x100;
        if (softWrapDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.g(softWrap) ? 67108864 : 33554432;
        }
        int modifierDefault = defaults & 0x200;
        if (modifierDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.f(modifier) ? 536870912 : 268435456;
        }
        j1.p_2 actualModifier;
        // 306783378 is 0x12492492, the sum of the lower value of every group (2 + 16 + 128 + … +
        // 268435456), and the mask 0x12492493 also requires bit 0 to be clear. A forced default
        // group such as 0x180000 masks down to 0x80000, the same as that lower value, so defaulted
        // parameters never force the body to run. Only when this holds and composer.z() is true is
        // the body skipped.
        if ((dirty & 0x12492493) == 306783378 && composer.z()) {
            composer.N();
            actualModifier = modifier;
        } else {
            composer.P();
            // When bit 0 of changed is set and composer.y() is false, the supplied values are kept
            // and the defaults are not applied.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.N();
                actualModifier = modifier;
            } else {
                if (fontWeightDefault != 0) {
                    actualFontWeight = null;
                }
                if (textAlignDefault != 0) {
                    actualTextAlign = null;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (modifierDefault != 0) {
                    actualModifier = j1.m_2.a;
                } else {
                    actualModifier = modifier;
                }
            }
            composer.r();
            vj.w_2.b(selectEligibilityText(eligibility, primaryText, defaultText, alternateText), null, pi.x_2.a(), "IntroEligibilityStateView",
                    f1.f_2.b(-88431708, new mj.a0_2(actualModifier, color, textStyle, actualFontWeight, actualTextAlign, softWrap), composer),
                    composer, 27648);
        }
        // The scope object stores the font weight, alignment, soft wrap and modifier resolved in
        // this run, together with the original changed and defaults.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new mj.b0_2(alternateText, primaryText, defaultText, eligibility, color, textStyle, actualFontWeight,
                    actualTextAlign, softWrap, actualModifier, changed, defaults);
        }
    }

    /**
     * Vertical list built from cached pieces read from the composer's slots in a fixed order: the
     * item provider, the semantics state, the holder created from x0.e_2.y, the measure policy and
     * the beyond-bounds object. The modifier chain runs modifier.j(state.k).j(state.l_2), then
     * androidx.compose.foundation.lazy.layout.c_2.a with Vertical orientation, then
     * rememberCachedLambda, then .j(state.m.i), and the result reaches a_2.i with state.o and the
     * measure policy.
     */
    public static final void CarouselContent(int changed, int changed1, d0.o0_2 flingBehavior, g0.h_2 verticalArrangement,
            g0.s0_2 contentPadding, h0.s_2 state, il.c_2 content, j1.e_2 horizontalAlignment, j1.p_2 modifier,
            x0.p_2 composer, boolean userScrollEnabled) {
        composer.V(620764179);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(true) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(flingBehavior) ? 131072 : 65536;
        }
        // The userScrollEnabled group is filled only when the caller left it at 0, and group
        // 0xc00000 is forced on unconditionally; masked by 0x12492493 it gives 0x400000, which
        // matches the skip pattern.
        int dirtyAll = ((changed & 0x180000) == 0 ? dirty | (composer.g(userScrollEnabled) ? 1048576 : 524288) : dirty) | 0xc00000;
        if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.f(horizontalAlignment) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirtyAll |= composer.f(verticalArrangement) ? 536870912 : 268435456;
        }
        // OR-ing 0x36 sets the first two groups of the second word to values that match the skip
        // pattern; only the content group (0x180) may be computed, through composer.h.
        int dirty1Base = changed1 | 0x36;
        int dirty1 = (changed1 & 0x180) == 0 ? dirty1Base | (composer.h(content) ? 256 : 128) : dirty1Base;
        // 146 is 0x92, the lower values 2, 16 and 128 of the three groups in dirty1, so the body
        // is skipped only when both words match their patterns and composer.z() is true.
        if ((dirtyAll & 0x12492493) == 306783378 && (dirty1 & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            // Moves the state group (mask 0x70 in dirtyAll) down to the first-group position 0xe
            // so the shared test pattern can read it. Example: state reported changed sets 32 in
            // dirtyAll; 32 >> 3 = 4, and (4 & 6) == 4 marks it changed.
            int stateBits = dirtyAll >> 3 & 0xe;
            int providerBits = stateBits | dirty1 >> 3 & 0x70;
            u0_2 latestContent = x0.e_2.O(content, composer);
            int providerInvalid = (providerBits & 0xe ^ 6) > 4 && composer.f(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object cachedProvider = composer.I();
            x0.p0_2 empty = x0.m_2.a;
            // The provider is rebuilt only when state changes or the slot is empty; the content
            // lambda is not one of the keys, since it is passed in as latestContent, the holder
            // from x0.e_2.O, inside fk.u_2.
            if (providerInvalid != 0 || cachedProvider == empty) {
                h0.b_2 nearestRange = new h0.b_2();
                nearestRange.a = x0.e_2.J(Integer.MAX_VALUE);
                nearestRange.b = x0.e_2.J(Integer.MAX_VALUE);
                Class<c2_2> stateClass = c2_2.class;
                x0.p0_2 policy = x0.p0_2.d;
                x0.b0_2 contentState = x0.e_2.D(new fk.u_2(latestContent, 4), policy);
                x0.b0_2 providerState = x0.e_2.D(new b0.j_2(contentState, state, nearestRange, 5), policy);
                cachedProvider = new am.i_2(0, 1, stateClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composer.d0(cachedProvider);
            }
            ql.c_2 itemProvider = (ql.c_2) cachedProvider;
            int semanticsBits = stateBits | dirtyAll >> 9 & 0x70;
            int semanticsStateInvalid = (semanticsBits & 0xe ^ 6) > 4 && composer.f(state) || (semanticsBits & 6) == 4 ? 1 : 0;
            int semanticsInvalid = ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.g(true) || (semanticsBits & 0x30) == 32 ? 1 : 0)
                    | semanticsStateInvalid;
            Object cachedSemantics = composer.I();
            if (semanticsInvalid != 0 || cachedSemantics == empty) {
                cachedSemantics = new h0.c_2(state);
                composer.d0(cachedSemantics);
            }
            i0.d0_2 semanticState = (i0.d0_2) cachedSemantics;
            Object cachedScope = composer.I();
            // The holder is created once, the first time the slot is empty, and is never rebuilt
            // on later runs whatever the arguments.
            if (cachedScope == empty) {
                am.c_2 createdScope = x0.e_2.y(composer);
                x0.w_2 scopeHolder = new x0.w_2(createdScope);
                composer.d0(scopeHolder);
                cachedScope = scopeHolder;
            }
            am.c_2 coroutineScope = ((x0.w_2) cachedScope).a;
            q1.c0_2 graphicsContext = (q1.c0_2) composer.k(j2.h1_2.e);
            boolean notInScrollCapture = !(Boolean) composer.k(j2.h1_2.t);
            int arrangementBits = dirtyAll & 0x1c00;
            int shifted = dirtyAll >> 6;
            int shifted1 = dirty1 << 21;
            // policyBits reassembles the groups the measure policy depends on: dirtyAll's groups
            // up to 0xfff0 and from 0x70000000 stay in place, two groups are shifted down by 6,
            // and bits of dirty1 are shifted up by 21 into 0x1c00000 and 0xe000000.
            int policyBits = dirtyAll & 0xfff0 | shifted & 0x70000 | shifted & 0x380000 | shifted1 & 0x1c00000
                    | shifted1 & 0xe000000 | dirtyAll & 0x70000000;
            boolean stateChanged = (policyBits & 0x70 ^ 0x30) > 32 && composer.f(state) || (policyBits & 0x30) == 32;
            boolean layoutChanged = ((policyBits & 0x380 ^ 0x180) > 256 && composer.f(contentPadding) || (policyBits & 0x180) == 256) | stateChanged
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.g(false) || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer.g(true) || (policyBits & 0x6000) == 16384)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.f(horizontalAlignment) || (policyBits & 0x180000) == 1048576);
            boolean policyInvalid = ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.f(null)) | layoutChanged
                    | ((policyBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.f(null))
                    | ((policyBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.f(verticalArrangement) || (policyBits & 0x30000000) == 536870912)
                    | composer.f(graphicsContext) | composer.g(notInScrollCapture);
            Object cachedPolicy = composer.I();
            Object measurePolicy;
            int unchanged;
            // If nothing changed and the slot is filled, the previous h0.k_2 is reused; otherwise
            // a new one is built from state, padding, provider, arrangement, the negated flag, the
            // holder's value, the graphics context and the alignment, and stored. graphicsContext
            // and notInScrollCapture are compared on every run because no caller bits cover them.
            if (!policyInvalid && cachedPolicy != empty) {
                measurePolicy = cachedPolicy;
                unchanged = 0;
            } else {
                unchanged = 0;
                measurePolicy = new h0.k_2(state, contentPadding, itemProvider, verticalArrangement, notInScrollCapture, coroutineScope,
                        graphicsContext, horizontalAlignment);
                composer.d0(measurePolicy);
            }
            il.e_2 measure = (il.e_2) measurePolicy;
            j1.p_2 stateModifier = modifier.j(state.k).j(state.l_2);
            d0.r0_2 orientation = d0.r0_2.Vertical;
            j1.p_2 semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(stateModifier, itemProvider, semanticState, orientation,
                    userScrollEnabled);
            int beyondBoundsBits = stateBits | dirtyAll >> 18 & 0x70;
            int beyondBoundsInvalid = ((beyondBoundsBits & 0xe ^ 6) > 4 && composer.f(state) || (beyondBoundsBits & 6) == 4 ? 1 : 0)
                    | ((beyondBoundsBits & 0x70 ^ 0x30) > 32 && composer.d(0) ? 1 : unchanged);
            Object cachedBeyondBounds = composer.I();
            if (beyondBoundsInvalid != 0 || cachedBeyondBounds == empty) {
                cachedBeyondBounds = new h0.d_2(state);
                composer.d0(cachedBeyondBounds);
            }
            // The bits passed to rememberCachedLambda put 0x200 in its beyondBoundsInfo group;
            // there 0x200 ^ 0x180 = 0x380 = 896, above 256, so that call asks composer.f about the
            // beyond-bounds object, while dirtyAll's 0x1c00 and 0x380000 groups are copied
            // unchanged.
            android.support.v4.media.session.a_2.i(itemProvider,
                    com.bumptech.glide.c_2.Q(rememberCachedLambda(semanticsModifier, (h0.d_2) cachedBeyondBounds, state.n,
                            (e3.k_2) composer.k(j2.h1_2.l), orientation, userScrollEnabled, composer,
                            0x200 | arrangementBits | dirtyAll & 0x380000).j(state.m.i), state, orientation, userScrollEnabled,
                            flingBehavior, state.f, null, composer, 64), state.o, measure, composer, 0);
        }
        // On both the skip and the run path, an h0.a_2 holding the original arguments, changed and
        // changed1 is stored in the scope's field d when a scope exists.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new h0.a_2(modifier, state, contentPadding, flingBehavior, userScrollEnabled, horizontalAlignment,
                    verticalArrangement, content, changed, changed1);
        }
    }

    /**
     * Builds paywall text: six bj.c_2 callbacks (variants 12 to 17) keyed on state, an ij.b_2
     * holder keyed on style, two texts from rememberMarkdownText, a plain-text variant, and a text
     * style derived from the holder's paint. The content is emitted only while holder.n holds
     * true, with local j2.h1_2.p paired with an ij.e_2 link handler.
     */
    public static final void PaywallContent(gj.s0_2 style, wj.g_2 state, j1.p_2 modifier, ck.k_2 urlHandler, x0.p_2 composer,
            int changed, int defaults) {
        ck.k_2 contentState = urlHandler;
        jl.k_2.g(style, "style");
        jl.k_2.g(state, "state");
        composer.V(-1685119235);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(style) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(modifier) ? 256 : 128;
        }
        // Bit 8 of defaults marks urlHandler as defaulted; on the run path a new si.a_2 then
        // replaces it each time the body runs, since that object is not stored in a slot. When bit
        // 0x1000 of changed is set, the comparison uses composer.h instead of composer.f.
        int handlerDefault = defaults & 8;
        if (handlerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.f(urlHandler) : composer.h(urlHandler)) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.N();
        } else {
            if (handlerDefault != 0) {
                contentState = new si.a_2();
            }
            composer.T(-2051788968);
            e3.g_2 imageRequestState = state.c();
            composer.T(466372628);
            int stateBits = dirty & 0x70 ^ 0x30;
            boolean handlerChanged = true;
            // All six callbacks share stateBits: a change of state rebuilds every one of them at
            // once, and nothing else does.
            int invalid1 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached1 = composer.I();
            x0.p0_2 empty = x0.m_2.a;
            if (invalid1 != 0 || cached1 == empty) {
                cached1 = new bj.c_2(state, 12);
                composer.d0(cached1);
            }
            il.a_2 actionCallback = (il.a_2) cached1;
            composer.q(false);
            composer.T(466374529);
            int invalid2 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached2 = composer.I();
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = new bj.c_2(state, 13);
                composer.d0(cached2);
            }
            il.a_2 actionCallback2 = (il.a_2) cached2;
            composer.q(false);
            composer.T(466376734);
            int invalid3 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached3 = composer.I();
            if (invalid3 != 0 || cached3 == empty) {
                cached3 = new bj.c_2(state, 14);
                composer.d0(cached3);
            }
            il.a_2 actionCallback3 = (il.a_2) cached3;
            composer.q(false);
            composer.T(466379110);
            int invalid4 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached4 = composer.I();
            if (invalid4 != 0 || cached4 == empty) {
                cached4 = new bj.c_2(state, 15);
                composer.d0(cached4);
            }
            il.a_2 actionCallback4 = (il.a_2) cached4;
            composer.q(false);
            composer.T(466381443);
            int invalid5 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached5 = composer.I();
            if (invalid5 != 0 || cached5 == empty) {
                cached5 = new bj.c_2(state, 16);
                composer.d0(cached5);
            }
            il.a_2 actionCallback5 = (il.a_2) cached5;
            composer.q(false);
            composer.T(466383512);
            int invalid6 = stateBits > 32 && composer.f(state) || (dirty & 0x30) == 32 ? 1 : 0;
            Object cached6 = composer.I();
            if (invalid6 != 0 || cached6 == empty) {
                cached6 = new bj.c_2(state, 17);
                composer.d0(cached6);
            }
            il.a_2 actionCallback6 = (il.a_2) cached6;
            composer.q(false);
            composer.T(948391321);
            o6.c_2 colorScheme = wd.b_2.H(composer);
            Date countdownDate = style.q;
            composer.T(466405013);
            vi.b_2 countdownState = countdownDate == null ? null : oi.c_2.V(countdownDate, composer);
            composer.q(false);
            composer.T(466407723);
            // Keyed on the style group alone: a new state leaves the existing holder in place, and
            // the values that follow each run (colorScheme, the image request state and the
            // countdown time) are set on its f, g and i fields below.
            int holderInvalid = (dirty & 0xe ^ 6) > 4 && composer.f(style) || (dirty & 6) == 4 ? 1 : 0;
            Object cachedHolder = composer.I();
            if (holderInvalid != 0 || cachedHolder == empty) {
                cachedHolder = new ij.b_2(colorScheme, imageRequestState, style, actionCallback, actionCallback2, actionCallback3,
                        actionCallback4, actionCallback5, actionCallback6);
                composer.d0(cachedHolder);
            }
            ij.b_2 holder = (ij.b_2) cachedHolder;
            composer.q(false);
            vi.c_2 countdownTime = countdownState != null ? countdownState.a : null;
            // g is updated only with a non-null image request state, so a later null keeps the
            // last non-null value in the holder.
            holder.f.setValue(colorScheme);
            if (imageRequestState != null) {
                holder.g.setValue(imageRequestState);
            }
            holder.i.setValue(countdownTime);
            composer.q(false);
            composer.q(false);
            int stateFlags = dirty >> 3 & 0xe;
            String baseText = rememberMarkdownText(state, holder, composer, stateFlags, 4);
            composer.T(432004378);
            String fullText = rememberMarkdownText(state, holder, composer, stateFlags | 0x180, 0);
            composer.T(-2040945023);
            boolean textsChanged = composer.f(fullText) | composer.f(baseText);
            Object cachedPlainText = composer.I();
            // Recomputed when either markdown string changes. The result is null when jl.k_2.b
            // holds for the two strings. Otherwise it is the literals that mj.l0_2.o collects from
            // the parse of fullText, joined with newlines, provided sl.n_2.I0 is false for
            // baseText with both '[' and '<', or mj.l0_2.n rejects the parse of baseText; in every
            // other case it is null too.
            if (textsChanged || cachedPlainText == empty) {
                if (!jl.k_2.b(fullText, baseText)) {
                    androidx.recyclerview.widget.c_2 markdownParser = mj.l0_2.a;
                    jl.k_2.g(baseText, "markdown");
                    if (!sl.n_2.I0(baseText, '[') && !sl.n_2.I0(baseText, '<') ? true : !mj.l0_2.n(mj.l0_2.a.G(baseText))) {
                        jl.k_2.g(fullText, "markdown");
                        ArrayList literals = new ArrayList<>();
                        mj.l0_2.o(literals, mj.l0_2.a.G(fullText));
                        cachedPlainText = wk.l.I(literals, "\n", null, null, null, 62);
                    } else {
                        cachedPlainText = null;
                    }
                } else {
                    cachedPlainText = null;
                }
                composer.d0(cachedPlainText);
            }
            String plainText = (String) cachedPlainText;
            composer.q(false);
            composer.q(false);
            cj.n_2 textPaint = cj.y_2.b((cj.o_2) holder.q.getValue(), composer);
            cj.o_2 secondaryColor = (cj.o_2) holder.x.getValue();
            composer.T(-1877974606);
            cj.n_2 secondaryPaint = secondaryColor == null ? null : cj.y_2.b(secondaryColor, composer);
            composer.q(false);
            // Two paint kinds are handled: cj.m_2 supplies its own color a, and cj.l forces
            // textColor to q1.w_2.h and a brush-based style; any other paint throws
            // androidx.fragment.app.d0_2.
            boolean solidPaint = textPaint instanceof cj.m_2;
            long textColor;
            if (solidPaint) {
                textColor = ((cj.m_2) textPaint).a;
            } else {
                if (!(textPaint instanceof cj.l)) {
                    throw new androidx.fragment.app.d0_2(19);
                }
                textColor = q1.w_2.h;
            }
            r2.i0_2 textStyle;
            if (solidPaint) {
                composer.T(-1877959839);
                // The solid style copies the ambient b3_2.a style with line height e3.m_2.c.
                textStyle = r2.i0_2.a((r2.i0_2) composer.k(b3_2.a), 0L, 0L, null, null, 0L, e3.m_2.c, null, 16646143);
                composer.q(false);
            } else {
                if (!(textPaint instanceof cj.l)) {
                    // Even on the throwing path composer.T is matched with composer.q(false)
                    // before the exception.
                    composer.T(-1878117789);
                    composer.q(false);
                    throw new androidx.fragment.app.d0_2(19);
                }
                // The brush style is rebuilt field by field from the ambient b3_2.a style: every
                // span and paragraph field is copied, except that the color is replaced by a
                // d3.b_2 of the brush with the base style's alpha and the line height by e3.m_2.c.
                composer.T(1912907355);
                r2.i0_2 baseStyle = (r2.i0_2) composer.k(b3_2.a);
                long lineHeight = e3.m_2.c;
                cj.z_2 brush = ((cj.l) textPaint).a;
                r2.i0_2 defaultStyle = r2.i0_2.d;
                float alpha = baseStyle.a.a.a();
                r2.b0_2 spanStyle = baseStyle.a;
                long fontSize = spanStyle.b;
                w2.g0_2 fontWeight = spanStyle.c;
                w2.a0_2 fontStyle = spanStyle.d;
                w2.b0_2 fontSynthesis = spanStyle.e;
                w2.t fontFamily = spanStyle.f;
                String fontFeatureSettings = spanStyle.g;
                long letterSpacing = spanStyle.h;
                d3.a_2 baselineShift = spanStyle.i;
                d3.o_2 geometricTransform = spanStyle.j;
                z2.b_2 localeList = spanStyle.k;
                long background = spanStyle.l_2;
                d3.j_2 textDecoration = spanStyle.m;
                q1.s0_2 shadow = spanStyle.n;
                s1.e_2 drawStyle = spanStyle.p;
                r2.s_2 paragraphStyle = baseStyle.b;
                int textAlign = paragraphStyle.a;
                int textDirection = paragraphStyle.b;
                d3.p_2 textIndent = paragraphStyle.d;
                r2.w_2 platformStyle = baseStyle.c;
                d3.g_2 lineHeightStyle = paragraphStyle.f;
                int lineBreak = paragraphStyle.g;
                int hyphens = paragraphStyle.h;
                d3.q_2 textMotion = paragraphStyle.i;
                r2.v_2 platformSpanStyle = platformStyle != null ? platformStyle.a : null;
                d3.b_2 brushStyle = new d3.b_2(brush, alpha);
                r2.b0_2 brushSpanStyle = new r2.b0_2(brushStyle, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                        fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, textDecoration,
                        shadow, platformSpanStyle, drawStyle);
                r2.u_2 platformParagraphStyle = platformStyle != null ? platformStyle.b : null;
                r2.s_2 newParagraphStyle = new r2.s_2(textAlign, textDirection, lineHeight, textIndent, platformParagraphStyle,
                        lineHeightStyle, lineBreak, hyphens, textMotion);
                textStyle = new r2.i0_2(brushSpanStyle, newParagraphStyle, platformStyle);
                composer.q(false);
            }
            if ((Boolean) holder.n.getValue()) {
                d2_2 uriHandlerLocal = j2.h1_2.p;
                m2_2 uriHandler = (m2_2) composer.k(uriHandlerLocal);
                String url = style.u;
                composer.T(-1877948400);
                boolean uriHandlerChanged = composer.f(uriHandler);
                // handlerChanged starts true and becomes false unless the urlHandler group equals
                // 2048, or bit 0x1000 is set and composer.f reports contentState. The link handler
                // is rebuilt when that flag, the uri handler or the url changes, or the slot is
                // empty.
                if ((dirty & 0x1c00) != 2048 && ((dirty & 0x1000) == 0 || !composer.f(contentState))) {
                    handlerChanged = false;
                }
                boolean handlersChanged = uriHandlerChanged | handlerChanged;
                boolean linkInvalid = composer.f(url) | handlersChanged;
                Object cachedLinkHandler = composer.I();
                if (linkInvalid || cachedLinkHandler == empty) {
                    cachedLinkHandler = new ij.e_2(contentState, style, uriHandler);
                    composer.d0(cachedLinkHandler);
                }
                ij.e_2 linkHandler = (ij.e_2) cachedLinkHandler;
                composer.q(false);
                u2_2 dimensions = vj.s_2.d((u2_2) holder.y.getValue(), (g0.s0_2) holder.A.getValue(), (e3.k_2) composer.k(j2.h1_2.l));
                // The ij.d_2 body receives modifier, the dimensions from vj.s_2.d, the plain text,
                // the holder, the secondary paint, the base text, the text color and the style.
                x0.e_2.a(uriHandlerLocal.a(linkHandler), f1.f_2.b(-88192040,
                        new ij.d_2(modifier, dimensions, plainText, holder, secondaryPaint, baseText, textColor, textStyle), composer),
                        composer, 56);
            }
        }
        // The scope stores contentState, which is the default si.a_2 when urlHandler was defaulted
        // and the body ran, and urlHandler otherwise.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new h3.l(style, state, modifier, contentState, changed, defaults);
        }
    }

    /**
     * Hosts a view built by kj.w_2 inside a box node. Two holders, one for the player and one for
     * the view, are created with policy x0.p0_2.m the first time their slots are empty and kept
     * afterwards. Saved state comes from a2_2.l0 under a key built from kind and id; an effect
     * keyed on the current player runs kj.u_2, kj.v_2 variants 0 and 1 serve as onDispose and
     * onReset, and a0.a_2 as onRelease.
     */
    public static final void VideoContent(kj.k_2 kind, String id, boolean showControls, boolean autoPlay, boolean loop,
            boolean muteAudio, j1.p_2 modifier, il.a_2 callback, x0.p_2 composer, int changed) {
        x0.p0_2 policy = x0.p0_2.m;
        composer.V(-298505257);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(kind) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(id) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(showControls) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(autoPlay) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(loop) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(muteAudio) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.f(modifier) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.h(callback) ? 8388608 : 4194304;
        }
        if ((dirty & 0x492493) == 4793490 && composer.z()) {
            composer.N();
        } else {
            // Example: with kind printing as FIT and id "intro", the key is "video_FIT_intro"; two
            // videos with the same kind and id therefore share saved state.
            String key = "video_" + kind + "_" + id;
            Map savedState = (Map) a2_2.l0(new Object[0], null, key, kj.a_2.c, composer, 3072, 2);
            composer.T(-2041714535);
            Object cachedPlayer = composer.I();
            x0.p0_2 empty = x0.m_2.a;
            if (cachedPlayer == empty) {
                cachedPlayer = x0.e_2.K(null, policy);
                composer.d0(cachedPlayer);
            }
            u0_2 playerState = (u0_2) cachedPlayer;
            Object cachedView = ok.a_2.i(composer, false, -2041709169);
            if (cachedView == empty) {
                cachedView = x0.e_2.K(null, policy);
                composer.d0(cachedView);
            }
            u0_2 viewState = (u0_2) cachedView;
            composer.q(false);
            Object player = playerState.getValue();
            composer.T(-2041701304);
            int autoPlayBits = dirty & 0x1c00;
            int autoPlayChanged = autoPlayBits == 2048 ? 1 : 0;
            Object cachedEffect = composer.I();
            // Only autoPlay reading changed (its group equal to 2048) or an empty slot rebuilds
            // the effect; the effect is keyed on the player value read just before.
            if (autoPlayChanged != 0 || cachedEffect == empty) {
                cachedEffect = new kj.u_2(playerState, autoPlay, null);
                composer.d0(cachedEffect);
            }
            il.e_2 playerEffect = (il.e_2) cachedEffect;
            composer.q(false);
            x0.e_2.f(playerEffect, player, composer);
            Object currentPlayer = playerState.getValue();
            composer.T(-2041694390);
            // Rebuilt when the saved-state map or the key changes; composer.h is used for the map
            // and composer.f for the key. The reset object uses the same keys.
            boolean disposeInvalid = composer.h(savedState) | composer.f(key);
            Object cachedDispose = composer.I();
            if (disposeInvalid || cachedDispose == empty) {
                cachedDispose = new kj.v_2(playerState, savedState, key, 0);
                composer.d0(cachedDispose);
            }
            il.c_2 onDispose = (il.c_2) cachedDispose;
            composer.q(false);
            x0.e_2.c(currentPlayer, onDispose, composer);
            j1.p_2 clippedModifier = ll.a_2.Q(modifier);
            g2.j0_2 boxPolicy = g0.q_2.e(j1.b_2.i, false);
            int compositeKeyHash = composer.P;
            x0.e1_2 localMap = composer.m();
            j1.p_2 materialized = j1.a_2.c(clippedModifier, composer);
            i2.j_2.K.getClass();
            i2.n_2 nodeConstructor = i2.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.g0();
            }
            x0.e_2.S(i2.i_2.f, boxPolicy, composer);
            x0.e_2.S(i2.i_2.e, localMap, composer);
            i2.h_2 setKeyHash = i2.i_2.i;
            // The composite key hash is written when composer.O is true or the stored slot no
            // longer equals it.
            if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
                x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            x0.e_2.S(i2.i_2.c, materialized, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            composer.T(-794669631);
            boolean factoryKeysChanged = composer.h(savedState) | composer.f(key) | autoPlayBits == 2048;
            int idBits = dirty & 0x70;
            int callbackBits = 0x1c00000 & dirty;
            // The factory compares whole group values with the changed value of each parameter (32
            // for id, 256, 131072, 4 for kind, 16384, 8388608 for callback), plus the autoPlay
            // group, the saved state and the key, so a change in any of kind, id, the flags or the
            // callback yields a new kj.w_2.
            boolean factoryInvalid = factoryKeysChanged | idBits == 32 | (dirty & 0x380) == 256 | (0x70000 & dirty) == 131072
                    | (dirty & 0xe) == 4 | (0xe000 & dirty) == 16384 | callbackBits == 8388608;
            Object cachedFactory = composer.I();
            if (factoryInvalid || cachedFactory == empty) {
                kj.w_2 factory = new kj.w_2(savedState, key, autoPlay, viewState, id, showControls, muteAudio, playerState, kind, loop,
                        callback);
                composer.d0(factory);
                cachedFactory = factory;
            }
            il.c_2 viewFactory = (il.c_2) cachedFactory;
            composer.q(false);
            composer.T(-794600431);
            boolean resetInvalid = composer.h(savedState) | composer.f(key);
            Object cachedReset = composer.I();
            if (resetInvalid || cachedReset == empty) {
                cachedReset = new kj.v_2(playerState, savedState, key, 1);
                composer.d0(cachedReset);
            }
            il.c_2 onReset = (il.c_2) cachedReset;
            composer.q(false);
            composer.T(-794616057);
            // The release object depends only on the id and callback groups.
            int releaseInvalid = (idBits == 32 ? 1 : 0) | (callbackBits == 8388608 ? 1 : 0);
            Object cachedRelease = composer.I();
            if (releaseInvalid != 0 || cachedRelease == empty) {
                a0.a_2 release = new a0.a_2(playerState, callback, viewState, id, 5);
                composer.d0(release);
                cachedRelease = release;
            }
            il.c_2 onRelease = (il.c_2) cachedRelease;
            composer.q(false);
            androidx.compose.ui.viewinterop.a_2.a(viewFactory, fillMaxSize, onReset, onRelease, composer, 48, 4);
            composer.q(true);
        }
        // Stores a kj.x_2 with the original arguments and changed in the scope's field d when a
        // scope exists.
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new kj.x_2(kind, id, showControls, autoPlay, loop, muteAudio, modifier, callback, changed);
        }
    }

    /**
     * Forwards to VideoContent, choosing kind FIT when contentScale equals g2.j_2.c and FILL
     * otherwise. Every group of dirty is computed here with the composer, in this function's own
     * parameter order, and OR-ed over changed.
     */
    public static final void VideoScaleContent(String id, j1.p_2 modifier, boolean showControls, boolean autoPlay, boolean loop,
            boolean muteAudio, g2.k_2 contentScale, il.a_2 callback, x0.p_2 composer, int changed) {
        g2.i_2 fit = g2.j_2.c;
        composer.V(-688849339);
        int dirty = changed | (composer.f(id) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.g(showControls) ? 256 : 128)
                | (composer.g(autoPlay) ? 2048 : 1024) | (composer.g(loop) ? 16384 : 8192) | (composer.g(muteAudio) ? 131072 : 65536)
                | (composer.f(contentScale) ? 1048576 : 524288) | (composer.h(callback) ? 8388608 : 4194304);
        if ((0x492493 & dirty) == 4793490 && composer.z()) {
            composer.N();
        } else {
            // The mask remaps groups to VideoContent's order: id moves from 0xe to 0x70 (shift 3),
            // modifier from 0x70 to 0x380000 (shift 15), the four flags and the callback keep
            // their places, and the kind group stays 0 so VideoContent asks the composer about
            // kind itself; the contentScale group is not passed on.
            VideoContent(contentScale.equals(fit) ? kj.k_2.FIT : kj.k_2.FILL, id, showControls, autoPlay, loop, muteAudio, modifier,
                    callback, composer,
                    dirty << 3 & 0x70 | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | 0x70000 & dirty | dirty << 15 & 0x380000
                    | dirty & 0x1c00000);
        }
        i1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new kj.y_2(id, modifier, showControls, autoPlay, loop, muteAudio, contentScale, callback, changed);
        }
    }

    /**
     * The range counts as crossed when layout.i() returns 1; both ends are then resolved with
     * resolveOffset, start first, each receiving that flag.
     */
    public static final r0.k_2 createTextRange(u8.o_2 layout, r0.g_2 adjustment) {
        int crossStatus = layout.i();
        androidx.datastore.preferences.protobuf.k_2 info = (androidx.datastore.preferences.protobuf.k_2) layout.d;
        boolean crossed;
        if (crossStatus == 1) {
            crossed = true;
        } else {
            crossed = false;
        }
        return new r0.k_2(resolveOffset(info, crossed, true, adjustment), resolveOffset(info, crossed, false, adjustment), crossed);
    }

    /**
     * Derives constraints for an item from the space left on the main axis. When the value read
     * from constraints (e3.a_2.h for Horizontal, e3.a_2.g otherwise) equals Integer.MAX_VALUE,
     * e3.a_2.a is called with no remaining size. Otherwise remaining = max - usedSize, clamped at
     * 0: 300 and 120 give 180, 300 and 400 give 0, and that value goes into the argument slot for
     * the orientation.
     */
    public static final long calculateItemSize(long constraints, int usedSize, d0.r0_2 orientation) {
        d0.r0_2 horizontal = d0.r0_2.Horizontal;
        int maxSize;
        if (orientation == horizontal) {
            maxSize = e3.a_2.h(constraints);
        } else {
            maxSize = e3.a_2.g(constraints);
        }
        if (maxSize == Integer.MAX_VALUE) {
            return e3.a_2.a(constraints, 0, 0, 0, 0, 10);
        }
        int remaining = maxSize - usedSize;
        int coerced = remaining < 0 ? 0 : remaining;
        if (orientation == horizontal) {
            return e3.a_2.a(constraints, 0, coerced, 0, 0, 8);
        }
        return e3.a_2.a(constraints, 0, 0, 0, coerced, 2);
    }

    /**
     * Sizes and positions a row or column of placeables under arrangement. The main size comes
     * from oi.c_2.o over mainAxisSize and two constraint values; the cross size from the largest
     * cross value among placeables (field b for Horizontal, a otherwise) or, with no placeables,
     * from a constraint value. Positions for three space-distributing modes are computed here;
     * other arrangements fill them through their own b object. scope.u gets a dj.h_2 carrying
     * these positions.
     */
    public static final g2.k0_2 measureWithArrangement(g2.l0_2 scope, List placeables, int mainAxisSize, long constraints,
            dj.d_2 arrangement, int spacing) {
        d0.r0_2 orientation = arrangement.a();
        d0.r0_2 horizontal = d0.r0_2.Horizontal;
        int mainSize = oi.c_2.o(mainAxisSize, orientation == horizontal ? e3.a_2.j(constraints) : e3.a_2.i(constraints),
                orientation == horizontal ? e3.a_2.h(constraints) : e3.a_2.g(constraints));
        Iterator iterator = placeables.iterator();
        Integer maxCrossSize;
        if (!iterator.hasNext()) {
            maxCrossSize = null;
        } else {
            g2.r0_2 first = (g2.r0_2) iterator.next();
            maxCrossSize = orientation == horizontal ? first.b : first.a;
            while (iterator.hasNext()) {
                g2.r0_2 next = (g2.r0_2) iterator.next();
                Integer crossSize = orientation == horizontal ? next.b : next.a;
                if (((Comparable) maxCrossSize).compareTo(crossSize) < 0) {
                    maxCrossSize = crossSize;
                }
            }
        }
        int crossSize;
        if (maxCrossSize != null) {
            crossSize = oi.c_2.o(maxCrossSize, orientation == horizontal ? e3.a_2.i(constraints) : e3.a_2.j(constraints),
                    orientation == horizontal ? e3.a_2.g(constraints) : e3.a_2.h(constraints));
        } else if (orientation == horizontal) {
            crossSize = e3.a_2.i(constraints);
        } else {
            crossSize = e3.a_2.j(constraints);
        }
        ArrayList sizes = new ArrayList<>(wk.n_2.o(placeables, 10));
        Iterator sizeIterator = placeables.iterator();
        while (sizeIterator.hasNext()) {
            sizes.add(Integer.valueOf(getSizeForOrientation((g2.r0_2) sizeIterator.next(), orientation)));
        }
        int[] mainSizes = wk.l.Q(sizes);
        jl.k_2.g(scope, "<this>");
        int[] positions;
        // This branch runs when aj.b_2.Z accepts arrangement.b(); its switch admits only
        // SPACE_BETWEEN, SPACE_AROUND and SPACE_EVENLY and throws IllegalStateException for any
        // other distribution.
        if (aj.b_2.Z(arrangement.b())) {
            gi.e1_2 distribution = arrangement.b();
            int reversed;
            // Reversal applies only to Horizontal arrangements in a right-to-left layout; vertical
            // ones always run first to last.
            if (arrangement.a() == horizontal && scope.getLayoutDirection() == e3.k_2.Rtl) {
                reversed = 1;
            } else {
                reversed = 0;
            }
            positions = new int[mainSizes.length];
            if (mainSizes.length != 0) {
                int gapCount = mainSizes.length - 1;
                int totalSpacing = (gapCount < 0 ? 0 : gapCount) * spacing;
                int totalSize = 0;
                for (int size : mainSizes) {
                    totalSize += size;
                }
                // Free space is what remains after item sizes and the fixed spacing between items,
                // clamped at 0 so overflowing items are simply packed with spacing. Example: main
                // 300, three items of 50, spacing 10: totalSpacing 20, free 300 - 150 - 20 = 130.
                int freeSpace = mainSize - totalSize - totalSpacing;
                if (freeSpace < 0) {
                    freeSpace = 0;
                }
                // Pair of (leading space, space between items).
                vk.k_2 spaces;
                switch (distribution) {
                    // With 130 free and three items: leading 0 and 65 between, so positions 0, 125
                    // and 250, and the last item ends at 300. A single item gets 0 between, which
                    // avoids dividing by zero.
                    case SPACE_BETWEEN:
                        {
                            Float leading = 0.0F;
                            Float between = mainSizes.length > 1 ? (float) freeSpace / (mainSizes.length - 1) : 0.0F;
                            spaces = new vk.k_2(leading, between);
                            break;
                        }
                    // With 130 free and three items: half = 130 / 6 ≈ 21.67 at each outer edge and
                    // twice that, ≈ 43.33, between items.
                    case SPACE_AROUND:
                        {
                            float half = (float) freeSpace / (mainSizes.length * 2);
                            Float leading = half;
                            Float between = half * 2;
                            spaces = new vk.k_2(leading, between);
                            break;
                        }
                    // With 130 free and three items: four equal gaps of 32.5, giving positions
                    // 32.5, 125 and 217.5 before ll.a_2.x0 is applied.
                    case SPACE_EVENLY:
                        {
                            float gap = (float) freeSpace / (mainSizes.length + 1);
                            Float leading = gap;
                            Float between = gap;
                            spaces = new vk.k_2(leading, between);
                            break;
                        }
                    default:
                        throw new IllegalStateException(("Expected a distribution that uses all available space, but was "
                                + distribution + ".").toString());
                }
                float leadingSpace = ((Number) spaces.a).floatValue();
                float betweenSpace = ((Number) spaces.b).floatValue();
                pl.b_2 indices;
                // Reversed order walks the index progression backwards, so in a right-to-left
                // layout the last item receives the first position.
                if (reversed != 0) {
                    pl.b_2 forward = wk.k_2.x(mainSizes);
                    int last = forward.b;
                    int firstIndex = forward.a;
                    int step = -forward.c;
                    indices = new pl.b_2(last, firstIndex, step);
                } else {
                    indices = wk.k_2.x(mainSizes);
                }
                // A single reversed SPACE_BETWEEN item starts at the full free space instead of 0:
                // one item of 50 in 300 sits at 250.
                float position = reversed != 0 && mainSizes.length == 1 && distribution == gi.e1_2.SPACE_BETWEEN ? freeSpace : leadingSpace;
                Iterator indexIterator = indices.iterator();
                int count = 0;
                while (true) {
                    pl.c_2 progressionIterator = (pl.c_2) indexIterator;
                    if (!progressionIterator.c) {
                        break;
                    }
                    int index = progressionIterator.nextInt();
                    int nextCount = count + 1;
                    if (count < 0) {
                        wk.m_2.n();
                        throw null;
                    }
                    positions[index] = ll.a_2.x0(position);
                    position += (float) mainSizes[index];
                    // Spacing and the between gap are added only after items other than the last.
                    if (count < mainSizes.length - 1) {
                        position = spacing + betweenSpace + position;
                    }
                    count = nextCount;
                }
            }
        } else {
            positions = new int[mainSizes.length];
            // Positions stay all zero if arrangement is neither dj.b_2 nor dj.c_2.
            if (arrangement instanceof dj.b_2) {
                ((dj.b_2) arrangement).b.c(scope, mainSize, mainSizes, scope.getLayoutDirection(), positions);
            } else if (arrangement instanceof dj.c_2) {
                ((dj.c_2) arrangement).b.b(mainSize, scope, mainSizes, positions);
            }
        }
        // Main and cross sizes become width and height according to orientation.
        int width = orientation == horizontal ? mainSize : crossSize;
        int height = orientation == horizontal ? crossSize : mainSize;
        dj.h_2 placement = new dj.h_2(placeables, arrangement, crossSize, scope, orientation, positions);
        return scope.u(width, height, wk.u_2.a, placement);
    }

    /**
     * Reports the whole text as the extracted content: startOffset 0, partialStartOffset -1 to
     * mark a full rather than partial change, and partialEndOffset at the text length. The
     * selection ends come from value.b through r2.h0_2.e and r2.h0_2.d.
     */
    public static final ExtractedText toExtractedText(y2.x_2 value) {
        ExtractedText extractedText = new ExtractedText();
        String text = value.a.a;
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        long selection = value.b;
        extractedText.selectionStart = r2.h0_2.e(selection);
        extractedText.selectionEnd = r2.h0_2.d(selection);
        // flags gets 1, ExtractedText.FLAG_SINGLE_LINE, when sl.n_2.I0 is false for the text and
        // '\n', and 0 otherwise.
        extractedText.flags = !sl.n_2.I0(value.a.a, '\n') ? 1 : 0;
        return extractedText;
    }

    /**
     * Adjusts one selection end; offset is the start or end of info depending on layout.b. It
     * returns previous unchanged when offset equals info.d; the word selection from r0.m_2 when
     * previous.c is not 1, when offset is on another line than info.d, or when the range grows and
     * the anchor sits on an end of the boundary from textLayout.k; and the character position
     * info.a(offset) otherwise.
     */
    public static final r0.j_2 coerceSelection(u8.o_2 layout, androidx.datastore.preferences.protobuf.k_2 info, r0.j_2 previous) {
        int endOffset = info.c;
        int startOffset = info.b;
        boolean isStart = layout.b;
        int offset;
        if (isStart) {
            offset = startOffset;
        } else {
            offset = endOffset;
        }
        r2.f0_2 textLayout = (r2.f0_2) info.e;
        int previousOffset = info.d;
        j0.g0_2 lineLambda = new j0.g0_2(info, offset, 2);
        vk.i_2 mode = vk.i_2.NONE;
        // The current line and the word selection are wrapped by vk.a_2.d and read through
        // getValue only on the branches that use them.
        vk.h_2 currentLine = vk.a_2.d(mode, lineLambda);
        int otherOffset = isStart ? endOffset : startOffset;
        vk.h_2 wordSelection = vk.a_2.d(mode, new r0.m_2(info, offset, otherOffset, layout, currentLine));
        if (1L != previous.c) {
            return (r0.j_2) wordSelection.getValue();
        }
        // No movement since info.d returns the same previous object.
        if (offset == previousOffset) {
            return previous;
        }
        int previousLine = textLayout.e(previousOffset);
        if (((Number) currentLine.getValue()).intValue() != previousLine) {
            return (r0.j_2) wordSelection.getValue();
        }
        int anchorOffset = previous.b;
        long wordBoundary = textLayout.k(anchorOffset);
        // Growth test: when the range is crossed (start above end) XOR this is the start handle,
        // growth means a smaller offset than before; otherwise a larger one. A previousOffset of
        // -1 always takes this branch.
        if (previousOffset == -1 || offset != previousOffset
                && ((startOffset >= endOffset && startOffset > endOffset) ^ isStart ? offset < previousOffset : offset > previousOffset)) {
            int textRangeZero = r2.h0_2.c;
            // The two 32-bit halves of the value from textLayout.k are compared with anchorOffset;
            // an anchor equal to neither half gives character-level positioning, while an anchor
            // on either half keeps the word selection.
            if (anchorOffset != (int) (wordBoundary >> 32) && anchorOffset != (int) (0xffffffffL & wordBoundary)) {
                return info.a(offset);
            }
            return (r0.j_2) wordSelection.getValue();
        }
        return info.a(offset);
    }

    /**
     * Resolves one end through adjustment.a, whose long result is split into halves. When crossed
     * XOR isStart is true the upper 32 bits are used, otherwise the lower 32: a non-crossed start
     * takes the upper half and a non-crossed end the lower.
     */
    public static final r0.j_2 resolveOffset(androidx.datastore.preferences.protobuf.k_2 info, boolean crossed, boolean isStart,
            r0.g_2 adjustment) {
        long adjusted = adjustment.a(info, isStart ? info.b : info.c);
        long offset;
        if (crossed ^ isStart) {
            int textRangeZero = r2.h0_2.c;
            offset = adjusted >> 32;
        } else {
            int textRangeZero = r2.h0_2.c;
            offset = 0xffffffffL & adjusted;
        }
        return info.a((int) offset);
    }

    /**
     * Decides whether first beats second as the next focus target from source. first must overlap
     * source across the direction while second does not; otherwise the answer is false. Then first
     * wins when second is not fully past source's edge, or for left and right; for up and down it
     * wins only when its gap is smaller than the distance to second's far edge.
     */
    public static boolean isBestCandidate(int direction, Rect source, Rect first, Rect second) {
        boolean firstOverlaps = isOverlapping(direction, source, first);
        if (!isOverlapping(direction, source, second) && firstOverlaps) {
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        // For 130: second starting above source's bottom edge is not fully below
                        // source, so first is preferred.
                        if (source.bottom > second.top) {
                            return true;
                        }
                    } else if (source.right > second.left) {
                        return true;
                    }
                } else if (source.top < second.bottom) {
                    return true;
                }
            } else if (source.left < second.right) {
                return true;
            }
            // Distance check: for 130 with source bottom 100, first top 150 (gap 50) and second
            // bottom 200, the limit is max(1, 200 - 100) = 100 and 50 < 100 keeps first; with
            // first top 310 the gap 210 reaches the limit and the answer is false.
            if (direction != 17 && direction != 66) {
                int firstDistance = getGapBetween(direction, source, first);
                int farEdge;
                int nearEdge;
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction != 130) {
                                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            }
                            farEdge = second.bottom;
                            nearEdge = source.bottom;
                        } else {
                            farEdge = second.right;
                            nearEdge = source.right;
                        }
                    } else {
                        farEdge = source.top;
                        nearEdge = second.top;
                    }
                } else {
                    farEdge = source.left;
                    nearEdge = second.left;
                }
                if (firstDistance >= Math.max(1, farEdge - nearEdge)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Overlap across the direction, inclusive at edges: for 17 and 66 the vertical ranges are
     * compared, for 33 and 130 the horizontal ones. Example: dest top 100 touching source bottom
     * 100 counts as overlapping for left and right.
     */
    public static boolean isOverlapping(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction == 66) {
                    return dest.bottom >= source.top && dest.top <= source.bottom;
                }
                if (direction != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            }
            return dest.right >= source.left && dest.left <= source.right;
        }
        return dest.bottom >= source.top && dest.top <= source.bottom;
    }

    /**
     * Keeps the anchor's selectable id c and takes the direction at offset from the text layout
     * held in info.e.
     */
    public static final r0.j_2 copyWithOffset(r0.j_2 anchor, androidx.datastore.preferences.protobuf.k_2 info, int offset) {
        d3.h_2 direction = ((r2.f0_2) info.e).a(offset);
        long selectableId = anchor.c;
        return new r0.j_2(direction, offset, selectableId);
    }

    /**
     * Valid indices are 0 to size - 1, so a size of 0 rejects every index; the message is built by
     * h8.i_2.e.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(h8.i_2.e("index: ", index, size, ", size: "));
        }
    }

    /**
     * charAt runs first, so an index outside text throws StringIndexOutOfBoundsException before
     * any hyphen check; a wrong character gives IllegalArgumentException naming the index and the
     * character found.
     */
    public static final void checkHyphenAt(int index, String text) {
        if (text.charAt(index) != '-') {
            String message = ok.a_2.p(index, "Expected '-' (hyphen) at index ", ", but was '").append(text.charAt(index))
                    .append('\'').toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Unlike checkIndex, index may equal size, so for size 3 the positions 0 to 3 pass.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(h8.i_2.e("index: ", index, size, ", size: "));
        }
    }

    /**
     * Bounds are checked before order: (0, 4, 3) fails with IndexOutOfBoundsException, (2, 1, 3)
     * with IllegalArgumentException, and an empty range such as (2, 2, 3) passes.
     */
    public static final void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(ao0.n(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                    .toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(h8.i_2.e("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
        }
    }

    /**
     * If the current instance's configuration and configuration satisfy jl.k_2.b, the existing
     * instance is returned and nothing is rebuilt. Otherwise a new instance is created through
     * k2.p before the old one is torn down; teardown then clears v1_2.d, the new instance is
     * stored, and the registry in v1_2.c is reset and loaded with listeners.
     */
    public static v1_2 configurePurchases(z1_2 configuration) {
        if (isPurchasesConfigured()) {
            v1_2 current = v1_2.d;
            if (jl.k_2.b(current != null ? current.a.l() : null, configuration)) {
                ng.q0_2 infoLevel = ng.q0_2.INFO;
                if (yg.n_2.a.compareTo(infoLevel) <= 0) {
                    r5.a_2.x(infoLevel, new StringBuilder("[Purchases] - "), "tag");
                }
                return requireSharedInstance();
            }
            ng.q0_2 replaceLevel = ng.q0_2.INFO;
            if (yg.n_2.a.compareTo(replaceLevel) <= 0) {
                r5.a_2.x(replaceLevel, new StringBuilder("[Purchases] - "), "tag");
            }
        }
        v1_2 created = k2.p(new k2(0, new b5.m_2(configuration.a, 2)), configuration, a3_2.x0);
        v1_2 existing = v1_2.d;
        if (existing != null) {
            // Tear down the previous instance before replacing it.
            k3.a_2 previousRegistry = v1_2.c;
            synchronized (previousRegistry) {
                previousRegistry.p();
            }
            a3_2 orchestrator = existing.a;
            synchronized (orchestrator) {
                // Under the orchestrator's lock its state is replaced by c3_2.a applied to the
                // current snapshot with an empty map and false.
                c3_2 stateSnapshot = orchestrator.Y.a();
                Map map = Collections.EMPTY_MAP;
                jl.k_2.f(map, "emptyMap()");
                orchestrator.q(c3_2.a(stateSnapshot, map, false, 29));
            }
            yg.i_2 dispatchers = orchestrator.b;
            w8.c_2 mainDispatcher = dispatchers.b;
            // Both executors get shutdownNow, each under a lock on the executor itself, which
            // attempts to stop running tasks and leaves queued ones unexecuted.
            synchronized ((ExecutorService) mainDispatcher.b) {
                ((ExecutorService) mainDispatcher.b).shutdownNow();
            }
            w8.c_2 eventsDispatcher = dispatchers.f;
            synchronized ((ExecutorService) eventsDispatcher.b) {
                ((ExecutorService) eventsDispatcher.b).shutdownNow();
            }
            ih.f0_2 syncer = orchestrator.k0;
            vl.a0_2.e(syncer.e, null);
            // Under syncer.o the flag m is set to false, any job in t_2 receives W with vk.b0_2.a,
            // and the field is then cleared.
            synchronized (syncer.o) {
                syncer.m.set(false);
                vl.i1_2 job = syncer.t_2;
                if (job != null) {
                    job.W(vk.b0_2.a);
                }
                syncer.t_2 = null;
            }
            vl.a0_2.e(orchestrator.f0.d, null);
            vl.a0_2.e(orchestrator.l0.b, null);
            vl.a0_2.e(orchestrator.m0.e, null);
            vl.a0_2.e(orchestrator.n0.c, null);
            vl.a0_2.e(orchestrator.o0.b, null);
            vl.a0_2.e(orchestrator.p0.b, null);
            vl.a0_2.e(orchestrator.q0.c, null);
            z0_2 configManager = orchestrator.r0;
            configManager.e.i(null, false);
            vl.a0_2.e(configManager.b, null);
            orchestrator.c.e();
            synchronized (orchestrator) {
                orchestrator.r.m(null);
            }
            orchestrator.f(new ng.m2_2(orchestrator, 1));
            vl.a0_2.e((vl.y_2) existing.b.b, null);
            // The field is cleared only after every teardown step, and is set again to created
            // right after.
            v1_2.d = null;
        }
        v1_2.d = created;
        k3.a_2 registry = v1_2.c;
        synchronized (registry) {
            registry.p();
            Object loaded;
            try {
                // Listeners are loaded through ServiceLoader with the class loader of ng.b3_2; any
                // Throwable, including a ServiceConfigurationError from the loader, is caught and
                // turned into a failure value, which is then replaced by wk.t.a, so configuration
                // still completes.
                ServiceLoader loader = ServiceLoader.load(ng.b3_2.class, ng.b3_2.class.getClassLoader());
                jl.k_2.f(loader, "load(\n            Purcha\u2026va.classLoader,\n        )");
                loaded = wk.l.R(loader);
            } catch (Throwable e) {
                loaded = vk.a_2.b(e);
            }
            // registry.b and registry.c are set under the same lock as p(), so the listener list
            // and the instance are written together.
            Iterable listeners = (List) (vk.n_2.a(loaded) != null ? wk.t.a : loaded);
            registry.b = listeners;
            registry.c = created;
            for (Object listener : listeners) {
                if (listener != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    if (vk.n_2.a(vk.a_2.b(e)) != null) {
                        throw null;
                    }
                }
            }
        }
        return created;
    }

    /**
     * Leaf estimate: 8 for gf.k_2 and gf.q_2, 4 for gf.a_2, the string length plus 2 for gf.w_2,
     * and IllegalArgumentException for any other type. A non-empty field a adds 24 plus the
     * recursive estimate of a. Example: a gf.w_2 with c "abc" and empty a gives 5; with a being a
     * gf.a_2 whose own a is empty it gives 4 + 5 + 24 = 33.
     */
    public static long estimateNodeSize(gf.p_2 node) {
        boolean isDoubleNode = node instanceof gf.k_2;
        long size = 8L;
        if (!isDoubleNode && !(node instanceof gf.q_2)) {
            if (node instanceof gf.a_2) {
                size = 4L;
            } else {
                if (!(node instanceof gf.w_2)) {
                    throw new IllegalArgumentException("Unknown leaf node type: " + String.valueOf(node.getClass()));
                }
                size = ((gf.w_2) node).c.length() + 2L;
            }
        }
        if (node.a.isEmpty()) {
            return size;
        }
        return estimateNodeSize((gf.p_2) node.a) + (size + 24L);
    }

    /**
     * Tree estimate: an empty node gives 4, a node for which v() is true goes to estimateNodeSize,
     * and otherwise the result is 1 plus, per child, the length of child.a.a, 4 and the child
     * subtree's estimate, plus 12 and the estimate of h() when h() is not empty. Example: one
     * child whose child.a.a is "ab" with an empty subtree gives 1 + 2 + 4 + 4 = 11.
     */
    public static long estimateTreeSize(gf.t node) {
        if (node.isEmpty()) {
            return 4L;
        }
        if (node.v()) {
            return estimateNodeSize((gf.p_2) node);
        }
        node.getClass().toString();
        char[] unusedChars = bf.n_2.a;
        Iterator iterator = node.iterator();
        long size = 1L;
        while (iterator.hasNext()) {
            gf.r_2 child = (gf.r_2) iterator.next();
            size = size + child.a.a.length() + 4L + estimateTreeSize(child.b);
        }
        if (!node.h().isEmpty()) {
            return estimateNodeSize((gf.p_2) node.h()) + (size + 12L);
        }
        return size;
    }

    /**
     * The hash-code switch only narrows the candidates; each case still confirms with equals, so a
     * different string with a colliding hash falls through to the exception. Matching is exact and
     * case-sensitive: "TLSv1.2" maps, while "tlsv1.2" or "TLSv1.4" throw IllegalArgumentException.
     */
    public static nm.z_2 parseTlsVersion(String javaName) {
        jl.k_2.g(javaName, "javaName");
        int hashCode = javaName.hashCode();
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (javaName.equals("TLSv1.1")) {
                            return nm.z_2.TLS_1_1;
                        }
                        break;
                    case -503070502:
                        if (javaName.equals("TLSv1.2")) {
                            return nm.z_2.TLS_1_2;
                        }
                        break;
                    case -503070501:
                        if (javaName.equals("TLSv1.3")) {
                            return nm.z_2.TLS_1_3;
                        }
                        break;
                    default:
                        break;
                }
            } else if (javaName.equals("TLSv1")) {
                return nm.z_2.TLS_1_0;
            }
        } else if (javaName.equals("SSLv3")) {
            return nm.z_2.SSL_3_0;
        }
        throw new IllegalArgumentException(jl.k_2.m(javaName, "Unexpected TLS version: "));
    }

    // Writes the selected bytes of value as two hex digit bytes each, most significant first.
    public static final void writeBits(long value, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        // Byte indices count from the least significant byte: startIndex 0 gives byteIndex 7, the
        // top byte, and endIndex 8 gives lastByteIndex 0. Example: startIndex 6 and endIndex 8
        // write bytes 1 and 0 of value, four output bytes in all. When endIndex does not exceed
        // startIndex nothing is written. destination needs 2 × (endIndex - startIndex) bytes from
        // destinationOffset.
        int byteIndex = 7 - startIndex;
        int lastByteIndex = 8 - endIndex;
        if (lastByteIndex <= byteIndex) {
            while (true) {
                // byteIndex << 3 turns the byte index into a bit shift of 8 per byte.
                int currentByte = (int) (value >> (byteIndex << 3) & 0xffL);
                int hexDigits = sl.d_2.a[currentByte];
                int nextOffset = destinationOffset + 1;
                // Each entry of sl.d_2.a packs two output bytes; its upper byte is written first
                // and its lower byte second.
                destination[destinationOffset] = (byte) (hexDigits >> 8);
                destinationOffset += 2;
                destination[nextOffset] = (byte) hexDigits;
                if (byteIndex == lastByteIndex) {
                    return;
                }
                byteIndex--;
            }
        }
    }

    /**
     * Takes the key for index from itemProvider.d and the list for index under childConstraints
     * from measureScope.b, then bundles them with pageSize, visualOffset and the alignment,
     * direction and reverse options into a j0.j_2.
     */
    public static final j0.j_2 createPageItem(i0.v_2 measureScope, int index, long childConstraints, j0.t itemProvider,
            long visualOffset, d0.r0_2 orientation, j1.e_2 horizontalAlignment, j1.f_2 verticalAlignment, e3.k_2 layoutDirection,
            boolean reverseLayout, int pageSize) {
        Object key = itemProvider.d(index);
        List placeables = measureScope.b(index, childConstraints);
        return new j0.j_2(index, pageSize, placeables, visualOffset, key, orientation, horizontalAlignment, verticalAlignment,
                layoutDirection, reverseLayout);
    }
}
