/*
 * Packs many two-argument callbacks into one Function2 class: the kind field, fixed at
 * construction, picks which branch of invoke runs, and target is the object that branch casts and
 * acts on. Most branches are Compose content callbacks that take a Composer and a changed int and
 * either skip or render. Others handle a diagnostics sync failure, launch a float animation,
 * combine modifiers, validate a list before saving, merge snapshot change sets into an observer's
 * pending queue, align or hit-test geometry, or hand changed objects to a recomposer and wake it.
 * Apart from the two final fields nothing is kept between calls; any state touched lives on
 * target.
 */
package app.state;

import android.content.SharedPreferences;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import material.LocalTypography;
import material.TextKt;
import material.TypographyValue;

public final class SwitchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch of invoke; 0 to 27 have their own cases, and any other value, negatives
     * included, runs the recomposer branch under default.
     */
    public final int kind;
    /**
     * The object each branch casts to its own type; a kind paired with a target of another type
     * throws ClassCastException when invoked.
     */
    public final Object target;

    public SwitchLambda(int kind, Object target) {
        // Arity 2 matches Function2, whose invoke takes exactly two arguments.
        super(2);
        this.kind = kind;
        this.target = target;
    }

    // The middle argument is not used; only the kind selects the behaviour.
    public SwitchLambda(Object target, int extra, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both arguments arrive as Object and are cast per branch; cases 2, 3, 4, 6, 7, 13 and 23
     * return a computed value, and the rest return Unit.
     */
    @Override 
    public final Object invoke(Object param1, Object param2) {
        int k = this.kind;
        // Stays null unless a branch fills it: the default branch stores a recomposer continuation
        // here, and case 7 returns it in place of an empty list.
        Object pending = null;
        switch (k) {
            // Cases 0, 5, 10, 11, 15, 17, 18, 20, 22, 25 and 26 share one pattern: the changed int
            // is unboxed and dropped, and the target renders with a fresh key from createKey, 1
            // for all of them except case 17, which passes 7.
            case 0:
                runtime.Composer composer = (runtime.Composer) param1;
                ((Number) param2).intValue();
                ((StateHolder) this.target).compose(runtime.ComposerKt.createKey(1), composer);
                return kotlin.Unit.INSTANCE;
            case 1:
                final app.model.PurchasesError error = (app.model.PurchasesError) param1;
                boolean shouldRetry = ((Boolean) param2).booleanValue();
                app.collections.EmptyProperties properties = app.collections.EmptyProperties.INSTANCE;
                app.diagnostics.DiagnosticsHolder holder = (app.diagnostics.DiagnosticsHolder) this.target;
                app.billing2.EventTracker eventTracker = (app.billing2.EventTracker) holder.tracker;
                app.coroutine.Diagnostics backendHelper = (app.coroutine.Diagnostics) holder.diagnostics;
                // A retryable failure bumps a persisted count of consecutive failures and keeps
                // the file until the third one; a non-retryable failure deletes it at once. Both
                // paths then clear holder.isSyncing so another sync can begin. Example: a stored
                // count of 2 becomes 3, meets the limit, and the file is deleted and a max-retries
                // event is tracked.
                if (shouldRetry) {
                    app.model.LogLevel level = app.model.LogLevel.VERBOSE;
                    app.model.LogLevel threshold = app.logging.LogConfig.level;
                    if (threshold.compareTo(level) <= 0) {
                        String tag = app.media.LogFormat.buildTag(level, new StringBuilder("[Purchases] - "));
                        String msg = "Error syncing diagnostics file: " + error + ". Will retry the next time the SDK is initialized";
                    }
                    kotlin.Lazy sharedPreferences = (kotlin.Lazy) backendHelper.prefs;
                    // The count defaults to 0 when the key has never been written, so the first
                    // failure stores 1.
                    int count = ((SharedPreferences) sharedPreferences.getValue()).getInt("consecutive_failures_count", 0);
                    SharedPreferences.Editor edit = ((SharedPreferences) sharedPreferences.getValue()).edit();
                    int updatedCount = count + 1;
                    // apply queues the write without waiting for disk; the new value is already
                    // held in updatedCount for the check below.
                    edit.putInt("consecutive_failures_count", updatedCount).apply();
                    if (updatedCount >= 3) {
                        if (threshold.compareTo(level) <= 0) {
                            String tag2 = app.media.LogFormat.buildTag(level, new StringBuilder("[Purchases] - "));
                            String msg2 = "Error syncing diagnostics file: " + error + ". This was the final attempt (3). Deleting diagnostics file without posting.";
                        }
                        backendHelper.deleteFile();
                        eventTracker.track(app.billing2.EventLimit.MAX_DIAGNOSTICS_SYNC_RETRIES_REACHED, properties);
                    }
                } else {
                    app.model.LogLevel level2 = app.model.LogLevel.VERBOSE;
                    app.model.LogLevel threshold2 = app.logging.LogConfig.level;
                    if (threshold2.compareTo(level2) <= 0) {
                        String tag3 = app.media.LogFormat.buildTag(level2, new StringBuilder("[Purchases] - "));
                        String msg3 = "Error syncing diagnostics file: " + error + ". Deleting diagnostics file without retrying.";
                    }
                    // A failure marked not to retry leaves the counter untouched and discards the
                    // file on the first attempt.
                    backendHelper.deleteFile();
                    eventTracker.track(app.billing2.EventLimit.CLEARING_DIAGNOSTICS_AFTER_FAILED_SYNC, properties);
                }
                ((AtomicBoolean) holder.isSyncing).set(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                float rememberedValue = ((Number) param1).floatValue();
                float rememberedDerivedStateOf = ((Number) param2).floatValue();
                app.animation.FloatAnimator secondChild = (app.animation.FloatAnimator) this.target;
                // Launches AnimateFloatBlock with both values in the target's scope and returns
                // true at once, without waiting for the launched block to run.
                coroutines.CoroutineLauncher.launch(secondChild.scope(), null, new app.animation.AnimateFloatBlock(secondChild, rememberedValue, rememberedDerivedStateOf, null), 3);
                return Boolean.TRUE;
            case 3:
                offer.screen.Modifier safeMargins = (offer.screen.Modifier) param1;
                app.border.BorderPainter roundPath = (app.border.BorderPainter) param2;
                return app.geometry.Offset.applySearch(safeMargins, roundPath, (app.search.SearchCallback) this.target);
            case 4:
                offer.screen.Modifier safeMargins2 = (offer.screen.Modifier) param1;
                app.border.ShapeBorder roundPath2 = (app.border.ShapeBorder) param2;
                // The target's shape is turned into a path first, and border receives the
                // modifier, the border and that path.
                return android.support.v4.media.session.PaywallUiUtils.border(safeMargins2, roundPath2, app.collections.PurchaseUiKt.toPathFromShape(((app.shapes.ShapeHolder) this.target).shape));
            case 5:
                runtime.Composer composer2 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.compose.ComposableHelper.renderContent((offer.screen.Modifier) this.target, composer2, runtime.ComposerKt.createKey(1));
                return kotlin.Unit.INSTANCE;
            case 6:
                long paddingVertical = ((ui.unit.IntSize) param1).packedValue;
                ui.unit.ImageFilter screenCenterY = (ui.unit.ImageFilter) param2;
                // Aligns a zero first size against the packed IntSize and the second argument,
                // then wraps the packed long result in an IntOffset.
                long align = ((offer.screen.Alignment) this.target).align(0L, paddingVertical, screenCenterY);
                return new ui.unit.IntOffset(align);
            case 7:
                app.remote.cache.SaverScope listSaverScope = (app.remote.cache.SaverScope) param1;
                List list = (List) ((kotlin.jvm.functions.Function2) ((kotlin.jvm.internal.Lambda) this.target)).invoke(listSaverScope, param2);
                // Each non-null item is checked by the scope's validator when one is set; a null
                // item, or a missing validator, skips the check. One rejected item aborts the save
                // with IllegalArgumentException. Example: [a, null, b] with a validator accepting
                // a and b returns a new list [a, null, b].
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object obj = list.get(i);
                    if (obj != null) {
                        app.remote.cache.Validator validator = listSaverScope.validator;
                        if (validator != null && !validator.isValid(obj)) {
                            throw new IllegalArgumentException("item can't be saved");
                        }
                    }
                }
                // An empty list saves as null; a non-empty one is returned as a fresh ArrayList
                // copy, not the list the producer returned.
                return list.isEmpty() ? pending : new ArrayList(list);
            case 8: {
                Set applied = (Set) param1;
                runtime.snapshots.ChangeSet changes = (runtime.snapshots.ChangeSet) param2;
                runtime.snapshots.StateObserver observer = (runtime.snapshots.StateObserver) this.target;
                AtomicReference pendingChanges = observer.pendingChanges;
                // Merges the applied set into the pending changes with a lock-free compare-and-set loop.
                while (true) {
                    Object previous = pendingChanges.get();
                    Collection updated;
                    // Pending changes take three shapes: null means nothing queued, a Set means
                    // one set queued, a List means several. Example: pending holds set A and B
                    // arrives, so it becomes the list [A, B]; a later C then gives [A, B, C].
                    if (previous == null) {
                        updated = (Collection) applied;
                    } else if (previous instanceof Set) {
                        updated = app.collections.ListBuilders.listOf(new Set[]{(Set) previous, applied});
                    } else {
                        if (!(previous instanceof List)) {
                            // Any other pending value breaks the shape rule; composeError reports
                            // it and this branch goes no further.
                            runtime.ComposerKt.composeError("Unexpected notification");
                            throw null;
                        }
                        updated = app.collections.CollectionOps.plus((Collection) previous, app.compose.image.ListFactory.listOf(applied));
                    }
                    // A failed compare-and-set retries the same update only while the reference
                    // still holds previous; once another thread has changed it, the outer loop
                    // rebuilds the update from the new value.
                    do {
                        if (pendingChanges.compareAndSet(previous, updated)) {
                            // After a successful swap, drainChanges decides whether to post work;
                            // when it returns true, a SwitchAction of kind 16 for this observer is
                            // passed to the observer's change executor.
                            if (runtime.snapshots.StateObserver.drainChanges(observer)) {
                                ((kotlin.jvm.functions.Function1) observer.onChangedExecutor).invoke(new SwitchAction(16, observer));
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                    } while (pendingChanges.get() == previous);
                }
            }
            case 9:
                ui.graphics.Snapshot snapshot = (ui.graphics.Snapshot) param1;
                ui.graphics.layer.Invalidation drawScope = (ui.graphics.layer.Invalidation) param2;
                ui.node.FocusNode node = (ui.node.FocusNode) this.target;
                ui.node.LayoutNode owner = node.layoutNode;
                // An attached node has its reads observed now through the owner's snapshot
                // observer, and the pending flag is cleared; a detached node only sets
                // isObservationPending and observes nothing here.
                if (owner.isAttached()) {
                    ui.platform.AndroidComposeView owner2 = (ui.platform.AndroidComposeView) ui.node.LayoutNodeUtils.requireOwner(owner);
                    ui.node.SnapshotObserver snapshotObserver = owner2.getSnapshotObserver();
                    ui.graphics.ObserverKey observerKey = ui.node.FocusNode.OBSERVER_KEY;
                    snapshotObserver.observe(node, ui.node.FocusNodeObservers.DEFAULT, new app.dispatch.DispatchLambda(node, snapshot, drawScope, 8));
                    node.isObservationPending = false;
                } else {
                    node.isObservationPending = true;
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                runtime.Composer composer3 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                ((ui.window.ContentRenderer) this.target).render(runtime.ComposerKt.createKey(1), composer3);
                return kotlin.Unit.INSTANCE;
            case 11:
                runtime.Composer composer4 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                ((ui.window.ContentHost) this.target).render(runtime.ComposerKt.createKey(1), composer4);
                return kotlin.Unit.INSTANCE;
            case 12:
                app.animation.FloatTransform swipeState = (app.animation.FloatTransform) param1;
                int index = ((Number) param2).intValue();
                pager.PageTracker pagerStateImpl = (pager.PageTracker) this.target;
                // The incoming index goes through indexFor before scrolling, so scrollTo receives
                // the tracker's mapped index, not the raw one.
                int indexOf = pagerStateImpl.indexFor(index);
                pagerStateImpl.scrollState.scrollTo(indexOf);
                return kotlin.Unit.INSTANCE;
            case 13:
                offer.screen.Modifier modifier = (offer.screen.Modifier) param1;
                offer.screen.Modifier element = (offer.screen.ModifierElement) param2;
                runtime.Composer current = (runtime.Composer) this.target;
                // A ComposedModifier is replaced by what its factory builds for this composer,
                // then passed through materialize with the same composer; any other element is
                // chained as it is.
                if (element instanceof offer.screen.ComposedModifier) {
                    kotlin.jvm.internal.Lambda lambda = ((offer.screen.ComposedModifier) element).factory;
                    element = offer.screen.ModifierKt.materialize((offer.screen.Modifier) ((kotlin.jvm.functions.Function3) lambda).invoke(offer.screen.ModifierCompanion.INSTANCE, current, 0), current);
                }
                return modifier.then(element);
            case 14:
                runtime.Composer composer5 = (runtime.Composer) param1;
                // Cases 14, 16, 21, 24 and 27 share this guard: when the low two bits of changed
                // equal 2 and the composer is skipping, the group is skipped. Example: changed 6
                // gives 6 & 3 = 2 and may skip; changed 3 gives 3 and always renders.
                if ((((Number) param2).intValue() & 3) == 2 && composer5.isSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    ((ui.platform.ContentHolder) this.target).compose(0, composer5);
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                runtime.Composer composer6 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                ((ui.platform.ComposeContainer) this.target).render(runtime.ComposerKt.createKey(1), composer6);
                return kotlin.Unit.INSTANCE;
            case 16:
                runtime.Composer composer7 = (runtime.Composer) param1;
                if ((((Number) param2).intValue() & 3) == 2 && composer7.isSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    ui.graphics.painter.Painter painterResource = app.resources.PainterResources.painterResource(2131230919, composer7);
                    ui.graphics.Color color = (ui.graphics.Color) this.target;
                    composer7.startReplaceGroup(752306841);
                    // A null target color falls back to the value read from LocalDefaultColor; a
                    // replace group is opened before and closed after, whichever path is taken.
                    long j = color == null ? ((ui.graphics.Color) composer7.consume(material.LocalDefaultColor.key)).packedValue : color.packedValue;
                    composer7.endReplaceGroup(false);
                    material.IconKt.IconPainter(painterResource, null, null, j, composer7, 48, 4);
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                runtime.Composer composer8 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.buttons.ActionButtonKt.ActionButton((app.actions.ActionButtonState) this.target, composer8, runtime.ComposerKt.createKey(7));
                return kotlin.Unit.INSTANCE;
            case 18:
                runtime.Composer composer9 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.content.ContentKt.Content((app.content.state.ContentState) this.target, composer9, runtime.ComposerKt.createKey(1));
                return kotlin.Unit.INSTANCE;
            case 19:
                app.remoteconfig.ConfigSnapshot composition = (app.remoteconfig.ConfigSnapshot) param1;
                long time = ((ui.geometry.TimeStamp) param2).value;
                ((app.content.TimeTracker) this.target).record(time);
                return kotlin.Unit.INSTANCE;
            case 20:
                runtime.Composer composer10 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                ((app.content.BodyRenderer) this.target).render(runtime.ComposerKt.createKey(1), composer10);
                return kotlin.Unit.INSTANCE;
            case 21: {
                runtime.Composer composer11 = (runtime.Composer) param1;
                if ((((Number) param2).intValue() & 3) == 2 && composer11.isSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    app.quiz.IconType iconType = (app.quiz.IconType) this.target;
                    ui.graphics.vector.ImageVector icon;
                    // Each icon is built once and then reused from its cache field.
                    switch (iconType) {
                        case BACK: {
                            icon = app.icons.ArrowBackIcon.cached;
                            if (icon != null) {
                                break;
                            }
                            ui.graphics.vector.ImageVectorBuilder builder = new ui.graphics.vector.ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F,
                                    0L, 0, true, 96);
                            int fillType = ui.graphics.vector.VectorDefaults.fillType;
                            ui.graphics.SolidColor fill = new ui.graphics.SolidColor(ui.graphics.Color.DEFAULT);
                            app.paths.PathBuilder path = new app.paths.PathBuilder(6, false);
                            ArrayList nodes = path.nodes;
                            path.moveTo(20.0F, 11.0F);
                            nodes.add(new ui.graphics.vector.HorizontalTo(7.83F));
                            path.lineToRelative(5.59F, -5.59F);
                            path.lineTo(12.0F, 4.0F);
                            path.lineToRelative(-8.0F, 8.0F);
                            path.lineToRelative(8.0F, 8.0F);
                            path.lineToRelative(1.41F, -1.41F);
                            path.lineTo(7.83F, 13.0F);
                            nodes.add(new ui.graphics.vector.HorizontalTo(20.0F));
                            path.verticalLineToRelative(-2.0F);
                            path.close();
                            ui.graphics.vector.ImageVectorBuilder.addPath(builder, nodes, fill);
                            icon = builder.build();
                            app.icons.ArrowBackIcon.cached = icon;
                            break;
                        }
                        case CLOSE: {
                            icon = app.icons.CloseIcon.cached;
                            if (icon != null) {
                                break;
                            }
                            ui.graphics.vector.ImageVectorBuilder builder = new ui.graphics.vector.ImageVectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = ui.graphics.vector.VectorDefaults.fillType;
                            ui.graphics.SolidColor fill = new ui.graphics.SolidColor(ui.graphics.Color.DEFAULT);
                            app.paths.PathBuilder path = new app.paths.PathBuilder(6, false);
                            path.moveTo(19.0F, 6.41F);
                            path.lineTo(17.59F, 5.0F);
                            path.lineTo(12.0F, 10.59F);
                            path.lineTo(6.41F, 5.0F);
                            path.lineTo(5.0F, 6.41F);
                            path.lineTo(10.59F, 12.0F);
                            path.lineTo(5.0F, 17.59F);
                            path.lineTo(6.41F, 19.0F);
                            path.lineTo(12.0F, 13.41F);
                            path.lineTo(17.59F, 19.0F);
                            path.lineTo(19.0F, 17.59F);
                            path.lineTo(13.41F, 12.0F);
                            path.close();
                            ui.graphics.vector.ImageVectorBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            app.icons.CloseIcon.cached = icon;
                            break;
                        }
                        // Any icon type other than BACK and CLOSE throws IconTypeException instead
                        // of drawing.
                        default:
                            throw new app.errors.IconTypeException(19);
                    }
                    // Both icon paths, cached or freshly built, reach this one draw call with the
                    // chosen vector.
                    material.IconKt.IconVector(icon, null, null, 0L, composer11, 48, 12);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22:
                runtime.Composer composer12 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.surface.SurfaceKt.Surface((app.surface.SurfaceState) this.target, composer12, runtime.ComposerKt.createKey(1));
                return kotlin.Unit.INSTANCE;
            case 23:
                RectF rectF = (RectF) param1;
                RectF tapPoint = (RectF) param2;
                ui.graphics.MatchMode mode = (ui.graphics.MatchMode) this.target;
                ui.geometry.PointerInput pointerInput = ui.graphics.RectUtils.toPointerInput(rectF);
                ui.geometry.PointerInput pointerInput2 = ui.graphics.RectUtils.toPointerInput(tapPoint);
                boolean matches;
                // Mode 10 asks whether the two rectangles overlap; any other mode asks whether the
                // second contains the center of the first. Example: (0,0,10,10) and (8,8,20,20)
                // overlap, but the second does not contain the first's center (5,5).
                switch (mode.mode) {
                    case 10:
                        matches = pointerInput.overlaps(pointerInput2);
                        break;
                    default:
                        matches = pointerInput2.containsOffset(pointerInput.center());
                        break;
                }
                // The boolean is autoboxed, since invoke returns Object.
                return matches;
            case 24:
                runtime.Composer composer13 = (runtime.Composer) param1;
                if ((((Number) param2).intValue() & 3) == 2 && composer13.isSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    material.TextState modifier2 = (material.TextState) this.target;
                    String str = modifier2.value.text;
                    // Renders the target's current text, passing only the string and the composer
                    // as real arguments.
                    TextKt.Text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 25:
                runtime.Composer composer14 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.utils.AppHelpers.ShowErrorText((app.quiz.ErrorMessage) this.target, composer14, runtime.ComposerKt.createKey(1));
                return kotlin.Unit.INSTANCE;
            case 26:
                runtime.Composer composer15 = (runtime.Composer) param1;
                ((Number) param2).intValue();
                app.compose.image.QuizOptionsKt.ShowQuestionOptions((app.quiz.QuestionState) this.target, composer15, runtime.ComposerKt.createKey(1));
                return kotlin.Unit.INSTANCE;
            case 27:
                runtime.Composer composer16 = (runtime.Composer) param1;
                int changed = ((Number) param2).intValue();
                app.compose.image.BadgeInfo badgeInfo = (app.compose.image.BadgeInfo) this.target;
                if ((changed & 3) == 2 && composer16.isSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    String str2 = badgeInfo.text;
                    // The style comes from LocalTypography and the color from LocalTextColor, read
                    // inside a replace group; the badge text is padded by the theme's horizontal
                    // and vertical dimensions.
                    ui.text.TextStyleValue value = ((TypographyValue) composer16.consume(LocalTypography.key)).textStyle;
                    composer16.startReplaceGroup(2012735351);
                    long textColor = ((material.TextColorValue) composer16.consume(material.LocalTextColor.key)).color;
                    composer16.endReplaceGroup(false);
                    TextKt.Text(str2, ui.layout.PaddingModifiers.padding(offer.screen.ModifierCompanion.INSTANCE, app.theme.Dimens.horizontal, app.theme.Dimens.vertical), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, value, composer16, 48, 0, 65528);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Changed objects are handed to the recomposer under its lock, and only while its
                // state compares at or above Idle; below that they are dropped. A Restorable item
                // is kept only when isValidFor(1) holds.
                Set set = (Set) param1;
                runtime.snapshots.ChangeSet changeSet = (runtime.snapshots.ChangeSet) param2;
                runtime.Recomposer recomposer = (runtime.Recomposer) this.target;
                synchronized (recomposer.lock) {
                    if (((runtime.RecomposerState) recomposer.state.getValue()).compareTo(runtime.RecomposerState.Idle) >= 0) {
                        collection.ItemCollector itemCollector = recomposer.collector;
                        // An ObjectSet is read straight from its backing hash arrays instead of
                        // through an iterator; any other Set is iterated normally with the same
                        // filter.
                        if (set instanceof runtime.collection.ObjectSet) {
                            collection.ItemCollector objectSet = ((runtime.collection.ObjectSet) set).items;
                            Object[] keyArray = objectSet.values;
                            long[] groupControlBytes = objectSet.metadata;
                            // lastGroup is two below the metadata length, so the final metadata
                            // word is never scanned, and a length under 2 scans nothing.
                            int lastGroup = groupControlBytes.length - 2;
                            // Walks the metadata eight slots per word; a slot is occupied when its control byte is below 0x80.
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long control = groupControlBytes[group];
                                    // A word whose masked value equals the mask is skipped without
                                    // visiting its slots; any other word has its slots checked one
                                    // by one.
                                    if (((((~control) << 7) & control) & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // Every group before lastGroup scans 8 slots and lastGroup
                                        // scans 7. Example: with lastGroup 2, group 0 gives ~(-2)
                                        // = 1, 1 >>> 31 = 0, so 8; group 2 gives ~0 = -1, -1 >>>
                                        // 31 = 1, so 7.
                                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((control & 255) < 128) {
                                                // Slot index is group * 8 + slot; for example, group
                                                // 1, slot 3 reads keyArray[11].
                                                Object obj2 = keyArray[(group << 3) + slot];
                                                if (!(obj2 instanceof runtime.snapshots.Restorable) || ((runtime.snapshots.Restorable) obj2).isValidFor(1)) {
                                                    itemCollector.add(obj2);
                                                }
                                            }
                                            // Shifting by one byte brings the next slot's control
                                            // byte into the low eight bits.
                                            control >>= 8;
                                        }
                                        // Only lastGroup scans fewer than 8 slots, so a short
                                        // group ends the scan.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object obj3 : set) {
                                if (!(obj3 instanceof runtime.snapshots.Restorable) || ((runtime.snapshots.Restorable) obj3).isValidFor(1)) {
                                    itemCollector.add(obj3);
                                }
                            }
                        }
                        pending = recomposer.takeContinuation();
                    }
                }
                // Resuming happens after the synchronized block ends, so the woken code does not
                // run while recomposer.lock is held.
                if (pending != null) {
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    ((coroutines.Continuation) pending).resume(unit);
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public SwitchLambda(kotlin.jvm.functions.Function2 binaryLambda) {
        super(2);
        // This constructor always yields kind 7, wrapping the given function as the list producer
        // whose result case 7 validates and copies.
        this.kind = 7;
        this.target = (kotlin.jvm.internal.Lambda) binaryLambda;
    }
}
