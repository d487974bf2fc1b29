// Stand-in for the Animatoo library (com.blogspot.atifsoftwares.animatoolib), which is not served
// from Maven Central: activity transitions through overridePendingTransition with framework
// animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    /** The incoming screen fades in while the outgoing one fades out. */
    public static void animateShrink(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
