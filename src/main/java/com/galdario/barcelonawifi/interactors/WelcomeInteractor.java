package com.galdario.barcelonawifi.interactors;

import com.galdario.barcelonawifi.listeners.OnWelcomeFinishedListener;

/**
 * Creates the application database and reports completion through the listener.
 */
public interface WelcomeInteractor{
	/**
	 * Método para crear la BBDD de la aplicación
	 */
	public void createDataBase(OnWelcomeFinishedListener listener);
}
