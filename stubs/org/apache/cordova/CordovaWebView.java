// Stand-in for Cordova 2.x's CordovaWebView (no registry serves that API): the members this app calls.
// It creates the plugins that res/xml/config.xml names and hands the page's calls to them.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CordovaWebView extends WebView {
	private final HashMap<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		XmlResourceParser xml = getResources().getXml(
				getResources().getIdentifier("config", "xml", context.getPackageName()));
		try {
			for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
				if (event == XmlResourceParser.START_TAG && xml.getName().equals("plugin")) {
					CordovaPlugin plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
					plugin.cordova = (CordovaInterface) context;
					plugins.put(xml.getAttributeValue(null, "name"), plugin);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("res/xml/config.xml: " + e, e);
		} finally {
			xml.close();
		}
		addJavascriptInterface(this, "_cordovaNative");
	}

	// The page calls _cordovaNative.exec(service, action, callbackId, JSON.stringify(args)).
	@JavascriptInterface
	public boolean exec(String service, String action, String callbackId, String arguments) {
		try {
			return plugins.get(service).execute(action, new JSONArray(arguments), new CallbackContext(callbackId, this));
		} catch (JSONException e) {
			return false;
		}
	}
}
