package bolo.codeplay.com.bolo.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bolo.codeplay.com.bolo.R;

/**
 * The store of voice-command words, one set per command tag ("acceptTag", "declineTag",
 * "speakerTag", "muteTag", "blockTag", "autoReply").
 *
 * Each command keeps its words as titles (the word the user chose, shown in the lists) and, per
 * title, the keywords listened for: the title plus everything the recognizer heard while the word
 * was recorded. A command whose store is empty gets its defaults from R.array.*_key_values: the
 * first item as the title, all items as its keywords. The words are kept in SharedPreferences as
 * Gson JSON, one entry per tag.
 */
public class BoloSingleTon {

    private static final String PREFS = "bolo_command_words";

    private static final String ACCEPT = "acceptTag";
    private static final String DECLINE = "declineTag";
    private static final String SPEAKER = "speakerTag";
    private static final String MUTE = "muteTag";
    private static final String BLOCK = "blockTag";
    private static final String AUTO_REPLY = "autoReply";

    private static BoloSingleTon instance;

    /**
     * Languages the speech recognizer supports, as language tags. Filled when the recognizer
     * reports its language details.
     */
    public List<String> supportedLanguages = new ArrayList<>();

    private final Context context;
    private final Gson gson = new Gson();
    private final Type storeType = new TypeToken<LinkedHashMap<String, ArrayList<String>>>() {
    }.getType();
    /** Per tag: title → keywords, in the order the titles were stored. */
    private final Map<String, LinkedHashMap<String, ArrayList<String>>> words = new HashMap<>();

    private BoloSingleTon(Context context) {
        this.context = context;
    }

    public static synchronized BoloSingleTon getInstance(Context ctx) {
        if (instance == null) {
            Context app = ctx.getApplicationContext();
            instance = new BoloSingleTon(app != null ? app : ctx);
        }
        return instance;
    }

    public List<String> getAcceptTitles() {
        return titles(ACCEPT);
    }

    public List<String> getDeclineTitles() {
        return titles(DECLINE);
    }

    public List<String> getSpeakerTitles() {
        return titles(SPEAKER);
    }

    public List<String> getMuteTitles() {
        return titles(MUTE);
    }

    public List<String> getBlockTitles() {
        return titles(BLOCK);
    }

    public List<String> getAutoReplyTitles() {
        return titles(AUTO_REPLY);
    }

    /** Every word listened for as "answer": all titles with their keywords. */
    public List<String> getAcceptList() {
        return keywords(ACCEPT);
    }

    public List<String> getDeclineList() {
        return keywords(DECLINE);
    }

    public List<String> getSpeakerList() {
        return keywords(SPEAKER);
    }

    public List<String> getMuteList() {
        return keywords(MUTE);
    }

    /**
     * Stores word as a title of the command tag, with word and the recognizer's matches as its
     * keywords. A title already there (ignoring case) gets the new keywords added and becomes the
     * most recent title.
     */
    public synchronized void storeKeywords(String tag, ArrayList<String> matches, String word, Context ctx) {
        if (tag == null || word == null || word.trim().isEmpty()) {
            return;
        }
        word = word.trim();
        LinkedHashMap<String, ArrayList<String>> map = stored(tag);
        String title = findTitle(map, word);
        ArrayList<String> keywords = title != null ? map.remove(title) : null;
        if (keywords == null) {
            keywords = new ArrayList<>();
        }
        if (title == null) {
            title = word;
        }
        addWord(keywords, word);
        if (matches != null) {
            for (String match : matches) {
                addWord(keywords, match);
            }
        }
        map.put(title, keywords);
        save(tag, map, ctx);
    }

    /**
     * Removes the title word (ignoring case) and its keywords from the command tag.
     */
    public synchronized void deleteKeyword(String tag, String word, Context ctx) {
        if (tag == null || word == null) {
            return;
        }
        LinkedHashMap<String, ArrayList<String>> map = wordsOf(tag);
        String title = findTitle(map, word.trim());
        if (title != null) {
            map.remove(title);
            save(tag, map, ctx);
        }
    }

    private synchronized List<String> titles(String tag) {
        return new ArrayList<>(wordsOf(tag).keySet());
    }

    private synchronized List<String> keywords(String tag) {
        ArrayList<String> all = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : wordsOf(tag).entrySet()) {
            addWord(all, entry.getKey());
            if (entry.getValue() != null) {
                for (String keyword : entry.getValue()) {
                    addWord(all, keyword);
                }
            }
        }
        return all;
    }

    /** The command's words, refilled with its defaults when none are stored. */
    private LinkedHashMap<String, ArrayList<String>> wordsOf(String tag) {
        LinkedHashMap<String, ArrayList<String>> map = stored(tag);
        if (map.isEmpty()) {
            int defaults = defaultsRes(tag);
            if (defaults != 0) {
                ArrayList<String> keywords = new ArrayList<>();
                for (String item : context.getResources().getStringArray(defaults)) {
                    addWord(keywords, item);
                }
                if (!keywords.isEmpty()) {
                    map.put(keywords.get(0), keywords);
                    save(tag, map, context);
                }
            }
        }
        return map;
    }

    /** The command's words as stored, read from the preferences on first use. */
    private LinkedHashMap<String, ArrayList<String>> stored(String tag) {
        LinkedHashMap<String, ArrayList<String>> map = words.get(tag);
        if (map == null) {
            String json = prefs(context).getString(tag, null);
            if (json != null) {
                try {
                    map = gson.fromJson(json, storeType);
                } catch (JsonParseException e) {
                    map = null;
                }
            }
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            words.put(tag, map);
        }
        return map;
    }

    private void save(String tag, LinkedHashMap<String, ArrayList<String>> map, Context ctx) {
        prefs(ctx != null ? ctx : context).edit().putString(tag, gson.toJson(map, storeType)).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int defaultsRes(String tag) {
        switch (tag) {
            case ACCEPT:
                return R.array.accept_key_values;
            case DECLINE:
                return R.array.decline_key_values;
            case SPEAKER:
                return R.array.speaker_key_values;
            case MUTE:
                return R.array.mute_key_values;
            case BLOCK:
                return R.array.block_key_values;
            case AUTO_REPLY:
                return R.array.auto_reply_key_values;
            default:
                return 0;
        }
    }

    private static String findTitle(Map<String, ArrayList<String>> map, String word) {
        for (String title : map.keySet()) {
            if (title.equalsIgnoreCase(word)) {
                return title;
            }
        }
        return null;
    }

    /** Adds word, trimmed, unless it is empty or already in the list ignoring case. */
    private static void addWord(List<String> list, String word) {
        if (word == null) {
            return;
        }
        word = word.trim();
        if (word.isEmpty()) {
            return;
        }
        String lower = word.toLowerCase(Locale.ROOT);
        for (String existing : list) {
            if (existing.toLowerCase(Locale.ROOT).equals(lower)) {
                return;
            }
        }
        list.add(word);
    }
}
