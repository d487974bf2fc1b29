/*
 * Puts four three-argument bodies behind one class, and variant picks which one runs. Variant 0
 * lays out one hd.c_2.w call per package, and 1 builds button content with a nested overlay box.
 * Variant 2 queues a backend error and then calls kf_2.a again with the same captured objects. Any
 * other value builds options and a view model for a PaywallActivity and lays them out in a
 * fill-size box. The five Object fields are untyped slots whose meaning depends on variant, and
 * each branch casts them back. A slot holding the wrong type for the chosen variant fails with
 * ClassCastException when a() runs.
 */
package app.compose.ui;

import android.content.res.AssetManager;

import androidx.compose.foundation.layout.FillElement;

import app.dispatch.c1_2;

import com.google.android.gms.internal.measurement.kf_2;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity;

import app.compose.a1_2;
import app.compose.s0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.model.a2_2;
import app.model.k2;

import org.json.JSONObject;

import x0.c2_2;
import x0.e1_2;
import x0.u0_2;

public final class PaywallLambda extends jl.l implements il.f_2 {
    // Selects which of the lambda bodies in a() runs.
    public final int variant;

    /**
     * Holds the packages List for 0, the xj.p_2 configuration for 1, the ConcurrentLinkedQueue for
     * 2, and the PaywallActivity otherwise.
     */
    public final Object first;

    /**
     * Holds the wj.h_2 state for 0, the u0_2 selected package for 1, the kf_2 owner for 2, and an
     * optional pi.p_2 listener otherwise.
     */
    public final Object second;

    /**
     * Holds the wj.o_2 view model for 0 and 1, the ArrayList for 2, and an optional qi.b_2
     * arguments object otherwise.
     */
    public final Object third;

    /**
     * Holds xj.j_2 settings for 0 and 1, the first il.c_2 callback for 2, and the k2 handler
     * otherwise.
     */
    public final Object fourth;

    /**
     * Holds xj.r_2 options for 0, the c2_2 state holder for 1, the second il.c_2 callback for 2,
     * and an il.c_2 callback otherwise.
     */
    public final Object fifth;

    /**
     * Sets variant 2 and stores the queue in first and owner in second, which reverses their
     * parameter order. Case 2 reads them from those slots and passes all five back to kf_2.a.
     */
    public PaywallLambda(kf_2 owner, il.c_2 firstCallback, il.c_2 secondCallback, ArrayList list, ConcurrentLinkedQueue queue) {
        super(3);
        this.variant = 2;
        this.first = queue;
        this.second = owner;
        this.third = list;
        this.fourth = firstCallback;
        this.fifth = secondCallback;
    }

    @Override
    public final Object a(Object arg0, Object arg1, Object arg2) {
        int variant = this.variant;
        j1.m_2 modifier = j1.m_2.a;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        vk.b0_2 unit = vk.b0_2.a;
        switch (variant) {
            case 0:
                {
                    z.o_2 scope = (z.o_2) arg0;
                    x0.p_2 composer = (x0.p_2) arg1;
                    ((Number) arg2).intValue();
                    jl.k_2.g(scope, "$this$AnimatedVisibility");
                    g0.b_2 arrangement = g0.l.a;
                    g0.g_2 spacing = g0.l.h(pi.x_2.b, j1.b_2.t);
                    // The five slots are cast back to their variant 0 types.
                    Iterable packages = (List) first;
                    wj.h_2 state = (wj.h_2) second;
                    wj.o_2 viewModel = (wj.o_2) third;
                    xj.j_2 settings = (xj.j_2) fourth;
                    xj.r_2 options = (xj.r_2) fifth;
                    g0.x_2 measurePolicy = g0.v_2.a(spacing, j1.b_2.P, composer, 0);
                    int compositeKeyHash = composer.P;
                    e1_2 localMap = composer.m();
                    j1.p_2 materialized = j1.a_2.c(modifier, composer);
                    i2.j_2.K.getClass();
                    i2.n_2 constructor = i2.i_2.b;
                    composer.X();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.g0();
                    }
                    x0.e_2.S(i2.i_2.f, measurePolicy, composer);
                    x0.e_2.S(i2.i_2.e, localMap, composer);
                    i2.h_2 setHash = i2.i_2.i;
                    if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
                        x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setHash);
                    }
                    x0.e_2.S(i2.i_2.c, materialized, composer);
                    // The q(false) after the loop closes this T call, and the q(true) after it
                    // matches the X call above.
                    composer.T(1488377170);
                    // Makes one hd.c_2.w call per package in list order, each with the same state,
                    // viewModel, settings and options. An empty list makes no calls.
                    for (xj.q_2 packageInfo : (Iterable<xj.q_2>) packages) {
                        hd.c_2.w(state, packageInfo, viewModel, settings, options, composer, 6);
                    }
                    composer.q(false);
                    composer.q(true);
                    return unit;
                }
            case 1:
                {
                    a1_2 rowScope = (a1_2) arg0;
                    x0.p_2 composer = (x0.p_2) arg1;
                    int changed = ((Number) arg2).intValue();
                    jl.k_2.g(rowScope, "$this$Button");
                    // Skip check: when the 0x11 bits of changed equal 16 and z() is true, only N()
                    // runs. For changed 16 or 18, changed & 0x11 is 16. For 17 or 19 it is 17, so
                    // the body runs.
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.N();
                    } else {
                        j1.p_2 buttonModifier = p2.l.a(modifier, mj.a_2.m);
                        xj.p_2 configuration = (xj.p_2) first;
                        // Its value is read through getValue() further down, so ib.f_2.a gets
                        // whatever package it holds at this run.
                        c2_2 selectedPackage = (u0_2) second;
                        xj.j_2 settings = (xj.j_2) fourth;
                        c2_2 stateHolder = (c2_2) fifth;
                        wj.o_2 viewModel = (wj.o_2) third;
                        j1.g_2 alignment = j1.b_2.a;
                        g2.j0_2 boxPolicy = g0.q_2.e(alignment, false);
                        int compositeKeyHash = composer.P;
                        e1_2 localMap = composer.m();
                        j1.p_2 materialized = j1.a_2.c(buttonModifier, composer);
                        i2.j_2.K.getClass();
                        i2.n_2 constructor = i2.i_2.b;
                        composer.X();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.g0();
                        }
                        i2.h_2 setMeasurePolicy = i2.i_2.f;
                        x0.e_2.S(setMeasurePolicy, boxPolicy, composer);
                        i2.h_2 setLocalMap = i2.i_2.e;
                        x0.e_2.S(setLocalMap, localMap, composer);
                        i2.h_2 setHash = i2.i_2.i;
                        if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
                            x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setHash);
                        }
                        i2.h_2 setModifier = i2.i_2.c;
                        x0.e_2.S(setModifier, materialized, composer);
                        // ib.f_2.a receives configuration.a(), the current package cast to xj.q_2,
                        // and a body that f1.f_2.b builds around a c1_2 holding settings and
                        // stateHolder.
                        ib.f_2.a(configuration.a(), (xj.q_2) selectedPackage.getValue(),
                                f1.f_2.b(98081200, new c1_2(settings, 8, stateHolder), composer), composer, 384);
                        // A second box opens inside the first and reuses the constructor and
                        // setters fetched above. Its key hash, local map and materialized modifier
                        // are read again rather than taken from the outer box.
                        j1.p_2 overlayModifier = androidx.compose.foundation.layout.b_2.a.b();
                        g2.j0_2 overlayPolicy = g0.q_2.e(alignment, false);
                        int overlayKeyHash = composer.P;
                        e1_2 overlayLocalMap = composer.m();
                        j1.p_2 overlayMaterialized = j1.a_2.c(overlayModifier, composer);
                        composer.X();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.g0();
                        }
                        x0.e_2.S(setMeasurePolicy, overlayPolicy, composer);
                        x0.e_2.S(setLocalMap, overlayLocalMap, composer);
                        if (composer.O || !jl.k_2.b(composer.I(), overlayKeyHash)) {
                            x0.c_2.o(overlayKeyHash, composer, overlayKeyHash, setHash);
                        }
                        x0.e_2.S(setModifier, overlayMaterialized, composer);
                        // aj.d_2.u gets the value currently held by viewModel.l(), cast to
                        // Boolean.
                        aj.d_2.u((Boolean) viewModel.l().getValue(), settings, composer, 6);
                        // The two q(true) calls close the inner box and then the outer one,
                        // matching the two X calls in reverse order.
                        composer.q(true);
                        composer.q(true);
                    }
                    return unit;
                }
            case 2:
                {
                    a2_2 backendError = (a2_2) arg0;
                    yg.g0_2 response = (yg.g0_2) arg1;
                    JSONObject body = (JSONObject) arg2;
                    jl.k_2.g(backendError, "backendError");
                    jl.k_2.g(response, "<anonymous parameter 1>");
                    ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) first;
                    // The error is wrapped in ik.k_2 and added to the queue before kf_2.a runs, so
                    // that call sees the queue already holding it. The queue, list and both
                    // callbacks are the same objects given to the variant 2 constructor.
                    queue.add(new ik.k_2(backendError));
                    kf_2 owner = (kf_2) second;
                    ArrayList list = (ArrayList) third;
                    kf_2.a(owner, (il.c_2) fourth, (il.c_2) fifth, list, queue);
                    return unit;
                }
            default:
                {
                    s0_2 padding = (s0_2) arg0;
                    x0.p_2 composer = (x0.p_2) arg1;
                    int changed = ((Number) arg2).intValue();
                    jl.k_2.g(padding, "$anonymous$parameter$0$");
                    // Same skip check as in case 1.
                    if ((changed & 0x11) == 16 && composer.z()) {
                        composer.N();
                    } else {
                        FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                        PaywallActivity activity = (PaywallActivity) first;
                        // The listener may be null, and the builder then falls back to pi.q_2.a.
                        pi.r_2 listener = (pi.p_2) second;
                        // The arguments may be null too, and the builder then uses true for a and
                        // wk.u_2.a for the extras.
                        qi.b_2 arguments = (qi.b_2) third;
                        k2 handler = (k2) fourth;
                        il.c_2 callback = (il.c_2) fifth;
                        g2.j0_2 boxPolicy = g0.q_2.e(j1.b_2.a, false);
                        int compositeKeyHash = composer.P;
                        e1_2 localMap = composer.m();
                        j1.p_2 materialized = j1.a_2.c(fillMaxSize, composer);
                        i2.j_2.K.getClass();
                        i2.n_2 constructor = i2.i_2.b;
                        composer.X();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.g0();
                        }
                        x0.e_2.S(i2.i_2.f, boxPolicy, composer);
                        x0.e_2.S(i2.i_2.e, localMap, composer);
                        i2.h_2 setHash = i2.i_2.i;
                        if (composer.O || !jl.k_2.b(composer.I(), compositeKeyHash)) {
                            x0.c_2.o(compositeKeyHash, composer, compositeKeyHash, setHash);
                        }
                        x0.e_2.S(i2.i_2.c, materialized, composer);
                        composer.T(1035146418);
                        boolean activityChanged = composer.h(activity);
                        Object remembered = composer.I();
                        x0.p0_2 empty = x0.m_2.a;
                        // A new li.a_2 is made and handed to d0 only when h(activity) returns true
                        // or I() returned the x0.m_2.a object. Otherwise the object from I() is
                        // reused, so the same callback serves later runs with the same activity.
                        if (activityChanged || remembered == empty) {
                            remembered = new li.a_2(15, activity);
                            composer.d0(remembered);
                        }
                        il.a_2 onDismiss = (il.a_2) remembered;
                        composer.q(false);
                        ch.j_2 builder = new ch.j_2(onDismiss);
                        builder.c = listener == null ? pi.q_2.a : listener;
                        int activityConstant = PaywallActivity.b;
                        // Shared font providers, one per provider description.
                        LinkedHashMap providers = new LinkedHashMap<>();
                        // Fonts come from the activity's own j() result, not from the captured
                        // arguments slot. A null result or a null c map leaves builder.d null.
                        qi.b_2 activityArguments = activity.j();
                        Map fonts;
                        lk.e_2 fontProvider;
                        if (activityArguments != null && (fonts = activityArguments.c) != null) {
                            int capacity = wk.x_2.i(fonts.size());
                            LinkedHashMap familyMap = new LinkedHashMap<>(capacity);
                            // familyMap keeps the iteration order of fonts. A null family maps its
                            // key to null rather than to an empty w2.y_2.
                            for (Map.Entry entry : (Set<Map.Entry>) fonts.entrySet()) {
                                Object key = entry.getKey();
                                bk.f_2 family = (bk.f_2) entry.getValue();
                                ArrayList list;
                                if (family != null) {
                                    ArrayList familyFonts = family.a;
                                    int initialCapacity = wk.n_2.o(familyFonts, 10);
                                    list = new ArrayList<>(initialCapacity);
                                    int size = familyFonts.size();
                                    int index = 0;
                                    // Each element is converted according to its subtype and
                                    // appended, so the list keeps the family's font order.
                                    while (index < size) {
                                        Object element = familyFonts.get(index);
                                        index++;
                                        bk.e_2 fontInfo = (bk.e_2) element;
                                        Object font;
                                        if (fontInfo instanceof bk.d_2) {
                                            bk.d_2 resourceFont = (bk.d_2) fontInfo;
                                            font = w2.x_2.a(resourceFont.a, resourceFont.b, resourceFont.c);
                                        } else if (fontInfo instanceof bk.b_2) {
                                            bk.b_2 assetFont = (bk.b_2) fontInfo;
                                            String path = assetFont.a;
                                            // Asset fonts are loaded through the activity's
                                            // AssetManager, using the path and the font's two
                                            // remaining fields.
                                            AssetManager assets = activity.getAssets();
                                            jl.k_2.f(assets, "assets");
                                            font = w2.d_2.a(path, assets, assetFont.b, assetFont.c);
                                        } else {
                                            // Any subtype other than the three handled ones throws
                                            // d0_2, so adding a bk.e_2 subtype requires a branch
                                            // here.
                                            if (!(fontInfo instanceof bk.c_2)) {
                                                throw new androidx.fragment.app.d0_2(19);
                                            }
                                            bk.c_2 providedFont = (bk.c_2) fontInfo;
                                            bk.a_2 providerInfo = providedFont.b;
                                            // The providers map is rebuilt on every run of this
                                            // body and keyed by the bk.a_2 object. Fonts sharing
                                            // one providerInfo in a run share one x2.a_2: the
                                            // first font builds and stores it, and the second
                                            // finds it.
                                            Object provider = providers.get(providerInfo);
                                            if (provider == null) {
                                                String authority = providerInfo.b;
                                                String packageName = providerInfo.c;
                                                int certificates = providerInfo.a;
                                                provider = new x2.a_2(certificates, authority, packageName);
                                                providers.put(providerInfo, provider);
                                            }
                                            x2.a_2 fontProviderInfo = (x2.a_2) provider;
                                            String name = providedFont.a;
                                            // A provided font with an empty name throws
                                            // IllegalArgumentException, which aborts the mapping
                                            // and the rest of this run.
                                            if (name.length() <= 0) {
                                                throw new IllegalArgumentException("name cannot be empty");
                                            }
                                            w2.g0_2 weight = providedFont.c;
                                            int style = providedFont.d;
                                            font = new x2.b_2(name, fontProviderInfo, weight, style, true);
                                        }
                                        list.add(font);
                                    }
                                } else {
                                    list = null;
                                }
                                familyMap.put(key, list != null ? new w2.y_2(list) : null);
                            }
                            fontProvider = new lk.e_2(familyMap);
                        } else {
                            fontProvider = null;
                        }
                        builder.d = fontProvider;
                        // Without arguments a is true; otherwise it copies arguments.d.
                        builder.a = arguments != null ? arguments.d : true;
                        builder.i = handler;
                        composer.T(1035165403);
                        boolean activityChangedAgain = composer.h(activity);
                        Object rememberedResult = composer.I();
                        // Same pattern as the dismiss callback: a d0.y_2 is rebuilt only when
                        // h(activity) returns true or the slot holds x0.m_2.a.
                        if (activityChangedAgain || rememberedResult == empty) {
                            rememberedResult = new d0.y_2(7, activity);
                            composer.d0(rememberedResult);
                        }
                        il.f_2 onResult = (il.f_2) rememberedResult;
                        composer.q(false);
                        builder.n = onResult;
                        Map extras;
                        // A missing arguments object or a null n map both fall back to wk.u_2.a
                        // before yg.e0_2.r converts the extras.
                        if (arguments == null || (extras = arguments.n) == null) {
                            extras = wk.u_2.a;
                        }
                        builder.p = yg.e0_2.r(extras);
                        pi.w_2 options = new pi.w_2(builder);
                        // The view model comes from the finished options and the callback. The
                        // effect object is rebuilt only when f(viewModel) returns true or the slot
                        // holds x0.m_2.a, and it is passed to x0.e_2.f together with unit.
                        wj.m0_2 viewModel = pi.t.m(options, callback, composer, 0);
                        composer.T(1035181617);
                        boolean viewModelChanged = composer.f(viewModel);
                        Object rememberedEffect = composer.I();
                        if (viewModelChanged || rememberedEffect == empty) {
                            rememberedEffect = new ck.a_2(viewModel, null, 6);
                            composer.d0(rememberedEffect);
                        }
                        il.e_2 effect = (il.e_2) rememberedEffect;
                        composer.q(false);
                        x0.e_2.f(effect, unit, composer);
                        // Receives the same options object that produced the view model, called
                        // after x0.e_2.f.
                        pi.t.e(options, composer, 0);
                        // Matches the X call that opened the fill-size box, while each q(false)
                        // above closes one T call.
                        composer.q(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * Stores the five slots in order with any variant given. It is the only constructor able to
     * set variant 0 or any value other than 1 and 2.
     */
    public PaywallLambda(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        super(3);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Sets variant 1 and stores viewModel in third although it is the last parameter, because case
     * 1 reads viewModel from third, settings from fourth and stateHolder from fifth.
     */
    public PaywallLambda(xj.p_2 configuration, u0_2 selectedPackage, xj.j_2 settings, c2_2 stateHolder, wj.o_2 viewModel) {
        super(3);
        this.variant = 1;
        this.first = configuration;
        this.second = selectedPackage;
        this.fourth = settings;
        this.fifth = stateHolder;
        this.third = viewModel;
    }
}
