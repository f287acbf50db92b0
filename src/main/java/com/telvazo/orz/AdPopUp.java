/*
 * Shows a small screen with two buttons, and both of them close it. The upgrade button first sets
 * the static CitySettings.isActivatePurchase flag, so other code can react after this activity
 * finishes.
 */
package com.telvazo.orz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class AdPopUp extends Activity implements View.OnClickListener {
	private static final String TAG = "mainactivity";
	private Button conti;
	private Button upgr;
	private Boolean debug = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layoutcontainer);
		initialView();
	}

	/**
	 * Must run after setContentView, because the buttons are looked up in that layout.
	 */
	public void initialView() {
		conti = (Button) this.findViewById(R.id.contiButton);
		conti.setOnClickListener(this);
		upgr = (Button) this.findViewById(R.id.button_upgrade);
		upgr.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (debug) {
			Log.d(TAG, "button clicked");
		}
		// Any click that is not on conti is treated as the upgrade button.
		if (v == conti) {
			this.finish();
		} else {
			CitySettings.isActivatePurchase = true;
			this.finish();
		}
	}
}
