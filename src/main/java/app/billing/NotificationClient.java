/*
 * A Google API wrapper whose static setup defines two API definitions, notification and telemetry.
 * Each definition has its own ClientKey and a BillingHelpers builder of type 0 or 1, which
 * createClient turns into NotificationServiceClient or TelemetryClient. fetchNotifications
 * registers one remote call that lists the notification feature, with automatic resolution of
 * missing features turned off, and executes it.
 */
package app.billing;

import android.content.Context;

import app.gms.api.ApiOptions;
import app.gms.api.ApiSettings;
import app.gms.api.ClientKey;
import app.gms.api.GoogleApi;
import app.gms.calls.RegistrationBuilder;
import app.gms.client.ClientRequest;
import app.gms.constants.ApiFeatures;
import app.gms.definition.ApiDefinition;
import app.gms.feature.Feature;
import app.gms.remote.RemoteCall;
import app.gms.tasks.ResultConsumer;

public final class NotificationClient extends GoogleApi {
    public static final ApiDefinition CLIENT_NOTIFICATION_API;
    public static final ApiDefinition CLIENT_TELEMETRY_API;

    static {
        ClientKey notificationKey = new ClientKey();
        BillingHelpers notificationBuilder = new BillingHelpers(0);
        CLIENT_NOTIFICATION_API = new ApiDefinition("ClientNotification.API", notificationBuilder, notificationKey);
        ClientKey telemetryKey = new ClientKey();
        BillingHelpers telemetryBuilder = new BillingHelpers(1);
        CLIENT_TELEMETRY_API = new ApiDefinition("ClientTelemetry.API", telemetryBuilder, telemetryKey);
    }

    public NotificationClient(Context context, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }

    public ResultConsumer fetchNotifications(ClientRequest clientRequest) {
        RegistrationBuilder builder = RegistrationBuilder.builder();
        builder.features = new Feature[]{ApiFeatures.NOTIFICATION};
        builder.autoResolveMissingFeatures = false;
        builder.call = new RemoteCall(10, clientRequest);
        return execute(2, builder.build());
    }
}
