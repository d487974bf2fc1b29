package bolo.codeplay.com.bolo.home;

import android.content.Context;

import java.lang.reflect.Field;

import bolo.codeplay.com.bolo.singleton.BoloSingleTon;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * The preference store and the word store are process-wide singletons that keep the first test's
 * application; this binds them to the current test's application, so no test sees another's values.
 */
public final class FreshStores {

    private FreshStores() {
    }

    public static void reset(Context app) throws Exception {
        for (Class<?> type : new Class<?>[]{PreferenceUtils.class, BoloSingleTon.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PreferenceUtils.getInstance().init(app);
    }
}
