/*
 * Drives the welcome screen. createDataBase hands the work to a WelcomeInteractorImpl, with this
 * presenter as listener. When the interactor reports completion, the view is told to move to the
 * main menu, so navigation waits until database creation has finished.
 */
package com.galdario.barcelonawifi.presenters;

import android.content.Context;

import com.galdario.barcelonawifi.interactors.WelcomeInteractor;
import com.galdario.barcelonawifi.interactors.WelcomeInteractorImpl;
import com.galdario.barcelonawifi.listeners.OnWelcomeFinishedListener;
import com.galdario.barcelonawifi.views.WelcomeView;

public class WelcomePresenterImpl implements WelcomePresenter, OnWelcomeFinishedListener {

	private WelcomeView welcomeView;
	private WelcomeInteractor welcomeInteractor;

	public WelcomePresenterImpl(WelcomeView welcomeView, Context context) {
		this.welcomeView = welcomeView;
		this.welcomeInteractor = new WelcomeInteractorImpl(context);
	}

	@Override
	public void createDataBase(){
		welcomeInteractor.createDataBase(this);
	}

	@Override
	public void onCreateDataBaseFinished() {
		welcomeView.navigateToMainMenu();
	}

}
