/*
 * Holds five untyped slots (first, second, third, fourth and flag) whose roles depend on the
 * constructor used and the methods called afterwards. The gc_2 and be_2 constructors flatten a
 * flag snapshot into a map in third that also carries three token entries. The Context constructor
 * backs a JSON config file cache: third is the lock, fourth the cached model, and flag marks it
 * loaded. The boolean constructor drives a highlight whose interaction stack sits in third. Other
 * methods read the slots as pointer-input, HTTP exchange, WebSocket-frame or scroll state, so an
 * object only works with the methods that match how its slots were filled.
 */
package app.remoteconfig;

import app.state.ScaleAnimation;
import app.state.ListScope;
import app.state.Springs;
import app.state.FloatState;
import app.state.AnimatedFloat;
import app.coroutine.CoroutineTask;
import app.coroutine.InputEventBatch;
import app.remote.cache.TaggedHolder;

import android.content.Context;

import com.google.android.gms.internal.measurement.bc_2;
import com.google.android.gms.internal.measurement.be_2;
import com.google.android.gms.internal.measurement.dc_2;
import com.google.android.gms.internal.measurement.de_2;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.gc_2;
import com.google.android.gms.internal.measurement.wb_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;

import app.flags.FlagProvider;

import app.collect.FrozenArrays;
import app.collect.FrozenCollection;
import app.collect.FrozenIterator;
import app.collect.FrozenListBuilder;
import app.collect.FrozenListImpl;
import app.collect.FrozenMap;
import app.collect.FrozenSet;

import app.checks.SizeChecks;
import app.text.TextJoiner;
import app.util.Closing;

import app.buffer.DataBuffer;
import app.buffer.DataSink;
import app.buffer.DataSource;

import app.channel.ChannelCloser;

import app.net.ResponseBuilder;
import app.net.SessionMonitor;

import app.node.HitResult;
import app.node.LayoutDrawScope;
import app.node.RootNode;

import app.canvas.CanvasScope;
import app.canvas.DrawOps;
import app.color.ColorUtil;
import app.geometry.OffsetUtil;
import app.geometry.SizeUtil;
import app.draw.DrawingContext;
import app.transform.DrawTransform;

import app.interaction.DragBegin;
import app.interaction.DragCanceled;
import app.interaction.DragEnd;
import app.interaction.FocusGained;
import app.interaction.FocusLost;
import app.interaction.HoverEnd;
import app.interaction.HoverStart;
import app.interaction.Interaction;

import app.collections.ListUtils;

import app.runtime.BaseLambda;
import app.runtime.Checks;

import app.functions.ActionCallback;

import app.ripple.RippleAlphas;
import app.ripple.RippleSpecs;

import app.tasks.CoroutineLauncher;
import app.tasks.TaskScope;

import app.position.PositionMapper;
import app.hittest.HitPaths;
import app.pointer.ChangeProducer;
import app.pointerevent.ProducedEvent;
import app.sparse.IdArray;
import app.vector.ItemVector;

import app.model.ConfigModel;
import app.json.JsonFormat;
import app.json.TextFormat;
import app.serial.SerializationFailure;
import app.serial.ValueSerializer;
import app.charset.DefaultCharsets;
import app.jsonconfig.JsonDefaults;

import app.codec.Codec;
import app.connection.ConnectionState;
import app.connection.StreamState;
import app.http2.ConnectionException;
import app.http2.ResetCode;
import app.http2.StreamException;
import app.events.Listener;

import app.layout.LayoutModifiers;

import app.scroll.ScrollableState;
import app.lazy.NearestRangeState;

public final class RemoteConfigStore {
    /**
     * Meaning varies by use: the Context for the config file, the ActionCallback for highlights,
     * the RootNode for pointer input, the DataSink for frames, the ConnectionState for error
     * handling, or a scroll state.
     */
    public Object first;
    /**
     * Holds the JSON format for the config file, the animated alpha for highlights, the HitPaths
     * tracker, the Listener, the DataSource closed by close(), the Random mask source or a second
     * scroll state.
     */
    public Object second;
    /**
     * Doubles as the config-file lock, the built flag map, the interaction list, the
     * ChangeProducer, the Codec or the mask key bytes.
     */
    public Object third;
    /**
     * State bit meaning loaded (config), clip (highlight), busy (process), closed (close and
     * frames) or failed (onIoError); the gc_2 constructor sets it true and the be_2 constructor
     * false.
     */
    public boolean flag;
    /**
     * Holds the cached ConfigModel, the current interaction, the shared HitResult, the
     * SessionMonitor lock, the scratch buffer for payload chunks, the NearestRangeState or the
     * provider.
     */
    public Object fourth;

    /**
     * Builds the flag map from a snapshot. Overrides carried by config are merged into the
     * snapshot's entries: an override replaces the existing entry with the same key and the rest
     * are appended. Every entry is then put under its name, or under its decimal id when it has no
     * name.
     */
    public RemoteConfigStore(gc_2 snapshot, FlagProvider provider) {
        flag = true;
        ec_2 flags = snapshot.a;
        bc_2 config = snapshot.b;
        if (flags.a.isEmpty()) {
            bc_2.A().equals(config);
        }
        first = config.t();
        second = config.u();
        Map map;
        // x() acts as a count here: when it is zero the override map is never read.
        if (config.x() == 0) {
            map = null;
        } else {
            map = config.y();
        }
        if (map != null) {
            Collection keys = map.keySet();
            if (!(keys instanceof FrozenSet) || keys instanceof SortedSet || ((FrozenSet) keys).isView()) {
                Object[] array = keys.toArray();
                FrozenSet.construct(array.length, array);
            }
        } else {
            Object[] empty = FrozenArrays.EMPTY;
        }
        ec_2 merged = snapshot.a;
        if (config.x() > 0) {
            Iterable values = config.y().values();
            FrozenMap overrides;
            if (values == null) {
                overrides = FrozenMap.EMPTY;
            } else {
                Pair2 builder = new Pair2(4);
                // Each override's H() selects which getter supplies its value, offset by one so
                // kinds 1 to 5 map to cases 0 to 4. A kind of 0 ends construction with a
                // NullPointerException, and anything above 5 throws with the flag named.
                for (wb_2 override : (Iterable<wb_2>) values) {
                    int kind = override.H();
                    if (kind == 0) {
                        throw null;
                    }
                    switch (kind - 1) {
                        case 0:
                            builder.put(override.t(), override.u());
                            break;
                        case 1:
                            builder.put(override.t(), override.v());
                            break;
                        case 2:
                            builder.put(override.t(), override.w());
                            break;
                        case 3:
                            builder.put(override.t(), override.x());
                            break;
                        case 4:
                            builder.put(override.t(), override.y().C());
                            break;
                        default:
                            throw new IllegalStateException(
                                    "Could not serialize Flag for override: ".concat(String.valueOf(override.t())));
                    }
                }
                overrides = builder.build(false);
            }
            if (!overrides.isEmpty()) {
                // Overrides are copied into a mutable map so each one can be removed as it is
                // matched; whatever remains after the loop has no existing entry and is appended
                // as a new one.
                HashMap pending = new HashMap<>(overrides);
                FrozenCollection existing = merged.a;
                FrozenListBuilder list = new FrozenListBuilder();
                FrozenIterator iterator = (FrozenIterator) existing.frozenIterator();
                while (iterator.hasNext()) {
                    dc_2 entry = (dc_2) iterator.next();
                    String key = entry.b;
                    long id = entry.a;
                    if (key == null) {
                        // An unnamed entry matches overrides by its id in decimal, e.g. id 42
                        // matches the key "42".
                        key = Long.toString(id);
                    }
                    Object value = pending.remove(key);
                    if (value == null) {
                        list.add(entry);
                        continue;
                    }
                    // The third dc_2 argument acts as a type tag: 4 for String, 5 for byte[], 2
                    // for Long and 3 for Double bits, while a Boolean puts 0 or 1 in that same
                    // position. The existing entry's id and name are kept.
                    if (value instanceof String) {
                        list.add(new dc_2(entry.a, entry.b, 4, 0L, value));
                        continue;
                    }
                    if (value instanceof byte[]) {
                        list.add(new dc_2(entry.a, entry.b, 5, 0L, value));
                        continue;
                    }
                    if (value instanceof Boolean) {
                        int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                        list.add(new dc_2(entry.a, entry.b, booleanValue, 0L, null));
                        continue;
                    }
                    if (value instanceof Long) {
                        long longValue = (Long) value;
                        list.add(new dc_2(entry.a, entry.b, 2, longValue, null));
                        continue;
                    }
                    if (value instanceof Double) {
                        long doubleBits = Double.doubleToRawLongBits((Double) value);
                        list.add(new dc_2(entry.a, entry.b, 3, doubleBits, null));
                        continue;
                    }
                    String text = value.toString();
                    // 46 covers the 44-character prefix plus ": ", so the builder is sized for the
                    // whole message up front.
                    int capacity = String.valueOf(key).length() + 46 + text.length();
                    String message = TextJoiner.join(new StringBuilder(capacity),
                            "Cannot serialize override for existing flag ", key, ": ", text);
                    throw new IllegalStateException(message);
                }
                for (String key : (Set<String>) pending.keySet()) {
                    Object value = pending.get(key);
                    int length = key.length();
                    // Keys that are plain positive numbers are stored as numeric flag ids.
                    long id = 0L;
                    // For example "12345" gives id 12345 and a null name, while "0123" (leading
                    // zero), "12a" or "" keep id 0 and stay named by their text. A nineteen-digit
                    // key can wrap past Long.MAX_VALUE into a negative value, and the range check
                    // below rejects it.
                    if (length > 0 && length <= 19) {
                        long parsed = key.charAt(0) - 48;
                        if (parsed >= 1L && parsed <= 9L) {
                            boolean digitsOnly = true;
                            for (int i = 1; i < length; i++) {
                                int digit = key.charAt(i) - 48;
                                if (digit < 0 || digit > 9) {
                                    digitsOnly = false;
                                    break;
                                }
                                parsed = parsed * 10L + digit;
                            }
                            // Accepted ids lie in 1..2305843009213693951 (2^61−1); a larger number
                            // keeps id 0 and its text name.
                            if (digitsOnly && parsed >= 0L && parsed <= 2305843009213693951L) {
                                id = parsed;
                            }
                        }
                    }
                    String name;
                    // A zero id means the key was not taken as a number, so the name is kept.
                    // Numeric keys drop the name and are keyed by their decimal form again when
                    // the final map is built.
                    if (id == 0L) {
                        name = key;
                    } else {
                        name = null;
                    }
                    if (value instanceof String) {
                        list.add(new dc_2(id, name, 4, 0L, value));
                        continue;
                    }
                    if (value instanceof byte[]) {
                        list.add(new dc_2(id, name, 5, 0L, value));
                        continue;
                    }
                    if (value instanceof Boolean) {
                        int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                        list.add(new dc_2(id, name, booleanValue, 0L, null));
                        continue;
                    }
                    if (value instanceof Long) {
                        long longValue = (Long) value;
                        list.add(new dc_2(id, name, 2, longValue, null));
                        continue;
                    }
                    if (!(value instanceof Double)) {
                        String text = String.valueOf(value);
                        // 28 is the 26-character prefix plus ": ".
                        int capacity = key.length() + 28 + text.length();
                        String message = TextJoiner.join(new StringBuilder(capacity), "Cannot serialize override ", key,
                                ": ", text);
                        throw new IllegalStateException(message);
                    }
                    long doubleBits = Double.doubleToRawLongBits((Double) value);
                    list.add(new dc_2(id, name, 3, doubleBits, null));
                }
                // The merged list replaces the snapshot's entries only when at least one override
                // exists.
                merged = new ec_2(list.build());
            }
        }
        // Sized for every entry plus the three token keys added below; with five entries the
        // builder starts at eight.
        int expected = ((FrozenListImpl) merged.a).items.size() + 3;
        SizeChecks.checkNonNegative(expected, "expectedSize");
        Pair2 result = new Pair2(expected);
        FrozenIterator iterator = (FrozenIterator) merged.a.frozenIterator();
        while (iterator.hasNext()) {
            dc_2 entry = (dc_2) iterator.next();
            String key = entry.b;
            if (key == null) {
                key = Long.toString(entry.a);
            }
            result.put(key, entry.a());
        }
        // The three token entries come from config getters rather than from the entry list, and
        // they are added after every flag.
        result.put("__phenotype_server_token", config.v());
        result.put("__phenotype_snapshot_token", config.t());
        result.put("__phenotype_configuration_version", config.w());
        third = result.build(false);
        fourth = provider;
    }

    /**
     * Builds the same map directly from a be_2 config, with no merge step: y() sizes the builder
     * and x() supplies the entries. Unlike the gc_2 constructor, kinds above 5 are skipped
     * silently, while kind 0 still ends in a NullPointerException.
     */
    public RemoteConfigStore(be_2 config, FlagProvider provider) {
        flag = false;
        be_2.A().equals(config);
        first = config.t();
        second = config.u();
        int capacityHint = FrozenSet.capacityHint;
        Object[] empty = FrozenArrays.EMPTY;
        int expected = config.y() + 3;
        SizeChecks.checkNonNegative(expected, "expectedSize");
        Pair2 result = new Pair2(expected);
        for (de_2 entry : (Iterable<de_2>) config.x()) {
            int kind = entry.G();
            if (kind == 0) {
                throw null;
            }
            switch (kind - 1) {
                case 0:
                    result.put(entry.t(), entry.u());
                    break;
                case 1:
                    result.put(entry.t(), entry.v());
                    break;
                case 2:
                    result.put(entry.t(), entry.w());
                    break;
                case 3:
                    result.put(entry.t(), entry.x());
                    break;
                case 4:
                    result.put(entry.t(), entry.y().C());
                    break;
                default:
                    break;
            }
        }
        result.put("__phenotype_server_token", config.v());
        result.put("__phenotype_snapshot_token", config.t());
        result.put("__phenotype_configuration_version", config.w());
        third = result.build(false);
        fourth = provider;
    }

    /**
     * Sets up the config-file cache. first is the Context used to locate the file, second the JSON
     * format, and third a private lock object shared by readConfig, updateConfig and clear. flag
     * stays false, so the first readConfig reads from disk.
     */
    public RemoteConfigStore(Context context) {
        first = context;
        second = JsonDefaults.json;
        third = new Object();
    }

    /**
     * Sets up highlight state: flag chooses clipping in drawHighlight, first supplies
     * RippleAlphas, second starts the alpha at 0, and third collects the active interactions.
     */
    public RemoteConfigStore(boolean z, ActionCallback actionCallback) {
        this.flag = z;
        this.first = (BaseLambda) actionCallback;
        this.second = FloatState.create(0.0f);
        this.third = new ArrayList<>();
    }

    public RemoteConfigStore() {}

    /**
     * Closes at most once. The flag is tested and set under the SessionMonitor lock in fourth, so
     * only the first caller goes on to close the source in second and then the channel in first.
     * An IOException from the channel is dropped.
     */
    public void close() {
        synchronized ((SessionMonitor) this.fourth) {
            if (this.flag) {
                return;
            }
            this.flag = true;
        }
        Closing.closeQuietly((DataSource) this.second);
        try {
            ((ChannelCloser) this.first).close();
        }
        catch(IOException unused_ex) {
        }
    }

    /**
     * Drops the cached model and sets flag, so readConfig returns null without touching the disk
     * until updateConfig stores a new model. The base file and its ".new" and ".bak" siblings are
     * deleted; a SecurityException stops the remaining deletes and is swallowed.
     */
    public void clear() {
        synchronized(this.third) {
            this.fourth = null;
            this.flag = true;
            try {
                File file0 = this.getConfigFile();
                File file1 = new File(file0.getPath() + ".new");
                File file2 = new File(file0.getPath() + ".bak");
                file0.delete();
                file1.delete();
                file2.delete();
            }
            catch(SecurityException unused_ex) {
            }
        }
    }

    /**
     * Draws a circle tinted with the current animated alpha, and draws nothing while alpha is 0.
     * When flag is set, the canvas is saved, clipped to its own bounds for the circle, then
     * restored together with its saved size, so the clip does not reach later drawing.
     */
    public void drawHighlight(LayoutDrawScope scope, float radius, long color) {
        CanvasScope canvasScope = scope.canvasScope;
        float alpha = ((Number) ((AnimatedFloat) second).getValue()).floatValue();
        if (alpha > 0.0F) {
            long tinted = ColorUtil.withAlpha(color, alpha);
            if (flag) {
                float width = SizeUtil.width(canvasScope.getSize());
                float height = SizeUtil.height(canvasScope.getSize());
                DrawingContext context = canvasScope.context;
                long previousSize = context.getSize();
                context.getCanvas().save();
                ((DrawingContext) ((DrawTransform) context.transform).owner).getCanvas().clipRect(0.0F, 0.0F, width,
                        height, 1);
                DrawOps.drawCircle(scope, tinted, radius, 0L, 124);
                context.getCanvas().restore();
                context.setSize(previousSize);
                return;
            }
            DrawOps.drawCircle(scope, tinted, radius, 0L, 124);
        }
    }

    /**
     * Keeps third as a stack of active interactions: start events push, end and cancel events
     * remove their matching start, and any other interaction returns before touching state. The
     * newest remaining entry decides the highlight, and nothing is launched if it equals fourth.
     * Otherwise a fade-in is launched, or a fade-out when the stack is empty, whose spec depends
     * on the previous interaction; fourth is updated last.
     */
    public void handleAction(Interaction j0$j_20, TaskScope coroutineScope0) {
        ArrayList arrayList0 = (ArrayList)this.third;
        boolean z = j0$j_20 instanceof HoverStart;
        if(z) {
            arrayList0.add(j0$j_20);
        }
        else if(j0$j_20 instanceof HoverEnd) {
            arrayList0.remove(((HoverEnd)j0$j_20).start);
        }
        else if(j0$j_20 instanceof FocusGained) {
            arrayList0.add(j0$j_20);
        }
        else if(j0$j_20 instanceof FocusLost) {
            arrayList0.remove(((FocusLost)j0$j_20).start);
        }
        else if(j0$j_20 instanceof DragBegin) {
            arrayList0.add(j0$j_20);
        }
        else if(j0$j_20 instanceof DragEnd) {
            arrayList0.remove(((DragEnd)j0$j_20).start);
        }
        else {
            if(!(j0$j_20 instanceof DragCanceled)) {
                return;
            }
            arrayList0.remove(((DragCanceled)j0$j_20).start);
        }
        // Example: hover then focus leaves [hover, focus]; when focus ends, hover becomes the
        // current interaction again.
        Interaction j0$j_21 = (Interaction)ListUtils.lastOrNull(arrayList0);
        if(Checks.areEqual(((Interaction)this.fourth), j0$j_21)) {
            return;
        }
        if(j0$j_21 != null) {
            RippleAlphas f0$f_20 = (RippleAlphas)((ActionCallback)this.first).invoke();
            // f is picked from the type of the event just handled; end and cancel events match
            // none of the branches and keep 0.
            float f = 0.0f;
            if(z) {
                f = f0$f_20.hovered;
            }
            else if(j0$j_20 instanceof FocusGained) {
                f = f0$f_20.focused;
            }
            else if(j0$j_20 instanceof DragBegin) {
                f = f0$f_20.dragged;
            }
            ListScope snapshotStateList0$DefaultImpls$ListScope0 = RippleSpecs.defaultSpec;
            // Hover keeps the default spec; focus and drag use a ListScope built with 45 and the
            // default easing.
            if(!(j0$j_21 instanceof HoverStart)) {
                if(j0$j_21 instanceof FocusGained) {
                    snapshotStateList0$DefaultImpls$ListScope0 = new ListScope(0x2D, Springs.defaultEasing, 2);
                }
                else if(j0$j_21 instanceof DragBegin) {
                    snapshotStateList0$DefaultImpls$ListScope0 = new ListScope(0x2D, Springs.defaultEasing, 2);
                }
            }
            CoroutineLauncher.launch(coroutineScope0, null, new ScaleAnimation(this, f, snapshotStateList0$DefaultImpls$ListScope0, null), 3);
        }
        else {
            Interaction j0$j_22 = (Interaction)this.fourth;
            ListScope snapshotStateList0$DefaultImpls$ListScope1 = RippleSpecs.defaultSpec;
            // Only a drag that just stopped being current gets the ListScope built with 150;
            // hover, focus or nothing use the default spec.
            if(!(j0$j_22 instanceof HoverStart) && !(j0$j_22 instanceof FocusGained) && (j0$j_22 instanceof DragBegin)) {
                snapshotStateList0$DefaultImpls$ListScope1 = new ListScope(150, Springs.defaultEasing, 2);
            }
            CoroutineLauncher.launch(coroutineScope0, null, new CoroutineTask(this, snapshotStateList0$DefaultImpls$ListScope1, null, 7), 3);
        }
        // Updated after launching, so the next call compares against the interaction now shown.
        this.fourth = j0$j_21;
    }

    /**
     * Dispatches one batch of input. flag guards against reentry, so a nested call returns 0. The
     * result sets bit 1 when the tracker dispatched changes and bit 2 when some pointer moved with
     * its change consumed, so both together give 3. flag is cleared on both the normal and the
     * throwing path.
     */
    public int process(InputEventBatch event, PositionMapper mapper, boolean inBounds) {
        HitPaths tracker = (HitPaths) this.second;
        HitResult hits = (HitResult) this.fourth;
        if (flag) {
            return 0;
        }
        int dispatched;
        int consumed;
        try {
            flag = true;
            ProducedEvent produced = ((ChangeProducer) third).produce(event, mapper);
            IdArray changes = (IdArray) produced.changes;
            int count = changes.size();
            // Hit-test every pointer when none of them is or was pressed (hover only).
            boolean allHover = true;
            for (int i = 0; i < count; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                if (change.pressed || change.previousPressed) {
                    allHover = false;
                    break;
                }
            }
            // A pointer is hit-tested only when it was just pressed, or every pointer is when all
            // are hovering. The shared HitResult in fourth collects hits, which are recorded in
            // the tracker per pointer id and then cleared for the next pointer.
            int total = changes.size();
            for (int i = 0; i < total; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                if (allHover || PointerChanges.justPressed(change)) {
                    // Changes of type 1 are hit-tested as touch.
                    boolean touch = change.type == 1;
                    ((RootNode) first).hitTest(change.position, (HitResult) this.fourth, touch, true);
                    if (!hits.isEmpty()) {
                        tracker.addHitPath(change.id, hits, PointerChanges.justPressed(change));
                        hits.clear();
                    }
                }
            }
            ((HitNodeRoot) tracker.root).pruneDetached();
            dispatched = tracker.dispatchChanges(produced, inBounds) ? 1 : 0;
            consumed = 0;
            // Consumed movement is reported only when the batch does not suppress movement; a zero
            // position delta never counts.
            if (!produced.suppressMovement) {
                int size = changes.size();
                for (int i = 0; i < size; i++) {
                    PointerChange change = (PointerChange) changes.valueAt(i);
                    if (!OffsetUtil.isEqual(PointerChanges.positionDelta(change, true), 0L) && change.isConsumed()) {
                        consumed = 2;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            flag = false;
            throw t;
        }
        int result = dispatched | consumed;
        flag = false;
        return result;
    }

    /**
     * Does nothing while process is running (flag set). Otherwise it forgets the previous pointer
     * changes, sends a cancel to every top-level hit node, then removes them all, so the next
     * batch starts from a fresh hit test.
     */
    public void cancelAll() {
        if (!flag) {
            ((IdArray) ((ChangeProducer) third).previous).clear();
            HitPaths tracker = (HitPaths) this.second;
            ItemVector children = ((HitNodeRoot) tracker.root).children;
            int size = children.size;
            if (size > 0) {
                Object[] items = children.items;
                int i = 0;
                do {
                    ((HitNode) items[i]).dispatchCancel();
                } while (++i < size);
            }
            ((HitNodeRoot) tracker.root).children.clear();
        }
    }

    /**
     * Loads the model lazily under the lock in third: the first call reads and decodes the file
     * once and caches the result in fourth. A missing file, an IOException or a decoding failure
     * caches null and still sets flag, so later calls return null without retrying until
     * updateConfig runs.
     */
    public ConfigModel readConfig() {
        ConfigModel configModel;
        synchronized(this.third) {
            if(!this.flag) {
                File file0 = this.getConfigFile();
                ConfigModel p0 = null;
                if(file0.exists()) {
                    TaggedHolder taggedHolder0 = new TaggedHolder(file0);
                    try {
                        TextFormat format = (JsonFormat) this.second;
                        ValueSerializer serializer = ConfigModel.Companion.serializer();
                        byte[] bytes = taggedHolder0.readFully();
                        Charset charset = DefaultCharsets.UTF8;
                        p0 = (ConfigModel) format.decode(serializer, new String(bytes, charset));
                    }
                    catch(IOException | SerializationFailure unused_ex) {
                    }
                }
                this.fourth = p0;
                this.flag = true;
            }
            configModel = (ConfigModel)this.fourth;
        }
        return configModel;
    }

    /**
     * Reads response headers from the codec in third and ties a non-null builder to this exchange;
     * a null result is returned as is. Any throwable is rethrown unchanged, and an IOException is
     * first reported through onIoError.
     */
    public ResponseBuilder openStream(boolean z) {
        try {
            ResponseBuilder f_20 = ((Codec) this.third).readHeaders(z);
            if(f_20 != null) {
                f_20.exchange = this;
                return f_20;
            }
            return f_20;
        }
        catch(Throwable throwable) {
            if (throwable instanceof IOException) {
                this.onIoError((IOException) throwable);
            }
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The path is <no-backup files dir>/<fixed folder>/remote_config/remote_config.json;
     * writeConfig creates any missing parent folders.
     */
    public File getConfigFile() {
        return new File(new File(new File(((Context)this.first).getNoBackupFilesDir(), "RevenueCat"), "remote_config"), "remote_config.json");
    }

    /**
     * Marks this exchange failed, notifies the listener in second, then updates the connection's
     * counters while holding the connection's lock.
     */
    public void onIoError(IOException iOException0) {
        this.flag = true;
        ((Listener)this.second).onFailure(iOException0);
        StreamState f_$h0 = ((Codec)this.third).connection();
        ConnectionState connectionState0 = (ConnectionState)this.first;
        synchronized(f_$h0) {
            if(iOException0 instanceof StreamException) {
                // A refused stream is tolerated once: the first raises refusedStreams to 1, and
                // the second raises it to 2, which stops new exchanges and counts a route failure.
                if(((StreamException)iOException0).code == ResetCode.REFUSED_STREAM) {
                    ++f_$h0.refusedStreams;
                    if(f_$h0.refusedStreams > 1) {
                        f_$h0.noNewExchanges = true;
                        ++f_$h0.routeFailures;
                    }
                }
                else if(((StreamException)iOException0).code != ResetCode.CANCEL || !connectionState0.canceled) {
                    f_$h0.noNewExchanges = true;
                    ++f_$h0.routeFailures;
                }
            }
            else if(f_$h0.http2 == null || iOException0 instanceof ConnectionException) {
                f_$h0.noNewExchanges = true;
                if(f_$h0.successCount == 0) {
                    StreamState.trackFailure(connectionState0.client, f_$h0.route, iOException0);
                    ++f_$h0.routeFailures;
                }
            }
        }
    }

    /**
     * Only the first index is checked: v = -1 throws "Index should be non-negative (-1)" before
     * any state changes. The float cast keeps the sign of any int. The first scroll state and the
     * range state receive v, and the second scroll state receives v1.
     */
    public void setIndexes(int v, int v1) {
        if(((float)v) >= 0.0f) {
            ((ScrollableState)this.first).setValue(v);
            ((NearestRangeState)this.fourth).update(v);
            ((ScrollableState)this.second).setValue(v1);
            return;
        }
        throw new IllegalArgumentException(("Index should be non-negative (" + v + ")").toString());
    }

    /**
     * Writes first and caches only on success, under the same lock as readConfig, so a failed
     * write leaves the previous cached model and loaded state unchanged.
     */
    public boolean updateConfig(ConfigModel config) {
        boolean written;
        synchronized (this.third) {
            written = writeConfig(config);
            if (written) {
                this.fourth = config;
                this.flag = true;
            }
        }
        return written;
    }

    /**
     * Copies the requested byte count from the buffer to the sink in chunks no larger than the
     * scratch array in fourth. Each chunk goes through toggleMask with the key in third and the
     * number of bytes already sent, and is then written to the sink. A -1 read means the buffer
     * held fewer bytes than requested, and raises an AssertionError.
     */
    public void writePayload(DataBuffer be_$0, long v) {
        byte[] arr_b = (byte[])this.fourth;
        long v3;
        for(long v1 = 0L; v1 < v; v1 += v3) {
            long v2 = Math.min(v, ((long)arr_b.length));
            int v4 = be_$0.read(arr_b, 0, ((int)v2));
            if(v4 == -1) {
                throw new AssertionError();
            }
            byte[] arr_b1 = (byte[])this.fourth;
            v3 = ((long)v4);
            LayoutModifiers.toggleMask(arr_b1, v3, ((byte[])this.third), v1);
            ((DataSink)this.first).writeBytes(arr_b, v4);
        }
    }

    /**
     * Code 0 with no reason sends an empty close frame. Otherwise the code must lie in 1000..4999
     * (999 and 5000 are rejected) and the payload is the code written as a short, followed by the
     * reason text if there is one. A reason given with code 0 is sent with 0 as its code.
     */
    public void sendClose(int v, String s) throws IOException {
        DataBuffer bn0 = null;
        if(v != 0 || s != null) {
            if(v != 0 && (v < 1000 || v >= 5000)) {
                throw new IllegalArgumentException("Code must be in range [1000,5000).");
            }
            DataBuffer bn1 = new DataBuffer();
            bn1.writeShort(v);
            if(s != null) {
                bn1.writeText(s);
            }
            bn0 = bn1;
        }
        // The frame is sent and flag is set under the sink's lock, so any later sendFrame throws
        // IOException "closed".
        synchronized(((DataSink)this.first)) {
            this.sendFrame(8, bn0);
            this.flag = true;
        }
    }

    /**
     * Writes one frame and fails once flag is set. Payloads over 125 bytes are rejected; 125 is
     * the largest length that fits the 7-bit length field, so no extended length bytes are
     * written.
     */
    public void sendFrame(int v, DataBuffer be_$0) throws IOException {
        byte[] arr_b1 = (byte[])this.third;
        DataSink sink = (DataSink)this.first;
        if(this.flag) {
            throw new IOException("closed");
        }
        int v1;
        if(be_$0 == null) {
            v1 = 0;
        }
        else {
            v1 = (int)be_$0.size;
            if(v1 > 0x7D) {
                throw new IllegalArgumentException("Payload size must be less than or equal to 125");
            }
        }
        // Frame header with the mask bit set, then a fresh mask key.
        sink.writeByte(v | 0x80);
        // The length byte also carries 0x80, so a 2-byte payload is written as 0x82.
        sink.writeByte(v1 | 0x80);
        ((Random)this.second).nextBytes(arr_b1);
        // A fresh key is drawn into third for every frame and written just before the payload that
        // writePayload passes through toggleMask with it.
        sink.write(arr_b1);
        if(be_$0 != null) {
            this.writePayload(be_$0, v1);
        }
        sink.flush();
    }

    /**
     * Writes through a temp file: the model is encoded to JSON, written to the holder's temp file,
     * synced and closed, then moved over the base file, returning true. An IOException while
     * preparing returns false. A failed write syncs, closes and deletes the temp file without
     * moving it, and returns false; a SerializationFailure also returns false.
     */
    public boolean writeConfig(ConfigModel configModel0) {
        try {
            File tempFile;
            TaggedHolder taggedHolder0;
            FileOutputStream fileOutputStream0;
            String s;
            try {
                File file0 = this.getConfigFile();
                File parentFile0 = file0.getParentFile();
                if(parentFile0 != null && !parentFile0.exists()) {
                    parentFile0.mkdirs();
                }
                s = ((JsonFormat)this.second).encode(ConfigModel.Companion.serializer(), configModel0);
                taggedHolder0 = new TaggedHolder(file0);
                tempFile = taggedHolder0.tempFile;
                fileOutputStream0 = taggedHolder0.startWrite();
            }
            catch(IOException unused_ex) {
                return false;
            }
            try {
                byte[] arr_b = s.getBytes(DefaultCharsets.UTF8);
                fileOutputStream0.write(arr_b);
                try {
                    // Sync and close errors are swallowed; only the write call decides between the
                    // move and the cleanup.
                    fileOutputStream0.getFD().sync();
                }
                catch(IOException unused_ex) {
                }
                try {
                    fileOutputStream0.close();
                }
                catch(IOException unused_ex) {
                }
                TaggedHolder.moveFile(tempFile, taggedHolder0.baseFile);
                return true;
            }
            catch(IOException iOException0) {
                try {
                    fileOutputStream0.getFD().sync();
                }
                catch(IOException unused_ex) {
                }
                try {
                    fileOutputStream0.close();
                }
                catch(IOException unused_ex) {
                }
                if(!tempFile.delete()) {
                    Objects.toString(tempFile);
                }
                return false;
            }
        }
        catch(SerializationFailure unused_ex) {
            return false;
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it: the cast to T is erased, and
     * the return type lets callers write throw sneakyThrow(t). The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
