/*
 * Packages a deferred call to a SpeakerHelper or RecentsFragment static handler. Each constructor
 * stores its arguments into four untyped slots plus an int code, and run casts the slots back
 * according to selector. The first and third constructors fix the selector to 0 and 3, while the
 * middle one takes it from the caller.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runnable holding four captured values and an int; {@code selector} picks the handler they
 * are passed to.
 */
public final class RecentsFragmentRunnable implements Runnable {
    public final Object first, second, third, fourth;
    public final int code;
    public final int selector;
    public RecentsFragmentRunnable(Context context, SpeakerHelper.Method method, SpeakerHelper.Result result, SpeakerHelper.Method[] methods, int code) { this.selector = 0; this.first = context; this.second = method; this.third = result; this.fourth = methods; this.code = code; }
    /**
     * The selector should be 1 or 2 here, since 0 and 3 read the slots in the other constructors'
     * layouts.
     */
    public RecentsFragmentRunnable(RecentsFragment fragment, int code, Object objs, Object third, Object fourth, int selector) { this.selector = selector; this.first = fragment; this.code = code; this.second = objs; this.third = third; this.fourth = fourth; }
    /**
     * Slot order differs here: the context goes in first and the fragment in second, matching the
     * default branch's casts.
     */
    public RecentsFragmentRunnable(RecentsFragment fragment, Context c, int code, ArrayList cs, LinearLayout u) { this.selector = 3; this.second = fragment; this.first = c; this.code = code; this.third = cs; this.fourth = u; }
    @Override public void run() {
        switch (selector) {
            case 0: SpeakerHelper.onMethodAttempted((Context) first, (SpeakerHelper.Method) second, (SpeakerHelper.Result) third, (SpeakerHelper.Method[]) fourth, code); break;
            case 1: RecentsFragment.onRecentsLoaded((RecentsFragment) first, code, (View) second, (HashMap) third, (List) fourth); break;
            case 2: RecentsFragment.onContactsLoaded((RecentsFragment) first, code, (List) second, (List) third, (LinearLayout) fourth); break;
            default: RecentsFragment.runLoadContacts((RecentsFragment) second, (Context) first, code, (ArrayList) third, (LinearLayout) fourth); break;
        }
    }
}
