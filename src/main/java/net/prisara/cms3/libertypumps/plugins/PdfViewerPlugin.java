/*
 * Opens and downloads PDF files for the web page. "showPdf" checks that a local path exists and
 * offers it to any app that views PDFs; "downloadPdf" fetches a URL into a directory on a new
 * thread and reports back through the callback. Helpers return an empty string on success, or
 * otherwise an error code or an HTTP status line.
 */
package net.prisara.cms3.libertypumps.plugins;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class PdfViewerPlugin extends CordovaPlugin {
	private static final String TAG = "PdfViewerPlugin";

	@Override
	public boolean execute(String action, final JSONArray data,
			final CallbackContext callbackContext) throws JSONException {

		boolean result = false;

		if (action.equals("showPdf")) {
			try {
				String error = showPdf(data.getString(0));
				// An empty error means the chooser was started. This action never uses the
				// callback, so the page sees only the return value.
				if (error.length() > 0){
					result = false;
				} else
					result = true;
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());
			}
		}
		else if (action.equals("downloadPdf")) {
			try {
				Log.i(TAG,data.toString());
				final String url = data.getString(0);
				final String dir = data.getString(1);
				final String filename = data.getString(2);
				final String overwrite = data.getString(3);
				Thread t = new Thread(){
					public void run() {
						String error = downloadUrl(url,dir,filename,overwrite);
						if (error.length() > 0)
							callbackContext.error(error);
						else {
							String path = getFileName(url,filename);
							callbackContext.success(path);		
						}
					}
				};
				t.start();
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}

	public boolean isSynch(String action) {
		boolean result = true;
		if (action.equals("downloadPdf"))
			result = false;
		return result;
	}


	private String showPdf(String path) {
		String error =  "";

		File file = new File(path);
		if(file.exists()){
			try {
				Uri target = Uri.fromFile(file);
				Intent openAppIntent = new Intent(Intent.ACTION_VIEW);
				openAppIntent.setDataAndType(target, "application/pdf");
				cordova.getActivity().startActivity(Intent.createChooser(openAppIntent, "Open"));
			} catch (ActivityNotFoundException e) {
				Log.e(TAG, "PdfViewer: Error loading url "+path+":"+ e.toString());
				error = "no_pdf_viewer";
			}
		} else error = "not_found";

		return error;
	}

	private String downloadUrl(String url, String dir_fullpath, String filename, String overwrite) {
		String error = "";
		String name = getFileName(url, filename);
		// Rejects empty names, "." and "..", and names that contain a separator, so the file
		// cannot be written outside the target directory.
		if (!isPlainFileName(name)) {
			Log.d(TAG, "Invalid file name: " + name);
			return "download_error";
		}
		try {
			File folder = new File(dir_fullpath);
			if(!folder.exists()){
				Log.d(TAG, "directory " + dir_fullpath + " created");
				folder.mkdirs();
			}

			// The directory text is joined straight to the name, so it must end with a separator:
			// "/sdcard/docs/" plus "b.pdf" gives "/sdcard/docs/b.pdf".
			File file = new File(dir_fullpath + name);

			// Only the text "false", in any letter case, keeps an existing file. Any other value
			// downloads the file and replaces it.
			if (overwrite.equalsIgnoreCase("false") && file.exists()) {
				Log.d(TAG,"File already exist");
				error = "exist";
			} else {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = httpclient.execute(httpget);
				int code = response.getStatusLine().getStatusCode();
				if (code != HttpStatus.SC_OK) {
					error = response.getStatusLine().toString();
				} else {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream is = entity.getContent();
						int len1 = 0;
						byte[] buffer = new byte[8192];
						FileOutputStream fos = new FileOutputStream(file);
						try {
							while ((len1 = is.read(buffer)) > 0){
								fos.write(buffer, 0, len1);
							}
							fos.flush();
						} finally {
							// Both streams are closed even when a read or write fails. The
							// IOException then reaches the outer catch and becomes
							// "download_error".
							fos.close();
							is.close();
						}

						Log.d(TAG, "Download complete: " + filename);
					} else error = "download_error";
				}
			}


		} catch (IOException e) {
			Log.d("DownloaderPlugin", "Error: " + e);
			error = "download_error";
		}
		return error;
	}

	private boolean isPlainFileName(String name) {
		return name != null && name.length() > 0
				&& name.indexOf('/') < 0
				&& name.indexOf(File.separatorChar) < 0
				&& !name.equals(".") && !name.equals("..");
	}

	private String getFileName(String url, String filename) {
		String result = "";
		int i = url.lastIndexOf('/');
		if (i >= 0) {
			result = url.substring(i + 1);
		}
		if (result.equals("")){
			result = filename;
		}
		return result;
	}

}
