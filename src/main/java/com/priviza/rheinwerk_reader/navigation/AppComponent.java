package com.priviza.rheinwerk_reader.navigation;

import android.content.Context;

import com.priviza.rheinwerk_reader.navigation.datamanager.SubscriptionManager;
import com.priviza.rheinwerk_reader.navigation.dialog.DialogAppMode;
import com.priviza.rheinwerk_reader.navigation.ui.setting.SettingFragment;
import com.priviza.rheinwerk_reader.navigation.ui.setting.SettingPresenter;
import com.priviza.rheinwerk_reader.utility.preferences.CommonPreference;

import javax.inject.Singleton;

import dagger.Component;
import dagger.Module;
import dagger.Provides;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@Singleton
@Component(modules = AppComponent.AppModule.class)
public interface AppComponent {

    void inject(SettingFragment fragment);

    void inject(SettingPresenter presenter);

    void inject(SubscriptionManager subscriptionManager);

    void inject(DialogAppMode dialog);

    CommonPreference commonPreference();

    @Module
    class AppModule {

        private final Context context;

        AppModule(Context context) {
            this.context = context;
        }

        @Provides
        Context provideContext() {
            return context;
        }

        @Provides
        CompositeDisposable provideCompositeDisposable() {
            return new CompositeDisposable();
        }
    }
}
