/*
 * Asks for the app's local database to be created.
 */
package com.galdario.barcelonawifi.presenters;

public interface WelcomePresenter {

	public void createDataBase();

}
