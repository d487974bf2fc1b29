/*
 * Rebuilds one of thirty parcelable types from a Parcel, and the int type fixed at construction
 * picks which one. createFromParcel and newArray switch on the same value, so one creator instance
 * always reads and allocates a single type, and any value outside 0 to 28 falls to PurchaseRecord
 * in both. Most branches read values by position and must match the order in which the writer
 * wrote them. Cases 13 and 15 to 19 instead read a header-bounded block of fields tagged with ids
 * through ViewHelper, and they skip ids they do not know. A JSONException from parsing embedded
 * JSON text leaves unchecked through sneakyThrow.
 */
package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.o_2;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import app.action.ActionPayload;
import app.badge.BadgeParams;
import app.binder.BinderConstants;
import app.binder.BinderInterface;
import app.binder.BinderParcelable;
import app.binder.BinderProxy;
import app.entitlement.EntitlementState;
import app.font.FontWeight;
import app.helper.ViewHelper;
import app.meta.MetaInfo;
import app.model.AccessFlags;
import app.model.AccessTier;
import app.model.ActionResult;
import app.model.CustomerInfo;
import app.model.CustomerInfoEvent;
import app.model.ItemType;
import app.model.KeysMap;
import app.model.OfferCategory;
import app.model.OfferPhase;
import app.model.OfferingSource;
import app.model.ProductKind;
import app.model.PurchaseRecord;
import app.model.PurchaseVerificationStatus;
import app.model.StoreType;
import app.overlay.OverlayConfig;
import app.params.ParamEntry;
import app.params.ParamMap;
import app.progress.ProgressInfo;
import app.resource.ResourceGroup;
import app.resource.ResourceInfo;
import app.resource.ResourceList;
import app.resource.ResourceSlot;
import app.resource.ResourceSpec;
import app.result.IntentResult;
import app.result.PendingLaunch;
import app.toggle.ToggleState;
import app.tracking.TrackingInfo;
import app.value.IntValue;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable.Creator shared by several parcelable types; {@code type} selects which one is created.
 */
public final class TypedParcelCreator implements Parcelable.Creator<Object> {

    /**
     * Selects the branch in both createFromParcel and newArray: 0 to 28 each map to one type, and
     * every other value, including negatives, maps to PurchaseRecord. Being final, the choice
     * cannot change after construction, so the two methods always agree for one instance.
     */
    public final int type;

    /**
     * Stores the selector without checking it, so an out-of-range value silently produces the
     * default PurchaseRecord behaviour instead of failing.
     */
    public TypedParcelCreator(int type) {
        super();
        this.type = type;
    }

    /**
     * Reads the fields for the selected type from the parcel's current position and builds the
     * object. Each read advances the parcel, so reading one field too many or too few shifts every
     * later read and usually fails with a wrong enum name, a bad cast or garbage values.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object createFromParcel(Parcel parcel) {
        // The try spans the whole switch so that a JSONException from the JSONObject constructors
        // in case 1, case 27 and the default branch reaches the single catch below.
        try {
            switch (type) {
                case 0 -> {
                    // Case 0 is one string, which may be null if the writer wrote null.
                    String label = parcel.readString();
                    return new TextParcel(label);
                }
                // Case 1 reads sixteen values in a fixed order. Enums travel as their name
                // strings, so valueOf throws IllegalArgumentException for a name this build does
                // not know.
                case 1 -> {
                    String first = parcel.readString();
                    ArrayList stringArrayList = parcel.createStringArrayList();
                    ItemType itemType = ItemType.valueOf(parcel.readString());
                    long time = parcel.readLong();
                    String fourth = parcel.readString();
                    KeysResolver sixth = KeysResolver.valueOf(parcel.readString());
                    // A nullable Boolean is encoded as a presence int and then a value int. A
                    // presence of 0 yields null and the second int is not read, so a written pair
                    // 1, 0 gives Boolean.FALSE.
                    Boolean boolValueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                    String seventh = parcel.readString();
                    String eighth = parcel.readString();
                    // Only eighth is parsed as JSON, and seventh is passed through as plain text.
                    // Text that is not a JSON object throws JSONException, which is rethrown
                    // below.
                    JSONObject runnable = new JSONObject(eighth);
                    // A presence int precedes the nested KeysMap. When it is non-zero, KeysMap's
                    // own CREATOR reads the fields inline, without a class name in the stream.
                    KeysMap keysMap = parcel.readInt() == 0 ? null : (KeysMap) KeysMap.CREATOR.createFromParcel(parcel);
                    String inbox = parcel.readString();
                    OrderingRunnable orderingRunnable = OrderingRunnable.valueOf(parcel.readString());
                    String object = parcel.readString();
                    String runnable2 = parcel.readString();
                    // The optional string map is a presence int, then an entry count, then that
                    // many key and value string pairs. A count of 2 consumes four strings, and the
                    // LinkedHashMap keeps them in written order, with a repeated key keeping its
                    // last value.
                    LinkedHashMap linkedHashMapM = null;
                    if (parcel.readInt() != 0) {
                        int i = parcel.readInt();
                        linkedHashMapM = new LinkedHashMap(i);
                        for (int i2 = 0; i2 != i; i2++) {
                            linkedHashMapM.put(parcel.readString(), parcel.readString());
                        }
                    }
                    // readParcelable expects a class name written before the object and resolves
                    // it with this class's loader. The result is cast to ActionResult, and a null
                    // written value passes through as null.
                    Object parcelable = parcel.readParcelable(ContactsRunnable.class.getClassLoader());
                    return new ContactsRunnable(first, stringArrayList, itemType, time, fourth, sixth, boolValueOf, seventh, runnable, keysMap, inbox, orderingRunnable, object, runnable2, linkedHashMapM, (ActionResult) parcelable);
                }
                // Case 2 reads Dates with readSerializable, so each may be null, and its boolean
                // is an int where any non-zero value means true.
                case 2 -> {
                    String label2 = parcel.readString();
                    String first2 = parcel.readString();
                    String second2 = parcel.readString();
                    String third2 = parcel.readString();
                    Date date2 = (Date) parcel.readSerializable();
                    String fourth2 = parcel.readString();
                    StoreType storeType = StoreType.valueOf(parcel.readString());
                    String fifth2 = parcel.readString();
                    boolean z = parcel.readInt() != 0;
                    Date date1 = (Date) parcel.readSerializable();
                    // The trailing OfferWindow is optional and guarded by a presence int, read as
                    // the last constructor argument so it comes after date1 in the stream.
                    return new OfferDetails(label2, first2, second2, third2, date2, fourth2, storeType, fifth2, z, date1, parcel.readInt() != 0 ? (OfferWindow) OfferWindow.CREATOR.createFromParcel(parcel) : null);
                }
                case 3 -> {
                    // Java evaluates arguments left to right, so the parcel must hold the int
                    // first and then the two strings, in the constructor's own order.
                    return new ResourceInfo(parcel.readInt(), parcel.readString(), parcel.readString());
                }
                case 4 -> {
                    String first3 = parcel.readString();
                    // The first int read becomes the FontWeight and the second becomes the last
                    // constructor argument.
                    return new ResourceSpec(first3, new FontWeight(parcel.readInt()), parcel.readInt());
                }
                case 5 -> {
                    String first4 = parcel.readString();
                    // The nested ResourceInfo has no presence flag and is read through its
                    // CREATOR, which is case 3 of this creator when CREATOR is an instance of it.
                    // The writer therefore has to write one every time, directly after first4.
                    ResourceInfo resourceInfoCreateFromParcel = ResourceInfo.CREATOR.createFromParcel(parcel);
                    return new ResourceGroup(first4, resourceInfoCreateFromParcel, new FontWeight(parcel.readInt()), parcel.readInt());
                }
                case 6 -> {
                    // Case 6 reads three ints: the first is passed as is, the second is wrapped in
                    // FontWeight and the third is passed as is.
                    return new ResourceSlot(parcel.readInt(), new FontWeight(parcel.readInt()), parcel.readInt());
                }
                case 7 -> {
                    // Case 7 reads a count and then that many parcelables, each with its own class
                    // name, so the list can mix subtypes and hold null elements.
                    int i3 = parcel.readInt();
                    ArrayList arrayList = new ArrayList(i3);
                    for (int i4 = 0; i4 != i3; i4++) {
                        arrayList.add(parcel.readParcelable(ResourceList.class.getClassLoader()));
                    }
                    return new ResourceList(arrayList);
                }
                case 8 -> {
                    // The defaults set here, alpha 255, sizes -2 and visible TRUE, are all
                    // overwritten by later unconditional reads. The resulting object therefore
                    // takes every one of these fields from the parcel.
                    BadgeParams stateProperty = new BadgeParams(0);
                    stateProperty.alpha = 255;
                    stateProperty.width = -2;
                    stateProperty.height = -2;
                    stateProperty.badgeWidth = -2;
                    stateProperty.visible = Boolean.TRUE;
                    stateProperty.state = parcel.readInt();
                    // The boxed Integer fields come through readSerializable, so each one keeps
                    // null when the writer wrote null and must have been written as a
                    // Serializable, not as a raw int.
                    stateProperty.iconRes = (Integer) parcel.readSerializable();
                    stateProperty.colorRes = (Integer) parcel.readSerializable();
                    stateProperty.textColorRes = (Integer) parcel.readSerializable();
                    stateProperty.backgroundRes = (Integer) parcel.readSerializable();
                    stateProperty.badgeRes = (Integer) parcel.readSerializable();
                    stateProperty.numberRes = (Integer) parcel.readSerializable();
                    stateProperty.padRes = (Integer) parcel.readSerializable();
                    stateProperty.alpha = parcel.readInt();
                    stateProperty.text = parcel.readString();
                    stateProperty.width = parcel.readInt();
                    stateProperty.height = parcel.readInt();
                    stateProperty.badgeWidth = parcel.readInt();
                    stateProperty.contentDescription = parcel.readString();
                    stateProperty.tooltip = parcel.readString();
                    stateProperty.gravity = parcel.readInt();
                    stateProperty.offsetX = (Integer) parcel.readSerializable();
                    stateProperty.offsetY = (Integer) parcel.readSerializable();
                    stateProperty.horizontalOffset = (Integer) parcel.readSerializable();
                    stateProperty.verticalOffset = (Integer) parcel.readSerializable();
                    stateProperty.startOffset = (Integer) parcel.readSerializable();
                    stateProperty.endOffset = (Integer) parcel.readSerializable();
                    stateProperty.topOffset = (Integer) parcel.readSerializable();
                    stateProperty.bottomOffset = (Integer) parcel.readSerializable();
                    stateProperty.leftOffset = (Integer) parcel.readSerializable();
                    stateProperty.rightOffset = (Integer) parcel.readSerializable();
                    // visible can become null here even though it defaulted to TRUE above, because
                    // readSerializable returns whatever was written, including null.
                    stateProperty.visible = (Boolean) parcel.readSerializable();
                    // Locale is Serializable, so it travels the same way as the boxed fields. A
                    // null written locale stays null.
                    stateProperty.locale = (Locale) parcel.readSerializable();
                    stateProperty.clickable = (Boolean) parcel.readSerializable();
                    return stateProperty;
                }
                // Case 9 reads nine values. The store type's name is read into third3 before
                // valueOf, and the last four arguments are read left to right: a boolean int, a
                // ProductKind name, an AccessFlags parcelable and a final boolean int.
                case 9 -> {
                    String first5 = parcel.readString();
                    String second3 = parcel.readString();
                    AccessTier accessTier = AccessTier.valueOf(parcel.readString());
                    boolean z2 = parcel.readInt() != 0;
                    String third3 = parcel.readString();
                    StoreType storeType2 = StoreType.valueOf(third3);
                    return new EntitlementState(first5, second3, accessTier, z2, storeType2, parcel.readInt() != 0, ProductKind.valueOf(parcel.readString()), (AccessFlags) parcel.readParcelable(EntitlementState.class.getClassLoader()), parcel.readInt() != 0);
                }
                case 10 -> {
                    // The three o_2 values are read into locals first because the parcel holds
                    // them before the d_2 value. The constructor instead takes them as first,
                    // second, d_2, third and then the int, so reading inline in argument order
                    // would swap the third and fourth values.
                    Object parcelable3 = parcel.readParcelable(o_2.class.getClassLoader());
                    Object parcelable4 = parcel.readParcelable(o_2.class.getClassLoader());
                    Object parcelable5 = parcel.readParcelable(o_2.class.getClassLoader());
                    return new b_2((o_2) parcelable3, (o_2) parcelable4, (d_2) parcel.readParcelable(d_2.class.getClassLoader()), (o_2) parcelable5, parcel.readInt());
                }
                case 11 -> {
                    // Case 11 reads a single long.
                    return new d_2(parcel.readLong());
                }
                case 12 -> {
                    // The first int read is the first argument to the factory o_2.a, and the
                    // second int is the second argument.
                    return o_2.a(parcel.readInt(), parcel.readInt());
                }
                case 13 -> {
                    // readHeader's result is used as the end position of a self-describing block:
                    // the loop keeps reading field headers until dataPosition reaches it.
                    int iReadHeader = ViewHelper.readHeader(parcel);
                    Bundle bundle = null;
                    while (parcel.dataPosition() < iReadHeader) {
                        int header = parcel.readInt();
                        // Casting the header to char keeps its low 16 bits, which serve as the
                        // field id here. Only id 2 is used, and it holds the Bundle.
                        if (((char) header) != 2) {
                            // Other ids are passed to skipField, so fields the reader does not
                            // know are tolerated. If id 2 never appears, the RemoteMessage gets a
                            // null bundle, and if it appears twice the later one wins.
                            ViewHelper.skipField(parcel, header);
                        } else {
                            bundle = ViewHelper.readBundle(parcel, header);
                        }
                    }
                    // finishParcel is called with the same end position after the loop, so the
                    // block is closed with the bound readHeader returned.
                    ViewHelper.finishParcel(parcel, iReadHeader);
                    return new RemoteMessage(bundle);
                }
                case 14 -> {
                    BinderParcelable binderParcelable = new BinderParcelable();
                    // Case 14 reads a strong binder, which is null if the writer wrote none. In
                    // that case the resulting BinderParcelable keeps a null binder.
                    IBinder strongBinder = parcel.readStrongBinder();
                    int transactionCode = BinderConstants.TRANSACTION_CODE;
                    BinderInterface binderAsInterface = null;
                    if (strongBinder != null) {
                        // queryLocalInterface returns a local implementation when the binder
                        // belongs to this process. That object is used directly, and a remote
                        // binder is wrapped in a BinderProxy that holds the raw IBinder.
                        IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface(BinderInterface.DESCRIPTOR);
                        if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof BinderInterface)) {
                            BinderProxy binderProxy = new BinderProxy();
                            binderProxy.binder = strongBinder;
                            binderAsInterface = binderProxy;
                        } else {
                            binderAsInterface = (BinderInterface) iInterfaceQueryLocalInterface;
                        }
                    }
                    binderParcelable.binder = binderAsInterface;
                    return binderParcelable;
                }
                case 15 -> {
                    int iReadHeader2 = ViewHelper.readHeader(parcel);
                    String string = null;
                    String string2 = null;
                    String string3 = null;
                    // Case 15 maps field ids 1, 2 and 3 to three strings and skips the rest. The
                    // constructor receives them in id order, 1, 2, 3, even though the local names
                    // run string3, string, string2.
                    while (parcel.dataPosition() < iReadHeader2) {
                        int header2 = parcel.readInt();
                        char c = (char) header2;
                        if (c == 1) {
                            string3 = ViewHelper.readStringField(parcel, header2);
                        } else if (c != 2) {
                            if (c != 3) {
                                ViewHelper.skipField(parcel, header2);
                            } else {
                                string2 = ViewHelper.readStringField(parcel, header2);
                            }
                        } else {
                            string = ViewHelper.readStringField(parcel, header2);
                        }
                    }
                    ViewHelper.finishParcel(parcel, iReadHeader2);
                    return new TrackingInfo(string3, string, string2);
                }
                case 16 -> {
                    int iReadHeader3 = ViewHelper.readHeader(parcel);
                    String string4 = null;
                    String string5 = null;
                    String string6 = null;
                    String string7 = null;
                    String string8 = null;
                    String string9 = null;
                    String string10 = null;
                    Intent intent = null;
                    IBinder binder = null;
                    boolean z3 = false;
                    // Case 16 fills ids 2 to 11: seven strings, an Intent, a binder and a boolean.
                    // Any id not present keeps its null or false default, and unknown ids are
                    // skipped.
                    while (parcel.dataPosition() < iReadHeader3) {
                        int header3 = parcel.readInt();
                        switch ((char) header3) {
                            case 2:
                                string4 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 3:
                                string5 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 4:
                                string6 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 5:
                                string7 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 6:
                                string8 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 7:
                                string9 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 8:
                                string10 = ViewHelper.readStringField(parcel, header3);
                                break;
                            case 9:
                                // The nested Intent is read through Intent.CREATOR inside its
                                // tagged field, so no class name is stored for it.
                                intent = (Intent) ViewHelper.readParcelableField(parcel, header3, Intent.CREATOR);
                                break;
                            case 10:
                                binder = ViewHelper.readBinderField(parcel, header3);
                                break;
                            case 11:
                                z3 = ViewHelper.readBooleanField(parcel, header3);
                                break;
                            default:
                                ViewHelper.skipField(parcel, header3);
                                break;
                        }
                    }
                    ViewHelper.finishParcel(parcel, iReadHeader3);
                    return new OverlayConfig(string4, string5, string6, string7, string8, string9, string10, intent, binder, z3);
                }
                case 17 -> {
                    int iReadHeader4 = ViewHelper.readHeader(parcel);
                    OverlayConfig overlayConfig = null;
                    IBinder binder2 = null;
                    IBinder binder3 = null;
                    IBinder binder4 = null;
                    IBinder binder5 = null;
                    String string10 = null;
                    boolean zReadBooleanField2 = false;
                    String string11 = null;
                    IBinder binder6 = null;
                    int iReadIntField = 0;
                    int iReadIntField2 = 0;
                    String string12 = null;
                    ProgressInfo progressInfo = null;
                    String string13 = null;
                    ActionPayload actionPayload = null;
                    IBinder binder7 = null;
                    String string14 = null;
                    String string15 = null;
                    String string16 = null;
                    IBinder binder8 = null;
                    IBinder binder9 = null;
                    IBinder binder10 = null;
                    boolean zReadBooleanField3 = false;
                    long jReadLongField = 0;
                    // Case 17 handles ids 2 to 30. Ids 15 and 20 to 23 have no case and fall to
                    // skipField along with any unknown id, so such fields are consumed but
                    // dropped.
                    while (parcel.dataPosition() < iReadHeader4) {
                        int header4 = parcel.readInt();
                        switch ((char) header4) {
                            case 2:
                                // The nested OverlayConfig is read through its CREATOR, which is
                                // case 16 of this creator when that CREATOR is an instance of it.
                                overlayConfig = (OverlayConfig) ViewHelper.readParcelableField(parcel, header4, OverlayConfig.CREATOR);
                                break;
                            case 3:
                                binder2 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 4:
                                binder3 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 5:
                                binder4 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 6:
                                binder5 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 7:
                                string10 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 8:
                                zReadBooleanField2 = ViewHelper.readBooleanField(parcel, header4);
                                break;
                            case 9:
                                string11 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 10:
                                binder6 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 11:
                                iReadIntField = ViewHelper.readIntField(parcel, header4);
                                break;
                            case 12:
                                iReadIntField2 = ViewHelper.readIntField(parcel, header4);
                                break;
                            case 13:
                                string12 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 14:
                                // The nested ProgressInfo is read through its CREATOR, which is
                                // case 19 of this creator when that CREATOR is an instance of it.
                                progressInfo = (ProgressInfo) ViewHelper.readParcelableField(parcel, header4, ProgressInfo.CREATOR);
                                break;
                            case 16:
                                string13 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 17:
                                actionPayload = (ActionPayload) ViewHelper.readParcelableField(parcel, header4, ActionPayload.CREATOR);
                                break;
                            case 18:
                                binder7 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 19:
                                string14 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 24:
                                string15 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 25:
                                string16 = ViewHelper.readStringField(parcel, header4);
                                break;
                            case 26:
                                binder8 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 27:
                                binder9 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 28:
                                binder10 = ViewHelper.readBinderField(parcel, header4);
                                break;
                            case 29:
                                zReadBooleanField3 = ViewHelper.readBooleanField(parcel, header4);
                                break;
                            case 30:
                                // The long at id 30 defaults to 0 when absent, just as the ints at
                                // ids 11 and 12 do.
                                jReadLongField = ViewHelper.readLongField(parcel, header4);
                                break;
                            default:
                                ViewHelper.skipField(parcel, header4);
                                break;
                        }
                    }
                    ViewHelper.finishParcel(parcel, iReadHeader4);
                    // The twenty-four values go to the AdOverlayInfoParcel constructor in id
                    // order, so a missing field shows up only as its null, false or zero default.
                    return new AdOverlayInfoParcel(overlayConfig, binder2, binder3, binder4, binder5, string10, zReadBooleanField2, string11, binder6, iReadIntField, iReadIntField2, string12, progressInfo, string13, actionPayload, binder7, string14, string15, string16, binder8, binder9, binder10, zReadBooleanField3, jReadLongField);
                }
                case 18 -> {
                    int iReadHeader5 = ViewHelper.readHeader(parcel);
                    int iReadIntField3 = 0;
                    String string18 = null;
                    // Case 18 reads id 1 as the string and id 2 as the int, and passes them in
                    // that order, string first.
                    while (parcel.dataPosition() < iReadHeader5) {
                        int header5 = parcel.readInt();
                        char c2 = (char) header5;
                        if (c2 == 1) {
                            string18 = ViewHelper.readStringField(parcel, header5);
                        } else if (c2 != 2) {
                            ViewHelper.skipField(parcel, header5);
                        } else {
                            iReadIntField3 = ViewHelper.readIntField(parcel, header5);
                        }
                    }
                    ViewHelper.finishParcel(parcel, iReadHeader5);
                    return new MetaInfo(string18, iReadIntField3);
                }
                case 19 -> {
                    int iReadHeader6 = ViewHelper.readHeader(parcel);
                    String string19 = null;
                    int iReadIntField4 = 0;
                    int iReadIntField5 = 0;
                    boolean zReadBooleanField4 = false;
                    boolean zReadBooleanField5 = false;
                    // Case 19 maps ids 2 to 6 to a string, two ints and two booleans, passed in id
                    // order. With an empty block, every value keeps its default of null, 0 or
                    // false.
                    while (parcel.dataPosition() < iReadHeader6) {
                        int header6 = parcel.readInt();
                        char c3 = (char) header6;
                        if (c3 != 2) {
                            if (c3 != 3) {
                                if (c3 != 4) {
                                    if (c3 != 5) {
                                        if (c3 != 6) {
                                            ViewHelper.skipField(parcel, header6);
                                        } else {
                                            zReadBooleanField5 = ViewHelper.readBooleanField(parcel, header6);
                                        }
                                    } else {
                                        zReadBooleanField4 = ViewHelper.readBooleanField(parcel, header6);
                                    }
                                } else {
                                    iReadIntField5 = ViewHelper.readIntField(parcel, header6);
                                }
                            } else {
                                iReadIntField4 = ViewHelper.readIntField(parcel, header6);
                            }
                        } else {
                            string19 = ViewHelper.readStringField(parcel, header6);
                        }
                    }
                    ViewHelper.finishParcel(parcel, iReadHeader6);
                    return new ProgressInfo(string19, iReadIntField4, iReadIntField5, zReadBooleanField4, zReadBooleanField5);
                }
                case 20 -> {
                    // The int comes first in the parcel but is the second constructor argument, so
                    // it is read into a local before the optional Intent. That Intent follows
                    // behind a presence int.
                    int i5 = parcel.readInt();
                    return new IntentResult(parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null, i5);
                }
                case 21 -> {
                    // Case 21 requires the IntentSender: checkNotNull throws a
                    // NullPointerException when a null was written. The Intent that follows may be
                    // null, and the two ints come after it.
                    Object parcelable6 = parcel.readParcelable(IntentSender.class.getClassLoader());
                    Intrinsics.checkNotNull(parcelable6);
                    return new PendingLaunch((IntentSender) parcelable6, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
                }
                case 22 -> {
                    // ParcelImpl's constructor reads its own content from the parcel.
                    return new ParcelImpl(parcel);
                }
                case 23 -> {
                    // The value is read with readValue only after the IntValue constructor
                    // returns, so in the stream it follows whatever that constructor consumes.
                    // readValue can return null, which leaves value null.
                    IntValue intValue = new IntValue(parcel);
                    intValue.value = (Integer) parcel.readValue(IntValue.class.getClassLoader());
                    return intValue;
                }
                case 24 -> {
                    // Case 24 reads an int and then a boolean int, where any non-zero value means
                    // true.
                    return new ToggleState(parcel.readInt(), parcel.readInt() != 0);
                }
                case 25 -> {
                    // Case 25 reads a count and then that many pairs, each a key string followed
                    // by an inline ParamEntry read through its CREATOR. A count of 3 reads three
                    // keys and three entries, and a repeated key keeps only the last entry.
                    int i6 = parcel.readInt();
                    LinkedHashMap linkedHashMapM2 = new LinkedHashMap(i6);
                    for (int i7 = 0; i7 != i6; i7++) {
                        linkedHashMapM2.put(parcel.readString(), ParamEntry.CREATOR.createFromParcel(parcel));
                    }
                    return new ParamMap(linkedHashMapM2);
                }
                case 26 -> {
                    // The int is the first value in the parcel but the second constructor
                    // argument, which is why the reads are hoisted into locals.
                    int entryInt = parcel.readInt();
                    String entryFirst = parcel.readString();
                    String entrySecond = parcel.readString();
                    String entryThird = parcel.readString();
                    return new ParamEntry(entryFirst, entryInt, entrySecond, entryThird);
                }
                case 27 -> {
                    // Case 27 starts with a CustomerInfo read inline with no presence flag, so the
                    // writer must always include it.
                    CustomerInfo customerInfoCreateFromParcel = CustomerInfo.CREATOR.createFromParcel(parcel);
                    // Each of the two maps is a count followed by key string and Serializable
                    // value pairs, kept in written order.
                    int i8 = parcel.readInt();
                    LinkedHashMap linkedHashMapM3 = new LinkedHashMap(i8);
                    for (int i9 = 0; i9 != i8; i9++) {
                        linkedHashMapM3.put(parcel.readString(), parcel.readSerializable());
                    }
                    int i10 = parcel.readInt();
                    LinkedHashMap linkedHashMapM4 = new LinkedHashMap(i10);
                    for (int i11 = 0; i11 != i10; i11++) {
                        linkedHashMapM4.put(parcel.readString(), parcel.readSerializable());
                    }
                    Date date3 = (Date) parcel.readSerializable();
                    int i12 = parcel.readInt();
                    Date date4 = (Date) parcel.readSerializable();
                    String string20 = parcel.readString();
                    // The Uri is read with readParcelable and is cast to Uri, so a null written
                    // value stays null.
                    Uri uri = (Uri) parcel.readParcelable(CustomerInfoEvent.class.getClassLoader());
                    Date date5 = (Date) parcel.readSerializable();
                    String string21 = parcel.readString();
                    // This JSON text must be a valid JSON object, or a JSONException is rethrown
                    // through the catch below.
                    JSONObject jSONObject = new JSONObject(string21);
                    OfferingSource offeringSource = OfferingSource.valueOf(parcel.readString());
                    boolean z4 = parcel.readInt() != 0;
                    // The string set is a count followed by that many strings. Duplicates
                    // collapse, so a count of 3 with two equal strings leaves a set of 2 in
                    // first-seen order.
                    int i13 = parcel.readInt();
                    LinkedHashSet linkedHashSet = new LinkedHashSet(i13);
                    for (int i14 = 0; i14 != i13; i14++) {
                        linkedHashSet.add(parcel.readString());
                    }
                    return new CustomerInfoEvent(customerInfoCreateFromParcel, linkedHashMapM3, linkedHashMapM4, date3, i12, date4, string20, uri, date5, jSONObject, offeringSource, z4, linkedHashSet);
                }
                case 28 -> {
                    // Case 28 reads six ints in order, and each becomes true when non-zero.
                    return new AccessFlags(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
                }
                default -> {
                    // The default branch builds a PurchaseRecord for type 29 and for any other
                    // value outside 0 to 28, reading sixteen values including three enum names and
                    // JSON text at the end.
                    String first6 = parcel.readString();
                    boolean z5 = parcel.readInt() != 0;
                    boolean z6 = parcel.readInt() != 0;
                    OfferPhase offerPhase = OfferPhase.valueOf(parcel.readString());
                    Date date6 = (Date) parcel.readSerializable();
                    Date date7 = (Date) parcel.readSerializable();
                    Date date8 = (Date) parcel.readSerializable();
                    StoreType storeType3 = StoreType.valueOf(parcel.readString());
                    String second4 = parcel.readString();
                    String third4 = parcel.readString();
                    boolean z7 = parcel.readInt() != 0;
                    Date date9 = (Date) parcel.readSerializable();
                    Date date10 = (Date) parcel.readSerializable();
                    OfferCategory offeringCategory = OfferCategory.valueOf(parcel.readString());
                    String fourth3 = parcel.readString();
                    // Text that is not a JSON object throws JSONException here, before the
                    // verification status name that follows is read.
                    JSONObject jsonObject = new JSONObject(fourth3);
                    return new PurchaseRecord(first6, z5, z6, offerPhase, date6, date7, date8, storeType3, second4, third4, z7, date9, date10, offeringCategory, jsonObject, PurchaseVerificationStatus.valueOf(parcel.readString()));
                }
            }
        } catch (JSONException e) {
            // Creator methods cannot declare checked exceptions, so the JSONException is rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object[] newArray(int size) {
        // Allocates an array of the exact element type for the same selector, so callers that cast
        // the result to that type's array do not fail. Each branch has to stay paired with the
        // createFromParcel branch of the same number.
        switch (type) {
            case 0 -> {
                return new TextParcel[size];
            }
            case 1 -> {
                return new ContactsRunnable[size];
            }
            case 2 -> {
                return new OfferDetails[size];
            }
            case 3 -> {
                return new ResourceInfo[size];
            }
            case 4 -> {
                return new ResourceSpec[size];
            }
            case 5 -> {
                return new ResourceGroup[size];
            }
            case 6 -> {
                return new ResourceSlot[size];
            }
            case 7 -> {
                return new ResourceList[size];
            }
            case 8 -> {
                return new BadgeParams[size];
            }
            case 9 -> {
                return new EntitlementState[size];
            }
            case 10 -> {
                return new b_2[size];
            }
            case 11 -> {
                return new d_2[size];
            }
            case 12 -> {
                return new o_2[size];
            }
            case 13 -> {
                return new RemoteMessage[size];
            }
            case 14 -> {
                return new BinderParcelable[size];
            }
            case 15 -> {
                return new TrackingInfo[size];
            }
            case 16 -> {
                return new OverlayConfig[size];
            }
            case 17 -> {
                return new AdOverlayInfoParcel[size];
            }
            case 18 -> {
                return new MetaInfo[size];
            }
            case 19 -> {
                return new ProgressInfo[size];
            }
            case 20 -> {
                return new IntentResult[size];
            }
            case 21 -> {
                return new PendingLaunch[size];
            }
            case 22 -> {
                return new ParcelImpl[size];
            }
            case 23 -> {
                return new IntValue[size];
            }
            case 24 -> {
                return new ToggleState[size];
            }
            case 25 -> {
                return new ParamMap[size];
            }
            case 26 -> {
                return new ParamEntry[size];
            }
            case 27 -> {
                return new CustomerInfoEvent[size];
            }
            case 28 -> {
                return new AccessFlags[size];
            }
            default -> {
                // As in createFromParcel, the default covers type 29 and every out-of-range value,
                // so the two methods never disagree on the element type.
                return new PurchaseRecord[size];
            }
        }
    }

    /**
     * Rethrows any Throwable, including a checked one, without declaring or wrapping it. The cast
     * to T is erased at runtime, so the original exception object is thrown. The RuntimeException
     * return type only lets callers write "throw sneakyThrow(e)" so the compiler sees the branch
     * end; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
