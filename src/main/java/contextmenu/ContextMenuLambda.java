/*
 * Holds up to three captured arguments and a flags value for twenty-one composable call branches
 * chosen by kind, and passes them along with the Composer given to invoke. The general constructor
 * lets any caller set kind, while three typed constructors fix kinds 0, 1 and 7. In every case the
 * slot types must match the casts in the corresponding branch. All branches except case 2 set the
 * lowest flags bit before updateChangedFlags, the bit ContextMenuContent.renderItems treats as a
 * reason not to skip.
 */
package contextmenu;

import measure.MeasureLayouts;
import measure.MeasureState;

import app.flow.action.ActionFlow;

import popup.PopupPositionProvider;
import popup.PopupProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import saveable.StateProvider;

import screens.ScreenState;
import screens.Screens;

import pages.PageCallbacks;
import pages.PageViews;

import controls.ButtonState;
import controls.ControlState;
import controls.ClickableButton;

import core.Unit;

import runtime.Composer;
import runtime.ComposerKt;

import items.Item;

import lang.Lambda;

import functions.ActionCallback;
import functions.ActionHandler;
import functions.BinaryLambda;
import functions.TernaryLambda;

import app.callbacks.SwitchLambda;

import composable.ComposableLambda;

import layout.Alignment;
import layout.Modifier;
import layout.ModifierCompanion;

import in.AppHelpers;

import offer.screen.UiKit;

import catalog.ItemDetails;
import catalog.ItemEntry;
import catalog.ItemList;

import app.remote.cache.CacheContainer;

import selection.SelectionState;

import paywall.PaywallItem;

import views.ViewHelper;

import shapes.Shape;

import analytics.AnalyticsTracker;

import forms.FormViews;

import app.compose.image.EmailInputState;
import app.compose.image.InputLists;

import icons.Icon;

import cards.Cards;

public final class ContextMenuLambda extends Lambda implements BinaryLambda {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Used for every kind without a typed constructor. Nothing checks that the slot contents fit
     * the chosen kind, so a mismatch surfaces as ClassCastException in invoke.
     */
    public ContextMenuLambda(Object firstArg, Object secondArg, Object thirdArg, int flagsArg, int inKind) {
        super(2);
        this.kind = inKind;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.flags = flagsArg;
    }

    public ContextMenuLambda(ContextMenuState contextMenuState, ActionCallback actionCallback, SwitchLambda switchLambda, int i) {
        super(2);
        this.kind = 0;
        this.first = contextMenuState;
        this.second = actionCallback;
        this.third = switchLambda;
        this.flags = i;
    }

    public ContextMenuLambda(PopupPositionProvider positionProvider, ActionCallback actionCallback, SwitchLambda switchLambda, int i) {
        super(2);
        this.kind = 1;
        this.first = positionProvider;
        this.second = actionCallback;
        this.third = switchLambda;
        this.flags = i;
    }

    /**
     * Kind 7 stores the popup properties in first and the callback in second. Case 7 reads them in
     * that same swapped arrangement.
     */
    public ContextMenuLambda(ActionCallback actionCallback, PopupProperties popupProperties, ComposableLambda composableLambda, int i) {
        super(2);
        this.kind = 7;
        this.second = actionCallback;
        this.first = popupProperties;
        this.third = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // default handles kind 20 and also any value below zero or above 20.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContextMenuState contextMenuState = (ContextMenuState) this.first;
                ActionCallback actionCallback = (ActionCallback) this.second;
                SwitchLambda switchLambda = (SwitchLambda) this.third;
                int i = this.flags;
                // Kind 0 stores no modifier, so the companion instance is passed in its place.
                ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                int changedFlags = ComposerKt.updateChangedFlags(i | 1);
                AppHelpers.renderContent(contextMenuState, actionCallback, modifier, switchLambda, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ContextMenuUi.contextMenuPopup((PopupPositionProvider) this.first, (ActionCallback) this.second, (SwitchLambda) this.third, composer2, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposableLambda composableLambda = (ComposableLambda) this.first;
                // Here the lowest bit is set after updateChangedFlags rather than before. The
                // stored second and third values become the wrapped lambda's two arguments,
                // uncast.
                int changedFlags2 = ComposerKt.updateChangedFlags(this.flags) | 1;
                composableLambda.invoke(this.second, this.third, composer3, changedFlags2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // Passes the three slots cast to ItemList, Item and ItemDetails, in slot order.
                com.bumptech.glide.d_2.q((ItemList) this.first, (Item) this.second, (ItemDetails) this.third, composer4, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                CacheContainer cacheContainer = (CacheContainer) this.first;
                ComposableLambda composableLambda2 = (ComposableLambda) this.third;
                int changedFlags3 = ComposerKt.updateChangedFlags(this.flags | 1);
                // The container receives second uncast, alongside the composable from third.
                cacheContainer.content(this.second, composableLambda2, composer5, changedFlags3);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                MeasureLayouts.measured((MeasureState) this.first, (Modifier) this.second, (BinaryLambda) this.third, composer6, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                ActionFlow actionFlow = (ActionFlow) this.first;
                ComposableLambda listContent = (ComposableLambda) this.third;
                int changedFlags4 = ComposerKt.updateChangedFlags(this.flags | 1);
                // Same arrangement as case 4: second goes through uncast and third supplies the
                // list content.
                actionFlow.content(this.second, listContent, composer7, changedFlags4);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                // The callee takes the callback from second before the properties from first.
                UiKit.popup((ActionCallback) this.second, (PopupProperties) this.first, (ComposableLambda) this.third, composer8, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                android.support.v4.media.session.a_2.a((SelectionState) this.first, (Modifier) this.second, (ArrayList) this.third, composer9,
                        ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                UiKit.itemList((List) this.first, (Item) this.second, (ComposableLambda) this.third, composer10, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                StateProvider stateProvider = (StateProvider) this.first;
                Object[] values = (Object[]) this.second;
                // Arrays.copyOf gives provide a new array of the same length, so the callee does
                // not share the captured array.
                stateProvider.provide(Arrays.copyOf(values, values.length), (ActionHandler) this.third, composer11, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                Screens.screenList((ScreenState) this.first, (ControlState) this.second, (ActionHandler) this.third, composer12, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                Screens.screenCard((PaywallItem) this.first, (Modifier) this.second, (ActionHandler) this.third, composer13, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Number) obj2).intValue();
                PageViews.page((ItemEntry) this.first, (ItemDetails) this.second, (PageCallbacks) this.third, composer14, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                ViewHelper.box((Shape) this.first, (Alignment) this.second, (ComposableLambda) this.third, composer15, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                // Both second and third must be callbacks, and they are passed in that order.
                ViewHelper.confirmDialog((AnalyticsTracker) this.first, (ActionCallback) this.second, (ActionCallback) this.third, composer16, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.d_2.h((List) this.first, (Modifier) this.second, (ComposableLambda) this.third, composer17, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here third must be a three-argument lambda rather than the ComposableLambda
                // several other kinds expect.
                ClickableButton.button((ButtonState) this.first, (Modifier) this.second, (TernaryLambda) this.third, composer18, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Number) obj2).intValue();
                FormViews.emailForm((EmailInputState) this.first, (AnalyticsTracker) this.second, (Icon) this.third, composer19, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Number) obj2).intValue();
                InputLists.inputList((List) this.first, (AnalyticsTracker) this.second, (ActionHandler) this.third, composer20, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer21 = (Composer) obj;
                ((Number) obj2).intValue();
                Cards.trackerCard((AnalyticsTracker) this.first, (ActionHandler) this.second, (Modifier) this.third, composer21, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
