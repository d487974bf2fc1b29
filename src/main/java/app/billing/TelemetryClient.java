/*
 * Service client for the client-telemetry service. It supplies the service descriptor and start
 * action, declares the telemetry features, and enables dynamic lookup. It also sends the
 * configured api name as request extras and wraps the returned binder in TelemetryServiceProxy.
 * BillingHelpers.createClient builds it for type 1 with the caller's TelemetryOptions.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.gms.client.ServiceClient;
import app.gms.client.TelemetryOptions;
import app.gms.common.ClientSettings;
import app.gms.constants.ApiFeatures;
import app.gms.feature.Feature;
import app.gms.internal.ConnectionListener;

public final class TelemetryClient extends ServiceClient {
    public final TelemetryOptions options;

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null. An in-process implementation found by queryLocalInterface is
        // returned directly; otherwise the binder is wrapped in a new proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 3);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ApiFeatures.TELEMETRY;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        TelemetryOptions telemetryOptions = this.options;
        // getClass fails with NullPointerException when no options were set. A null api adds no
        // key, leaving the bundle empty.
        telemetryOptions.getClass();
        Bundle bundle = new Bundle();
        String str = telemetryOptions.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    public TelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionListener connectionCallbacks, ConnectionListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = telemetryOptions;
    }
}
