/*
 * Checks CommandMatcher, which turns heard text into ANSWER, DECLINE, SPEAKER, SILENT or NONE. Two
 * pieces of static state change the result: the default locale, which adds that language's word
 * list beside English, and the custom lists given to setCustom. In setCustom the first list is
 * answer words, the third speaker words and the fourth silent words. Each test sets both before
 * matching, and tearDown restores the locale and clears the custom words, so nothing carries into
 * the next test.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bolo.codeplay.com.bolo.voiceanswer.CommandMatcher.Command;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/** The rules that turn what was heard into a call command. */
public class CommandMatcherTest {

    /**
     * Captured when the test instance is built, before any test changes the locale, so tearDown
     * can put it back.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(before);
        // Custom words live in static state, so they are cleared here as well as at the start of
        // each test.
        CommandMatcher.setCustom(null, null, null, null);
    }

    @Test
    public void defaultWordsMatchAsWholeWordsOnly() {
        Locale.setDefault(Locale.US);
        CommandMatcher.setCustom(null, null, null, null);
        // Upper case and trailing punctuation don't prevent a match.
        assertEquals(Command.ANSWER, CommandMatcher.match("Hello!"));
        assertEquals(Command.ANSWER, CommandMatcher.match("please pick up"));
        assertEquals(Command.DECLINE, CommandMatcher.match("HANG UP now"));
        assertEquals(Command.SPEAKER, CommandMatcher.match("speaker"));
        assertEquals(Command.SILENT, CommandMatcher.match("be quiet"));
        // Words inside other words, near-rhymes and nothing at all are no command.
        assertEquals(Command.NONE, CommandMatcher.match("othello"));
        assertEquals(Command.NONE, CommandMatcher.match("cutlery"));
        assertEquals(Command.NONE, CommandMatcher.match("unmute"));
        assertEquals(Command.NONE, CommandMatcher.match("yellow"));
        assertEquals(Command.NONE, CommandMatcher.match("pick"));
        assertEquals(Command.NONE, CommandMatcher.match("  ...  "));
        // Null and punctuation-only input give NONE rather than throwing.
        assertEquals(Command.NONE, CommandMatcher.match(null));
    }

    @Test
    public void firstCommandSaidWinsAndAnswerWithSpeakerIsSpeaker() {
        Locale.setDefault(Locale.US);
        CommandMatcher.setCustom(null, null, null, null);
        // 'reject' comes before 'answer' in the sentence, so DECLINE wins even though an answer
        // word is present.
        assertEquals(Command.DECLINE, CommandMatcher.match("reject it, do not answer"));
        assertEquals(Command.ANSWER, CommandMatcher.match("answer, don't be busy"));
        // Answer plus speaker in one phrase gives SPEAKER even though ANSWER comes first, the one
        // exception to first-word-wins.
        assertEquals(Command.SPEAKER, CommandMatcher.match("answer on speaker"));
        assertEquals(Command.SPEAKER, CommandMatcher.match("loud speaker"));
    }

    @Test
    public void phoneLanguageAddsItsWordsBesideEnglish() {
        Locale.setDefault(Locale.US);
        CommandMatcher.setCustom(null, null, null, null);
        // In every case below, English leads the list and a phone language is added after it.
        assertEquals(Collections.singletonList("en"), CommandMatcher.activeLanguages());
        assertEquals(Command.NONE, CommandMatcher.match("contestar"));

        // With a Spanish locale, Spanish words match while English words such as 'hello' still
        // answer.
        Locale.setDefault(new Locale("es", "ES"));
        assertEquals(Arrays.asList("en", "es"), CommandMatcher.activeLanguages());
        assertEquals(Command.ANSWER, CommandMatcher.match("Contestar"));
        assertEquals(Command.DECLINE, CommandMatcher.match("colgar"));
        assertEquals(Command.ANSWER, CommandMatcher.match("hello"));
        assertTrue(CommandMatcher.vocabulary().contains("altavoz"));

        Locale.setDefault(new Locale("hi", "IN"));
        assertEquals(Command.ANSWER, CommandMatcher.match("\u0939\u0948\u0932\u094b"));
        assertEquals(Command.DECLINE, CommandMatcher.match("kaat do"));

        // Indonesian is "id" on newer Java and "in" on older; both pick its list.
        Locale.setDefault(new Locale("id", "ID"));
        // The reported code is 'in' even though the locale was built with 'id'.
        assertEquals(Arrays.asList("en", "in"), CommandMatcher.activeLanguages());
        assertEquals(Command.ANSWER, CommandMatcher.match("angkat"));

        // Accented words match in either Unicode form.
        Locale.setDefault(Locale.FRANCE);
        assertEquals(Command.ANSWER, CommandMatcher.match("allo\u0302"));
        assertEquals(Command.ANSWER, CommandMatcher.match("all\u00f4"));

        // A language without a list keeps English only.
        Locale.setDefault(new Locale("sw"));
        assertEquals(Collections.singletonList("en"), CommandMatcher.activeLanguages());
    }

    @Test
    public void ownWordsMatchFirstAndJoinTheVocabulary() {
        Locale.setDefault(Locale.US);
        // The empty answer entry must be ignored: it matches nothing on its own and never joins
        // the vocabulary.
        CommandMatcher.setCustom(Arrays.asList("Go Ahead", ""), null,
                Collections.singletonList("loud please"), Arrays.asList("Hello"));
        assertEquals(Command.ANSWER, CommandMatcher.match("ok go ahead"));
        assertEquals(Command.SPEAKER, CommandMatcher.match("loud please"));
        // The user gave "hello" to silence: it wins over the built-in answer word.
        assertEquals(Command.SILENT, CommandMatcher.match("hello"));
        // The vocabulary stores custom words lower-cased: 'Go Ahead' was given and 'go ahead' is
        // found.
        assertTrue(CommandMatcher.vocabulary().contains("go ahead"));
        assertTrue(CommandMatcher.vocabulary().contains("loud please"));
        assertFalse(CommandMatcher.vocabulary().contains(""));
        // Custom phrases must also match whole, so 'go' alone is no command.
        assertEquals(Command.NONE, CommandMatcher.match("go"));

        CommandMatcher.setCustom(null, null, null, null);
        // Clearing the custom words removes 'go ahead' and gives 'hello' back to ANSWER.
        assertEquals(Command.NONE, CommandMatcher.match("go ahead"));
        assertEquals(Command.ANSWER, CommandMatcher.match("hello"));
    }
}
