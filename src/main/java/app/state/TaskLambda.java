/*
 * Packs several unrelated zero-argument actions into one class, with four Object slots cast back
 * to each action's real types inside invoke. Kind 0 refreshes a k0_2 entry when either of its two
 * numbers changed; kinds 1 and 2 forward to other objects; kind 3 creates or reuses a MediaPlayer
 * for a video view and prepares it with a uri; kind 4 returns true after optional calls on an
 * o1.o_2 and a channel; kind 5 filters stored per-user attribute maps and posts each one; the
 * default updates an identity under its lock and then hands Unit to yg.e0_2.k. Only kind 4 returns
 * Boolean.TRUE; every other case returns Unit.
 */
package app.state;

import app.state.i1_2;
import app.state.j0_2;
import app.state.k0_2;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import jl.Intrinsics;
import jl.Lambda;
import app.model.q0_2;
import app.model.v2_2;
import vk.Unit;
import yg.b0_2;

public final class TaskLambda extends Lambda implements il.a_2 {

    /**
     * Fixed at 0 by the first constructor and taken from the last argument by the second.
     */
    public final int kind;

    public final Object first;

    /**
     * The second constructor stores its second argument in third and its third in second, so
     * argument order differs from field order.
     */
    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Builds a kind 0 action: first and third hold the numbers compared with entry.a and entry.b,
     * second the entry, fourth the spec.
     */
    public TaskLambda(Number number, k0_2 entry, Number number2, j0_2 spec) {
        super(0);
        this.kind = 0;
        this.first = number;
        this.second = entry;
        this.third = number2;
        this.fourth = spec;
    }

    /**
     * Used for every kind; passing 0 to Lambda matches invoke taking no arguments.
     */
    public TaskLambda(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        super(0);
        this.kind = kind;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambda bodies runs.
        switch (kind) {
            case 0: {
                Number number2 = (Number)this.third;
                Number number = (Number)this.first;
                k0_2 entry = (k0_2)this.second;
                // Comparison uses equals, so boxed numbers of different types differ; e.g. Integer
                // 1 against a stored Long 1 still rebuilds the entry.
                boolean sameInitial = number.equals(entry.a);
                if (!sameInitial || !number2.equals(entry.b)) {
                    j0_2 spec = (j0_2)this.fourth;
                    // The new pair is stored before the i1_2 is built from spec, entry.c and both
                    // numbers; then r.b is set to true, m to false and n to true.
                    entry.a = number;
                    entry.b = number2;
                    entry.i = new i1_2(spec, entry.c, number, number2, null);
                    entry.r.b.setValue(Boolean.TRUE);
                    entry.m = false;
                    entry.n = true;
                }
                return Unit.a;
            }
            case 1: {
                wj.o_2 itemDetails = (wj.o_2)this.first;
                xj.q_2 item = (xj.q_2)this.second;
                xj.r_2 itemSpec = (xj.r_2)this.fourth;
                wj.h_2 itemList = (wj.h_2)this.third;
                // ib.f_2.Q gets the details, the list from third, the item and itemSpec.c, and
                // only afterwards is z called on the details with the item.
                ib.f_2.Q(itemDetails, itemList, item, itemSpec.c);
                itemDetails.z(item);
                return Unit.a;
            }
            case 2: {
                i3.r_2 host = (i3.r_2)this.first;
                i3.p_2 properties = (i3.p_2)this.second;
                e3.k_2 direction = (e3.k_2)this.fourth;
                // Passes third as an il.a_2 callback, with second and fourth, to d on the host
                // held in first.
                host.d((il.a_2)this.third, properties, direction);
                return Unit.a;
            }
            case 3: {
                ((kj.i_2)this.first).a(null);
                // After a(null) on the view, a player is created only when videoView.m is null,
                // through the factory in videoView.b, and cached back in videoView.m so later runs
                // reuse it.
                kj.i_2 videoView = (kj.i_2)this.first;
                MediaPlayer mediaPlayer = videoView.m;
                if (mediaPlayer == null) {
                    mediaPlayer = (MediaPlayer)videoView.b.invoke();
                    videoView.m = mediaPlayer;
                    kj.c_2 playbackState = videoView.h;
                    // If getAudioSessionId throws, sessionId stays 0 and that 0 still goes into
                    // the playback state copy.
                    int sessionId = 0;
                    try {
                        sessionId = mediaPlayer.getAudioSessionId();
                    } catch (Exception e) {
                        // Keep the default session id.
                    }
                    videoView.h = kj.c_2.a(playbackState, false, 0, 0, false, sessionId, 15);
                    Surface surface = videoView.l;
                    // A surface already held in videoView.l is attached at creation; a failure
                    // here is caught so creation still finishes, and only a message string is
                    // built.
                    if (surface != null) {
                        try {
                            mediaPlayer.setSurface(surface);
                        } catch (Exception e) {
                            String content = "Could not attach media surface: " + e.getMessage();
                            if (content != null) {
                                Intrinsics.g("TextureVideoView: ".concat(content), "message");
                            }
                        }
                    }
                }
                kj.i_2 videoView2 = (kj.i_2)this.first;
                // The playback state is copied again through c_2.a before f is called on the view,
                // on both new and reused players.
                videoView2.h = kj.c_2.a(videoView2.h, false, 0, 0, false, 0, 16);
                ((kj.i_2)this.first).f();

                kj.i_2 videoView3 = (kj.i_2)this.first;
                Uri uri = (Uri)this.third;
                kj.l onPrepared = (kj.l)this.second;
                kj.l onSizeChanged = (kj.l)this.fourth;
                // reset brings a reused player back to its idle state, where setDataSource is
                // allowed; without it a second prepare on the same player would fail.
                try {
                    mediaPlayer.reset();
                    // The surface is set again after reset, then looping follows the view's k, and
                    // both channels are muted when the view's a is true.
                    Surface surface2 = videoView3.l;
                    if (surface2 != null) {
                        mediaPlayer.setSurface(surface2);
                    }
                    mediaPlayer.setLooping(videoView3.k);
                    if (videoView3.a) {
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                    // Listeners are set before prepareAsync so the e_2 and f_2 wrappers around
                    // onPrepared and onSizeChanged, and the g_2 completion listener, are in place
                    // when preparation finishes asynchronously.
                    mediaPlayer.setOnPreparedListener(new kj.e_2(videoView3, onPrepared));
                    mediaPlayer.setOnVideoSizeChangedListener(new kj.f_2(videoView3, onSizeChanged));
                    mediaPlayer.setOnCompletionListener(new kj.g_2(videoView3));
                    // The view's c is the Context and the uri comes from third.
                    mediaPlayer.setDataSource(videoView3.c, uri);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    String content = "Could not prepare media player: " + e.getMessage();
                    if (content != null) {
                        Intrinsics.g("TextureVideoView: ".concat(content), "message");
                    }
                }
                return Unit.a;
            }
            case 4: {
                // When b on first returns false, o1.i_2.i is passed to a on the o1.o_2 in third.
                boolean consumed = ((n0.r0_2)this.first).b();
                if (!consumed) {
                    ((o1.o_2)this.third).a(o1.i_2.i);
                }
                y2.l options = (y2.l)this.second;
                int action = options.d;
                // Actions 7 and 8 skip the channel; any other action sends Unit through q, and
                // only when fourth's i returns a non-null channel.
                if (action != 7 && action != 8) {
                    yl.f0_2 channel = ((p0.c_2)this.fourth).i();
                    if (channel != null) {
                        ((yl.k0_2)channel).q(Unit.a);
                    }
                }

                return Boolean.TRUE;
            }
            case 5: {
                com.google.firebase.messaging.x_2 holder = (com.google.firebase.messaging.x_2)this.first;
                // Reading and filtering happen inside one synchronized block on the store; only
                // the resulting map is used afterwards, so posting runs outside the lock.
                oi.b_2 store = (oi.b_2)holder.b;
                LinkedHashMap nonEmpty;
                synchronized (store) {
                    Map stored = store.f();
                    // The new map is sized from wk.x_2.i of the stored count, and each value is
                    // rebuilt by oi.b_2.e from its key and inner map.
                    LinkedHashMap converted = new LinkedHashMap(wk.x_2.i(stored.size()));
                    Iterator it = stored.entrySet().iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        String key = (String)((Map.Entry)next).getKey();
                        Map map = (Map)((Map.Entry)next).getValue();
                        converted.put(key, oi.b_2.e((String)((Map.Entry)next).getKey(), map));
                    }
                    // Users whose rebuilt map is empty are dropped; e.g. {u1: {}, u2: {k: v}}
                    // leaves only u2.
                    nonEmpty = new LinkedHashMap();
                    Iterator it2 = converted.entrySet().iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        Map values = (Map)((Map.Entry)next2).getValue();
                        if (!values.isEmpty()) {
                            nonEmpty.put(((Map.Entry)next2).getKey(), ((Map.Entry)next2).getValue());
                        }
                    }
                }
                LinkedHashMap valid = new LinkedHashMap();
                Iterator it3 = nonEmpty.entrySet().iterator();
                while (it3.hasNext()) {
                    Object next3 = it3.next();
                    // Keys for which sl.n_2.S0 returns true are dropped too, after the lock is
                    // released.
                    if (!sl.n_2.S0((String)((Map.Entry)next3).getKey())) {
                        valid.put(((Map.Entry)next3).getKey(), ((Map.Entry)next3).getValue());
                    }
                }
                il.a_2 actionCallback = (il.a_2)this.third;
                // With no user left, only a message supplier is set up, and the callback from
                // third, when non-null, is invoked once right away; nothing is posted.
                if (valid.isEmpty()) {
                    b0_2 logSource = b0_2.DEBUG;
                    v2_2 messageSupplier = new v2_2(logSource, 12);
                    // The source is fixed to DEBUG, so a single arm runs; arms with a level invoke
                    // the supplier only when yg.n_2.a compares at or below that level, the others
                    // invoke it unconditionally.
                    switch (yg.d0_2.$SwitchMap$yg$b0_2[logSource.ordinal()]) {
                        case 1:
                            q0_2 logLevel2 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel2) <= 0) {
                                String string = h8.i_2.j(logLevel2, new StringBuilder("[Purchases] - "));
                                String message = (String)messageSupplier.invoke();
                                Intrinsics.g(string, "tag");
                                Intrinsics.g(message, "msg");
                            }
                            break;
                        case 2:
                            String string2 = (String)messageSupplier.invoke();
                            Intrinsics.g(string2, "msg");
                            break;
                        case 3:
                            q0_2 logLevel22 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel22) <= 0) {
                                String string3 = h8.i_2.j(logLevel22, new StringBuilder("[Purchases] - "));
                                String message2 = (String)messageSupplier.invoke();
                                Intrinsics.g(string3, "tag");
                                Intrinsics.g(message2, "msg");
                            }
                            break;
                        case 4:
                            q0_2 logLevel23 = q0_2.INFO;
                            if (yg.n_2.a.compareTo(logLevel23) <= 0) {
                                String string4 = h8.i_2.j(logLevel23, new StringBuilder("[Purchases] - "));
                                String message3 = (String)messageSupplier.invoke();
                                Intrinsics.g(string4, "tag");
                                Intrinsics.g(message3, "msg");
                            }
                            break;
                        case 5:
                            q0_2 logLevel24 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel24) <= 0) {
                                String string5 = h8.i_2.j(logLevel24, new StringBuilder("[Purchases] - "));
                                String message4 = (String)messageSupplier.invoke();
                                Intrinsics.g(string5, "tag");
                                Intrinsics.g(message4, "msg");
                            }
                            break;
                        case 6:
                            String string6 = (String)messageSupplier.invoke();
                            Intrinsics.g(string6, "msg");
                            break;
                        case 7:
                            q0_2 logLevel26 = q0_2.INFO;
                            if (yg.n_2.a.compareTo(logLevel26) <= 0) {
                                String string10 = h8.i_2.j(logLevel26, new StringBuilder("[Purchases] - "));
                                String message7 = (String)messageSupplier.invoke();
                                Intrinsics.g(string10, "tag");
                                Intrinsics.g(message7, "msg");
                            }
                            break;
                        case 8:
                            q0_2 logLevel27 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel27) <= 0) {
                                String string11 = h8.i_2.j(logLevel27, new StringBuilder("[Purchases] - "));
                                String message8 = (String)messageSupplier.invoke();
                                Intrinsics.g(string11, "tag");
                                Intrinsics.g(message8, "msg");
                            }
                            break;
                        case 9:
                            q0_2 logLevel28 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel28) <= 0) {
                                String string12 = h8.i_2.j(logLevel28, new StringBuilder("[Purchases] - "));
                                String message9 = (String)messageSupplier.invoke();
                                Intrinsics.g(string12, "tag");
                                Intrinsics.g(message9, "msg");
                            }
                            break;
                        case 10:
                            q0_2 logLevel29 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel29) <= 0) {
                                String string13 = h8.i_2.j(logLevel29, new StringBuilder("[Purchases] - "));
                                String message10 = (String)messageSupplier.invoke();
                                Intrinsics.g(string13, "tag");
                                Intrinsics.g(message10, "msg");
                            }
                            break;
                        case 11:
                            q0_2 logLevel210 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel210) <= 0) {
                                String string14 = h8.i_2.j(logLevel210, new StringBuilder("[Purchases] - "));
                                String message11 = (String)messageSupplier.invoke();
                                Intrinsics.g(string14, "tag");
                                Intrinsics.g(message11, "msg");
                            }
                            break;
                        case 12:
                            String string16 = (String)messageSupplier.invoke();
                            Intrinsics.g(string16, "msg");
                            break;
                        case 13:
                            q0_2 logLevel212 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel212) <= 0) {
                                String string17 = h8.i_2.j(logLevel212, new StringBuilder("[Purchases] - "));
                                String message13 = (String)messageSupplier.invoke();
                                Intrinsics.g(string17, "tag");
                                Intrinsics.g(message13, "msg");
                            }
                            break;
                        case 14:
                            String string18 = (String)messageSupplier.invoke();
                            Intrinsics.g(string18, "msg");
                    }
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                } else {
                    // size is the count of users left; the same counter instance and size are
                    // given to every user's h_2 and i_2, so all of them share one count.
                    int size = valid.size();
                    jl.u_2 counter = new jl.u_2();
                    // Entries are posted in insertion order of the LinkedHashMap, one request per
                    // user id.
                    for (Map.Entry entry : (Set<Map.Entry>) valid.entrySet()) {
                        String appUserId = (String)entry.getKey();
                        Map attributes = (Map)entry.getValue();
                        com.google.firebase.messaging.x_2 holder2 = (com.google.firebase.messaging.x_2)this.first;
                        ng.k2 poster = (ng.k2)holder2.c;
                        yg.q_2 fetchPolicy = (yg.q_2)this.second;
                        // Each request carries a single-entry map keyed "attributes" whose value
                        // is a2.c_2.k0 of that user's attributes; fetchPolicy comes from second
                        // and extra from fourth.
                        vk.k_2 attributesPair = new vk.k_2("attributes", a2.c_2.k0(attributes));
                        String extra = (String)this.fourth;
                        ni.h_2 handler = new ni.h_2(holder2, appUserId, attributes, extra, counter, actionCallback, size);
                        ni.i_2 completion = new ni.i_2(holder2, appUserId, attributes, counter, actionCallback, size);
                        // The request goes to J on the object in poster.b with an fh.w_2 built
                        // from the user id, the wrapped completion, and a b0.c1_2 joining handler
                        // and completion.
                        Intrinsics.g(appUserId, "appUserID");
                        Intrinsics.g(fetchPolicy, "delay");
                        ((com.google.firebase.messaging.x_2)poster.b).J(new fh.w_2(appUserId), wk.x_2.j(attributesPair), fetchPolicy, new jk.h_2(15, completion), new b0.c1_2(handler, 10, completion));
                    }
                }
                return Unit.a;
            }
            default: {
                zh.b_2 identity = (zh.b_2)this.first;
                // The message and the three updates on identity all run in one synchronized block
                // on identity.
                synchronized (identity) {
                    String id = (String)this.second;
                    b0_2 logSource = b0_2.USER;
                    String extra = (String)this.fourth;
                    // The supplier gets the USER source, extra from fourth and id from second; it
                    // is invoked only in the arm chosen for USER, and only if that arm's level
                    // check passes.
                    ah.d_2 messageSupplier = new ah.d_2(logSource, extra, id, 2);
                    switch (yg.d0_2.$SwitchMap$yg$b0_2[logSource.ordinal()]) {
                        case 1: {
                            q0_2 logLevel2 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel2) <= 0) {
                                String tag = "[Purchases] - " + logLevel2.name();
                                String msg = (String)messageSupplier.invoke();
                                Intrinsics.g(tag, "tag");
                                Intrinsics.g(msg, "msg");
                            }
                            break;
                        }
                        case 2: {
                            Intrinsics.g((String)messageSupplier.invoke(), "msg");
                            break;
                        }
                        case 3: {
                            q0_2 logLevel22 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel22) <= 0) {
                                String tag2 = "[Purchases] - " + logLevel22.name();
                                String msg2 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag2, "tag");
                                Intrinsics.g(msg2, "msg");
                            }
                            break;
                        }
                        case 4: {
                            q0_2 logLevel23 = q0_2.INFO;
                            if (yg.n_2.a.compareTo(logLevel23) <= 0) {
                                String tag3 = "[Purchases] - " + logLevel23.name();
                                String msg3 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag3, "tag");
                                Intrinsics.g(msg3, "msg");
                            }
                            break;
                        }
                        case 5: {
                            q0_2 logLevel24 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel24) <= 0) {
                                String tag4 = "[Purchases] - " + logLevel24.name();
                                String msg4 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag4, "tag");
                                Intrinsics.g(msg4, "msg");
                            }
                            break;
                        }
                        case 6: {
                            Intrinsics.g((String)messageSupplier.invoke(), "msg");
                            break;
                        }
                        case 7: {
                            q0_2 logLevel25 = q0_2.INFO;
                            if (yg.n_2.a.compareTo(logLevel25) <= 0) {
                                String tag5 = "[Purchases] - " + logLevel25.name();
                                String msg5 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag5, "tag");
                                Intrinsics.g(msg5, "msg");
                            }
                            break;
                        }
                        case 8: {
                            q0_2 logLevel26 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel26) <= 0) {
                                String tag6 = "[Purchases] - " + logLevel26.name();
                                String msg6 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag6, "tag");
                                Intrinsics.g(msg6, "msg");
                            }
                            break;
                        }
                        case 9: {
                            q0_2 logLevel27 = q0_2.DEBUG;
                            if (yg.n_2.a.compareTo(logLevel27) <= 0) {
                                String tag7 = "[Purchases] - " + logLevel27.name();
                                String msg7 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag7, "tag");
                                Intrinsics.g(msg7, "msg");
                            }
                            break;
                        }
                        case 10: {
                            q0_2 logLevel28 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel28) <= 0) {
                                String tag8 = "[Purchases] - " + logLevel28.name();
                                String msg8 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag8, "tag");
                                Intrinsics.g(msg8, "msg");
                            }
                            break;
                        }
                        case 11: {
                            q0_2 logLevel29 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel29) <= 0) {
                                String tag9 = "[Purchases] - " + logLevel29.name();
                                String msg9 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag9, "tag");
                                Intrinsics.g(msg9, "msg");
                            }
                            break;
                        }
                        case 12: {
                            Intrinsics.g((String)messageSupplier.invoke(), "msg");
                            break;
                        }
                        case 13: {
                            q0_2 logLevel210 = q0_2.WARN;
                            if (yg.n_2.a.compareTo(logLevel210) <= 0) {
                                String tag10 = "[Purchases] - " + logLevel210.name();
                                String msg10 = (String)messageSupplier.invoke();
                                Intrinsics.g(tag10, "tag");
                                Intrinsics.g(msg10, "msg");
                            }
                            break;
                        }
                        case 14: {
                            Intrinsics.g((String)messageSupplier.invoke(), "msg");
                            break;
                        }
                    }
                    // In this order: zh.b_2.a gets identity and id, b.e gets the same id, then h.i
                    // is called.
                    zh.b_2.a(identity, id);
                    identity.b.e(id);
                    identity.h.i();
                }
                // Runs after the lock is released: Unit goes to yg.e0_2.k with the vl.k_2 from
                // third, and Unit is also returned.
                vl.k_2 continuation = (vl.k_2)this.third;
                Unit unit = Unit.a;
                yg.e0_2.k(continuation, unit);
                return unit;
            }
        }
    }
}
