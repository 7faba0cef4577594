/*
 * Checks the request pattern of ShowAds, counted from lines logged under the AdSdk tag, and the
 * time and progress conversions used in playback.
 */
package free.video.dwmld.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void showAdsRequestsBannerAndOverlayOnEveryThirdCall() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Utilities.counter = 0;
		int[] requestsAfterCall = new int[4];
		for (int call = 0; call < 4; call++) {
			Utilities.ShowAds(activity);
			requestsAfterCall[call] = ShadowLog.getLogsForTag("AdSdk").size();
		}
		assertEquals("[2, 2, 2, 4]", java.util.Arrays.toString(requestsAfterCall));
		assertEquals("interstitial ad requested: overlay", ShadowLog.getLogsForTag("AdSdk").get(3).msg);
	}

	@Test
	public void playbackHelpersConvertTimesAndProgress() {
		Utilities utilities = new Utilities();
		assertEquals("1:2:05", utilities.milliSecondsToTimer(3725000));
		assertEquals("3:09", utilities.milliSecondsToTimer(189000));
		// Both expected values fit whole seconds, truncated. 90500 ms counts as 90 s, and 90/181
		// is 49.7%, kept as 49. Half of 181 s is 90.5 s, kept as 90000 ms.
		assertEquals(49, utilities.getProgressPercentage(90500, 181000));
		assertEquals(90000, utilities.progressToTimer(50, 181000));
	}
}
