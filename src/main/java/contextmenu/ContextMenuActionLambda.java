/*
 * Holds the captured arguments of four composable calls and, when invoked with a Composer, passes
 * them to the call chosen by kind. Each constructor fixes kind and stores its arguments in the
 * generic slots, flag and flags. Which slot holds a given argument type differs between kinds, so
 * each branch of invoke reads the slots in exactly the arrangement its constructor wrote. Every
 * branch sets the lowest bit of flags before updateChangedFlags, which, per the skip test in
 * ContextMenuContent.renderItems, stops the callee's body from being skipped.
 */
package contextmenu;

import layout.Modifier;

import java.util.ArrayList;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.compose.image.ListPosition;
import app.compose.image.PaywallRows;

import core.Unit;

import items.ItemSpec;

import lang.Lambda;

import functions.ActionCallback;
import functions.ActionHandler;
import functions.BinaryLambda;

import app.callbacks.SwitchLambda;

import composable.ComposableLambda;

import runtime.Composer;
import runtime.ComposerKt;

import in.AppHelpers;

import catalog.ItemDetails;
import catalog.ItemList;

import app.geometry.util.Util;

import paywall.PaywallData;

import events.EventInfo;

import cards.Cards;

public final class ContextMenuActionLambda extends Lambda implements BinaryLambda {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Object fifth;
    /**
     * Changed-flags bitmask from the caller. invoke never passes it on without first setting its
     * lowest bit.
     */
    public final int flags;

    public ContextMenuActionLambda(ContextMenuState contextMenuState, ActionCallback actionCallback, SwitchLambda switchLambda, Modifier modifier, boolean z, ComposableLambda composableLambda, int i) {
        super(2);
        this.kind = 0;
        this.first = contextMenuState;
        this.second = actionCallback;
        this.third = switchLambda;
        this.fourth = modifier;
        this.flag = z;
        this.fifth = composableLambda;
        this.flags = i;
    }

    /**
     * Kind 2 stores the callback in second and the tracker in third, which differs from the
     * parameter order. Case 2 reads them back from those same slots and passes them to paywallRow
     * in its own order.
     */
    public ContextMenuActionLambda(PaywallData paywallData, AnalyticsTracker analyticsTracker, Modifier modifier, ListPosition listPosition, boolean z, ActionCallback actionCallback, int i) {
        super(2);
        this.kind = 2;
        this.first = paywallData;
        this.third = analyticsTracker;
        this.fourth = modifier;
        this.fifth = listPosition;
        this.flag = z;
        this.second = actionCallback;
        this.flags = i;
    }

    /**
     * Kind 3 puts listPosition in fifth and modifier in fourth. The default branch restores the
     * order listPosition, modifier when calling eventCard.
     */
    public ContextMenuActionLambda(AnalyticsEvent analyticsEvent, AnalyticsTracker analyticsTracker, EventInfo eventInfo, ListPosition listPosition, Modifier modifier, boolean z, int i) {
        super(2);
        this.kind = 3;
        this.first = analyticsEvent;
        this.second = analyticsTracker;
        this.third = eventInfo;
        this.fifth = listPosition;
        this.fourth = modifier;
        this.flag = z;
        this.flags = i;
    }

    /**
     * Assigned kind 1 even though it is declared last. The list is kept as an ArrayList and passed
     * to itemDetails unchanged.
     */
    public ContextMenuActionLambda(ItemList itemList, ItemDetails itemDetails, boolean z, ArrayList list, ItemSpec itemSpec, ActionHandler actionHandler, int i) {
        super(2);
        this.kind = 1;
        this.first = itemList;
        this.second = itemDetails;
        this.flag = z;
        this.third = list;
        this.fourth = itemSpec;
        this.fifth = actionHandler;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 3 is served by default, which also catches any unexpected kind. A slot whose type
        // differs from the kind-3 casts would throw ClassCastException there.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContextMenuState contextMenuState = (ContextMenuState) this.first;
                ActionCallback actionCallback = (ActionCallback) this.second;
                SwitchLambda switchLambda = (SwitchLambda) this.third;
                Modifier modifier = (Modifier) this.fourth;
                boolean z = this.flag;
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                int i = this.flags;
                int changedFlags = ComposerKt.updateChangedFlags(i | 1);
                // Arguments go to renderPanel in the constructor's parameter order, with the
                // composer and updated flags appended last.
                AppHelpers.renderPanel(contextMenuState, actionCallback, switchLambda, modifier, z, composableLambda, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ItemList itemList = (ItemList) this.first;
                ItemDetails itemDetails = (ItemDetails) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                ItemSpec itemSpec = (ItemSpec) this.fourth;
                ActionHandler actionHandler = (ActionHandler) this.fifth;
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                Util.itemDetails(itemList, itemDetails, this.flag, arrayList, itemSpec, actionHandler, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PaywallData paywallData = (PaywallData) this.first;
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.third;
                Modifier modifier2 = (Modifier) this.fourth;
                ListPosition listPosition = (ListPosition) this.fifth;
                ActionCallback actionCallback2 = (ActionCallback) this.second;
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                // The flag is read straight from the field between listPosition and the callback,
                // matching paywallRow's parameter order rather than the slot order.
                PaywallRows.paywallRow(paywallData, analyticsTracker, modifier2, listPosition, this.flag, actionCallback2, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.first;
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) this.second;
                EventInfo eventInfo = (EventInfo) this.third;
                ListPosition listPosition2 = (ListPosition) this.fifth;
                Modifier modifier3 = (Modifier) this.fourth;
                int updateChangedFlags3 = ComposerKt.updateChangedFlags(this.flags | 1);
                Cards.eventCard(analyticsEvent, analyticsTracker2, eventInfo, listPosition2, modifier3, this.flag, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
