/*
 * A no-argument provider that builds a per-app storage object from a Context, with variant
 * choosing which one invoke returns. Variant 0 opens a private diagnostics preferences file named
 * after the package. Variant 1 creates a disk cache in a folder under the app's cache directory.
 * Variant 2 deletes an older etag preferences file and opens a replacement, and any other value
 * returns the default shared preferences. Nothing is cached here, so each invoke repeats the work.
 */
package app.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.preference.PreferenceManager;

import cache.DiskCache;

import concurrency.DigitClickListener;

import filesystem.FilePath;
import filesystem.FileSystem;
import filesystem.FileSystems;

import functions.ActionCallback;

import internal.Intrinsics;
import internal.Lambda;

import io.FileUtils;

import java.io.File;

import math.Ranges;

import paths.PathFactory;

import scheduling.Dispatcher;
import scheduling.IoScheduler;

public final class StorageProvider extends Lambda implements ActionCallback {

    // Selects which of the bundled providers this instance runs.
    public final int variant;

    public final Context context;

    public StorageProvider(Context context, int variant) {
        super(0);
        this.variant = variant;
        this.context = context;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Mode 0 is MODE_PRIVATE. Including the package name keeps the file distinct for
                // each app.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com_revenuecat_purchases_" + context.getPackageName() + "_preferences_diagnostics", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…DE_PRIVATE,\n            )");
                return sharedPreferences;
            case 1:
                Context context2 = this.context;
                FileSystem serializer = FileSystems.DEFAULT;
                Dispatcher dispatcher = DigitClickListener.DISPATCHER;
                IoScheduler strategy = IoScheduler.INSTANCE;
                File cacheDir = context2.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                // The cache lives in its own subfolder of the cache directory.
                File file = FileUtils.resolve(cacheDir, "revenuecatui_cache");
                String str = FilePath.SEPARATOR;
                FilePath directory = PathFactory.fromFile(file);
                // Sizing by a share of the disk is off (0.0), so the fixed size applies.
                double d = 0.0;
                // The fixed size is used while the disk share stays at zero; j2 is both the
                // fallback and the lower bound when sizing by disk.
                long j = 26214400;
                long j2 = 10485760;
                // When a share is set, the size is that share of total disk bytes, clamped to the
                // range from j2 to the upper bound. A share of 0.02 on a 10,000,000,000-byte disk
                // gives 200,000,000, which is within range. j is set to j2 first, so a failed stat
                // falls back to the smaller size.
                if (d > 0.0) {
                    j = j2;
                    try {
                        File diskCacheDir = directory.toFile();
                        // The folder must exist before StatFs can read it, and mkdir's result is
                        // ignored because the folder may already exist.
                        diskCacheDir.mkdir();
                        String absolutePath = diskCacheDir.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        j = Ranges.clamp((long) (d * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), j2, 262144000);
                    } catch (Exception unused) {
                    }
                }
                return new DiskCache(j, serializer, directory, strategy);
            case 2:
                Context context3 = this.context;
                Intrinsics.checkNotNullParameter(context3, "context");
                try {
                    // A failure while deleting the old etag file is swallowed, so the new file is
                    // still returned.
                    context3.deleteSharedPreferences(context3.getPackageName() + "_preferences_etags");
                } catch (Exception unused2) {
                }
                SharedPreferences sharedPreferences2 = context3.getSharedPreferences(context3.getPackageName() + "_preferences_etags_v2", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere…DE_PRIVATE,\n            )");
                return sharedPreferences2;
            default:
                // Any variant other than 0 to 2 falls back to the app's default preferences.
                return PreferenceManager.getDefaultSharedPreferences(this.context);
        }
    }
}
