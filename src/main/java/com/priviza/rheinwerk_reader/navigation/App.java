/*
 * Builds the Dagger component once in onCreate and keeps it static; getAppComponent returns null
 * until then.
 */
package com.priviza.rheinwerk_reader.navigation;

import android.app.*;

public class App extends Application {

	private static AppComponent appComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		appComponent = DaggerAppComponent.factory().create(this);
	}

	public static AppComponent getAppComponent() {
		return appComponent;
	}
}
