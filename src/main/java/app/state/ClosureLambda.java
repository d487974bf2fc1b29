/*
 * Runs one of many one-argument callbacks, chosen by the integer kind fixed at construction. Each
 * case casts the input and the two captured objects to the types that case expects. Cases 0–4 and
 * 19 register a captured object with its holder and return a ContextHandle tagged with a small
 * number, which later lets the registration be undone. Cases 5–10 draw into a draw or cache scope,
 * cases 11–17 react to interaction, touch, velocity and drag events, and cases 21–27 resolve form
 * and tab specs into Result values. Cases 7 and 25 construct further instances (kinds 6 and 27),
 * so those kinds depend on the captures arriving in the order that each case casts them.
 */
package app.state;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.AxisVelocityTracker;

import spec.TabSpec;
import spec.TabRef;
import spec.TabRef2;
import spec.TabSource;
import spec.TabConfig;
import spec.Ref;
import spec.Extra;
import spec.Slot;

import components.Pivot;
import components.DimensionValue;

import platform.CommandRetryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.model.Delegate;

/**
 * Single-argument lambda whose body is selected by {@code kind}.
 */
public final class ClosureLambda extends lang.Lambda implements functions.ActionHandler {
    /**
     * Selects the switch branch in invoke. Values 0–28 have their own case, and any other value
     * falls through to the default branch, which treats the input as a purchases error.
     */
    public final int kind;
    /**
     * Meaning depends on kind: for example, a state holder in case 0, a draw host in case 5, a
     * resolver in cases 21–26, and a tab source in case 27. A capture of the wrong type surfaces
     * as a ClassCastException on the first invoke, not at construction.
     */
    public final Object capture0;
    /**
     * Second captured value, paired with capture0 by kind. Case 27 is the one case that reads the
     * resolver from this slot instead of from capture0.
     */
    public final Object capture1;

    /**
     * The kind sits between the two captures in the argument order. For example, case 7 builds new
     * ClosureLambda(painter, 6, outline), and case 6 reads the painter from capture0 and the
     * outline from capture1.
     */
    public ClosureLambda(Object capture0, int kind, Object capture1) {
        // Declares an arity of one to the base lambda type, matching the single input parameter of
        // invoke.
        super(1);
        this.kind = kind;
        this.capture0 = capture0;
        this.capture1 = capture1;
    }

    /**
     * Returns Unit for side-effect cases, a ContextHandle for registration cases, a Result for the
     * form-resolution cases 21–27, and whatever drawWithContent returns for cases 7 and 8.
     */
    @Override
    public final Object invoke(Object input) {
        int caseIndex = kind;
        // Only case 25 reads this variable, as the cursor over tab items. It is declared before
        // the switch, so it starts at 0 on every invoke.
        int index = 0;
        // Shared return value for every case that only performs side effects. The form cases also
        // reuse it to pad their error-collection arrays.
        base.Unit unit = base.Unit.INSTANCE;
        Object captured1 = capture1;
        Object captured0 = capture0;
        switch (caseIndex) {
            case 0:
                {
                    // The content scope is only the trigger for the registration and is not read.
                    composition.ContentScope scope = (composition.ContentScope) input;
                    StateHolder holder = (StateHolder) captured0;
                    Subscription subscription = (Subscription) captured1;
                    // The subscription is added before the visibility flag flips, so anything that
                    // observes visibility already finds the subscription in handlers.
                    holder.handlers.add(subscription);
                    holder.isVisible.setValue(Boolean.TRUE);
                    // Tag 0 tells the returned handle that it holds a StateHolder and a
                    // Subscription. That lets it reverse this registration when it is disposed.
                    return new ContextHandle(holder, 0, subscription);
                }
            case 1:
                {
                    composition.ContentScope scope = (composition.ContentScope) input;
                    scopes.Scope coroutineScope = (scopes.Scope) captured0;
                    ComposeScope composeScope = (ComposeScope) captured1;
                    // Launches ComposeBlock on the captured coroutine scope and does not wait for
                    // it. The result therefore carries nothing to undo.
                    coroutines.CoroutineLauncher.launch(coroutineScope, null, new ComposeBlock(composeScope, null), 1);
                    return new EmptyResult();
                }
            case 2:
                {
                    composition.ContentScope scope = (composition.ContentScope) input;
                    ComposeScope composeScope = (ComposeScope) captured0;
                    ComposeScope child = (ComposeScope) captured1;
                    // Adds the child to the parent's children list; the handle with tag 1 is what
                    // can later take it out again.
                    composeScope.children.add(child);
                    return new ContextHandle(composeScope, 1, child);
                }
            case 3:
                {
                    composition.ContentScope scope = (composition.ContentScope) input;
                    ComposeScope composeScope = (ComposeScope) captured0;
                    ComposeTarget target = (ComposeTarget) captured1;
                    // Unlike its neighbours, this case adds nothing to the scope. It only pairs
                    // the scope and target in a handle tagged 2.
                    return new ContextHandle(composeScope, 2, target);
                }
            case 4:
                {
                    composition.ContentScope scope = (composition.ContentScope) input;
                    ComposeScope composeScope = (ComposeScope) captured0;
                    ComposeItem item = (ComposeItem) captured1;
                    // Adds the item to entries; the handle tagged 3 carries the same scope and
                    // item pair.
                    composeScope.entries.add(item);
                    return new ContextHandle(composeScope, 3, item);
                }
            case 5:
                {
                    nodes.DrawScope drawScope = (nodes.DrawScope) input;
                    // Fails fast with a named-parameter message if the draw scope is null, before
                    // any geometry is read.
                    lang.Intrinsics.checkNotNullParameter(drawScope, "$this$drawWithContent");
                    image.FragmentHost host = (image.FragmentHost) captured0;
                    // The host's size packs two floats. Each axis uses the host value only when
                    // the size differs from the compared constant and that axis is finite (NaN and
                    // infinity fail the <= MAX_VALUE test); otherwise it uses the node's size.
                    long size = host.getSize();
                    // Each axis is chosen separately. For example, a host size of (100, Infinity)
                    // on a 200x300 node gives an offset of (100, 300).
                    long offset = com.bumptech.glide.SharedUtils.packFloatPair(
                            size != 9205357640488583168L
                            && Math.abs(geometry.OffsetUtils.getX(size)) <= Float.MAX_VALUE ? geometry.OffsetUtils.getX(size) : geometry.OffsetUtils.getX(drawScope.node.getSize()),
                            size != 9205357640488583168L && Math.abs(geometry.OffsetUtils.getY(size)) <= Float.MAX_VALUE ? geometry.OffsetUtils.getY(size)
                            : geometry.OffsetUtils.getY(drawScope.node.getSize()));
                    drawing.NodeHolder node = drawScope.node;
                    long translation;
                    // A zero-width or zero-height node skips the scale function entirely and draws
                    // with no translation. The scale function is never called with an empty
                    // destination.
                    if (geometry.OffsetUtils.getX(node.getSize()) == 0.0F || geometry.OffsetUtils.getY(node.getSize()) == 0.0F) {
                        translation = 0L;
                    } else {
                        // The translation is the offset plus whatever the captured scale function
                        // returns for that offset within the node size.
                        translation = layout.ScaleUtils.addOffset(offset, ((layout.ScaleFunction) captured1).scale(offset, node.getSize()));
                    }
                    long topLeft = app.geometry.util.Util.packIntPair(helpers.LayoutModifiers.roundToInt(geometry.OffsetUtils.getX(translation)), helpers.LayoutModifiers.roundToInt(geometry.OffsetUtils.getY(translation)));
                    long bottomRight = app.geometry.util.Util.packIntPair(helpers.LayoutModifiers.roundToInt(geometry.OffsetUtils.getX(node.getSize())), helpers.LayoutModifiers.roundToInt(geometry.OffsetUtils.getY(node.getSize())));
                    units.ImageFilter layoutDirection = drawScope.getLayoutDirection();
                    // For example, node width 200 and a rounded translation x of 40 give (200 -
                    // 40) / 2 = 80.
                    float halfWidth = ((int) (bottomRight >> 32) - (int) (topLeft >> 32)) / 2.0F;
                    float halfHeight = ((int) (bottomRight & 0xffffffffL) - (int) (topLeft & 0xffffffffL)) / 2.0F;
                    float sign = layoutDirection == units.ImageFilter.Ltr ? 0.0F : -1 * 0.0F;
                    float one = 1;
                    // Because (one + -1.0F) is zero, the y term is always 0. With halfWidth 80 and
                    // sign 0, the packed center is (80, 0).
                    long center = com.bumptech.glide.SharedUtils.packInts(Math.round((sign + one) * halfWidth), Math.round((one + -1.0F) * halfHeight));
                    // Unpacks the center in the same high-x/low-y layout before passing it to
                    // translate.
                    float centerX = (int) (center >> 32);
                    float centerY = (int) (center & 0xffffffffL);
                    ((Delegate) node.owner.target).translate(centerX, centerY);
                    // The try/finally undoes the canvas translation even if the host's draw
                    // throws. Without it, everything drawn afterwards on this canvas would stay
                    // shifted by (centerX, centerY).
                    try {
                        // Draws the host at the computed translation with a scale of 1.0 and no
                        // extra argument. This happens inside the temporary canvas shift.
                        host.draw(drawScope, translation, 1.0F, null);
                    } finally {
                        ((Delegate) node.owner.target).translate(-centerX, -centerY);
                    }
                    // The node's own content is drawn after the host, so it appears on top of the
                    // host's image.
                    drawScope.drawContent();
                    return unit;
                }
            case 6:
                {
                    graphics.ShapeOutline outline = (graphics.ShapeOutline) captured1;
                    nodes.DrawScope drawScope = (nodes.DrawScope) input;
                    lang.Intrinsics.checkNotNullParameter(drawScope, "$this$onDrawWithContent");
                    // Content is drawn first, so the overlay paints over it. A painter that is
                    // neither solid nor brush adds nothing on top.
                    drawScope.drawContent();
                    style.OverlayPainter painter = (style.OverlayPainter) captured0;
                    if (painter instanceof style.SolidOverlay) {
                        graphics.ShapeUtils.drawSolid(drawScope, outline, ((style.SolidOverlay) painter).color);
                    } else if (painter instanceof style.BrushOverlay) {
                        // Fills the outline with the overlay's brush. The 0.0F and 60 arguments
                        // are passed through unchanged.
                        graphics.ShapeUtils.drawBrush(drawScope, outline, ((style.BrushOverlay) painter).brush, 0.0F, 60);
                    }
                    return unit;
                }
            case 7:
                {
                    draw.CacheScope cacheScope = (draw.CacheScope) input;
                    lang.Intrinsics.checkNotNullParameter(cacheScope, "$this$drawWithCache");
                    // The outline is computed once per cache pass from the current size and layout
                    // direction. It is then captured in a kind-6 lambda, so repeated draws reuse
                    // it until the cache is rebuilt.
                    graphics.ShapeOutline outline = ((graphics.ShapeProvider) captured0).getOutline(cacheScope.scope.getSize(), cacheScope.scope.getLayoutDirection(), cacheScope);
                    style.OverlayPainter painter = (style.OverlayPainter) captured1;
                    // Hands drawing over to case 6, with the painter as capture0 and the outline
                    // as capture1.
                    return cacheScope.drawWithContent(new ClosureLambda(painter, 6, outline));
                }
            case 8:
                {
                    draw.CacheScope cacheScope = (draw.CacheScope) input;
                    lang.Intrinsics.checkNotNullParameter(cacheScope, "$this$drawWithCache");
                    // Same outline lookup as case 7. Here it feeds two paths: one shifted by the
                    // gradient's offset and one unshifted.
                    graphics.ShapeOutline outline = ((graphics.ShapeProvider) captured0).getOutline(cacheScope.scope.getSize(), cacheScope.scope.getLayoutDirection(), cacheScope);
                    style.GradientPainter gradient = (style.GradientPainter) captured1;
                    float scaleX = gradient.scaleX;
                    float width = cacheScope.getWidth() * scaleX;
                    float scaleY = gradient.scaleY;
                    // Both components are scaled from the cache width. For example, width 300 with
                    // scaleX 0.1 and scaleY 0.05 gives an offset of (30, 15).
                    long offset = shared.Helpers.packFloats(width, cacheScope.getWidth() * scaleY);
                    // This first builder receives the outline moved by the offset.
                    graphics.PathBuilder builder = graphics.ShapeUtils.createPath();
                    // A GenericOutline is added as a plain rectangle. The flag is reused for the
                    // second path so the type test runs only once.
                    boolean isRound = outline instanceof graphics.GenericOutline;
                    if (isRound) {
                        graphics.PathOps.addRect(builder, ((graphics.GenericOutline) outline).shape.translate(offset));
                    } else if (outline instanceof graphics.RoundRectOutline) {
                        geometry.RoundRect rect = ((graphics.RoundRectOutline) outline).roundRect;
                        float left = geometry.OffsetOps.getX(offset) + rect.left;
                        float top = geometry.OffsetOps.getY(offset) + rect.top;
                        float right = rect.right;
                        float rightX = geometry.OffsetOps.getX(offset) + right;
                        float bottom = rect.bottom;
                        float bottomY = geometry.OffsetOps.getY(offset) + bottom;
                        long topLeft = rect.topLeft;
                        long topRight = rect.topRight;
                        long bottomRight = rect.bottomRight;
                        long bottomLeft = rect.bottomLeft;
                        graphics.PathOps.addRoundRect(builder, new geometry.RoundRect(left, top, rightX, bottomY, topLeft, topRight, bottomRight, bottomLeft));
                    } else if (outline instanceof graphics.PathOutline) {
                        graphics.PathOps pathSource = ((graphics.PathOutline) outline).path;
                        Path path = builder.path;
                        // Only a path backed by a PathBuilder exposes an android.graphics.Path to
                        // copy from. Any other path type throws, so this draw cannot proceed.
                        if (!(pathSource instanceof graphics.PathBuilder)) {
                            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                        }
                        path.addPath(((graphics.PathBuilder) pathSource).path, geometry.OffsetOps.getX(offset), geometry.OffsetOps.getY(offset));
                    }
                    // The second builder holds the outline at its original position. An outline
                    // type not matched here throws NoBranchException, whereas the first pass above
                    // leaves its builder empty for such a type.
                    graphics.PathBuilder builder1 = graphics.ShapeUtils.createPath();
                    if (isRound) {
                        graphics.PathOps.addRect(builder1, ((graphics.GenericOutline) outline).shape);
                    } else if (outline instanceof graphics.RoundRectOutline) {
                        graphics.PathOps.addRoundRect(builder1, ((graphics.RoundRectOutline) outline).roundRect);
                    } else {
                        if (!(outline instanceof graphics.PathOutline)) {
                            throw new androidx.fragment.app.NoBranchException(19);
                        }
                        graphics.PathOps pathSource = ((graphics.PathOutline) outline).path;
                        Path path = builder1.path;
                        if (!(pathSource instanceof graphics.PathBuilder)) {
                            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                        }
                        // Both coordinates come from a packed zero offset, so the path is copied
                        // without moving.
                        path.addPath(((graphics.PathBuilder) pathSource).path, geometry.OffsetOps.getX(0L), geometry.OffsetOps.getY(0L));
                    }
                    // The paint takes its colour from a solid overlay, or its shader from a brush
                    // overlay sized to the whole scope. Any other overlay leaves the paint's
                    // colour unchanged.
                    paints.PaintHolder paintHolder = graphics.ShapeUtils.createPaint();
                    style.OverlayPainter overlay = gradient.overlay;
                    float alpha = gradient.alpha;
                    if (overlay instanceof style.SolidOverlay) {
                        paintHolder.setColor(((style.SolidOverlay) overlay).color);
                    } else if (overlay instanceof style.BrushOverlay) {
                        ((style.BrushOverlay) overlay).brush.applyTo(1.0F, cacheScope.scope.getSize(), paintHolder);
                    }
                    // A blur mask is added only when alpha is non-zero. Its radius is width times
                    // alpha, so width 300 with alpha 0.02 gives a NORMAL blur of 6.
                    if (!units.FloatUtils.isEqual(alpha, 0)) {
                        Paint paint = (Paint) paintHolder.paint;
                        float blurRadius = cacheScope.getWidth() * alpha;
                        BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                        paint.setMaskFilter(new BlurMaskFilter(blurRadius, blur));
                    }
                    // The unshifted path, the shifted path and the paint are all handed to
                    // ContinuationLambda kind 0. ActionWrapper kind 3 then adapts that lambda for
                    // drawWithContent.
                    app.geometry.ContinuationLambda lambda = new app.geometry.ContinuationLambda(builder1, builder, paintHolder, 0);
                    return cacheScope.drawWithContent(new ActionWrapper(lambda, 3));
                }
            case 9:
                {
                    nodes.DrawScope drawScope = (nodes.DrawScope) input;
                    // Content is drawn before the path, so the brush stroke or fill lies on top.
                    drawScope.drawContent();
                    // Draws the captured PathOutline's path with the captured brush. The 0.0F,
                    // null and 60 arguments are passed through unchanged.
                    drawing.PainterUtils.drawPath(drawScope, ((graphics.PathOutline) captured0).path, (graphics.Brush) captured1, 0.0F, null, 60);
                    return unit;
                }
            case 10:
                {
                    nodes.DrawScope drawScope = (nodes.DrawScope) input;
                    drawScope.drawContent();
                    // Same as case 9, but the captured object is already a PathBuilder rather than
                    // an outline that wraps one.
                    drawing.PainterUtils.drawPath(drawScope, (graphics.PathBuilder) captured0, (graphics.Brush) captured1, 0.0F, null, 60);
                    return unit;
                }
            case 11:
                {
                    // The Throwable is not read: whatever the completion cause, including null,
                    // the captured interaction is emitted.
                    Throwable error = (Throwable) input;
                    ((interactions.InteractionEmitter) captured0).emit((interactions.Interaction) captured1);
                    return unit;
                }
            case 12:
                {
                    MotionEvent event = (MotionEvent) input;
                    touch.TouchFilter host = (touch.TouchFilter) captured1;
                    // Masked action 0 is MotionEvent.ACTION_DOWN. Only a down event decides the
                    // mode: 2 when the predicate returns true, 3 otherwise.
                    if (event.getActionMasked() == 0) {
                        touch.TouchState state = (touch.TouchState) captured0;
                        touch.TouchPredicate predicate = host.touchListener;
                        if (predicate == null) {
                            // A touch listener that was never assigned raises the
                            // uninitialized-property error naming onTouchEvent. The throw null
                            // after it is never reached.
                            lang.Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
                            throw null;
                        }
                        state.mode = ((Boolean) predicate.invoke(event)).booleanValue() ? 2 : 3;
                    } else {
                        touch.TouchPredicate predicate = host.touchListener;
                        if (predicate == null) {
                            lang.Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
                            throw null;
                        }
                        // Events after the down are still forwarded to the predicate, but its
                        // answer is ignored and the mode stays as the down event set it.
                        predicate.invoke(event);
                    }
                    return unit;
                }
            case 13:
                {
                    Throwable error = (Throwable) input;
                    ((touch.InteractionOwner) captured0).handler.remove((gestures.DragInteraction) captured1);
                    return unit;
                }
            case 14:
                {
                    touch.PointerChange change = (touch.PointerChange) input;
                    motion.VelocityTracker tracker = (motion.VelocityTracker) captured0;
                    // The per-axis trackers are read as fields so their sample buffers can be
                    // cleared directly after the velocity is computed.
                    AxisVelocityTracker yTracker = (AxisVelocityTracker) tracker.yTracker;
                    AxisVelocityTracker xTracker = (AxisVelocityTracker) tracker.xTracker;
                    // Adds the final pointer change before computing, so the release position
                    // counts toward the velocity.
                    android.support.v4.media.session.VelocityTracking.addPointerInputChange(tracker, change);
                    gestures.DragNode dragState = (gestures.DragNode) captured1;
                    // The maximum fling velocity comes from the view configuration reachable
                    // through the drag node. The same value bounds both axes.
                    float maxVelocity = ((CommandRetryListener) nodes.CompositionLocals.currentValueOf(dragState, platform.Locals.viewConfiguration)).getMaximumFlingVelocity();
                    long maxVelocityPacked = in.AppHelpers.packFloats(maxVelocity, maxVelocity);
                    // A maximum that is zero, negative or NaN fails the > 0 test and raises the
                    // positive-value error before any velocity is computed.
                    if (!(units.Velocity.getX(maxVelocityPacked) > 0.0F) || !(units.Velocity.getY(maxVelocityPacked) > 0.0F)) {
                        com.bumptech.glide.SharedUtils.fail("maximumVelocity should be a positive value. You specified="
                                + units.Velocity.toDisplayString(maxVelocityPacked));
                        throw null;
                    }
                    // Each axis is computed with its own bound from the packed maximum.
                    long velocity = in.AppHelpers.packFloats(xTracker.computeVelocity(units.Velocity.getX(maxVelocityPacked)), yTracker.computeVelocity(units.Velocity.getY(maxVelocityPacked)));
                    // Clears both sample buffers, their indices and the last move time. This way
                    // the next gesture starts with no samples left over from this one.
                    collections.ArrayUtils.fillNull((motion.Pointer[]) xTracker.samples);
                    xTracker.index = 0;
                    collections.ArrayUtils.fillNull((motion.Pointer[]) yTracker.samples);
                    yTracker.index = 0;
                    tracker.lastMoveTime = 0L;
                    channels.Channel channel = dragState.velocityChannel;
                    // With no velocity channel, the computed velocity is discarded and no stop
                    // event is sent.
                    if (channel != null) {
                        gestures.DragDefaults defaults = gestures.DragConstants.DEFAULTS;
                        // NaN components become 0, so velocity (NaN, 1200) is sent as
                        // DragStopped(0, 1200).
                        long fling = in.AppHelpers.packFloats(Float.isNaN(units.Velocity.getX(velocity)) ? 0.0F : units.Velocity.getX(velocity),
                                Float.isNaN(units.Velocity.getY(velocity)) ? 0.0F : units.Velocity.getY(velocity));
                        channel.send(new gestures.DragStopped(fling));
                    }
                    return unit;
                }
            case 15:
                {
                    gestures.DragDelta delta = (gestures.DragDelta) input;
                    gestures.FloatHolder holder = (gestures.FloatHolder) captured0;
                    gestures.DragConfig config = (gestures.DragConfig) captured1;
                    // Packs the drag delta's offset with a factor of 1.0F before one axis is
                    // picked from it.
                    long packed = geometry.OffsetOps.pack(delta.offset, 1.0F);
                    gestures.Orientation orientation = config.orientation;
                    gestures.DragDefaults defaults = gestures.DragConstants.DEFAULTS;
                    // A vertical orientation takes the y component; any other orientation takes x.
                    // Only that single float is passed to dragBy.
                    float value = orientation == gestures.Orientation.Vertical ? geometry.OffsetOps.getY(packed) : geometry.OffsetOps.getX(packed);
                    holder.state.dragScope.dragBy(value);
                    return unit;
                }
            case 16:
                {
                    gestures.DragDelta delta = (gestures.DragDelta) input;
                    gestures.Draggable draggable = (gestures.Draggable) captured0;
                    gestures.DraggableState state = (gestures.DraggableState) captured1;
                    long raw = delta.offset;
                    long scaled;
                    // Horizontal and other orientations scale the raw offset with mode 1 or 2
                    // respectively. In both cases the 0.0F factor is the same.
                    if (state.orientation == gestures.Orientation.Horizontal) {
                        scaled = geometry.OffsetOps.scale(raw, 0.0F, 1);
                    } else {
                        scaled = geometry.OffsetOps.scale(raw, 0.0F, 2);
                    }
                    gestures.DraggableState owner = draggable.state;
                    // The source is set to 1 before either branch runs, because both the
                    // dispatcher call and performDrag read owner.source.
                    owner.source = 1;
                    dispatch.Dispatcher dispatcher = owner.dispatcher;
                    // Goes through the dispatcher only when one exists and the scrollable can move
                    // in at least one direction. Otherwise the drag is applied directly with
                    // performDrag.
                    if (dispatcher != null && (owner.scrollable.canScrollForward() || owner.scrollable.canScrollBackward())) {
                        dispatcher.dispatch(scaled, owner.source, owner.connection);
                    } else {
                        gestures.DraggableState.performDrag(owner, owner.scope, scaled, 1);
                    }
                    return unit;
                }
            case 17:
                {
                    ((Number) input).longValue();
                    gestures.Fling fling = (gestures.Fling) captured0;
                    float pending = fling.pendingDelta;
                    // The delta is cleared before the handler runs. Any delta added during the
                    // call is then kept for the next frame instead of being wiped out afterwards.
                    fling.pendingDelta = 0.0F;
                    ((functions.ActionHandler) captured1).invoke(pending);
                    return unit;
                }
            case 18:
                {
                    insets.InsetsProvider it = (insets.InsetsProvider) input;
                    lang.Intrinsics.checkNotNullParameter(it, "it");
                    ((composition.ScrollableState) captured0).setValue(it.resolve((units.ImageDensity) captured1));
                    return unit;
                }
            case 19:
                {
                    composition.ContentScope scope = (composition.ContentScope) input;
                    insets.InsetsHolder host = (insets.InsetsHolder) captured0;
                    View view = (View) captured1;
                    insets.InsetsListener listener = host.insetsListener;
                    // Only the first attach installs the insets callback and the listeners. Later
                    // attaches just raise the count, so the view never ends up with duplicate
                    // listeners.
                    if (host.attachCount == 0) {
                        WeakHashMap tags = viewcompat.ViewInsets.viewMap;
                        viewcompat.ViewInsetsApi.setInsetsCallback(view, listener);
                        // Insets are requested again only for a view already in a window; a
                        // detached view gets no request here.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(listener);
                        viewcompat.ViewInsets.setOnApplyWindowInsetsListener(view, listener);
                    }
                    // The count rises on every invoke. The handle tagged 4 carries the host and
                    // view so that it can reverse this attach.
                    host.attachCount++;
                    return new ContextHandle(host, 4, view);
                }
            case 20:
                {
                    app.model.PurchasesError error = (app.model.PurchasesError) input;
                    lang.Intrinsics.checkNotNullParameter(error, "error");
                    // Passes the error, the handler and the captured callback to
                    // Handler.handleError.
                    handlers.Handler.handleError((handlers.Handler) captured0, error, (functions.ActionHandler) captured1);
                    return unit;
                }
            case 21:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withCountdown");
                    models.Resolver resolver = (models.Resolver) captured0;
                    spec.Slot2 slot = (spec.Slot2) captured1;
                    // The primary ref is always resolved. The secondary and tertiary refs are
                    // resolved only when present; otherwise the wrapping helper is given null.
                    results.Result primary = resolver.resolve(scope, slot.primary);
                    Ref secondaryRef = slot.secondary;
                    results.Result secondary = helpers.LayoutModifiers.orSuccessNull(secondaryRef != null ? resolver.resolve(scope, secondaryRef) : null);
                    Ref tertiaryRef = slot.tertiary;
                    results.Result tertiary = helpers.LayoutModifiers.orSuccessNull(tertiaryRef != null ? resolver.resolve(scope, tertiaryRef) : null);
                    // The three Success(unit) entries fill the six-slot error collection. A
                    // non-null combination means at least one of the three resolutions failed.
                    results.Combined combined = validation.Logger2.collectErrors(new results.Result[]{primary, secondary, tertiary, new results.Success(unit), new results.Success(unit),
                            new results.Success(unit)});
                    results.Result result;
                    if (combined != null) {
                        result = new results.Failure(combined);
                    } else {
                        // Reaching this branch means all three results are Success, so the casts
                        // here and in the next two lines cannot hit a Failure.
                        Object primaryValue = ((results.Success) primary).value;
                        Object secondaryValue = ((results.Success) secondary).value;
                        models.Entry tertiaryEntry = (models.Entry) ((results.Success) tertiary).value;
                        models.Entry secondaryEntry = (models.Entry) secondaryValue;
                        models.Entry primaryEntry = (models.Entry) primaryValue;
                        // The date is taken from the slot's meta object, not from any of the
                        // resolved entries.
                        Date date = slot.meta.date;
                        spec.Mode mode = slot.mode;
                        models.FormModel model = new models.FormModel(date, mode, primaryEntry, secondaryEntry, tertiaryEntry);
                        result = new results.Success(model);
                    }
                    return result;
                }
            case 22:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withSelectedScope");
                    // Resolves the selection's ref inside the selected scope supplied by the
                    // caller.
                    results.Result result = ((models.Resolver) captured0).resolve(scope, ((spec.Selection) captured1).ref);
                    // A Success is rewrapped as an Item. A Failure is returned as is, and any
                    // other Result type throws NoBranchException.
                    if (result instanceof results.Success) {
                        models.Entry entry = (models.Entry) ((results.Success) result).value;
                        models.Item item = new models.Item(entry);
                        result = new results.Success(item);
                    } else if (!(result instanceof results.Failure)) {
                        throw new androidx.fragment.app.NoBranchException(19);
                    }
                    return result;
                }
            case 23:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withSelectedScope");
                    // Same pattern as case 22, but the entry is wrapped in a SliderModel and the
                    // ref comes from an Extra.
                    results.Result result = ((models.Resolver) captured0).resolve(scope, ((Extra) captured1).ref);
                    if (result instanceof results.Success) {
                        models.Entry entry = (models.Entry) ((results.Success) result).value;
                        models.SliderModel slider = new models.SliderModel(entry);
                        result = new results.Success(slider);
                    } else if (!(result instanceof results.Failure)) {
                        throw new androidx.fragment.app.NoBranchException(19);
                    }
                    return result;
                }
            case 24:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withSelectedScope");
                    // The selected tab is reset to 0 before resolution, so it stays 0 even when
                    // the resolution fails.
                    scope.selectedTab = 0;
                    models.Resolver resolver = (models.Resolver) captured0;
                    Slot slot = (Slot) captured1;
                    results.Result result = resolver.resolve(scope, slot.ref);
                    if (result instanceof results.Success) {
                        models.Entry entry = (models.Entry) ((results.Success) result).value;
                        int slotIndex = slot.index;
                        String name = slot.name;
                        String key = scope.key;
                        String label = slot.label;
                        List items = scope.items;
                        Map values = scope.values;
                        int depth = scope.depth;
                        // The item model copies the slot's index, name and label together with the
                        // scope's key, items, values and depth. The resolved entry is the only
                        // value produced here.
                        models.ItemModel itemModel = new models.ItemModel(slotIndex, name, entry, key, label, items, values, depth);
                        result = new results.Success(itemModel);
                    } else if (!(result instanceof results.Failure)) {
                        throw new androidx.fragment.app.NoBranchException(19);
                    }
                    return result;
                }
            case 25:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withTabsInteractionContext");
                    models.Resolver resolver = (models.Resolver) captured0;
                    TabConfig tabConfig = (TabConfig) captured1;
                    TabSource source = tabConfig.source;
                    // Resolves the tab source through kind 27, with the source as capture0 and the
                    // resolver as capture1. A Failure skips all tab processing below.
                    results.Result result = (results.Result) scope.withSelectedScope(null, null, new ClosureLambda(source, 27, resolver));
                    if (result instanceof results.Success) {
                        models.TabModel tabModel = (models.TabModel) ((results.Success) result).value;
                        String selectedId = tabConfig.selectedId;
                        List tabs = tabConfig.tabs;
                        if (selectedId != null) {
                            // A blank selected id is treated as absent, so it leaves
                            // scope.selectedTab untouched.
                            if (text.Strings.isBlank(selectedId)) {
                                selectedId = null;
                            }
                            if (selectedId != null) {
                                // A linear search for the first tab whose id equals selectedId.
                                // For example, ids [a, b, c] with selectedId b give position 1,
                                // and an id that is not found gives -1.
                                Iterator iterator = tabs.iterator();
                                int position = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        position = -1;
                                        break;
                                    }
                                    if (lang.Intrinsics.areEqual(((TabSpec) iterator.next()).id, selectedId)) {
                                        break;
                                    }
                                    position++;
                                }
                                Number number = position;
                                if (position == -1) {
                                    number = null;
                                }
                                // Only a found position overwrites scope.selectedTab. An unknown
                                // id keeps whatever value the scope already had.
                                if (number != null) {
                                    scope.selectedTab = number.intValue();
                                }
                            }
                        }
                        List contentItems = tabConfig.items;
                        boolean strict = resolver.strict;
                        Map styles = resolver.styles;
                        // Maps every content item with Mapper kind 3 under the resolver's strict
                        // flag.
                        results.Result itemsResult = com.bumptech.glide.SharedUtils.mapAll(contentItems, strict, new models.Mapper(resolver, 3));
                        if (!(itemsResult instanceof results.Success)) {
                            if (!(itemsResult instanceof results.Failure)) {
                                throw new androidx.fragment.app.NoBranchException(19);
                            }
                            problems.ValidationError firstError = (problems.ValidationError) ((results.Failure) itemsResult).error;
                            List rest = collections.ArrayUtils.listOf(new problems.ValidationError[0]);
                            results.Combined errorList = new results.Combined(firstError, rest);
                            itemsResult = new results.Failure(errorList);
                        }
                        results.Combined tabsNel = shared.Helpers.toNonEmptyOrNull(tabs);
                        problems.MissingTabs missing = problems.MissingTabs.INSTANCE;
                        List noMore = collections.ArrayUtils.listOf(new problems.MissingTabs[0]);
                        // An empty tab list becomes a Failure carrying MissingTabs. A non-empty
                        // list becomes Success with a non-empty Combined.
                        results.Result tabsResult = helpers.LayoutModifiers.toResult(tabsNel, new results.Combined(missing, noMore));
                        if (tabsResult instanceof results.Success) {
                            results.Combined tabList = (results.Combined) ((results.Success) tabsResult).value;
                            // IndexedLambda kind 7 receives each tab with its zero-based position,
                            // together with the resolver, the scope and the resolved tab model.
                            gestures.IndexedLambda mapper = new gestures.IndexedLambda(resolver, scope, tabModel, 7);
                            tabList.getClass();
                            ArrayList tabItems = tabList.items;
                            int capacity = collections.Sizes.collectionSizeOrDefault(tabItems, 10);
                            ArrayList mapped = new ArrayList<>(capacity);
                            int size = tabItems.size();
                            int tabIndex = 0;
                            while (index < size) {
                                Object element = tabItems.get(index);
                                index++;
                                int nextIndex = tabIndex + 1;
                                // The tab index is checked before it is used, so an int overflow
                                // past Integer.MAX_VALUE throws instead of passing a negative
                                // position.
                                if (tabIndex < 0) {
                                    collections.Checks.throwIndexOverflow();
                                    throw null;
                                }
                                mapped.add(mapper.invoke(Integer.valueOf(tabIndex), element));
                                tabIndex = nextIndex;
                            }
                            ArrayList successes = new ArrayList<>();
                            ArrayList failures = new ArrayList<>();
                            int mappedSize = mapped.size();
                            int cursor = 0;
                            // Successes are kept only until the first failure. After that, every
                            // failure's error list is appended. For example, [S, F(e1), S, F(e2,
                            // e3)] yields Failure [e1, e2, e3].
                            while (cursor < mappedSize) {
                                Object element = mapped.get(cursor);
                                cursor++;
                                results.Result item = (results.Result) element;
                                if (item instanceof results.Success) {
                                    if (failures.isEmpty()) {
                                        successes.add(((results.Success) item).value);
                                    }
                                    continue;
                                }
                                if (item instanceof results.Failure) {
                                    failures.addAll((Collection) ((results.Failure) item).error);
                                }
                            }
                            // Any collected failure makes the whole tab result a Failure.
                            // Otherwise all successes become the value.
                            results.Combined failureList = shared.Helpers.toNonEmptyOrNull(failures);
                            if (failureList != null) {
                                tabsResult = new results.Failure(failureList);
                            } else {
                                tabsResult = new results.Success(successes);
                            }
                            if (tabsResult instanceof results.Success) {
                                results.Combined tabNel = shared.Helpers.toNonEmptyOrNull((List) ((results.Success) tabsResult).value);
                                // Cannot be null here: the tab list was non-empty, and every
                                // mapped tab succeeded, so the success list has the same non-zero
                                // length.
                                lang.Intrinsics.checkNotNull(tabNel);
                                tabsResult = new results.Success(tabNel);
                            } else if (!(tabsResult instanceof results.Failure)) {
                                throw new androidx.fragment.app.NoBranchException(19);
                            }
                        } else if (!(tabsResult instanceof results.Failure)) {
                            throw new androidx.fragment.app.NoBranchException(19);
                        }
                        // Colours are resolved from the primary and fallback specs. Border and
                        // overlay are optional and are mapped only when present, using the
                        // resolver's style map.
                        results.Result colorsResult = resolver.resolveColors(tabConfig.colors, tabConfig.fallbackColors);
                        components.Border border = tabConfig.border;
                        results.Result borderResult = helpers.LayoutModifiers.orSuccessNull(border != null ? style.StyleMappers.toBorder(border, styles) : null);
                        components.OverlaySpec overlaySpec = tabConfig.overlay;
                        results.Result overlayResult = helpers.LayoutModifiers.orSuccessNull(overlaySpec != null ? style.StyleMappers.toOverlay(overlaySpec, styles) : null);
                        // Collects the errors from all five results at once, so one Failure
                        // reports every problem instead of only the first.
                        results.Combined combinedAll = validation.Logger2.collectErrors(new results.Result[]{itemsResult, tabsResult, colorsResult, borderResult, overlayResult, new results.Success(unit)});
                        if (combinedAll != null) {
                            result = new results.Failure(combinedAll);
                        } else {
                            Object itemsValue = ((results.Success) itemsResult).value;
                            Object tabsValue = ((results.Success) tabsResult).value;
                            Object colorsValue = ((results.Success) colorsResult).value;
                            Object borderValue = ((results.Success) borderResult).value;
                            style.GradientState overlayState = (style.GradientState) ((results.Success) overlayResult).value;
                            style.BorderState borderState = (style.BorderState) borderValue;
                            style.ColorSpec colors = (style.ColorSpec) colorsValue;
                            results.Combined tabNel = (results.Combined) tabsValue;
                            List itemList = (List) itemsValue;
                            Boolean visibleFlag = tabConfig.visible;
                            boolean visible = visibleFlag != null ? visibleFlag.booleanValue() : true;
                            DimensionValue dimension = tabConfig.dimension;
                            // Padding and margin are both converted with the same true flag.
                            insets.Padding padding = app.compose.image.PaywallUtils2.toPadding(tabConfig.padding, true);
                            insets.Padding margin = app.compose.image.PaywallUtils2.toPadding(tabConfig.margin, true);
                            Pivot pivotSpec = tabConfig.pivot;
                            Pivot pivot = pivotSpec == null ? models.Resolver.DEFAULT_PIVOT : pivotSpec;
                            List extras = tabConfig.extras;
                            // The page model bundles the resolved styles and tab model with the
                            // non-empty tab list, the mapped items and the raw extras.
                            models.PageModel pageModel = new models.PageModel(visible, dimension, padding, margin, colors, pivot, borderState, overlayState, tabModel, tabNel, itemList, extras);
                            result = new results.Success(pageModel);
                        }
                    } else if (!(result instanceof results.Failure)) {
                        throw new androidx.fragment.app.NoBranchException(19);
                    }
                    return result;
                }
            case 26:
                {
                    models.FormScope scope = (models.FormScope) input;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withTabControl");
                    models.Resolver resolver = (models.Resolver) captured0;
                    TabSpec tabSpec = (TabSpec) captured1;
                    // The resolver's default pivot is read into a local but plays no part in the
                    // result.
                    Ref ref = tabSpec.ref;
                    components.Pivot2 defaultPivot = models.Resolver.DEFAULT_PIVOT;
                    results.Result result = resolver.resolve(scope, ref);
                    if (result instanceof results.Success) {
                        models.Entry entry = (models.Entry) ((results.Success) result).value;
                        String id = tabSpec.id;
                        // Pairs the tab's id with its resolved entry. A Failure passes through
                        // unchanged, and any other Result type throws.
                        models.TabEntry tabEntry = new models.TabEntry(id, entry);
                        result = new results.Success(tabEntry);
                    } else if (!(result instanceof results.Failure)) {
                        throw new androidx.fragment.app.NoBranchException(19);
                    }
                    return result;
                }
            case 27:
                {
                    models.FormScope scope = (models.FormScope) input;
                    models.Resolver resolver = (models.Resolver) captured1;
                    lang.Intrinsics.checkNotNullParameter(scope, "$this$withSelectedScope");
                    TabSource source = (TabSource) captured0;
                    results.Result result;
                    // A TabRef source resolves to a CardModel, and a TabRef2 source resolves to a
                    // BannerModel. Any other source type throws NoBranchException.
                    if (source instanceof TabRef) {
                        result = resolver.resolve(scope, ((TabRef) source).ref);
                        if (result instanceof results.Success) {
                            models.Entry entry = (models.Entry) ((results.Success) result).value;
                            models.CardModel card = new models.CardModel(entry);
                            result = new results.Success(card);
                        } else if (!(result instanceof results.Failure)) {
                            throw new androidx.fragment.app.NoBranchException(19);
                        }
                    } else {
                        if (!(source instanceof TabRef2)) {
                            throw new androidx.fragment.app.NoBranchException(19);
                        }
                        result = resolver.resolve(scope, ((TabRef2) source).ref);
                        if (result instanceof results.Success) {
                            models.Entry entry = (models.Entry) ((results.Success) result).value;
                            models.BannerModel banner = new models.BannerModel(entry);
                            result = new results.Success(banner);
                        } else if (!(result instanceof results.Failure)) {
                            throw new androidx.fragment.app.NoBranchException(19);
                        }
                    }
                    return result;
                }
            case 28:
                {
                    modifiers.Modifier modifier = (modifiers.Modifier) input;
                    ((nodes.LayoutNode) captured0).setModifier(modifier.then((modifiers.Modifier) captured1));
                    return unit;
                }
            default:
                {
                    Object[] args = new Object[1];
                    app.model.PurchasesError error = (app.model.PurchasesError) input;
                    args[0] = error;
                    lang.Intrinsics.checkNotNullParameter(error, "error");
                    // The formatted message is built from the error, but the resulting string is
                    // not passed on.
                    String.format("Error computing offline CustomerInfo. Will return original error. Creation error: %s",
                            Arrays.copyOf(args, 1));
                    // The tracker is optional: without one, nothing is tracked, but the callback
                    // still runs.
                    tracking.ErrorTracker tracker = (tracking.ErrorTracker) ((app.remote.cache.TaggedHolder) captured0).tertiary;
                    if (tracker != null) {
                        tracker.track(error);
                    }
                    ((callbacks.Callback) captured1).invoke(error);
                    return unit;
                }
        }
    }
}
