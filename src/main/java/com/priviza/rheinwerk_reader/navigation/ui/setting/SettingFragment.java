/*
 * Builds the settings screen from three non-scrolling lists (account actions, two stored
 * preference rows and service pages), a support mail link and, when the app mode is debug, a panel
 * of diagnostic values. Field injection in onCreate has to happen before any injected member is
 * used. The view model created there handles device fetching and download deletion. Its results
 * come back as view states through a LiveData observed in onViewCreated, which toggles the loading
 * indicator and, once a device list arrives, has the host activity swap in the device screen.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.priviza.rheinwerk_reader.googleanalytics.GoogleAnalyticManager;
import com.priviza.rheinwerk_reader.googleanalytics.KeyValueStoreUtil;
import com.priviza.rheinwerk_reader.mod.models.Subscription;
import com.priviza.rheinwerk_reader.mod.models.device.Device;
import com.priviza.rheinwerk_reader.navigation.App;
import com.priviza.rheinwerk_reader.navigation.R;
import com.priviza.rheinwerk_reader.navigation.appmodels.AppMode;
import com.priviza.rheinwerk_reader.navigation.appmodels.TypeMail;
import com.priviza.rheinwerk_reader.navigation.datamanager.DataManager;
import com.priviza.rheinwerk_reader.navigation.datamanager.SubscriptionManager;
import com.priviza.rheinwerk_reader.navigation.device.DeviceFragment;
import com.priviza.rheinwerk_reader.navigation.dialog.DialogAppMode;
import com.priviza.rheinwerk_reader.navigation.service.CountDownUntil;
import com.priviza.rheinwerk_reader.navigation.ui.base.BaseActivity;
import com.priviza.rheinwerk_reader.navigation.ui.base.BaseLoadingFragment;
import com.priviza.rheinwerk_reader.navigation.ui.base.NavigationActivity;
import com.priviza.rheinwerk_reader.navigation.ui.customview.NonScrollListView;
import com.priviza.rheinwerk_reader.navigation.ui.search.SearchActivity;
import com.priviza.rheinwerk_reader.navigation.ui.setting.detailservice.ServiceDetailFragment;
import com.priviza.rheinwerk_reader.navigation.ui.sync.SyncActivity;
import com.priviza.rheinwerk_reader.notifications.NotificationManager;
import com.priviza.rheinwerk_reader.notifications.NotificationTopic;
import com.priviza.rheinwerk_reader.utility.dialog.DialogCreator;
import com.priviza.rheinwerk_reader.utility.preferences.CommonPreference;
import com.priviza.rheinwerk_reader.utility.utils.Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class SettingFragment extends BaseLoadingFragment {

    /**
     * Obtained in onCreate through ViewModelProvider(this), so it is scoped to this fragment and
     * outlives configuration changes; fetchAllDevices and deleteAllDownloads report back only
     * through its view-state LiveData.
     */
    private SettingPresenter viewModel;

    @Inject
    AppMode appMode;

    /**
     * The debug views below are bound in onViewCreated and filled only by buildTestModeView; when
     * debug mode is off, only this container is touched, to hide it.
     */
    private LinearLayout debugContainer;
    private TextView debugInternetStatus;
    private TextView debugEndPointStatus;
    private Button debugTestMode;
    private TextView debugRemainingTime;
    private TextView debugOfflineTime;
    private TextView debugBackgroundTime;
    private TextView debugShortTiming;
    private TextView debugCurrentTime;
    private TextView debugEndDate;
    private TextView debugSubscription;
    private TextView debugSubscriptionFirebase;
    private TextView debugTokenFirebase;

    @Inject
    DataManager dataManager;
    @Inject
    NotificationManager notificationManager;
    @Inject
    GoogleAnalyticManager googleAnalyticManager;
    /**
     * Holds the push-token subscription started in buildTestModeView; onDestroy clears it, which
     * disposes a request still pending.
     */
    @Inject
    CompositeDisposable compositeDisposable;


    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the analytics call on the next lines, because the injected fields stay
        // null until the component fills them.
        App.getAppComponent().inject(this);
        // Without this flag onCreateOptionsMenu is not called for this fragment, and the menu
        // would not be cleared.
        setHasOptionsMenu(true);
        googleAnalyticManager.sendScreen("Settings");
        viewModel = new ViewModelProvider(this).get(SettingPresenter.class);
    }

    /**
     * Returns the host cast to BaseActivity when it is a NavigationActivity or SearchActivity; any
     * other host, or no host, yields null, and callers then skip navigation.
     */
    private BaseActivity getCurrentActivity() {
        if (getActivity() != null) {
            if (getActivity() instanceof NavigationActivity)
                return (NavigationActivity) getActivity();
            else if (getActivity() instanceof SearchActivity)
                return (SearchActivity) getActivity();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The lists are filled here before the view is returned; debug views and the state
        // observer are wired later in onViewCreated.
        final View view = inflater.inflate(R.layout.setting_fragment, container, false);
        setupAccountList(view);
        setupSettingList(view);
        setupServiceList(view);
        return view;
    }

    private void setupAccountList(final View view) {
        NonScrollListView accountList = view.findViewById(R.id.list_account);

        Resources resources = getResources();
        // The click handler below works by position, so index 0 must stay delete-downloads and
        // index 1 manage-devices; reordering these adds changes what each row does.
        final ArrayList<String> modelList = new ArrayList<>();
        String manageDevice = resources.getString(R.string.setting_manage_device);
        modelList.add(resources.getString(R.string.setting_delete_downloads));
        modelList.add(manageDevice);


        StringListAdapter accountListAdapter = new StringListAdapter(getContext(), modelList);
        accountList.setAdapter(accountListAdapter);

        accountList.setOnItemClickListener((parent, view1, i, l) -> {
            if (i == 1) {
                // Fetching devices needs the network, so when offline a message dialog is shown
                // instead and the view model is not called.
                if (Util.isOnline(getContext())) {
                    viewModel.fetchAllDevices();
                } else {

                    String title = getResources().getString(R.string.device_manager_no_internet_title);
                    String description = getResources().getString(R.string.device_manager_no_internet_message);

                    DialogCreator.createMessageDialog(true, "Settings", getContext(), title, description);
                }
            } else if (i == 0) {

                String title = getResources().getString(R.string.delete_downloads_title);
                String description = getResources().getString(R.string.delete_downloads_message);
                String buttonTitleCancel = getResources().getString(R.string.dialog_button_cancel);
                String buttonTitle = getResources().getString(R.string.dialog_button_delete);


                // Deletion runs only from the confirm button's callback; cancelling just closes
                // the dialog.
                DialogCreator.createMessage2ButtonDialog(false,
                        "Settings", getContext(), title, description, buttonTitle, buttonTitleCancel, () -> {
                            viewModel.deleteAllDownloads();
                        });

            }
        });
    }

    private void setupSettingList(final View view) {
        NonScrollListView settingList = view.findViewById(R.id.list_setting);
        Resources resources = getResources();

        // Each row gets its title, explanatory text and the current boolean read from the stored
        // preferences at the moment the view is built.
        CommonPreference preference = CommonPreference.getInstance();
        final ArrayList<SettingModel> modelList = new ArrayList<SettingModel>();
        boolean largeDownloadByWifi = preference.getLargeDownloadByWifiStatus();
        modelList.add(new SettingModel(resources.getString(R.string.setting_download_title), resources.getString(R.string.setting_download_text), largeDownloadByWifi));
        boolean continueReading = preference.getContinueReadingStatus();
        modelList.add(new SettingModel(resources.getString(R.string.setting_continue_reading_title), resources.getString(R.string.setting_continue_reading_text), continueReading));
        SettingListAdapter settingListAdapter = new SettingListAdapter(getContext(), modelList);
        settingList.setAdapter(settingListAdapter);
    }

    private void setupServiceList(final View view) {
        NonScrollListView serviceList = view.findViewById(R.id.list_service);
        TextView contactSupport = view.findViewById(R.id.contact_support);


        // The click handler passes modelList.get(i) straight through, so row order is the mapping;
        // for example, tapping the third row opens TERMS.
        final ArrayList<ServiceViewType> modelList = new ArrayList<ServiceViewType>();
        modelList.add(ServiceViewType.FAQ);
        modelList.add(ServiceViewType.PRIVACY);
        modelList.add(ServiceViewType.TERMS);
        modelList.add(ServiceViewType.LEGAL);
        ServiceListAdapter serviceListAdapter = new ServiceListAdapter(getContext(), modelList);
        serviceList.setAdapter(serviceListAdapter);

        serviceList.setOnItemClickListener((parent, view1, i, l) -> {

            // When the host is neither navigation nor search activity the tap does nothing.
            if (getCurrentActivity() != null)
                getCurrentActivity().replaceFragment(ServiceDetailFragment.newInstance(modelList.get(i)));

        });


        contactSupport.setOnClickListener(view1 -> {
            String subject = getResources().getString(R.string.email_subject);
            googleAnalyticManager.sendEvent("Support-eMail", "Mail send", subject);
            googleAnalyticManager.sendScreen("Contact (LB)");
            // The mail is composed with the Setting mail type plus the current user name and user
            // object taken from DataManager.
            com.priviza.rheinwerk_reader.navigation.util.Util.shareMail(this.getContext(), TypeMail.Setting, dataManager.getUserName(), dataManager.getUser());
        });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In the navigation host the topic bar and favorite dropdown are hidden; in the search
        // host the options menu is closed; both get the settings title.
        if (getActivity() != null) {
            if (getActivity() instanceof NavigationActivity) {
                getActivity().findViewById(R.id.linear_topic).setVisibility(View.GONE);
                getActivity().findViewById(R.id.favorite_dropdown_select).setVisibility(View.GONE);
                ((NavigationActivity) getActivity()).updateTitle(getString(R.string.setting), true);
            } else if (getActivity() instanceof SearchActivity) {
                getActivity().closeOptionsMenu();
                ((SearchActivity) getActivity()).updateTitle(getString(R.string.setting), true);
            }
        }

        final TextView versionInfo = view.findViewById(R.id.version_info);

        debugContainer = view.findViewById(R.id.setting_debug_container);
        debugInternetStatus = view.findViewById(R.id.setting_debug_internet);
        debugEndPointStatus = view.findViewById(R.id.setting_debug_endpoint);
        debugRemainingTime = view.findViewById(R.id.setting_debug_remaining_time);
        debugBackgroundTime = view.findViewById(R.id.setting_debug_background_time);
        debugTestMode = view.findViewById(R.id.setting_test_mode);
        debugOfflineTime = view.findViewById(R.id.setting_debug_offline_time);
        debugShortTiming = view.findViewById(R.id.setting_debug_short_timing);
        debugCurrentTime = view.findViewById(R.id.setting_debug_current_time);
        debugEndDate = view.findViewById(R.id.setting_debug_end_date);
        debugSubscription = view.findViewById(R.id.setting_debug_subscription);
        debugSubscriptionFirebase = view.findViewById(R.id.setting_debug_subscription_firebase);
        debugTokenFirebase = view.findViewById(R.id.setting_debug_token_firebase);

        // Must come after the debug fields are bound above, because it reads every one of them.
        buildTestModeView();

        versionInfo.setText(getString(R.string.app_name) + " Version 3.1.1d-3110052");

        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and a new one is added for each recreated view.
        viewModel.getViewStateLiveData().observe(getViewLifecycleOwner(), this::handleViewState);
    }

    /**
     * Loading shows the indicator, while DeviceListAvailable and Success hide it, and
     * DeviceListAvailable also navigates; any other state leaves the indicator as it is.
     */
    private void handleViewState(SettingsViewState settingsViewState) {
        if (settingsViewState instanceof SettingsViewState.Loading) {
            showLoading();
        } else if (settingsViewState instanceof SettingsViewState.DeviceListAvailable) {
            hideLoading();

            List<Device> devices = ((SettingsViewState.DeviceListAvailable) settingsViewState).getDevices();
            deviceListAvailable(devices);
        } else if (settingsViewState instanceof SettingsViewState.Success) {
            hideLoading();
        }
    }

    /**
     * Does nothing when getCurrentActivity returns null, so the loaded list is dropped for
     * unsupported hosts.
     */
    private void deviceListAvailable(List<Device> devices) {
        if (null != getCurrentActivity())
            getCurrentActivity().replaceFragment(DeviceFragment.newInstance(devices));
    }


    private void buildTestModeView() {
        // Outside debug mode nothing below runs, so none of the diagnostic reads or the token
        // request take place.
        if (!appMode.isDebugMode()) {
            debugContainer.setVisibility(View.GONE);

            return;
        }
        final Resources resources = getContext().getResources();
        debugContainer.setVisibility(View.VISIBLE);
        // The dialog's callback starts SyncActivity with null arguments and then finishes the
        // current activity.
        debugTestMode.setOnClickListener(v -> {

            DialogAppMode.newInstance(() -> {

                SyncActivity.startSyncActivity(getActivity(), null, null);
                getActivity().finish();

            }).show(getFragmentManager(), "AppModeDialog");
        });

        final String endPoint = appMode.getEndPointUrl();
        debugEndPointStatus.setText(resources.getString(R.string.setting_endpoint_status, endPoint));
        if (Util.isOnline(getContext())) {
            debugInternetStatus.setText(resources.getString(R.string.setting_internet_status, "Online"));
        } else {
            debugInternetStatus.setText(resources.getString(R.string.setting_internet_status, "Offline"));
        }

        // Each active subscription becomes its id, five spaces and its grace-period end date, with
        // a newline plus two spaces between entries but not after the last; two subscriptions give
        // "a     d1\n  b     d2", and none gives an empty string.
        StringBuilder subscriptionValue = new StringBuilder();
        List<Subscription> subscriptions = dataManager.getActiveSubscriptions();
        for (int i = 0; i < subscriptions.size(); i++) {
            subscriptionValue.append(subscriptions.get(i).getId())
                    .append("     ")
                    .append(subscriptions.get(i).getGracePeriodEndDate());
            if (i < subscriptions.size() - 1) {
                subscriptionValue.append("\n  ");
            }
        }
        debugEndDate.setText(resources.getString(R.string.setting_end_date, subscriptionValue.toString()));

        boolean isOfflineModeEnable = KeyValueStoreUtil.getSharedPreferencesBoolean(getContext(), "IS_OFFLINE_MODE_ENABLE", false);

        // 300000 ms works out to 300000 / 1000 / 60 = 5 minutes; the same value also serves as the
        // reduced offline time further down.
        long shortMaxTime = 300000;
        int shortMinutes;
        if (isOfflineModeEnable) {

            long endDaysWithSec = CountDownUntil.getEndDays();
            // The stored time defaults to the current end value, so when the key is absent the
            // difference is 0, testModeValue is 300000 and the display reads 5 Min; a stored value
            // 120000 lower gives 180000, which is 3 Min after integer division.
            long oldEndTime = KeyValueStoreUtil.getSharedPreferencesLong(getContext(), "END_DAYS_TIME", endDaysWithSec);
            long testModeValue = shortMaxTime - (endDaysWithSec - oldEndTime);
            if (testModeValue != 0) {
                shortMinutes = (int) (testModeValue / 1000 / 60);
            } else {
                // Reached only when testModeValue is exactly zero, which would otherwise print 0
                // Min.
                shortMinutes = 5;
            }
            debugRemainingTime.setText(resources.getString(R.string.setting_remaining_time, shortMinutes + " Min"));
        } else {
            debugRemainingTime.setText(resources.getString(R.string.setting_remaining_time, "offlineSince not set"));

        }
        // The value from CountDownUntil is divided by 60 with integer division before formatting,
        // and it depends on the reduced-timing flag.
        debugBackgroundTime.setText(resources.getString(R.string.setting_background_time, CountDownUntil.getBackgroundSyncTime(appMode.isReducedTiming()) / 60));

        // Normal offline time is 1209600000 ms, which becomes 1209600000 / 60 / 1000 = 20160 after
        // the conversion below; with reduced timing it becomes 5.
        long offlineTime = 1209600000L;
        if (appMode.isReducedTiming()) {
            offlineTime = shortMaxTime;
        }
        offlineTime = offlineTime / 60 / 1000;
        debugOfflineTime.setText(resources.getString(R.string.setting_user_offline_timing, offlineTime));
        debugShortTiming.setText(resources.getString(R.string.setting_short_timing, String.valueOf(appMode.isReducedTiming())));
        String currentTime = dataManager.getCurrentDate();
        debugCurrentTime.setText(resources.getString(R.string.setting_current_time, currentTime));

        List<Subscription> allSubscriptions = dataManager.getAllSubscriptionFromDatabase();

        // joinToString with a newline separator and prefix, empty postfix and no limit puts each
        // stored subscription on its own line below the label, for example "Title
        // (isExpired=false)".
        debugSubscription.setText(resources.getString(R.string.setting_debug_subscription, CollectionsKt.joinToString(allSubscriptions, "\n", "\n", "", -1, "", subscription -> subscription.getTitle() + " (isExpired=" + subscription.isExpired() + ")")));

        // A fresh manager instance is created here just to read the current notification topics,
        // each shown by its active topic name one per line.
        SubscriptionManager subscriptionManager = new SubscriptionManager(false);
        List<NotificationTopic> notificationTopics = subscriptionManager.getCurrentTopics();

        debugSubscriptionFirebase.setText(resources.getString(R.string.setting_debug_subscription_firebase, CollectionsKt.joinToString(notificationTopics, "\n", "\n", "", -1, "", new Function1<NotificationTopic, String>() {
            @Override
            public String invoke(NotificationTopic notificationTopic) {
                return notificationTopic.getActiveFirebaseTopic();
            }
        })));

        // Placeholder shown until the asynchronous token request below completes.
        debugTokenFirebase.setText(resources.getString(R.string.setting_debug_token_firebase, ""));

        // The token is fetched on the computation scheduler and written to the view on the main
        // thread; the error handler does nothing, so a failure leaves the placeholder in place.
        compositeDisposable.add(notificationManager
                .getToken()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    debugTokenFirebase.setText(resources.getString(R.string.setting_debug_token_firebase, token));
                }, throwable -> {}));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs after the superclass call and removes all items already in the menu, so this screen
        // shows no option items.
        menu.clear();
    }


}
