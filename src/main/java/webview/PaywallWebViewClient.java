/*
 * WebView client that keeps main-frame loading on an expected origin and reports the outcome
 * through three callbacks. Navigations are checked with c_2.S against expectedOrigin:
 * shouldOverrideUrlLoading cancels those it rejects, and onPageStarted stops a rejected main-frame
 * page. Main-frame resource and HTTP errors, any SSL error and a lost render process all go to
 * failTerminally, which fires onTerminalError at most once. After a terminal failure,
 * onPageStarted and onPageFinished do nothing, and onPageLoaded also fires at most once.
 */
package webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import il.a_2;

import jl.k_2;

public final class PaywallWebViewClient extends WebViewClient {
   public final String expectedOrigin;
   public final Object onAllowed;
   public final jl.l onTerminalError;
   public final jl.l onPageLoaded;
   /**
    * Set once by failTerminally and never cleared; volatile makes the write visible to any thread
    * that reads it.
    */
   public volatile boolean terminalFailure;
   public volatile boolean pageLoaded;

   public PaywallWebViewClient(String expectedOrigin, a_2 onAllowed, a_2 onTerminalError, a_2 onPageLoaded) {
      super();
      this.expectedOrigin = expectedOrigin;
      this.onAllowed = onAllowed;
      this.onTerminalError = (jl.l)onTerminalError;
      this.onPageLoaded = (jl.l)onPageLoaded;
   }

   public final void failTerminally(String reason) {
      // Repeated failures return here, so onTerminalError runs only for the first one.
      if(this.terminalFailure) {
         return;
      }

      this.terminalFailure = true;
      String message = "Paywalls V2 web_view load failed terminally, removing the component: " + reason;
      k_2.g(message, "message");
      ((a_2)this.onTerminalError).invoke();
   }

   public void onPageFinished(WebView view, String url) {
      k_2.g(view, "view");
      super.onPageFinished(view, url);
      // pageLoaded limits onPageLoaded to one call, and no call follows a terminal failure.
      if(!this.terminalFailure && !this.pageLoaded && url != null) {
         if(com.bumptech.glide.c_2.X(url)!=null) {
            this.pageLoaded = true;
            ((a_2)this.onPageLoaded).invoke();
         }
      }

   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      k_2.g(view, "view");
      super.onPageStarted(view, url, favicon);
      if(this.terminalFailure) {
         return;
      }

      if(url != null && com.bumptech.glide.c_2.X(url) != null) {
         if(com.bumptech.glide.c_2.S(url, this.expectedOrigin, true)) {
            view.stopLoading();
            this.failTerminally("blocked main-frame navigation to \'" + url + "\' (expectedOrigin=" + this.expectedOrigin + ")");
         } else {
            ((a_2)this.onAllowed).invoke();
         }
      }

   }

   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      k_2.g(view, "view");
      k_2.g(request, "request");
      k_2.g(error, "error");
      if(request.isForMainFrame()) {
         this.failTerminally("resource error code=" + error.getErrorCode() + " \'" + error.getDescription() + "\'");
      }

   }

   public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      k_2.g(view, "view");
      k_2.g(request, "request");
      k_2.g(errorResponse, "errorResponse");
      if(request.isForMainFrame()) {
         this.failTerminally("HTTP error status=" + errorResponse.getStatusCode());
      }

   }

   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      k_2.g(view, "view");
      k_2.g(handler, "handler");
      k_2.g(error, "error");
      // Cancelling the handler refuses the certificate, so the page is not loaded over the failing
      // connection.
      handler.cancel();
      this.failTerminally("SSL error: " + error);
   }

   public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      k_2.g(view, "view");
      k_2.g(detail, "detail");
      this.failTerminally("render process gone (didCrash=" + detail.didCrash() + ")");
      // Returning true tells the WebView the crash was handled, so the app process is not killed
      // along with the renderer.
      return true;
   }

   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      k_2.g(view, "view");
      k_2.g(request, "request");
      Uri uri = request.getUrl();
      String var10000;
      if(uri != null) {
         var10000 = uri.toString();
      } else {
         var10000 = null;
      }

      // Returning true cancels the navigation; subframe requests are checked with false, and a
      // request without a URL passes null.
      return com.bumptech.glide.c_2.S(var10000, this.expectedOrigin, request.isForMainFrame());
   }
}
