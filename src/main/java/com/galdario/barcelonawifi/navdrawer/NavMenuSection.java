/*
 * A drawer header. It is disabled, so the adapter blocks taps on it and selectItem returns before
 * acting. It never renames the action bar, and the adapter draws it with no icon.
 */
package com.galdario.barcelonawifi.navdrawer;

/**
 * A header row of the drawer; it cannot be picked.
 */
public class NavMenuSection implements NavDrawerItem {

	private int id;
	private String label;

	public static NavMenuSection create(int id, String label) {
		NavMenuSection section = new NavMenuSection();
		section.id = id;
		section.label = label;
		return section;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public boolean isSection() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean updateActionBarTitle() {
		return false;
	}
}
