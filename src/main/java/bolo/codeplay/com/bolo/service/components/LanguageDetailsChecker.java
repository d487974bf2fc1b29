package bolo.codeplay.com.bolo.service.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.List;

import bolo.codeplay.com.bolo.singleton.BoloSingleTon;

/**
 * Final receiver of the ordered RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS broadcast. The
 * recognizer puts its supported language tags in the result extras; they replace
 * BoloSingleTon.supportedLanguages. Without a recognizer answer the list is left as it is.
 */
public class LanguageDetailsChecker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle results = getResultExtras(true);
        if (results == null || !results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
            return;
        }
        List<String> languages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
        if (languages == null) {
            return;
        }
        List<String> supported = BoloSingleTon.getInstance(context).supportedLanguages;
        supported.clear();
        supported.addAll(languages);
    }
}
