/*
 * Reports the app's background state to the stored l logger under the key app_in_background: true
 * goes to its c method and false goes to its h method, with the same key each time.
 */
package lifecycle.bridge;

import wd.d_2;

import we.l;

public final class BackgroundObserver implements d_2 {


    public final l logger;

    public BackgroundObserver(l logger) {
        this.logger = logger;
    }

    @Override
    public final void a(boolean inBackground) {
        l logger = this.logger;
        if(inBackground) {
            logger.c("app_in_background");
        } else {

            logger.h("app_in_background");
        }
    }
}
