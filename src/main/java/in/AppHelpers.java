/*
 * Static helpers for several unrelated jobs: turning loosely formatted date text into UTC epoch
 * milliseconds, converting between org.json trees, Android JsonReader/JsonWriter streams and
 * Bundles, opening URLs, downloading a font file, finding a zip end-of-central-directory record,
 * resolving polymorphic serializers, and emitting several Compose UI pieces. The JSON readers and
 * writers recurse into each other, one call per nesting level. Every render method follows the
 * same composer protocol: open a restart group, fold each parameter's change state into a bit
 * mask, skip when nothing changed, and register a block that re-invokes the method with the same
 * arguments. parseDate relies on findTokenEnd to split its input into tokens. The instance members
 * form a contract for subclasses; getWrapper is the only concrete one and dispatches on the
 * subclass type.
 */
package in;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.widget.Toast;

import actions.ClickAction;

import animation.FloatAnimator;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.datastore.preferences.protobuf.a0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import attributes.AttributeValue;
import app.callbacks.SwitchLambda;

import billing.StoreBillingFactory;

import blocks.ConsumeInputLambda;
import blocks.ImageContentBlock;

import borders.BorderModifier;

import channels.NumberRange;

import codec.SerializerScope;
import codec.SerializerSource;

import collections.CollectionUtils;

import coloranim.ColorAnimator;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.jk0;
import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.f2;
import com.google.android.gms.internal.play_billing.z3_2;

import compat.ResourceCompat;

import components.ContentState;
import components.ParcelStateA;
import components.ParcelStateB;
import components.ParcelStateC;
import components.StyleItems;

import composables.ComposableLambda;
import composables.ComposableLambdaFactory;

import composelayout.ComposeLayout;
import app.compose.PaddingValues;

import constraintlayout.LayoutContext;

import constraints.WidgetLayout;
import constraints.WidgetSlot;

import content.ContentClickHandler;
import content.ContentEffect;
import content.ContentHolder;
import content.ContentImageBuilder;
import content.ContentLayout;
import content.ContentRecomposer;

import contentlambdas.ContentLambda;

import contextmenu.ContextMenuActionLambda;
import contextmenu.ContextMenuDispatcher;
import contextmenu.ContextMenuLambda;
import contextmenu.ContextMenuOpen;
import contextmenu.ContextMenuPositionProvider;
import contextmenu.ContextMenuRenderer;
import contextmenu.ContextMenuState;
import contextmenu.ContextMenuStatus;

import cookies.DatePatterns;

import coroutines.DeferredValue;

import customtabs.CustomTabsIntent;
import customtabs.CustomTabsIntentBuilder;

import errors.ErrorUtils;

import factories.IndexedFactory;

import functions.ActionCallback;
import functions.ActionHandler;
import functions.UnaryFunction;

import futures.Completer;
import futures.CompleterFuture;
import futures.ResolvableFuture;

import graphics.BorderBrush;
import graphics.ColorValue;
import graphics.ShapeDefaults;
import graphics.ShapeProvider;

import he.HttpConnection;

import httputil.ConnectionFactory;
import app.media.LogFormat;

import identity.LayoutIdentity;

import images.ImageSizing;

import input.PointerInput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

import kotlinrt.Flag;
import kotlinrt.Intrinsics;
import kotlinrt.KClass;
import kotlinrt.Reflection;
import kotlinrt.TypeChecks;

import lambdas.LambdaHolder;

import layers.LayerParamsLambda;

import links.OpenUrlCallback;
import links.UrlOpenMethod;

import logging.WarnLogger;

import logs.LogConfig;

import me.CloseableHelper;

import measure.LayoutElement;
import measure.MeasurePolicy;
import measure.MeasureScope;
import measure.Measured;

import messages.Messages;

import modifier.Alignments;
import modifier.Modifier;
import modifier.ModifierDefaults;
import modifier.ModifierMaterializer;

import modifiers.ModifierChain;

import node.LayoutNodeFactory;
import node.NodeBlock;
import node.NodeFactory;

import ok.Strings;

import options.StoreOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overlay.BorderPainter;
import overlay.BorderState;
import overlay.GradientPainter;
import overlay.GradientState;
import overlay.ImagePainter;
import overlay.OverlayFactory;
import overlay.OverlayHolder;
import overlay.OverlayPainter;
import overlay.SearchConfig;
import overlay.SearchState;

import packages.Item;

import parcels.ParcelWrapper;

import paywall.ImageLoadState;
import paywall.ItemDetails;
import paywall.ItemList;

import pi.AnimationSpecs;

import playbilling.PlayStoreFactory;

import providers.IndexedProvider;

import purchases.LogLevel;
import purchases.PurchaseInfo;
import app.model.StoreType;

import recompose.RecomposeBlock;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerUtils;
import runtime.EmptyMarker;
import runtime.EmptySlot;
import runtime.IntState;
import runtime.LocalsMap;
import runtime.MutableState;
import runtime.RecomposeScope;

import search.BinarySearch;

import selection.SelectableContent;

import serialization.SealedSerializer;
import serialization.Serializer;

import sizes.SizeUtils;

import stdlib.UnitValue;

import styles.PaywallStyle;
import styles.StyleItem;

import sync.SyncStore;

import text.StringChecks;
import text.StringSearch;

import theme.ThemeColors;

import time.TimeZones;

import typed.TypedArrayWrapper;

import offer.screen.UiUtils;

import unit.ImageRequestState;
import unit.OffsetMath;

import viewhelpers.ViewHelper;

import widgets.LayoutDelegate;

import window.WindowHelper;

import app.compose.ui.ContentWrapper;

/**
 * Aggregated helper methods across multiple unrelated domains.
 * Some functions combine UI, date parsing, JSON processing, etc.
 */
public abstract class AppHelpers {
    public static LambdaHolder lambdaHolder;

    /**
     * Inclusive comparison against 1.3: a font scale of exactly 1.3 returns true, while 1.15
     * returns false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Both conditions must hold: the store type must be PROMOTIONAL and the product id must
     * contain "_lifetime". A Play Store product whose id contains "_lifetime" still returns false.
     */
    public static final boolean isLifetimeProduct(PurchaseInfo purchaseInfo) {
        return purchaseInfo.type == StoreType.PROMOTIONAL && StringChecks.contains(purchaseInfo.productId, "_lifetime", false);
    }

    public static final void onError(Flag flag, Context context, Exception exception) {
        // Clearing the shared flag is how openUrl learns that the launch failed; the toast only
        // informs the user. Only ActivityNotFoundException selects the first string resource, and
        // every other exception selects the second. The 0 passed to makeText is
        // Toast.LENGTH_SHORT.
        flag.value = false;
        String string;
        if (exception instanceof ActivityNotFoundException) {
            string = context.getString(2131952371);
        } else {
            string = context.getString(2131951920);
        }
        Intrinsics.checkNotNullExpressionValue(string, "if (exception is Activit\u2026_open_link)\n            }");
        Toast.makeText(context, string, 0).show();
        // The exception is only checked for null here and is not used for anything else.
        Intrinsics.checkNotNullParameter(exception, "throwable");
    }

    public static boolean openUrl(Context context, String url, UrlOpenMethod method) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        // The flag starts true and only onError clears it, so the result stays true unless a
        // failure is reported before the switch finishes.
        Flag flag = new Flag();
        flag.value = true;
        switch (method) {
            case IN_APP_BROWSER:
                {
                    // A Custom Tabs launch. ActivityNotFoundException and IllegalArgumentException
                    // each become a toast and a false result instead of propagating. Any other
                    // exception still escapes to the caller.
                    CustomTabsIntent intent = new CustomTabsIntentBuilder().build();
                    try {
                        intent.launchUrl(context, Uri.parse(url));
                        break;
                    } catch (ActivityNotFoundException exception) {
                        onError(flag, context, exception);
                        break;
                    } catch (IllegalArgumentException exception) {
                        onError(flag, context, exception);
                        break;
                    }
                }
            // External browser and deep link share one path through UiUtils.openLink. The callback
            // holds the same flag, so the returned value reflects only what that callback reported
            // before openLink returned.
            case EXTERNAL_BROWSER:
            case DEEP_LINK:
                UiUtils.openLink(context, url, new OpenUrlCallback(flag, context));
                break;
            // Any other method value opens nothing and still returns true.
            default:
                break;
        }
        return flag.value;
    }

    public static final float packageButtonAlpha(ItemDetails details, Composer composer) {
        Intrinsics.checkNotNullParameter(details, "<this>");
        // The replaceable group keeps this animation's state in its own slot. It must be closed by
        // the endGroup below before returning, or the composer's group stack is left unbalanced.
        composer.startReplaceableGroup(-1704661559);
        // The target alpha is 0.4 while the details report an action in progress, otherwise 1.0.
        // Reading the state's current value, which may be mid-animation, makes each animation
        // frame recompose the caller.
        float floatValue = ((Number) FloatAnimator.animateAsState(((Boolean) details.inProgressState().getValue()).booleanValue() ? 0.4f : 1.0f, AnimationSpecs.defaultSpec(), "Package button action in progress alpha", composer, 3072, 20).getValue()).floatValue();
        composer.endGroup(false);
        return floatValue;
    }

    public static final long packageButtonColor(ItemList itemList, Item item, long j, long j2, Composer composer) {
        Intrinsics.checkNotNullParameter(itemList, "$this$packageButtonColorAnimation");
        Intrinsics.checkNotNullParameter(item, "packageInfo");
        composer.startReplaceableGroup(792231715);
        // The target is j when this item equals the currently selected item and j2 otherwise.
        // Including the item's title in the label gives each package its own animation label. The
        // returned long is the raw packed value of the animated ColorValue.
        long j3 = ((ColorValue) ColorAnimator.animateColor(item.equals(itemList.selectedItem.getValue()) ? j : j2, AnimationSpecs.defaultSpec(), "Package button selected color: " + item.title.text, composer, 0, 8).getValue()).value;
        composer.endGroup(false);
        return j3;
    }

    /**
     * Parses the date tokens of {@code input} up to {@code limit} into epoch milliseconds.
     */
    public static long parseDate(int limit, String input) {
        // Tokenizing: pos is the first index holding a token character (digit, letter, colon, a
        // control character other than tab, or anything from DEL upward). end is the first
        // non-token character after pos. Restricting the matcher region to [pos, end) makes
        // matches() test the whole token only.
        int pos = findTokenEnd(input, 0, false, limit);
        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        for (; pos < limit; pos = findTokenEnd(input, end, false, limit)) {
            end = findTokenEnd(input, pos + 1, true, limit);
            matcher.region(pos, end);
            // Each token is tried against time, day-of-month, month and year in that order, and
            // each pattern only while its field is still -1. So the first token matching a field
            // wins, and a later token matching the same field falls through to the next pattern or
            // is ignored. A month match breaks out early so the same token is not also tested as a
            // year.
            tokenParsed: {
                if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                    String hourText = matcher.group(1);
                    Intrinsics.checkNotNullExpressionValue(hourText, "matcher.group(1)");
                    hour = Integer.parseInt(hourText);
                    String minuteText = matcher.group(2);
                    Intrinsics.checkNotNullExpressionValue(minuteText, "matcher.group(2)");
                    minute = Integer.parseInt(minuteText);
                    String secondText = matcher.group(3);
                    Intrinsics.checkNotNullExpressionValue(secondText, "matcher.group(3)");
                    second = Integer.parseInt(secondText);
                } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                    String dayText = matcher.group(1);
                    Intrinsics.checkNotNullExpressionValue(dayText, "matcher.group(1)");
                    dayOfMonth = Integer.parseInt(dayText);
                } else {
                    if (month == -1) {
                        Pattern monthPattern = DatePatterns.MONTH_PATTERN;
                        if (matcher.usePattern(monthPattern).matches()) {
                            String monthText = matcher.group(1);
                            Intrinsics.checkNotNullExpressionValue(monthText, "matcher.group(1)");
                            Locale locale = Locale.US;
                            Intrinsics.checkNotNullExpressionValue(locale, "US");
                            String lowerMonth = monthText.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerMonth, "this as java.lang.String).toLowerCase(locale)");
                            String monthsText = monthPattern.pattern();
                            Intrinsics.checkNotNullExpressionValue(monthsText, "MONTH_PATTERN.pattern()");
                            // The month number is the match's character position inside
                            // MONTH_PATTERN's own source text, divided by four. This depends
                            // entirely on how that pattern string is laid out. The calendar
                            // receives month - 1.
                            month = StringSearch.indexOf(monthsText, lowerMonth, 0, 6) / 4;
                            break tokenParsed;
                        }
                    }
                    if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                        String yearText = matcher.group(1);
                        Intrinsics.checkNotNullExpressionValue(yearText, "matcher.group(1)");
                        year = Integer.parseInt(yearText);
                    }
                }
            }
            // The character at end is already known to be a non-token character, so the next
            // search for a token start begins one past it.
            end++;
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069. For example, "94" becomes 1994 and "05" becomes 2005. Years of three or more
        // digits are unchanged, and an unset -1 stays -1, so the next check rejects it.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Any field no token supplied still holds -1 and fails its check here. Every failure
        // throws IllegalArgumentException with the same message. Day of month is only bounded to
        // 1..31 here; the calendar below rejects days such as 31 April.
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The fields set are Calendar.YEAR, MONTH (zero-based, hence month - 1), DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. With leniency off, getTimeInMillis throws
        // IllegalArgumentException for a date such as 30 February instead of rolling it into
        // March. The result is milliseconds since the epoch in UTC.
        Calendar calendar = new GregorianCalendar(TimeZones.UTC);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static void drawView(MeasureScope measureScope, Measured measured, WidgetLayout widgetLayout) {
        // A visibility of 8 returns before any placement, so the measured child is left unplaced.
        if (widgetLayout.visibility == 8) {
            return;
        }
        // NaN marks an unset transform value. Only when all nine are unset is the child placed
        // directly, without a graphics layer.
        if (Float.isNaN(widgetLayout.startX) && Float.isNaN(widgetLayout.startY) && Float.isNaN(widgetLayout.endX) && Float.isNaN(widgetLayout.endY) && Float.isNaN(widgetLayout.pivotX)
                && Float.isNaN(widgetLayout.rotation) && Float.isNaN(widgetLayout.scaleX) && Float.isNaN(widgetLayout.scaleY) && Float.isNaN(widgetLayout.alpha)) {
            MeasureScope.place(measureScope, measured, c_2.d(widgetLayout.width - (int) 0L, widgetLayout.height - (int) 0L));
            return;
        }
        // When any transform is set, the child goes through a layer whose lambda reads
        // widgetLayout. The z argument is the rotation field, or 0 when that is unset. prepare
        // runs before placeWithLayer, and the position is shifted by the child's apparentOffset.
        LayerParamsLambda layerBlock = new LayerParamsLambda(1, widgetLayout);
        int x = widgetLayout.width - (int) 0L;
        int y = widgetLayout.height - (int) 0L;
        float zIndex = Float.isNaN(widgetLayout.rotation) ? 0.0f : widgetLayout.rotation;
        long position = c_2.d(x, y);
        MeasureScope.prepare(measureScope, measured);
        measured.placeWithLayer(OffsetMath.add(position, measured.apparentOffset), zIndex, layerBlock);
    }

    public static final JSONObject attributesToJson(Map map) {
        try {
            // Output shape: {"attributes": {userKey: {attributeKey: {"key", "value", "set_time",
            // "is_synced"}}}}, with one inner object per attribute of each user.
            JSONObject attributes = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String userKey = (String) entry.getKey();
                Map values = (Map) entry.getValue();
                JSONObject userObject = new JSONObject();
                for (Map.Entry attributeEntry : (Set<Map.Entry>) values.entrySet()) {
                    String attributeKey = (String) attributeEntry.getKey();
                    AttributeValue attribute = (AttributeValue) attributeEntry.getValue();
                    JSONObject attributeObject = new JSONObject();
                    attributeObject.put("key", attribute.key.name);
                    String value = attribute.value;
                    // JSONObject.put returns the object itself, never null, so the second put runs
                    // only when value is null. It stores JSONObject.NULL so that "value" is
                    // present on every attribute object.
                    if (value == null || attributeObject.put("value", value) == null) {
                        attributeObject.put("value", JSONObject.NULL);
                    }
                    // set_time is written as the millisecond value returned by getTime, not as
                    // formatted text.
                    attributeObject.put("set_time", attribute.setTime.getTime());
                    attributeObject.put("is_synced", attribute.synced);
                    userObject.put(attributeKey, attributeObject);
                }
                attributes.put(userKey, userObject);
            }
            JSONObject result = new JSONObject();
            result.put("attributes", attributes);
            return result;
        } catch (Throwable throwable) {
            // Any failure, including the checked JSONException, is rethrown as-is without wrapping
            // and without declaring it.
            throw rethrow(throwable);
        }
    }

    public static Bundle jsonToBundle(JSONObject object) {
        // A null object maps to null, which also gives nested null handling when recursing. Each
        // key is converted by the runtime type of its value. JSONObject.NULL is a non-null object,
        // so it reaches the final warning and the key is left out of the bundle.
        if (object == null) {
            return null;
        }
        Iterator<String> iterator = object.keys();
        Bundle bundle = new Bundle();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.opt(key);
            if (value != null) {
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                    continue;
                }
                // Each boxed numeric class keeps its own Bundle type, so one JSON key can become
                // an int in one object and a long in another. Number subclasses other than Double,
                // Integer and Long fall through to the unsupported-type warning.
                if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                    continue;
                }
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                    continue;
                }
                if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                    continue;
                }
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                    continue;
                }
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    // An empty array is skipped silently: no entry and no warning.
                    if (array.length() != 0) {
                        int length = array.length();
                        int index = 0;
                        Object first = null;
                        // The element type for the whole array comes from its first non-null
                        // entry, and the loop stops as soon as one is found. An array holding only
                        // nulls logs a warning and its key is left out.
                        for (int i = 0; first == null && i < length; i++) {
                            if (!array.isNull(i)) {
                                first = array.opt(i);
                            } else {
                                first = null;
                            }
                        }
                        if (first == null) {
                            WarnLogger.warn("Expected JSONArray with at least 1 non-null element for key:"
                                    .concat(String.valueOf(key)));
                            continue;
                        }
                        // An object array becomes a Bundle array of the same length. Null slots
                        // stay null, and each other slot is converted recursively.
                        if (first instanceof JSONObject) {
                            Bundle[] bundles = new Bundle[length];
                            for (; index < length; index++) {
                                bundles[index] = !array.isNull(index) ? jsonToBundle(array.optJSONObject(index)) : null;
                            }
                            bundle.putParcelableArray(key, bundles);
                            continue;
                        }
                        // Every entry is read with optDouble, so nulls and entries it cannot read
                        // as numbers become NaN. For example, [null, 3, true] gives {NaN, 3.0,
                        // NaN}.
                        if (first instanceof Number) {
                            double[] doubles = new double[array.length()];
                            for (; index < length; index++) {
                                doubles[index] = array.optDouble(index);
                            }
                            bundle.putDoubleArray(key, doubles);
                            continue;
                        }
                        // Null entries stay null. Every other entry is turned into text by
                        // optString, so [ "a", 5 ] becomes {"a", "5"}.
                        if (first instanceof CharSequence) {
                            String[] strings = new String[length];
                            for (; index < length; index++) {
                                strings[index] = !array.isNull(index) ? array.optString(index) : null;
                            }
                            bundle.putStringArray(key, strings);
                            continue;
                        }
                        // Entries that optBoolean cannot read as booleans, including nulls, become
                        // false.
                        if (first instanceof Boolean) {
                            boolean[] booleans = new boolean[length];
                            for (; index < length; index++) {
                                booleans[index] = array.optBoolean(index);
                            }
                            bundle.putBooleanArray(key, booleans);
                            continue;
                        }
                        // Any other first-element type, such as a nested JSONArray, only logs a
                        // warning, and the key is left out.
                        WarnLogger.warn("JSONArray with unsupported type " + first.getClass().getCanonicalName() + " for key:" + key);
                    }
                    continue;
                }
                if (value instanceof JSONObject) {
                    // A nested object becomes a nested Bundle through recursion.
                    bundle.putBundle(key, jsonToBundle((JSONObject) value));
                    continue;
                }
                WarnLogger.warn("Unsupported type for key:".concat(String.valueOf(key)));
            }
        }
        return bundle;
    }

    public static List jsonArrayToStringList(JSONArray array, ArrayList list) throws JSONException {
        // Appends to the caller's list when one is given, otherwise to a new one. A null array
        // returns the list unchanged. If getString throws partway through, the list keeps the
        // strings added so far.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    public static ArrayList readStringArray(JsonReader reader) throws IOException {
        // The reader must be positioned at the start of an array. On return it is positioned just
        // past that array's end.
        ArrayList list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(reader.nextString());
        }
        reader.endArray();
        return list;
    }

    public static JSONArray readJsonArray(JsonReader reader) throws IOException, JSONException {
        // Recurses into readJsonObject and itself, one call per nesting level. Every number is
        // read as a double, so 7 is stored as 7.0. A JSON null token is not one of the handled
        // kinds and throws IllegalStateException.
        JSONArray array = new JSONArray();
        reader.beginArray();
        while (reader.hasNext()) {
            JsonToken token = reader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                array.put(readJsonArray(reader));
                continue;
            }
            if (JsonToken.BEGIN_OBJECT.equals(token)) {
                array.put(readJsonObject(reader));
                continue;
            }
            if (JsonToken.BOOLEAN.equals(token)) {
                array.put(reader.nextBoolean());
                continue;
            }
            if (JsonToken.NUMBER.equals(token)) {
                array.put(reader.nextDouble());
                continue;
            }
            if (!JsonToken.STRING.equals(token)) {
                throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(token)));
            }
            array.put(reader.nextString());
        }
        reader.endArray();
        return array;
    }

    public static final void renderContent(ContextMenuState contextMenuState, ActionCallback actionCallback, Modifier modifier, SwitchLambda switchLambda, Composer composer, int i) {
        // Bit layout of the mask: bit 0 forces recomposition, and each parameter slot n uses the
        // three bits starting at 3n+1. Within a slot, the lower bit means "same" and the next bit
        // means "changed". Slot 0 is the state (2 or 4), slot 1 the callback (16 or 32), slot 2
        // the modifier, and slot 3 the switch lambda (1024 or 2048).
        composer.startRestartGroup(645832757);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(contextMenuState) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // The modifier slot is ORed with 0x180, setting both of its low bits, so the modifier is
        // never compared.
        int dirty2 = ((i & 0x30) == 0 ? dirty | (composer.changedInstance(actionCallback) ? 32 : 16) : dirty) | 0x180;
        if ((i & 0xc00) == 0) {
            dirty2 |= composer.changedInstance(switchLambda) ? 2048 : 1024;
        }
        // 0x493 covers the force bit and each slot's low bit. The result equals 1170 only when the
        // force bit is clear and every slot reports "same". Only then, and only while the composer
        // is skipping, is the body skipped.
        if ((dirty2 & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ContextMenuStatus contextMenuStatus = (ContextMenuStatus) contextMenuState.status.getValue();
            // When the menu is not open, nothing is emitted. The group ends early with a restart
            // block that re-runs with the same state, callbacks and flags.
            if (!(contextMenuStatus instanceof ContextMenuOpen)) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContextMenuLambda(contextMenuState, actionCallback, switchLambda, i);
                    return;
                }
                return;
            }
            boolean statusChanged = composer.changed(contextMenuStatus);
            Object rememberedValue = composer.rememberedValue();
            // The position provider is rebuilt when the status object changes (a new offset) or on
            // first composition. Otherwise the remembered instance is reused, so the renderer sees
            // a stable object while the menu stays open.
            if (statusChanged || rememberedValue == EmptySlot.EMPTY) {
                rememberedValue = new ContextMenuPositionProvider(c_2.P(((ContextMenuOpen) contextMenuStatus).offset));
                composer.updateRememberedValue(rememberedValue);
            }
            // Masking with 0x1ff0 keeps the change bits of slots 1 to 3 and drops the state's
            // slot-0 bits.
            ContextMenuRenderer.render((ContextMenuPositionProvider) rememberedValue, actionCallback, switchLambda, composer, dirty2 & 0x1ff0);
            // The restart block stores the empty modifier after a full composition and the
            // caller's modifier after a skip.
            modifier = ModifierDefaults.EMPTY;
        }
        Modifier finalModifier = modifier;
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeBlock(contextMenuState, actionCallback, finalModifier, switchLambda, i, 1);
        }
    }

    public static JSONObject getOrCreateJsonObject(String key, JSONObject object) throws JSONException {
        // getJSONObject throws both when the key is missing and when its value is not an object.
        // In either case an empty object is stored under the key, replacing, for example, an
        // existing string. The returned child is the one held by the parent, so edits to it appear
        // in the parent.
        try {
            return object.getJSONObject(key);
        } catch (JSONException exception) {
            JSONObject created = new JSONObject();
            object.put(key, created);
            return created;
        }
    }

    public static final void renderContextMenuArea(ContextMenuState contextMenuState, ActionCallback actionCallback, SwitchLambda switchLambda, Modifier modifier, boolean enabled, ComposableLambda content, Composer composer, int i) {
        composer.startRestartGroup(-84584070);
        int dirty;
        // Same bit layout as renderContent: slot 0 state, slot 1 action callback, slot 2 switch
        // lambda (128 or 256), slot 3 modifier, slot 4 enabled (8192 or 16384), slot 5 content
        // (65536 or 131072).
        if ((i & 6) == 0) {
            dirty = (composer.changed(contextMenuState) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changedInstance(actionCallback) ? 32 : 16;
        }
        // The modifier's slot is forced to 0xc00, setting both bits, so it is never compared.
        int dirty2 = ((i & 0x180) == 0 ? dirty | (composer.changedInstance(switchLambda) ? 256 : 128) : dirty) | 0xc00;
        if ((i & 0x6000) == 0) {
            dirty2 |= composer.changedBoolean(enabled) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            dirty2 |= composer.changedInstance(content) ? 131072 : 65536;
        }
        Modifier finalModifier;
        // 0x12493 is the force bit plus each slot's low bit; 74898 means no force and every slot
        // "same".
        if ((0x12493 & dirty2) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            finalModifier = modifier;
        } else {
            // In a full composition, the modifier built here starts from EMPTY. Pointer input is
            // attached only when enabled, keyed by ContextMenuDispatcher.KEY, so the pointer
            // handler restarts only if that key changes.
            finalModifier = ModifierDefaults.EMPTY;
            Modifier inputModifier;
            if (enabled) {
                i0_2 inputBlock = new i0_2(contextMenuState, null, 5);
                inputModifier = PointerInput.pointerInput(finalModifier, ContextMenuDispatcher.KEY, inputBlock);
            } else {
                inputModifier = finalModifier;
            }
            MeasurePolicy measurePolicy = ComposeLayout.measurePolicy(Alignments.Center, true);
            // Layout-node emission: the compound key hash and current locals are captured, and the
            // modifier is materialized. An existing node is reused unless inserting. Then the
            // measure policy, locals and modifier are set. The update block runs only on insert or
            // when the remembered key hash differs.
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = ModifierMaterializer.materialize(inputModifier, composer);
            NodeFactory nodeFactory = LayoutNodeFactory.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(LayoutNodeFactory.SET_MEASURE_POLICY, measurePolicy, composer);
            ComposerKt.set(LayoutNodeFactory.SET_DENSITY, locals, composer);
            NodeBlock updateBlock = LayoutNodeFactory.UPDATE_BLOCK;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, updateBlock);
            }
            ComposerKt.set(LayoutNodeFactory.SET_MODIFIER, materialized, composer);
            // Shifting right by 15 and masking 0xe moves the content's slot-5 bits into the
            // lambda's slot 0. For example, "changed" 131072 becomes 4, and "same" 65536 becomes
            // 2.
            content.invoke(composer, dirty2 >> 15 & 0xe);
            // The content is composed before the menu. In the flags, 0x7e keeps the state and
            // callback bits unchanged. Shifting left by 3 and masking 0x1c00 moves the switch
            // lambda from slot 2 into renderContent's slot 3, so 256 becomes 2048. The null
            // modifier gets no bits, and renderContent forces its own.
            renderContent(contextMenuState, actionCallback, null, switchLambda, composer, dirty2 & 0x7e | dirty2 << 3 & 0x1c00);
            // Passing true closes the reusable node group opened by startReusableNode.
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContextMenuActionLambda(contextMenuState, actionCallback, switchLambda, finalModifier, enabled, content, i);
        }
    }

    public static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        // Token handling matches readJsonArray, including doubles for every number and
        // IllegalStateException on null. A repeated name keeps only its last value, because put
        // replaces the earlier one.
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                object.put(name, readJsonArray(reader));
                continue;
            }
            if (JsonToken.BEGIN_OBJECT.equals(token)) {
                object.put(name, readJsonObject(reader));
                continue;
            }
            if (JsonToken.BOOLEAN.equals(token)) {
                object.put(name, reader.nextBoolean());
                continue;
            }
            if (JsonToken.NUMBER.equals(token)) {
                object.put(name, reader.nextDouble());
                continue;
            }
            if (!JsonToken.STRING.equals(token)) {
                throw new IllegalStateException("unexpected json token: ".concat(String.valueOf(token)));
            }
            object.put(name, reader.nextString());
        }
        reader.endObject();
        return object;
    }

    public static final void renderOverlay(boolean z, ComposableLambda composableLambda, Composer composer, int i, int i2) {
        composer.startRestartGroup(1296500023);
        // Bit 1 of i2 means the caller omitted z. Its slot is then forced to 6 (both bits) and z
        // becomes true below. The lambda's slot-1 bits are never computed here, so the 0x13 == 18
        // skip test needs the caller to have marked that slot "same" in i.
        int defaultFlag = i2 & 1;
        if (((defaultFlag != 0 ? i | 6 : (composer.changedBoolean(z) ? 4 : 2) | i) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (defaultFlag != 0) {
                // The default is applied only on the composing path. The restart block stores z
                // after defaulting.
                z = true;
            }
            MeasurePolicy measurePolicy = ComposeLayout.measurePolicy(Alignments.Center, false);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentCompositionLocalScope();
            Modifier materialized = ModifierMaterializer.materialize(ModifierDefaults.EMPTY, composer);
            NodeFactory nodeFactory = LayoutNodeFactory.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(LayoutNodeFactory.SET_MEASURE_POLICY, measurePolicy, composer);
            ComposerKt.set(LayoutNodeFactory.SET_DENSITY, locals, composer);
            NodeBlock updateBlock = LayoutNodeFactory.UPDATE_BLOCK;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, updateBlock);
            }
            ComposerKt.set(LayoutNodeFactory.SET_MODIFIER, materialized, composer);
            composableLambda.invoke(composer, 6);
            // When z is true, a second child is emitted after the content: the fill modifier with
            // a pointer-input handler keyed on Unit, so it never restarts because of a key change.
            // The replaceable group keeps the slot table aligned whether or not the child is
            // emitted.
            composer.startReplaceableGroup(882999730);
            if (z) {
                Modifier fillModifier = androidx.compose.foundation.layout.b_2.a.b();
                ConsumeInputLambda inputBlock = new ConsumeInputLambda(2, null, 0);
                ComposeLayout.content(PointerInput.pointerInput(fillModifier, UnitValue.INSTANCE, inputBlock), composer, 0);
            }
            composer.endGroup(false);
            // The first endGroup closes the conditional group; this one, with true, closes the
            // layout node.
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentWrapper(z, composableLambda, i, i2);
        }
    }

    public static void writeJsonArray(JsonWriter writer, JSONArray array) throws IOException {
        // Strings, numbers and booleans are written directly, and objects and arrays by recursion.
        // JSONObject.NULL and any other type raise JSONException, which is wrapped so callers see
        // only IOException. The writer can be left inside a partly written array.
        try {
            writer.beginArray();
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value(((Boolean) value).booleanValue());
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) value);
                } else {
                    if (!(value instanceof JSONArray)) {
                        throw new JSONException("unable to write field: " + value);
                    }
                    writeJsonArray(writer, (JSONArray) value);
                }
            }
            writer.endArray();
            return;
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    public static final void renderPaywallButton(PaywallStyle paywallStyle, ImageLoadState styleState, ActionHandler actionHandler, Modifier modifier, ContentState contentState, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(paywallStyle, "style");
        // Parameter slots: 0 style (4 changed / 2 same), 1 image state (32/16), 2 click handler
        // (256/128), 3 modifier (2048/1024), 4 content state (16384/8192).
        StyleItems styleItems = paywallStyle.items;
        Intrinsics.checkNotNullParameter(styleState, "state");
        IntState selectedIndex = styleState.selectedIndex;
        Intrinsics.checkNotNullParameter(actionHandler, "clickHandler");
        composer.startRestartGroup(-1956395062);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(paywallStyle) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changed(styleState) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changedInstance(actionHandler) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            // Bit 0x8000 in i makes the content state be compared by instance instead of by
            // equality.
            dirty |= ((0x8000 & i) == 0 ? composer.changed(contentState) : composer.changedInstance(contentState)) ? 16384 : 8192;
        }
        // 0x2493 covers the force bit and the low bit of slots 0 to 4. Equality with 9362 means no
        // force and all five "same", and only then is the body skipped.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int styleBits = dirty & 0xe;
            int stateBits = dirty & 0x70;
            composer.startReplaceableGroup(835107367);
            ImageRequestState imageRequestState = styleState.requestState();
            composer.startReplaceableGroup(455729059);
            int stateFlags = stateBits ^ 0x30;
            // Reuse rule: the action is rebuilt when the state's bits are exactly 32 ("changed"),
            // or when they are 0 and composer.changed reports a change. With 16 ("same"), the xor
            // gives 32, which is not above 32, so the remembered action is kept.
            int firstChanged = stateFlags > 32 && composer.changed(styleState) || (dirty & 0x30) == 32 ? 1 : 0;
            Object firstValue = composer.rememberedValue();
            EmptyMarker emptySlot = EmptySlot.EMPTY;
            if (firstChanged != 0 || firstValue == emptySlot) {
                firstValue = new ClickAction(styleState, 10);
                composer.updateRememberedValue(firstValue);
            }
            ActionCallback actionCallback = (ActionCallback) firstValue;
            composer.endGroup(false);
            composer.startReplaceableGroup(455731237);
            int secondChanged = stateFlags > 32 && composer.changed(styleState) || (dirty & 0x30) == 32 ? 1 : 0;
            Object secondValue = composer.rememberedValue();
            if (secondChanged != 0 || secondValue == emptySlot) {
                secondValue = new ClickAction(styleState, 11);
                composer.updateRememberedValue(secondValue);
            }
            ActionCallback actionCallback2 = (ActionCallback) secondValue;
            composer.endGroup(false);
            composer.startReplaceableGroup(-1323949672);
            ThemeColors themeColors = ViewHelper.rememberThemeColors(composer);
            composer.startReplaceableGroup(455745273);
            // The same rule for the style slot: bits 4 force a rebuild, 2 keep the remembered
            // holder, and 0 defers to composer.changed.
            int styleChanged = (styleBits ^ 6) > 4 && composer.changed(paywallStyle) || (dirty & 6) == 4 ? 1 : 0;
            Object holderValue = composer.rememberedValue();
            if (styleChanged != 0 || holderValue == emptySlot) {
                // The holder captures colors, request state, style and both click actions when
                // created. It is rebuilt only per style, which is why the lines below push newer
                // values into it.
                holderValue = new ContentHolder(themeColors, imageRequestState, paywallStyle, actionCallback, actionCallback2);
                composer.updateRememberedValue(holderValue);
            }
            ContentHolder contentHolder = (ContentHolder) holderValue;
            composer.endGroup(false);
            // Colors are refreshed on every composition. The request state is refreshed only when
            // non-null, so a null keeps the holder's last value.
            contentHolder.colorScheme.setValue(themeColors);
            if (imageRequestState != null) {
                contentHolder.requestState.setValue(imageRequestState);
            }
            composer.endGroup(false);
            composer.endGroup(false);
            // The selected index is passed with a range from 0 over the item list's indices. The
            // resulting position picks the item whose text drives the effect.
            int index = BinarySearch.binarySearch(selectedIndex.get(), new NumberRange(0, CollectionUtils.indicesOf(styleItems), 1));
            String text = ((StyleItem) styleItems.list.get(index)).text;
            composer.startReplaceableGroup(-389992211);
            Object stateValue = composer.rememberedValue();
            GradientPainter createGradient = null;
            if (stateValue == emptySlot) {
                // Created once with a null value. This method never writes it; it is only handed
                // to the effect.
                stateValue = ComposerKt.mutableStateOf(null, EmptyMarker.DEFAULT_POLICY);
                composer.updateRememberedValue(stateValue);
            }
            MutableState mutableState = (MutableState) stateValue;
            composer.endGroup(false);
            Boolean visible = (Boolean) contentHolder.isVisible.getValue();
            composer.startReplaceableGroup(-389988852);
            // The effect block is rebuilt when the holder or the item text changes, or when the
            // style or state slot reports "changed" (4 or 32).
            boolean effectChanged = composer.changed(contentHolder) | composer.changed(text) | styleBits == 4 | stateBits == 32;
            Object effectValue = composer.rememberedValue();
            if (effectChanged || effectValue == emptySlot) {
                ContentEffect contentEffect = new ContentEffect(contentHolder, text, mutableState, paywallStyle, styleState, null);
                composer.updateRememberedValue(contentEffect);
                effectValue = contentEffect;
            }
            ActionHandler effectBlock = (ActionHandler) effectValue;
            composer.endGroup(false);
            ComposerKt.runEffect(visible, text, effectBlock, composer);
            // Visibility is read again after the effect call. When hidden, nothing else is emitted
            // and the method returns with a restart block built with 0. The outer groups were
            // already closed above, so this return leaves the group stack balanced.
            if (!(Boolean) contentHolder.isVisible.getValue()) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContentRecomposer(paywallStyle, styleState, actionHandler, modifier, contentState, i, 0);
                    return;
                }
                return;
            }
            SearchConfig searchConfig = (SearchConfig) contentHolder.searchConfig.getValue();
            composer.startReplaceableGroup(-389975866);
            // Each optional overlay is created inside its own replaceable group, so the slot table
            // lines up whether or not its configuration is present.
            SearchState createSearch = searchConfig == null ? null : OverlayFactory.createSearch(searchConfig, composer);
            composer.endGroup(false);
            BorderState borderState = (BorderState) contentHolder.borderConfig.getValue();
            composer.startReplaceableGroup(-389973429);
            BorderPainter createBorder = borderState == null ? null : OverlayFactory.createBorder(borderState, composer);
            composer.endGroup(false);
            GradientState gradientState = (GradientState) contentHolder.gradientConfig.getValue();
            composer.startReplaceableGroup(-389970837);
            if (gradientState != null) {
                createGradient = OverlayFactory.createGradient(gradientState, composer);
            }
            composer.endGroup(false);
            Integer selected = selectedIndex.get();
            // Modifier order: outer padding, then gradient with handler 0, search with handler 1,
            // the holder's shape, border with handler 2, and finally inner content padding.
            // Reordering changes which layers each padding surrounds.
            Modifier padded = androidx.compose.foundation.layout.a_2.i(modifier, (PaddingValues) contentHolder.paddingValues.getValue());
            composer.startReplaceableGroup(-389963902);
            boolean gradientChanged = composer.changed(contentHolder);
            Object gradientValue = composer.rememberedValue();
            // Each handler is remembered per holder and rebuilt only when the holder changes. The
            // three handlers differ only in their int argument.
            if (gradientChanged || gradientValue == emptySlot) {
                gradientValue = new ContentClickHandler(contentHolder, 0);
                composer.updateRememberedValue(gradientValue);
            }
            ActionHandler gradientHandler = (ActionHandler) gradientValue;
            composer.endGroup(false);
            Modifier chain = ModifierChain.chain(padded, createGradient, gradientHandler);
            composer.startReplaceableGroup(-389961434);
            boolean searchChanged = composer.changed(contentHolder);
            Object searchValue = composer.rememberedValue();
            if (searchChanged || searchValue == emptySlot) {
                searchValue = new ContentClickHandler(contentHolder, 1);
                composer.updateRememberedValue(searchValue);
            }
            ActionHandler searchHandler = (ActionHandler) searchValue;
            composer.endGroup(false);
            Modifier chain2 = ModifierChain.chainShape(ModifierChain.chain(chain, createSearch, searchHandler), (ShapeProvider) contentHolder.shape.getValue());
            composer.startReplaceableGroup(-389957836);
            boolean borderChanged = composer.changed(contentHolder);
            Object borderValue = composer.rememberedValue();
            if (borderChanged || borderValue == emptySlot) {
                borderValue = new ContentClickHandler(contentHolder, 2);
                composer.updateRememberedValue(borderValue);
            }
            ActionHandler borderHandler = (ActionHandler) borderValue;
            composer.endGroup(false);
            Modifier chain3 = androidx.compose.foundation.layout.a_2.i(ModifierChain.chain(chain2, createBorder, borderHandler), (PaddingValues) contentHolder.contentPadding.getValue());
            // The content lambda is memoized under a fixed key and captures the holder, state,
            // click handler and content state.
            ComposableLambda layoutLambda = ComposableLambdaFactory.create(-867411776, new ContentLayout(contentHolder, styleState, actionHandler, contentState), composer);
            SelectableContent.render(selected, chain3, ContentImageBuilder.INSTANCE, null, null, null, layoutLambda, composer, 1573248, 56);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // After a full composition, the restart block is built with 1, unlike the 0 used by
            // the early hidden return.
            scope.block = new ContentRecomposer(paywallStyle, styleState, actionHandler, modifier, contentState, i, 1);
        }
    }

    public static void writeJsonObject(JsonWriter writer, JSONObject object) throws IOException {
        // writer.name(name) returns the same writer, so nested values continue in the same stream.
        // Unsupported values, including JSONObject.NULL, raise JSONException, which is rethrown as
        // IOException.
        try {
            writer.beginObject();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                Object value = object.get(name);
                if (value instanceof String) {
                    writer.name(name).value((String) value);
                    continue;
                }
                if (value instanceof Number) {
                    writer.name(name).value((Number) value);
                    continue;
                }
                if (value instanceof Boolean) {
                    writer.name(name).value(((Boolean) value).booleanValue());
                    continue;
                }
                if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(name), (JSONObject) value);
                    continue;
                }
                if (!(value instanceof JSONArray)) {
                    throw new JSONException("unable to write field: " + value);
                }
                writeJsonArray(writer.name(name), (JSONArray) value);
            }
            writer.endObject();
            return;
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    public static final long packFloats(float f, float f2) {
        // f fills the high 32 bits and f2 the low 32. The mask stops a negative int from f2
        // sign-extending over f. For example, packFloats(1f, -1f) gives 0x3F800000BF800000;
        // without the mask, the high half would become all ones.
        return (((long) Float.floatToRawIntBits(f)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(f2)));
    }

    public static String toJsonString(jk0 value) {
        // A null value gives null. An IOException also gives null, and any partial output is
        // discarded.
        if (value == null) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        try {
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Closing the JsonWriter ends the document before the StringWriter's text is read.
            writeJsonValue(jsonWriter, value);
            jsonWriter.close();
        } catch (IOException exception) {
            return null;
        }
        return stringWriter.toString();
    }

    public static final void renderImage(ImageLoadState imageLoadState, SearchState background, Modifier modifier, ShapeProvider shapeProvider, ComposableLambda composableLambda, Composer composer, int i, int i2) {
        // Parameter slots: 0 image state, 1 background, 2 modifier, 3 shape, 4 content lambda
        // (8192 same, 16384 changed).
        Intrinsics.checkNotNullParameter(imageLoadState, "state");
        composer.startRestartGroup(-1125981124);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(imageLoadState) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            // Bit 0x40 in i makes the background be compared by instance instead of by equality.
            dirty |= ((i & 0x40) == 0 ? composer.changed(background) : composer.changedInstance(background)) ? 32 : 16;
        }
        // Bit 4 of i2 means the modifier was omitted and bit 8 means the shape was. Each omitted
        // slot is forced to both bits. The real defaults, EMPTY and DefaultShape, replace it only
        // on the composing path.
        int modifierDefault = i2 & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((i & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int shapeDefault = i2 & 8;
        ShapeProvider shapeProvider2;
        if (shapeDefault != 0) {
            dirty |= 0xc00;
            shapeProvider2 = shapeProvider;
        } else if ((i & 0xc00) == 0) {
            shapeProvider2 = shapeProvider;
            dirty |= composer.changed(shapeProvider) ? 2048 : 1024;
        } else {
            shapeProvider2 = shapeProvider;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.changedInstance(composableLambda) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = ModifierDefaults.EMPTY;
            }
            if (shapeDefault != 0) {
                shapeProvider2 = ShapeDefaults.DefaultShape;
            }
            if (background instanceof ImagePainter) {
                composer.startReplaceableGroup(-843214079);
                // ImagePainter backgrounds go through ImageSizing, with the content wrapped in a
                // memoized ContentLambda. The flags keep the first four slots' bits and set both
                // bits of slot 4 for the wrapped lambda.
                ImageSizing.render(imageLoadState, background, modifier2, shapeProvider2, ComposableLambdaFactory.create(340035564, new ContentLambda(composableLambda, 2), composer), composer,
                        dirty & 0xe | 0x6000 | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00);
                composer.endGroup(false);
            } else {
                OverlayPainter overlayPainter;
                // An OverlayHolder with a painter gets a layout node holding a full-size child
                // painted with that painter and shape, followed by the content. An OverlayHolder
                // whose painter is null falls through to the last branch.
                if (background instanceof OverlayHolder && (overlayPainter = ((OverlayHolder) background).painter) != null) {
                    composer.startReplaceableGroup(-842877946);
                    MeasurePolicy measurePolicy = ComposeLayout.measurePolicy(Alignments.Center, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentCompositionLocalScope();
                    Modifier materialized = ModifierMaterializer.materialize(modifier2, composer);
                    NodeFactory nodeFactory = LayoutNodeFactory.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(LayoutNodeFactory.SET_MEASURE_POLICY, measurePolicy, composer);
                    ComposerKt.set(LayoutNodeFactory.SET_DENSITY, locals, composer);
                    NodeBlock updateBlock = LayoutNodeFactory.UPDATE_BLOCK;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposerUtils.updateNode(keyHash, composer, keyHash, updateBlock);
                    }
                    ComposerKt.set(LayoutNodeFactory.SET_MODIFIER, materialized, composer);
                    ComposeLayout.content(UiUtils.withBackground(androidx.compose.foundation.layout.b_2.a.b(), overlayPainter, shapeProvider2), composer, 0);
                    // Shifting right by 12 and masking 0xe moves the lambda's slot-4 bits into
                    // slot 0. For example, "changed" 16384 becomes 4.
                    composableLambda.invoke(composer, dirty >> 12 & 0xe);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    // Any other background, including null, composes only the content, with no
                    // background.
                    composer.startReplaceableGroup(-842261356);
                    composableLambda.invoke(composer, dirty >> 12 & 0xe);
                    composer.endGroup(false);
                }
            }
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // After a full composition, modifier2 and shapeProvider2 hold the substituted
            // defaults, so a restart reuses them.
            scope.block = new ImageContentBlock(imageLoadState, background, modifier2, shapeProvider2, composableLambda, i, i2, 3);
        }
    }

    /**
     * Follows the object keys in {@code path}, except the last one, starting at {@code object}.
     */
    public static JSONObject getNestedObject(JSONObject object, String[] path) {
        // The last path element is not followed; it is left for the caller to use as a key in the
        // returned object. With {"a","b","c"}, the result is object.a.b, or null when either step
        // is missing or not an object. A path of length 0 or 1 returns the input unchanged.
        for (int i = 0; i < path.length - 1; i++) {
            if (object == null) {
                return null;
            }
            object = object.optJSONObject(path[i]);
        }
        return object;
    }

    public static CompleterFuture asListenableFuture(DeferredValue deferred) {
        // The completer and future are linked both ways before the completion callback is
        // registered.
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = Messages.class;
        try {
            // If registering the callback throws, the future is completed with that exception
            // instead of the exception reaching the caller. The tag is replaced only when
            // registration succeeds.
            deferred.invokeOnCompletion(new SwitchLambda(completer, 9, deferred));
            completer.tag = "Deferred.asListenableFuture";
            return future;
        } catch (Exception exception) {
            future.delegate.setException(exception);
            return future;
        }
    }

    public static void writeJsonValue(JsonWriter writer, Object value) throws IOException {
        // Null becomes a JSON null, and any Number subclass is written as a number. Map entries
        // with non-String keys are dropped silently. Lists recurse element by element. A jk0
        // delegates to writeJsonObject on its d field. Any other type is written as null instead
        // of failing.
        if (value == null) {
            writer.nullValue();
            return;
        }
        if (value instanceof Number) {
            writer.value((Number) value);
            return;
        }
        if (value instanceof Boolean) {
            writer.value(((Boolean) value).booleanValue());
            return;
        }
        if (value instanceof String) {
            writer.value((String) value);
            return;
        }
        if (value instanceof jk0) {
            writeJsonObject(writer, ((jk0) value).d);
            return;
        }
        if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                if (key instanceof String) {
                    Object entryValue = entry.getValue();
                    writeJsonValue(writer.name((String) key), entryValue);
                }
            }
            writer.endObject();
            return;
        }
        if (value instanceof List) {
            writer.beginArray();
            for (Object element : (List) value) {
                writeJsonValue(writer, element);
            }
            writer.endArray();
            return;
        }
        writer.nullValue();
    }

    public static final Modifier applyBorder(Modifier modifier, float f, BorderBrush borderBrush) {
        boolean z;
        int i;
        // With a brush, the flags are 0 and true. Without one, they are 3 and false.
        if (borderBrush != null) {
            i = 0;
            z = true;
        } else {
            z = false;
            i = 3;
        }
        float zero = 0;
        // A border is applied when the width is positive or a brush is present. A width of 0 with
        // a null brush returns the modifier unchanged, while a width of 2 with a null brush still
        // applies BorderModifier. The width is passed twice.
        return Float.compare(f, zero) > 0 && Float.compare(f, zero) > 0 || z
                ? androidx.compose.ui.graphics.a_2.a(modifier, new BorderModifier(f, f, i, borderBrush, z)) : modifier;
    }

    public static final void assignMeasurables(LayoutContext layoutContext, List list) {
        // Elements are bound to widget slots by id string. An element whose id from a_2.a is null
        // gets a fresh LayoutIdentity(14), and that object's string form is looked up instead. Ids
        // with no slot are skipped. A match stores the element on the slot and on its delegate
        // when one exists.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LayoutElement layoutElement = (LayoutElement) list.get(i);
            Object id = androidx.compose.ui.layout.a_2.a(layoutElement);
            if (id == null) {
                layoutElement.getParentData();
                id = new LayoutIdentity(14);
            }
            WidgetSlot widgetSlot = layoutContext.findWidget(id.toString());
            if (widgetSlot != null) {
                widgetSlot.element = layoutElement;
                LayoutDelegate layoutDelegate = widgetSlot.delegate;
                if (layoutDelegate != null) {
                    layoutDelegate.layoutElement = layoutElement;
                }
            }
            layoutElement.getParentData();
        }
    }

    public static Object createProxy(Class type, InvocationHandler handler) {
        // A null handler yields null instead of a proxy. The proxy implements only type, so type
        // must be an interface, and it is defined in AppHelpers' class loader, so type must be
        // visible from there.
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(AppHelpers.class.getClassLoader(), new Class[]{type}, handler));
    }

    public static StoreBillingFactory createBillingFactory(StoreType store, StoreOptions options) {
        Intrinsics.checkNotNullParameter(store, "store");
        // Each supported store gets its own factory, and only the Play Store factory receives the
        // options. Any other StoreType throws IllegalArgumentException naming the store.
        switch (store) {
            case PLAY_STORE:
                return new PlayStoreFactory(options);
            case AMAZON:
                return new IndexedFactory(4);
            case GALAXY:
                return new IndexedProvider(13);
            default:
                Intrinsics.checkNotNullParameter("Incompatible store (" + store + ") used", "msg");
                throw new IllegalArgumentException("Couldn't configure SDK. Incompatible store (" + store + ") used");
        }
    }

    public static ViewModel createViewModel(Class modelClass) {
        try {
            try {
                // getDeclaredConstructor finds a no-argument constructor of any visibility, but
                // newInstance throws IllegalAccessException when it is not accessible, and
                // InstantiationException for abstract classes. Those three failures are wrapped
                // with a message naming the class. An exception thrown by the constructor itself
                // arrives as InvocationTargetException, is not caught by the inner handler, and is
                // rethrown unchanged by the outer one.
                Object instance = modelClass.getDeclaredConstructor().newInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "{\n            modelClass\u2026).newInstance()\n        }");
                return (ViewModel) instance;
            } catch (NoSuchMethodException exception) {
                throw new RuntimeException(Messages.withClassName(modelClass, "Cannot create an instance of "), exception);
            } catch (InstantiationException exception) {
                throw new RuntimeException(Messages.withClassName(modelClass, "Cannot create an instance of "), exception);
            } catch (IllegalAccessException exception) {
                throw new RuntimeException(Messages.withClassName(modelClass, "Cannot create an instance of "), exception);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final long windowSize(Composer composer) {
        // The first composition local is consumed and its value discarded; reading it still makes
        // this group depend on it. The size is the current window bounds for the context local's
        // value, packed as width and height.
        composer.startGroup(-1153163183);
        composer.consume(AndroidCompositionLocals_androidKt.a);
        Rect rect = WindowHelper.CALCULATOR.computeMetrics((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).bounds.toRect();
        long size = SizeUtils.intSize(rect.width(), rect.height());
        composer.endGroup(false);
        return size;
    }

    /**
     * Returns the first index from {@code pos} whose character is a date delimiter, or,
     * with {@code invert}, is not one; {@code limit} if there is none.
     */
    public static int findTokenEnd(String input, int pos, boolean invert, int limit) {
        // Scans from pos. Token characters are digits, letters, ':', control characters other than
        // tab, and anything from DEL upward. Everything else, including space, tab, ',', '-' and
        // '/', separates tokens. With invert false, this returns the first token character; with
        // invert true, the first separator; limit if none. In "12 Oct", from 0 with true it
        // returns 2, and from 3 with false it returns 3.
        int next;
        for (; pos < limit; pos = next) {
            next = pos + 1;
            char charAt = input.charAt(pos);
            if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f' || charAt <= '9' && '0' <= charAt
                    || charAt <= 'z' && 'a' <= charAt || charAt <= 'Z' && 'A' <= charAt || charAt == ':') == !invert) {
                return pos;
            }
        }
        return limit;
    }

    public static final void downloadFont(ConnectionFactory connectionFactory, String url, File file) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(connectionFactory, "<this>");
            Intrinsics.checkNotNullParameter(url, "url");
            LogLevel level = LogLevel.VERBOSE;
            if (LogConfig.level.compareTo(level) <= 0) {
                String tag = LogFormat.tag(level, new StringBuilder("[Purchases] - "));
                String message = "Downloading paywall font from ".concat(url);
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "msg");
            }
            HttpConnection connection = null;
            try {
                // The connection is opened with 5000 for both timeout arguments.
                connection = connectionFactory.openConnection(5000, url, 5000);
                HttpURLConnection httpConnection = (HttpURLConnection) connection.connection;
                // Any status other than 200 throws an IOException naming the status and the URL.
                // The file is opened only after this check, so it is not touched in that case.
                if (httpConnection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + httpConnection.getResponseCode() + " when downloading paywall font from "
                            + url);
                }
                InputStream inputStream = httpConnection.getInputStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, "connection.inputStream");
                try {
                    // FileOutputStream creates or truncates the file, so a failed copy leaves a
                    // partial file. On a copy failure, the output and then the input are each
                    // closed with the original error passed along before it is rethrown.
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        ModifierChain.copyTo(inputStream, stream, 8192);
                    } catch (Throwable copyError) {
                        CloseableHelper.closeFinally(stream, copyError);
                        throw copyError;
                    }
                    stream.close();
                } catch (Throwable streamError) {
                    CloseableHelper.closeFinally(inputStream, streamError);
                    throw streamError;
                }
                inputStream.close();
            } catch (Throwable error) {
                // On any failure the connection is disconnected before rethrowing. If
                // openConnection itself threw, connection is still null and nothing is
                // disconnected.
                if (connection != null) {
                    connection.disconnect();
                }
                throw error;
            }
            connection.disconnect();
        } catch (Throwable throwable) {
            // All throwables leave unchanged and undeclared through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Scans backwards from the end of the file for the zip end-of-central-directory signature.
     */
    public static ZipEndRecord findZipEndRecord(RandomAccessFile file) throws IOException {
        // The end record is at least 22 bytes, so a shorter file is rejected with ZipException
        // before any read.
        long length = file.length();
        long position = length - 22L;
        long lowest = 0L;
        if (position < 0L) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        // The backward scan starts 22 bytes before the end and stops at length - 65558, or at 0
        // when that is negative. For a 100-byte file it scans positions 78 down to 0. For a
        // 1,000,000-byte file it scans 999,978 down to 934,442.
        long searchStart = length - 65558L;
        if (searchStart >= 0L) {
            lowest = searchStart;
        }
        // RandomAccessFile.readInt reads big-endian while zip fields are little-endian. Reversing
        // the constant's bytes once lets each read be compared directly.
        int signature = Integer.reverseBytes(101010256);
        do {
            file.seek(position);
            if (file.readInt() == signature) {
                // The four 2-byte fields skipped are the disk number, the disk holding the central
                // directory, the entry count on this disk and the total entry count.
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                ZipEndRecord record = new ZipEndRecord(0);
                // The central directory's size and offset follow. Each is byte-reversed into host
                // order and masked to an unsigned long, so an int of -1 becomes 4294967295.
                record.size = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                record.offset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                return record;
            }
            // Each miss moves back one byte, so a signature inside the archive comment is found
            // only if no later position matched first.
            position -= 1L;
        } while (position >= lowest);
        throw new ZipException("End Of Central Directory signature not found");
    }

    public static final Serializer findSerializerByName(SealedSerializer serializer, SerializerSource decoder, String name) {
        // Lookup order: the serializer's own name map, then the module's map for baseClass in
        // field i, then a provider in field m, used only when it is a one-argument function and
        // called with the name.
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        KClass baseClass = serializer.baseClass;
        Serializer result = (Serializer) serializer.nameSerializers.get(name);
        if (result == null) {
            k6_2 module = decoder.module();
            Map map = (Map) ((Map) module.i).get(baseClass);
            if (map != null) {
                result = (Serializer) map.get(name);
            } else {
                result = null;
            }
            if (result == null) {
                result = null;
            }
            if (result == null) {
                Object provider = ((Map) module.m).get(baseClass);
                UnaryFunction function;
                if (TypeChecks.isFunctionOfArity(1, provider)) {
                    function = (UnaryFunction) provider;
                } else {
                    function = null;
                }
                if (function != null) {
                    result = (Serializer) function.invoke(name);
                } else {
                    result = null;
                }
            }
        }
        if (result == null) {
            // serializerNotFound reports the name and base class. The following throw null raises
            // NullPointerException, so the method never returns normally without a serializer.
            ErrorUtils.serializerNotFound(name, baseClass);
            throw null;
        }
        return result;
    }

    public static final Serializer findSerializerByValue(SealedSerializer serializer, SerializerScope encoder, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        KClass baseClass = serializer.baseClass;
        Intrinsics.checkNotNullParameter(value, "value");
        // The first lookup uses the value's exact runtime class, so a subclass is not matched by
        // an entry registered for its superclass.
        Serializer result = (Serializer) serializer.classSerializers.get(Reflection.kotlinClass(value.getClass()));
        if (result == null) {
            k6_2 module = encoder.module();
            // The module is consulted only when the value is an instance of baseClass; otherwise
            // the method goes straight to the error.
            if (baseClass.isInstance(value)) {
                Map map = (Map) ((Map) module.b).get(baseClass);
                if (map != null) {
                    result = (Serializer) map.get(Reflection.kotlinClass(value.getClass()));
                } else {
                    result = null;
                }
                if (result == null) {
                    result = null;
                }
                if (result == null) {
                    // The fallback provider in field c is used only when it is a one-argument
                    // function and is called with the value itself.
                    Object provider = ((Map) module.c).get(baseClass);
                    UnaryFunction function;
                    if (TypeChecks.isFunctionOfArity(1, provider)) {
                        function = (UnaryFunction) provider;
                    } else {
                        function = null;
                    }
                    if (function != null) {
                        result = (Serializer) function.invoke(value);
                    } else {
                        result = null;
                    }
                }
            } else {
                result = null;
            }
        }
        if (result == null) {
            result = null;
        }
        if (result == null) {
            KClass valueClass = Reflection.kotlinClass(value.getClass());
            String simpleName = valueClass.getSimpleName();
            // The error names the class's simple name, or its string form when getSimpleName
            // returns null, as for anonymous classes.
            ErrorUtils.serializerNotFound(simpleName == null ? String.valueOf(valueClass) : simpleName, baseClass);
            throw null;
        }
        return result;
    }

    public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
        // A resource reference is resolved through ResourceCompat first. The TypedArray's own
        // getColorStateList is used when the attribute is absent, when its resource id is 0 (an
        // inline color rather than a reference), or when that resolution returns null.
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = ResourceCompat.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public static ColorStateList getTintColorStateList(Context context, TypedArrayWrapper wrapper, int index) {
        // Same order as getColorStateList, except the fallback goes through the wrapper instead of
        // the raw TypedArray.
        TypedArray array = (TypedArray) wrapper.array;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = ResourceCompat.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return wrapper.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray array, int index) {
        // Same order for drawables: a resource id resolved through UiUtils.getDrawable first, then
        // the TypedArray's own getDrawable.
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = UiUtils.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return array.getDrawable(index);
    }

    /** Maps a single-bit type flag to its bit position. */
    public static int typeIndex(int type) {
        // Maps each single-bit value from 1 through 512 to its bit position: 1 gives 0, 64 gives 6
        // and 512 gives 9. Zero, negatives, combined bits such as 3, and 1024 or more all throw
        // IllegalArgumentException.
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            if (type != 512) {
                                                throw new IllegalArgumentException(Strings.concat(type,
                                                        "type needs to be >= FIRST and <= LAST, type="));
                                            }
                                            return 9;
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public ParcelWrapper getWrapper() {
        // Only ParcelStateA, ParcelStateB and ParcelStateC are handled, each returning its own
        // wrapper field. Any other subclass throws d0_2(19).
        if (this instanceof ParcelStateA) {
            return ((ParcelStateA) this).wrapper;
        }
        if (this instanceof ParcelStateB) {
            return ((ParcelStateB) this).wrapper;
        }
        if (!(this instanceof ParcelStateC)) {
            throw new androidx.fragment.app.d0_2(19);
        }
        return ((ParcelStateC) this).wrapper;
    }

    public abstract boolean isEnabled();

    public abstract void handleError(Throwable throwable);

    public abstract void setSyncStore(SyncStore syncStore);

    public abstract void setIndex(int index);

    public abstract void setTypeface(Typeface typeface);

    public abstract void setEnabled(boolean enabled);

    public abstract void setAllCaps(boolean allCaps);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    public abstract void putNext(z3_2 waiter, z3_2 next);

    public abstract void putThread(z3_2 waiter, Thread thread);

    public abstract boolean casListeners(a4_2 future, f2 expect, f2 update);

    public abstract boolean casValue(a4_2 future, Object expect, Object update);

    public abstract boolean casWaiters(a4_2 future, z3_2 expect, z3_2 update);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws a0_2;

    public abstract int encodeUtf8(String text, byte[] bytes, int offset, int length);

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    /** Throws a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, and the erased cast performs no
        // check, so checked throwables escape without being declared. The RuntimeException return
        // type is never produced; it only lets callers write throw rethrow(t), so Java's flow
        // analysis treats the call as ending the method.
        throw (T) thrown;
    }
}
