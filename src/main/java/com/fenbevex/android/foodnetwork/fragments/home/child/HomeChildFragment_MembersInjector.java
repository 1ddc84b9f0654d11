/*
 * Fills seven dependency fields of HomeChildFragment from providers. The constructor only stores
 * the providers. injectMembers then asks each one for an instance and writes it through the
 * matching static setter, in the order the fields are declared. The setters assign the fields
 * directly, which works because the fields are package-private or protected and this class shares
 * their package.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeChildFragment_MembersInjector implements MembersInjector<HomeChildFragment> {

    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<SaveManager> saveManagerProvider;
    private final Provider<SessionUtils> sessionUtilsProvider;
    private final Provider<SnackBarUtils> snackBarUtilsProvider;
    private final Provider<ColumnCountUtils> columnCountUtilsProvider;
    private final Provider<SharingUtils> sharingUtilsProvider;
    private final Provider<EventTrackingManager> eventTrackingManagerProvider;

    /**
     * Stores the providers without calling them, so no instance exists until injectMembers runs.
     * Whether each get() returns a new or shared object depends on how that provider is bound.
     */
    public HomeChildFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider,
                                             Provider<SaveManager> saveManagerProvider,
                                             Provider<SessionUtils> sessionUtilsProvider,
                                             Provider<SnackBarUtils> snackBarUtilsProvider,
                                             Provider<ColumnCountUtils> columnCountUtilsProvider,
                                             Provider<SharingUtils> sharingUtilsProvider,
                                             Provider<EventTrackingManager> eventTrackingManagerProvider) {
        this.toastUtilsProvider = toastUtilsProvider;
        this.saveManagerProvider = saveManagerProvider;
        this.sessionUtilsProvider = sessionUtilsProvider;
        this.snackBarUtilsProvider = snackBarUtilsProvider;
        this.columnCountUtilsProvider = columnCountUtilsProvider;
        this.sharingUtilsProvider = sharingUtilsProvider;
        this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    }

    /**
     * Each static setter is a plain assignment with no null check and can be called alone to set a
     * single field; a null value leaves the field null.
     */
    public static void injectToastUtils(HomeChildFragment instance, ToastUtils toastUtils) {
        instance.toastUtils = toastUtils;
    }

    public static void injectSaveManager(HomeChildFragment instance, SaveManager saveManager) {
        instance.saveManager = saveManager;
    }

    public static void injectSessionUtils(HomeChildFragment instance, SessionUtils sessionUtils) {
        instance.sessionUtils = sessionUtils;
    }

    public static void injectSnackBarUtils(HomeChildFragment instance, SnackBarUtils snackBarUtils) {
        // snackBarUtils is protected in HomeChildFragment, unlike the package-private others, but
        // it is assigned the same way.
        instance.snackBarUtils = snackBarUtils;
    }

    public static void injectColumnCountUtils(HomeChildFragment instance, ColumnCountUtils columnCountUtils) {
        instance.columnCountUtils = columnCountUtils;
    }

    public static void injectSharingUtils(HomeChildFragment instance, SharingUtils sharingUtils) {
        instance.sharingUtils = sharingUtils;
    }

    public static void injectEventTrackingManager(HomeChildFragment instance, EventTrackingManager eventTrackingManager) {
        instance.eventTrackingManager = eventTrackingManager;
    }

    @Override
    public void injectMembers(HomeChildFragment instance) {
        // Every call overwrites all seven fields, fetching one fresh value per provider. The
        // fields are independent, so the order matters only for when each provider is called.
        injectToastUtils(instance, toastUtilsProvider.get());
        injectSaveManager(instance, saveManagerProvider.get());
        injectSessionUtils(instance, sessionUtilsProvider.get());
        injectSnackBarUtils(instance, snackBarUtilsProvider.get());
        injectColumnCountUtils(instance, columnCountUtilsProvider.get());
        injectSharingUtils(instance, sharingUtilsProvider.get());
        injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    }
}
