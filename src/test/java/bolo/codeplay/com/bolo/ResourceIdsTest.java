/*
 * Checks that ids in R resolve to the resources they are meant for. It looks up entry names and
 * inflates a layout to find two of its child views, so a mismatch shows as a wrong name or a null
 * view.
 */
package bolo.codeplay.com.bolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R.java ids resolve to the linked resources (res/values/public.xml pins them). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void layoutAndStringResolveThroughCommittedIds() {
        Context context = RuntimeEnvironment.getApplication();
        // getResourceEntryName maps the numeric id back to the resource's name, so equality shows
        // the id points at that layout.
        assertEquals("walkthrough_swiper_view", context.getResources().getResourceEntryName(R.layout.walkthrough_swiper_view));
        View view = LayoutInflater.from(context).inflate(R.layout.walkthrough_swiper_view, null);
        assertNotNull(view.findViewById(R.id.walkThroughImage));
        assertNotNull(view.findViewById(R.id.txtHeadings));
        assertEquals("app_name", context.getResources().getResourceEntryName(R.string.app_name));
    }
}
