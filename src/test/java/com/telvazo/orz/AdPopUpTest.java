package com.telvazo.orz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pop-up's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class AdPopUpTest {

	@Test
	public void continueOnlyClosesAndUpgradeAsksForThePurchase() {
		CitySettings.isActivatePurchase = false;
		AdPopUp popUp = Robolectric.buildActivity(AdPopUp.class).setup().get();
		popUp.findViewById(R.id.contiButton).performClick();
		assertTrue(popUp.isFinishing());
		assertEquals(false, CitySettings.isActivatePurchase);
		popUp = Robolectric.buildActivity(AdPopUp.class).setup().get();
		popUp.findViewById(R.id.button_upgrade).performClick();
		assertTrue(popUp.isFinishing());
		assertEquals(true, CitySettings.isActivatePurchase);
	}
}
