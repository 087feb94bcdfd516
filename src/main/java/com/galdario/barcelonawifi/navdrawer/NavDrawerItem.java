package com.galdario.barcelonawifi.navdrawer;

/**
 * One row of the navigation drawer: a section header or an item.
 */
public interface NavDrawerItem {
	public int getId();
	public String getLabel();
	public boolean isSection();
	public boolean isEnabled();
	public boolean updateActionBarTitle();
}
