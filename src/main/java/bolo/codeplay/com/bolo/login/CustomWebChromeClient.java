/*
 * WebChromeClient that answers page dialogs itself and never shows any of them to the user. Alerts
 * and before-unload prompts are confirmed, while confirm and prompt dialogs are cancelled. Each
 * handler returns true, which tells WebView the event has already been handled.
 */
package bolo.codeplay.com.bolo.login;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, android.webkit.JsResult result) {
        // The result is confirmed at once, so navigation proceeds without asking the user.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
        // Cancelling makes the page's window.confirm() return false.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        // Cancelling makes window.prompt() return null, and defaultValue is not used.
        result.cancel();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Full-screen view requests fall through to the default WebChromeClient behaviour.
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return true;
    }

    // Console messages are swallowed.
    @Override
    public boolean onConsoleMessage(ConsoleMessage cmsg) {
        return true;
    }
}
