/*
 * Runs a welcome screen that guides the user through recording two words, first an accept word and
 * then a decline word, through the word-recording flow it inherits. The first button tap switches
 * the screen to the accept prompt and sets tag to "acceptTag". Later taps call openVoiceAssitant
 * while either word is still pending. OnWordAdded then moves the flow from accept to decline to
 * home, where the "welcome_screen" preference is stored. The walkthrough screen reads that same
 * flag to skip itself.
 */
package bolo.codeplay.com.bolo.welocme;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.about.CustomTabs;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.settings.CustomizeWordActivity;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AddWords extends CustomizeWordActivity {
    private ImageView logo;
    private TextView text,subtext, chatWithUs;
    private Button button;
    /**
     * Both done flags start true so they only mark a word as pending after its prompt has been
     * shown; isLetsStart records that the first tap has happened.
     */
    private boolean isLetsStart = false, isStartVoiceCommand = false, isAcceptWordDone = true,
            isDeclineWordDone = true, letsGo = false;
    private LinearLayout textLayout;

    private void buttonClicked() {
        // The first tap only changes the UI and arms the accept step; no recording starts until
        // the next tap.
        if(!isLetsStart) {

            chatWithUs.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeOut).duration(1000).playOn(text);
            // translationY is absolute, so this moves the text block to 60 px above its layout
            // position whatever its current offset is.
            slideAnimation(textLayout, -60);
            button.setText(R.string.launch_mic);
            subtext.setText(R.string.accept_txt);
            YoYo.with(Techniques.Pulse).duration(2000).repeat(2).playOn(subtext);
            isLetsStart = true;
            isAcceptWordDone = false;
            tag = "acceptTag";
        } else {
            // Trace: after the first tap accept is false, so taps record; after accept, decline is
            // false, so taps still record; once both are true, taps do nothing.
            if(isAcceptWordDone && isDeclineWordDone)
                return;
            openVoiceAssitant();
        }


    }

    private void goToHome() {
        Helper.goToHome(this);
        finish();
        PreferenceUtils.getInstance().putPreference("welcome_screen",true);
    }

    private void slideAnimation(View view, float y){
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(view,"translationY", y);
        moveAnimation.setDuration(1000);
        moveAnimation.start();
    }

    public void chatWithUs(View view) {
        CustomTabs customTabs = new CustomTabs(this);
        customTabs.loadUrl("https://www.helpdesk.example/FAQ.html#toggle1-1r");
    }

    @Override
    public int numberOfTimesSpeechRecoRequired() {
        return 2;
    }

    @Override
    public void OnWordAdded(String word) {
        // Accepting clears the accept step and arms the decline step by switching the prompt and
        // tag, so the next recording is stored under "declineTag".
        if(word.equals("acceptTag")) {
            isAcceptWordDone = true;
            subtext.setText(R.string.decline_text);
            YoYo.with(Techniques.Pulse).duration(2000).repeat(2).playOn(subtext);
            isDeclineWordDone = false;
            tag = "declineTag";
        }
        // Recording the decline word ends the flow and leaves for home.
        if(word.equals("declineTag")) {
            isDeclineWordDone = true;
            letsGo = true;
            goToHome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_words);
        // Development builds leave straight for home, which also sets the welcome_screen flag.
        if(BuildConfig.DevelopmentMode) {
            goToHome();
        }
        Utility.isConnected(true);
        logo = (ImageView) findViewById(R.id.logo);
        text = (TextView) findViewById(R.id.textView);
        subtext = (TextView) findViewById(R.id.textView2);
        button = (Button) findViewById(R.id.button);
        chatWithUs = (TextView) findViewById(R.id.chat_with_us);
        // ORs in the underline flag so the view's existing paint flags are kept.
        chatWithUs.setPaintFlags(chatWithUs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textLayout = (LinearLayout) findViewById(R.id.textLayout);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClicked();
            }
        });
        welcomeAnimation();
        // The chat link is shown only when at least one of the two checked messaging packages is
        // installed.
        if (!Utility.checkAppIsInstalledOrNot(BoloApplication.getApplication(),"com.facebook.orca") &&
                !Utility.checkAppIsInstalledOrNot(BoloApplication.getApplication(),"com.facebook.mlite"))
        {
            chatWithUs.setVisibility(View.GONE);
        } else {
            chatWithUs.setVisibility(View.VISIBLE);
        }
    }

    private void welcomeAnimation() {
        // The no-argument Handler posts to the main thread's looper, so the fade-ins start 700 ms
        // after onCreate and run on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeIn).
                        duration(1000).
                        playOn(logo);
                YoYo.with(Techniques.FadeIn).
                        duration(1000).
                        playOn(text);
                YoYo.with(Techniques.FadeIn).
                        duration(1000).
                        playOn(subtext);
                YoYo.with(Techniques.Pulse).duration(1000).playOn(button);

            }
        },700);
    }

}
