// Stand-in for Cordova 2.x's PluginResult (no registry serves that API): the members this app calls.
package org.apache.cordova.api;

public class PluginResult {
	public enum Status { OK }
}
