package com.galdario.barcelonawifi.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdario.barcelonawifi.fragments.WelcomeFragment;

/**
 * The launcher: shows the splash, which checks the GPS and creates the database.
 */
public class WelcomeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WelcomeFragment()).commit();
		}
	}

}
