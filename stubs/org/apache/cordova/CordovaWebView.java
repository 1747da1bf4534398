// Stand-in for Cordova 2.x's CordovaWebView (no registry serves that API): the members this app calls.
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
