package bolo.codeplay.com.bolo.voiceanswer;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Maps what the recognizer heard to a call command.
 *
 * <p>Two word sources: the built-in words (English plus the phone's language, when a list for it
 * exists) and the user's own words, loaded by {@link CustomWords} from the singleton's four lists.
 * A word counts only as a whole word (or whole phrase) of the utterance. The user's words are
 * checked first, so a word the user gave to one command wins over a built-in word of another.
 * When several commands are heard, the one said first wins; "answer ... speaker" gives SPEAKER,
 * since the speaker command also answers the call.
 */
public final class CommandMatcher {

    public enum Command { NONE, ANSWER, DECLINE, SPEAKER, SILENT }

    private CommandMatcher() {
    }

    /** Built-in words per language: answer, decline, speaker, silent. */
    private static final Map<String, String[][]> DEFAULTS = new LinkedHashMap<>();

    static {
        DEFAULTS.put("en", new String[][]{
                {"hello", "answer", "accept", "pick up", "pickup", "receive", "attend"},
                {"decline", "reject", "hang up", "cut", "busy", "cut the call"},
                {"speaker", "loudspeaker", "loud speaker", "speaker on", "speakerphone"},
                {"silent", "silence", "mute", "quiet"}});
        DEFAULTS.put("hi", new String[][]{
                {"\u0939\u0948\u0932\u094b", "\u0939\u0947\u0932\u094b", "\u0909\u0920\u093e\u0913",
                        "haan", "uthao", "utha lo"},
                {"\u0915\u093e\u091f\u094b", "\u0915\u093e\u091f \u0926\u094b", "\u092c\u093f\u091c\u0940",
                        "kato", "kaat do", "cut karo"},
                {"\u0938\u094d\u092a\u0940\u0915\u0930", "speaker karo"},
                {"\u091a\u0941\u092a", "\u0938\u093e\u0907\u0932\u0947\u0902\u091f", "chup"}});
        DEFAULTS.put("bn", new String[][]{
                {"\u09b9\u09cd\u09af\u09be\u09b2\u09cb", "\u09a7\u09b0\u09cb"},
                {"\u0995\u09be\u099f\u09cb", "\u09ac\u09cd\u09af\u09b8\u09cd\u09a4"},
                {"\u09b8\u09cd\u09aa\u09bf\u0995\u09be\u09b0"},
                {"\u099a\u09c1\u09aa"}});
        DEFAULTS.put("ar", new String[][]{
                {"\u0627\u0644\u0648", "\u0623\u0644\u0648", "\u0631\u062f", "\u0627\u0642\u0628\u0644"},
                {"\u0627\u0631\u0641\u0636", "\u0631\u0641\u0636", "\u0627\u0642\u0641\u0644", "\u0645\u0634\u063a\u0648\u0644"},
                {"\u0633\u0645\u0627\u0639\u0629", "\u0645\u0643\u0628\u0631"},
                {"\u0635\u0627\u0645\u062a", "\u0627\u0633\u0643\u062a", "\u0643\u062a\u0645"}});
        DEFAULTS.put("es", new String[][]{
                {"hola", "contestar", "contesta", "responder", "aceptar"},
                {"rechazar", "colgar", "cuelga", "ocupado"},
                {"altavoz"},
                {"silencio", "silenciar", "callar"}});
        DEFAULTS.put("pt", new String[][]{
                {"al\u00f4", "alo", "ol\u00e1", "atender", "atende", "aceitar"},
                {"recusar", "rejeitar", "desligar", "ocupado"},
                {"viva voz", "alto-falante", "alto falante"},
                {"sil\u00eancio", "silenciar", "mudo"}});
        DEFAULTS.put("fr", new String[][]{
                {"all\u00f4", "allo", "r\u00e9pondre", "d\u00e9crocher", "accepter"},
                {"refuser", "rejeter", "raccrocher", "occup\u00e9"},
                {"haut-parleur", "haut parleur"},
                {"silence", "muet", "silencieux"}});
        DEFAULTS.put("de", new String[][]{
                {"hallo", "annehmen", "abheben", "antworten"},
                {"ablehnen", "auflegen", "besetzt"},
                {"lautsprecher"},
                {"stumm", "lautlos", "ruhe"}});
        DEFAULTS.put("it", new String[][]{
                {"pronto", "rispondi", "rispondere", "accetta"},
                {"rifiuta", "rifiutare", "riaggancia", "occupato"},
                {"vivavoce", "altoparlante"},
                {"silenzio", "muto"}});
        DEFAULTS.put("ru", new String[][]{
                {"\u0430\u043b\u043b\u043e", "\u0430\u043b\u043b\u0451", "\u043e\u0442\u0432\u0435\u0442\u0438\u0442\u044c", "\u043f\u0440\u0438\u043d\u044f\u0442\u044c"},
                {"\u043e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c", "\u0441\u0431\u0440\u043e\u0441\u0438\u0442\u044c", "\u0437\u0430\u043d\u044f\u0442"},
                {"\u0434\u0438\u043d\u0430\u043c\u0438\u043a", "\u0433\u0440\u043e\u043c\u043a\u0430\u044f \u0441\u0432\u044f\u0437\u044c"},
                {"\u0442\u0438\u0448\u0435", "\u0431\u0435\u0437 \u0437\u0432\u0443\u043a\u0430", "\u0431\u0435\u0437\u0437\u0432\u0443\u0447\u043d\u044b\u0439"}});
        DEFAULTS.put("in", new String[][]{
                {"halo", "angkat", "jawab", "terima"},
                {"tolak", "tutup", "sibuk"},
                {"pengeras suara", "speaker"},
                {"diam", "senyap", "bisukan"}});
    }

    /** Index in a language's word table for each command, in table order. */
    private static final Command[] ORDER = {
            Command.ANSWER, Command.DECLINE, Command.SPEAKER, Command.SILENT};

    /** The user's words per command (answer, decline, speaker, silent), normalised. */
    private static volatile List<List<String>> custom = Collections.emptyList();

    /** Sets the user's own words; null lists count as empty. */
    public static void setCustom(List<String> accept, List<String> decline,
                                 List<String> speaker, List<String> mute) {
        List<List<String>> lists = new ArrayList<>();
        lists.add(clean(accept));
        lists.add(clean(decline));
        lists.add(clean(speaker));
        lists.add(clean(mute));
        custom = lists;
    }

    /** The language codes whose built-in words are in use: English and the phone's language. */
    public static List<String> activeLanguages() {
        List<String> langs = new ArrayList<>();
        langs.add("en");
        String lang = deviceLanguage();
        if (!langs.contains(lang) && DEFAULTS.containsKey(lang)) langs.add(lang);
        return langs;
    }

    /**
     * Every word listened for (built-in words of the active languages and the user's words), in
     * the form the recognizer hears them: used to bias the recognizer and as the offline grammar.
     */
    public static Collection<String> vocabulary() {
        Set<String> all = new LinkedHashSet<>();
        for (List<String> words : custom) all.addAll(words);
        for (String lang : activeLanguages()) {
            for (String[] words : DEFAULTS.get(lang)) {
                for (String w : words) all.add(normalize(w));
            }
        }
        all.remove("");
        return new ArrayList<>(all);
    }

    /** The command in what was heard, or {@link Command#NONE}. */
    public static Command match(String utterance) {
        if (utterance == null) return Command.NONE;
        String heard = " " + normalize(utterance) + " ";
        if (heard.trim().isEmpty()) return Command.NONE;

        // The user's words first.
        List<List<String>> own = custom;
        Command c = firstSaid(heard, own);
        if (c != Command.NONE) return c;

        List<List<String>> builtIn = new ArrayList<>();
        for (int i = 0; i < ORDER.length; i++) builtIn.add(new ArrayList<>());
        for (String lang : activeLanguages()) {
            String[][] table = DEFAULTS.get(lang);
            for (int i = 0; i < table.length; i++) {
                for (String w : table[i]) builtIn.get(i).add(normalize(w));
            }
        }
        return firstSaid(heard, builtIn);
    }

    /** The command whose word starts earliest in the padded utterance. */
    private static Command firstSaid(String heard, List<List<String>> lists) {
        int bestAt = Integer.MAX_VALUE;
        int bestLen = 0;
        Command best = Command.NONE;
        boolean answer = false;
        boolean speaker = false;
        for (int i = 0; i < lists.size() && i < ORDER.length; i++) {
            for (String w : lists.get(i)) {
                if (w.isEmpty()) continue;
                int at = heard.indexOf(" " + w + " ");
                if (at < 0) continue;
                if (ORDER[i] == Command.ANSWER) answer = true;
                if (ORDER[i] == Command.SPEAKER) speaker = true;
                if (at < bestAt || (at == bestAt && w.length() > bestLen)) {
                    bestAt = at;
                    bestLen = w.length();
                    best = ORDER[i];
                }
            }
        }
        if (answer && speaker) return Command.SPEAKER;
        return best;
    }

    private static List<String> clean(List<String> words) {
        List<String> out = new ArrayList<>();
        if (words == null) return out;
        for (String w : words) {
            String n = normalize(w);
            if (!n.isEmpty() && !out.contains(n)) out.add(n);
        }
        return out;
    }

    /**
     * Lower case, punctuation to spaces, single spaces. Accents are kept (Vosk's grammar needs the
     * real spelling), but a decomposed form is composed first so both spellings compare equal.
     */
    static String normalize(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder(n.length());
        boolean space = true;
        for (int i = 0; i < n.length(); i++) {
            char ch = n.charAt(i);
            int type = Character.getType(ch);
            boolean keep = Character.isLetterOrDigit(ch)
                    || type == Character.NON_SPACING_MARK
                    || type == Character.COMBINING_SPACING_MARK
                    || ch == '-' || ch == '\'';
            if (keep) {
                sb.append(ch);
                space = false;
            } else if (!space) {
                sb.append(' ');
                space = true;
            }
        }
        return sb.toString().trim();
    }

    private static String deviceLanguage() {
        String lang = Locale.getDefault().getLanguage();
        // Indonesian is reported as "in" by old Java and "id" by newer versions.
        if ("id".equals(lang)) lang = "in";
        return lang;
    }
}
