/*
 * Callback that WelcomeInteractorImpl calls after asking DBAdapter to create the database.
 */
package com.galdario.barcelonawifi.listeners;

public interface OnWelcomeFinishedListener{
	public void onCreateDataBaseFinished();
}
