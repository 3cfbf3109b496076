package com.lemon.play.shuangkou;

import android.app.Application;

/**
 * Keeps the application that MMUApplication hands it at start.
 */
public class AppInitializer {
	private static AppInitializer instance;
	Application application;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Application app) {
		this.application = app;
	}
}
