/*
 * Activity that does nothing beyond showing the splash layout as its content.
 */
package com.brineria.gameworks_splash;

import android.app.Activity;
import android.os.Bundle;

import com.brineria.gamweorks_payment_java.R;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashlayout);

	}
}
