/*
 * Shows and extends the custom voice words for one call action, chosen by the "bolo_log" intent
 * extra. onCreate maps the tag to a toolbar title, copies that action's saved words from
 * BoloSingleTon into a list shared with WordlistAdapter, and wires the add button.
 * openVoiceAssitant runs CustomizeWords speech recognition, and each recognized word is appended
 * to the list, stored through BoloSingleTon and shown after an adapter refresh. checkLimit sets
 * the add button's look from the list size against CustomizeWords.CUSTOM_WORD_LIMIT, unless ads
 * were purchased, and the click handler applies the same test. Subclasses may override
 * numberOfTimesSpeechRecoRequired and OnWordAdded.
 */
package bolo.codeplay.com.bolo.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.settings.adapter.WordlistAdapter;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomizeWordActivity extends BaseActivity {

    /**
     * This list instance is passed to the adapter and grown in openVoiceAssitant, so its size is
     * what checkLimit and the click handler test.
     */
    private List<String> list = new ArrayList<>();
    private WordlistAdapter adapter;
    private TextView addWord;
    /**
     * Holds the "bolo_log" extra, such as "acceptTag" or "autoReply". It picks the word set here
     * and is passed on to the adapter, CustomizeWords and BoloSingleTon.
     */
    protected String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        setContentView(R.layout.activity_customize_word);
        // The static CustomizeWords.VOICE_RECOGNIZER_TIMES is set on every onCreate, so a
        // subclass's override takes effect for that screen.
        CustomizeWords.VOICE_RECOGNIZER_TIMES = numberOfTimesSpeechRecoRequired();

        tag = getIntent().getStringExtra("bolo_log");
        Utility.setScreenName("Customize Word "+tag+" Screen",this);
        Utility.logEventNew(Constants.VoiceCommandCategory, "Customize_word_activity_opened");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With no tag, only the toolbar is attached: no list or adapter is set up, addWord stays
        // null and checkLimit returns early.
        if (tag != null) {

            String key = null;
            if (tag.equalsIgnoreCase("acceptTag")) {
                key = getResources().getString(R.string.accept);
            } else if (tag.equalsIgnoreCase("declineTag")) {
                key = getResources().getString(R.string.decline);
            } else if (tag.equalsIgnoreCase("speakerTag")) {
                key = getResources().getString(R.string.speaker);
            } else if (tag.equalsIgnoreCase("autoReply")){
                key = getResources().getString(R.string.auto_reply);
            } else if (tag.equalsIgnoreCase("muteTag")){
                key = getResources().getString(R.string.mute);
            } else if (tag.equalsIgnoreCase("blockTag")){
                key = getResources().getString(R.string.block);
            }

            getSupportActionBar().setTitle(getString(R.string.add_words_for) +" "+ key.toUpperCase());
            toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            RecyclerView recyclerView = findViewById(R.id.world_list_rcv);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The tags are distinct strings, so at most one of these checks matches, and clearing
            // first keeps the list to that one set.
            if (tag.equalsIgnoreCase("acceptTag")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getAcceptTitles());

            }
            if (tag.equalsIgnoreCase("declineTag")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getDeclineTitles());

            }
            if (tag.equalsIgnoreCase("speakerTag")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getSpeakerTitles());

            }
            if (tag.equalsIgnoreCase("autoReply")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getAutoReplyTitles());

            }

            if (tag.equalsIgnoreCase("muteTag")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getMuteTitles());

            }

            if (tag.equalsIgnoreCase("blockTag")){
                list.clear();
                list.addAll(BoloSingleTon.getInstance(this).getBlockTitles());

            }


            adapter = new WordlistAdapter(this, list, tag);

            recyclerView.setAdapter(adapter);

            addWord = (TextView) findViewById(R.id.add_icn);
            // Sets the initial button state from the loaded words, before any click can happen.
            checkLimit(list.size());
            addWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats checkLimit's test, so a button shown as "limit reached" does nothing
                    // when tapped.
                    if (NewBillingSingleton.getInstance(CustomizeWordActivity.this).isAdsPurchased() || list.size() < CustomizeWords.CUSTOM_WORD_LIMIT) {
                        openVoiceAssitant();
                        adapter.editMode = false;
                    }

                }
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * With no purchase, a list of CUSTOM_WORD_LIMIT or more words grays out the button, italicizes
     * it and shows the limit text. One word fewer restores the normal look.
     */
    public void checkLimit(int size) {
        if (addWord == null)
            return;
        if (NewBillingSingleton.getInstance(this).isAdsPurchased() || size < CustomizeWords.CUSTOM_WORD_LIMIT) {
            addWord.setTextColor(getResources().getColor(R.color.textColor));
            addWord.setTypeface(null, Typeface.NORMAL);
            addWord.setText(R.string.add_your_word);
        } else {
            addWord.setTextColor(getResources().getColor(R.color.disabled));
            addWord.setTypeface(null, Typeface.ITALIC);
            addWord.setText(R.string.limit_reached);


        }
    }

    /**
     * Starts a new CustomizeWords recognizer for the current tag. The listener below runs per
     * recognized word and clears the recognizer up once the word is handled.
     */
    public void openVoiceAssitant() {
        CustomizeWords customizeWords = new CustomizeWords(tag,this);
        customizeWords.startSpeechRecognizer(new CustomizeWords.WordSpeakListener() {
            @Override
            public void onWordsRecorded(ArrayList<String> wordsList, String word,String language) {
               // The word is appended before storing, so the later checkLimit sees the new size.
               list.add(word);
                // Failures while showing the interstitial or logging are swallowed, so the word is
                // still stored.
                try {

                    AdMob.get().showInterstitialAd(null,CustomizeWordActivity.this,false,true,false);
                    // The prefix records connectivity at record time: "on_" when
                    // Utility.isConnected(false) is true, otherwise "off_".
                    String log="off_";
                    if(Utility.isConnected(false))
                    {
                        log="on_";
                    }

                    // Only the "Tag" suffix is removed, so "acceptTag" logs as "accept", while
                    // "autoReply" stays "autoReply".
                    String toStore=tag.replace("Tag","");

                            Utility.logEventNew(Constants.VoiceCommandCategory,log+"S_setVoiceCmd_"+toStore);

                    Utility.logEventNew(Constants.VoiceCommandCategory, log+"S_cmd_"+toStore+"_"+word);

                } catch (Exception e) {

                }

                // Saves both the recognizer's full wordsList and the chosen word under the tag.
                BoloSingleTon.getInstance(CustomizeWordActivity.this).storeKeywords(tag, wordsList,word,CustomizeWordActivity.this);
                checkLimit(list.size());
                OnWordAdded(tag);
                if(adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                    // When the adapter is in edit mode, deleteWord(0) runs after the refresh.
                    if(adapter.editMode)
                    {
                        adapter.deleteWord(0);
                    }
                }
                customizeWords.cleanUpEverthing();

                // A non-empty language reported by the recognizer becomes the "PreferredLanguage"
                // preference. Null or empty leaves the stored value unchanged.
                if(language!=null && !language.isEmpty())
                {
                    PreferenceUtils.getInstance().putPreference("PreferredLanguage",language);
                }
            }
        },true);
    }

    /**
     * Called after each stored word and its limit check. It does nothing here, so subclasses
     * override it to react.
     */
    protected void OnWordAdded(String tag)
    {

    }

    /**
     * Read once in onCreate into CustomizeWords.VOICE_RECOGNIZER_TIMES. Subclasses return a
     * different count.
     */
    protected int numberOfTimesSpeechRecoRequired()
    {
        return 2;
    }


}
