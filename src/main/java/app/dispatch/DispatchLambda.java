/*
 * Runs one of many unrelated small tasks, chosen by an integer selector fixed at construction. The
 * constructor stores up to three untyped arguments. invoke() switches on the selector and casts
 * those arguments to the types its branch needs, so each selector must be paired with matching
 * arguments or a ClassCastException follows. The branches cover several areas: turning a layout
 * JSON tree into constraint widgets and helpers (buildLayout), scroll and bring-into-view
 * bookkeeping, lookahead child placement, purchase, login and attribute-sync callbacks, purchase
 * log-message text, paywall variable JSON, link clicks and certificate-chain conversion. Any
 * Throwable raised inside a branch, including checked ones such as JsonParseException, leaves
 * invoke() unchanged through rethrow.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics.ButtonType;
import app.analytics.EventCreationInfo;
import app.billing.TestStoreBilling;
import app.bounds.Bound;
import app.bringintoview.BringIntoViewNode;
import app.cache.LayoutCache;
import app.callbackapi.LogInCallback;
import app.callbackapi.PurchaseCallback;
import app.callbackapi.ReceiveCallback;
import app.callbacks.ExecutionLambda;
import app.state.PurchasesLambda;
import app.checkout.SelectedPackageState;
import app.collections.CollectionSizes;
import app.collections.EmptyMap;
import app.collections.IterableJoins;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.common.Delay;
import app.common.DelayCompanion;
import app.common.ErrorLogger;
import app.common.LogConfig;
import app.common.LogIntent;
import app.common.LogIntentMappings;
import app.common.StoreBilling;
import app.constraintstate.LayoutContext;
import app.constraintstate.LayoutEngine;
import app.constraintstate.LayoutState;
import app.constraintstate.WidgetBinding;
import app.constraintstate.WidgetKey;
import app.constraintstate.WidgetRef;
import app.content.ContentState;
import app.converters.PriceConverters;
import app.core.KeyValue;
import app.core.Unit;
import app.coroutines.Launchers;
import app.coroutines.Scope;
import app.drawing.GraphicsLayer;
import app.dispatch2.EventManager;
import app.executors.TaskExecutor;
import app.extensions.PackageJson;
import app.extensions.ReceiveSuccessLambda;
import app.extensions.ViewExtensions;
import app.flows.ReceiveErrorLambda;
import app.flow.action.StateFlow;
import app.formatting.Strings;
import app.functions.ActionCallback;
import app.functions.ActionHandler;
import app.functions.ItemProvider;
import app.functions.PurchaseResultCallback;
import app.geometry.Rect;
import app.graphics.Canvas;
import app.graphics.Shape;
import app.graphics.SharedPaint;
import app.handles.HandleLayout;
import app.handles.HandleOwner;
import app.handles.HandleResult;
import app.handles.HandleSpec;
import app.helpers.BarrierHelper;
import app.helpers.ChainHelper;
import app.helpers.FlowHelper;
import app.helpers.GridHelper;
import app.helpers.HorizontalChain;
import app.helpers.VerticalChain;
import app.identity.IdentityManager;
import app.json.JsonElement;
import app.json.JsonNull;
import app.json.JsonObjectBuilder;
import app.jsonbuild.JsonBuilders;
import app.jsonparse.JsonArray;
import app.jsonparse.JsonContainer;
import app.jsonparse.JsonNumber;
import app.jsonparse.JsonObject;
import app.jsonparse.JsonParseException;
import app.jsonparse.JsonValue;
import app.layoutnode.AlignmentLines;
import app.layoutnode.Coordinator;
import app.layoutnode.DrawScopeImpl;
import app.layoutnode.LayoutDelegate;
import app.layoutnode.LayoutNode;
import app.layoutnode.LookaheadDelegate;
import app.layoutnode.LookaheadPass;
import app.layoutnode.PlacementOwner;
import app.lazy.ItemsSnapshot;
import app.linkhandlers.LinkListener;
import app.links.AnnotatedRange;
import app.links.LinkAnnotation;
import app.links.UrlLink;
import app.listeners.AttachStateListener;
import app.lists.Lists;
import app.loading.DownloadLambda;
import app.login.LoginLambda;
import app.logs.Logger2;
import app.measure.LayoutElement;
import app.models.PurchaseState;
import app.models.PurchaseType;
import app.models.PurchasingData;
import app.models.RequestInfo;
import app.models.StoreProduct;
import app.models.StoreTransaction;
import app.models.SubscriptionOption;
import app.parsing.ImageSizing;
import app.paywall.ImageLoadState;
import app.paywall.PurchaseHandler;
import app.paywall.SelectionInfo;
import app.paywall.WorkflowState;
import app.purchases.AttributesCallback;
import app.purchases.ConfigHolder;
import app.purchases.CustomerInfo;
import app.model.LogLevel2;
import app.purchases.LoginCallbackAdapter;
import app.purchases.Offering;
import app.purchases.PaywallPackage;
import app.model.PresentedOfferingContext;
import app.model.Product2;
import app.purchases.ProductType;
import app.model.PurchasesError;
import app.purchases.PurchasesErrorCode;
import app.model.PurchasesListener;
import app.purchases.PurchasesOrchestrator;
import app.purchases.PurchasesUpdater;
import app.purchases.UiConfig;
import app.runtime.Intrinsics;
import app.runtime.Lambda;
import app.runtime.ValueRef;
import app.scrolling.AnimationState;
import app.scrolling.ContentInViewNode;
import app.scrolling.Request;
import app.scrolling.ResultLambda;
import app.scrolling.ScrollSpec;
import app.remoteconfig.Pair2;
import app.shared.RequestQueue;
import app.state.MutableHolder;
import app.state.StateHolder;
import app.support.LogMessageLambda;
import app.support.Ranges;
import app.support.Resolver;
import app.sync.SyncStore;
import app.tabs.PaywallStyle;
import app.tabs.TabSelection;
import app.text.StringChecks;
import app.tls.CertificateCheck;
import app.ui.PaywallActivityLauncher;
import app.ui.PaywallLauncher;
import app.units.IntSizes;
import app.variables.VariableContext;
import app.variables.VariableLambda;
import app.variables.WorkflowLambda;
import app.vectors.ItemVector;
import app.vectors.VectorList;
import app.views.HostView;
import app.views.UriOpener;
import app.views.ViewReleaseListener;
import app.widgets.ChainStyle;
import app.widgets.RangeSpec;
import app.widgets.StepSpec;
import app.widgets.WidgetBuilder;
import app.widgets.WidgetSlot;
import app.widgets.WrapModes;

import com.google.android.gms.internal.ads.k6_2;

import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Because it implements ActionCallback, an instance can be passed wherever a no-argument callback
 * is expected. All four fields are final, so repeated invoke() calls on one instance always take
 * the same branch with the same arguments.
 */
public final class DispatchLambda extends Lambda implements ActionCallback {
    /**
     * Despite its name, this holds the branch selector that invoke() switches on, not a parameter
     * count. Values 0 to 28 pick a numbered case; any other value falls to the default
     * certificate-chain branch.
     */
    public final int arity;
    /**
     * The meaning of the three argument fields depends entirely on the selector. For example, with
     * selector 20 firstArg is a PurchaseCallback, secondArg a StoreTransaction and thirdArg a
     * CustomerInfo. Some branches accept null in a slot: case 19 checks the callback, and case 24
     * checks the offering context.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * General constructor. The selector comes last, after the three arguments; case 21 builds new
     * DispatchLambda(callback, transaction, customerInfo, 20) this way. Nothing is validated here,
     * so a wrong argument type only shows up when invoke() casts it.
     */
    public DispatchLambda(Object obj, Object obj2, Object obj3, int i) {
        // The Lambda superclass always gets 0 from this class. The selector is kept only in this
        // class's own field.
        super(0);
        this.arity = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Typed constructor for the bring-into-view branch. It fixes the selector at 11, so invoke()
     * computes the node's rectangle in the responder's space from these three values.
     */
    public DispatchLambda(BringIntoViewNode node, Coordinator coordinator, ActionCallback boundsProvider) {
        super(0);
        this.arity = 11;
        this.firstArg = node;
        this.secondArg = coordinator;
        // boundsProvider is stored through a cast to Lambda. An ActionCallback that is not a
        // Lambda subclass makes this constructor throw ClassCastException. Case 11 later casts the
        // field back through Lambda to ActionCallback.
        this.thirdArg = (Lambda) boundsProvider;
    }

    /**
     * Selector 12. The work runs in two phases. First, each measured element's WidgetBinding is
     * resolved against the layout engine's JSON and recorded in the layout state. Then each
     * top-level entry of the engine's JSON is turned into variables, helpers or widgets on the
     * LayoutContext. Returns Unit.INSTANCE, and throws JsonParseException when a variable's "ids"
     * value is not an array.
     */
    private final Object buildLayout() throws JsonParseException {
        // firstArg must be a List of LayoutElement and secondArg a LayoutState. thirdArg, cast
        // further down, must be the LayoutContext that receives every parsed helper and widget.
        List elements = (List) this.firstArg;
        LayoutState layoutState = (LayoutState) this.secondArg;
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            // Parent data that is anything other than a WidgetBinding, including null, is treated
            // as having no binding.
            Object parentData = ((LayoutElement) elements.get(i)).getParentData();
            WidgetBinding binding;
            if (parentData instanceof WidgetBinding) {
                binding = (WidgetBinding) parentData;
            } else {
                binding = null;
            }
            // For a bound element, the widget's JSON is looked up by its ref in the engine. It is
            // paired with the ref's id as a WidgetKey and pushed to the binding's receiver, so the
            // receiver sees the JSON before the constraint parsing below runs.
            if (binding != null) {
                WidgetRef ref = binding.ref;
                JsonObject widgetJson = layoutState.engine.lookup(ref);
                WidgetKey widgetKey = new WidgetKey(ref.id, widgetJson);
                binding.receiver.accept(widgetKey);
            }
            // This runs for every element, so exactly one entry is appended per element, and that
            // entry is null when the element had no binding.
            layoutState.bindings.add(binding);
        }
        LayoutEngine layoutEngine = layoutState.engine;
        LayoutContext layoutContext = (LayoutContext) this.thirdArg;
        JsonContainer root = layoutEngine.json;
        // The LayoutCache is fresh on each call, so nothing parsed in an earlier call carries
        // over. Its three maps gather named integers (integers), range or step specs (generators)
        // and named id lists (arrayIds) while the entries below are read.
        LayoutCache layoutCache = new LayoutCache(8);
        layoutCache.integers = new HashMap<>();
        layoutCache.generators = new HashMap<>();
        layoutCache.arrayIds = new HashMap<>();
        // Entries are handled in the order root.names() returns them, and that order matters. A
        // "Generate" entry reads id lists that "Variables" writes into arrayIds, so if "Generate"
        // comes first its keys find no list and it produces no widgets. Likewise a typed entry
        // that refers to a named integer only sees integers already stored.
        ArrayList names = root.names();
        int nameCount = names.size();
        int nameIndex = 0;
        entries: while (nameIndex < nameCount) {
            Object nextName = names.get(nameIndex);
            nameIndex++;
            String name = (String) nextName;
            JsonValue element = root.get(name);
            // Three names are reserved: "Helpers", "Generate" and "Variables". Every other name is
            // a widget or helper id whose value is either an object describing it or a bare number
            // stored as an integer variable.
            switch (name) {
                case "Helpers":
                    // A "Helpers" value that is not an array is skipped. So are items inside it
                    // that are not arrays or that have fewer than two elements: each item needs a
                    // type string at index 0 and its data from index 1.
                    if (element instanceof JsonArray) {
                        JsonArray helpers = (JsonArray) element;
                        for (int helperIndex = 0; helperIndex < helpers.elements.size(); helperIndex++) {
                            JsonValue helper = helpers.valueAt(helperIndex);
                            if (helper instanceof JsonArray) {
                                JsonArray helperArray = (JsonArray) helper;
                                if (helperArray.elements.size() > 1) {
                                    String helperType = helperArray.stringAt(0);
                                    switch (helperType) {
                                        // A vertical guideline is sent to
                                        // ImageSizing.parseGuideline with orientation 1, a
                                        // horizontal one with 0. Either is skipped when index 1 is
                                        // not an object or has no "id", because the id becomes the
                                        // guideline's widget name.
                                        case "vGuideline":
                                            {
                                                JsonValue guidelineValue = helperArray.valueAt(1);
                                                if (!(guidelineValue instanceof JsonObject)) {
                                                    break;
                                                }
                                                JsonObject guideline = (JsonObject) guidelineValue;
                                                String guidelineId = guideline.optString("id");
                                                if (guidelineId == null) {
                                                    break;
                                                }
                                                ImageSizing.parseGuideline(1, layoutContext, guidelineId, guideline);
                                                break;
                                            }
                                        case "hChain":
                                            // Chains in the helpers list get the whole helper
                                            // array, type string included, plus the cache. hChain
                                            // passes orientation 0 and vChain passes 1. Unknown
                                            // helper type strings fall to the default and are
                                            // ignored.
                                            ImageSizing.parseChain(0, layoutContext, layoutCache, helperArray);
                                            break;
                                        case "vChain":
                                            ImageSizing.parseChain(1, layoutContext, layoutCache, helperArray);
                                            break;
                                        case "hGuideline":
                                            {
                                                JsonValue guidelineValue = helperArray.valueAt(1);
                                                if (!(guidelineValue instanceof JsonObject)) {
                                                    break;
                                                }
                                                JsonObject guideline = (JsonObject) guidelineValue;
                                                String guidelineId = guideline.optString("id");
                                                if (guidelineId == null) {
                                                    break;
                                                }
                                                ImageSizing.parseGuideline(0, layoutContext, guidelineId, guideline);
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "Generate":
                    // "Generate" maps a key to a template object. For every id in the list that
                    // "Variables" stored under the same key, ImageSizing.parseWidget runs with
                    // that id and the shared template. Example: if arrayIds maps "btn" to [btn1,
                    // btn2], a template under "btn" yields two widgets, btn1 and btn2, configured
                    // alike.
                    if (element instanceof JsonObject) {
                        JsonObject generators = (JsonObject) element;
                        ArrayList generatorKeys = generators.names();
                        int generatorCount = generatorKeys.size();
                        int generatorIndex = 0;
                        while (generatorIndex < generatorCount) {
                            Object nextKey = generatorKeys.get(generatorIndex);
                            generatorIndex++;
                            String generatorKey = (String) nextKey;
                            JsonValue template = generators.get(generatorKey);
                            HashMap arrayIds = (HashMap) layoutCache.arrayIds;
                            ArrayList ids;
                            if (arrayIds.containsKey(generatorKey)) {
                                ids = (ArrayList) arrayIds.get(generatorKey);
                            } else {
                                ids = null;
                            }
                            // A key with no stored id list, or with a template that is not an
                            // object, produces nothing and raises no error.
                            if (ids != null && template instanceof JsonObject) {
                                int idCount = ids.size();
                                int idIndex = 0;
                                while (idIndex < idCount) {
                                    Object id = ids.get(idIndex);
                                    idIndex++;
                                    ImageSizing.parseWidget(layoutContext, layoutCache, (String) id, (JsonObject) template);
                                }
                            }
                        }
                    }
                    break;
                case "Variables":
                    // Each variable is read by the first rule that matches. A number goes to the
                    // integer map. An object is checked in this order: from+to, then from+step,
                    // then ids, then tag. An object matching none of these, and any other kind of
                    // value, is ignored.
                    if (element instanceof JsonObject) {
                        JsonObject variables = (JsonObject) element;
                        ArrayList variableKeys = variables.names();
                        int variableCount = variableKeys.size();
                        int variableIndex = 0;
                        while (variableIndex < variableCount) {
                            Object nextKey = variableKeys.get(variableIndex);
                            variableIndex++;
                            String variableKey = (String) nextKey;
                            JsonValue variable = variables.get(variableKey);
                            // Integers go through getInt, so a fractional number is stored as
                            // whatever getInt returns for it.
                            if (variable instanceof JsonNumber) {
                                int intValue = variable.getInt();
                                ((HashMap) layoutCache.integers).put(variableKey, intValue);
                                continue;
                            }
                            if (variable instanceof JsonObject) {
                                JsonObject spec = (JsonObject) variable;
                                // A from/to object both registers a RangeSpec under the key and
                                // immediately expands it into id strings under the same key in
                                // arrayIds. Those strings are what a later "Generate" entry turns
                                // into widgets.
                                if (spec.has("from") && spec.has("to")) {
                                    // from and to are read through layoutCache.getFloat, which
                                    // receives the raw JSON value.
                                    float from = layoutCache.getFloat(spec.get("from"));
                                    float to = layoutCache.getFloat(spec.get("to"));
                                    String prefix = spec.optString("prefix");
                                    String postfix = spec.optString("postfix");
                                    HashMap generatorMap = (HashMap) layoutCache.generators;
                                    if (generatorMap.containsKey(variableKey)) {
                                        generatorMap.get(variableKey);
                                    }
                                    RangeSpec rangeSpec = new RangeSpec();
                                    rangeSpec.started = false;
                                    rangeSpec.current = 0.0F;
                                    // A missing prefix or postfix becomes the empty string, so
                                    // generated ids are then bare numbers.
                                    if (prefix == null) {
                                        prefix = "";
                                    }
                                    rangeSpec.prefix = prefix;
                                    if (postfix == null) {
                                        postfix = "";
                                    }
                                    rangeSpec.postfix = postfix;
                                    // Only the end value is kept on the RangeSpec; its current
                                    // value starts at 0 and started at false. The start value is
                                    // used only for the expansion below.
                                    rangeSpec.end = to;
                                    generatorMap.put(variableKey, rangeSpec);
                                    HashMap arrayIds = (HashMap) layoutCache.arrayIds;
                                    ArrayList generatedIds = new ArrayList<>();
                                    // Both bounds are truncated to int before the loop, and the
                                    // loop runs inclusively. Example: from 1.7, to 3, prefix
                                    // "item" and no postfix gives item1, item2, item3. If to is
                                    // below from the list is empty but is still stored.
                                    int position = (int) from;
                                    int last = (int) to;
                                    int current = position;
                                    for (; position <= last; position++) {
                                        generatedIds.add(rangeSpec.prefix + current + rangeSpec.postfix);
                                        current += (int) 1.0F;
                                    }
                                    arrayIds.put(variableKey, generatedIds);
                                    continue;
                                }
                                // A step spec stores its start and step as a StepSpec but writes
                                // no id list, so a "Generate" entry with the same key produces
                                // nothing.
                                if (spec.has("from") && spec.has("step")) {
                                    float from = layoutCache.getFloat(spec.get("from"));
                                    float step = layoutCache.getFloat(spec.get("step"));
                                    HashMap generatorMap = (HashMap) layoutCache.generators;
                                    if (generatorMap.containsKey(variableKey)) {
                                        generatorMap.get(variableKey);
                                    }
                                    StepSpec stepSpec = new StepSpec();
                                    stepSpec.step = step;
                                    stepSpec.start = from;
                                    generatorMap.put(variableKey, stepSpec);
                                    continue;
                                }
                                // An explicit "ids" array is copied element by element through
                                // stringAt into a new list. This is the only place buildLayout
                                // throws JsonParseException; the message names the JSON type
                                // found.
                                if (spec.has("ids")) {
                                    JsonValue idsValue = spec.get("ids");
                                    if (!(idsValue instanceof JsonArray)) {
                                        throw new JsonParseException("no array found for key <ids>, found [" + idsValue.typeName() + "] : "
                                                + idsValue, spec);
                                    }
                                    JsonArray idsArray = (JsonArray) idsValue;
                                    ArrayList idList = new ArrayList<>();
                                    for (int idIndex = 0; idIndex < idsArray.elements.size(); idIndex++) {
                                        idList.add(idsArray.stringAt(idIndex));
                                    }
                                    ((HashMap) layoutCache.arrayIds).put(variableKey, idList);
                                    continue;
                                }
                                // A "tag" variable takes the id list that LayoutContext.tags holds
                                // for that tag. An unknown tag stores null under the key, and the
                                // later null check in "Generate" then skips it.
                                if (spec.has("tag")) {
                                    String tag = spec.getString("tag");
                                    HashMap tags = layoutContext.tags;
                                    ArrayList taggedIds = tags.containsKey(tag) ? (ArrayList) tags.get(tag) : null;
                                    ((HashMap) layoutCache.arrayIds).put(variableKey, taggedIds);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // For any other entry, the object's keys are scanned for "type". Only when no
                    // "type" key exists is the entry parsed as a plain widget, at the parseWidget
                    // call after the type switch. A bare number becomes a named integer instead.
                    if (element instanceof JsonObject) {
                        JsonObject params = (JsonObject) element;
                        ArrayList paramKeys = params.names();
                        int paramCount = paramKeys.size();
                        int paramIndex = 0;
                        String type;
                        // The scan stops at the first key equal to "type". When none is found,
                        // type stays null and the entry takes the plain-widget path.
                        while (true) {
                            if (paramIndex >= paramCount) {
                                type = null;
                                break;
                            }
                            Object nextKey = paramKeys.get(paramIndex);
                            paramIndex++;
                            if (((String) nextKey).equals("type")) {
                                type = params.getString("type");
                                break;
                            }
                        }
                        // A typed entry is handled entirely inside this switch. The break after it
                        // skips parseWidget, and a type string not listed here is neither a helper
                        // nor a widget, so such an entry has no effect.
                        if (type != null) {
                            typeSwitch: switch (type) {
                                case "vGuideline":
                                    // Top-level guidelines use the entry's own name as their id,
                                    // unlike those in "Helpers", which need an "id" field.
                                    ImageSizing.parseGuideline(1, layoutContext, name, params);
                                    break;
                                case "column":
                                case "row":
                                case "grid":
                                    {
                                        // Grid, row and column share one helper class. An existing
                                        // GridHelper on the entry's slot is reused, so attributes
                                        // accumulate on it; any other facade, or none, is replaced
                                        // by a new helper whose widget is installed on the slot.
                                        WidgetSlot slot = layoutContext.constraints(name);
                                        Object facade = slot.facade;
                                        if (facade == null || !(facade instanceof GridHelper)) {
                                            // The type is chosen from the first letter: 'r' (row)
                                            // gives grid type 10, 'c' (column) gives 11, and
                                            // anything else, meaning "grid", gives 9. The rows and
                                            // columns attributes below compare against these
                                            // values.
                                            int gridType = type.charAt(0) == 'r' ? 10 : type.charAt(0) == 'c' ? 11 : 9;
                                            WidgetBuilder builder = new GridHelper(layoutContext, gridType);
                                            slot.facade = builder;
                                            slot.setWidget(builder.getWidget());
                                        }
                                        GridHelper grid = (GridHelper) slot.facade;
                                        ArrayList attributes = params.names();
                                        int attributeCount = attributes.size();
                                        int attributeIndex = 0;
                                        while (attributeIndex < attributeCount) {
                                            Object nextAttribute = attributes.get(attributeIndex);
                                            attributeIndex++;
                                            String attribute = (String) nextAttribute;
                                            // Attributes apply in the object's key order. Keys not
                                            // listed here go to ImageSizing.applyAttribute against
                                            // the same slot, so ordinary widget attributes still
                                            // work on a grid.
                                            switch (attribute) {
                                                case "orientation":
                                                    grid.orientation = params.get(attribute).getInt();
                                                    break;
                                                case "padding":
                                                    {
                                                        JsonValue padding = params.get(attribute);
                                                        JsonArray paddingArray;
                                                        float start;
                                                        float top;
                                                        float end;
                                                        float bottom;
                                                        // Padding takes three shapes. A two-element array
                                                        // [start, top] mirrors to end = start and bottom =
                                                        // top. A longer array reads start, top and end by
                                                        // position and bottom at index 3. A single number
                                                        // applies to all four sides. Example: [4, 8] gives
                                                        // start 4, top 8, end 4, bottom 8 before pixel
                                                        // conversion.
                                                        if (padding instanceof JsonArray && (paddingArray = (JsonArray) padding).elements.size() > 1) {
                                                            start = paddingArray.getFloat(0);
                                                            top = paddingArray.getFloat(1);
                                                            if (paddingArray.elements.size() > 2) {
                                                                end = paddingArray.getFloat(2);
                                                                // A three-element array has no index 3, and the
                                                                // ArrayIndexOutOfBoundsException caught here sets
                                                                // bottom to 0.
                                                                try {
                                                                    bottom = ((JsonArray) padding).getFloat(3);
                                                                } catch (ArrayIndexOutOfBoundsException ignored) {
                                                                    bottom = 0.0F;
                                                                }
                                                            } else {
                                                                end = start;
                                                                bottom = top;
                                                            }
                                                        } else {
                                                            // The single-value form is read with getInt, not
                                                            // getFloat, before being used as a float.
                                                            start = padding.getInt();
                                                            bottom = start;
                                                            end = bottom;
                                                            top = end;
                                                        }
                                                        // Each side is converted from layout units to pixels
                                                        // by the context's dimensions and rounded to an int.
                                                        grid.paddingStart = Math.round(layoutContext.dimensions.toPixels(start));
                                                        grid.paddingTop = Math.round(layoutContext.dimensions.toPixels(top));
                                                        grid.paddingEnd = Math.round(layoutContext.dimensions.toPixels(end));
                                                        grid.paddingBottom = Math.round(layoutContext.dimensions.toPixels(bottom));
                                                        break;
                                                    }
                                                case "contains":
                                                    {
                                                        // opt rather than get is used here, and a non-array
                                                        // value leaves the grid's children unchanged without
                                                        // an error. Each listed id is resolved through
                                                        // layoutContext.constraints, which yields the slot
                                                        // the grid adds.
                                                        JsonValue containsValue = params.opt(attribute);
                                                        JsonArray containsArray;
                                                        if (containsValue instanceof JsonArray) {
                                                            containsArray = (JsonArray) containsValue;
                                                        } else {
                                                            containsArray = null;
                                                        }
                                                        if (containsArray != null) {
                                                            for (int childIndex = 0; childIndex < containsArray.elements.size(); childIndex++) {
                                                                grid.add(layoutContext.constraints(containsArray.valueAt(childIndex).content()));
                                                            }
                                                        }
                                                        break;
                                                    }
                                                case "hGap":
                                                    {
                                                        // The gap is converted to pixels but, unlike
                                                        // padding, not rounded.
                                                        float gap = params.get(attribute).getFloat();
                                                        grid.horizontalGaps = layoutContext.dimensions.toPixels(gap);
                                                        break;
                                                    }
                                                case "rows":
                                                    {
                                                        int rows = params.get(attribute).getInt();
                                                        // A positive row count is accepted unless the grid
                                                        // is a column (type 11). Zero, negatives and rows
                                                        // given to a column are dropped silently.
                                                        if (rows > 0 && grid.gridType != 11) {
                                                            grid.rows = rows;
                                                        }
                                                        break;
                                                    }
                                                case "vGap":
                                                    {
                                                        float gap = params.get(attribute).getFloat();
                                                        grid.verticalGaps = layoutContext.dimensions.toPixels(gap);
                                                        break;
                                                    }
                                                case "flags":
                                                    {
                                                        // Flags can be an integer bitmask or a '|'-separated
                                                        // string of names. If reading the value throws, the
                                                        // error is printed and flags end up as 0.
                                                        int flagValue;
                                                        String flagText;
                                                        try {
                                                            JsonValue flagsValue = params.get(attribute);
                                                            if (flagsValue instanceof JsonNumber) {
                                                                flagValue = flagsValue.getInt();
                                                                flagText = "";
                                                            } else {
                                                                flagText = flagsValue.content();
                                                                flagValue = 0;
                                                            }
                                                        } catch (Exception e) {
                                                            System.err.println("Error parsing grid flags " + e);
                                                            flagText = "";
                                                            flagValue = 0;
                                                        }
                                                        // The string form resets flags to 0 and ORs in one
                                                        // bit per recognised name, compared
                                                        // case-insensitively. "subgridbycolrow" adds 1 and
                                                        // "spansrespectwidgetorder" adds 2; other names add
                                                        // nothing. Example:
                                                        // "SubGridByColRow|spansRespectWidgetOrder" gives 3.
                                                        if (flagText != null && !flagText.isEmpty()) {
                                                            if (flagText.isEmpty()) {
                                                                break;
                                                            }
                                                            String[] flagNames = flagText.split("\\|");
                                                            grid.flags = 0;
                                                            for (String flagName : flagNames) {
                                                                String lowerFlag = flagName.toLowerCase();
                                                                if (!lowerFlag.equals("subgridbycolrow")) {
                                                                    if (lowerFlag.equals("spansrespectwidgetorder")) {
                                                                        grid.flags |= 2;
                                                                    }
                                                                } else {
                                                                    grid.flags |= 1;
                                                                }
                                                            }
                                                            break;
                                                        }
                                                        // Reached for numeric flags, and also when the
                                                        // string was empty or reading failed; in those two
                                                        // cases flagValue is 0.
                                                        grid.flags = flagValue;
                                                        break;
                                                    }
                                                case "skips":
                                                    {
                                                        String skips = params.get(attribute).content();
                                                        // skips and spans are only stored when the text
                                                        // contains ':', so a value without one leaves the
                                                        // previous setting in place.
                                                        if (skips != null && skips.contains(":")) {
                                                            grid.skips = skips;
                                                        }
                                                        break;
                                                    }
                                                case "spans":
                                                    {
                                                        String spans = params.get(attribute).content();
                                                        if (spans != null && spans.contains(":")) {
                                                            grid.spans = spans;
                                                        }
                                                        break;
                                                    }
                                                case "rowWeights":
                                                    {
                                                        String weights = params.get(attribute).content();
                                                        // Weight lists are only stored when they contain
                                                        // ','. A single weight such as "1" is therefore
                                                        // ignored.
                                                        if (weights != null && weights.contains(",")) {
                                                            grid.rowWeights = weights;
                                                        }
                                                        break;
                                                    }
                                                case "columns":
                                                    {
                                                        int columns = params.get(attribute).getInt();
                                                        // A positive column count is accepted unless the
                                                        // grid is a row (type 10), mirroring the rows rule.
                                                        if (columns > 0 && grid.gridType != 10) {
                                                            grid.columns = columns;
                                                        }
                                                        break;
                                                    }
                                                case "columnWeights":
                                                    {
                                                        String weights = params.get(attribute).content();
                                                        if (weights != null && weights.contains(",")) {
                                                            grid.columnWeights = weights;
                                                        }
                                                        break;
                                                    }
                                                default:
                                                    ImageSizing.applyAttribute(attribute, layoutContext, layoutCache, params, layoutContext.constraints(name));
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                // Chains are not tied to a widget slot. They are fetched from the
                                // context with helper(1) for horizontal and helper(2) for
                                // vertical, chosen by the first letter of the type, and tagged
                                // with the entry's name as their key.
                                case "hChain":
                                case "vChain":
                                    {
                                        ChainHelper chain;
                                        if (type.charAt(0) == 'h') {
                                            chain = (HorizontalChain) layoutContext.helper(1);
                                        } else {
                                            chain = (VerticalChain) layoutContext.helper(2);
                                        }
                                        chain.key = name;
                                        ArrayList attributes = params.names();
                                        int attributeCount = attributes.size();
                                        int attributeIndex = 0;
                                        while (attributeIndex < attributeCount) {
                                            Object nextAttribute = attributes.get(attributeIndex);
                                            attributeIndex++;
                                            String attribute = (String) nextAttribute;
                                            switch (attribute) {
                                                case "bottom":
                                                case "end":
                                                case "top":
                                                case "left":
                                                case "right":
                                                case "start":
                                                    // Side attributes are passed to
                                                    // ImageSizing.parseConstraint with the chain as the
                                                    // target, so the chain as a whole is attached to the
                                                    // anchors described.
                                                    ImageSizing.parseConstraint(attribute, layoutContext, layoutCache, params, chain);
                                                    break;
                                                case "contains":
                                                    {
                                                        // Each element of "contains" is either a plain id or
                                                        // an array whose first element is the id. Array
                                                        // lengths 2, 3, 4 and 6 carry extra values; other
                                                        // lengths, such as 1 or 5, only add the id.
                                                        JsonValue containsValue = params.get(attribute);
                                                        if (containsValue instanceof JsonArray) {
                                                            JsonArray containsArray = (JsonArray) containsValue;
                                                            if (containsArray.elements.size() >= 1) {
                                                                for (int childIndex = 0; childIndex < containsArray.elements.size(); childIndex++) {
                                                                    JsonValue child = containsArray.valueAt(childIndex);
                                                                    if (child instanceof JsonArray) {
                                                                        JsonArray childArray = (JsonArray) child;
                                                                        if (childArray.elements.size() > 0) {
                                                                            String childId = childArray.valueAt(0).content();
                                                                            int childSize = childArray.elements.size();
                                                                            float preGoneMargin;
                                                                            float postGoneMargin;
                                                                            float weight;
                                                                            float preMargin;
                                                                            float postMargin;
                                                                            // Length 2 gives [id, weight]. Length 3 gives [id,
                                                                            // weight, margin], with that margin used on both
                                                                            // sides. Length 4 gives [id, weight, preMargin,
                                                                            // postMargin]. Length 6 adds the pre and post
                                                                            // margins used when a neighbour is gone. NaN marks a
                                                                            // value that was not given. Margins are converted to
                                                                            // pixels; the weight is kept as given.
                                                                            if (childSize != 2) {
                                                                                if (childSize != 3) {
                                                                                    if (childSize != 4) {
                                                                                        if (childSize != 6) {
                                                                                            postMargin = Float.NaN;
                                                                                            preGoneMargin = Float.NaN;
                                                                                            postGoneMargin = Float.NaN;
                                                                                            weight = Float.NaN;
                                                                                            preMargin = Float.NaN;
                                                                                        } else {
                                                                                            weight = childArray.floatAt(1);
                                                                                            float rawPreMargin = childArray.floatAt(2);
                                                                                            preMargin = layoutContext.dimensions.toPixels(rawPreMargin);
                                                                                            float rawPostMargin = childArray.floatAt(3);
                                                                                            postMargin = layoutContext.dimensions.toPixels(rawPostMargin);
                                                                                            float rawPreGone = childArray.floatAt(4);
                                                                                            preGoneMargin = layoutContext.dimensions.toPixels(rawPreGone);
                                                                                            float rawPostGone = childArray.floatAt(5);
                                                                                            postGoneMargin = layoutContext.dimensions.toPixels(rawPostGone);
                                                                                        }
                                                                                    } else {
                                                                                        weight = childArray.floatAt(1);
                                                                                        float rawPreMargin = childArray.floatAt(2);
                                                                                        preMargin = layoutContext.dimensions.toPixels(rawPreMargin);
                                                                                        float rawPostMargin = childArray.floatAt(3);
                                                                                        postMargin = layoutContext.dimensions.toPixels(rawPostMargin);
                                                                                        preGoneMargin = Float.NaN;
                                                                                        postGoneMargin = Float.NaN;
                                                                                    }
                                                                                } else {
                                                                                    weight = childArray.floatAt(1);
                                                                                    float rawMargin = childArray.floatAt(2);
                                                                                    postMargin = layoutContext.dimensions.toPixels(rawMargin);
                                                                                    preMargin = postMargin;
                                                                                    preGoneMargin = Float.NaN;
                                                                                    postGoneMargin = Float.NaN;
                                                                                }
                                                                            } else {
                                                                                weight = childArray.floatAt(1);
                                                                                postMargin = Float.NaN;
                                                                                preGoneMargin = Float.NaN;
                                                                                postGoneMargin = Float.NaN;
                                                                                preMargin = Float.NaN;
                                                                            }
                                                                            // The id is added first; each extra value is
                                                                            // recorded under the same key only when it is not
                                                                            // NaN. Example: ["b", 2, 8] adds b with weight 2 and
                                                                            // pre and post margins of 8 converted to pixels.
                                                                            chain.add(childId);
                                                                            String childKey = childId.toString();
                                                                            if (!Float.isNaN(weight)) {
                                                                                chain.weights.put(childKey, weight);
                                                                            }
                                                                            if (!Float.isNaN(preMargin)) {
                                                                                chain.preMargins.put(childKey, preMargin);
                                                                            }
                                                                            if (!Float.isNaN(postMargin)) {
                                                                                chain.postMargins.put(childKey, postMargin);
                                                                            }
                                                                            if (!Float.isNaN(preGoneMargin)) {
                                                                                // The gone-margin maps are created on first use and
                                                                                // stay null until some child supplies length-6 data.
                                                                                // The weight and margin maps are used without a null
                                                                                // check.
                                                                                if (chain.preGoneMargins == null) {
                                                                                    chain.preGoneMargins = new HashMap<>();
                                                                                }
                                                                                chain.preGoneMargins.put(childKey, preGoneMargin);
                                                                            }
                                                                            if (!Float.isNaN(postGoneMargin)) {
                                                                                if (chain.postGoneMargins == null) {
                                                                                    chain.postGoneMargins = new HashMap<>();
                                                                                }
                                                                                chain.postGoneMargins.put(childKey, postGoneMargin);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // A non-array element contributes its content as the
                                                                        // id, with no weight or margins.
                                                                        chain.add(child.content());
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        // Reached when "contains" is not an array or is an
                                                        // empty array. The message goes to standard error,
                                                        // and break typeSwitch ends this entry, so chain
                                                        // attributes after "contains" in key order are not
                                                        // applied.
                                                        System.err.println(Strings.concat(name,
                                                                " contains should be an array \"").append(containsValue.content())
                                                                .append("\"").toString());
                                                        break typeSwitch;
                                                    }
                                                case "style":
                                                    {
                                                        JsonValue styleValue = params.get(attribute);
                                                        JsonArray styleArray;
                                                        String styleName;
                                                        // Style is either a name or [name, bias]; only the
                                                        // array form sets the bias. "packed" and
                                                        // "spread_inside" pick those styles, and any other
                                                        // name falls back to SPREAD.
                                                        if (styleValue instanceof JsonArray && (styleArray = (JsonArray) styleValue).elements.size() > 1) {
                                                            styleName = styleArray.stringAt(0);
                                                            chain.bias = styleArray.floatAt(1);
                                                        } else {
                                                            styleName = styleValue.content();
                                                        }
                                                        if (!styleName.equals("packed")) {
                                                            if (!styleName.equals("spread_inside")) {
                                                                chain.style = ChainStyle.SPREAD;
                                                                break;
                                                            }
                                                            chain.style = ChainStyle.SPREAD_INSIDE;
                                                            break;
                                                        }
                                                        chain.style = ChainStyle.PACKED;
                                                        break;
                                                    }
                                                default:
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                case "barrier":
                                    {
                                        // The RTL flag is read before the attribute loop because
                                        // start and end are mapped to physical sides. An existing
                                        // BarrierHelper on the slot is reused; otherwise a new one
                                        // is made, its direction set to 4 until a "direction"
                                        // attribute changes it, and its widget installed on the
                                        // slot.
                                        boolean rtl = layoutContext.isRtl;
                                        WidgetSlot slot = layoutContext.constraints(name);
                                        Object facade = slot.facade;
                                        if (facade == null || !(facade instanceof BarrierHelper)) {
                                            BarrierHelper newBarrier = new BarrierHelper(layoutContext, 5);
                                            newBarrier.direction = 4;
                                            slot.facade = newBarrier;
                                            slot.setWidget(newBarrier.getWidget());
                                        }
                                        BarrierHelper barrier = (BarrierHelper) slot.facade;
                                        ArrayList attributes = params.names();
                                        int attributeCount = attributes.size();
                                        int attributeIndex = 0;
                                        while (attributeIndex < attributeCount) {
                                            Object nextAttribute = attributes.get(attributeIndex);
                                            attributeIndex++;
                                            String attribute = (String) nextAttribute;
                                            switch (attribute) {
                                                // The margin is applied only when the value is a
                                                // JSON number, after pixel conversion. Any other
                                                // value is ignored.
                                                case "margin":
                                                    {
                                                        JsonValue marginValue = params.opt(attribute);
                                                        float margin;
                                                        if (marginValue instanceof JsonNumber) {
                                                            margin = marginValue.getFloat();
                                                        } else {
                                                            margin = Float.NaN;
                                                        }
                                                        if (!Float.isNaN(margin)) {
                                                            barrier.margin(layoutContext.dimensions.toPixels(margin));
                                                        }
                                                        continue;
                                                    }
                                                case "direction":
                                                    {
                                                        // Physical sides map directly: left 1, right 2, top
                                                        // 5, bottom 6. start becomes 1 in left-to-right and
                                                        // 2 in right-to-left, and end the reverse. Example:
                                                        // with isRtl true, "start" sets direction 2, the
                                                        // same as "right". Unknown names leave the direction
                                                        // as it was.
                                                        String direction = params.getString(attribute);
                                                        switch (direction) {
                                                            case "bottom":
                                                                barrier.direction = 6;
                                                                continue;
                                                            case "end":
                                                                if (rtl) {
                                                                    barrier.direction = 1;
                                                                    continue;
                                                                }
                                                                barrier.direction = 2;
                                                                continue;
                                                            case "top":
                                                                barrier.direction = 5;
                                                                continue;
                                                            case "left":
                                                                barrier.direction = 1;
                                                                continue;
                                                            case "right":
                                                                barrier.direction = 2;
                                                                continue;
                                                            case "start":
                                                                if (rtl) {
                                                                    barrier.direction = 2;
                                                                    continue;
                                                                }
                                                                barrier.direction = 1;
                                                                continue;
                                                            default:
                                                                continue;
                                                        }
                                                    }
                                                case "contains":
                                                    {
                                                        // As with grids, a non-array "contains" is silently
                                                        // ignored, and each id is resolved to its slot
                                                        // before being added.
                                                        JsonValue containsValue = params.opt(attribute);
                                                        JsonArray containsArray;
                                                        if (containsValue instanceof JsonArray) {
                                                            containsArray = (JsonArray) containsValue;
                                                        } else {
                                                            containsArray = null;
                                                        }
                                                        if (containsArray != null) {
                                                            for (int childIndex = 0; childIndex < containsArray.elements.size(); childIndex++) {
                                                                barrier.add(layoutContext.constraints(containsArray.valueAt(childIndex).content()));
                                                            }
                                                        }
                                                        continue;
                                                    }
                                                // Barriers ignore every other attribute and, unlike
                                                // grids and flows, do not pass them to
                                                // applyAttribute.
                                                default:
                                                    continue;
                                            }
                                        }
                                        break;
                                    }
                                case "hFlow":
                                case "vFlow":
                                    {
                                        // 0.5 is the neutral bias. First and last biases are
                                        // stored only when they differ from it, which leaves those
                                        // fields untouched for the common centred case.
                                        Float defaultBias = 0.5F;
                                        // vFlow builds a FlowHelper of kind 8 and hFlow one of
                                        // kind 7. As with grids, an existing FlowHelper on the
                                        // slot is reused, so its earlier settings remain.
                                        int vertical = type.charAt(0) == 'v' ? 1 : 0;
                                        WidgetSlot slot = layoutContext.constraints(name);
                                        Object facade = slot.facade;
                                        if (facade == null || !(facade instanceof FlowHelper)) {
                                            WidgetBuilder builder;
                                            if (vertical != 0) {
                                                builder = new FlowHelper(layoutContext, 8);
                                            } else {
                                                builder = new FlowHelper(layoutContext, 7);
                                            }
                                            slot.facade = builder;
                                            slot.setWidget(builder.getWidget());
                                        }
                                        FlowHelper flow = (FlowHelper) slot.facade;
                                        ArrayList attributes = params.names();
                                        int attributeCount = attributes.size();
                                        int attributeIndex = 0;
                                        while (attributeIndex < attributeCount) {
                                            Object nextAttribute = attributes.get(attributeIndex);
                                            attributeIndex++;
                                            String attribute = (String) nextAttribute;
                                            switch (attribute) {
                                                case "hAlign":
                                                    {
                                                        // Alignment names map as end 1 and start 0; any
                                                        // other text, including "center", gives 2.
                                                        String align = params.get(attribute).content();
                                                        if (!align.equals("end")) {
                                                            if (!align.equals("start")) {
                                                                flow.horizontalAlign = 2;
                                                                break;
                                                            }
                                                            flow.horizontalAlign = 0;
                                                            break;
                                                        }
                                                        flow.horizontalAlign = 1;
                                                        break;
                                                    }
                                                case "hStyle":
                                                    {
                                                        // Style is either a single name, which sets only the
                                                        // main style, or [first, main] / [first, main,
                                                        // last]. Empty strings mean not given, so a missing
                                                        // last style keeps whatever the flow already had.
                                                        JsonValue styleValue = params.get(attribute);
                                                        JsonArray styleArray;
                                                        String firstStyle;
                                                        String mainStyle;
                                                        String lastStyle;
                                                        if (styleValue instanceof JsonArray && (styleArray = (JsonArray) styleValue).elements.size() > 1) {
                                                            firstStyle = styleArray.stringAt(0);
                                                            mainStyle = styleArray.stringAt(1);
                                                            if (styleArray.elements.size() > 2) {
                                                                lastStyle = styleArray.stringAt(2);
                                                            } else {
                                                                lastStyle = "";
                                                            }
                                                        } else {
                                                            mainStyle = styleValue.content();
                                                            firstStyle = "";
                                                            lastStyle = "";
                                                        }
                                                        if (!mainStyle.equals("")) {
                                                            flow.horizontalStyle = ChainStyle.fromName(mainStyle);
                                                        }
                                                        if (!firstStyle.equals("")) {
                                                            flow.firstHorizontalStyle = ChainStyle.fromName(firstStyle);
                                                        }
                                                        if (!lastStyle.equals("")) {
                                                            flow.lastHorizontalStyle = ChainStyle.fromName(lastStyle);
                                                        }
                                                        break;
                                                    }
                                                case "hFlowBias":
                                                    {
                                                        JsonValue biasValue = params.get(attribute);
                                                        JsonArray biasArray;
                                                        Float firstBias;
                                                        Float bias;
                                                        Float lastBias;
                                                        // Bias is either a single number, which sets only
                                                        // the main bias, or [first, main] / [first, main,
                                                        // last]. Example: [0.2, 0.7] sets horizontalBias 0.7
                                                        // and firstHorizontalBias 0.2; the missing last
                                                        // defaults to 0.5 and so is not stored.
                                                        if (biasValue instanceof JsonArray && (biasArray = (JsonArray) biasValue).elements.size() > 1) {
                                                            firstBias = biasArray.floatAt(0);
                                                            bias = biasArray.floatAt(1);
                                                            if (biasArray.elements.size() > 2) {
                                                                lastBias = biasArray.floatAt(2);
                                                            } else {
                                                                lastBias = defaultBias;
                                                            }
                                                        } else {
                                                            bias = biasValue.getFloat();
                                                            firstBias = defaultBias;
                                                            lastBias = firstBias;
                                                        }
                                                        try {
                                                            flow.horizontalBias = bias;
                                                            if (firstBias.floatValue() != 0.5F) {
                                                                flow.firstHorizontalBias = firstBias;
                                                            }
                                                            if (lastBias.floatValue() != 0.5F) {
                                                                flow.lastHorizontalBias = lastBias;
                                                            }
                                                            break;
                                                        } catch (NumberFormatException ignored) {
                                                            break;
                                                        }
                                                    }
                                                case "vAlign":
                                                    {
                                                        // Vertical alignment maps baseline 3, bottom 1 and
                                                        // top 0; any other text gives 2.
                                                        String align = params.get(attribute).content();
                                                        switch (align) {
                                                            case "baseline":
                                                                flow.verticalAlign = 3;
                                                                continue;
                                                            case "bottom":
                                                                flow.verticalAlign = 1;
                                                                continue;
                                                            case "top":
                                                                flow.verticalAlign = 0;
                                                                continue;
                                                            default:
                                                                flow.verticalAlign = 2;
                                                                continue;
                                                        }
                                                    }
                                                case "vStyle":
                                                    {
                                                        JsonValue styleValue = params.get(attribute);
                                                        JsonArray styleArray;
                                                        String firstStyle;
                                                        String mainStyle;
                                                        String lastStyle;
                                                        if (styleValue instanceof JsonArray && (styleArray = (JsonArray) styleValue).elements.size() > 1) {
                                                            firstStyle = styleArray.stringAt(0);
                                                            mainStyle = styleArray.stringAt(1);
                                                            if (styleArray.elements.size() > 2) {
                                                                lastStyle = styleArray.stringAt(2);
                                                            } else {
                                                                lastStyle = "";
                                                            }
                                                        } else {
                                                            mainStyle = styleValue.content();
                                                            firstStyle = "";
                                                            lastStyle = "";
                                                        }
                                                        if (!mainStyle.equals("")) {
                                                            flow.verticalStyle = ChainStyle.fromName(mainStyle);
                                                        }
                                                        if (!firstStyle.equals("")) {
                                                            flow.firstVerticalStyle = ChainStyle.fromName(firstStyle);
                                                        }
                                                        if (!lastStyle.equals("")) {
                                                            flow.lastVerticalStyle = ChainStyle.fromName(lastStyle);
                                                        }
                                                        break;
                                                    }
                                                case "padding":
                                                    {
                                                        JsonValue padding = params.get(attribute);
                                                        JsonArray paddingArray;
                                                        float top;
                                                        float bottom;
                                                        float end;
                                                        float start;
                                                        // Same padding shapes as for grids. Here bottom is
                                                        // preset to 0 before index 3 is tried, so a
                                                        // three-element array also ends with bottom 0.
                                                        if (padding instanceof JsonArray && (paddingArray = (JsonArray) padding).elements.size() > 1) {
                                                            start = paddingArray.getFloat(0);
                                                            top = paddingArray.getFloat(1);
                                                            if (paddingArray.elements.size() > 2) {
                                                                end = paddingArray.getFloat(2);
                                                                bottom = 0.0F;
                                                                try {
                                                                    bottom = ((JsonArray) padding).getFloat(3);
                                                                } catch (ArrayIndexOutOfBoundsException ignored) {}
                                                            } else {
                                                                bottom = top;
                                                                end = start;
                                                            }
                                                        } else {
                                                            start = padding.getInt();
                                                            end = start;
                                                            top = end;
                                                            bottom = top;
                                                        }
                                                        flow.paddingStart = Math.round(layoutContext.dimensions.toPixels(start));
                                                        flow.paddingTop = Math.round(layoutContext.dimensions.toPixels(top));
                                                        flow.paddingEnd = Math.round(layoutContext.dimensions.toPixels(end));
                                                        flow.paddingBottom = Math.round(layoutContext.dimensions.toPixels(bottom));
                                                        break;
                                                    }
                                                case "vFlowBias":
                                                    {
                                                        JsonValue biasValue = params.get(attribute);
                                                        JsonArray biasArray;
                                                        Float bias;
                                                        Float lastBias;
                                                        Float firstBias;
                                                        if (biasValue instanceof JsonArray && (biasArray = (JsonArray) biasValue).elements.size() > 1) {
                                                            firstBias = biasArray.floatAt(0);
                                                            bias = biasArray.floatAt(1);
                                                            if (biasArray.elements.size() > 2) {
                                                                lastBias = biasArray.floatAt(2);
                                                            } else {
                                                                lastBias = defaultBias;
                                                            }
                                                        } else {
                                                            bias = biasValue.getFloat();
                                                            firstBias = defaultBias;
                                                            lastBias = firstBias;
                                                        }
                                                        try {
                                                            flow.verticalBias = bias;
                                                            if (firstBias.floatValue() != 0.5F) {
                                                                flow.firstVerticalBias = firstBias;
                                                            }
                                                            if (lastBias.floatValue() != 0.5F) {
                                                                flow.lastVerticalBias = lastBias;
                                                            }
                                                            break;
                                                        } catch (NumberFormatException ignored) {
                                                            break;
                                                        }
                                                    }
                                                case "contains":
                                                    {
                                                        // Flow children take the same forms as chain
                                                        // children, but only array lengths 2, 3 and 4 are
                                                        // read; other lengths add just the id. The weight,
                                                        // pre-margin and post-margin maps are all created
                                                        // lazily on first use.
                                                        JsonValue containsValue = params.get(attribute);
                                                        if (containsValue instanceof JsonArray) {
                                                            JsonArray containsArray = (JsonArray) containsValue;
                                                            if (containsArray.elements.size() >= 1) {
                                                                for (int childIndex = 0; childIndex < containsArray.elements.size(); childIndex++) {
                                                                    JsonValue child = containsArray.valueAt(childIndex);
                                                                    if (child instanceof JsonArray) {
                                                                        JsonArray childArray = (JsonArray) child;
                                                                        if (childArray.elements.size() > 0) {
                                                                            String childId = childArray.valueAt(0).content();
                                                                            int childSize = childArray.elements.size();
                                                                            float preMargin;
                                                                            float weight;
                                                                            float postMargin;
                                                                            if (childSize != 2) {
                                                                                if (childSize != 3) {
                                                                                    if (childSize != 4) {
                                                                                        preMargin = Float.NaN;
                                                                                        weight = Float.NaN;
                                                                                        postMargin = Float.NaN;
                                                                                    } else {
                                                                                        weight = childArray.floatAt(1);
                                                                                        float rawPreMargin = childArray.floatAt(2);
                                                                                        preMargin = layoutContext.dimensions.toPixels(rawPreMargin);
                                                                                        float rawPostMargin = childArray.floatAt(3);
                                                                                        postMargin = layoutContext.dimensions.toPixels(rawPostMargin);
                                                                                    }
                                                                                } else {
                                                                                    weight = childArray.floatAt(1);
                                                                                    float rawMargin = childArray.floatAt(2);
                                                                                    preMargin = layoutContext.dimensions.toPixels(rawMargin);
                                                                                    postMargin = preMargin;
                                                                                }
                                                                            } else {
                                                                                weight = childArray.floatAt(1);
                                                                                preMargin = Float.NaN;
                                                                                postMargin = preMargin;
                                                                            }
                                                                            // Ids are used directly as map keys here, where
                                                                            // chains convert them with toString first.
                                                                            flow.add(childId);
                                                                            if (!Float.isNaN(weight)) {
                                                                                if (flow.weights == null) {
                                                                                    flow.weights = new HashMap<>();
                                                                                }
                                                                                flow.weights.put(childId, weight);
                                                                            }
                                                                            if (!Float.isNaN(preMargin)) {
                                                                                if (flow.preMargins == null) {
                                                                                    flow.preMargins = new HashMap<>();
                                                                                }
                                                                                flow.preMargins.put(childId, preMargin);
                                                                            }
                                                                            if (!Float.isNaN(postMargin)) {
                                                                                if (flow.postMargins == null) {
                                                                                    flow.postMargins = new HashMap<>();
                                                                                }
                                                                                flow.postMargins.put(childId, postMargin);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        flow.add(child.content());
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        // A non-array or empty "contains" prints the message
                                                        // and continue entries jumps straight to the next
                                                        // top-level JSON entry, so any flow attributes after
                                                        // it in key order are skipped.
                                                        System.err.println(Strings.concat(name,
                                                                " contains should be an array \"").append(containsValue.content())
                                                                .append("\"").toString());
                                                        continue entries;
                                                    }
                                                case "maxElement":
                                                    // maxElement, hGap and vGap are read with getInt and
                                                    // stored without pixel conversion, unlike the grid
                                                    // gaps above.
                                                    flow.maxElementsWrap = params.get(attribute).getInt();
                                                    break;
                                                case "hGap":
                                                    flow.horizontalGap = params.get(attribute).getInt();
                                                    break;
                                                case "type":
                                                    // The "type" key shows up in the attribute loop
                                                    // because it is one of the object's names, and it
                                                    // sets orientation to 0 for "hFlow" and 1 otherwise.
                                                    if (params.get(attribute).content().equals("hFlow")) {
                                                        flow.orientation = 0;
                                                        break;
                                                    }
                                                    flow.orientation = 1;
                                                    break;
                                                case "vGap":
                                                    flow.verticalGap = params.get(attribute).getInt();
                                                    break;
                                                case "wrap":
                                                    {
                                                        String wrap = params.get(attribute).content();
                                                        HashMap wrapModes = WrapModes.MAP;
                                                        // Wrap names are looked up in WrapModes.MAP; an
                                                        // unknown name sets wrapMode to -1.
                                                        flow.wrapMode = wrapModes.containsKey(wrap) ? ((Integer) wrapModes.get(wrap)).intValue()
                                                                : -1;
                                                        break;
                                                    }
                                                default:
                                                    ImageSizing.applyAttribute(attribute, layoutContext, layoutCache, params, layoutContext.constraints(name));
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                // After parsing a horizontal guideline, control falls into the
                                // default label, which only breaks.
                                case "hGuideline":
                                    ImageSizing.parseGuideline(0, layoutContext, name, params);
                                default:
                                    break;
                            }
                            break;
                        }
                        ImageSizing.parseWidget(layoutContext, layoutCache, name, params);
                        break;
                    }
                    // A top-level number is stored as a named integer; strings, arrays and other
                    // value kinds at top level are ignored.
                    if (element instanceof JsonNumber) {
                        int intValue = element.getInt();
                        ((HashMap) layoutCache.integers).put(name, intValue);
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Each case returns either Unit.INSTANCE or a branch-specific value: a HandleResult, a Rect or
     * null, a JSON object, a log string, a certificate list, or whatever Launchers.launch returns.
     * Selector 12 delegates to buildLayout.
     */
    @Override
    public final Object invoke() {
        try {
            int selector = this.arity;
            // index stays 0 in every branch. Case 7 uses it as the counter of its last loop, and
            // case 13 compares it with 0.
            int index = 0;
            int flag = 1;
            List cleanedChain = null;
            String text = null;
            // result is a scratch slot that several branches set to signal that something
            // happened. Case 17 sets it after a listener ran; case 11 and the default branch
            // return it or test it.
            Object result = null;
            Unit unit = Unit.INSTANCE;
            Object third = this.thirdArg;
            Object first = this.firstArg;
            Object second = this.secondArg;
            switch (selector) {
                case 0:
                    {
                        // Computes the shape's outline at the draw scope's current size, using its
                        // layout direction, with the draw scope as the last argument to
                        // createOutline. The outline is written into the shared ValueRef, the only
                        // output of this branch.
                        ValueRef ref = (ValueRef) first;
                        Shape shape = ((AdViewBase) second).shape;
                        DrawScopeImpl drawScope = (DrawScopeImpl) third;
                        ref.value = shape.createOutline(drawScope.drawScope.getSize(), drawScope.getLayoutDirection(), drawScope);
                        return unit;
                    }
                case 1:
                    {
                        // Resolves pending bring-into-view requests from the newest end of the
                        // queue. A request is resumed when its current bounds are null or fully
                        // visible in the viewport. The first request whose bounds are still partly
                        // hidden stops the loop, so older requests behind it stay queued.
                        ContentInViewNode node = (ContentInViewNode) first;
                        RequestQueue queue = node.requestQueue;
                        while (true) {
                            ItemVector requests = queue.requests;
                            if (!requests.isNotEmpty()) {
                                break;
                            }
                            if (requests.isEmpty()) {
                                throw new NoSuchElementException("MutableVector is empty.");
                            }
                            int last = requests.size - 1;
                            Rect bounds = (Rect) ((Request) requests.content[last]).currentBounds.invoke();
                            if (bounds == null ? false : !node.isFullyVisible(bounds, node.viewportSize)) {
                                break;
                            }
                            ((Request) requests.removeAt(requests.size - 1)).continuation.resumeWith(unit);
                        }
                        // Tracking of the focused child ends once its bounds are known and fully
                        // visible. Null bounds or partial visibility keep tracking on.
                        if (node.trackingFocusedChild) {
                            Rect focusedBounds = node.focusedChildBounds();
                            if ((focusedBounds == null || !node.isFullyVisible(focusedBounds, node.viewportSize) ? 0 : flag) != 0) {
                                node.trackingFocusedChild = false;
                            }
                        }
                        ((AnimationState) second).value = ContentInViewNode.computeDestination(node, (ScrollSpec) third);
                        return unit;
                    }
                case 2:
                    {
                        // The log tag is built only when the configured level allows VERBOSE. The
                        // event posted afterwards runs PurchasesLambda selector 7 on the store and
                        // list, whatever the log level.
                        LogLevel2 level = LogLevel2.VERBOSE;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            Logger2.buildTag(level, new StringBuilder("[Purchases] - "), "tag");
                        }
                        EventManager.post((EventManager) first, new PurchasesLambda((SyncStore) second, 7, (List) third));
                        return unit;
                    }
                case 3:
                    ((app.dispatching.Dispatcher) first).enqueue(new PurchasesLambda((ActionHandler) second, 11, (app.dispatching.DispatchTask) third));
                    return unit;
                case 4:
                    ((app.dispatching.Dispatcher) first).enqueue(new PurchasesLambda((PurchasesListener) second, 15, (Product2) third));
                    return unit;
                case 5:
                    {
                        // Builds a HandleResult from the current layout in the state holder, the
                        // owner, the spec and a pair. The pair holds the bound currently in the
                        // owner's state flow together with that layout, so both are read at the
                        // same moment.
                        HandleLayout layout = (HandleLayout) ((StateHolder) first).getValue();
                        HandleOwner owner;
                        Pair2 pair = new Pair2((Bound) ((StateFlow) (owner = (HandleOwner) second).holder.flow).getValue(), layout);
                        return new HandleResult(owner, layout, (HandleSpec) third, pair);
                    }
                case 6:
                    {
                        ImageLoadState loadState = (ImageLoadState) second;
                        TabSelection tabSelection = (TabSelection) first;
                        List tabIds = tabSelection.tabIds;
                        String destinationTabId = tabSelection.destinationTabId;
                        Map tabNames = tabSelection.tabNames;
                        int selectedIndex = tabSelection.index;
                        // The requested tab index is passed through Ranges.coerceIn with bounds 0
                        // and the last tab index, but only when there are tabs; with an empty list
                        // the raw index is used.
                        if (!tabIds.isEmpty()) {
                            selectedIndex = Ranges.coerceIn(selectedIndex, 0, ListUtils.lastIndex(tabIds));
                        }
                        EventCreationInfo eventInfo;
                        if (!tabIds.isEmpty()) {
                            int currentIndex = Ranges.coerceIn(loadState.tabState.getSelected(), 0, ListUtils.lastIndex(tabIds));
                            // Selecting the tab that is already current still updates the load
                            // state, but returns before any analytics event is built, so no TAB
                            // event is emitted.
                            if (currentIndex == selectedIndex) {
                                ImageLoadState.update(loadState, null, selectedIndex, null, 5);
                                return unit;
                            }
                            // The origin tab's id and name come from the current index, and the
                            // destination name from the destination id through tabNames. A missing
                            // name comes back as null and is passed on as such.
                            String currentTabId = (String) tabIds.get(currentIndex);
                            String componentId = tabSelection.componentId;
                            Integer originIndex = currentIndex;
                            Integer destinationIndex = selectedIndex;
                            String originName = (String) tabNames.get(currentTabId);
                            String destinationName = (String) tabNames.get(destinationTabId);
                            Integer componentIndex = tabSelection.componentIndex;
                            Intrinsics.checkNotNullParameter(destinationTabId, "destinationTabId");
                            eventInfo = new EventCreationInfo(ButtonType.TAB, componentId, destinationTabId, null, originIndex, destinationIndex, originName, destinationName, componentIndex, null, null,
                                    null, null, null, null, null, null, null, null, 523784);
                        } else {
                            // With no tabs there are no indices or names to report, so the event
                            // carries only the component id and destination tab id.
                            String componentId = tabSelection.componentId;
                            Intrinsics.checkNotNullParameter(destinationTabId, "destinationTabId");
                            eventInfo = new EventCreationInfo(ButtonType.TAB, componentId, destinationTabId, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, 523784);
                        }
                        // The state update happens before the event is emitted, so listeners to
                        // the event see the new selection already in place.
                        ImageLoadState.update(loadState, null, selectedIndex, null, 5);
                        ((ContentState) third).emit(eventInfo);
                        return unit;
                    }
                case 7:
                    {
                        LayoutDelegate rootDelegate = (LayoutDelegate) third;
                        LookaheadPass pass = (LookaheadPass) first;
                        // Runs one placement of children for a lookahead pass. It resets the
                        // parent's place counter, then marks every child as not yet placed: the
                        // previous order is saved and placeOrder is set to Integer.MAX_VALUE as a
                        // sentinel. A child whose usageState is 2 becomes 3.
                        LayoutDelegate delegate = pass.delegate;
                        delegate.nextChildPlaceOrder = 0;
                        ItemVector children = delegate.node.children();
                        int childCount = children.size;
                        if (childCount > 0) {
                            Object[] content = children.content;
                            int i = 0;
                            do {
                                LookaheadPass child = ((LayoutNode) content[i]).delegate.lookaheadPass;
                                Intrinsics.checkNotNull(child);
                                child.previousPlaceOrder = child.placeOrder;
                                child.placeOrder = Integer.MAX_VALUE;
                                if (child.usageState == 2) {
                                    child.usageState = 3;
                                }
                            } while (++i < childCount);
                        }
                        // Each child's alignment lines are first flagged as not used during parent
                        // layout, so the placement below can set the flag on the ones it actually
                        // reads.
                        LayoutNode node = delegate.node;
                        LayoutNode layoutNode = delegate.node;
                        ItemVector nodeChildren = node.children();
                        int nodeChildCount = nodeChildren.size;
                        if (nodeChildCount > 0) {
                            Object[] content = nodeChildren.content;
                            int i = 0;
                            do {
                                LookaheadPass child = ((LayoutNode) content[i]).delegate.lookaheadPass;
                                Intrinsics.checkNotNull(child);
                                child.alignmentLines.usedDuringParentLayout = false;
                            } while (++i < nodeChildCount);
                        }
                        // When the pass's coordinator has a lookahead delegate, its
                        // placingForAlignment flag is copied onto every child's lookahead delegate
                        // before placeChildren and cleared afterwards. Children then only see the
                        // flag while this placement runs.
                        LookaheadDelegate lookahead = pass.coordinator().lookahead;
                        if (lookahead != null) {
                            boolean placing = lookahead.placingForAlignment;
                            VectorList childList = (VectorList) rootDelegate.node.childList();
                            int listSize = childList.vector.size;
                            for (int i = 0; i < listSize; i++) {
                                LookaheadDelegate childLookahead = ((Coordinator) ((LayoutNode) childList.get(i)).nodes.outer).lookaheadDelegate();
                                if (childLookahead != null) {
                                    childLookahead.placingForAlignment = placing;
                                }
                            }
                        }
                        ((PlacementOwner) second).getMeasureResult().placeChildren();
                        if (pass.coordinator().lookahead != null) {
                            VectorList childList = (VectorList) rootDelegate.node.childList();
                            int listSize = childList.vector.size;
                            for (int i = 0; i < listSize; i++) {
                                LookaheadDelegate childLookahead = ((Coordinator) ((LayoutNode) childList.get(i)).nodes.outer).lookaheadDelegate();
                                if (childLookahead != null) {
                                    childLookahead.placingForAlignment = false;
                                }
                            }
                        }
                        // A child still holding the Integer.MAX_VALUE sentinel was not placed in
                        // this run. It is marked not placed only if its order changed, which skips
                        // children already at the sentinel beforehand.
                        ItemVector placedChildren = layoutNode.children();
                        int placedCount = placedChildren.size;
                        if (placedCount > 0) {
                            Object[] content = placedChildren.content;
                            int i = 0;
                            do {
                                LookaheadPass child = ((LayoutNode) content[i]).delegate.lookaheadPass;
                                Intrinsics.checkNotNull(child);
                                int previousOrder = child.previousPlaceOrder;
                                int placeOrder = child.placeOrder;
                                if (previousOrder != placeOrder && placeOrder == Integer.MAX_VALUE) {
                                    child.markNotPlaced();
                                }
                            } while (++i < placedCount);
                        }
                        // Finally each child's usedDuringParentLayout result is copied to
                        // previousUsed, so the next run can compare against this one.
                        ItemVector lineChildren = layoutNode.children();
                        int lineCount = lineChildren.size;
                        if (lineCount > 0) {
                            Object[] content = lineChildren.content;
                            do {
                                LookaheadPass child = ((LayoutNode) content[index]).delegate.lookaheadPass;
                                Intrinsics.checkNotNull(child);
                                AlignmentLines lines = child.alignmentLines;
                                lines.previousUsed = lines.usedDuringParentLayout;
                            } while (++index < lineCount);
                        }
                        return unit;
                    }
                case 8:
                    {
                        Coordinator coordinator = (Coordinator) first;
                        Canvas canvas = (Canvas) second;
                        GraphicsLayer layer = (GraphicsLayer) third;
                        SharedPaint sharedPaint = Coordinator.sharedPaint;
                        // Draws the coordinator's content onto the canvas with the given graphics
                        // layer. Nothing is returned besides Unit.
                        coordinator.drawContent(canvas, layer);
                        return unit;
                    }
                case 9:
                    // Each call builds a new ItemsSnapshot from the holders' current values and
                    // the count returned by invoking thirdArg, so the snapshot reflects state at
                    // call time.
                    return new ItemsSnapshot((ItemProvider) ((MutableHolder) first).getValue(), (ActionHandler) ((MutableHolder) second).getValue(),
                            ((Number) ((ActionCallback) third).invoke()).intValue());
                case 10:
                    {
                        // Detaches a view hook in two steps. The attach-state listener is removed
                        // from the view, and the release listener is removed from the listener
                        // holder ViewExtensions keeps for that view.
                        View view = (HostView) first;
                        view.removeOnAttachStateChangeListener((AttachStateListener) second);
                        ViewReleaseListener listener = (ViewReleaseListener) third;
                        Intrinsics.checkNotNullParameter(listener, "listener");
                        ViewExtensions.holderFor(view).listeners.remove(listener);
                        return unit;
                    }
                case 11:
                    {
                        BringIntoViewNode bringIntoView = (BringIntoViewNode) first;
                        // Returns null when the node's local rectangle cannot be found. Otherwise
                        // the rectangle is translated by a value derived from the responder's
                        // relocation offset for the viewport.
                        Rect localRect = BringIntoViewNode.localRect(bringIntoView, (Coordinator) second, (ActionCallback) (Lambda) third);
                        if (localRect != null) {
                            ContentInViewNode responder = bringIntoView.responder;
                            // A zero viewport size means the responder has not been placed yet;
                            // asking for relocation then throws IllegalStateException instead of
                            // computing from an empty viewport.
                            if (IntSizes.isEqual(responder.viewportSize, 0L)) {
                                throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                            }
                            result = localRect.translate(responder.relocationOffset(localRect, responder.viewportSize) ^ 0x8000000080000000L);
                        }
                        return result;
                    }
                case 12:
                    return buildLayout();
                case 13:
                    {
                        LogLevel2 level = LogLevel2.DEBUG;
                        if (LogConfig.level.compareTo(level) <= 0) {
                            Logger2.buildTag(level, new StringBuilder("[Purchases] - "), "tag");
                        }
                        // Simulates a successful purchase for the test billing. It builds a
                        // synthetic transaction with a fresh token and hands it to the purchases
                        // updater as if the store had reported it. With no updater registered the
                        // transaction is dropped.
                        StoreBilling storeBilling = (TestStoreBilling) first;
                        StoreProduct product = (StoreProduct) second;
                        String productId = product.id;
                        PresentedOfferingContext offeringContext = (PresentedOfferingContext) third;
                        long time = new Date().getTime();
                        // The token combines the current epoch milliseconds and a random UUID,
                        // e.g. "test_1000_" followed by the UUID. The same token serves as order
                        // id and purchase token.
                        String token = "test_" + time + "_" + UUID.randomUUID();
                        List productIds = Lists.listOf(productId);
                        ProductType type = product.getType();
                        PurchaseState purchaseState = PurchaseState.PURCHASED;
                        // Subscription products are marked auto-renewing; any other product type
                        // gets false, because index is still 0 here.
                        Boolean autoRenewing = product.getType() == ProductType.SUBS ? true : index != 0;
                        // The receipt JSON stores the purchase state by its enum ordinal, not its
                        // name.
                        JSONObject object = new JSONObject();
                        object.put("orderId", token);
                        object.put("productId", productId);
                        object.put("purchaseTime", time);
                        object.put("purchaseToken", token);
                        object.put("purchaseState", purchaseState.ordinal());
                        PurchaseType purchaseType = PurchaseType.GOOGLE_PURCHASE;
                        SubscriptionOption option = product.defaultOption();
                        // When the product has a default subscription option, its id is recorded
                        // on the transaction. The option-id map then links the product id to that
                        // option; without an option or id the map is empty.
                        if (option != null) {
                            text = option.getId();
                            result = text;
                        }
                        SubscriptionOption defaultOption = product.defaultOption();
                        String id;
                        Map map;
                        if (defaultOption != null && (id = defaultOption.getId()) != null) {
                            map = MapUtils.mapOf(new KeyValue(productId, id));
                        } else {
                            map = EmptyMap.INSTANCE;
                        }
                        StoreTransaction transaction = new StoreTransaction(token, productIds, type, time, token, purchaseState, autoRenewing, null, object, offeringContext, null, purchaseType,
                                null, text, map, null);
                        PurchasesUpdater updater = storeBilling.purchasesUpdater();
                        if (updater != null) {
                            updater.onPurchasesUpdated(Lists.listOf(transaction));
                        }
                        return unit;
                    }
                case 14:
                    {
                        k6_2 adsTask = (k6_2) first;
                        // Starts a DownloadLambda built with firstArg, the URL and the request
                        // info through Launchers.launch, and returns whatever launch returns.
                        return Launchers.launch((Scope) adsTask.d, null, new DownloadLambda(adsTask, (URL) second, (RequestInfo) third, null, 2), 3);
                    }
                case 15:
                    {
                        // Builds the variable JSON exposed to paywall templates from three holder
                        // values: the load state, the style and a boolean flag. All three are read
                        // once, so the JSON is a snapshot at call time.
                        ImageLoadState loadState = (ImageLoadState) ((MutableHolder) first).getValue();
                        PaywallStyle style = (PaywallStyle) ((MutableHolder) second).getValue();
                        boolean booleanValue = (Boolean) ((MutableHolder) third).getValue();
                        Intrinsics.checkNotNullParameter(loadState, "state");
                        Intrinsics.checkNotNullParameter(style, "style");
                        SelectionInfo selectionInfo = loadState.selection();
                        PaywallPackage selectedPackage;
                        if (selectionInfo != null) {
                            selectedPackage = selectionInfo.selectedPackage;
                        } else {
                            selectedPackage = null;
                        }
                        LinkedHashMap variables = loadState.variables;
                        Offering offering = loadState.offering;
                        WorkflowState workflow = loadState.workflow;
                        // When a workflow exists but is not active, the offering is left out and
                        // "offering" becomes JSON null.
                        if (workflow != null && !workflow.isActive) {
                            offering = null;
                        }
                        List packages = (List) loadState.packagesState.getValue();
                        // The style's own selected package wins; when it has none, the package
                        // from the current selection is used. Both can be null, and then "package"
                        // is JSON null.
                        PaywallPackage stylePackage = style.selectedPackage;
                        if (stylePackage == null) {
                            stylePackage = selectedPackage;
                        }
                        UiConfig uiConfig = ((ConfigHolder) loadState.paywallData.config).components.uiSettings.uiConfig;
                        String identifier = loadState.identifier;
                        WorkflowState workflowValue = loadState.workflow;
                        String languageTag = loadState.localeInfo().locale.toLanguageTag();
                        WorkflowState currentWorkflow;
                        VariableContext variableContext = new VariableContext(variables, offering, packages, stylePackage, selectedPackage, uiConfig, identifier, currentWorkflow = workflowValue, languageTag, booleanValue);
                        // Keys are written in this order: custom, offering, packages, package,
                        // selected_package, inputs, workflow and device_meta. "inputs" is always
                        // an empty object, and "workflow" appears only when a workflow exists.
                        JsonObjectBuilder builder = new JsonObjectBuilder();
                        JsonBuilders.putObject(builder, "custom", new VariableLambda(variableContext, 1));
                        JsonElement offeringJson;
                        if (offering != null) {
                            JsonObjectBuilder offeringBuilder = new JsonObjectBuilder();
                            JsonBuilders.putString(offeringBuilder, "identifier", offering.identifier);
                            JsonBuilders.putString(offeringBuilder, "display_name", offering.displayName);
                            offeringJson = offeringBuilder.build();
                        } else {
                            offeringJson = JsonNull.INSTANCE;
                        }
                        builder.put("offering", offeringJson);
                        JsonBuilders.putArray(builder, "packages", new VariableLambda(variableContext, 2));
                        // Packages are first looked up through PackageJson.find in the variable
                        // context. A package that find does not return serializes as JSON null
                        // even when it is itself non-null.
                        PaywallPackage foundPackage = PackageJson.find(variableContext, stylePackage);
                        builder.put("package", foundPackage != null ? PackageJson.toJson(variableContext, foundPackage) : JsonNull.INSTANCE);
                        PaywallPackage foundSelected = PackageJson.find(variableContext, selectedPackage);
                        builder.put("selected_package", foundSelected != null ? PackageJson.toJson(variableContext, foundSelected) : JsonNull.INSTANCE);
                        builder.put("inputs", new JsonObjectBuilder().build());
                        if (currentWorkflow != null) {
                            JsonBuilders.putObject(builder, "workflow", new WorkflowLambda(currentWorkflow, 1));
                        }
                        JsonBuilders.putObject(builder, "device_meta", new VariableLambda(variableContext, 3));
                        return builder.build();
                    }
                case 16:
                    {
                        // Reads the selected package from the holder at click time, records a
                        // purchase-button event with its identifier and price info, then starts
                        // the checkout on the given activity. A null selected package throws
                        // NullPointerException before anything is tracked.
                        PaywallPackage selected = ((SelectedPackageState) ((MutableHolder) first).getValue()).selectedPackage;
                        PurchaseHandler handler = (PurchaseHandler) second;
                        handler.track(com.bumptech.glide.c_2.M("purchase_button", "in_app_checkout", null, selected.identifier, PriceConverters.priceInfo(selected.product)));
                        handler.launch((Activity) third);
                        return unit;
                    }
                case 17:
                    {
                        // Handles a click on an annotated text range. Only UrlLink annotations do
                        // anything: a link listener, when present, takes the click instead of the
                        // default open.
                        LinkAnnotation link = (LinkAnnotation) ((AnnotatedRange) second).item;
                        UriOpener opener = (UriOpener) third;
                        if (link instanceof UrlLink) {
                            LinkListener linkListener = ((UrlLink) link).listener;
                            if (linkListener != null) {
                                linkListener.onClick(link);
                                result = unit;
                            }
                            // The URI opener is used only when no listener ran; result is still
                            // null exactly in that case.
                            if (result == null) {
                                try {
                                    opener.openUri(((UrlLink) link).url);
                                } catch (IllegalArgumentException ignored) {
                                    // No handler for the link; nothing to open.
                                }
                            }
                        }
                        return unit;
                    }
                case 18:
                    {
                        // Produces a log line: the intent's symbols joined without separator, a
                        // space, then the formatted text. Example: for a transaction of type SUBS
                        // the text reads "Purchase of type SUBS with hash " followed by the third
                        // argument.
                        StringBuilder builder = new StringBuilder()
                                .append(IterableJoins.joinToString(((LogIntent) first).symbols(), "", null, null, null, 62)).append(' ');
                        return Strings.formatAppend(new Object[]{((StoreTransaction) second).type, (String) third}, 2,
                                "Purchase of type %s with hash %s", builder);
                    }
                case 19:
                    {
                        // The result callback is optional; a null callback makes this branch a
                        // no-op.
                        PurchaseResultCallback callback = (PurchaseResultCallback) first;
                        if (callback != null) {
                            callback.onResult((StoreTransaction) second, (PurchasesError) third);
                        }
                        return unit;
                    }
                case 20:
                    ((PurchaseCallback) first).onCompleted((StoreTransaction) second, (CustomerInfo) third);
                    return unit;
                case 21:
                    {
                        // Stores the fresh customer info in the sync store before notifying
                        // anyone. The callback is then found by the transaction's first product
                        // id, so an empty productIds list throws here.
                        PurchasesOrchestrator orchestrator = (PurchasesOrchestrator) first;
                        SyncStore syncStore = orchestrator.syncStore;
                        CustomerInfo customerInfo = (CustomerInfo) second;
                        syncStore.cacheCustomerInfo(customerInfo);
                        StoreTransaction transaction = (StoreTransaction) third;
                        PurchaseCallback callback = PurchasesOrchestrator.callbackFor(orchestrator, (String) transaction.productIds.get(0));
                        if (callback != null) {
                            // The callback is not called directly. A selector-20 DispatchLambda
                            // carries it through orchestrator.dispatch, and the success callback
                            // later runs with the same transaction and customer info.
                            orchestrator.dispatch(new DispatchLambda(callback, transaction, customerInfo, 20));
                        }
                        return unit;
                    }
                case 22:
                    {
                        // Starts a login for a new app user id. Both outcomes go through the
                        // adapter: errors through its onError, success through the ResultLambda
                        // created here.
                        PurchasesOrchestrator orchestrator = (PurchasesOrchestrator) first;
                        IdentityManager identity = orchestrator.identityManager;
                        String appUserId = (String) second;
                        LogInCallback callback;
                        ResultLambda onSuccess = new ResultLambda(orchestrator, appUserId, callback = (LogInCallback) third, 13);
                        LoginCallbackAdapter adapter = new LoginCallbackAdapter(orchestrator, callback, 0);
                        // Login is refused with UnsupportedError when either the current or the
                        // requested user id equals the preview-mode literal. A blank requested id
                        // is refused with InvalidAppUserIdError. Both errors are logged through
                        // ErrorLogger and then passed to the adapter, and no backend call is made.
                        if (!identity.currentAppUserId().equals("$RC_PREVIEW_MODE_USER") && !appUserId.equals("$RC_PREVIEW_MODE_USER")) {
                            if (StringChecks.isBlank(appUserId)) {
                                PurchasesError error = new PurchasesError("Error logging in: appUserID can't be null, empty or blank",
                                        PurchasesErrorCode.InvalidAppUserIdError);
                                ErrorLogger.log(error);
                                adapter.onError(error);
                            } else {
                                LogIntent intent = LogIntent.USER;
                                // The message lambda is built for the USER intent. The switch maps
                                // the intent to a level: the DEBUG, INFO and WARN branches build
                                // tag and message only when LogConfig.level allows that level,
                                // while cases 2, 6, 12 and 14 evaluate the message without a level
                                // check.
                                LogMessageLambda message = new LogMessageLambda(intent, identity, appUserId, 11);
                                String tag;
                                String msg;
                                switch (LogIntentMappings.$SwitchMap$app$common$LogIntent[intent.ordinal()]) {
                                    case 1:
                                        {
                                            LogLevel2 level = LogLevel2.DEBUG;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                tag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                msg = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(tag, "tag");
                                                Intrinsics.checkNotNullParameter(msg, "msg");
                                            }
                                            break;
                                        }
                                    case 2:
                                        Intrinsics.checkNotNullParameter((String) message.invoke(), "msg");
                                        break;
                                    case 3:
                                        {
                                            LogLevel2 level = LogLevel2.WARN;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 4:
                                        {
                                            LogLevel2 level = LogLevel2.INFO;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 5:
                                        {
                                            LogLevel2 level = LogLevel2.DEBUG;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                tag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                msg = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(tag, "tag");
                                                Intrinsics.checkNotNullParameter(msg, "msg");
                                            }
                                            break;
                                        }
                                    case 6:
                                        Intrinsics.checkNotNullParameter((String) message.invoke(), "msg");
                                        break;
                                    case 7:
                                        {
                                            LogLevel2 level = LogLevel2.INFO;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 8:
                                        {
                                            LogLevel2 level = LogLevel2.DEBUG;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                tag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                msg = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(tag, "tag");
                                                Intrinsics.checkNotNullParameter(msg, "msg");
                                            }
                                            break;
                                        }
                                    case 9:
                                        {
                                            LogLevel2 level = LogLevel2.DEBUG;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                tag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                msg = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(tag, "tag");
                                                Intrinsics.checkNotNullParameter(msg, "msg");
                                            }
                                            break;
                                        }
                                    case 10:
                                        {
                                            LogLevel2 level = LogLevel2.WARN;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 11:
                                        {
                                            LogLevel2 level = LogLevel2.WARN;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 12:
                                        Intrinsics.checkNotNullParameter((String) message.invoke(), "msg");
                                        break;
                                    case 13:
                                        {
                                            LogLevel2 level = LogLevel2.WARN;
                                            if (LogConfig.level.compareTo(level) <= 0) {
                                                String levelTag = Strings.tagFor(level, new StringBuilder("[Purchases] - "));
                                                String levelMessage = (String) message.invoke();
                                                Intrinsics.checkNotNullParameter(levelTag, "tag");
                                                Intrinsics.checkNotNullParameter(levelMessage, "msg");
                                            }
                                            break;
                                        }
                                    case 14:
                                        Intrinsics.checkNotNullParameter((String) message.invoke(), "msg");
                                        break;
                                    default:
                                        break;
                                }
                                // The current id is captured before the task is queued, so the
                                // login task receives the id as it was at the moment login was
                                // requested.
                                String currentUserId = identity.currentAppUserId();
                                com.google.firebase.messaging.x_2 backend = identity.backend;
                                boolean get = identity.appConfig.isAppBackgrounded.get();
                                // The delay is chosen by DelayCompanion.forBackground from whether
                                // the app is currently backgrounded, read once here.
                                Delay delay = DelayCompanion.forBackground(get);
                                String newUserId;
                                LoginLambda login = new LoginLambda(identity, currentUserId, newUserId = appUserId, adapter, onSuccess);
                                Intrinsics.checkNotNullParameter(delay, "delay");
                                ((TaskExecutor) backend.i).execute(new ExecutionLambda(backend, login, delay, newUserId, 5));
                            }
                        } else {
                            PurchasesError error = new PurchasesError("Operation not supported in UI preview mode",
                                    PurchasesErrorCode.UnsupportedError);
                            ErrorLogger.log(error);
                            adapter.onError(error);
                        }
                        return unit;
                    }
                case 23:
                    {
                        PurchasesOrchestrator orchestrator = (PurchasesOrchestrator) first;
                        // Asks the store billing for data for this user. Success goes to
                        // ReceiveSuccessLambda (26) and errors to ReceiveErrorLambda (28), both
                        // holding the caller's callback. Nothing is delivered synchronously from
                        // here.
                        StoreBilling storeBilling = orchestrator.billing;
                        String appUserId = (String) second;
                        ReceiveCallback callback;
                        storeBilling.requestFor(new ReceiveSuccessLambda(orchestrator, callback = (ReceiveCallback) third, appUserId, 26), new ReceiveErrorLambda(orchestrator, 28, callback), appUserId);
                        return unit;
                    }
                case 24:
                    {
                        // Builds the purchase-started log text: intent symbols, a space, then the
                        // product data wrapped in spaces. An offering suffix follows only when the
                        // context and its offering id are both present.
                        StringBuilder builder = new StringBuilder()
                                .append(IterableJoins.joinToString(((LogIntent) first).symbols(), "", null, null, null, 62)).append(' ');
                        StringBuilder details = new StringBuilder(" ").append((PurchasingData) second).append(' ');
                        PresentedOfferingContext offeringContext = (PresentedOfferingContext) third;
                        if (offeringContext != null) {
                            String offeringId = offeringContext.offeringIdentifier;
                            if (offeringId != null) {
                                text = " - offering: ".concat(offeringId);
                                result = text;
                            }
                        }
                        return Strings.formatAppend(new Object[]{details.append(text).toString()}, 1,
                                "Purchase started - product: %s", builder);
                    }
                case 25:
                    {
                        ((AttributesCallback) first).deliver(((Resolver) ((com.google.firebase.messaging.x_2) second).b).resolve((String) third));
                        return unit;
                    }
                case 26:
                    {
                        // Builds the attribute-sync log line. The formatted sentence names the
                        // user id, and the map's values follow, joined with newlines. Map keys are
                        // not shown.
                        String prefix = IterableJoins.joinToString(((LogIntent) first).symbols(), "", null, null, null, 62);
                        String message = String.format("Marking the following attributes as synced for App User ID: %s",
                                Arrays.copyOf(new Object[]{(String) second}, 1))
                                + IterableJoins.joinToString((Iterable) ((Map) third).values(), "\n", null, null, null, 62);
                        return prefix + " " + message;
                    }
                case 27:
                    {
                        StringBuilder builder = new StringBuilder()
                                .append(IterableJoins.joinToString(((LogIntent) first).symbols(), "", null, null, null, 62)).append(' ');
                        // Error-log text for a failed attribute sync. The error is formatted with
                        // %s, so its toString() appears in the message.
                        return Strings.formatAppend(new Object[]{(String) second, (PurchasesError) third}, 2,
                                "Error when syncing subscriber attributes. App User ID: %s, Error: %s", builder);
                    }
                case 28:
                    {
                        PaywallLauncher launcher = (PaywallLauncher) first;
                        Context context = (Context) second;
                        ActionCallback onResult = (ActionCallback) third;
                        ((PaywallActivityLauncher) launcher).launch(context, onResult);
                        return unit;
                    }
                default:
                    {
                        // Any selector outside 0 to 28 lands here. The chain cleaner, when
                        // configured, may replace the chain for the given host string; a null
                        // result keeps the original chain.
                        List chain = (List) second;
                        com.bumptech.glide.c_2 cleaner = ((CertificateCheck) first).chainCleaner;
                        if (cleaner != null) {
                            cleanedChain = cleaner.s((String) third, chain);
                            result = cleanedChain;
                        }
                        if (result != null) {
                            chain = cleanedChain;
                        }
                        // Every element is cast to X509Certificate, so a chain containing another
                        // certificate type throws ClassCastException, which the catch below passes
                        // on unchanged. The list is new, so callers can change it without
                        // affecting the source chain.
                        ArrayList certificates = new ArrayList<>(CollectionSizes.sizeOrDefault(chain, 10));
                        Iterator iterator = chain.iterator();
                        while (iterator.hasNext()) {
                            certificates.add((X509Certificate) (Certificate) iterator.next());
                        }
                        return certificates;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow itself throws, so this throw never runs and only satisfies the compiler. The
            // original Throwable leaves invoke() without being wrapped, checked exceptions
            // included.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke() without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass as T, so checked exceptions such as
        // JsonParseException propagate from invoke() unchanged.
        throw (T) thrown;
    }
}
