/*
 * Turns a font family, weight, style and synthesis into a FontResult through a cache shared by all
 * resolvers. resolve shifts the weight by the configured adjustment and hands a FontRequest to
 * loadFont. loadFont checks the cache under the lock on cache.primary, runs the loader outside
 * that lock, and caches the result only when it is settled.
 */
package app.font;

import app.callbacks.SwitchLambda;
import app.tagged.TaggedHolder;
import app.core.ServiceDelegate;
import offer.screen.BranchingLambda;

public final class FontResolver implements FontFamilyResolver {
    public final fh.ContextHolder context;
    public final FontOptions options;
    public final TaggedHolder cache;
    public final FontScope scope;
    public final ServiceDelegate lock;
    public final BranchingLambda familyCache;

    public FontResolver(final fh.ContextHolder context, final FontOptions options) {
        final TaggedHolder cache = FontDefaults.cache;
        final FontScope scope = new FontScope(FontDefaults.lock);
        final ServiceDelegate lock = new ServiceDelegate(5);
        this.context = context;
        this.options = options;
        this.cache = cache;
        this.scope = scope;
        this.lock = lock;
        this.familyCache = new BranchingLambda(5, this);
    }

    /**
     * A settled hit returns at once; an unsettled one is evicted so the load runs again. Loader
     * failures surface as IllegalStateException. If an entry was stored meanwhile, it is kept and
     * this result is returned uncached.
     */
    public final FontResult loadFont(final FontRequest request) {
        final TaggedHolder cache = this.cache;
        final SwitchLambda anon = new SwitchLambda(this, 20, request);
        synchronized ((sf.SyncLock) cache.primary) {
            final FontResult fontResult = (FontResult)((b5.BoundedCache)cache.secondary).get(request);
            if (fontResult != null) {
                if (fontResult.isSettled()) {
                    return fontResult;
                }
                final FontResult fontResult2 = (FontResult)((b5.BoundedCache)cache.secondary).remove(request);
            }
        }
        FontResult fontResult3;
        try {
            fontResult3 = (FontResult)anon.invoke(new SwitchLambda(cache, 21, request));
        }
        catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((sf.SyncLock) cache.primary) {
            if (((b5.BoundedCache)cache.secondary).get(request) == null && fontResult3.isSettled()) {
                ((b5.BoundedCache)cache.secondary).put(request, fontResult3);
            }
        }
        return fontResult3;
    }

    public final FontResult resolve(final FontFamily fontFamily, final FontWeight fontWeight, final int fontStyle, final int fontSynthesis) {
        final FontOptions options = this.options;
        final int adjustment = options.weightAdjustment;
        FontWeight weight = fontWeight;
        // An adjustment of 0 or Integer.MAX_VALUE leaves the weight as is. Otherwise the
        // adjustment is added and the result clamped to 1..1000, e.g. 700 + 400 = 1100 becomes
        // 1000.
        if (adjustment != 0) {
            weight = fontWeight;
            if (adjustment != Integer.MAX_VALUE) {
                weight = new FontWeight(oi.RangeUtils.clamp(fontWeight.weight + adjustment, 1, 1000));
            }
        }
        return this.loadFont(new FontRequest(fontFamily, weight, fontStyle, fontSynthesis, null));
    }
}
