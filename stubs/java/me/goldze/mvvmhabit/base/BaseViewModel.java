// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * View model base. It asks its screen (a BaseActivity or BaseFragment, which observe it) to show
 * or hide the loading dialog, start an activity, finish or go back; it follows the screen's
 * lifecycle through {@link #onCreate()} and {@link #onDestroy()}; and it ends the subscriptions
 * added with {@link #addSubscribe(Disposable)} (or handed to it as an RxJava Consumer of the
 * Disposable, e.g. in doOnSubscribe) when it is cleared. The screen requests may be made from any
 * thread: they are carried to the main thread.
 *
 * @param <M> the type of the model it may be given
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel
        implements LifecycleEventObserver, Consumer<Disposable> {
    private final M model;
    private final UIChangeLiveData uiChange = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Handler mainHandler;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Keeps the subscription until this view model is cleared, then disposes it.
     */
    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Keeps the subscription like {@link #addSubscribe(Disposable)}.
     */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * Asks the screen to show its loading dialog with the given text.
     */
    public void showDialog(String title) {
        send(uiChange.showDialogEvent, title);
    }

    /**
     * Asks the screen to hide its loading dialog.
     */
    public void dismissDialog() {
        fire(uiChange.dismissDialogEvent);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * Asks the screen to start the activity; a non-null bundle becomes the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        send(uiChange.startActivityEvent, new StartActivityRequest(clz, bundle));
    }

    /**
     * Asks the screen to finish its activity.
     */
    public void finish() {
        fire(uiChange.finishEvent);
    }

    /**
     * Asks the screen to act as if the back key was pressed.
     */
    public void onBackPressed() {
        fire(uiChange.onBackPressedEvent);
    }

    /**
     * Called when the observed screen is created.
     */
    public void onCreate() {
    }

    /**
     * Called when the observed screen is destroyed.
     */
    public void onDestroy() {
    }

    /**
     * Called by the screen once it is set up: subscribe to RxBus events here.
     */
    public void registerRxBus() {
    }

    /**
     * Called by the screen when it goes away: end the RxBus subscriptions here.
     */
    public void removeRxBus() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        disposables.clear();
    }

    /** The events the screen observes. */
    UIChangeLiveData getUC() {
        return uiChange;
    }

    private <T> void send(final SingleLiveEvent<T> event, final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    event.setValue(value);
                }
            });
        }
    }

    private void fire(final SingleLiveEvent<Void> event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.call();
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    event.call();
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * The requests a view model makes of its screen.
     */
    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<StartActivityRequest> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }

    /**
     * An activity to start, with the extras to give it (may be null).
     */
    static final class StartActivityRequest {
        final Class<?> activityClass;
        final Bundle extras;

        StartActivityRequest(Class<?> activityClass, Bundle extras) {
            this.activityClass = activityClass;
            this.extras = extras;
        }
    }
}
