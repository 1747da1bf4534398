/*
 * Drives the app's plugins by calling exec on the activity's Cordova view and checks two things:
 * the boolean each call returns, and the answer the plugin sends back later. An answer arrives as
 * a javascript:callback(ok, message) URL posted to the main looper, so tests run that looper and
 * read Robolectric's last loaded URL. Downloads come from a local HTTP server, dialogs come from
 * Robolectric's latest dialog, and viewing is checked through the started chooser intent.
 */
package net.prisara.cms3.libertypumps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Each job as the page calls it: through the _cordovaNative bridge of the activity's web view.
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private LibertyPumpsActivity activity;
	private CordovaWebView bridge;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(LibertyPumpsActivity.class);
		WebView webView = (WebView) activity.findViewById(R.id.cordovaView);
		// The stub CordovaWebView registers itself under _cordovaNative, so this is the activity's
		// Cordova view, and exec goes straight to its plugin table.
		bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
	}

	private boolean exec(String service, String action, Object... args) {
		// Every call made this way names the page function done as its callback, and the arguments
		// become a JSON array string; the boolean is what the plugin's execute returned.
		return bridge.exec(service, action, "done", new JSONArray(Arrays.asList(args)).toString());
	}

	// Runs the UI thread until the plugin answers the page.
	private String download(String url, String dir, String filename, String overwrite) throws InterruptedException {
		String before = shadowOf(bridge).getLastLoadedUrl();
		assertTrue(exec("PdfViewerPlugin", "downloadPdf", url, dir, filename, overwrite));
		// Waits up to 500 rounds of 10 ms for the loaded URL to change, running the main looper
		// each round so a posted answer gets loaded; two downloads in a row with the same answer
		// would time out here.
		for (int i = 0; i < 500 && before.equals(shadowOf(bridge).getLastLoadedUrl()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(bridge).getLastLoadedUrl();
	}

	@Test
	public void progressStartShowsDialogAndStopDismissesIt() throws InterruptedException {
		assertTrue(exec("IndeterminateProgress", "progressStart", "Title", "Loading"));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading", shadowOf(dialog).getMessage().toString());

		assertTrue(exec("IndeterminateProgress", "progressStop"));
		assertFalse(dialog.isShowing());

		assertFalse(exec("IndeterminateProgress", "progressStart", "Title"));

		// The page's calls come on the bridge thread: a stop right after a start leaves no dialog.
		Thread page = new Thread(() -> {
			exec("IndeterminateProgress", "progressStart", "Title", "Loading");
			exec("IndeterminateProgress", "progressStop");
		});
		page.start();
		page.join();
		// Both calls have returned before anything they posted runs; if no dialog was created at
		// all, getLatestDialog is still the one dismissed above, which passes too.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void downloadPdfFetchesTheFileAndAnswersThePage() throws Exception {
		final byte[] pdf = "%PDF-1.4 test".getBytes("UTF-8");
		final CountDownLatch requests = new CountDownLatch(2);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			boolean both = path.startsWith("/both/");
			if (both) {
				// Each request under /both/ waits for the other, so that both downloads run at once.
				requests.countDown();
				try {
					requests.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
			boolean found = both || path.equals("/files/a.pdf");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? pdf.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) out.write(pdf);
			}
		});
		// Two threads let both /both/ handlers wait on the latch together; with one, the first
		// would block for five seconds.
		server.setExecutor(Executors.newFixedThreadPool(2));
		server.start();
		try {
			String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			String url = root + "files/";
			// The pdf subfolder does not exist yet, so reading a.pdf from it below also shows that
			// the download created it.
			String dir = folder.getRoot() + "/pdf/";

			// The file is saved and answered under the name from the URL, a.pdf, not under the
			// x.pdf argument.
			assertEquals("javascript:done(true, \"a.pdf\")", download(url + "a.pdf", dir, "x.pdf", "true"));
			assertArrayEquals(pdf, Files.readAllBytes(new File(dir + "a.pdf").toPath()));

			assertEquals("javascript:done(false, \"exist\")", download(url + "a.pdf", dir, "x.pdf", "false"));
			// The slash shows as \/ because the callback quotes the message with JSONObject.quote,
			// which on Android escapes every slash.
			assertEquals("javascript:done(false, \"HTTP\\/1.1 404 Not Found\")", download(url + "b.pdf", dir, "b.pdf", "true"));
			// A URL naming no file, with a filename of ../x.pdf, is expected to fail, and nothing
			// may be written in the parent of dir.
			assertEquals("javascript:done(false, \"download_error\")", download(url, dir, "../x.pdf", "true"));
			assertFalse(new File(folder.getRoot(), "x.pdf").exists());

			// Two downloads at once: each answers its own callback.
			String both = root + "both/";
			// Distinct callback ids and empty filenames: each answer must carry its own id and the
			// name taken from its own URL.
			assertTrue(bridge.exec("PdfViewerPlugin", "downloadPdf", "first", new JSONArray(Arrays.asList(both + "c.pdf", dir, "", "true")).toString()));
			assertTrue(bridge.exec("PdfViewerPlugin", "downloadPdf", "second", new JSONArray(Arrays.asList(both + "d.pdf", dir, "", "true")).toString()));
			Set<String> answers = new HashSet<String>();
			for (int i = 0; i < 500 && answers.size() < 2; i++) {
				Thread.sleep(10);
				// Tasks run one at a time and the URL is recorded after each, since both answers
				// may be queued together and idle() would leave only the second visible.
				while (!shadowOf(Looper.getMainLooper()).isIdle()) {
					shadowOf(Looper.getMainLooper()).runOneTask();
					answers.add(shadowOf(bridge).getLastLoadedUrl());
				}
			}
			assertTrue(answers.toString(), answers.contains("javascript:first(true, \"c.pdf\")"));
			assertTrue(answers.toString(), answers.contains("javascript:second(true, \"d.pdf\")"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void showPdfOpensAChooserForTheFile() throws Exception {
		File file = folder.newFile("a.pdf");
		assertTrue(exec("PdfViewerPlugin", "showPdf", file.getPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(file), view.getData());
		assertEquals("application/pdf", view.getType());

		// A path to a missing file is expected to make showPdf return false.
		assertFalse(exec("PdfViewerPlugin", "showPdf", folder.getRoot() + "/missing.pdf"));
	}
}
