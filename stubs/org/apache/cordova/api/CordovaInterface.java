// Stand-in for Cordova 2.x's CordovaInterface (no registry serves that API): the members this app calls.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

	void setActivityResultCallback(CordovaPlugin plugin);

	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

	Activity getActivity();

	@Deprecated
	Context getContext();

	@Deprecated
	void cancelLoadUrl();

	ExecutorService getThreadPool();

	Object onMessage(String id, Object data);
}
