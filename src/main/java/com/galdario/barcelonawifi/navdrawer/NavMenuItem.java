/*
 * A pickable drawer row: an id for MainMenuActivity's switch, a label, a drawable found by name,
 * and whether picking it retitles the activity.
 */
package com.galdario.barcelonawifi.navdrawer;

import android.content.Context;

/**
 * A row of the drawer that can be picked, with the icon found by its drawable name.
 */
public class NavMenuItem implements NavDrawerItem {

	private int id;
	private String label;
	private int icon;
	private boolean updateActionBarTitle;

	public static NavMenuItem create(int id, String label, String icon, boolean updateActionBarTitle, Context context) {
		NavMenuItem item = new NavMenuItem();
		item.id = id;
		item.label = label;
		// getIdentifier returns 0 when the package has no drawable with that name.
		item.icon = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
		item.updateActionBarTitle = updateActionBarTitle;
		return item;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public int getIcon() {
		return icon;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		// Enabled, so the adapter lets the row be tapped and selectItem acts on it.
		return true;
	}

	@Override
	public boolean updateActionBarTitle() {
		return updateActionBarTitle;
	}
}
