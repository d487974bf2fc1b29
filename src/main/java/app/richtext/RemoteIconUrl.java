/*
 * Describes a remote icon as a ViewHelper built with 19, keyed by a URL string that serves as its
 * data, identity and printed form.
 */
package app.richtext;

import app.icons.ViewHelper;
import app.runtime.StringUtil;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteIconUrl extends ViewHelper {
    public final String url;
    public final String iconUrl;

    public RemoteIconUrl(String urlString) {
        super(19);
        // A null URL fails at once, so hashCode never meets a null url.
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        this.url = urlString;
        this.iconUrl = urlString;
    }

    @Override
    public final Object getData() {
        return this.iconUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteIconUrl)) {
            return false;
        }
        // Two instances are equal exactly when their URL strings are equal, matching hashCode
        // below.
        return Intrinsics.areEqual(this.url, ((RemoteIconUrl) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtil.finishToString(new StringBuilder("Remote(urlString="), this.url, ')');
    }
}
