/*
 * Starts the activity in Robolectric and checks its opening sequence: the splash is shown, the
 * content is hidden, and the bundled www/index.html is loaded into the Cordova view and present
 * among the assets; once enough time has passed, the splash and content swap.
 */
package net.prisara.cms3.libertypumps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibertyPumpsActivityTest {

	@Test
	public void startShowsSplashThenWebContent() throws Exception {
		LibertyPumpsActivity activity = Robolectric.setupActivity(LibertyPumpsActivity.class);
		View splash = activity.findViewById(R.id.splashScreen);
		View web = activity.findViewById(R.id.webView);
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals("file:///android_asset/www/index.html",
				shadowOf((WebView) activity.findViewById(R.id.cordovaView)).getLastLoadedUrl());
		assertEquals(true, Arrays.asList(activity.getAssets().list("www")).contains("index.html"));

		// idleFor advances the main looper's clock by eleven seconds and runs every task that
		// falls due, so a splash hide delayed by less than that has run by the checks below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}
}
