// Stand-in for Cordova 2.x's CallbackContext (no registry serves that API): the members this app calls.
// It answers the page by calling its function callbackId(ok, message) on the UI thread.
package org.apache.cordova.api;

import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
	private final String callbackId;
	private final WebView webView;

	public CallbackContext(String callbackId, WebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public void success(String message) {
		send(true, message);
	}

	public void error(String message) {
		send(false, message);
	}

	private void send(boolean ok, String message) {
		final String script = "javascript:" + callbackId + "(" + ok + ", " + JSONObject.quote(message) + ")";
		webView.post(new Runnable() {
			public void run() {
				webView.loadUrl(script);
			}
		});
	}
}
