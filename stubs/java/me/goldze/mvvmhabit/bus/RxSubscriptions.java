// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions made to the {@link RxBus} so they can be ended one by one.
 */
public final class RxSubscriptions {
    private static CompositeDisposable subscriptions = new CompositeDisposable();

    private RxSubscriptions() {
    }

    /**
     * Keeps the subscription. A null one is ignored.
     */
    public static synchronized void add(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    /**
     * Ends the subscription and forgets it. A null one is ignored.
     */
    public static synchronized void remove(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (!subscriptions.remove(disposable)) {
            disposable.dispose();
        }
    }
}
