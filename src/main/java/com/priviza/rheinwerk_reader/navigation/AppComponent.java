/*
 * Dagger singleton graph built from the Application context: it hands out one shared AppMode,
 * DataManager and CommonPreference, fills SettingFragment's injected fields, and its factory binds
 * the Context those constructors take.
 */
package com.priviza.rheinwerk_reader.navigation;

import android.content.*;

import com.priviza.rheinwerk_reader.navigation.appmodels.*;
import com.priviza.rheinwerk_reader.navigation.datamanager.*;
import com.priviza.rheinwerk_reader.navigation.ui.setting.*;
import com.priviza.rheinwerk_reader.utility.preferences.*;

import javax.inject.*;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import io.reactivex.rxjava3.disposables.*;

@Singleton
@Component(modules = AppComponent.AppModule.class)
public interface AppComponent {

	void inject(SettingFragment fragment);

	AppMode appMode();

	DataManager dataManager();

	CommonPreference commonPreference();

	@Component.Factory
	interface Factory {

		AppComponent create(@BindsInstance Context context);
	}

	@Module
	class AppModule {

		/**
		 * Unscoped, so every injection point gets its own new CompositeDisposable.
		 */
		@Provides
		static CompositeDisposable provideCompositeDisposable() {
			return new CompositeDisposable();
		}
	}
}
