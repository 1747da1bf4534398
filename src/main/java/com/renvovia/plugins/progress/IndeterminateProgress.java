/*
 * Cordova plugin that shows and hides one spinning progress dialog when the web page asks. execute
 * routes "progressStart" and "progressStop" to methods that do their work on the activity's UI
 * thread, where the shared progressDialog field is replaced or cleared. Starting while a dialog is
 * showing dismisses the old one first, so only one dialog is tracked at a time.
 */
package com.renvovia.plugins.progress;

import android.app.ProgressDialog;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class IndeterminateProgress extends CordovaPlugin {

	private ProgressDialog progressDialog = null;

	@Override
	public boolean execute(String action, JSONArray options, final CallbackContext callbackContext) throws JSONException {
		// Stays true for unknown actions. Only a missing first or second argument to progressStart
		// makes getString throw and return false, and the callback is never called.
		boolean result = true;
		try {
			if (action.equals("progressStart")) {
				progressStart(options.getString(0), options.getString(1));
			} else if (action.equals("progressStop")) {
				progressStop();
			} 
		} catch (JSONException e) {
			result = false;
		}

		return result;
	}

	public boolean isSynch(String action) {
		if (action.equals("progressStart")
				|| action.equals("progressStop")) {
			return true;
		}
		return false;
	}


	public synchronized void progressStart(final String title, final String message) {
		
		Runnable runnable = new Runnable() {
			public void run() {
				if(progressDialog!=null){
					progressDialog.dismiss();
					progressDialog = null;
				}
				progressDialog = ProgressDialog.show(cordova.getActivity(), null, message, true);
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);
	}

	// The dialog is only touched on the UI thread, in the order of the page's calls.
	public synchronized void progressStop() {
		this.cordova.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if(progressDialog!=null){
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}
}
