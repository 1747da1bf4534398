/*
 * Hosts the app's web content. onCreate loads the bundled index.html into the Cordova web view
 * while a splash layout is visible, then after a fixed delay hides the splash and shows the web
 * container. The class also implements CordovaInterface: getActivity and getContext return the
 * activity itself, and the other interface methods do nothing or return null.
 */
package net.prisara.cms3.libertypumps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

public class LibertyPumpsActivity extends Activity implements CordovaInterface {
	private CordovaWebView cordovaView;
	private RelativeLayout splashView;
	private LinearLayout webView;

	/**
	 * Created along with the activity on the main thread, so tasks posted to it run on the UI
	 * thread, where view visibility may be changed.
	 */
	private Handler mHandler = new Handler();
	// Hides the splash screen and shows the web content
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			splashView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		splashView = (RelativeLayout) findViewById(R.id.splashScreen);
		webView = (LinearLayout) findViewById(R.id.webView);

		cordovaView = (CordovaWebView) findViewById(R.id.cordovaView);
		cordovaView.loadUrl("file:///android_asset/www/index.html");

		// 11000 ms keeps the splash up for 11 seconds, whether or not the page has finished
		// loading by then.
		mHandler.postDelayed(mUpdateTimeTask, 11000);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}
	
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
	}

	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	@Deprecated
	public Context getContext() {
		return this;
	}
	
	@Override
	@Deprecated
	public void cancelLoadUrl() {
	}

	@Override
	public ExecutorService getThreadPool() {
		return null;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

}
