/*
 * Picks one of thirteen behaviours by switchId and feeds it the captured value, all behind a
 * single three-argument invoke. Most branches are composable bodies taking a receiver, the
 * Composer and an int flags value. They remember objects with nextSlot/updateValue and rebuild
 * them only when the slot is still EMPTY or changed reports a new input. Cases 5 and 11 are
 * measure policies that take a receiver, a child and packed constraints; cases 0 and 7 are plain
 * callbacks. Case 6 fills a SizeHolder and wraps it in a new ComposeLambda with id 5, so one
 * branch builds the measure policy that another branch runs.
 */
package app.animation;

import android.os.Build;

import app.activity.ActivityCallback;
import app.collections.ListHelper;
import app.compose.CompositionLocals;
import app.compose.image.ImageHelper;
import app.compose.image.ImageState;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerConstants;
import app.compose.runtime.ComposerKt;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.ItemWrapper;
import app.compose.runtime.MutableState;
import app.compose.runtime.MutableValueState;
import app.compose.runtime.ReadableState;
import app.dispatch.ActionWrapper;
import app.font.FontFamily;
import app.font.FontResolver;
import app.font.FontResolverHolder;
import app.font.FontStyle;
import app.font.FontSynthesis;
import app.font.FontWeight;
import app.geometry.PointerOffset;
import app.interaction.InteractionSource;
import app.layout.LayoutElement;
import app.layout.MeasureContext;
import app.layout.Measured;
import app.list.ItemScope;
import app.math.OffsetHelper;
import app.measure.SizeCalculator;
import app.measure.SizeHolder;
import app.measure.Tracker;
import app.model.OfferingData;
import app.model.OfferingSource;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.modifier.ModifierHelper;
import app.offer.ButtonState;
import app.offer.ItemState;
import app.place.PlaceAction;
import app.purchase.PaywallConfig;
import app.purchase.PurchaseCallback;
import app.purchase.PurchaseTracker;
import app.remoteconfig.StateOwner;
import app.request.PurchaseParams;
import app.request.PurchaseRequest;
import app.richtext.DispatchLambda;
import app.richtext.MagnifierStateLambda;
import app.richtext.MultiSlotLambda;
import app.richtext.SlotDefaults;
import app.screen.ToggleControl;
import app.sizing.ImageSizing;
import app.state.ListScope;
import app.state.ListSource;
import app.state.RouteLocals;
import app.style.LayoutModifiers;
import app.text.ButtonText;
import app.textspec.SpanSpec;
import app.textspec.TextSpec;
import app.typography.TextStyleHolder;
import app.ui.ActionHandlerWrapper;
import app.ui.ActionSource;
import app.ui.ActionSourceWrapper;
import app.ui.ButtonScope;
import app.ui.ModifierRenderer;
import app.unit.Density;
import app.unit.DurationInput;
import app.unit.ImageFilter;
import app.unit.SizeConstraints;
import app.utils.AppHelpers;
import app.viewmodel.ViewModelDefaults;
import app.viewmodel.ViewModelRef;
import app.visibility.AnimatedVisibilityScope;
import app.visibility.SizeScope;
import com.google.android.gms.internal.ads.k6_2;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * switchId is fixed at construction and selects the branch; captured is cast to a different type
 * in each branch, so a mismatched pair only fails with ClassCastException when invoke runs.
 */
public final class ComposeLambda extends Lambda implements Function3 {
	public final int switchId;
	public final Object captured;

	public ComposeLambda(int switchId, Object captured) {
		// Arity 3 is passed to Lambda to match the Function3 contract.
		super(3);
		this.switchId = switchId;
		this.captured = captured;
	}

	@Override
	public final Object invoke(Object o1, Object o2, Object o3) {
		switch (this.switchId) {
			case 0: {
				StateOwner stateOwner = (StateOwner) o1;
				StateOwner stateOwner2 = (StateOwner) o2;
				long packedValue = ((PointerOffset) o3).packedValue;
				Tracker tracker = (Tracker) this.captured;
				// Only the second owner's position reaches the tracker; the packed long goes
				// straight to target.update.
				long j = stateOwner2.position;
				tracker.target.update(j);
				return Unit.INSTANCE;
			}
			case 1: {
				Modifier modifier = (Modifier) o1;
				Composer composer = (Composer) o2;
				int intValue = ((Number) o3).intValue();
				// startGroup and endGroup bracket the remembered slot, and this case reaches
				// endGroup on its only path before returning.
				composer.startGroup(-1608161351);
				Function1 action = (Function1) this.captured;
				boolean z = composer.changed(action);
				Object object = composer.nextSlot();
				// A new wrapper is built when changed reports a different captured action or on
				// first composition (slot EMPTY); otherwise the stored wrapper is returned, so its
				// identity stays stable across recompositions.
				if (z || object == ComposerConstants.EMPTY) {
					object = new ActionHandlerWrapper(action);
					composer.updateValue(object);
				}
				ActionHandlerWrapper actionHandlerWrapper = (ActionHandlerWrapper) object;
				composer.endGroup(false);
				return actionHandlerWrapper;
			}
			case 2: {
				Modifier modifier5 = (Modifier) o1;
				Composer composer6 = (Composer) o2;
				int intValue6 = ((Number) o3).intValue();
				composer6.startGroup(-1415685722);
				ActionSource resourceSource = (ActionSource) this.captured;
				boolean z5 = composer6.changed(resourceSource);
				Object object5 = composer6.nextSlot();
				// Same remember pattern as case 1, keyed on the captured ActionSource.
				if (z5 || object5 == ComposerConstants.EMPTY) {
					object5 = new ActionSourceWrapper(resourceSource);
					composer6.updateValue(object5);
				}
				ActionSourceWrapper resourceWrapper = (ActionSourceWrapper) object5;
				composer6.endGroup(false);
				return resourceWrapper;
			}
			case 3: {
				AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) o1;
				Composer composer5 = (Composer) o2;
				int intValue5 = ((Number) o3).intValue();
				Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
				Modifier scrollable2 =
						androidx.compose.foundation.layout.b_2.a.b();
				composer5.startGroup(257538426);
				Object object4 = composer5.nextSlot();
				// No key is compared, so the interaction source is created once on first
				// composition and then reused for as long as this slot lives.
				if (object4 == ComposerConstants.EMPTY) {
					object4 = new InteractionSource();
					composer5.updateValue(object4);
				}
				InteractionSource mutableInteractionSource2 = (InteractionSource) object4;
				composer5.endGroup(false);
				// The captured Function0 and the remembered interaction source go into the
				// modifier. applyIf receives true only when SDK_INT is below 31, so API 30 gives
				// true and API 31 gives false, along with SlotDefaults.DEFAULT.
				ModifierRenderer.render(LayoutModifiers.applyIf(
						androidx.compose.foundation.a_2.d(scrollable2, mutableInteractionSource2, null, false, null,
								(Function0) this.captured, 28),
						Build.VERSION.SDK_INT < 31, SlotDefaults.DEFAULT), composer5, 0);
				return Unit.INSTANCE;
			}
			case 4: {
				AnimatedVisibilityScope animatedVisibilityScope2 = (AnimatedVisibilityScope) o1;
				Composer composer4 = (Composer) o2;
				((Number) o3).intValue();
				Intrinsics.checkNotNullParameter(animatedVisibilityScope2, "$this$AnimatedVisibility");
				composer4.startGroup(465553082);
				k6_2 layoutReachGraphicsLayerLambda =
						(k6_2) this.captured;
				boolean changed = composer4.changed(
						layoutReachGraphicsLayerLambda);
				Object object3 = composer4.nextSlot();
				// The MultiSlotLambda callback is rebuilt only when the captured object changes or
				// on first composition.
				if (changed || object3 == ComposerConstants.EMPTY) {
					object3 = new MultiSlotLambda(layoutReachGraphicsLayerLambda, 1);
					composer4.updateValue(object3);
				}
				Function0 actionCallback2 = (Function0) object3;
				composer4.endGroup(false);
				ToggleControl.render(false, actionCallback2, composer4, 0);
				// The group is opened with the current value of state d. The Function2 held in
				// state c is then invoked with this composer and 0 inside that group, and endGroup
				// closes it.
				composer4.startGroupWith(465563156, ((MutableValueState) layoutReachGraphicsLayerLambda.d).getValue());
				((Function2) ((MutableValueState) layoutReachGraphicsLayerLambda.c).getValue()).invoke(composer4,
						0);
				composer4.endGroup(false);
				return Unit.INSTANCE;
			}
			case 5: {
				MeasureContext measured2 = (MeasureContext) o1;
				LayoutElement layoutElement2 = (LayoutElement) o2;
				long j2 = ((SizeConstraints) o3).value;
				// The captured size packs width in the upper 32 bits and height in the lower 32,
				// and each half is clamped into the incoming min/max range. For example, size (300
				// << 32) | 120 under width 0..200 and height 100..400 gives width 200 and height
				// 120.
				long j3 = ((SizeHolder) this.captured).size;
				Measured m192 = layoutElement2
						.measure(SizeConstraints.copy(j2, OffsetHelper.clamp((int) (j3 >> 32),
								SizeConstraints.getMinWidth(j2), SizeConstraints.getMaxWidth(j2)), 0,
								OffsetHelper.clamp((int) (j3 & 4294967295L),
										SizeConstraints.getMinHeight(j2), SizeConstraints.getMaxHeight(j2)), 0, 10));
				// The layout takes the child's measured width and height, and PlaceAction places
				// that same measured child.
				return measured2.layout(m192.width, m192.height, ListHelper.EMPTY,
						new PlaceAction(m192, 11));
			}
			case 6: {
				Modifier modifier4 = (Modifier) o1;
				Composer composer3 = (Composer) o2;
				int intValue3 = ((Number) o3).intValue();
				composer3.startGroup(1582736677);
				// Density, font resolver and image filter are read from composition locals on
				// every composition, and the remembered values below are keyed on them.
				Density density2 = (Density) composer3.consume(
						CompositionLocals.DENSITY);
				FontResolverHolder fontFamilyResolver2 = (FontResolverHolder) composer3
						.consume(CompositionLocals.FONT_RESOLVER);
				ImageFilter layoutDirection2 = (ImageFilter) composer3
						.consume(CompositionLocals.IMAGE_FILTER);
				TextSpec layoutElement3 = (TextSpec) this.captured;
				// The non-short-circuit | makes both changed calls run every time, so the spec is
				// re-resolved when either the captured TextSpec or the filter differs.
				boolean z3 = composer3.changed(layoutElement3) | composer3.changed(layoutDirection2);
				Object object8 = composer3.nextSlot();
				if (z3 || object8 == ComposerConstants.EMPTY) {
					object8 = ImageSizing.resolve(layoutElement3, layoutDirection2);
					composer3.updateValue(object8);
				}
				TextSpec layoutElement5 = (TextSpec) object8;
				boolean z4 = composer3.changed(fontFamilyResolver2) | composer3.changed(layoutElement5);
				Object object9 = composer3.nextSlot();
				if (z4 || object9 == ComposerConstants.EMPTY) {
					SpanSpec measured = layoutElement5.span;
					FontFamily f = measured.fontFamily;
					FontWeight fontWeight = measured.fontWeight;
					// Missing style fields fall back so the resolver always gets concrete
					// arguments: a null weight becomes FontWeight.DEFAULT, a null style becomes 0
					// and a null synthesis becomes 1.
					if (fontWeight == null) {
						fontWeight = FontWeight.DEFAULT;
					}
					FontStyle fontStyle = measured.fontStyle;
					int i = fontStyle != null ? fontStyle.value : 0;
					FontSynthesis fontSynthesis = measured.fontSynthesis;
					object9 = ((FontResolver) fontFamilyResolver2).resolve(f, fontWeight, i,
							fontSynthesis != null ? fontSynthesis.value : 1);
					composer3.updateValue(object9);
				}
				ReadableState state = (ReadableState) object9;
				Object object10 = composer3.nextSlot();
				// On first composition the holder is seeded from the captured spec, not the
				// resolved one. If the two differ, the check below refreshes the holder on the
				// same pass.
				if (object10 == ComposerConstants.EMPTY) {
					Object value2 = state.getValue();
					SizeHolder animationRefHelper = new SizeHolder();
					animationRefHelper.filter = layoutDirection2;
					animationRefHelper.density = density2;
					animationRefHelper.fontResolver = fontFamilyResolver2;
					animationRefHelper.textSpec = layoutElement3;
					animationRefHelper.typeface = value2;
					animationRefHelper.size = SizeCalculator.compute(layoutElement3, density2,
							fontFamilyResolver2);
					composer3.updateValue(animationRefHelper);
					object10 = animationRefHelper;
				}
				SizeHolder animationRefHelper2 = (SizeHolder) object10;
				Object value3 = state.getValue();
				// A change in filter (by reference) or in density, resolver, resolved spec or
				// typeface (by equality) rewrites all five fields and recomputes size. The holder
				// object is mutated in place rather than replaced.
				if ((layoutDirection2 != animationRefHelper2.filter)
						|| !Intrinsics.areEqual(density2,
								animationRefHelper2.density)
						|| !Intrinsics.areEqual(fontFamilyResolver2,
								animationRefHelper2.fontResolver)
						|| !Intrinsics.areEqual(layoutElement5,
								animationRefHelper2.textSpec)
						|| !Intrinsics.areEqual(value3, animationRefHelper2.typeface)) {
					animationRefHelper2.filter = layoutDirection2;
					animationRefHelper2.density = density2;
					animationRefHelper2.fontResolver = fontFamilyResolver2;
					animationRefHelper2.textSpec = layoutElement5;
					animationRefHelper2.typeface = value3;
					animationRefHelper2.size = SizeCalculator.compute(layoutElement5, density2,
							fontFamilyResolver2);
				}
				// changedInstance compares by identity, and the holder is the same remembered
				// instance, so the id-5 policy built here keeps reading the holder's latest size
				// whenever layout measures.
				boolean changedInstance3 = composer3.changedInstance(animationRefHelper2);
				Object object11 = composer3.nextSlot();
				if (changedInstance3 || object11 == ComposerConstants.EMPTY) {
					object11 = new ComposeLambda(5, animationRefHelper2);
					composer3.updateValue(object11);
				}
				Function3 measurePolicy2 = (Function3) object11;
				// The measure policy is attached to a fresh modifier chain starting at
				// ModifierCompanion.INSTANCE, and that chain is this case's result.
				Modifier a2 = androidx.compose.ui.layout.a_2.b(ModifierCompanion.INSTANCE,
						measurePolicy2);
				composer3.endGroup(false);
				return a2;
			}
			case 7: {
				OfferingSource offeringSource = (OfferingSource) o1;
				PurchaseCallback purchaseError2 = (PurchaseCallback) o2;
				Intrinsics.checkNotNullParameter((PurchaseParams) o3, "<anonymous parameter 2>");
				PaywallActivity this_ = (PaywallActivity) this.captured;
				int i3 = PaywallActivity.b;
				// A result, when present, is converted by h and set with Activity.RESULT_OK (-1)
				// before the activity finishes or relaunches.
				if (purchaseError2 != null) {
					this_.setResult(-1, this_.h(purchaseError2));
				}
				// A null offering source finishes the activity. Otherwise a null config from j()
				// also finishes it, and a non-null config is relaunched with a new request for the
				// offering's id.
				if (offeringSource != null) {
					PaywallConfig paywallId = this_.j();
					if (paywallId == null) {
						this_.finish();
					} else {
						ActivityCallback aVar = this_.a;
						Number number = paywallId.trackingCode;
						// Tracking runs only when the config carries a tracking code.
						if (number != null) {
							int intValue2 = number.intValue();
							PurchaseTracker.INSTANCE.track(intValue2);
						}
						PurchaseRequest purchaseStart = new PurchaseRequest(offeringSource.id, null);
						String paywallId2 = paywallId.id;
						Map paywallData = paywallId.data;
						boolean isAccepted = paywallId.accepted;
						boolean fromCache = paywallId.fromCache;
						boolean isExperiment = paywallId.experiment;
						Map purchaseSuccess = paywallId.customVariables;
						// Throws if the current config's customVariables map is null, before
						// anything is launched.
						Intrinsics.checkNotNullParameter(purchaseSuccess, "customVariables");
						// The new config reuses the id, data, three flags and custom variables of
						// the current one and swaps in the new request.
						aVar.launch(
								new PaywallConfig(paywallId2, purchaseStart, paywallData, isAccepted, fromCache,
										isExperiment, purchaseSuccess, null));
					}
				} else {
					this_.finish();
				}
				return Unit.INSTANCE;
			}
			case 8: {
				Modifier modifier2 = (Modifier) o1;
				Composer composer2 = (Composer) o2;
				int intValue2 = ((Number) o3).intValue();
				ViewModelRef viewModelRef2 = (ViewModelRef) this.captured;
				composer2.startGroup(1980580247);
				Density density = (Density) composer2.consume(
						CompositionLocals.DENSITY);
				Object object6 = composer2.nextSlot();
				if (object6 == ComposerConstants.EMPTY) {
					// The duration state starts at DurationInput(0L) and is created once; both
					// callbacks below share it.
					object6 = ComposerKt.createState(new DurationInput(0L), EmptyMarker.DEFAULT);
					composer2.updateValue(object6);
				}
				MutableState mutableState = (MutableState) object6;
				boolean changedInstance2 = composer2.changedInstance(viewModelRef2);
				Object object7 = composer2.nextSlot();
				// The dispatch callback is keyed on the captured view-model reference by identity,
				// while the magnifier callback below is keyed on density.
				if (changedInstance2 || object7 == ComposerConstants.EMPTY) {
					object7 = new DispatchLambda(viewModelRef2, 25, mutableState);
					composer2.updateValue(object7);
				}
				Function0 actionCallback3 = (Function0) object7;
				boolean changed3 = composer2.changed(density);
				Object object8 = composer2.nextSlot();
				if (changed3 || object8 == ComposerConstants.EMPTY) {
					object8 = new MagnifierStateLambda(
							density, mutableState, 2);
					composer2.updateValue(object8);
				}
				Function1 actionHandler3 = (Function1) object8;
				RouteLocals routeLocals = ViewModelDefaults.ROUTE;
				// Both callbacks are combined into one ActionWrapper attached to the incoming
				// modifier, and the resulting modifier is returned.
				Modifier hierarchical3 = ModifierHelper.attach(modifier2,
						new ActionWrapper(actionCallback3, 12,
								actionHandler3));
				composer2.endGroup(false);
				return hierarchical3;
			}
			case 9: {
				ButtonScope buttonScope = (ButtonScope) o1;
				Composer composer = (Composer) o2;
				int intValue4 = ((Number) o3).intValue();
				Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
				// (flags & 17) == 16 needs bit 4 set and bit 0 clear; with isSkipping also true
				// the body is skipped. For example, flags 16 can skip, while 17 or 0 always draws.
				if ((intValue4 & 17) == 16 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// The button shows the captured ButtonState's label; nearly every other
					// argument is passed as null or zero.
					ButtonText.show(((ButtonState) this.captured).label, null,
							0L, 0L, null, 0L, new TextStyleHolder(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0,
							130558);
				}
				return Unit.INSTANCE;
			}
			case 10: {
				ItemScope item = (ItemScope) o1;
				Composer composer8 = (Composer) o2;
				int intValue8 = ((Number) o3).intValue();
				Intrinsics.checkNotNullParameter(item, "$this$item");
				// Same skip test as case 9.
				if ((intValue8 & 17) == 16 && composer8.isSkipping()) {
					composer8.skipToGroupEnd();
				} else {
					// The captured helper is downcast to ImageState before its offering is read,
					// and a new ItemState wraps that offering on each composition that is not
					// skipped.
					OfferingData offeringSource2 = ((ImageState) ((ImageHelper) this.captured)).offering;
					AppHelpers.render(new ItemState(offeringSource2), composer8, 0);
				}
				return Unit.INSTANCE;
			}
			case 11: {
				MeasureContext receiver1 = (MeasureContext) o1;
				// The child is measured with the incoming constraints unchanged and the layout
				// takes its size; ItemWrapper receives the measured child and the captured
				// SizeScope.
				Measured res = ((LayoutElement) o2).measure(((SizeConstraints) o3).value);
				return receiver1.layout(res.width, res.height, ListHelper.EMPTY,
						new ItemWrapper(res, 6, (SizeScope) this.captured));
			}
			default: {
				ListSource item2 = (ListSource) o1;
				Composer composer15 = (Composer) o2;
				int intValue15 = ((Number) o3).intValue();
				// Any id outside 0 to 11 lands here: the group opens and closes with no slots
				// used, and the captured ListScope is returned as is.
				composer15.startGroup(438406499);
				ListScope scope = (ListScope) this.captured;
				composer15.endGroup(false);
				return scope;
			}
		}
	}
}
