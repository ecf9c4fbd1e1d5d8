/*
 * Turns sticky RxEvent posts on the app-wide RxBus into a one-shot UI signal for the main screen's
 * view. registerRxBus subscribes and stores the Disposable in RxSubscriptions, and removeRxBus
 * removes that same Disposable, so the two calls must be paired. Because the stream is sticky, an
 * event posted before registration is still delivered on subscribe.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class MainViewModel extends BaseViewModel {

    private Disposable mSubscription;

    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    /**
     * Holds the SingleLiveEvent fields that the view observes; a SingleLiveEvent hands each value
     * to an observer once rather than replaying it.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> viewPageTab = new SingleLiveEvent<>();
    }

    public MainViewModel(Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class)
                .subscribe(new Consumer<RxEvent>() {
                    @Override
                    public void accept(RxEvent event) throws Exception {
                        // Only codes 1001 and 1002 set viewPageTab to true; every other code is
                        // ignored.
                        if (event.getCode() == 1001 || event.getCode() == 1002) {
                            uiChangeObservable.viewPageTab.setValue(true);
                        }
                    }
                });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        //将订阅者从管理者中移除
        RxSubscriptions.remove(mSubscription);
    }
}
