/*
 * Robolectric tests that drive the Welcom activity through its launch, its buttons and its
 * promo-code check. Each test starts a fresh activity with start(), clicks views, then checks the
 * started intent, the latest toast and the default SharedPreferences that prefs() reads. Promo
 * checks talk to a server on loopback port 80, either promotion.PromotionServer or the one
 * answering() builds, which stores each POST body in posted. Every such server is stopped in a
 * finally block so the next test can bind the port again. The app finishes its network work on
 * another thread, so waitUntil() polls while idling the main looper.
 */
package com.telvazo.orz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The welcome screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomTest {
	/**
	 * Body of the latest POST the answering() server received, written from the server's handler
	 * thread; null until a request arrives.
	 */
	private String posted;

	/**
	 * setup() takes the activity through create, start and resume; every call gives a new
	 * activity, which matters because the clicks under test finish it.
	 */
	private static Welcom start() {
		return Robolectric.buildActivity(Welcom.class).setup().get();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Waits for the app's AsyncTask to finish on its own thread, running the main looper meanwhile. */
	private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 25 ms, about five seconds; idling the main looper each round lets
		// results posted back to the UI thread run, and the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** A promotion server of the test's own, answering every POST with the given text. */
	private HttpServer answering(String answer) throws Exception {
		// Bound to loopback port 80 with the path below, where these tests expect the app's POST
		// to arrive; the bind fails while another server still holds the port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/promotion/promo_check.php", exchange -> {
			// The body is stored before the reply is sent, so posted is already set when the app
			// has its answer.
			posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void facebookAndTwitterOpenTheirPagesAndClose() {
		// Parallel arrays: index i pairs a button with the page it must open, each on a new
		// activity since the click finishes the previous one.
		int[] buttons = {R.id.facebook_button, R.id.twitter_button};
		String[] pages = {"http://www.facebook.com/ExampleDev", "http://twitter.com/ExampleDev"};
		for (int i = 0; i < 2; i++) {
			Welcom welcome = start();
			welcome.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(welcome).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
			assertTrue(welcome.isFinishing());
		}
	}

	@Test
	public void continueOpensTheLiveWallpaperChooserAndCloses() {
		ActivityController<Welcom> controller = Robolectric.buildActivity(Welcom.class).setup();
		Welcom welcome = controller.get();
		welcome.findViewById(R.id.button1).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(welcome).getNextStartedActivity().getAction());
		assertTrue(welcome.isFinishing());
		controller.pause(); // the chooser in front pauses the screen
	}

	@Test
	public void promoCodeIsCheckedByThePromotionServer() throws Exception {
		Welcom welcome = start();
		EditText code = welcome.findViewById(R.id.editText1);
		View send = welcome.findViewById(R.id.button2);
		// A three-character code gives one toast while no server is running, so it is turned down
		// without any request.
		code.setText("123");
		send.performClick();
		assertEquals("Promocode not matched", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		code.setText("1234");
		// While the request runs the send button is unclickable; waitUntil uses its becoming
		// clickable again as the sign that the check has ended.
		HttpServer server = promotion.PromotionServer.start(80);
		try {
			send.performClick();
			assertEquals("Registering Promo-code Please wait...", ShadowToast.getTextOfLatestToast());
			assertFalse(send.isClickable());
			waitUntil(send::isClickable);
			assertEquals("Registration failed, Promo code not match", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
		// Same code after the server is stopped: the failed connection gives its own message and
		// the purchased flag stays unset.
		send.performClick();
		waitUntil(send::isClickable);
		assertEquals("connection error", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean(Constants.KEY_ISPURCHASED, false));
	}

	@Test
	public void theServersAnswerGivesTheVerdict() throws Exception {
		Welcom welcome = start();
		// Pairs of server answer and expected message; the success case comes last because the
		// flag is never cleared between cases, so a true set earlier would break the later false
		// checks.
		String[][] cases = {
				{"false_deviceIdNotMatch", "Promo Code is registered to another device"},
				{"false_passNotMatch", "Registration failed, Promo code not match"},
				{"<html>oops", "mmm... sorry, don't know what's going, contact us if see this message.  ThankYou"},
				{"ok true", "Successfully registered, update applied"}};
		for (String[] c : cases) {
			HttpServer server = answering(c[0]);
			try {
				// Called straight on the test thread, so the verdict is returned at once without
				// waiting.
				assertEquals(c[1], welcome.checkPromoCode("abcd", "dev1"));
			} finally {
				server.stop(0);
			}
			assertEquals("pass=abcd&deviceId=dev1", posted);
			// Only an answer ending in "true" sets the flag: "ok true" gives true, the other three
			// false.
			assertEquals(c[0].endsWith("true"), prefs().getBoolean(Constants.KEY_ISPURCHASED, false));
		}
	}

	@Test
	public void goLauncherIsRecordedAndUnlocksTheFullVersion() throws Exception {
		start();
		assertEquals("no", prefs().getString("golauncher_installed", ""));
		// Clearing ensures the "yes" read below can only come from the second start.
		prefs().edit().clear().commit();
		PackageInfo go = new PackageInfo();
		go.packageName = "com.gau.go.launcherex";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(go);
		// The installed package and this device id must be in place before the second start, which
		// reads them.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev2");
		Welcom welcome = start();
		assertEquals("yes", prefs().getString("golauncher_installed", ""));
		HttpServer server = answering("recorded");
		try {
			welcome.findViewById(R.id.button2).performClick();
			// The flag and toast are checked right after the click with no wait, so the unlock
			// happens at once; only the report to the server arrives later, hence waitUntil on
			// posted.
			assertTrue(prefs().getBoolean(Constants.KEY_ISPURCHASED, false));
			assertEquals("You've unlocked the full version!", ShadowToast.getTextOfLatestToast());
			waitUntil(() -> posted != null);
		} finally {
			server.stop(0);
		}
		assertEquals("golauncher_installed=yes&deviceId=dev2", posted);
	}
}
