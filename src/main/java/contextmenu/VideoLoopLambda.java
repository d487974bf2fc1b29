/*
 * No-argument callback whose kind picks one of three actions. Kind 0 runs a wrapped callback only
 * when flag is true. Kind 1 applies a looping setting to a video surface holder. Any other kind
 * calls a handler with the negation of flag.
 */
package contextmenu;

import android.media.MediaPlayer;

import core.Unit;

import functions.ActionCallback;
import functions.ActionHandler;

import lang.Intrinsics;
import lang.Lambda;

import video.SurfaceHolder;

public final class VideoLoopLambda extends Lambda implements ActionCallback {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * General constructor for kinds other than 0. target must be the type that invoke casts it to
     * for that kind.
     */
    public VideoLoopLambda(int inKind, Object targetArg, boolean flagArg) {
        super(0);
        this.kind = inKind;
        this.target = targetArg;
        this.flag = flagArg;
    }

    public VideoLoopLambda(boolean z, ActionCallback callback) {
        super(0);
        this.kind = 0;
        this.flag = z;
        this.target = (Lambda) callback;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                if (this.flag) {
                    ((ActionCallback) this.target).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                SurfaceHolder holder = (SurfaceHolder) this.target;
                obj = Unit.INSTANCE;
                // The flag is recorded on the holder before the player is touched, so it is kept
                // when no player exists yet or when setLooping throws.
                holder.looping = this.flag;
                MediaPlayer player = holder.mediaPlayer;
                if (player != null) {
                    // Any exception from setLooping is caught. The branch still returns Unit, and
                    // the built message is not rethrown.
                    try {
                        player.setLooping(this.flag);
                        return obj;
                    } catch (Exception e) {
                        String message = "Could not set looping mode: " + e.getMessage();
                        if (message != null) {
                            Intrinsics.checkNotNullParameter("TextureVideoView: " + message, "message");
                            return obj;
                        }
                        return obj;
                    }
                }
                return obj;
            default:
                ((ActionHandler) this.target).invoke(!this.flag);
                return Unit.INSTANCE;
        }
    }
}
