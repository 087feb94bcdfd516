/*
 * Plain holder of the drawer setup. NavDrawerUtil fills it with resource ids, rows and an adapter,
 * and MainMenuActivity reads them back in onCreate. No setter checks its value, so a missing id
 * shows up only when the activity looks it up.
 */
package com.galdario.barcelonawifi.navdrawer;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * What NavDrawerUtil sets up and the main menu activity reads back.
 */
public class NavDrawerActivityConfiguration {

	/**
	 * Layout resource passed to setContentView; it must contain the views named by drawerLayoutId
	 * and leftDrawerId.
	 */
	private int mainLayout;
	private int drawerLayoutId;
	private int leftDrawerId;
	/**
	 * Read by position when a row is picked, so it must be in the same order as the rows of
	 * baseAdapter.
	 */
	private List<NavDrawerItem> navItems;
	/**
	 * Drawable resource drawn as the shadow at the drawer's START edge.
	 */
	private int drawerShadow;
	/**
	 * String resources that the activity hands to ActionBarDrawerToggle as the open and close
	 * descriptions.
	 */
	private int drawerOpenDesc;
	private int drawerCloseDesc;
	private BaseAdapter baseAdapter;

	public int getMainLayout() {
		return mainLayout;
	}
	public void setMainLayout(int mainLayout) {
		this.mainLayout = mainLayout;
	}
	public int getDrawerLayoutId() {
		return drawerLayoutId;
	}
	public void setDrawerLayoutId(int drawerLayoutId) {
		this.drawerLayoutId = drawerLayoutId;
	}
	public int getLeftDrawerId() {
		return leftDrawerId;
	}
	public void setLeftDrawerId(int leftDrawerId) {
		this.leftDrawerId = leftDrawerId;
	}
	public List<NavDrawerItem> getNavItems() {
		return navItems;
	}
	public void setNavItems(List<NavDrawerItem> navItems) {
		this.navItems = navItems;
	}
	public int getDrawerShadow() {
		return drawerShadow;
	}
	public void setDrawerShadow(int drawerShadow) {
		this.drawerShadow = drawerShadow;
	}
	public int getDrawerOpenDesc() {
		return drawerOpenDesc;
	}
	public void setDrawerOpenDesc(int drawerOpenDesc) {
		this.drawerOpenDesc = drawerOpenDesc;
	}
	public int getDrawerCloseDesc() {
		return drawerCloseDesc;
	}
	public void setDrawerCloseDesc(int drawerCloseDesc) {
		this.drawerCloseDesc = drawerCloseDesc;
	}
	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}
	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}
}
