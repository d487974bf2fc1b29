/*
 * Merges many unrelated callbacks and adapters into one class: kind records the role an instance
 * plays, and delegate holds the object that role works on, cast to the expected type inside each
 * method. Constructors set both, some choosing the delegate by platform level, so a method called
 * on an instance built for another role fails its cast. getInstance lazily builds a shared kind-12
 * instance after a check, and the b5.m_2 constructor wires a chain of wrapped providers. Other
 * methods forward results to blockstore binder calls, WebView start-up listeners, menu callbacks,
 * a nested lookup map and a paywall controller.
 */
package app.geometry.util;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.e0_2;

import app.paywall.a0_2;
import app.paywall.o0_2;

import com.google.android.gms.internal.ads.af0;
import com.google.android.gms.internal.ads.by0;
import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.d81;
import com.google.android.gms.internal.ads.nw0;
import com.google.android.gms.internal.ads.s40;
import com.google.common.util.concurrent.ListenableFuture;

import ei.l2_2;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import k.k0_2;

import l4.d0_2;

import l8.o_2;
import l8.r_2;
import l8.s_2;
import l8.x_2;

import ma.p_2;

import app.model.q0_2;
import app.model.t0_2;

import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class Wrapper implements
        id.c_2,
        he.a_2, yb.g_2, p.j_2,
        w7.a_2, yb.a_2,
        WebViewStartUpCallbackBoundaryInterface,
        s_2,
        l8.a_2,
        za.g_2,
        cw0, nw0
{

    /**
     * Set on the first getInstance call and returned by every later call.
     */
    public static Wrapper instance;
    // Selects which of the merged behaviours this instance provides
    public final int kind;
    /**
     * Its type depends on the constructor used, and each method casts it to the type it needs.
     */
    public Object delegate;


    public Wrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Throws the exception from l6.j_2.a() whenever l6.j_2.f.b() is false, even after the instance
     * exists; otherwise it creates the kind-12 instance over the profile store on first use.
     */
    public static Wrapper getInstance() {
        if (!l6.j_2.f.b()) {
            throw l6.j_2.a();
        }
        if (instance == null) {
            instance = new Wrapper(12, l6.l.a.getProfileStore());
        }
        return instance;
    }

    @Override
    public ListenableFuture a_7() {
        ma.i_2 loader = (ma.i_2) this.delegate;
        return (ListenableFuture) loader.c4(loader.c, null, "BANNER", null, null, 0, null, new Bundle(), null).b.g();
    }

    public Wrapper(lb.a_2 client, bb.a_2 api, int kind) {
        this.kind = kind;
        this.delegate = api;
    }

    /**
     * Builds a provider chain in which each id.b_2.b-wrapped provider is passed into the next, so
     * the steps must keep this order; the last provider becomes the delegate.
     */
    public Wrapper(b5.m_2 module) {
        this.kind = 1;
        // Kind 0 makes a() return module.b, and ProviderFactory reads that same b5.m_2 through
        // this wrapper's delegate.
        Wrapper contextProvider = new Wrapper(0, module);
        id.c_2 serviceProvider = id.b_2.b(new ProviderFactory(contextProvider, 1));
        id.c_2 combinedProvider = id.b_2.b(new e7.g_2(contextProvider, 10, serviceProvider));
        id.c_2 receiverProvider = id.b_2.b(new ProviderFactory(contextProvider, 0));
        id.c_2 managerProvider = id.b_2.b(new g1.l(combinedProvider, receiverProvider, contextProvider, 7));
        this.delegate = id.b_2.b(new bg.c_2(29, managerProvider));
    }

    @Override
    public Object a() {
        return ((b5.m_2) this.delegate).b;
    }

    /**
     * Only kinds 17 and 21 get a delegate here: an o_2 built with 500L, or a ConcurrentHashMap
     * that lookup reads. Every other kind leaves delegate null.
     */
    public Wrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.delegate = new o_2(0, 500L);
                return;
            case 21:
                this.delegate = new ConcurrentHashMap<>(16);
                return;
            default:
                return;
        }
    }

    public Wrapper(Context context) {
        this.kind = 5;
        fh.g_2 helper = new fh.g_2(context, 1, false);
        this.delegate = helper;
    }

    /**
     * From API 30 a d0_2 controller is used, with its c field set to the view; earlier levels use
     * he.c_2 instead.
     */
    public Wrapper(View view) {
        this.kind = 11;
        if (Build.VERSION.SDK_INT >= 30) {
            d0_2 controller = new d0_2(10, view);
            controller.c = view;
            this.delegate = controller;
        } else {
            this.delegate = new he.c_2(10, view);
        }
    }

    /**
     * API 25 and above uses n4.f_2; below that, a g1.l holds the same three values.
     */
    public Wrapper(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 29;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new n4.f_2(uri, description, linkUri);
        } else {
            this.delegate = new g1.l(uri, description, linkUri, 29);
        }
    }

    public Wrapper(je.n_2 owner, String name) {
        this.kind = 6;
        this.delegate = owner;
    }

    /**
     * Runs source.c(true) and the lookup of config.a together under the store's monitor. A null
     * record yields null rather than an m7.f_2.
     */
    public m7.f_2 findRecord() {
        c6.a_2 source = (c6.a_2) this.delegate;
        m7.d_2 store = (m7.d_2) source.i;
        m7.b_2 record;
        synchronized (store) {
            source.c(true);
            m7.a_2 config = (m7.a_2) source.c;
            record = store.f(config.a);
        }
        if (record != null) {
            return new m7.f_2(record);
        }
        return null;
    }

    /**
     * Returns task unchanged unless task.j() and d are both false and the exception is a ya.e_2.
     * Codes 43001 to 43003 and 17 return owner.c's c() result, 43000 and 15 return a new failed
     * task carrying a message, and any other code returns task; for example, 43002 goes to
     * kb.e_2.c().
     */
    @Override
    public Object j(yb.h_2 task) {
        k3.a_2 owner = (k3.a_2) this.delegate;
        if (!task.j()) {
            if (!((yb.p_2) task).d) {
                Exception exception = task.g();
                if (exception instanceof ya.e_2) {
                    int statusCode = ((ya.e_2) exception).a.a;
                    switch (statusCode) {
                        case 43001:
                        case 43002:
                        case 43003:
                        case 17:
                            return ((kb.e_2) owner.c).c();
                        default:
                            if (statusCode == 43000) {
                                return w2.d_2.f(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                            } else if (statusCode == 15) {
                                return w2.d_2.f(new Exception("The operation to get app set ID timed out. Please try again later."));
                            } else {
                                return task;
                            }
                    }
                }
            }
        }

        return task;
    }

    /**
     * A null result returns w2.d_2.g(null); otherwise both client tasks are combined through
     * w2.d_2.r.
     */
    @Override
    public yb.p_2 k(Object that) {
        re.a_2 result = (re.a_2) that;

        je.p_2 client = ((je.n_2) this.delegate).e;
        if (result == null) {
            return w2.d_2.g(null);
        }

        return w2.d_2.r(Arrays.asList(new yb.h_2[]{
                je.p_2.b(client),
                client.m.h(null, client.e.a)
        }));
    }

    @Override
    public boolean g(p.l menu, MenuItem item) {
        return false;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 m(AssetManager manager, String str) {
        return new com.bumptech.glide.load.data.k_2(manager, str, 1);
    }

    /**
     * Ignores the factory and builds an l8.b_2 over the AssetManager delegate, passing this
     * instance as its third argument.
     */
    @Override
    public r_2 o(x_2 factory) {
        return new l8.b_2((AssetManager) this.delegate, 0, this);
    }

    /**
     * Adds one l6.e_2 per blocking location, and one per async location only when l6.j_2.k.b()
     * holds; otherwise the async list stays null. The resulting l6.p_2 is posted to the main
     * looper, so the holder's listener runs on the main thread.
     */
    @Override
    public void onSuccess(InvocationHandler invocationHandler) {
        final WebViewStartUpResultBoundaryInterface webViewResult = (WebViewStartUpResultBoundaryInterface) in.b_2.j(WebViewStartUpResultBoundaryInterface.class, invocationHandler);
        // Throws NullPointerException at once if no proxy was produced for the handler.
        Objects.requireNonNull(webViewResult);

        final List<Throwable> blockingThrowable = webViewResult.getBlockingStartUpLocations();
        final ArrayList<l6.e_2> blockingLocations = new ArrayList<>();

        for (final Throwable throwable : blockingThrowable) {
            blockingLocations.add(new l6.e_2());
        }

        List<l6.e_2> asyncLocations;
        if (!l6.j_2.k.b()) {
            asyncLocations = null;
        } else {
            List<Throwable> asyncThrowable = webViewResult.getAsyncStartUpLocations();
            asyncLocations = new ArrayList<>();
            for (Throwable throwable : asyncThrowable) {
                asyncLocations.add(new l6.e_2());
            }
        }

        final l6.p_2 callback = new l6.p_2(blockingLocations, asyncLocations, webViewResult);
        dg.x_2 target = (dg.x_2) ((bolo.codeplay.com.bolo.home.WebViewStartUpHolder) this.delegate).listener;
        new Handler(Looper.getMainLooper()).post(new e0_2(target, callback, 16));
    }

    /**
     * Forwards the throwable's message, which may be null, to the delegate's x1 as a by0 built
     * with 5, holding the delegate's monitor during the call.
     */
    @Override
    public void s(Throwable throwable) {
        d81 target = (s40) this.delegate;
        String message = throwable.getMessage();
        synchronized (target) {
            target.x1(new by0(message, 5));
        }
    }

    /**
     * A null drawable is sent as null inside k7.g_2 instead of being converted by target.j.
     */
    @Override
    public void b(Drawable drawable0) {
        k7.n_2 target = (k7.n_2) this.delegate;
        target.k(new k7.g_2(drawable0 != null ? target.j(drawable0) : null));
    }

    @Override
    public void i(p.l menu) {
        k0_2 actionBar = (k0_2) this.delegate;
        Window.Callback callback = actionBar.b;
        // When actionBar.a.a.p() is true, panel 108 is reported closed; otherwise the menu is
        // reported opened only if onPreparePanel accepts it.
        if (actionBar.a.a.p()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * Both branches send the same kind of blockstore binder transaction: interface token, callback
     * binder, then a 1 that marks a non-null parcelable before the request. Kind 19 sends a va.a_2
     * with code 13, and every other kind sends a va.b_2 with code 12.
     */
    @Override
    public void accept(Object that, Object freshness) {
        switch (this.kind) {
            case 19:
                lb.f_2 callback = new lb.f_2(2, (yb.i_2) freshness);
                lb.e_2 service = (lb.e_2) ((lb.d_2) that).m();
                va.a_2 param = (va.a_2) this.delegate;
                Parcel save = Parcel.obtain();
                save.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                int reset = lb.c_2.a;
                save.writeStrongBinder(callback);

                save.writeInt(1);
                param.writeToParcel(save, 0);
                service.R(save, 13);
                break;
            default:
                lb.f_2 product = new lb.f_2(1, (yb.i_2) freshness);
                lb.e_2 service2 = (lb.e_2) ((lb.d_2) that).m();
                va.b_2 request = (va.b_2) this.delegate;
                Parcel save2 = Parcel.obtain();
                save2.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                int value = lb.c_2.a;
                save2.writeStrongBinder(product);

                save2.writeInt(1);
                request.writeToParcel(save2, 0);
                service2.R(save2, 12);
                break;
        }
    }

    /**
     * Passes the bundle, together with the strings clx and _ae, to the delegate's a method.
     */
    @Override
    public void n(Bundle bundle) {
        ((yd.b_2) ((yd.a_2) this.delegate)).a("clx", "_ae", bundle);
    }

    /**
     * Wraps the p_2 in an af0 built with 19 and hands it to x1 under the delegate's monitor, the
     * same way s does.
     */
    @Override
    public void c(Object that) {
        d81 container = (s40) this.delegate;
        p_2 value = (p_2) that;
        synchronized (container) {
            container.x1(new af0(19, value));
        }
    }

    /**
     * Looks up in two levels: descriptor selects an inner map in the kind-21 ConcurrentHashMap,
     * then key selects the value. A missing descriptor and a missing key both give null.
     */
    public Object lookup(hm.e_2 descriptor, lm.m_2 key) {
        jl.k_2.g(descriptor, "descriptor");
        ConcurrentHashMap cache = (ConcurrentHashMap) this.delegate;
        Map entries = (Map) cache.get(descriptor);
        if (entries != null) {
            return entries.get(key);
        } else {
            return null;
        }
    }

    /**
     * When controller.b holds null, it only logs at VERBOSE. Otherwise it sends URIs for the
     * paywall's three paths to controller.b, then sends the component collection from c_2.t, and
     * calls controller.a() when the second part of that result is not empty.
     */
    public void applyOffering(t0_2 offering) {
        jl.k_2.g(offering, "offering");
        ci.l controller = (ci.l) this.delegate;
        if ((ci.g_2) controller.b.getValue() != null) {
            q0_2 level = q0_2.DEBUG;
            String str = "[Purchases] - ";
            // Logging happens only when yg.n_2.a compares at or below DEBUG.
            if (yg.n_2.a.compareTo(level) <= 0) {
                r5.a_2.x(level, new StringBuilder(str), "tag");
            }

            o0_2 paywall = paywallOf(offering);
            if (paywall != null) {
                a0_2 paths = paywall.c.a();

                // Each of the paths a, b and c becomes one Uri. Because buildUpon().path replaces
                // only the path, scheme, authority and query come from paywall.d.
                List<String> subpaths = wk.k_2.w(new String[]{paths.a, paths.b, paths.c});
                List<String> list2 = subpaths;

                List<Uri> uris = new ArrayList<Uri>(wk.n_2.o(list2, 10));

                for (String subpath : list2) {
                    uris.add(Uri.parse(paywall.d.toString()).buildUpon().path(subpath).build());
                }

                controller.b(uris);
            }


            // A null component set skips this step, leaving only the paywall URIs sent.
            l2_2 components = com.bumptech.glide.c_2.p(offering);
            if (components != null) {
                ik.j_2 result = com.bumptech.glide.c_2.t(components);
                controller.b((Collection) result.a);
                if (!result.b.isEmpty()) {
                    controller.a();
                }
            }
            return;
        }

        q0_2 level = q0_2.VERBOSE;
        String str2 = "[Purchases] - ";
        if (yg.n_2.a.compareTo(level) <= 0) {
            r5.a_2.x(level, new StringBuilder(str2), "tag");
        }
    }

    /**
     * Returns the offering's e field, which may be null; applyOffering checks for that.
     */
    private static o0_2 paywallOf(t0_2 offering) {
        return offering.e;
    }

}
