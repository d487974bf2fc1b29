/*
 * Previews one incoming-call flash theme and lets the user apply it, picking one of three modes
 * from intent extras: a custom picked image, a bundled default resource, or an online theme that
 * must be downloaded first. For online themes, onCreate looks for an already downloaded file. If
 * none is found, it starts a download and spins a loader on a Timer until a DownloadManager
 * completion broadcast shows the button and reloads the preview from disk. The flags isDownloaded,
 * isThemeApplied, isCustomTheme and isDefaultTheme are set during setup and by the receiver, and
 * buttonEvent reads them to choose the apply path. Each successful apply records the theme name
 * and type in preferences.
 */
package bolo.codeplay.com.bolo.flashscreencall;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.ui.contactlist.ContactList;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AppTutorial;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.SwipeUpHelper;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnClickListener only for the apply button; every other view gets an anonymous
 * listener.
 */
public class FullScreenView extends BaseActivity implements
		View.OnClickListener {
	GifImageView gifImageView;

	Button downloadBtn;

	CircleImageView userimg;

	private TextView username, usernum;

	private BroadcastReceiver receiver;
	private ProgressBar progressBar;
	String themeType;
	/**
	 * Loader rotation in degrees, advanced by 50 on each timer tick and never reset, so a later
	 * download continues from the last angle.
	 */
	private int i;
	private int dl_progress;

	Context context;private ThemeModel model;
	private int defaultTheme;
	private String downloadedTheme;
	private ProgressBar custom_loader;
	private boolean isTour;
	/**
	 * Spins custom_loader during a download; cancelled by the download receiver, by a new download
	 * and in onDestroy.
	 */
	private Timer timer;
	private Button chooseContact;
	/**
	 * Button labels loaded once in onCreate; chageButtonText switches between them.
	 */
	String APPLIED,APPLY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incomig_call_flash_view);
		context = this;
		APPLIED = getResources().getString(R.string.applied);
		APPLY = getResources().getString(R.string.apply);
		
		// In tour mode AppTutorial is told when the theme opens here and again when the button is
		// pressed in buttonEvent.
		isTour = getIntent().getBooleanExtra("tour", false);
		
		if(isTour){
			AppTutorial.get()
			.setContext(FullScreenView.this).onThemeOpen();
		}
		gifImageView = (GifImageView) findViewById(R.id.gifImageView);
		userimg = (CircleImageView) findViewById(R.id.circleImageView);
		username = (TextView) findViewById(R.id.textView);
		usernum = (TextView) findViewById(R.id.textView2);
		custom_loader = (ProgressBar) findViewById(R.id.custom_loader);
		downloadBtn = (Button) findViewById(R.id.button);
		downloadBtn.setOnClickListener(this);
		
		///// swipe up
		
		final ImageView swipeUpArrow = (ImageView) findViewById(R.id.imageView16);		
		// Completing the swipe only vibrates, the same as tapping the arrow below.
		final SwipeUpHelper swipeUpHelper = new SwipeUpHelper(this,swipeUpArrow);
		swipeUpHelper.start(new SwipeUpHelper.SwipeCompeleteListner() {
			@Override
			public void onSwipeUpComplete() {
				Utility.vibrate(context);
			}
		});
		
		
		
		findViewById(R.id.imageView16).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Utility.vibrate(context);
			}
			
		});
		
		
	
		
		chooseContact = (Button) findViewById(R.id.choose);
		chooseContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openContact();
			}
		});
		
		CircleImageView userImage = (CircleImageView) findViewById(R.id.circleImageView);
		userImage.setVisibility(View.VISIBLE);
		// Placeholder caller picture from a raw resource, skipped when the lookup returns -1; the
		// online branch may replace it with the theme's own person image.
		int uploadId = Utility.getResourceByName(this, "p5", "raw");
		if(uploadId != -1){
		
			Picasso.get()
					.load(uploadId)
					.into(userImage);
		}
		
		isCustomTheme = getIntent().getBooleanExtra("custom", false);
		// Helper.openFullScreenView passes the theme; a custom photo comes without one.
		model = (ThemeModel) getIntent().getSerializableExtra("model");

		// A custom image arrives as a Uri in IMG_MAIN_URL, while imgkey holds the string later
		// resolved by Helper.getRealPathFromURI on apply; nothing downloads, so the button shows
		// at once. Load errors are only printed.
		if (isCustomTheme) {
			themeUrl = getIntent().getStringExtra("imgkey");
			try {
				Uri uri = getIntent().getParcelableExtra("IMG_MAIN_URL");
				Picasso.get().load(uri).placeholder(R.drawable.placeholder)
						.error(R.drawable.placeholder).into(gifImageView);
				showButton();
				chageButtonText(APPLY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Non-custom themes dereference model and the theme_type extra with no null check, so
			// callers must pass both.
			themeType = getIntent().getStringExtra("theme_type");
			username.setText(model.getPersonName());
			usernum.setText(model.getPersonPhoneNumber());

			if (themeType.equals(ThemeModel.THEME_TYPE.ONLINE.toString())) {

				String thumbUrl = getIntent().getStringExtra("imgthumb");
				themeUrl = getIntent().getStringExtra("imgkey");
				int personId = Utility.getResourceByName(context, model.getPersonImage(), "raw");
				if (personId != 0) {
					Picasso.get()
							.load(personId)
							.into(userImage);
				}
				
				if (thumbUrl != null) {
					Picasso.get().load(thumbUrl)
							.placeholder(R.drawable.placeholder)
							.error(R.drawable.placeholder).into(gifImageView);				
				}
				// Order matters: showIfThemeDownloaded sets isDownloaded first, so autoDownlod
				// skips a file already on disk; isThemeApplied runs last so APPLIED overrides the
				// APPLY label set when a file is found.
				showIfThemeDownloaded();
				autoDownlod();			
				isThemeApplied(model.getThemeImage());
			}
			if (themeType.equals(ThemeModel.THEME_TYPE.DEFAULT.toString())) {
				showButton();
				userImage.setImageResource(model.getDefaultPerson());
				// Here imgkey is an int resource id; 0 means none was passed, so no preview loads,
				// yet checkStatus still runs with 0.
				defaultTheme = getIntent().getIntExtra("imgkey", 0);
				if(defaultTheme != 0){
					Picasso.get().load(defaultTheme)
					.placeholder(R.drawable.placeholder).into(gifImageView);
				}
				isDefaultTheme = true;
				checkStatus(defaultTheme);
			}
		}
		// Fires for every DownloadManager completion, not only this theme's, so it rescans the
		// downloaded files instead of assuming success; with no match the button shows APPLY while
		// isDownloaded stays false.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (timer != null) timer.cancel();
				showButton();
				chageButtonText(APPLY);
				showIfThemeDownloaded();
			}
		};
		
		// A registration failure is swallowed; the unregister calls are also wrapped in try, so an
		// unregistered receiver does not crash.
		try{
		ContextCompat.registerReceiver(this, receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED) ;
		}catch (Exception e){
			
		}
	}

	private void autoDownlod() {

		// isDownloaded is only set by getIfThemeDownloaded, so this must run after
		// showIfThemeDownloaded.
		if (!isDownloaded) {
			if (Utility.isInternetEnabled(context)) {
				downloadTheme();
			} else {
			  // When offline, the snackbar stays until dismissed and showButton is not called
			  // here.
			  Snackbar.make(gifImageView,context.getResources().getString(R.string.no_internet),
						Snackbar.LENGTH_INDEFINITE).show();
			}
		} else {
			showButton();
		}
	}

	private void checkStatus(int key) {
		// Default themes are keyed by resource id; setting isThemeApplied makes buttonEvent show
		// the toast instead of applying again.
		if (Helper.isDefaultThemeApplied(key)) {
			chageButtonText(APPLIED);
			isThemeApplied = true;
		} else {
			chageButtonText(APPLY);
		}
	}

	private void buttonEvent() {
		
		if(isTour)
			AppTutorial.get().setContext(context).onThemeApplied();
		
		// Precedence is already applied, then default, then custom, then online.
		if (isThemeApplied) {
			Toast.makeText(context, "Already applied", Toast.LENGTH_SHORT).show();
		} else if (isDefaultTheme) {
			Helper.applyTheme(defaultTheme);
			chageButtonText(APPLIED);
			PreferenceUtils.getInstance().putPreference("applied_theme_name",
					model.getThemeImage());
			PreferenceUtils.getInstance().putPreference("applied_theme_type",
					ThemeModel.THEME_TYPE.DEFAULT.toString());
		} else if (isCustomTheme) {
			final String gaCategory=Constants.WallpaperCategory + "Custom";
			// Users without the ad-free purchase choose in a dialog between going premium and
			// watching an ad; purchasers apply directly in the else branch.
			if(!NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()){
				final Dialog dialog = new Dialog(FullScreenView.this);
				dialog.requestWindowFeature(1);
				// ColorDrawable(0) is fully transparent ARGB, so only the layout's own shapes
				// show.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

				dialog.setContentView(R.layout.go_premium_dialog);
				dialog.setCancelable(false);

				// Outside touches cannot cancel the dialog, but back dismisses it; returning false
				// lets the key event continue.
				dialog.setOnKeyListener(new Dialog.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK)
							dialog.dismiss();
						return false;
					}
				});

				Button goPremiumBtn = (Button) dialog
						.findViewById(R.id.go_premium_dialog_btn);
				Button cancelBtn = (Button) dialog
						.findViewById(R.id.cancel_dialog);

				goPremiumBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent goPremiumIntent = new Intent(BoloApplication.getApplication(),
								GoPremium.class);
						goPremiumIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(goPremiumIntent);
						dialog.dismiss();
						Utility.logEventNew(gaCategory, "Custom" + "_"+"GoPremium");

					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Utility.logEventNew(gaCategory, "Custom" + "_"+"WatchAd");
						// The theme is applied right after requesting the interstitial, and every
						// callback is empty, so applying does not depend on whether the ad shows
						// or fails.
						AdMob.get().showInterstitialAd(new AdMob.InterstitialAdEventHandler() {
							@Override
							public void onAdClosed() {

							}

							@Override
							public void onAATAdShown() {

							}

							@Override
							public void onAdShown() {

							}

							@Override
							public void onAdFailedToLoad() {

							}
						},FullScreenView.this,false,false,true);
						// Describes the custom theme to home.ui.FullScreenView through its static
						// setter; the fields match the purchased branch below.
						ThemeModel dummyModel= new ThemeModel();
						dummyModel.setThumbnail("custom");
						dummyModel.setThemeImage("custom");
						dummyModel.setFree(true);
						dummyModel.setName("Custom");
						dummyModel.setSource("custom");
						dummyModel.setContentType("image");
						dummyModel.setColor("ffffff");
						dummyModel.setPersonName("Alice");
						dummyModel.setPersonPhoneNumber("555 010 0199");
						dummyModel.setPersonImage("p1");
						dummyModel.setCategory("theme");

						Helper.applyTheme(Helper.getRealPathFromURI(context, themeUrl));
						chageButtonText(APPLIED);
						PreferenceUtils.getInstance().putPreference("applied_theme_name",
								"Custom");
						PreferenceUtils.getInstance().putPreference("applied_theme_type",
								"custom");
						bolo.codeplay.com.bolo.home.ui.FullScreenView.setThemeModel(dummyModel);
						isThemeApplied=true;
					}
				});

				dialog.show();

			}else {
				ThemeModel dummyModel= new ThemeModel();
				dummyModel.setThumbnail("custom");
				dummyModel.setThemeImage("custom");
				dummyModel.setFree(true);
				dummyModel.setName("Custom");
				dummyModel.setSource("custom");
				dummyModel.setContentType("image");
				dummyModel.setColor("ffffff");
				dummyModel.setPersonName("Alice");
				dummyModel.setPersonPhoneNumber("555 010 0199");
				dummyModel.setPersonImage("p1");
				dummyModel.setCategory("theme");

				Helper.applyTheme(Helper.getRealPathFromURI(context, themeUrl));
				chageButtonText(APPLIED);
				PreferenceUtils.getInstance().putPreference("applied_theme_name",
						"Custom");
				PreferenceUtils.getInstance().putPreference("applied_theme_type",
						"custom");
				bolo.codeplay.com.bolo.home.ui.FullScreenView.setThemeModel(dummyModel);
				isThemeApplied=true;
			}
		} else {
			// Pressed with no file on disk, this starts a download; downloadTheme does not set
			// isDownloaded, so the apply happens on a later press after the receiver's rescan
			// finds the file.
			if (!isDownloaded) downloadTheme();
			if (isDownloaded) {
				Helper.applyTheme(downloadedTheme);
				isThemeApplied = true;
				chageButtonText(APPLIED);
				PreferenceUtils.getInstance().putPreference("applied_theme_name",
						model.getThemeImage());
				PreferenceUtils.getInstance().putPreference("applied_theme_type",
						ThemeModel.THEME_TYPE.ONLINE.toString());
			}
		}
	}
	// download processs
	private void downloadTheme() {
		// The theme image name passed here is what getIfThemeDownloaded later searches for in file
		// paths. The old timer is cancelled so only one spins.
		Helper.downloadTheme(context, themeUrl, model.getThemeImage());
		if (timer != null) timer.cancel();
		timer = new Timer();
		// Waits 100 ms, then ticks every 50 ms. The first tick sets 0 and each later one adds 50,
		// so by one second 19 ticks have set 900 degrees, two and a half turns.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						custom_loader.setRotation(i);
					}
				});
				i += 50;
			}
		}, 100, 50);
	}

	/**
	 * Stores Helper's answer in the field and changes the label only when true, leaving it as set
	 * before otherwise.
	 */
	private boolean isThemeApplied(String name) {
		isThemeApplied = Helper.isThemeApplied(name);
		if (isThemeApplied)
			chageButtonText(APPLIED);
		return isThemeApplied;
	}

	/**
	 * State shared by onCreate, the receiver and buttonEvent; the two theme-kind flags are set
	 * only in onCreate.
	 */
	boolean isDownloaded = false;
	boolean isThemeApplied = false;
	boolean isCustomTheme = false;
	boolean isDefaultTheme = false;
	String themeUrl, DOWNLOAD = "Download";


	private void openContact() {
		Intent intent = new Intent(this, ContactList.class);
		// Custom themes have no model name, so "Custom" is sent under _tn; the result comes back
		// with request code 49.
		intent.putExtra("_tn", isCustomTheme ? "Custom" : model.getName());
		startActivityForResult(intent, 49);
	}

	private String getIfThemeDownloaded() {
		// Returns the first downloaded path, in Helper's order, that contains the theme image
		// name; with a null model nothing matches and the result is null.
		for (String file : Helper.getDownloadedTheme()) {
			if(model!=null)
			if (file.contains(model.getThemeImage())) {
				isDownloaded = true;
				chageButtonText(APPLY);
				return file;
			}
		}
		return null;
	}

	private void showIfThemeDownloaded() {
		downloadedTheme = getIfThemeDownloaded();
		if (isDownloaded && downloadedTheme != null) {
			// onDestroy nulls gifImageView, so it is looked up again if this runs afterwards.
			if (gifImageView == null) {
				gifImageView = (GifImageView) findViewById(R.id.gifImageView);
			}
			gifImageView.setImageURI(Uri.fromFile(new File(downloadedTheme)));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters only while isOrderedBroadcast reports true; otherwise the receiver stays
		// registered until onDestroy.
		if (receiver != null)
			if (receiver.isOrderedBroadcast()) {
				try {
					unregisterReceiver(receiver);
				} catch (Exception localIllegalArgumentException) {

				}
			}
	}

	@Override
	public void onClick(View v) {
		// Only the apply button is routed through this listener.
		switch (v.getId()) {
		case R.id.button:
			buttonEvent();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further runOnUiThread posts that would touch the loader after
		// destroy.
		if (timer != null) timer.cancel();
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {

			}
		}
		// Clears the preview bitmap before dropping the view and context references held by the
		// activity.
		gifImageView.setImageBitmap(null);
		context = null;
		userimg = null;
		gifImageView = null;
	}

	private void showButton() {
		// Called whenever the theme is ready to apply: shows the button and hides the spinning
		// loader.
		downloadBtn.setVisibility(View.VISIBLE);
		custom_loader.setVisibility(View.GONE);
	}

	private void chageButtonText(String text) {
		downloadBtn.setText(text);
	}

}
