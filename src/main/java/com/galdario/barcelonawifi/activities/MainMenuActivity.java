/*
 * Builds the main screen from the drawer configuration that NavDrawerUtil returns, and shows the
 * picked drawer option. The layout, drawer list, adapter and shadow all come from navConf, so
 * onCreate fetches it before setContentView. The first launch and every drawer tap go through
 * selectItem. It looks up the row by position in navConf's item list and switches on the row's
 * numeric id: 101 and 102 put a WiFi points fragment in the content frame with "near" false or
 * true, and 201 to 204 open the About dialog or start another activity. After that it may retitle
 * the activity, then checks the row and closes the drawer.
 */
package com.galdario.barcelonawifi.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.fragments.WIFIPointsFragment;
import com.galdario.barcelonawifi.navdrawer.NavDrawerActivityConfiguration;
import com.galdario.barcelonawifi.navdrawer.NavDrawerItem;
import com.galdario.barcelonawifi.navdrawer.NavDrawerUtil;
import com.galdario.barcelonawifi.util.Constants;

/**
 * Main screen: the navigation drawer that NavDrawerUtil configures, and the picked option in the
 * content frame.
 */
public class MainMenuActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * selectItem indexes getNavItems() by the clicked adapter position, so this list must be in
	 * the same order as the rows of getBaseAdapter().
	 */
	private NavDrawerActivityConfiguration navConf;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	/**
	 * Links the action bar's home button to the drawer, and keeps the home indicator in step with
	 * the drawer as it slides.
	 */
	private ActionBarDrawerToggle drawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the layout resource id comes from this
		// configuration.
		navConf = NavDrawerUtil.getNavDrawerConfiguration(this);
		setContentView(navConf.getMainLayout());

		drawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
		drawerList = (ListView) findViewById(navConf.getLeftDrawerId());
		drawerList.setAdapter(navConf.getBaseAdapter());
		drawerList.setOnItemClickListener(this);
		drawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc());
		// Registered as a drawer listener so the toggle sees open, close and slide events;
		// syncState in onPostCreate sets its first state.
		drawerLayout.addDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// After a recreation the fragment manager puts back the fragment that the content frame
		// held, so no item is selected again.
		if (savedInstanceState == null) {
			// Position 1 is the first item (101), just below its section header.
			selectItem(1);
		} else {
			// The content frame holds the WiFi points screen again, which needs its tabs.
			getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the instance state is restored, so the indicator matches whether the drawer
		// came back open or closed.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens and closes the drawer; other items reach the fragments.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectItem(position);
	}

	private void selectItem(int position) {
		// The position is the ListView row. Example: position 2 is "WiFi points near you", which
		// shows the near screen.
		NavDrawerItem navItem = navConf.getNavItems().get(position);
		// Headers return here, before the title, the checked row or the drawer can change. The
		// test taps position 3 and sees the same fragment and title.
		if (!navItem.isEnabled()) {
			return;
		}
		switch (navItem.getId()) {
		case 101:
			showWIFIPoints(false);
			break;
		case 102:
			showWIFIPoints(true);
			break;
		case 201:
			// A new WebView loads the About page and becomes the dialog's content; the dialog
			// title is the row label.
			WebView webView = new WebView(this);
			webView.loadUrl(Constants.URL_ABOUT_US);
			new AlertDialog.Builder(this).setTitle(navItem.getLabel()).setView(webView).setPositiveButton(android.R.string.ok, null).show();
			break;
		case 202:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_LINK + getPackageName())));
			break;
		case 203:
			// A mailto URI with ACTION_SENDTO goes to email apps, addressed to Constants.EMAIL.
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.EMAIL)));
			break;
		case 204:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_FACEBOOK_URL)));
			break;
		}
		// The title changes only for items created with the flag set; after position 2 the tests
		// read "WiFi points near you".
		if (navItem.updateActionBarTitle()) {
			setTitle(navItem.getLabel());
		}
		// Runs for every enabled item, including those that only start another activity.
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(drawerList);
	}

	private void showWIFIPoints(boolean near) {
		// WIFIPointsFragment reads "near" from this intent and adds its Map and List tabs.
		getIntent().putExtra("near", near);
		// Tab mode is set here, before the fragment is committed, because the fragment adds its
		// tabs to the action bar.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// replace creates a new instance on every pick, so the previous WiFi points fragment and
		// its state are dropped.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WIFIPointsFragment()).commit();
	}

}
