/*
 * Collects static helpers for several layers of one app. The low-level helpers pack floats and
 * ints into longs, binary-search sorted paragraph spans, merge cached and network HTTP headers,
 * open proxy sockets and tunnel requests, and reduce URIs to origins. The paywall code parses an
 * entitlement mapping from JSON and turns raw overrides into evaluated entries (Y), whose
 * conditions q later tests against window size, offer eligibility, selection and variables. t
 * walks a component tree, with y, z and G, to collect image URIs and fonts. The remaining
 * functions draw the package-selection screen through a composer: each opens a restart group,
 * fills per-parameter change bits, skips its body when nothing changed and stores a restart block,
 * and they call one another, j into k, m into c and b, n into f, and h into g.
 */
package com.bumptech.glide;

import app.state.EngineChoiceListener;
import app.state.HeaderList;
import app.state.RowRestart;
import app.state.SpringConfig;
import app.state.SpringSpec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.dispatch.EdgeGlow;
import app.dispatch.GlowConfig;
import app.dispatch.GlowLocals;
import app.dispatch.NoEdgeGlow;
import app.dispatch.WhatsAppPickListener;

import app.parcel.Product;

import outcome.ChannelClickListener;
import outcome.Outcome;
import outcome.RunnableClickListener;

import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.k6_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.animation.Axis;
import app.animation.DialpadButtonLongClickListener;

import components.ActionClickListener;
import components.ButtonsControl;
import components.Component;
import components.FontComponent;
import components.FooterComponent;
import components.HeaderComponent;
import components.IconComponent;
import components.PackageComponent;
import components.PurchaseButtonComponent;
import components.ShapeComponent;
import components.SpacerComponent;
import components.StackComponent;
import components.StickyFooterComponent;
import components.Tab;
import components.TabComponent;
import components.TabControl;
import components.TabsComponent;
import components.TextComponent;
import components.TimelineComponent;
import components.TimelineItem;
import components.ToggleControl;
import components.VideoComponent;

import conditions.ComponentsConfig;
import conditions.ComponentsData;
import conditions.Condition;
import conditions.ConditionalOverride;
import conditions.EqualityOperator;
import conditions.ExpandedCondition;
import conditions.HeightCondition;
import conditions.MultipleOffersCondition;
import conditions.SelectedCondition;
import conditions.ToggleListener;
import conditions.WidthCondition;

import app.compose.ui.Dimens;

import app.compose.InnerPadding;

import measure.DigitClickListener;

import tree.LongNode;
import tree.StringNode;
import tree.TreeNode;

import images.DimensionValue;
import images.ImageUrls;
import images.ThemeImageUrls;

import snapshots.Snapshots;

import app.flow.action.PinnedList;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

import media.DrawableKit;

import app.richtext.DismissLambda;
import app.richtext.MultiplePromoOffersEligible;
import app.richtext.OfferEligibility;
import app.richtext.OverlayRestart;

import lists.ReversedList;

import app.model.CustomerSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tokens.Tokens;

import graphics.DialpadButtonClickListener;
import graphics.FlatBrush;

import text.ParagraphSpan;
import text.RangePacking;
import text.TextAppearance;

import styles.ContactsRunnable;
import styles.WidthClass;

import strings.Prefixes;

import material.ClickableButton;
import material.Texts;
import material.TypeLocals;
import material.TypeScale;

import screens.ItemDetails;

import app.collections.AutostartDialogListener;
import app.collections.NoElements;

import runtime.EmptyMarker;
import runtime.IntHolder;
import runtime.MutableBooleanState;
import runtime.RestartScope;
import runtime.ValueHolder;

import transitions.TransitionSpecData;

/**
 * Holds static helpers plus three abstract methods, so the helpers are called on the class itself
 * and subclasses only add the abstract members; none of the static code reads or writes instance
 * state.
 */
public abstract class c_2 implements lookup.Lookup {
   public static registry.RegistryEntry a;

   // Binary search for the paragraph whose character range contains the index.
   public static final int A(List list, int index) {
      // Spans must be sorted by startIndex and must not overlap; each covers startIndex up to but
      // not including endIndex, so an index equal to endIndex belongs to the next span.
      int high = list.size() - 1;
      int low = 0;
      while(low <= high) {
         // The unsigned shift halves the sum as if it were unsigned, so the midpoint stays correct
         // even when low + high overflows int.
         int mid = low + high >>> 1;
         ParagraphSpan paragraph = (ParagraphSpan) list.get(mid);
         int comparison;
         // The comparison is +1 when the span lies wholly after the index, -1 when it ends at or
         // before it, and 0 when it contains it; the search moves right on -1 and left on +1.
         if(paragraph.startIndex > index) {
            comparison = 1;
         } else if(paragraph.endIndex <= index) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         // Negative values were handled above, so a value not above zero can only be zero here,
         // meaning the span contains the index.
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      // On a miss the result is -(insertion point + 1). With spans [0,5) and [5,10) and index 12,
      // low moves to 1 and then to 2, so the result is -3; an empty list gives -1.
      return -(low + 1);
   }

   // Binary search for the paragraph whose line range contains the line index.
   public static final int B(ArrayList list, int lineIndex) {
      // Uses the same half-open search as A, but over startLine and endLine, so a line equal to
      // endLine belongs to the following paragraph; a miss likewise returns -(insertion point +
      // 1).
      int high = list.size() - 1;
      int low = 0;
      while(low <= high) {
         int mid = low + high >>> 1;
         ParagraphSpan paragraph = (ParagraphSpan) list.get(mid);
         int comparison;
         if(paragraph.startLine > lineIndex) {
            comparison = 1;
         } else if(paragraph.endLine <= lineIndex) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      return -(low + 1);
   }

   // Binary search for the paragraph whose vertical range contains the offset.
   public static final int C(ArrayList list, float offset) {
      // Offsets at or above the top edge of the text clamp to the first paragraph without
      // searching.
      if(offset <= 0.0F) {
         return 0;
      }
      // Offsets at or below the bottom of the last paragraph clamp to the last index, so only an
      // offset that falls in a gap between paragraphs can produce a negative result.
      if(offset >= ((ParagraphSpan) app.collections.ListOps.last(list)).bottom) {
         return app.collections.ListIndices.lastIndex(list);
      }
      // Vertical ranges are half-open from top to bottom. With paragraphs [0,20) and [20,45),
      // offset 30 first sees bottom 20 <= 30 and moves low to 1, then finds 20 <= 30 < 45 and
      // returns 1.
      int high = list.size() - 1;
      int low = 0;
      while(low <= high) {
         int mid = low + high >>> 1;
         ParagraphSpan paragraph = (ParagraphSpan) list.get(mid);
         int comparison;
         if(paragraph.top > offset) {
            comparison = 1;
         } else if(paragraph.bottom <= offset) {
            comparison = -1;
         } else {
            comparison = 0;
         }
         if(comparison < 0) {
            low = mid + 1;
            continue;
         }
         if(comparison <= 0) {
            return mid;
         }
         high = mid - 1;
      }
      return -(low + 1);
   }

   /**
    * Calls the action for every non-empty paragraph that overlaps the packed character range,
    * visiting them in list order.
    */
   public static final void D(ArrayList list, long range, functions.ActionHandler action) {
      // Starts at the paragraph that A finds for the range start; the range bounds are unpacked
      // through RangePacking.min and max.
      int index = A(list, RangePacking.min(range));
      int size = list.size();
      for(; index < size; index++) {
         ParagraphSpan paragraph = (ParagraphSpan) list.get(index);
         // Stops at the first paragraph that begins at or after the range end, since the list is
         // sorted and no later one can overlap. With paragraphs [0,5), [5,5), [5,12), [12,20) and
         // range 3 to 12, the action gets [0,5) and [5,12) only.
         if(paragraph.startIndex >= RangePacking.max(range)) {
            break;
         }
         // Zero-length paragraphs are passed over without calling the action.
         if(paragraph.startIndex != paragraph.endIndex) {
            action.handle(paragraph);
         }
      }
   }

   /**
    * Builds an entitlement mapping from the JSON object under product_entitlement_mapping, keyed
    * by each mapping's identifier, and tags the result with the cached flag.
    */
   public static entitlements.EntitlementMapping E(JSONObject object, boolean cached) throws JSONException {
      // org.json getJSONObject, getString and getJSONArray throw JSONException when a key is
      // missing or has the wrong type, so one malformed mapping aborts the whole parse instead of
      // being skipped.
      JSONObject productsObject = object.getJSONObject("product_entitlement_mapping");
      // A LinkedHashMap keeps the mappings in the order that the JSON object's key iterator yields
      // them.
      Map mappings = new LinkedHashMap<>();
      Iterator<String> iterator = productsObject.keys();
      checks.Checks.expr(iterator, "productsObject.keys()");
      while(iterator.hasNext()) {
         String mappingIdentifier = iterator.next();
         JSONObject mapping = productsObject.getJSONObject(mappingIdentifier);
         String productIdentifier = mapping.getString("product_identifier");
         // Only the base plan id is optional: it is read through Support.optNullableString and may
         // stay null, while the product identifier and the entitlements array are required.
         String basePlanId = support.Support.optNullableString("base_plan_id", mapping);
         JSONArray entitlementsArray = mapping.getJSONArray("entitlements");
         ArrayList entitlementList = new ArrayList<>();
         int length = entitlementsArray.length();
         // Entitlement names are copied in array order; an empty array yields a mapping with an
         // empty entitlement list.
         for(int entitlementIndex = 0; entitlementIndex < length; entitlementIndex++) {
            String entitlement = entitlementsArray.getString(entitlementIndex);
            checks.Checks.expr(entitlement, "entitlementsArray.getString(entitlementIndex)");
            entitlementList.add(entitlement);
         }
         checks.Checks.expr(mappingIdentifier, "mappingIdentifier");
         checks.Checks.expr(productIdentifier, "productIdentifier");
         // Each mapping id comes from a distinct JSON key, so put never replaces an earlier entry
         // here.
         mappings.put(mappingIdentifier, new entitlements.ProductEntitlement(entitlementList, productIdentifier, basePlanId));
      }
      // This parser always passes null as the second constructor argument; cached is passed
      // through unchanged.
      return new entitlements.EntitlementMapping(mappings, null, cached);
   }

   // Center point of a packed size.
   public static final long F(long size) {
      // This packed constant marks an unspecified size, as the exception message says; halving its
      // bits would give a meaningless point, so it is rejected first.
      if(size == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      }
      // Width sits in the high 32 bits and height in the low 32 bits as raw float bits; each is
      // halved and repacked, so a 100 by 40 size gives the point (50, 20).
      return geometry.Packing.pack(Float.intBitsToFloat((int) (size >> 32)) / 2.0F,
            Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F);
   }

   /**
    * Returns the union of the sets that the extractor produces from each override's properties,
    * keeping first-seen order and dropping duplicates.
    */
   public static final Set G(functions.ActionHandler extractor, List overrides) {
      // A null override list gets the shared NoElements.EMPTY set instead of a fresh set.
      if(overrides != null) {
         LinkedHashSet set = new LinkedHashSet<>();
         Iterator iterator = overrides.iterator();
         while(iterator.hasNext()) {
            // The extractor's result is cast to Set, so every extractor passed in has to return a
            // Set for each properties object.
            AutostartDialogListener.addAll(set, (Iterable) (Set) extractor.handle(((ConditionalOverride) iterator.next()).properties));
         }
         return set;
      }
      return NoElements.EMPTY;
   }

   // True for end-to-end headers, false for hop-by-hop ones.
   public static boolean H(String name) {
      // Compares case-insensitively against the eight hop-by-hop names; any other name, including
      // an unknown one, counts as end-to-end. u relies on this to decide which headers to take
      // from a network response.
      return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
            && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
            && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
            && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
   }

   /**
    * A node is accepted as a priority only if it has no priority of its own and is empty, a
    * double, a string or a deferred node; a long-valued node fails here, which is why K converts
    * longs first.
    */
   public static boolean I(TreeNode node) {
      return node.priority().isEmpty() && (node.isEmpty() || node instanceof tree.DoubleNode || node instanceof StringNode || node instanceof tree.DeferredNode);
   }

   /**
    * Scales the alpha channel of a packed color by the given factor, reading and writing the
    * channel through graphics.Colors.
    */
   public static final long J(long color, float alpha) {
      // NaN and factors of 1 or more return the color untouched. A color with alpha 0.8 and a
      // factor of 0.5 comes back with alpha 0.4; the other channels are left to Colors.withAlpha.
      return !Float.isNaN(alpha) && !(alpha >= 1.0F) ? graphics.Colors.withAlpha(color, graphics.Colors.alpha(color) * alpha) : color;
   }

   /**
    * Turns an arbitrary value into a tree node that can serve as a priority, and throws
    * TreeException when it cannot.
    */
   public static TreeNode K(paths.NodePath path, Object value) {
      tree.EmptyTreeNode empty = tree.EmptyTreeNode.EMPTY;
      TreeNode node = android.support.v4.media.session.a_2.l(value, empty);
      // Long nodes are rebuilt as double nodes holding the same number, so integer and fractional
      // priorities end up as the same node type and pass I.
      if(node instanceof LongNode) {
         node = new tree.DoubleNode((double) ((LongNode) node).value, empty);
      }
      // The message names the path when one is given and says Node otherwise, then lists the
      // allowed priority types.
      if(!I(node)) {
         throw new errors.TreeException(runtime.Glue.joinTo(new StringBuilder(), path != null ? "Path '" + path + "'" : "Node",
               " contains invalid priority: Must be a string, double, ServerValue, or null"));
      }
      return node;
   }

   /**
    * Builds the analytics event for a package selection: the selected package's identifier and
    * product, plus the original and destination packages when they are present.
    */
   public static final events.ComponentEvent L(String offeringId, CustomerSession selected, CustomerSession original, CustomerSession destination) {
      Object companion = events.ComponentEvent.Companion;
      events.ButtonType type = events.ButtonType.PACKAGE;
      String identifier = selected.identifier;
      String destinationProductId = null;
      // Original and destination are optional; a missing package, or a package without a product,
      // leaves its id fields null.
      String originalId = original != null ? original.identifier : null;
      String destinationId = destination != null ? destination.identifier : null;
      Product originalProduct;
      String originalProductId;
      if(original != null && (originalProduct = original.product) != null) {
         originalProductId = ids.ProductIds.describe(originalProduct);
      } else {
         originalProductId = null;
      }
      String productId = ids.ProductIds.describe(selected.product);
      if(destination != null) {
         Product destinationProduct = destination.product;
         if(destinationProduct != null) {
            destinationProductId = ids.ProductIds.describe(destinationProduct);
         }
      }
      // The selected identifier is written twice, once as the component value and once in the
      // selected-package slot; every field not set here is passed as null.
      return new events.ComponentEvent(type, offeringId, identifier, null, null, null, null, null, null, originalId, identifier, destinationId, originalProductId, productId, destinationProductId, null, null, null,
            null, 492024);
   }

   /**
    * Builds the event for a purchase-button tap; componentValue is checked as a required
    * parameter, while name, product id and package id may be null.
    */
   public static final events.ComponentEvent M(String offeringId, String componentValue, String componentName, String productId, String packageId) {
      checks.Checks.param(componentValue, "componentValue");
      return new events.ComponentEvent(events.ButtonType.PURCHASE_BUTTON, offeringId, componentValue, componentName, null, null, null, null, null, null, null,
            null, null, null, null, productId, null, packageId, null, 360432);
   }

   /**
    * Puts the size constraint ahead of the existing chain only when modifier.isSet() is true;
    * otherwise the chain is returned as it was.
    */
   public static final offer.screen.ModifierChain N(offer.screen.ModifierChain modifier, DimensionValue size) {
      checks.Checks.param(modifier, "<this>");
      checks.Checks.param(size, "size");
      // Putting the size modifier first makes it the outer element, so it constrains everything
      // already in the chain.
      return modifier.isSet() ? new geometry.SizeModifier(size).then(modifier) : modifier;
   }

   /**
    * Returns a reversed view of the list rather than a copy, choosing the cheapest form for the
    * list's type.
    */
   public static List O(List list) {
      if(list instanceof lists.FrozenList) {
         return ((lists.FrozenList) list).reversed();
      }
      // Reversing a view that is already reversed hands back its forward list, so repeated
      // reversal never stacks wrappers.
      if(list instanceof ReversedList) {
         return ((ReversedList) list).forward;
      }
      // Lists that implement RandomAccess get a wrapper that also claims random access, so indexed
      // reads on the view keep the source list's cost.
      if(list instanceof RandomAccess) {
         return new lists.RandomAccessReversedList(list);
      }
      return new ReversedList(list);
   }

   // Rounds both coordinates of a packed point and packs them as ints.
   public static final long P(long offset) {
      // Math.round rounds halves toward positive infinity: x 1.5 becomes 2 and y -2.5 becomes -2,
      // and they are packed with x in the high 32 bits and y in the low 32 bits.
      int roundedX = Math.round(points.PointBits.x(offset));
      // Masking the low int keeps a negative y from sign-extending into the x half.
      return Math.round(points.PointBits.y(offset)) & 0xffffffffL | (long) roundedX << 32;
   }

   /**
    * Makes a modifier scrollable along one axis and adds an overscroll glow taken from the
    * composition; the fling behavior, interaction source and overscroll effect are forwarded to
    * the gestures helper.
    */
   public static final offer.screen.ModifierChain Q(offer.screen.ModifierChain modifier, app.animation.ScrollHolder state, Axis axis, boolean enabled, DialpadButtonLongClickListener flingBehavior, interaction.InteractionTracker interactionSource, overscroll.OverscrollBehavior overscrollEffect,
         runtime.UiComposer composer, int defaultMask) {
      // Bit 0x40 of defaultMask marks the overscroll argument as defaulted, and in that case null
      // is forwarded in its place.
      overscroll.OverscrollBehavior effectiveOverscroll = (defaultMask & 0x40) != 0 ? null : overscrollEffect;
      Context context = (Context) composer.current(AndroidCompositionLocals_androidKt.b);
      GlowConfig config = (GlowConfig) composer.current(GlowLocals.LOCAL);
      EdgeGlow glow;
      // When a glow configuration is present, the Android glow is remembered and rebuilt only when
      // the context or the configuration reports a change, so recomposition reuses the same glow
      // object.
      if(config != null) {
         composer.beginGroup(1586021609);
         boolean changed = composer.changed(context) | composer.changed(config);
         Object remembered = composer.remembered();
         if(changed || remembered == runtime.RememberSentinel.EMPTY) {
            remembered = new app.dispatch.AndroidEdgeGlow(context, config);
            composer.remember(remembered);
         }
         glow = (app.dispatch.AndroidEdgeGlow) remembered;
         composer.endGroup(false);
      } else {
         // The no-config path gets its own group key, which keeps its slots apart from the
         // remembered glow of the other branch.
         composer.beginGroup(1586120933);
         composer.endGroup(false);
         glow = NoEdgeGlow.INSTANCE;
      }
      Axis vertical = Axis.Vertical;
      // Content is clipped along the scroll axis before the glow's own modifier is appended, so
      // the glow draws relative to the clipped area.
      offer.screen.ModifierChain clipped = modifier.then(axis == vertical ? WhatsAppPickListener.verticalClip : WhatsAppPickListener.horizontalClip).then(glow.modifier());
      boolean ltrOrVertical;
      // Only a horizontal axis in a right-to-left layout sets the flag to false; vertical
      // scrolling keeps true in either layout direction.
      if((units.Direction) composer.current(locals.UiLocals.LAYOUT_DIRECTION) == units.Direction.Rtl && axis != vertical) {
         ltrOrVertical = false;
      } else {
         ltrOrVertical = true;
      }
      return androidx.compose.foundation.gestures.a_2.b(clipped, state, axis, glow, enabled, ltrOrVertical, flingBehavior, interactionSource, effectiveOverscroll);
   }

   /**
    * Sets the accessibility description of a menu item, and prefers the support-library setter
    * when the item implements it.
    */
   public static void R(MenuItem item, CharSequence sequence) {
      if(item instanceof menu.SupportItem) {
         ((menu.SupportItem) item).setContentDescriptionCompat(sequence);
         return;
      }
      // Plain platform items only accept a description from API 26 on; on older releases the call
      // does nothing for them.
      if(Build.VERSION.SDK_INT >= 26) {
         menus.MenuCompat26.setDescription(item, sequence);
      }
   }

   /**
    * Returns false when the URL's origin is https and, if requireSameOrigin is set, equals the
    * origin of otherUrl; it returns true in every other case.
    */
   public static final boolean S(String url, String otherUrl, boolean requireSameOrigin) {
      if(url != null) {
         // Origins come from X, so the case of scheme and host and an explicit default port make
         // no difference: an https URL with explicit port 443 and the same URL without a port have
         // equal origins.
         String origin = X(url);
         if(origin != null && Prefixes.startsWith(origin, "https://", false)) {
            String otherOrigin = otherUrl != null ? X(otherUrl) : null;
            // With requireSameOrigin off, any https origin passes. With it on, a null otherUrl, or
            // one without scheme or host, gives a null origin, which never equals the non-null
            // origin here.
            if(!requireSameOrigin || origin.equals(otherOrigin)) {
               return false;
            }
         }
      }
      // A null url, a URL without scheme or host, and a scheme other than https all end up here.
      return true;
   }

   /**
    * T, U and V always throw: T reports an argument error, and U and V a state error, each with
    * the given message.
    */
   public static final void T(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void U(String message) {
      throw new IllegalStateException(message);
   }

   public static final void V(String message) {
      throw new IllegalStateException(message);
   }

   // Origin of the URI (scheme, host and non-default port), or null without scheme or host.
   public static final String W(Uri uri) {
      // The Uri is checked as a required parameter before any of its parts are read.
      checks.Checks.param(uri, "<this>");
      String scheme = uri.getScheme();
      if(scheme != null) {
         Locale locale = Locale.US;
         checks.Checks.expr(locale, "US");
         String lowerScheme = scheme.toLowerCase(locale);
         checks.Checks.expr(lowerScheme, "toLowerCase(...)");
         String host = uri.getHost();
         if(host != null) {
            // A blank host counts as no host, so the method returns null instead of an origin with
            // an empty host.
            if(strings.Strings.isBlank(host)) {
               host = null;
            }
            if(host != null) {
               checks.Checks.expr(locale, "US");
               String lowerHost = host.toLowerCase(locale);
               checks.Checks.expr(lowerHost, "toLowerCase(...)");
               // The port is appended only when the URI gives one and it is not the default for
               // its scheme. Scheme http with port 80 yields only the scheme, '://' and the host,
               // while port 8080 adds ':8080'; any other scheme keeps every explicit port.
               return lowerScheme + "://" + lowerHost + (uri.getPort() != -1 && (!lowerScheme.equals("https") || uri.getPort() != 443)
                     && (!lowerScheme.equals("http") || uri.getPort() != 80) ? ":" + uri.getPort() : "");
            }
         }
      }
      return null;
   }

   /**
    * Parses the string with Uri.parse and defers to W, so it returns null for strings without a
    * scheme or a host.
    */
   public static final String X(String url) {
      checks.Checks.param(url, "<this>");
      Uri uri = Uri.parse(url);
      checks.Checks.expr(uri, "uri");
      return W(uri);
   }

   /**
    * Turns conditional overrides into evaluated entries. It can drop overrides that have
    * unsupported conditions, parses each override's properties with the parser, and returns either
    * the first parse failure or the full list wrapped as a success.
    */
   public static final Outcome Y(List overrides, boolean skipUnsupported, functions.ActionHandler parser) {
      checks.Checks.param(overrides, "<this>");
      // With skipUnsupported set, an override is kept only if none of its conditions reports
      // isUnsupported or is an UnsupportedCondition; a single such condition drops the whole
      // override.
      if(skipUnsupported) {
         ArrayList supported = new ArrayList<>();
         Iterator iterator = overrides.iterator();
         outer: while(iterator.hasNext()) {
            Object next;
            Object candidate = next = iterator.next();
            List conditionList = ((ConditionalOverride) next).conditions;
            // An empty condition list skips the scan, so overrides without conditions are always
            // kept.
            if(conditionList == null || !conditionList.isEmpty()) {
               for(Condition condition : (List<Condition>) conditionList) {
                  if(!condition.isUnsupported() && !(condition instanceof conditions.UnsupportedCondition)) {
                     continue;
                  }
                  continue outer;
               }
            }
            supported.add(candidate);
         }
         overrides = supported;
      }
      // The size hint from SizeHints.sizeOr, with 10 as the fallback, only presizes the list.
      ArrayList parsed = new ArrayList<>(app.collections.SizeHints.sizeOr(overrides, 10));
      for(ConditionalOverride override : (List<ConditionalOverride>) overrides) {
         // Parsing stops at the first override whose result is not a success, and later overrides
         // are not parsed.
         Outcome result = (Outcome) parser.handle(override.properties);
         if(result instanceof RunnableClickListener) {
            styles.Properties properties = (styles.Properties) ((RunnableClickListener) result).value;
            parsed.add(new ContactsRunnable(override.conditions, properties));
            continue;
         }
         // A result that is neither the success type nor the error outcome type throws.
         if(!(result instanceof ChannelClickListener)) {
            throw new androidx.fragment.app.d0_2(19);
         }
         // Only the first error of the failed override is returned; the rest of its error list is
         // dropped.
         outcome.ErrorList errorList = (outcome.ErrorList) ((ChannelClickListener) result).error;
         return new ChannelClickListener(app.collections.ListOps.first(errorList.errors));
      }
      // Each success entry pairs the override's original conditions with its parsed properties, in
      // input order.
      return new RunnableClickListener(parsed);
   }

   // Murmur3 mixing step for a single int.
   public static int Z(int value) {
      // The int is multiplied by the first constant, rotated left by 15 bits, and multiplied by
      // the second constant; doing the products in long and casting back leaves the same low 32
      // bits that int overflow would.
      return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
   }

   /**
    * Draws the application's launcher icon as an image with the given modifier.
    */
   public static final void a(offer.screen.ModifierChain modifier, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-960707246);
      int dirty;
      // The lowest slot, with values 2 and 4, describes modifier. When the caller left it empty
      // (flags & 6 == 0) the composer is asked, and 4 is written for a change and 2 for none.
      if((flags & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      // The body is skipped only when modifier is reported unchanged (slot value 2, bit 1 clear)
      // and the composer allows skipping.
      if((dirty & 3) == 2 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         Context context = (Context) composer.current(AndroidCompositionLocals_androidKt.b);
         composer.beginGroup(831081126);
         // The icon is remembered without any key, so it is loaded from the package manager once
         // for this position in the composition and not again on recomposition.
         Object icon = composer.remembered();
         if(icon == runtime.RememberSentinel.EMPTY) {
            PackageManager packageManager = context.getPackageManager();
            icon = context.getApplicationInfo().loadIcon(packageManager);
            composer.remember(icon);
         }
         Drawable drawable = (Drawable) icon;
         composer.endGroup(false);
         checks.Checks.expr(drawable, "appIconResId");
         Bitmap.Config config = Bitmap.Config.ARGB_8888;
         // DrawableKit.toBitmap converts the drawable so that it can be wrapped as a BitmapImage.
         Bitmap bitmap = DrawableKit.toBitmap(drawable);
         // Shifting dirty left by 6 and masking with 0x380 moves modifier's change bits into the
         // third parameter slot of Widgets.image, which is where modifier is passed.
         geometry.Widgets.image(new graphics.BitmapImage(bitmap), null, modifier, composer, dirty << 6 & 0x380 | 0x6030);
      }
      // A non-null scope means this group can be recomposed on its own; its block is built from
      // the same modifier and flags.
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.richtext.IconRestart(modifier, flags, 0);
      }
   }

   /**
    * Throws NullPointerException for the first null among the first count entries of the array;
    * entries past count are not checked, and a count that reaches past the array throws
    * ArrayIndexOutOfBoundsException.
    */
   public static void a0(int count, Object[] array) {
      for(int index = 0; index < count; index++) {
         if(array[index] == null) {
            // The builder capacity is the digit count of the index plus 9, the length of the 'at
            // index ' text passed alongside it.
            int capacity = String.valueOf(index).length() + 9;
            String message = ao0.j(index, "at index ", new StringBuilder(capacity));
            throw new NullPointerException(message);
         }
      }
   }

   /**
    * Draws the round selection indicator: a box clipped to a circle of Dimens.INDICATOR_SIZE whose
    * inner content is handed to an animated block with fade-in and fade-out transitions driven by
    * selected.
    */
   public static final void b(boolean selected, selection.PaletteColors colors, offer.screen.ModifierChain modifier, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-2025803939);
      // Each parameter owns a slot in dirty: selected at 2 and 4, colors at 16 and 32, and
      // modifier at 128 and 256; the higher value means the composer reported a change.
      int dirty = (composer.changedBoolean(selected) ? 4 : 2) | flags | (composer.changed(colors) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
      // Masking with 0x93 and comparing with 146 checks that all three slots read unchanged and
      // bit 0 is clear; only then may the body be skipped.
      if((dirty & 0x93) == 146 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         // The size is applied before the circle clip, so the clip uses the indicator's final
         // bounds.
         offer.screen.ModifierChain clipped = modext.ModifierExt.clip(androidx.compose.foundation.layout.d_2.h(modifier, Dimens.INDICATOR_SIZE), shapes.Shapes.CIRCLE);
         DigitClickListener policy = app.compose.BoxPolicies.of(offer.screen.Alignments.TOP_START, false);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(clipped, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         // A new layout node is created on first insertion and the existing one is reused on
         // recomposition; policy, locals, compound hash and modifier are then written to it in
         // that order.
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(nodes.NodeSetters.SET_POLICY, policy, composer);
         runtime.Effects.update(nodes.NodeSetters.SET_LOCALS, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         // The compound hash is written only when inserting or when the remembered hash differs,
         // which avoids a node update on every recomposition.
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         runtime.Effects.update(nodes.NodeSetters.SET_MODIFIER, materialized, composer);
         // dirty & 0xe forwards selected's slot as the first argument's slot, and 0x30000 fills
         // the slot of the content block, the sixth argument.
         androidx.compose.animation.a_2.b(selected, null, transitions.Transitions.fadeIn(Tokens.fadeSpec(), 2), transitions.Transitions.fadeOut(Tokens.fadeSpec(), 2), null,
               blocks.Blocks.of(-2128395201, new app.compose.ui.IndicatorContent(colors, 0), composer), composer, dirty & 0xe | 0x30000, 18);
         // Passing true closes the node group that beginNode opened.
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new restarts.Restart(selected, colors, modifier, flags);
      }
   }

   /**
    * Draws the badge text above a package card: the label upper-cased, in bold, padded by SPACE_S
    * and LABEL_PADDING, coloured by selection, with its semantics set through
    * SemanticsLambdas.CLEAR.
    */
   public static final void c(String label, selection.PaletteColors colors, boolean selected, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-1807074170);
      // Unlike most functions here, the change bits are ORed in for every parameter whatever the
      // caller passed, and then tested with the same 0x93 mask.
      if((((composer.changed(label) ? 4 : 2) | flags | (composer.changed(colors) ? 32 : 16) | (composer.changedBoolean(selected) ? 256 : 128)) & 0x93) == 146 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         String upperLabel;
         // Locale.ROOT makes the upper-casing independent of the device language; a null label
         // draws an empty string instead of skipping the text.
         if(label != null) {
            upperLabel = label.toUpperCase(Locale.ROOT);
            checks.Checks.expr(upperLabel, "toUpperCase(...)");
         } else {
            upperLabel = "";
         }
         // Selected cards use colors.selectedText and all others colors.unselectedText.
         long color = selected ? colors.selectedText : colors.unselectedText;
         TextAppearance style = ((TypeScale) composer.current(TypeLocals.LOCAL)).label;
         paywall.Weight weight = paywall.Weight.BOLD;
         float horizontal = Tokens.SPACE_S;
         float vertical = Dimens.LABEL_PADDING;
         d_2.b(upperLabel, semantics.Semantics.describe(androidx.compose.foundation.layout.a_2.k(offer.screen.BaseModifier.EMPTY, horizontal, vertical), app.compose.ui.SemanticsLambdas.CLEAR), color, style, weight, composer,
               24576);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new restarts.Restart(label, colors, selected, flags);
      }
   }

   // Packs two ints into one long.
   public static final long d(int high, int low) {
      // Masking the low int stops sign extension: d(0, -1) gives 0x00000000FFFFFFFF rather than
      // -1, and d(1, 1) gives 0x0000000100000001.
      return low & 0xffffffffL | (long) high << 32;
   }

   /**
    * Makes one item pinnable: it keeps a PinnedEntry for the key and pinned list, links it to the
    * enclosing entry read from PinLocals.LOCAL, and provides it to content as the new enclosing
    * entry.
    */
   public static final void e(Object key, int index, PinnedList pinnedList, blocks.UiBlock content, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-2079116560);
      int dirty;
      if((flags & 6) == 0) {
         dirty = (composer.changedInstance(key) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      // The four parameters use slots 2/4, 16/32, 128/256 and 1024/2048; each slot is filled here
      // only when the caller left it at zero.
      if((flags & 0x30) == 0) {
         dirty |= composer.changedInt(index) ? 32 : 16;
      }
      if((flags & 0x180) == 0) {
         dirty |= composer.changedInstance(pinnedList) ? 256 : 128;
      }
      if((flags & 0xc00) == 0) {
         dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }
      // The mask 0x493 covers the four unchanged bits and bit 0; 1170 means every parameter
      // reported unchanged, so the body may be skipped.
      if((dirty & 0x493) == 1170 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         // A new entry is created when the key or the pinned list reports a change; otherwise the
         // same entry object survives recomposition.
         boolean changed = composer.changed(key) | composer.changed(pinnedList);
         Object remembered = composer.remembered();
         EmptyMarker empty = runtime.RememberSentinel.EMPTY;
         if(changed || remembered == empty) {
            remembered = new app.flow.action.PinnedEntry(key, pinnedList);
            composer.remember(remembered);
         }
         app.flow.action.PinnedEntry entry = (app.flow.action.PinnedEntry) remembered;
         IntHolder entryIndex = entry.index;
         MutableBooleanState parentHandle = entry.parentHandle;
         MutableBooleanState parentState = entry.parent;
         // The index is updated on every composition, since an item can move in the list while
         // keeping its key.
         entryIndex.set(index);
         runtime.LocalKey localKey = measure.PinLocals.LOCAL;
         // The enclosing entry from the composition becomes this entry's parent; it is null for a
         // top-level item.
         app.flow.action.PinnedEntry parent = (app.flow.action.PinnedEntry) composer.current(localKey);
         snapshots.SnapshotFrame snapshot = Snapshots.current();
         functions.ActionHandler observer;
         if(snapshot != null) {
            observer = snapshot.readObserver();
         } else {
            observer = null;
         }
         // The parent swap runs inside the current snapshot, entered explicitly, and the finally
         // block restores the previous snapshot and read observer even if pin or release throws.
         snapshots.SnapshotFrame previous = Snapshots.enter(snapshot);
         try {
            // Nothing happens when the parent is the same object as before.
            if(parent != (app.flow.action.PinnedEntry) parentState.getValue()) {
               parentState.setValue(parent);
               // Only a pinned entry moves its hold: the pin on the previous parent is released,
               // the new parent is pinned and stored as the handle, so the pinned chain follows
               // the entry to its new place. An unpinned entry only records the new parent.
               if(entry.pinCount.get() > 0) {
                  app.flow.action.PinnedEntry handle = (app.flow.action.PinnedEntry) parentHandle.getValue();
                  if(handle != null) {
                     handle.release();
                  }
                  if(parent != null) {
                     parent.pin();
                  } else {
                     parent = null;
                  }
                  parentHandle.setValue(parent);
               }
            }
         } finally {
            Snapshots.leave(snapshot, previous, observer);
         }
         // The dispose callback is rebuilt whenever the entry reports a change, so it is always
         // bound to the current entry.
         boolean entryChanged = composer.changed(entry);
         Object disposer = composer.remembered();
         if(entryChanged || disposer == empty) {
            disposer = new app.dispatch.DisposeLambda(17, entry);
            composer.remember(disposer);
         }
         // The callback is registered as a disposable effect keyed on the entry.
         runtime.Effects.disposable(entry, (functions.ActionHandler) disposer, composer);
         // Shifting dirty right by 6 and masking with 0x70 moves content's slot (1024/2048) into
         // the second slot (16/32), matching content's position in the provide call; 8 is added as
         // a fixed flag.
         runtime.Effects.provide(localKey.provides(entry), content, composer, dirty >> 6 & 0x70 | 8);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.compose.ui.PinRestart(key, index, pinnedList, content, flags, 3);
      }
   }

   /**
    * Draws a package title, centred, with an optional bold caption line above it; both lines use
    * the given color.
    */
   public static final void f(selection.PackageOption option, long color, offer.screen.ModifierChain modifier, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(681923225);
      int dirty;
      if((flags & 6) == 0) {
         dirty = (composer.changed(option) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      if((flags & 0x30) == 0) {
         dirty |= composer.changedLong(color) ? 32 : 16;
      }
      if((flags & 0x180) == 0) {
         dirty |= composer.changed(modifier) ? 256 : 128;
      }
      if((dirty & 0x93) == 146 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         // The product title is used unless the localization supplies an offer title.
         Object title = option.pkg.product.getTitle();
         String offerTitle = option.localization.title;
         Object prefix = null;
         // A two-word offer title is shown as a prefix line above the title.
         if(offerTitle != null) {
            // The offer title is split at its first space into at most two parts: 'Best value'
            // gives caption 'Best' and title 'value', 'Save 20 percent' gives 'Save' and '20
            // percent', and a title without a space is shown whole with no caption.
            List parts = strings.Strings.split(offerTitle, new String[]{" "}, 2);
            if(parts.size() == 2) {
               prefix = parts.get(0);
               title = parts.get(1);
            } else {
               title = offerTitle;
            }
         }
         offer.screen.HorizontalAlign alignment = offer.screen.Alignments.CENTER_H;
         app.compose.LinearPolicy policy = app.compose.LinearPolicies.of(app.compose.Arrangements.TOP, alignment, composer, 48);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(modifier, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(nodes.NodeSetters.SET_POLICY, policy, composer);
         runtime.Effects.update(nodes.NodeSetters.SET_LOCALS, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         runtime.Effects.update(nodes.NodeSetters.SET_MODIFIER, materialized, composer);
         String prefixText = (String) prefix;
         // The optional caption sits in its own group, so the title after it keeps the same slot
         // whether or not a caption is drawn.
         composer.beginGroup(-152613106);
         if(prefixText != null) {
            TextAppearance captionStyle = ((TypeScale) composer.current(TypeLocals.LOCAL)).caption;
            // dirty << 3 & 0x380 moves color's slot (16/32) into the third slot of Texts.text,
            // which is where color is passed.
            Texts.text(prefixText, null, color, 0L, paywall.Weight.BOLD, 0L, new align.TextAlignment(3), 0L, 0, false, 0, 0, null, captionStyle, composer,
                  dirty << 3 & 0x380 | 0x30000, 0, 64986);
         }
         composer.endGroup(false);
         String titleText = (String) title;
         TextAppearance bodyStyle = ((TypeScale) composer.current(TypeLocals.LOCAL)).body;
         Texts.text(titleText, null, color, 0L, paywall.Weight.NORMAL, 0L, new align.TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer,
               dirty << 3 & 0x380 | 0x30000, 0, 64986);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new rows.TitleRestart(option, color, modifier, flags);
      }
   }

   /**
    * Draws content in a box with a shadow whose elevation animates between 0 and the given value
    * as visible changes, followed by an animated block built from onDismiss.
    */
   public static final void g(boolean visible, float elevation, functions.ActionCallback onDismiss, offer.screen.ModifierChain modifier, blocks.UiBlock content, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-507423100);
      // Change bits are computed only for visible, onDismiss and modifier; the elevation and
      // content slots (16/32 and 8192/16384) come from flags alone.
      int dirty = flags | (composer.changedBoolean(visible) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
      // The skip test needs the unchanged bit in all five slots, so a caller that passes 0 for the
      // elevation or content slot never lets this function skip.
      if((dirty & 0x2493) == 9362 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         // The shadow elevation animates to the given value when visible is true and to 0
         // otherwise, using a tween from Specs.tween.
         offer.screen.ModifierChain shadowed = visuals.Visuals.shadow(modifier,
               ((units.Dimen) app.state.Animations.animateDimen(visible ? elevation : 0, app.state.Specs.tween(0, 0, null, 7), composer, 0, 12).getValue()).value, DialpadButtonClickListener.RECT);
         DigitClickListener policy = app.compose.BoxPolicies.of(offer.screen.Alignments.TOP_START, false);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(shadowed, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(nodes.NodeSetters.SET_POLICY, policy, composer);
         runtime.Effects.update(nodes.NodeSetters.SET_LOCALS, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         runtime.Effects.update(nodes.NodeSetters.SET_MODIFIER, materialized, composer);
         // Content is composed before the animated block, so that block comes after it in the
         // box's children.
         content.render(composer, 6);
         // visible and fades built from the same tween as the shadow are passed to the animated
         // block; 0x30000 fills the slot of the content block, the sixth argument.
         androidx.compose.animation.a_2.b(visible, androidx.compose.foundation.layout.b_2.a.b(),
               transitions.Transitions.fadeIn(app.state.Specs.tween(0, 0, null, 7), 2), transitions.Transitions.fadeOut(app.state.Specs.tween(0, 0, null, 7), 2), null,
               blocks.Blocks.of(996852834, new app.animation.VisibilityContent(3, onDismiss), composer), composer, dirty & 0xe | 0x30000, 16);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new OverlayRestart(visible, elevation, onDismiss, modifier, content, flags);
      }
   }

   /**
    * Hosts content inside g's shadowed box and then an animated sheet aligned to the bottom
    * centre, both driven by boolean states read from sheetState.
    */
   public static final void h(k6_2 sheetState, offer.screen.ModifierChain modifier, blocks.UiBlock content, runtime.UiComposer composer, int flags) {
      checks.Checks.param(sheetState, "sheetState");
      MutableBooleanState sheetVisible = (MutableBooleanState) sheetState.i;
      composer.beginRestartGroup(798288174);
      // d(1, 1) packs the pair (1, 1), which is passed as an IntPair to both the enter and the
      // exit spring.
      long threshold = d(1, 1);
      int dirty = flags | (composer.changed(sheetState) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16);
      if((dirty & 0x93) == 146 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         DigitClickListener policy = app.compose.BoxPolicies.of(offer.screen.Alignments.TOP_START, false);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(modifier, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(nodes.NodeSetters.SET_POLICY, policy, composer);
         runtime.Effects.update(nodes.NodeSetters.SET_LOCALS, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         runtime.Effects.update(nodes.NodeSetters.SET_MODIFIER, materialized, composer);
         // The value of state b becomes g's visible flag; the value of state i, read twice below,
         // applies SheetLambdas.HIDE_SEMANTICS to g's modifier while it is true and drives the
         // sheet's own animated block.
         boolean overlayVisible = (Boolean) ((MutableBooleanState) sheetState.b).getValue();
         float elevation = 10;
         composer.beginGroup(-315569413);
         // (dirty & 0xe) == 4 means sheetState reported a change, which forces a new dismiss
         // lambda bound to the new state.
         int stateChanged = (dirty & 0xe) == 4 ? 1 : 0;
         Object remembered = composer.remembered();
         if(stateChanged != 0 || remembered == runtime.RememberSentinel.EMPTY) {
            remembered = new DismissLambda(sheetState, 0);
            composer.remember(remembered);
         }
         functions.ActionCallback onDismiss = (functions.ActionCallback) remembered;
         composer.endGroup(false);
         boolean sheetShown = (Boolean) sheetVisible.getValue();
         app.richtext.SheetLambdas hideSemantics = app.richtext.SheetLambdas.HIDE_SEMANTICS;
         offer.screen.BaseModifier empty = offer.screen.BaseModifier.EMPTY;
         // 24624 fills both bits of g's elevation slot and of its content slot, so only visible,
         // onDismiss and modifier decide whether g can skip; the elevation is fixed at 10.
         g(overlayVisible, elevation, onDismiss, modext.ModifierExt.applyIf(empty, sheetShown, hideSemantics),
               blocks.Blocks.of(693747275, new app.flow.action.ContentWrapper(content, 1, (byte) 0), composer), composer, 24624);
         boolean sheetShownNow = (Boolean) sheetVisible.getValue();
         offer.screen.BoxAlign bottom = offer.screen.Alignments.BOTTOM_CENTER;
         offer.screen.ModifierChain aligned = androidx.compose.foundation.layout.b_2.a.a(empty, bottom);
         app.richtext.SheetLambdas enterOffset = app.richtext.SheetLambdas.ENTER_OFFSET;
         SpringSpec defaultSpring = transitions.Transitions.DEFAULT_SPRING;
         Object defaultEngine = EngineChoiceListener.DEFAULT;
         // The enter and exit slides each get their own spring built from the same parameters,
         // with offsets from the ENTER_OFFSET and EXIT_OFFSET lambdas.
         transitions.EnterSpec enter = transitions.Transitions.slideIn(app.state.Specs.spring(1, new units.IntPair(threshold)), new app.compose.ui.OffsetLambda(enterOffset, 14));
         app.richtext.SheetLambdas exitOffset = app.richtext.SheetLambdas.EXIT_OFFSET;
         SpringConfig exitSpring = app.state.Specs.spring(1, new units.IntPair(threshold));
         app.compose.ui.OffsetLambda exitLambda = new app.compose.ui.OffsetLambda(exitOffset, 15);
         androidx.compose.animation.a_2.b(sheetShownNow, aligned, enter,
               new transitions.ExitSpecImpl(new TransitionSpecData(null, new transitions.SlideSpec(exitSpring, exitLambda), null, null, null, 61)), null,
               blocks.Blocks.of(1578294028, new app.animation.VisibilityContent(4, sheetState), composer), composer, 200064, 16);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.animation.SheetRestart(sheetState, modifier, content, flags, 10);
      }
   }

   // Packs two floats into one long.
   public static final long i(float x, float y) {
      // Raw bits are used so NaN payloads survive; i(1.0f, 2.0f) gives 0x3F800000 in the high half
      // and 0x40000000 in the low half.
      long xBits = Float.floatToRawIntBits(x);
      // Masking stops a negative y such as -0.0f, whose bits have the sign bit set, from filling
      // the high half with ones.
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   /**
    * Lays out the packages screen: with a header, k is wrapped in a full-size box and a coloured
    * column, otherwise k is called directly.
    */
   public static final void j(screens.PackagesState state, ItemDetails viewModel, runtime.UiComposer composer, int flags) {
      checks.Checks.param(state, "state");
      checks.Checks.param(viewModel, "viewModel");
      composer.beginRestartGroup(596926027);
      int dirty;
      if((flags & 6) == 0) {
         dirty = (composer.changed(state) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      if((flags & 0x30) == 0) {
         dirty |= composer.changed(viewModel) ? 32 : 16;
      }
      // Only the state and view-model slots are tested (mask 0x13); 18 means both reported
      // unchanged.
      if((dirty & 0x13) == 18 && composer.skipping()) {
         composer.skipToEnd();
      } else if(paywall.PackageSelection.hasHeader(state)) {
         composer.beginGroup(-1356655279);
         // fullScreen decides three things below: whether the screen background is drawn, which
         // semantics lambda applies, and whether a top spacer is added.
         boolean fullScreen = sizing.Sizing.useFullScreen(state, composer);
         FillElement fill = androidx.compose.foundation.layout.d_2.c;
         DigitClickListener boxPolicy = app.compose.BoxPolicies.of(offer.screen.Alignments.TOP_START, false);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(fill, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         nodes.NodeSetter setPolicy = nodes.NodeSetters.SET_POLICY;
         runtime.Effects.update(setPolicy, boxPolicy, composer);
         nodes.NodeSetter setLocals = nodes.NodeSetters.SET_LOCALS;
         runtime.Effects.update(setLocals, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         nodes.NodeSetter setModifier = nodes.NodeSetters.SET_MODIFIER;
         runtime.Effects.update(setModifier, materialized, composer);
         composer.beginGroup(-1319514881);
         // The background helper runs only when the screen is not full screen.
         if(!fullScreen) {
            support.Support.renderBackground(state.screen, composer, 6);
         }
         // Returns the remembered slot under the new group key; each of the two semantics lambdas
         // is remembered once, without keys.
         Object clearLambda = groups.Groups.switchGroup(composer, false, -1319508245);
         EmptyMarker empty = runtime.RememberSentinel.EMPTY;
         if(clearLambda == empty) {
            clearLambda = new app.compose.ui.SemanticsLambdas(1, 6);
            composer.remember(clearLambda);
         }
         functions.ActionHandler fullScreenSemantics = (functions.ActionHandler) clearLambda;
         composer.endGroup(false);
         // The first lambda applies only in full screen and the second only otherwise, so exactly
         // one of them changes the modifier.
         offer.screen.ModifierChain withFullScreen = modext.ModifierExt.applyIf(offer.screen.BaseModifier.EMPTY, fullScreen, fullScreenSemantics);
         boolean notFullScreen = !fullScreen;
         composer.beginGroup(-1319503568);
         Object otherLambda = composer.remembered();
         if(otherLambda == empty) {
            otherLambda = new app.compose.ui.SemanticsLambdas(1, 7);
            composer.remember(otherLambda);
         }
         functions.ActionHandler sheetSemantics = (functions.ActionHandler) otherLambda;
         composer.endGroup(false);
         // The color from colorsFor(...).background and a rectangle shape are added to the
         // column's modifier.
         offer.screen.ModifierChain withBackground = androidx.compose.foundation.a_2.b(modext.ModifierExt.applyIf(withFullScreen, notFullScreen, sheetSemantics), paywall.PackageSelection.colorsFor(state, composer).background, DialpadButtonClickListener.RECT);
         app.compose.LinearPolicy linearPolicy = app.compose.LinearPolicies.of(app.compose.Arrangements.TOP, offer.screen.Alignments.START, composer, 0);
         int columnHash = composer.compoundKey;
         runtime.LocalMap columnLocals = composer.localMap();
         offer.screen.ModifierChain columnModifier = offer.screen.Modifiers.materialize(withBackground, composer);
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(setPolicy, linearPolicy, composer);
         runtime.Effects.update(setLocals, columnLocals, composer);
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), columnHash)) {
            runtime.Glue.applyHash(columnHash, composer, columnHash, setHash);
         }
         runtime.Effects.update(setModifier, columnModifier, composer);
         composer.beginGroup(-1458604088);
         // The top spacer is added only in full screen.
         if(fullScreen) {
            spacers.Spacers.top(0, composer);
         }
         composer.endGroup(false);
         // dirty & 0x7e passes on the state and view-model slots without bit 0.
         k(state, viewModel, composer, dirty & 0x7e);
         // The three closing calls end the column node, the box node and the header branch group,
         // in that order.
         composer.endGroup(true);
         composer.endGroup(true);
         composer.endGroup(false);
      } else {
         composer.beginGroup(-1355397392);
         k(state, viewModel, composer, dirty & 0x7e);
         composer.endGroup(false);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.compose.ui.ScreenRestart(state, viewModel, flags, 5);
      }
   }

   /**
    * Composes the package list body: optional header text, an animated block with the packages, a
    * second block with the divider, a section block, the purchase button, and a footer that gets a
    * toggle lambda built on the expanded holder.
    */
   public static final void k(screens.PackagesState state, ItemDetails viewModel, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-1408056045);
      int stateDirty;
      if((flags & 6) == 0) {
         stateDirty = flags | (composer.changed(state) ? 4 : 2);
      } else {
         stateDirty = flags;
      }
      // Uses the same slot rules as j: state at 2/4 and view model at 16/32, each filled only when
      // the caller left it empty.
      int dirty = (flags & 0x30) == 0 ? stateDirty | (composer.changed(viewModel) ? 32 : 16) : stateDirty;
      if((dirty & 0x13) == 18 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         selection.PaletteColors colors = state.screen.colors(composer);
         float spacing = Tokens.SPACE_M;
         offer.screen.BaseModifier empty = offer.screen.BaseModifier.EMPTY;
         // Only the top padding is set, to SPACE_M, which is also the spacing between children.
         offer.screen.ModifierChain padded = androidx.compose.foundation.layout.a_2.m(empty, 0.0F, spacing, 0.0F, 0.0F, 13);
         app.compose.SpacedArrangement arrangement = app.compose.Arrangements.spaced(spacing);
         offer.screen.HorizontalAlign centered = offer.screen.Alignments.CENTER_H;
         app.compose.LinearPolicy policy = app.compose.LinearPolicies.of(arrangement, centered, composer, 48);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(padded, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         nodes.NodeSetter setPolicy = nodes.NodeSetters.SET_POLICY;
         runtime.Effects.update(setPolicy, policy, composer);
         nodes.NodeSetter setLocals = nodes.NodeSetters.SET_LOCALS;
         runtime.Effects.update(setLocals, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         nodes.NodeSetter setModifier = nodes.NodeSetters.SET_MODIFIER;
         runtime.Effects.update(setModifier, materialized, composer);
         composer.beginGroup(-1434964265);
         // The header text is drawn only when the state has a header, in the title style with
         // medium weight and SPACE_S padding.
         if(paywall.PackageSelection.hasHeader(state)) {
            selection.Header header = paywall.PackageSelection.headerOf(state);
            TextAppearance titleStyle = ((TypeScale) composer.current(TypeLocals.LOCAL)).title;
            paywall.Weight weight = paywall.Weight.MEDIUM;
            String headerText = header.text;
            long textColor = colors.text;
            app.richtext.RichText.render(headerText, androidx.compose.foundation.layout.a_2.l(empty, Tokens.SPACE_S, 0.0F, 2), textColor, titleStyle, 0L, weight, null, null,
                  new align.TextAlignment(3), false, true, false, composer, 196608, 54, 720);
         }
         Object remembered = groups.Groups.switchGroup(composer, false, -1434945388);
         EmptyMarker emptyMarker = runtime.RememberSentinel.EMPTY;
         if(remembered == emptyMarker) {
            // expanded starts false only in FOOTER_CONDENSED mode; it is remembered without keys,
            // so a later change of mode does not reset it.
            remembered = runtime.Effects.stateOf(state.screen.mode != tokens.Mode.FOOTER_CONDENSED, EmptyMarker.STRUCTURAL);
            composer.remember(remembered);
         }
         ValueHolder expanded = (ValueHolder) remembered;
         composer.endGroup(false);
         app.compose.LinearPolicy innerPolicy = app.compose.LinearPolicies.of(app.compose.Arrangements.TOP, centered, composer, 48);
         int innerHash = composer.compoundKey;
         runtime.LocalMap innerLocals = composer.localMap();
         offer.screen.ModifierChain innerModifier = offer.screen.Modifiers.materialize(empty, composer);
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(setPolicy, innerPolicy, composer);
         runtime.Effects.update(setLocals, innerLocals, composer);
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), innerHash)) {
            runtime.Glue.applyHash(innerHash, composer, innerHash, setHash);
         }
         runtime.Effects.update(setModifier, innerModifier, composer);
         // Both animated calls receive expanded.getValue(), so the package list and the divider
         // follow the same flag.
         androidx.compose.animation.a_2.c((Boolean) expanded.getValue(), null, transitions.Transitions.expand(13), transitions.Transitions.shrink(13),
               "SelectPackagesVisibility", blocks.Blocks.of(492758735, new app.compose.ui.PackagesContent(state, viewModel, 1), composer), composer, 1797126, 2);
         androidx.compose.animation.a_2.c((Boolean) expanded.getValue(), null, null, null, null, app.compose.ui.Singletons.DIVIDER, composer, 1572870,
               30);
         layoutkit.Layouts.section(state, blocks.Blocks.of(-1316875667, new app.compose.ui.IndicatorContent(colors, 1), composer), composer, dirty & 0xe | 0x30);
         composer.endGroup(true);
         int viewModelFlags = dirty & 0x70;
         // The purchase button gets the same state and view-model slots as this function.
         geometry.Widgets.purchaseButton(state, viewModel, null, 0.0F, null, composer, dirty & 0x7e, 28);
         selection.Screen screen = state.screen;
         composer.beginGroup(-1434895273);
         Object toggle = composer.remembered();
         if(toggle == emptyMarker) {
            // The toggle lambda is remembered once and holds the expanded holder itself rather
            // than its current value.
            toggle = new app.compose.ui.ToggleLambda(expanded, 1);
            composer.remember(toggle);
         }
         functions.ActionCallback onToggle = (functions.ActionCallback) toggle;
         composer.endGroup(false);
         // viewModelFlags forwards only the view-model slot, and 0x6000 fills the slot of the
         // fifth argument, the toggle.
         DrawableKit.footer(screen, viewModel, null, null, onToggle, composer, viewModelFlags | 0x6000, 12);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.compose.ui.ScreenRestart(state, viewModel, flags, 6);
      }
   }

   /**
    * Hands state and view model to a PackagesContent block drawn inside a constraints-aware box,
    * so the content can read the available size.
    */
   public static final void l(screens.PackagesState state, ItemDetails viewModel, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(2132177050);
      int dirty;
      if((flags & 6) == 0) {
         dirty = (composer.changed(state) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      // The skip test uses the same 0x13 mask as j and k.
      if((((flags & 0x30) == 0 ? dirty | (composer.changed(viewModel) ? 32 : 16) : dirty) & 0x13) == 18 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         // 3072 fills the slot of the content block, the fourth parameter (bits 1024 and 2048).
         app.compose.Containers.boxWithConstraints(null, null, blocks.Blocks.of(-1700467196, new app.compose.ui.PackagesContent(state, viewModel, 0), composer), composer, 3072, 7);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.compose.ui.ScreenRestart(state, viewModel, flags, 4);
      }
   }

   /**
    * Draws one package card: the badge label on top, then a bordered box that holds a button with
    * the option's content and a selection indicator in the top-end corner.
    */
   public static final void m(screens.PackagesState state, selection.PackageOption option, ItemDetails viewModel, offer.screen.ModifierChain modifier, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(-1542474718);
      int dirty;
      if((flags & 6) == 0) {
         dirty = (composer.changed(state) ? 4 : 2) | flags;
      } else {
         dirty = flags;
      }
      if((flags & 0x30) == 0) {
         dirty |= composer.changed(option) ? 32 : 16;
      }
      if((flags & 0x180) == 0) {
         dirty |= composer.changed(viewModel) ? 256 : 128;
      }
      // The four slots hold state, option, view model and modifier; 1170 under the mask 0x493
      // means all four reported unchanged.
      int allDirty = (flags & 0xc00) == 0 ? dirty | (composer.changed(modifier) ? 2048 : 1024) : dirty;
      if((allDirty & 0x493) == 1170 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         selection.PaletteColors colors = state.screen.colors(composer);
         // A card counts as selected when its option equals the state's selected value.
         boolean selected = checks.Checks.equal(option, state.selected.getValue());
         float itemWidth = visuals.Visuals.itemWidth(viewModel, composer);
         long selectedBorder = colors.selectedBorder;
         long unselectedBorder = colors.unselectedBorder;
         int stateFlags = allDirty & 0xe;
         int optionFlags = allDirty & 0x70;
         long borderColor = visuals.Visuals.borderColor(state, option, selectedBorder, unselectedBorder, composer);
         float corner = Tokens.CORNER;
         offer.screen.ModifierChain clipped = modext.ModifierExt.clip(modifier, shapes.Shapes.rounded(corner));
         outcome.ResourceProvider resourceProvider = viewModel.resources();
         checks.Checks.param(resourceProvider, "resourceProvider");
         // The badge text comes from the option's badge label, resolved through the view model's
         // resources.
         String badge = paywall.Labels.labelFor(resourceProvider, option.badgeLabel);
         // When the option's localization has a highlight, the border color with a rectangle shape
         // is added to the clipped modifier; the card's semantics are then merged through
         // SemanticsLambdas.MERGE.
         offer.screen.ModifierChain mergedModifier = semantics.Semantics.describeMerged(option.localization.highlight != null ? androidx.compose.foundation.a_2.b(clipped, borderColor, DialpadButtonClickListener.RECT) : clipped, true,
               app.compose.ui.SemanticsLambdas.MERGE);
         offer.screen.HorizontalAlign centered = offer.screen.Alignments.CENTER_H;
         app.compose.LinearPolicy policy = app.compose.LinearPolicies.of(app.compose.Arrangements.TOP, centered, composer, 48);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(mergedModifier, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         nodes.NodeSetter setPolicy = nodes.NodeSetters.SET_POLICY;
         runtime.Effects.update(setPolicy, policy, composer);
         nodes.NodeSetter setLocals = nodes.NodeSetters.SET_LOCALS;
         runtime.Effects.update(setLocals, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         nodes.NodeSetter setModifier = nodes.NodeSetters.SET_MODIFIER;
         runtime.Effects.update(setModifier, materialized, composer);
         // The badge label is composed with flags 0, so c compares all of its arguments itself.
         c(badge, colors, selected, composer, 0);
         float borderWidth = Tokens.BORDER;
         shapes.RoundShape shape = shapes.Shapes.rounded(corner);
         FlatBrush brush = new FlatBrush(borderColor);
         // The inner box carries a border of Tokens.BORDER width in borderColor, with the same
         // rounded corner as the clip.
         BorderModifierNodeElement element = new BorderModifierNodeElement(borderWidth, brush, shape);
         DigitClickListener boxPolicy = app.compose.BoxPolicies.of(offer.screen.Alignments.TOP_START, false);
         int boxHash = composer.compoundKey;
         runtime.LocalMap boxLocals = composer.localMap();
         offer.screen.ModifierChain boxModifier = offer.screen.Modifiers.materialize(element, composer);
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(setPolicy, boxPolicy, composer);
         runtime.Effects.update(setLocals, boxLocals, composer);
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), boxHash)) {
            runtime.Glue.applyHash(boxHash, composer, boxHash, setHash);
         }
         runtime.Effects.update(setModifier, boxModifier, composer);
         offer.screen.BaseModifier empty = offer.screen.BaseModifier.EMPTY;
         // itemWidth and a one-pixel length in dp, taken from the current density, shape the
         // button's modifier.
         offer.screen.ModifierChain sized = androidx.compose.foundation.layout.a_2.j(layoutkit.Layouts.width(empty, itemWidth), ((units.ScreenDensity) composer.current(locals.UiLocals.DENSITY)).toDp(1));
         composer.beginGroup(-841699799);
         // The badge semantics lambda is rebuilt only when selected or the badge text reports a
         // change.
         boolean changed = composer.changedBoolean(selected) | composer.changed(badge);
         Object remembered = composer.remembered();
         EmptyMarker emptyMarker = runtime.RememberSentinel.EMPTY;
         if(changed || remembered == emptyMarker) {
            remembered = new app.compose.ui.BadgeSemantics(0, badge, selected);
            composer.remember(remembered);
         }
         functions.ActionHandler describeBadge = (functions.ActionHandler) remembered;
         composer.endGroup(false);
         offer.screen.ModifierChain buttonModifier = semantics.Semantics.describeMerged(sized, false, describeBadge).then(androidx.compose.foundation.layout.d_2.b);
         InnerPadding defaultPadding = material.ButtonStyles.PADDING;
         material.ButtonPalette buttonColors = material.ButtonStyles.colors(colors.background, 0L, composer, 14);
         shapes.RoundShape buttonShape = shapes.Shapes.rounded(corner);
         float vertical = Tokens.SPACE_M;
         float horizontal = Tokens.SPACE_S;
         InnerPadding padding = new InnerPadding(horizontal, vertical, horizontal, vertical);
         composer.beginGroup(-841690204);
         // The click action is rebuilt when the view model, state or option slot holds its changed
         // value (256, 4 or 32), or on first composition.
         int actionChanged = ((allDirty & 0x380) == 256 ? 1 : 0) | (stateFlags == 4 ? 1 : 0) | (optionFlags == 32 ? 1 : 0);
         Object action = composer.remembered();
         if(actionChanged != 0 || action == emptyMarker) {
            action = new app.compose.ui.SelectAction(viewModel, state, option, 1);
            composer.remember(action);
         }
         functions.ActionCallback onClick = (functions.ActionCallback) action;
         composer.endGroup(false);
         // The button content is built from the option and the screen colors, with SPACE_S
         // horizontal and SPACE_M vertical padding.
         ClickableButton.render(onClick, buttonModifier, false, buttonShape, buttonColors, null, null, padding, blocks.Blocks.of(-1357178314, new app.dispatch.ButtonContent(option, 5, colors), composer), composer,
               805306368, 356);
         selection.PaletteColors indicatorColors = paywall.PackageSelection.colorsFor(state, composer);
         offer.screen.BoxAlign topEnd = offer.screen.Alignments.TOP_END;
         // The indicator uses colorsFor rather than the screen colors, and is aligned to the
         // top-end corner with Dimens.INDICATOR_INSET.
         b(selected, indicatorColors,
               androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.b_2.a.a(empty, topEnd), Dimens.INDICATOR_INSET),
               composer, 0);
         // The two endGroup(true) calls close the bordered box node and then the card's column
         // node.
         composer.endGroup(true);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new app.compose.ui.PackageItemRestart(state, option, viewModel, modifier, flags, 1);
      }
   }

   /**
    * Draws a package row: the title from f, given weight 1 so it takes the width the price leaves,
    * followed by the formatted price in semi-bold body text.
    */
   public static final void n(selection.PackageOption option, selection.PaletteColors colors, runtime.UiComposer composer, int flags) {
      composer.beginRestartGroup(2102143927);
      int dirty;
      if((flags & 6) == 0) {
         dirty = flags | (composer.changed(option) ? 4 : 2);
      } else {
         dirty = flags;
      }
      if((flags & 0x30) == 0) {
         dirty |= composer.changed(colors) ? 32 : 16;
      }
      if((dirty & 0x13) == 18 && composer.skipping()) {
         composer.skipToEnd();
      } else {
         app.compose.StartArrangement start = app.compose.Arrangements.START;
         // Children are spaced by Dimens.ROW_SPACING.
         app.compose.LinearPolicy policy = app.compose.LinearPolicies.of(app.compose.Arrangements.spaced(Dimens.ROW_SPACING), offer.screen.Alignments.CENTER_H, composer, 54);
         int hash = composer.compoundKey;
         runtime.LocalMap localMap = composer.localMap();
         offer.screen.BaseModifier empty = offer.screen.BaseModifier.EMPTY;
         offer.screen.ModifierChain materialized = offer.screen.Modifiers.materialize(empty, composer);
         nodes.UiNode.COMPANION.getClass();
         nodes.NodeFactory factory = nodes.NodeSetters.CONSTRUCTOR;
         composer.beginNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.reuseNode();
         }
         runtime.Effects.update(nodes.NodeSetters.SET_POLICY, policy, composer);
         runtime.Effects.update(nodes.NodeSetters.SET_LOCALS, localMap, composer);
         nodes.NodeSetter setHash = nodes.NodeSetters.SET_HASH;
         if(composer.inserting || !checks.Checks.equal(composer.remembered(), hash)) {
            runtime.Glue.applyHash(hash, composer, hash, setHash);
         }
         runtime.Effects.update(nodes.NodeSetters.SET_MODIFIER, materialized, composer);
         long textColor = colors.text;
         offer.screen.ModifierChain wrapped = androidx.compose.foundation.layout.d_2.o(empty, 3);
         float weight = 1.0F;
         if(!(1.0F > 0.0)) {
            String message = groups.Groups.concat("invalid weight ", 1.0F, "; must be greater than zero");
            throw new IllegalArgumentException(message.toString());
         }
         // The option's slot bits are passed to f unchanged, since option is f's first parameter
         // too.
         f(option, textColor, wrapped.then(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true)), composer, dirty & 0xe);
         // The price shown is the product's formatted string, so no currency formatting happens
         // here.
         String price = option.pkg.product.price().formatted;
         long priceColor = colors.text;
         TextAppearance bodyStyle = ((TypeScale) composer.current(TypeLocals.LOCAL)).body;
         Texts.text(price, null, priceColor, 0L, paywall.Weight.SEMI_BOLD, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 196608, 0, 65498);
         composer.endGroup(true);
      }
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new RowRestart(option, colors, flags, 5);
      }
   }

   /**
    * Compares byteCount bytes of a from aOffset with b from bOffset and returns false at the first
    * difference; a byteCount of 0 or less returns true without reading either array.
    */
   public static final boolean o(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
      checks.Checks.param(a, "a");
      checks.Checks.param(b, "b");
      // No bounds are checked first, so out-of-range offsets surface as
      // ArrayIndexOutOfBoundsException from the array access.
      for(int index = 0; index < byteCount; index++) {
         if(a[index + aOffset] != b[index + bOffset]) {
            return false;
         }
      }
      return true;
   }

   /**
    * Returns the components config of the offering's paywall, or null when the offering has no
    * paywall, its components failed to deserialize, or no components data is present.
    */
   public static final ComponentsConfig p(app.model.Offering offering) {
      checks.Checks.param(offering, "<this>");
      app.model.PaywallData paywallData = offering.paywall;
      if(paywallData != null) {
         Object result = paywallData.components.source.value;
         // A failure result counts as absent: the message text is built and passed to
         // Checks.param, and the result is set to null.
         if(results.Results.failureOf(result) != null) {
            checks.Checks.param("Error deserializing paywall components data for '" + offering.identifier + "'. Skipping its assets.", "msg");
            result = null;
         }
         // A successful result holds the listener, and its data's config is returned.
         ToggleListener listener = (ToggleListener) result;
         if(listener != null) {
            ComponentsData data = listener.data;
            if(data != null) {
               return data.config;
            }
         }
      }
      return null;
   }

   // Merges the properties of every override whose conditions all hold.
   public static final styles.Properties q(List overrides, WidthClass windowSize, functions.ActionCallback eligibility, functions.ActionCallback selectionState, common.DataBag context) {
      // Returns null when the list is empty or nothing matches, so callers must handle a missing
      // result.
      checks.Checks.param(overrides, "<this>");
      checks.Checks.param(windowSize, "windowSize");
      styles.Properties merged = null;
      for(ContactsRunnable override : (List<ContactsRunnable>) overrides) {
         List conditionList = override.conditions;
         // matches starts at 1 and drops to 0 only when a condition fails; breaking out of the
         // check block leaves it at 1.
         int matches = 1;
         check: {
            // An empty condition list skips the scan, so an override without conditions always
            // applies.
            if(conditionList == null || !conditionList.isEmpty()) {
               Iterator iterator = conditionList.iterator();
               boolean contains;
               // Each branch sets contains and continues to the loop test. The loop ends when the
               // iterator runs out (a match) or when a condition yields false (no match), and
               // conditions after the first failure are not evaluated.
               do {
                  if(!iterator.hasNext()) {
                     break check;
                  }
                  Condition condition = (Condition) iterator.next();
                  conditions.CompactCondition compact = conditions.CompactCondition.INSTANCE;
                  // Window-size conditions hold when the current window is at least the named
                  // size.
                  if((checks.Checks.equal(condition, compact) ? true : checks.Checks.equal(condition, conditions.MediumCondition.INSTANCE)) ? true
                        : checks.Checks.equal(condition, ExpandedCondition.INSTANCE)) {
                     Set allowed;
                     // For a MEDIUM window, Compact and Medium hold but Expanded fails; for
                     // COMPACT only Compact holds.
                     switch(windowSize) {
                        case COMPACT:
                           allowed = sets.SingletonSets.of(compact);
                           break;
                        case MEDIUM:
                           allowed = app.collections.SetOps.setOf(new Condition[]{compact, conditions.MediumCondition.INSTANCE});
                           break;
                        case EXPANDED:
                           allowed = app.collections.SetOps.setOf(new Condition[]{compact, conditions.MediumCondition.INSTANCE, ExpandedCondition.INSTANCE});
                           break;
                        default:
                           throw new androidx.fragment.app.d0_2(19);
                     }
                     contains = allowed.contains(condition);
                  } else {
                     // The eligibility callback is called again for each offer condition
                     // evaluated; multiple-offers holds for either multiple intro or multiple
                     // promo eligibility.
                     if(checks.Checks.equal(condition, MultipleOffersCondition.INSTANCE)) {
                        OfferEligibility offers = (OfferEligibility) eligibility.invoke();
                        offers.getClass();
                        if(offers instanceof app.richtext.MultipleIntroOffersEligible || offers instanceof MultiplePromoOffersEligible) {
                           contains = true;
                           continue;
                        }
                     } else if(checks.Checks.equal(condition, conditions.IntroOfferCondition.INSTANCE)) {
                        // The intro-offer condition holds for single or multiple intro
                        // eligibility.
                        OfferEligibility offers = (OfferEligibility) eligibility.invoke();
                        offers.getClass();
                        if(offers instanceof app.richtext.IntroOfferEligible || offers instanceof app.richtext.MultipleIntroOffersEligible) {
                           contains = true;
                           continue;
                        }
                     } else if(condition instanceof conditions.IntroOfferComparison) {
                        // Compares intro eligibility with the expected flag: EQUALS holds when
                        // they agree, NOT_EQUALS when they differ.
                        conditions.IntroOfferComparison comparison = (conditions.IntroOfferComparison) condition;
                        OfferEligibility offers = (OfferEligibility) eligibility.invoke();
                        offers.getClass();
                        boolean eligible;
                        if(!(offers instanceof app.richtext.IntroOfferEligible) && !(offers instanceof app.richtext.MultipleIntroOffersEligible)) {
                           eligible = false;
                        } else {
                           eligible = true;
                        }
                        EqualityOperator operator = comparison.operator;
                        boolean expected = comparison.expected;
                        switch(operator) {
                           case EQUALS:
                              if(eligible == expected) {
                                 contains = true;
                                 continue;
                              }
                              break;
                           case NOT_EQUALS:
                              if(eligible != expected) {
                                 contains = true;
                                 continue;
                              }
                              break;
                           default:
                              throw new androidx.fragment.app.d0_2(19);
                        }
                     } else if(checks.Checks.equal(condition, SelectedCondition.INSTANCE)) {
                        // Holds only when the selection callback reports SELECTED.
                        if(selectionState.invoke() == styles.SelectionState.SELECTED) {
                           contains = true;
                           continue;
                        }
                     } else if(!checks.Checks.equal(condition, conditions.PromoOfferCondition.INSTANCE)) {
                        // The promo comparison mirrors the intro comparison, using promo
                        // eligibility instead.
                        if(condition instanceof conditions.PromoOfferComparison) {
                           conditions.PromoOfferComparison comparison = (conditions.PromoOfferComparison) condition;
                           OfferEligibility offers = (OfferEligibility) eligibility.invoke();
                           offers.getClass();
                           boolean eligible;
                           if(!(offers instanceof app.richtext.PromoOfferEligible) && !(offers instanceof MultiplePromoOffersEligible)) {
                              eligible = false;
                           } else {
                              eligible = true;
                           }
                           EqualityOperator operator = comparison.operator;
                           boolean expected = comparison.expected;
                           switch(operator) {
                              case EQUALS:
                                 if(eligible == expected) {
                                    contains = true;
                                    continue;
                                 }
                                 break;
                              case NOT_EQUALS:
                                 if(eligible != expected) {
                                    contains = true;
                                    continue;
                                 }
                                 break;
                              default:
                                 throw new androidx.fragment.app.d0_2(19);
                           }
                        } else if(condition instanceof conditions.ValueInListCondition) {
                           // Reads a string from the callback in context.first; a null value fails
                           // the condition for both IN and NOT_IN.
                           conditions.ValueInListCondition membership = (conditions.ValueInListCondition) condition;
                           String value = (String) ((functions.ActionCallback) (checks.LambdaBase) context.first).invoke();
                           if(value != null) {
                              conditions.MembershipOperator operator = membership.operator;
                              List allowedValues = membership.values;
                              switch(operator) {
                                 // IN holds when the list contains the value, and NOT_IN when it
                                 // does not.
                                 case IN:
                                    contains = allowedValues.contains(value);
                                    continue;
                                 case NOT_IN:
                                    if(!allowedValues.contains(value)) {
                                       contains = true;
                                       continue;
                                    }
                                    break;
                                 default:
                                    throw new androidx.fragment.app.d0_2(19);
                              }
                           }
                        } else if(condition instanceof conditions.VariableCondition) {
                           // The named variable is looked up in the map held in context.second.
                           conditions.VariableCondition variable = (conditions.VariableCondition) condition;
                           Map variables = (Map) context.second;
                           String key = variable.key;
                           EqualityOperator operator = variable.operator;
                           tokens.VarValue actual = (tokens.VarValue) variables.get(key);
                           // A missing variable satisfies NOT_EQUALS and fails EQUALS.
                           if(actual == null) {
                              if(operator == EqualityOperator.NOT_EQUALS) {
                                 contains = true;
                                 continue;
                              }
                           } else {
                              values.Primitive expected = variable.expected;
                              // Equality needs matching kinds: text against a text value, boolean
                              // against a flag value, and number against a number value compared
                              // exactly. Text 'true' therefore never equals a flag that is true.
                              if(expected.isText()) {
                                 if(!(actual instanceof tokens.TextValue) || !checks.Checks.equal(((tokens.TextValue) actual).value, expected.content())) {
                                    contains = false;
                                 } else {
                                    contains = true;
                                 }
                              } else if(values.Primitives.asBoolean(expected) != null) {
                                 if(!(actual instanceof tokens.FlagValue)
                                       || !Boolean.valueOf(((tokens.FlagValue) actual).value).equals(values.Primitives.asBoolean(expected))) {
                                    contains = false;
                                 } else {
                                    contains = true;
                                 }
                              } else if(values.Primitives.asDouble(expected) == null || !(actual instanceof tokens.NumberValue)) {
                                 contains = false;
                              } else {
                                 double number = ((tokens.NumberValue) actual).value;
                                 Double expectedNumber = values.Primitives.asDouble(expected);
                                 if(expectedNumber == null || number != expectedNumber.doubleValue()) {
                                    contains = false;
                                 } else {
                                    contains = true;
                                 }
                              }
                              // EQUALS keeps the computed result; NOT_EQUALS turns a mismatch into
                              // a match and a match into a failure.
                              switch(operator) {
                                 case EQUALS:
                                    continue;
                                 case NOT_EQUALS:
                                    if(!contains) {
                                       contains = true;
                                       continue;
                                    }
                                    break;
                                 default:
                                    throw new androidx.fragment.app.d0_2(19);
                              }
                           }
                        } else if(!(condition instanceof conditions.CustomVariableCondition)) {
                           // Width, height and aspect-ratio conditions read the window bounds from
                           // context.fourth; missing bounds make x return false.
                           boolean isWidth = condition instanceof WidthCondition;
                           if((isWidth ? true : condition instanceof HeightCondition) ? true : condition instanceof conditions.AspectRatioCondition) {
                              units.WindowBounds bounds = (units.WindowBounds) context.fourth;
                              if(isWidth) {
                                 WidthCondition widthCondition = (WidthCondition) condition;
                                 // Width and height use a tolerance of 0.5 for EQUALS, so a width
                                 // of 390.3 equals 390.
                                 contains = x(widthCondition.comparison, bounds != null ? Double.valueOf(units.WindowBounds.width(bounds.packed)) : null,
                                       widthCondition.value, 0.5);
                                 continue;
                              }
                              if(condition instanceof HeightCondition) {
                                 HeightCondition heightCondition = (HeightCondition) condition;
                                 contains = x(heightCondition.comparison, bounds != null ? Double.valueOf(units.WindowBounds.height(bounds.packed)) : null,
                                       heightCondition.value, 0.5);
                                 continue;
                              }
                              if(!(condition instanceof conditions.AspectRatioCondition)) {
                                 throw new IllegalStateException(("Non-window condition routed to window evaluation: "
                                       + condition).toString());
                              }
                              conditions.AspectRatioCondition ratioCondition = (conditions.AspectRatioCondition) condition;
                              conditions.Comparison comparison = ratioCondition.comparison;
                              Double ratio;
                              if(bounds != null) {
                                 long packed = bounds.packed;
                                 // The ratio is width over height and stays null when the height
                                 // is not positive, so a zero-height window fails every ratio
                                 // condition. A 1080 by 2400 window gives 0.45.
                                 ratio = units.WindowBounds.height(packed) > 0.0F
                                       ? Double.valueOf((double) units.WindowBounds.width(packed) / units.WindowBounds.height(packed)) : null;
                              } else {
                                 ratio = null;
                              }
                              // Ratio equality uses a 0.001 tolerance, much tighter than the 0.5
                              // used for pixel dimensions.
                              contains = x(comparison, ratio, ratioCondition.value, 0.001);
                              continue;
                           }
                           // An UnsupportedCondition falls through and fails; any other unknown
                           // condition type throws.
                           if(!checks.Checks.equal(condition, conditions.UnsupportedCondition.INSTANCE)) {
                              throw new androidx.fragment.app.d0_2(19);
                           }
                        } else {
                           // Custom variables are resolved through the handler in context.third; a
                           // null result fails the condition for both operators.
                           conditions.CustomVariableCondition custom = (conditions.CustomVariableCondition) condition;
                           values.Primitive actualValue = (values.Primitive) ((functions.ActionHandler) context.third).handle(custom.key);
                           if(actualValue != null) {
                              values.Primitive expected = custom.expected;
                              // Two non-text values compare as booleans if either side reads as a
                              // boolean, and otherwise as numbers within 1e-10; if either side is
                              // text, both must be text with equal content.
                              if(!expected.isText() && !actualValue.isText()) {
                                 if(values.Primitives.asBoolean(expected) != null || values.Primitives.asBoolean(actualValue) != null) {
                                    contains = checks.Checks.equal(values.Primitives.asBoolean(expected), values.Primitives.asBoolean(actualValue));
                                 } else {
                                    Double expectedNumber = values.Primitives.asDouble(expected);
                                    Double actualNumber = values.Primitives.asDouble(actualValue);
                                    // A side that does not read as a double fails. 0.1 + 0.2
                                    // matches 0.3, because the difference is far below 1e-10.
                                    if(expectedNumber == null || actualNumber == null
                                          || !(Math.abs(expectedNumber.doubleValue() - actualNumber.doubleValue()) < 1e-10)) {
                                       contains = false;
                                    } else {
                                       contains = true;
                                    }
                                 }
                              } else if(!expected.isText() || !actualValue.isText() || !checks.Checks.equal(expected.content(), actualValue.content())) {
                                 contains = false;
                              } else {
                                 contains = true;
                              }
                              EqualityOperator operator = custom.operator;
                              switch(operator) {
                                 case EQUALS:
                                    continue;
                                 case NOT_EQUALS:
                                    if(!contains) {
                                       contains = true;
                                       continue;
                                    }
                                    break;
                                 default:
                                    throw new androidx.fragment.app.d0_2(19);
                              }
                           }
                        }
                     } else {
                        // Only PromoOfferCondition reaches this branch; it holds for single or
                        // multiple promo eligibility.
                        OfferEligibility offers = (OfferEligibility) eligibility.invoke();
                        offers.getClass();
                        if(offers instanceof app.richtext.PromoOfferEligible || offers instanceof MultiplePromoOffersEligible) {
                           contains = true;
                           continue;
                        }
                     }
                     // Every branch that did not continue with true ends here and fails the
                     // override.
                     contains = false;
                  }
               } while(contains);
               // Reached when a condition fails, so the override is not applied.
               matches = 0;
            }
         }
         if(matches != 0) {
            styles.Properties properties = override.properties;
            if(merged != null) {
               // Matching overrides are merged in list order, each onto the running result; the
               // first match is used as it is.
               merged = merged.merge(properties);
               continue;
            }
            merged = properties;
         }
      }
      return merged;
   }

   /**
    * Throws ArrayIndexOutOfBoundsException unless offset and byteCount are non-negative and the
    * range fits within size.
    */
   public static final void r(long size, long offset, long byteCount) {
      // ORing offset and byteCount gives a negative value if either is negative, so one comparison
      // tests both; size - offset < byteCount avoids the overflow that offset + byteCount could
      // hit. Size 10, offset 8 and byteCount 3 give 2 < 3, so it throws.
      if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException(ao0.o(size, "size=", " offset=").append(offset).append(" byteCount=")
               .append(byteCount).toString());
      }
   }

   // Collects the image URIs and fonts used by every component of the config.
   public static final assets.AssetSet t(ComponentsConfig config) {
      checks.Checks.param(config, "<this>");
      // The image URIs start with those of the config's own background.
      Set imageUris = app.collections.ListOps.toMutableSet((Iterable) y(config.background));
      LinkedHashSet fonts = new LinkedHashSet<>();
      StackComponent root = config.stack;
      HeaderComponent header = config.header;
      StackComponent headerStack = header != null ? header.stack : null;
      StickyFooterComponent footer = config.stickyFooter;
      // The main stack, the header stack and the sticky-footer stack are the roots; nonNullList
      // drops missing ones.
      ArrayList roots = (ArrayList) app.collections.ArrayOps.nonNullList(new StackComponent[]{root, headerStack, footer != null ? footer.stack : null});
      int size = roots.size();
      int index = 0;
      while(index < size) {
         Object next = roots.get(index);
         index++;
         StackComponent stack = (StackComponent) next;
         checks.Checks.param(stack, "<this>");
         ArrayList all = new ArrayList<>();
         // Components are gathered breadth-first from each root with a work queue. Nothing marks
         // visited components, so a component reachable twice is visited twice, and the URI sets
         // drop the duplicates.
         app.collections.WorkQueue queue = new app.collections.WorkQueue();
         queue.addLast(stack);
         while(!queue.isEmpty()) {
            Component component = (Component) queue.removeFirst();
            checks.Checks.param(component, "it");
            all.add(component);
            if(component instanceof StackComponent) {
               // Container-like components push their children or nested stacks; leaf components
               // are only recorded.
               queue.addAll(((StackComponent) component).children);
               continue;
            }
            if(component instanceof FooterComponent) {
               queue.addLast(((FooterComponent) component).stack);
               continue;
            }
            if(component instanceof components.ButtonComponent) {
               queue.addLast(((components.ButtonComponent) component).stack);
               continue;
            }
            if(component instanceof PackageComponent) {
               queue.addLast(((PackageComponent) component).stack);
               continue;
            }
            if(component instanceof HeaderComponent) {
               queue.addLast(((HeaderComponent) component).stack);
               continue;
            }
            if(component instanceof StickyFooterComponent) {
               queue.addLast(((StickyFooterComponent) component).stack);
               continue;
            }
            if(component instanceof components.ContainerComponent) {
               queue.addAll(((components.ContainerComponent) component).items);
               continue;
            }
            if(component instanceof TabComponent) {
               queue.addLast(((TabComponent) component).stack);
               continue;
            }
            // Tabs push the stack of a buttons or toggle control, if there is one, and then the
            // stack of every tab.
            if(component instanceof TabsComponent) {
               TabsComponent tabs = (TabsComponent) component;
               TabControl control = tabs.control;
               if(control instanceof ButtonsControl) {
                  queue.addLast(((ButtonsControl) control).stack);
               } else if(control instanceof ToggleControl) {
                  queue.addLast(((ToggleControl) control).stack);
               }
               Iterable tabList = tabs.tabs;
               ArrayList tabStacks = new ArrayList<>(app.collections.SizeHints.sizeOr(tabList, 10));
               for(Tab tab : (Iterable<Tab>) tabList) {
                  tabStacks.add(tab.stack);
               }
               queue.addAll(tabStacks);
               continue;
            }
            // Timeline items contribute their title, description and icon, skipping null ones.
            if(component instanceof TimelineComponent) {
               Iterable items = ((TimelineComponent) component).items;
               ArrayList parts = new ArrayList<>();
               for(TimelineItem item : (Iterable<TimelineItem>) items) {
                  AutostartDialogListener.addAll(parts, app.collections.ArrayOps.nonNullList(new Component[]{item.title, item.description, item.icon}));
               }
               queue.addAll(parts);
               continue;
            }
            // Countdowns push their main stack and, when present, the end and fallback stacks.
            if(component instanceof components.CountdownComponent) {
               components.CountdownComponent countdown = (components.CountdownComponent) component;
               queue.addLast(countdown.stack);
               StackComponent endStack = countdown.endStack;
               if(endStack != null) {
                  queue.addLast(endStack);
               }
               StackComponent fallbackStack = countdown.fallbackStack;
               if(fallbackStack != null) {
                  queue.addLast(fallbackStack);
               }
            }
         }
         // A second pass over the collected components extracts image URIs and fonts.
         int count = all.size();
         int position = 0;
         while(position < count) {
            Object item = all.get(position);
            position++;
            Component component = (Component) item;
            Set uris;
            if(component instanceof StackComponent) {
               StackComponent stackComponent = (StackComponent) component;
               Set backgroundUris = y(stackComponent.background);
               List overrides = stackComponent.overrides;
               uris = app.collections.SetOps.plus(backgroundUris, (Iterable) G(assets.ImageExtractors.STACK, overrides));
            } else if(component instanceof IconComponent) {
               IconComponent icon = (IconComponent) component;
               // Icon URIs are built by appending the formats path, treated as already encoded, to
               // the base URL.
               uris = sets.SingletonSets.of(Uri.parse(icon.baseUrl).buildUpon().appendEncodedPath(icon.formats.path).build());
            } else if(component instanceof components.ContainerComponent) {
               components.ContainerComponent container = (components.ContainerComponent) component;
               Set backgroundUris = y(container.background);
               List overrides = container.overrides;
               uris = app.collections.SetOps.plus(backgroundUris, (Iterable) G(assets.ImageExtractors.CONTAINER, overrides));
            } else if(component instanceof TabsComponent) {
               TabsComponent tabs = (TabsComponent) component;
               Set backgroundUris = y(tabs.background);
               List overrides = tabs.overrides;
               uris = app.collections.SetOps.plus(backgroundUris, (Iterable) G(assets.ImageExtractors.TABS, overrides));
            } else if(component instanceof ActionClickListener) {
               ActionClickListener image = (ActionClickListener) component;
               Set sourceUris = z(image.source);
               List overrides = image.overrides;
               uris = app.collections.SetOps.plus(sourceUris, (Iterable) G(assets.ImageExtractors.IMAGE, overrides));
            } else {
               // Video components contribute their fallback image URIs, if any, plus those found
               // in their overrides.
               boolean isVideo = component instanceof VideoComponent;
               uris = NoElements.EMPTY;
               if(isVideo) {
                  VideoComponent video = (VideoComponent) component;
                  ThemeImageUrls fallback = video.fallback;
                  Set fallbackUris;
                  if(fallback != null) {
                     fallbackUris = z(fallback);
                  } else {
                     fallbackUris = null;
                  }
                  if(fallbackUris != null) {
                     uris = fallbackUris;
                  }
                  List overrides = video.overrides;
                  uris = app.collections.SetOps.plus(uris, (Iterable) G(assets.ImageExtractors.VIDEO, overrides));
               } else if((((((((((((component instanceof components.ButtonComponent ? true : component instanceof components.CountdownComponent) ? true
                     : component instanceof TextComponent) ? true : component instanceof HeaderComponent) ? true : component instanceof PackageComponent) ? true
                     : component instanceof FooterComponent) ? true : component instanceof StickyFooterComponent) ? true : component instanceof TabComponent) ? true
                     : component instanceof SpacerComponent) ? true : component instanceof PurchaseButtonComponent) ? true : component instanceof ShapeComponent) ? true
                     : component instanceof TimelineComponent) ? false : !(component instanceof FontComponent)) {
                  // Component types without assets fall through with no URIs; a type not handled
                  // anywhere throws.
                  throw new androidx.fragment.app.d0_2(19);
               }
            }
            // Adding to a set drops URIs already collected from other components.
            AutostartDialogListener.addAll(imageUris, (Iterable) uris);
            // Only FontComponent adds a font, and fonts keep first-seen order without duplicates.
            if(component instanceof FontComponent) {
               fonts.add(((FontComponent) component).font);
            }
         }
      }
      return new assets.AssetSet(imageUris, fonts);
   }

   // Combines cached and network response headers, network values winning for end-to-end headers.
   public static cache.HeaderBlock u(cache.HeaderBlock cached, cache.HeaderBlock network) {
      // Headers from the cached response are copied first, then headers from the network response,
      // into one HeaderList.
      HeaderList result = new HeaderList(3);
      int size = cached.size();
      int networkIndex = 0;
      for(int index = 0; index < size; index++) {
         String name = cached.name(index);
         String value = cached.value(index);
         // A cached header is kept unless it is a Warning whose value starts with '1'. Of the
         // rest, content headers and hop-by-hop headers are always kept, and any other header only
         // when the network response lacks it.
         if((!"Warning".equalsIgnoreCase(name) || !Prefixes.startsWith(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name)
               || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !H(name)
               || network.get(name) == null)) {
            result.add(name, value);
         }
      }
      int networkSize = network.size();
      for(; networkIndex < networkSize; networkIndex++) {
         String name = network.name(networkIndex);
         // Network headers are added only when they are end-to-end and not one of the three
         // content headers. With cached ETag a plus Content-Type and network ETag b plus
         // Connection, the result holds Content-Type and then ETag b; cached ETag a and network
         // Connection are dropped.
         if(!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)
               && !"Content-Type".equalsIgnoreCase(name) && H(name)) {
            result.add(name, network.value(networkIndex));
         }
      }
      return result.build();
   }

   /**
    * Creates and connects a socket for the route, using readTimeout as the socket timeout and
    * connectTimeout for the connect.
    */
   public static Socket v(int readTimeout, int connectTimeout, net.ProxyRoute route) throws routes.RouteException {
      platform.NetPlatform netPlatform = platform.NetPlatform.INSTANCE;
      try {
         Proxy proxy = route.proxy;
         net.Endpoint address = route.address;
         Socket socket;
         // Proxies other than direct and HTTP get a socket built on the proxy itself; direct
         // connections and HTTP proxies use the address's socket factory, since an HTTP proxy is
         // reached through a plain connection.
         if(proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.HTTP) {
            socket = new Socket(proxy);
         } else {
            socket = address.socketFactory.createSocket();
         }
         // The read timeout is set before connecting, so it is already in place when connect
         // returns.
         socket.setSoTimeout(readTimeout);
         netPlatform.connect(socket, route.socketAddress, connectTimeout);
         return socket;
      } catch (IOException e) {
         // Any IOException from creating, configuring or connecting the socket is wrapped in
         // RouteException.
         throw new routes.RouteException(e);
      }
   }

   // Request used to open a tunnel through an HTTP proxy.
   public static net.HttpRequest w(net.HttpRequest request) throws MalformedURLException {
      // The tunnel request targets the original host and port with path '/', carries Host and
      // Proxy-Connection headers, and copies only User-Agent and Proxy-Authorization from the
      // original request.
      URL url = request.url();
      http.HeaderSet headers = request.headers;
      String host = url.getHost();
      URL requestUrl = request.url();
      byte[] emptyBytes = platform.NetUtil.EMPTY_BYTES;
      String protocol = requestUrl.getProtocol();
      int port = platform.NetUtil.effectivePort(requestUrl.getPort(), protocol);
      // The Host header leaves out the port only when it equals defaultPort("https"); any other
      // port appears as host:port.
      String hostHeader = port == platform.NetUtil.defaultPort("https") ? host : host + ":" + port;
      common.DataBag builder = new common.DataBag(19);
      // The URL always uses https, whatever protocol the original request had.
      builder.url(new URL("https", host, port, "/"));
      ((HeaderList) builder.third).set("Host", hostHeader);
      ((HeaderList) builder.third).set("Proxy-Connection", "Keep-Alive");
      // No other header of the original request is copied, so the proxy receives none of them.
      String userAgent = headers.get("User-Agent");
      if(userAgent != null) {
         builder.header("User-Agent", userAgent);
      }
      String proxyAuthorization = headers.get("Proxy-Authorization");
      if(proxyAuthorization != null) {
         builder.header("Proxy-Authorization", proxyAuthorization);
      }
      return builder.build();
   }

   /**
    * Applies a comparison to a nullable measured value; only EQUALS uses the tolerance, as an
    * absolute difference strictly below it.
    */
   public static final boolean x(conditions.Comparison comparison, Double actual, double expected, double tolerance) {
      // A null value fails every comparison.
      if(actual == null) {
         return false;
      }
      switch(comparison) {
         case GREATER_THAN_OR_EQUAL:
            return actual >= expected;
         case GREATER_THAN:
            return actual > expected;
         case LESS_THAN_OR_EQUAL:
            return actual <= expected;
         case LESS_THAN:
            return actual < expected;
         case EQUALS:
            // With tolerance 0.5, 390.4 equals 390 but 390.5 does not.
            return Math.abs(actual.doubleValue() - expected) < tolerance;
         default:
            throw new androidx.fragment.app.d0_2(19);
      }
   }

   /**
    * Returns the image URIs a background needs: light and optional dark for an image background,
    * the fallback image's URIs for a video background, and none for color, shader or null.
    */
   public static final Set y(conditions.Background background) {
      boolean isImage = background instanceof conditions.ImageBackground;
      Uri darkUri = null;
      if(isImage) {
         ThemeImageUrls image = ((conditions.ImageBackground) background).image;
         Uri lightUri = Uri.parse(image.light.url.toString());
         ImageUrls dark = image.dark;
         if(dark != null) {
            URL darkUrl = dark.url;
            if(darkUrl != null) {
               String darkString = darkUrl.toString();
               if(darkString != null) {
                  darkUri = Uri.parse(darkString);
               }
            }
         }
         return app.collections.SetOps.nonNullSet(new Uri[]{lightUri, darkUri});
      }
      // Video backgrounds contribute only their fallback image; the video itself is not collected
      // here.
      if(background instanceof conditions.VideoBackground) {
         ThemeImageUrls fallback = ((conditions.VideoBackground) background).fallbackImage;
         Uri lightUri = Uri.parse(fallback.light.url.toString());
         ImageUrls dark = fallback.dark;
         if(dark != null) {
            URL darkUrl = dark.url;
            if(darkUrl != null) {
               String darkString = darkUrl.toString();
               if(darkString != null) {
                  darkUri = Uri.parse(darkString);
               }
            }
         }
         return app.collections.SetOps.nonNullSet(new Uri[]{lightUri, darkUri});
      }
      // Color, shader and null backgrounds give the shared empty set; any other background type
      // throws.
      if((!(background instanceof conditions.ColorBackground ? true : background instanceof conditions.ShaderBackground) && background != null ? 0 : 1) == 0) {
         throw new androidx.fragment.app.d0_2(19);
      }
      return NoElements.EMPTY;
   }

   /**
    * Returns the light URI and, when a dark URL exists, the dark URI; nonNullSet drops a missing
    * dark one, and equal light and dark URIs collapse into one entry.
    */
   public static final Set z(ThemeImageUrls urls) {
      Uri lightUri = Uri.parse(urls.light.url.toString());
      ImageUrls dark = urls.dark;
      URL darkUrl;
      String darkString;
      Uri darkUri;
      if(dark != null && (darkUrl = dark.url) != null && (darkString = darkUrl.toString()) != null) {
         darkUri = Uri.parse(darkString);
      } else {
         darkUri = null;
      }
      return app.collections.SetOps.nonNullSet(new Uri[]{lightUri, darkUri});
   }

   /**
    * Left to subclasses, together with onShown; each receives the button concerned.
    */
   public abstract void onHidden(FloatingActionButton button);

   public abstract void onShown(FloatingActionButton button);

   /**
    * Left to subclasses; receives a query string and a list and returns a list.
    */
   public abstract List s(String query, List items);
}
