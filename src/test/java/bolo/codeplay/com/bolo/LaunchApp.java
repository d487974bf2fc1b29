/*
 * launch picks the start activity and opens screens one after another through Robolectric. It
 * hands each screen to print, which writes a header and calls dump to walk the view tree depth
 * first. The chain stops after ten screens, or at the first screen that stays open or starts no
 * activity with a component.
 */
package bolo.codeplay.com.bolo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher activity (from the manifest) under Robolectric, follows the activity each
 * screen starts until one stays, and prints each screen's visible view tree with its texts.
 * Not picked up by a plain "mvn test" (name does not end in Test).
 *
 * <pre>
 * mvn -q test -Dtest=LaunchApp                      (through surefire)
 * java -cp ... bolo.codeplay.com.bolo.LaunchApp      (main, see README)
 * -Dlaunch.activity=bolo.codeplay.com.bolo.launch.LaunchActivity picks another activity
 * -Dlaunch.extras=notification_type=web_open,url=https://x.example passes string extras
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        // Prints each failure's stack trace to stderr and exits with 0 only when the test passed,
        // so a shell script can check the result.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity");
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
            if (info == null) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            }
            name = info.activityInfo.name;
        }
        Intent intent = new Intent().setClassName(context, name);
        // -Dlaunch.extras=notification_type=web_open,url=https://... : extras of a push notification
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            // Each pair is split at its first '=', so a value may contain '=' but not a comma. An
            // unset property gives one empty pair, and a pair with nothing before '=' is skipped
            // because eq must be above 0.
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The cap of ten ends a chain of screens that keep routing to each other.
        for (int screen = 0; screen < 10 && intent != null; screen++) {
            name = intent.getComponent().getClassName();
            // The class named by the intent must be on the test classpath, or Class.forName throws
            // and the run fails.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(name, activity);
            // a screen that only routes starts the next one and finishes
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A started intent without a component, such as an implicit one, ends the chain, since
            // there is no class name to load.
            intent = activity.isFinishing() && next != null && next.getComponent() != null ? next : null;
        }
    }

    private static void print(String name, Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        out.append("=== ").append(name).append("  title=\"").append(activity.getTitle())
                .append("\"  window ").append(root.getWidth()).append('x').append(root.getHeight())
                .append("px\n");
        dump(root, 0, out);
        System.out.print(out);
        System.out.flush();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // A view that is not shown is skipped along with its whole subtree, because isShown is
        // false whenever any ancestor is not visible.
        if (!v.isShown()) {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id that is not a resource, such as one generated in code, makes
                // getResourceEntryName throw, so the raw id is printed in hex instead.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Left and top are relative to the parent, and the size is in pixels.
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
        }
        if (v.getContentDescription() != null) {
            out.append(" desc=\"").append(v.getContentDescription()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
