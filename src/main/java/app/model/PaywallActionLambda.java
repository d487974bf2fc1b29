/*
 * A no-argument callback with two bodies chosen by caseIndex, whose seven captured objects mean
 * different things in each case. Case 0 turns arg3 and arg4 into one list and passes it, with two
 * sets, a date and a completion callback, to PurchasesClient.syncPurchases. The other case handles
 * a button press. It reads the button state's current action and emits a tracking event into the
 * ContentState: purchase-type click actions get an event with package and product details, while
 * restore, navigation and close get a named interaction event. It then starts a LaunchTask on the
 * captured scope that performs the action.
 */
package app.model;

import actions.ButtonAction;
import actions.Destination;
import actions.NavigateAction;
import actions.OpenUrlAction;
import actions.ParamBehavior;
import actions.UrlDestination;
import app.geometry.util.Util;
import app.parcel.ProductDetails;
import buttons.AlternatePurchaseAction;
import buttons.ButtonComponent;
import buttons.CheckoutAction;
import buttons.ClickAction;
import buttons.CloseAction;
import buttons.CustomAction;
import buttons.CustomerCenterDestination;
import buttons.EmptyAction;
import buttons.LinkDestination;
import buttons.NavigateBackAction;
import buttons.NavigateToAction;
import buttons.NavigationDestination;
import buttons.PurchaseAction;
import buttons.PurchaseSelectedAction;
import buttons.RestoreAction;
import buttons.SheetDestination;
import buttonstate.ButtonComponentState;
import buttonstate.ButtonInteraction;
import buttonstate.PerformActionTask;
import callbacks.CompletionCallback;
import content.ContentState;
import effects.StateLambda;
import events.ButtonType;
import events.EventCreationInfo;
import images.ImageLoadState;
import images.SelectedItem;
import links.OpenMethod;
import serial.SerialUtils;
import state.MutableState;
import tasks.LaunchTask;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * All fields are set once by the constructor. Each case casts them to its own types, so a
 * caseIndex built with arguments from the other case fails with ClassCastException inside invoke.
 */
public final class PaywallActionLambda extends jl.l implements il.a_2 {
    // Selects which of the two lambda bodies runs
    public final int caseIndex;
    /**
     * In case 0 this is the PurchasesClient. Otherwise it is the ButtonComponentState whose action
     * holder supplies the action to perform.
     */
    public final Object target;
    /**
     * In case 0 this is the first Set given to syncPurchases. Otherwise it is the pressed
     * ButtonComponent, whose click action picks the event category.
     */
    public final Object arg1;
    /**
     * In case 0 this is the second Set. Otherwise it is the ImageLoadState, used for the selected
     * package fallback and for URL resolution.
     */
    public final Object arg2;
    /**
     * In case 0 this is the collection that leads the combined list. Otherwise it is the
     * ContentState that receives every emitted event.
     */
    public final Object arg3;
    /**
     * In case 0 this is the list joined to arg3. Otherwise it is the am.c_2 scope the action task
     * is started on.
     */
    public final Object arg4;
    /**
     * In case 0 this is the Date. Otherwise it is the MutableState wrapped in a StateLambda.
     */
    public final Object arg5;
    /**
     * In case 0 this is the CompletionCallback. Otherwise it is the il.e_2 function handed to
     * PerformActionTask.
     */
    public final Object arg6;

    public PaywallActionLambda(Object target, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int caseIndex) {
        // The 0 matches invoke taking no parameters.
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                PurchasesClient client = (PurchasesClient) this.target;
                Set subs = (Set) this.arg1;
                Set inapp = (Set) this.arg2;
                List combined = wk.l.M((Collection) arg3, (List) arg4);
                client.syncPurchases(subs, inapp, combined, (Date) arg5, (CompletionCallback) arg6);
                // Both cases return this same object, so callers get no computed result from
                // invoke.
                return vk.b0_2.a;
            default:
                ContentState tracker = (ContentState) arg3;
                ImageLoadState imageState = (ImageLoadState) this.arg2;
                ButtonComponent button = (ButtonComponent) this.arg1;
                ButtonAction value = (ButtonAction) ((ButtonComponentState) this.target).action.getValue();
                // A null current action skips both tracking and launching, and invoke only
                // returns.
                if (value != null) {
                    // The click action from the button definition decides how the press is
                    // tracked. The separate value read from state is what gets performed, and it
                    // may be rewritten below with a resolved URL.
                    ClickAction clickAction = button.action;
                    jl.k_2.g(clickAction, "<this>");
                    // Stays true unless the interaction branch finds a click action that is
                    // neither purchase-type nor CustomAction. It then gates the EmptyAction check.
                    boolean handled = true;
                    boolean canTrackButtonType;
                    // The first group emits a detailed event, the other actions a button interaction event
                    if (!(clickAction instanceof PurchaseAction ? true : clickAction instanceof AlternatePurchaseAction ? true : clickAction instanceof PurchaseSelectedAction ? true : clickAction instanceof CheckoutAction)) {
                        // Any click action outside the ten listed types throws d0_2(19). Restore,
                        // navigate back, navigate to, custom, close and empty actions fall through
                        // to the interaction branch.
                        if ((clickAction instanceof RestoreAction ? true : clickAction instanceof NavigateBackAction ? true : clickAction instanceof NavigateToAction ? true : clickAction instanceof CustomAction ? true : clickAction instanceof CloseAction) ? false : !(clickAction instanceof EmptyAction)) {
                            throw new androidx.fragment.app.d0_2(19);
                        }
                        canTrackButtonType = false;
                    } else {
                        canTrackButtonType = true;
                    }
                    if (canTrackButtonType) {
                        // PurchaseSelectedAction carries no package here, so it always uses the
                        // selected item from the image state. The other purchase types use that
                        // item only when their own purchasable is null.
                        PurchasablePackage resource = null;
                        if (clickAction instanceof PurchaseAction) resource = ((PurchaseAction) clickAction).purchasable;
                        else if (clickAction instanceof AlternatePurchaseAction) resource = ((AlternatePurchaseAction) clickAction).purchasable;
                        else if (clickAction instanceof CheckoutAction) resource = ((CheckoutAction) clickAction).purchasable;
                        if (resource == null) {
                            SelectedItem selected = imageState.selected();
                            resource = selected != null ? selected.purchasable : null;
                        }
                        jl.k_2.g(imageState, "state");
                        String url = null;
                        // A URL is resolved only when the action to perform is an OpenUrlAction.
                        // For every other action, url stays null in the event.
                        boolean normalizeDone = value instanceof OpenUrlAction;
                        if (normalizeDone) {
                            OpenUrlAction urlAction = (OpenUrlAction) value;
                            OpenMethod openMethod = urlAction.openMethod;
                            // Browser and deep-link methods resolve the URL through
                            // SerialUtils.resolveUrl. UNKNOWN leaves url null, so the action is
                            // not rebuilt. Any other enum constant throws.
                            switch (openMethod) {
                                case EXTERNAL_BROWSER:
                                case IN_APP_BROWSER:
                                case DEEP_LINK:
                                    url = SerialUtils.resolveUrl(imageState, urlAction);
                                    break;
                                case UNKNOWN:
                                    break;
                                default:
                                    throw new androidx.fragment.app.d0_2(19);
                            }
                        }
                        // Rebuilds the action with the same link, method, enabled flag and param
                        // behavior plus the resolved URL. The performed action and the tracked
                        // event then use one URL, because value is later passed to
                        // PerformActionTask.
                        if (normalizeDone && url != null) {
                            OpenUrlAction urlAction = (OpenUrlAction) value;
                            String link = urlAction.link;
                            OpenMethod openMethod = urlAction.openMethod;
                            boolean enabled = urlAction.enabled;
                            ParamBehavior paramBehavior = urlAction.paramBehavior;
                            jl.k_2.g(openMethod, "openMethod");
                            jl.k_2.g(paramBehavior, "paramBehavior");
                            value = new OpenUrlAction(link, openMethod, enabled, paramBehavior, url);
                        }
                        String str = button.name;
                        String descrip = clickAction.getDescription();
                        // Package identifier and product description are both null when neither
                        // the click action nor the selection gives a package. The description also
                        // needs ProductDetails on the package.
                        String resUrl = resource != null ? resource.identifier : null;
                        String resSize = null;
                        if (resource != null) {
                            ProductDetails sizeInfo = resource.product;
                            if (sizeInfo != null) {
                                resSize = Util.describe(sizeInfo);
                            }
                        }
                        // Emitted even when url, identifier and description are all null, for
                        // example for PurchaseSelectedAction with nothing selected.
                        tracker.emit(com.bumptech.glide.c_2.M(str, descrip, url, resUrl, resSize));
                    } else {
                        Destination eventTransition = null;
                        String str = null;
                        // Only a NavigateAction whose destination is a UrlDestination yields a
                        // URL. Here it is used only for a LinkDestination event.
                        if (value instanceof NavigateAction) {
                            eventTransition = ((NavigateAction) value).destination;
                            if (eventTransition instanceof UrlDestination) {
                                str = ((UrlDestination) eventTransition).url;
                            }
                        }
                        jl.k_2.g(clickAction, "<this>");
                        ButtonInteraction eventInfo = null;
                        // Maps the click action to an interaction name. For example, CloseAction
                        // becomes "close_workflow", while NavigateToAction chooses its name from
                        // its destination type.
                        if (clickAction instanceof RestoreAction) {
                            eventInfo = new ButtonInteraction("restore_purchases");
                        } else if (clickAction instanceof NavigateBackAction) {
                            eventInfo = new ButtonInteraction("navigate_back");
                        } else if (clickAction instanceof CloseAction) {
                            eventInfo = new ButtonInteraction("close_workflow");
                        } else if (clickAction instanceof NavigateToAction) {
                            NavigationDestination cta = ((NavigateToAction) clickAction).destination;
                            if (cta instanceof CustomerCenterDestination) {
                                eventInfo = new ButtonInteraction("navigate_to_customer_center");
                            } else if (cta instanceof LinkDestination) {
                                // A link event uses the destination's own value as its name, plus
                                // the URL taken from the performed action, which may be null.
                                eventInfo = new ButtonInteraction(((LinkDestination) cta).value, str);
                            } else {
                                // Destinations other than customer center, link and sheet throw
                                // d0_2(19).
                                if (!(cta instanceof SheetDestination)) {
                                    throw new androidx.fragment.app.d0_2(19);
                                }
                                eventInfo = new ButtonInteraction("navigate_to_sheet");
                            }
                        } else {
                            // CustomAction sets handled to true and leaves eventInfo null, and
                            // EmptyAction also ends with eventInfo null. Neither emits an
                            // interaction event, but both still reach the launch below.
                            boolean canTrackActionType = clickAction instanceof PurchaseAction ? true : clickAction instanceof AlternatePurchaseAction ? true : clickAction instanceof PurchaseSelectedAction;
                            if (!canTrackActionType) {
                                canTrackActionType = clickAction instanceof CheckoutAction;
                            }
                            if (!canTrackActionType) {
                                handled = clickAction instanceof CustomAction;
                            }
                            if (!handled) {
                                if (!(clickAction instanceof EmptyAction)) {
                                    throw new androidx.fragment.app.d0_2(19);
                                }
                                eventInfo = null;
                            }
                        }
                        if (eventInfo != null) {
                            // Only the button type, button name, interaction value and URL are
                            // filled in. Every other slot is passed as null.
                            tracker.emit(new EventCreationInfo(
                                    ButtonType.BUTTON,
                                    button.name,
                                    eventInfo.value,
                                    eventInfo.url,
                                    null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null,
                                    null, null, null,
                                    524272
                            ));
                        }
                    }
                    // Reached after either tracking branch, so the event is emitted before the
                    // action task is started.
                    am.c_2 scope = (am.c_2) this.arg4;
                    StateLambda imageActions = new StateLambda((MutableState) arg5, 16);
                    // Receives value after any URL rewrite, not the raw action read from state.
                    PerformActionTask stateHolder = new PerformActionTask((il.e_2) arg6, value, null, 0);
                    jl.k_2.g(imageState, "state");
                    vl.a0_2.s(scope, null, new LaunchTask(imageActions, imageState, stateHolder, null, 2), 3);
                }
                return vk.b0_2.a;
        }
    }
}
