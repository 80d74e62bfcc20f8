package com.priviza.rheinwerk_reader.navigation.ui.setting;

import androidx.lifecycle.*;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.datamanager.*;

import io.reactivex.rxjava3.android.schedulers.*;
import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.disposables.*;
import io.reactivex.rxjava3.schedulers.*;

import java.util.concurrent.*;

public class SettingPresenter extends ViewModel {

    private final DataManager dataManager = App.getAppComponent().dataManager();
    private final MutableLiveData<SettingsViewState> viewState = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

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

    // A failure ends in Success too, so the spinner hides.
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
