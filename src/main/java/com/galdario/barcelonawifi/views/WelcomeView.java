/*
 * Single callback telling the welcome screen to open the main menu.
 */
package com.galdario.barcelonawifi.views;

public interface WelcomeView {

	public void navigateToMainMenu();

}
