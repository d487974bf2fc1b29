/*
 * Three-argument callback with two unrelated branches chosen by kind. Kind 0 measures one child
 * and makes room above it. Any other kind hands a JSON response, its source and its payload to
 * JsonResponseHandler.handle. owner, state and host are cast to different types in each branch.
 */
package app.layout;

import handlers.JsonResponseHandler;

import images.ImageLoadState;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import sources.DataSource;

public final class MeasureLambda extends Lambda implements il.f_2 {
    public final Object host;
    public final int kind;
    public final Object owner;
    public final Object state;

    public MeasureLambda(Object owner, Object state, Object host, int i) {
        super(3);
        this.kind = i;
        this.owner = owner;
        this.state = state;
        this.host = host;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                g2.l0_2 layout = (g2.l0_2) obj;
                g2.i0_2 measurable = (g2.i0_2) obj2;
                long packedValue = ((e3.a_2) obj3).a;
                Intrinsics.checkNotNullParameter(layout, "$this$layout");
                Intrinsics.checkNotNullParameter(measurable, "measurable");
                // Example: if owner.d(layout) is 100 and state.g() is 30, i is 70. If g() were
                // 120, the result of -20 is clamped to 0.
                int maxWidth = ((g0.g1_2) this.owner).d(layout) - ((x0.y0_2) this.state).g();
                int i = maxWidth >= 0 ? maxWidth : 0;
                // A positive sizeOverride replaces the computed value outright, including a value
                // that was clamped to 0.
                int i2 = ((ImageLoadState) this.host).sizeOverride;
                if (i2 > 0) {
                    i = i2;
                }
                // The child is measured with constraints built from the incoming packedValue and
                // -i.
                g2.r0_2 measure = measurable.z(a2.c_2.W(0, -i, 1, packedValue));
                // The layout is i taller than the child, and PlaceOffsetLambda kind 0 places the
                // child at (0, i). With i = 70 and a child 200 high, the layout is 270 high.
                return layout.u(measure.a, measure.b + i, EmptyMap.INSTANCE, new PlaceOffsetLambda(i, 0, measure));
            default:
                JSONObject body = (JSONObject) obj;
                DataSource originalDataSource = (DataSource) obj2;
                String responsePayload = (String) obj3;
                Intrinsics.checkNotNullParameter(body, "body");
                Intrinsics.checkNotNullParameter(originalDataSource, "originalDataSource");
                Intrinsics.checkNotNullParameter(responsePayload, "responsePayload");
                // state and host are passed on as one-argument callbacks. Each of the three
                // arguments was checked first, so a null one throws before the handler runs.
                JsonResponseHandler.handle((JsonResponseHandler) this.owner, body, originalDataSource, responsePayload, (il.c_2) this.state, (il.c_2) this.host);
                return Unit.INSTANCE;
        }
    }
}
