/*
 * Asks a DBAdapter built on the stored context to create the application database, then calls the
 * listener's onCreateDataBaseFinished once that call returns, on the same thread.
 */
package com.galdario.barcelonawifi.interactors;

import android.content.Context;

import com.galdario.barcelonawifi.database.DBAdapter;
import com.galdario.barcelonawifi.listeners.OnWelcomeFinishedListener;

public class WelcomeInteractorImpl implements WelcomeInteractor{
	private Context context;
	
	public WelcomeInteractorImpl(Context pContext){
		context = pContext;
	}
	
	/**
	 * Método para crear la BBDD de la aplicación
	 */
	@Override
	public void createDataBase(OnWelcomeFinishedListener listener){
		DBAdapter dbAdapter = new DBAdapter(context);
		
		dbAdapter.createDataBase();
		
		listener.onCreateDataBaseFinished();
	}
}
