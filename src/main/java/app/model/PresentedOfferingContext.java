/*
 * An immutable value made of a required offering identifier, an optional placement identifier and
 * an optional targeting context. It compares and hashes by all three fields and can be written to
 * an Android Parcel, with CREATOR as the matching reader.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PresentedOfferingContext implements Parcelable {

    public final String offeringIdentifier;
    public final String placementIdentifier;
    public final TargetingContext targetingContext;

    public static final Parcelable.Creator<PresentedOfferingContext> CREATOR = new ParcelableCreator(1);

    public PresentedOfferingContext(String offeringIdentifier, String placementIdentifier, TargetingContext targetingContext) {
        // Only the offering identifier is checked for null. The other two may be null, and
        // hashCode and writeToParcel handle that.
        jl.k_2.g(offeringIdentifier, "offeringIdentifier");
        this.offeringIdentifier = offeringIdentifier;
        this.placementIdentifier = placementIdentifier;
        this.targetingContext = targetingContext;
    }

    public PresentedOfferingContext(String str) {
        // Leaves both placement and targeting context null.
        this(str, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PresentedOfferingContext)) return false;
        PresentedOfferingContext other = (PresentedOfferingContext) object;

        if (!jl.k_2.b(offeringIdentifier, other.offeringIdentifier)) {
            return false;
        }
        if (!jl.k_2.b(placementIdentifier, other.placementIdentifier)) {
            return false;
        }

        return jl.k_2.b(targetingContext, other.targetingContext);
    }

    @Override
    public int hashCode() {
        int result = offeringIdentifier.hashCode();
        // A null field adds 0, so for example two contexts with only equal offering identifiers
        // hash alike.
        result = 31 * result + (placementIdentifier == null ? 0 : placementIdentifier.hashCode());
        result = 31 * result + (targetingContext == null ? 0 : targetingContext.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PresentedOfferingContext(" +
                "offeringIdentifier=" + offeringIdentifier +
                ", placementIdentifier=" + placementIdentifier +
                ", targetingContext=" + targetingContext +
                ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        jl.k_2.g(out, "out");
        out.writeString(offeringIdentifier);
        out.writeString(placementIdentifier);
        // The int flag 0 or 1 comes before the targeting context so a reader can tell null from
        // present. The order must stay: two strings, then the flag, then the context.
        if (targetingContext == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            targetingContext.writeToParcel(out, flags);
        }
    }
}
