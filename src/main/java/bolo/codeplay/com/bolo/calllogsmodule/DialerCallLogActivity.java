/*
 * Hosts the call log screen with a slide-up dialer sheet and a floating action button that either
 * opens the dialpad or places a call. DialerComponent reports typing through the
 * NumberDialingListener callbacks. A non-empty number turns the button green with a call icon and
 * sets shoulCall, and an empty one resets the button and clears the dialer. While digits are
 * typed, showSuggetionPage swaps the ParentFragment for a SearchContactsFrag, and hiding the
 * suggestions or pressing back swaps it back. A tel: URI in the launching intent opens the dialer
 * with that number filled in.
 */
package bolo.codeplay.com.bolo.calllogsmodule;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.dialer_component.DialerComponent;
import bolo.codeplay.com.bolo.calllogsmodule.dialer_component.SearchContactsFrag;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.home.Revamped.FabBottomSheet;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.KeyboardUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class DialerCallLogActivity extends BaseActivity implements DialerComponent.NumberDialingListener {

    /**
     * Set in onCreate with a peek height of 0, so the collapsed state hides the dialer sheet
     * completely; the FAB click and back handling read it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Makes changeFABStyle(true) run once per run of non-empty input; it is reset when the input
     * becomes empty or the button returns to dialpad style.
     */
    private boolean hasSearchScreenLoaded;
    /**
     * True while SearchContactsFrag is the loaded screen. It decides whether showSuggetionPage
     * loads that fragment or only refreshes its contacts, and whether back restores ParentFragment
     * or leaves the activity.
     */
    private boolean hasLoaded;
    /**
     * Written by the keyboard toggle listener and by setIsKeyboardVisble; onDialerHide keeps the
     * call style while the keyboard is shown.
     */
    private boolean isKeyboardVisble =false;

    /**
     * True while the FAB is in call mode, so the next FAB click places the call.
     */
    private boolean shoulCall ;
    /**
     * Limits the CALL_PHONE request in onResume to one per activity instance.
     */
    private boolean callPermissionRequested = false;


    /**
     * Created lazily by showSuggetionPage and set to null whenever a new ParentFragment is loaded,
     * so the next suggestion screen starts fresh.
     */
    private SearchContactsFrag searchContactsFrag;
    private FloatingActionButton fab;
    DialerComponent dialerComponent;

    /**
     * The last ParentFragment loaded. It stays set while the search screen is shown, and
     * permission results and onResume are forwarded to it.
     */
    ParentFragment fragment ;


    /**
     * With true, animates the tint from accent to green over 300 ms and shows the call icon. With
     * false, it sets the accent tint and dialpad icon at once, clears the dialer and resets
     * hasSearchScreenLoaded so the next digit switches back to call mode. Either way it records
     * the mode in shoulCall first.
     */
    public void changeFABStyle(boolean change) {

        shoulCall = change;

        if (change) {

            ValueAnimator anim = ValueAnimator
                    .ofObject(new ArgbEvaluator(), getColor(R.color.colorAccent), getColor(R.color.greenCircle));

            anim.setDuration(300);

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // ArgbEvaluator produces an Integer colour for each frame, which becomes the
                    // button's tint.
                    fab.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
                }

            });
            anim.start();


            fab.setImageDrawable(getDrawable(R.drawable.tab_phonecallwhite));

            // The hide/show pair replays the button's visibility animation so the icon change is
            // noticed, and it runs only on a shown button so one hidden while the keyboard is up
            // stays hidden.
            if (fab.isShown()) {
                fab.hide();
                fab.show();
            }
        } else {
            fab.setImageDrawable(getDrawable(R.drawable.dialpad));
            fab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));

            if (fab.isShown()) {
                fab.hide();
                fab.show();
            }

            dialerComponent.clear();
            hasSearchScreenLoaded = false;
        }
    }


    /**
     * Back is handled in stages: first a non-empty search query is cleared, then an expanded
     * dialer is collapsed and the FAB reset, then the search screen is replaced by a fresh
     * ParentFragment, and only after that does the activity close.
     */
    @Override
    public void onBackPressed() {

        if (fragment != null && !fragment.searchView.getQuery().toString().isEmpty()) {
            fragment.searchView.setQuery("", false);
            fragment.searchView.clearFocus();
            return;
        }


        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            changeFABStyle(false);

        } else {
            // Back on the suggestion screen returns to the call log instead of closing the
            // activity.
            if (hasLoaded) {
                hasLoaded = false;
                searchContactsFrag = null;
                fragment = new ParentFragment();
                loadScreens(fragment, false);
            } else
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_temp);

        // Wakes the display. The call history stays behind a secure lock screen: the activity is
        // not shown over it, and only a lock screen without security is dismissed. API 27 and up
        // use the activity methods and the window flags cover older releases. Any exception is
        // ignored so setup goes on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false);
                setTurnScreenOn(true);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        } catch (Exception e) {

        }

        // The component is bound to the whole content view, and this activity receives its dialing
        // callbacks.
        dialerComponent = new DialerComponent();
        dialerComponent.setView(findViewById(android.R.id.content), this);
        dialerComponent.setNumberDialingListener(this);

        FrameLayout rootLayout = findViewById(R.id.rootLayout);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom));

        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet always snaps it back to the expanded state
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    getBottomSheetBehavior(DialerCallLogActivity.this).setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        LinearLayout footer = findViewById(R.id.footer);
        fab = findViewById(R.id.fab);
        // In call mode a click places the call and resets the style, then always toggles the
        // sheet. For example, with the sheet expanded and a number typed, one click calls, resets
        // the button and collapses the sheet.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoulCall) {
                    dialerComponent.makeCall(DialerCallLogActivity.this);
                    changeFABStyle(false);
                }

                if (getBottomSheetBehavior(DialerCallLogActivity.this).getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    getBottomSheetBehavior(DialerCallLogActivity.this).setState(BottomSheetBehavior.STATE_EXPANDED);
                else
                    getBottomSheetBehavior(DialerCallLogActivity.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // The call log list is the first screen.
        fragment = new ParentFragment();
        loadScreens(fragment, false);

        Intent intent = getIntent();


        // For a launch URI of "tel:12345", the scheme matches ignoring case, and the
        // scheme-specific part "12345" is shown in the dialer.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri.getScheme().equalsIgnoreCase("tel")) {
                String number = uri.getSchemeSpecificPart();
                dialerComponent.showDialer(bottomSheetBehavior, number);
            }
        }


        // While the soft keyboard is up, the footer and FAB are hidden and the root layout's
        // bottom margin shrinks from 107 to 10 pixels; both are restored when it closes.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                isKeyboardVisble = isVisible;

                if (isVisible) {
                    footer.setVisibility(View.GONE);
                    fab.hide();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    layoutParams.bottomMargin = 10;
                } else {
                    footer.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    layoutParams.bottomMargin = 107;
                    fab.show();
                }
            }
        });

        // A long press opens FabBottomSheet and hands it to Helper.outGoingCallHandler; returning
        // true consumes the press so the normal click action does not run as well.
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FabBottomSheet bottomSheet = new FabBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), "BottomSheet");
                Helper.outGoingCallHandler(bottomSheet, DialerCallLogActivity.this);
                return true;
            }
        });

    }


    /**
     * Hides the dialer sheet, but keeps the call style if the keyboard is still visible.
     */
    @Override
    public void onDialerHide() {
        dialerComponent.hideDialer(bottomSheetBehavior);

        if (!isKeyboardVisble)
            changeFABStyle(false);
    }

    /**
     * Empty input resets the FAB. Non-empty input switches to call style only on the first digit
     * after a reset, so typing "1", "12" and "123" animates once.
     */
    @Override
    public void onNumberDialing(final String number, boolean isEmptyNumber, List<String> allNumbers) {
        if (isEmptyNumber) {
            changeFABStyle(false);
            hasSearchScreenLoaded = false;
        }

        if (!isEmptyNumber) {
            if (!hasSearchScreenLoaded) {

                changeFABStyle(true);

                hasSearchScreenLoaded = true;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Goes to the ParentFragment currently shown.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static accessors return the field as it stands, so each returns null before onCreate has set
     * it.
     */
    public static BottomSheetBehavior getBottomSheetBehavior(DialerCallLogActivity instance) {
        return instance.bottomSheetBehavior;
    }

    public static SearchContactsFrag getSearchContactsFrag(DialerCallLogActivity instance) {
        return instance.searchContactsFrag;
    }

    public static FloatingActionButton getFab(DialerCallLogActivity instance) {
        return instance.fab;
    }

    /**
     * With show, it passes the typed number and query to the matcher. The first time it loads the
     * search fragment; later it reloads contacts on a background thread. Without show, it returns
     * to a new ParentFragment.
     */
    @Override
    public void showSuggetionPage(final String query, String typedNumber, boolean show) {

        if (show) {
            if (searchContactsFrag == null)
                searchContactsFrag = new SearchContactsFrag();
            searchContactsFrag.setMatcher(typedNumber, query);

            if (!hasLoaded) {
                loadScreens(searchContactsFrag, false);
                hasLoaded = true;
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The fragment is read again inside the thread, so if the screen was
                        // swapped back meanwhile and the field nulled, no load happens.
                        final SearchContactsFrag frag = getSearchContactsFrag(DialerCallLogActivity.this);
                        if (frag != null)
                            frag.getContactPresenter()
                                    .loadContactsWithNumber();
                    }
                }).start();

            }
        } else {
            hasLoaded = false;
            searchContactsFrag = null;
            fragment = new ParentFragment();
            loadScreens(fragment, false);
        }

    }


    public static void setIsKeyboardVisble(DialerCallLogActivity instance, boolean isKeyboardVisble) {
        instance.isKeyboardVisble = isKeyboardVisble;
    }

    @Override
    public void onResume() {
        super.onResume();

        // CALL_PHONE is requested once per activity instance while not granted, with request code 102.
        if (!callPermissionRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            callPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 102);
        }

        // The fragment is told to resume as well, because it is loaded through loadScreens.
        if (fragment != null)
            fragment.onResume();
    }

    /**
     * A touch outside the dialer hides it after the base class handles the touch.
     */
    @Override
    public void outSideTouch() {
        super.outSideTouch();
        onDialerHide();
    }

    public static boolean getShoulCall(DialerCallLogActivity instance) {
        return instance.shoulCall;
    }
}
