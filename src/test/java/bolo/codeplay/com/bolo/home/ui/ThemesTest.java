/*
 * Drives the themes screens under Robolectric: the dashboard's themes tab and its category tiles,
 * the full-screen theme preview, the contact picker and the custom-photo crop flow. Each test
 * builds real activities and clicks real views. After each step it idles the main looper so posted
 * work has run. It reads the screen an activity would open next from that activity's shadow
 * instead of launching it. setUp resets FreshStores for this test's application, registers
 * Picasso's provider and removes the network, so lists come only from bundled JSON and cached
 * preferences. The helpers openCategory, list, bundled and preview build on each other and assume
 * setUp has run.
 */
package bolo.codeplay.com.bolo.home.ui;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.offline.BoloThemes;
import bolo.codeplay.com.bolo.home.ui.contactlist.ContactList;
import bolo.codeplay.com.bolo.home.ui.fragments.ThemesOptionFrag;
import bolo.codeplay.com.bolo.home.ui.fragments.WallpaperFrag;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * This test's application, used for cache files, the granted permission and string lookups.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
        // Robolectric does not create the manifest's providers; Picasso's gives it its context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // offline: the theme server (an .example host) can't be had, and Volley's network classes
        // need org.apache.http, which this host lacks
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Runs the tasks queued on the main looper, so work the app posted from a click or from
     * activity setup is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the activity's own fragment manager and returns the first fragment of the
     * type. A fragment held in a child manager is not found, and a miss fails the test instead of
     * returning null.
     */
    private static <T extends Fragment> T fragment(DashboardActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The main screen, on the themes tab, with the given category tile tapped. */
    private static DashboardActivity openCategory(int tile) {
        // setup() takes the activity through create, start and resume. visible() attaches its
        // window, so the pager and fragments get views that clicks can reach.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 is the themes tab. The idle that follows lets the pager create ThemesOptionFrag
        // before fragment() looks for it.
        pager.setCurrentItem(1);
        idle();
        // The tile's click is expected to bring up a WallpaperFrag, which list() then finds.
        fragment(activity, ThemesOptionFrag.class).getView().findViewById(tile).performClick();
        idle();
        return activity;
    }

    private static RecyclerView list(DashboardActivity activity) {
        // A RecyclerView creates view holders only when it is laid out, so it is measured and laid
        // out by hand at 1080 by 8000. Without this, findViewHolderForAdapterPosition returns
        // null. The tall height leaves room for many rows at once.
        RecyclerView rcv = fragment(activity, WallpaperFrag.class).getView().findViewById(R.id.rcv);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 8000);
        return rcv;
    }

    /**
     * loadThemes hands its result to a callback, and the list is read as soon as the call returns,
     * so the callback must run before loadThemes returns. Otherwise found is empty and the test
     * fails here. Only an exact name match is returned.
     */
    private static ThemeModel bundled(String list, String name) {
        final List<ThemeModel> found = new ArrayList<>();
        new BoloThemes().loadThemes(RuntimeEnvironment.getApplication(), list, found::addAll);
        for (ThemeModel m : found) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        throw new AssertionError("no bundled theme " + name);
    }

    /**
     * Opens the preview with the theme as the serializable "model" extra, then idles so the
     * preview's setup work has run.
     */
    private static FullScreenView preview(ThemeModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenView.class).putExtra("model", model);
        FullScreenView view = Robolectric.buildActivity(FullScreenView.class, intent).setup().get();
        idle();
        return view;
    }

    @Test
    public void categoriesListBundledThemesAndTapOpensPreview() {
        // an online theme fetched on an earlier visit is listed after the bundled ones
        ThemeModel online = bundled("caller_theme.json", "Memories");
        // A copy of a bundled theme, renamed and marked online, is cached for caller_theme.json.
        // This puts one online theme in the list without any network.
        online.setName("Neon");
        online.setSource("online");
        List<ThemeModel> cached = new ArrayList<>();
        cached.add(online);
        PreferenceUtils.getInstance().setThemes(cached, "caller_theme.json");
        DashboardActivity activity = openCategory(R.id.themes);
        RecyclerView rcv = list(activity);
        // 4 rows: the bundled themes of caller_theme.json and, after them, the single cached
        // online theme.
        assertEquals(4, rcv.getAdapter().getItemCount());
        // The toast comes from the missing network set up in setUp. The list still fills from
        // bundled and cached themes.
        assertEquals("No Internet connection. Please check your network settings.", ShadowToast.getTextOfLatestToast());
        // Clicking the second row starts the preview, and the next intent carries that row's
        // model. The checks below show it is Memories.
        rcv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenView.class.getName(), next.getComponent().getClassName());
        assertEquals("Memories", ((ThemeModel) next.getSerializableExtra("model")).getName());

        // Each openCategory builds a new dashboard. Offline, the wallpaper and live wallpaper
        // tiles only need to list something.
        activity = openCategory(R.id.wallpaper);
        assertTrue(list(activity).getAdapter().getItemCount() > 0);
        activity = openCategory(R.id.live_wallpaper);
        assertTrue(list(activity).getAdapter().getItemCount() > 0);
    }

    @Test
    public void freeThemeAppliesAndLockedOneOffersPremiumOrAd() {
        FullScreenView view = preview(bundled("caller_theme.json", "Default"));
        Button apply = view.findViewById(R.id.button);
        apply.performClick();
        idle();
        // The applied theme is read back through a static on FullScreenView, not from the activity
        // instance.
        assertEquals("Default", FullScreenView.getAppliedThemeName());
        // After applying, the button's label switches to the "applied" string.
        assertEquals(view.getString(R.string.applied), apply.getText().toString());

        // a locked theme: Go premium opens the paywall and applies nothing
        ThemeModel locked = bundled("caller_theme.json", "Memories");
        // The renamed copy is made not free, so tapping apply shows a dialog instead of applying.
        locked.setName("Beautiful");
        locked.setFree(false);
        view = preview(locked);
        apply = view.findViewById(R.id.button);
        apply.performClick();
        idle();
        // The dialog the apply tap just opened. Its premium button is expected to start GoPremium
        // and leave the applied theme unchanged.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.go_premium_dialog_btn).performClick();
        idle();
        assertEquals(GoPremium.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Default", FullScreenView.getAppliedThemeName());
        // ... watching an ad applies it
        apply.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog).performClick();
        idle();
        assertEquals("Beautiful", FullScreenView.getAppliedThemeName());
    }

    /** One contact, Anna, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The match is by prefix, so a phone URI with an extra path segment also takes this
            // branch.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // With null args or another id the cursor is empty, so only contact 7 has a
                // number.
                if (args != null && "7".equals(args[0])) {
                    c.addRow(new Object[]{"+15550100"});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            c.addRow(new Object[]{"7", "Anna", 1});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void themeAppliesToChosenContactsOnly() {
        // Registered under ContactsContract.AUTHORITY, so the picker's contacts queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FullScreenView view = preview(bundled("caller_theme.json", "Memories"));
        // The theme that applies to everyone else. It is checked unchanged at the end.
        String forEveryone = FullScreenView.getAppliedThemeName();
        view.findViewById(R.id.choose).performClick();
        Intent pick = shadowOf(view).getNextStartedActivity();
        assertEquals(ContactList.class.getName(), pick.getComponent().getClassName());

        // the list asks for the contacts and fills once they are granted
        ActivityController<ContactList> picker = Robolectric.buildActivity(ContactList.class, pick).setup();
        // Before READ_CONTACTS is granted the list has no rows.
        assertEquals(0, ((RecyclerView) picker.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Granting the permission is not enough by itself. The activity learns of the grant
        // through onRequestPermissionsResult, called here with request code 1 and a granted
        // result, as the system would do after its dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        picker.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        ContactList contacts = picker.get();
        RecyclerView rcv = contacts.findViewById(R.id.recyclerView);
        // Laid out by hand, as in list(), so position 0 has a view holder whose checkbox can be
        // ticked.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        ((CheckBox) rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
        // Confirming must finish the picker and leave a result intent, which is handed to the
        // preview below as the picker's answer.
        contacts.findViewById(R.id.button).performClick();
        assertTrue(contacts.isFinishing());
        Intent picked = shadowOf(contacts).getResultIntent();

        shadowOf(view).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        // The theme is stored for Anna by name, and her number is stored too.
        assertEquals("Memories", FullScreenView.getThemeNameForPerson("Anna"));
        // The check is for 5550100, the number's last seven digits, not the full +15550100.
        assertTrue(FullScreenView.getNumberPrefList().contains("5550100"));
        // everyone else keeps their theme
        assertEquals(forEveryone, FullScreenView.getAppliedThemeName());
    }

    @Test
    public void customPhotoIsCroppedPreviewedAndApplied() throws Exception {
        DashboardActivity activity = openCategory(R.id.custom);
        RecyclerView rcv = list(activity);
        // The custom category has exactly one row, the entry that picks a photo.
        assertEquals(1, rcv.getAdapter().getItemCount());
        rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Tapping it starts a chooser rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 200 by 200 PNG is written, so the cropper has an image it can decode.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the file URI as the chooser's result makes the dashboard start
        // CropImageActivity.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        // Cropping ends on its own, so the test waits until the activity is finishing before it
        // reads the result code.
        await(() -> cropper.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
        // Passing the crop result back makes the dashboard start the flashscreencall
        // FullScreenView with the custom flag. That is a different class from the imported home.ui
        // FullScreenView, whose statics the checks read.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(bolo.codeplay.com.bolo.flashscreencall.FullScreenView.class.getName(),
                previewIntent.getComponent().getClassName());
        assertTrue(previewIntent.getBooleanExtra("custom", false));

        Activity preview = Robolectric.buildActivity(bolo.codeplay.com.bolo.flashscreencall.FullScreenView.class,
                previewIntent).setup().get();
        idle();
        preview.findViewById(R.id.button).performClick();
        idle();
        // not bought: watch an ad to apply
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog).performClick();
        idle();
        assertEquals("Custom", FullScreenView.getAppliedThemeName());
        // For a custom theme, getAppliedTheme holds a file path that must exist on disk.
        String applied = FullScreenView.getAppliedTheme();
        assertNotNull(applied);
        assertTrue(new File(applied).exists());
        // the photo can be given to chosen contacts too
        preview.findViewById(R.id.choose).performClick();
        assertEquals(ContactList.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallerScreenThemeOpensItsPreviewWithTheThemesCaller() {
        ThemeModel model = bundled("caller_theme.json", "Memories");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // true asks for the caller-screen form of the preview. The started intent is then built
        // into the preview activity.
        Helper.openFullScreenView(home, model, true);
        Activity preview = Robolectric.buildActivity(bolo.codeplay.com.bolo.flashscreencall.FullScreenView.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The preview's textView shows the theme's caller name.
        assertEquals(model.getPersonName(), ((TextView) preview.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aPickedPhotoThatCannotBeReadFailsTheCropWithAToastAndNoPreview() {
        DashboardActivity activity = openCategory(R.id.custom);
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();

        // This file is never written, so the cropper cannot read it.
        File gone = new File(app.getCacheDir(), "gone.jpg");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        await(() -> cropper.get().isFinishing());
        // An unreadable image makes the cropper finish with the library's error code instead of
        // RESULT_OK.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper.get()).getResultCode());
        // Toasts and queued activities from the earlier steps are cleared, so the checks below see
        // only what the error result causes.
        ShadowToast.reset();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(crop, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper.get()).getResultIntent());
        // The error result shows the generic "something went wrong" toast and starts no preview.
        assertEquals(app.getString(R.string.something_wron_happen), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
