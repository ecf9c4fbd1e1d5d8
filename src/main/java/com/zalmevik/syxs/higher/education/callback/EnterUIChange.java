package com.zalmevik.syxs.higher.education.callback;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * UI events a view model raises for its screen. onClick carries a short action name, e.g.
 * "changeNameSuccess", which the screen observes and acts on once.
 */
public class EnterUIChange {
    public SingleLiveEvent<String> onClick = new SingleLiveEvent<>();
}
