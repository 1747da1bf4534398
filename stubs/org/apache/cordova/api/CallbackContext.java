// Stand-in for Cordova 2.x's CallbackContext (no registry serves that API): the members this app calls.
package org.apache.cordova.api;

public class CallbackContext {

	public void success(String message) {
	}

	public void error(String message) {
	}
}
