/*
 * Base fragment for a game or screen-sharing selection screen that chooses between two layouts:
 * when the other party is not present and no current person number is known, it shows this
 * device's five-digit sync code and a field for entering the other device's code; otherwise it
 * shows a message and the play/share button. Layout setup runs from onAttach or onActivityCreated,
 * whichever finds the view already available, and runs again when a local broadcast says the other
 * user came online. Entering a code calls ScreenSharingHandler.connectToCode. The fragment
 * registers itself as that handler's code callback, so code updates and connect results come back
 * through onCodeFetched and onCodeSyncRequestResponse, both of which post their work to the main
 * thread. Subclasses supply the online message and may override the message, analytics and mode
 * hooks.
 */
package bolo.codeplay.com.bolo.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.BoldTextView;
import bolo.codeplay.com.views.OtpEditText;

import org.json.JSONObject;

public abstract class BaseSelectionFragment extends BaseGameFragment
        implements ScreenSharingHandler.UserSyncCodeHandler {

    protected TextView noAppMsgTextView;
    protected Button playShareBtn;
    protected RelativeLayout progressBarLayout;
    protected View progressBarView;
    protected ProgressBar progressBar;
    protected LinearLayout uniqueCodeView, uniqueCodeEnterLinearLayout, inviteInfoLayout;
    protected TextView myUniqueCode;
    protected OtpEditText otpEditText;
    protected BoldTextView nowPlayWhileTalkingTxt;
    private ImageView icInfo;
    /**
     * The watcher currently attached to otpEditText, kept so that a repeated handleUniqueCodeUI
     * call can detach it before adding a new one.
     */
    private TextWatcher codeWatcher;

    /**
     * Looks up every widget from the view field and returns that same field without inflating
     * anything, so all these references depend on view already being set when this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        noAppMsgTextView = view.findViewById(R.id.noAppMsgTextView);
        uniqueCodeEnterLinearLayout = view.findViewById(R.id.enterUniqueCodeLayout);
        myUniqueCode = view.findViewById(R.id.uniqueCodeTxtView);
        uniqueCodeView = view.findViewById(R.id.uniqueCodeView);
        progressBarLayout = view.findViewById(R.id.progressBarLayout);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        otpEditText = view.findViewById(R.id.et_otp);
        progressBarView = view.findViewById(R.id.progressBarView);
        nowPlayWhileTalkingTxt = view.findViewById(R.id.now_play_while_talking_txt);
        inviteInfoLayout = view.findViewById(R.id.invite_info_layout);
        playShareBtn = view.findViewById(R.id.playShareBtn);
        icInfo = view.findViewById(R.id.ic_info);
        return view;
    }

    /**
     * Setup runs here only if the view already exists; otherwise onActivityCreated performs it
     * once both context and view are set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (view != null) {
            initViewInstance();
            registerBroadcastReciver();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context != null) {
            if (view != null) {
                initViewInstance();
                registerBroadcastReciver();
            }
        }
    }

    protected void initViewInstance() {
        if (!GameHandler.getInstance().isOtherPersonPresent) {
            updateNoMsgTextView(noAppOtherUserMsg());
            inviteInfoLayout.setVisibility(View.VISIBLE);
            icInfo.setVisibility(View.GONE);
            // The code exchange is offered only when the subclass asks for the number check and
            // the number is null or empty; a subclass whose shouldCheckCurrentPersonNUmber returns
            // false always gets the plain message layout here.
            if (shouldCheckCurrentPersonNUmber() && (GameHandler.getInstance().currentPersonNumber == null || GameHandler.getInstance().currentPersonNumber.isEmpty())) {
                playShareBtn.setVisibility(View.GONE);
                noAppMsgTextView.setVisibility(View.GONE);
                uniqueCodeView.setVisibility(View.VISIBLE);
                uniqueCodeEnterLinearLayout.setVisibility(View.VISIBLE);
                myUniqueCode.setVisibility(View.VISIBLE);
                // The share button belongs to whichever host activity exists, and the game
                // activity takes precedence over the screen-sharing one.
                if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
                    GameHandler.gameHandler.gameActivity.shareBtn.setVisibility(View.VISIBLE);
                } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null) {
                    ScreenSharingHandler.instance.screenSharingActivity.shareBtn.setVisibility(View.VISIBLE);
                }
                handleUniqueCodeUI();
            } else {
                if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
                    GameHandler.gameHandler.gameActivity.shareBtn.setVisibility(View.GONE);
                } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null) {
                    ScreenSharingHandler.instance.screenSharingActivity.shareBtn.setVisibility(View.GONE);
                }
                noAppMsgTextView.setVisibility(View.VISIBLE);
                playShareBtn.setVisibility(View.VISIBLE);
                uniqueCodeEnterLinearLayout.setVisibility(View.GONE);
                uniqueCodeView.setVisibility(View.GONE);
                myUniqueCode.setVisibility(View.GONE);
            }

        } else {
            // Other person present: show the play button and message, and hide every code widget,
            // the info icon and the host's share button.
            playShareBtn.setVisibility(View.VISIBLE);
            noAppMsgTextView.setVisibility(View.VISIBLE);
            icInfo.setVisibility(View.GONE);
            uniqueCodeEnterLinearLayout.setVisibility(View.GONE);
            myUniqueCode.setVisibility(View.GONE);
            uniqueCodeView.setVisibility(View.GONE);
            if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
                GameHandler.gameHandler.gameActivity.shareBtn.setVisibility(View.GONE);
            } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null) {
                ScreenSharingHandler.instance.screenSharingActivity.shareBtn.setVisibility(View.GONE);
            }
            inviteInfoLayout.setVisibility(View.GONE);
        }
        // Any exception from hiding the keyboard is ignored; the visibility changes above are
        // already applied.
        try {

            Utility.hideKeyboard(getActivity());
        } catch (Exception e) {
        }
    }

    protected int noAppOtherUserMsg() {
        return R.string.no_app_other_user;
    }

    /**
     * The text is empty whenever getOtherPartyName finds no call model.
     */
    protected void updateNoMsgTextView(int noMsgId) {
        String msg = getOtherPartyName(noMsgId);
        noAppMsgTextView.setText(msg);
    }

    /**
     * Fills the person placeholder of the given string resource from the current call model via
     * Utility.replacePersonNameWithName, passing isForScreenSharing as the direct-call flag; with
     * no game handler or call model the result is the empty string.
     */
    protected String getOtherPartyName(int noMsgId) {
        String str = "";
        boolean isDirectCall = false;
        if (GameHandler.gameHandler != null) {
            if (GameHandler.gameHandler.callModel != null) {
                isDirectCall = isForScreenSharing();
                str = Utility.replacePersonNameWithName(noMsgId, GameHandler.getInstance().callModel,
                        isDirectCall);
            }
        }
        return str;
    }

    /**
     * Listens on the local broadcast manager for the other-user-online action; cleanUp removes the
     * registration.
     */
    private void registerBroadcastReciver() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(gameBroadcastReciver,
                new IntentFilter(Constants.OtherUserCameOnlineReciver));
    }

    /**
     * On the online broadcast, rebuilds the layout from the current GameHandler state and shows a
     * long toast built from the subclass's otherUserOnlineText resource.
     */
    private BroadcastReceiver gameBroadcastReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (gameBroadcastReciver != null) {
                if (intent.getAction().equals(Constants.OtherUserCameOnlineReciver)) {
                    initViewInstance();
                    String otherPartyNameMsg = getOtherPartyName(otherUserOnlineText());
                    Toast.makeText(getContext(), otherPartyNameMsg, Toast.LENGTH_LONG).show();
                }
            }
        }

    };

    /**
     * Shows this device's code zero-padded to five digits, so 42 becomes 00042, or ----- while the
     * code is still 0, then wires the share button, the sync callback and the entry watcher. It
     * can run again from onCodeFetched, so each wiring step replaces the earlier one.
     */
    protected void handleUniqueCodeUI() {
        String code = String.format("%05d", ScreenSharingHandler.getInstance().uniqueNumber);
        if (ScreenSharingHandler.getInstance().uniqueNumber == 0)
            code = "-----";
        myUniqueCode.setText(code);
        // Routes onCodeFetched and onCodeSyncRequestResponse to this fragment; onDestroy clears it
        // only if it still points here.
        ScreenSharingHandler.getInstance().userSyncCodeHandler = this;
        if (GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
            // The click reads uniqueNumber when it fires, so a code fetched after this wiring is
            // the one sent with the invite.
            GameHandler.gameHandler.gameActivity.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inviteCallBack != null)
                        inviteCallBack.onInviteRequstedForCode(ScreenSharingHandler.getInstance().uniqueNumber);
                }
            });
        } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null) {
            ScreenSharingHandler.instance.screenSharingActivity.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inviteCallBack != null)
                        inviteCallBack.onInviteRequstedForCode(ScreenSharingHandler.getInstance().uniqueNumber);
                }
            });
        }

        // Detach the old watcher first; otherwise each repeat call would stack another watcher,
        // and a single entry would trigger several connects.
        if (codeWatcher != null)
            otpEditText.removeTextChangedListener(codeWatcher);
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String enterCode = editable.toString();
                // Acts only on a complete five-character entry; shorter input is ignored while the
                // user is still typing.
                if (enterCode.length() == 5) {
                    if (enterCode.length() < 5) {
                        // Pin invalid or too short.
                        Toast.makeText(context, validCodeMsg(), Toast.LENGTH_LONG).show();
                    } else if (enterCode.equals(myUniqueCode.getText().toString())) {
                        // Entering this device's own displayed code is rejected with the
                        // invalid-code message.
                        Toast.makeText(context, validCodeMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // Leading zeros are dropped, so 00042 becomes 42; 00000 becomes 0 and
                        // falls through to the invalid-code toast below.
                        int uniqueClientNumber = Integer.parseInt(enterCode);
                        if (uniqueClientNumber > 0) {
                            // The progress overlay stays up until onCodeSyncRequestResponse hides
                            // it.
                            progressBarLayout.setVisibility(View.VISIBLE);
                            progressBar.animate();
                            // An empty click listener makes the overlay consume taps, so controls
                            // beneath it cannot be pressed while the connect is pending.
                            progressBarView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            try {

                                Utility.hideKeyboard(getActivity());
                            } catch (Exception e) {
                            }
                            // The result arrives later through onCodeSyncRequestResponse, because
                            // this fragment was registered as the sync handler above.
                            ScreenSharingHandler.getInstance().connectToCode(uniqueClientNumber);
                        } else {
                            Toast.makeText(context, validCodeMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };
        otpEditText.addTextChangedListener(codeWatcher);
        try {
            // Keep the soft keyboard hidden when the window gains focus, and hide it now; a
            // failure, such as getActivity returning null, is swallowed.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Utility.hideKeyboard(getActivity());
        } catch (Exception e) {
        }
    }

    /**
     * Resolved from the application's resources, so it does not depend on the fragment's own
     * context.
     */
    protected String validCodeMsg() {
        String msg = BoloApplication.getApplication().getResources().getString(R.string.enter_valid_code);
        return msg;
    }

    /**
     * Prefix for analytics event names; with the default, a found client logs G_valid_invite_code.
     */
    protected String preFixForGA() {
        return "G";
    }

    /**
     * Posts to the main looper because it changes views. The object is cast to JSONObject, and a
     * missing isFoundClient counts as not found and shows the invalid-code toast; a found client
     * only logs an analytics event and hides the overlay.
     */
    @Override
    public void onCodeSyncRequestResponse(final Object object) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBarLayout.setVisibility(View.GONE);
                JSONObject jsonObject = (JSONObject) object;
                boolean isFoundClient = jsonObject.optBoolean("isFoundClient", false);
                if (isFoundClient) {
                    Utility.logEventNew(GACategory(), preFixForGA() + "_valid_invite_code");
                } else {
                    Toast.makeText(context, validCodeMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Analytics category for the valid-code event; subclasses may return another.
     */
    protected String GACategory() {
        return Constants.GameCategory;
    }

    /**
     * String resource for the toast shown when the other user comes online; it also goes through
     * the person-name replacement.
     */
    protected abstract int otherUserOnlineText();

    @Override
    public void onCodeFetched(int code) {
        // The code arrives on the socket's thread, so the view is updated on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after the fragment has been detached, and
                // handleUniqueCodeUI needs its views and activity.
                if (!isAdded()) return;
                handleUniqueCodeUI();
            }
        });
    }

    /**
     * Nulling the field after unregistering turns later calls into no-ops, and makes the
     * receiver's own null check skip a late delivery; errors from unregistering are swallowed.
     */
    protected void cleanUp() {
        if (gameBroadcastReciver != null) {
            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(gameBroadcastReciver);
                gameBroadcastReciver = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the callback only if it is still this fragment, so a newer screen that has
        // registered since then keeps receiving code events.
        if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.userSyncCodeHandler == this)
            ScreenSharingHandler.instance.userSyncCodeHandler = null;
        cleanUp();
    }

    /**
     * Hook: when it returns false, the code-entry layout is never shown, and the message layout is
     * used whenever the other person is absent.
     */
    protected boolean shouldCheckCurrentPersonNUmber() {
        return true;
    }

    /**
     * Hook passed as the direct-call flag when the other party's name message is built; it
     * defaults to false.
     */
    protected boolean isForScreenSharing() {
        return false;
    }
}
