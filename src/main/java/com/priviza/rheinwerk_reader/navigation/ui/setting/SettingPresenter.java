package com.priviza.rheinwerk_reader.navigation.ui.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.priviza.rheinwerk_reader.navigation.App;
import com.priviza.rheinwerk_reader.navigation.datamanager.DataManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SettingPresenter extends ViewModel {

    @Inject
    DataManager dataManager;

    private final MutableLiveData<SettingsViewState> viewState = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SettingPresenter() {
        App.getAppComponent().inject(this);
    }

    public LiveData<SettingsViewState> getViewStateLiveData() {
        return viewState;
    }

    public void deleteAllDownloads() {
        load(() -> {
            dataManager.deleteAllDownloads();
            return new SettingsViewState.Success();
        });
    }

    public void fetchAllDevices() {
        load(() -> new SettingsViewState.DeviceListAvailable(dataManager.getDevices()));
    }

    // Loading, then the work off the main thread; a failure ends in Success so the spinner hides.
    private void load(Callable<SettingsViewState> work) {
        viewState.setValue(new SettingsViewState.Loading());
        compositeDisposable.add(Single.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new SettingsViewState.Success())
                .subscribe(viewState::setValue));
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
    }
}
