// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An application-wide event bus on RxJava 2. Subscribers get the events posted after they
 * subscribe; a sticky event is in addition kept, the latest one per event class, and handed to
 * each later sticky subscriber of that class when it subscribes.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;
    private final Map<Class<?>, Object> stickyEvents;

    public RxBus() {
        bus = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getDefault() {
        RxBus rxBus = defaultInstance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = defaultInstance;
                if (rxBus == null) {
                    rxBus = new RxBus();
                    defaultInstance = rxBus;
                }
            }
        }
        return rxBus;
    }

    /**
     * Sends the event to the current subscribers.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given class (or its subclasses) posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Keeps the event as the sticky one of its class, replacing the previous one, then sends it
     * to the current subscribers.
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * Like {@link #toObservable(Class)}, but a subscriber first gets the kept sticky event of
     * exactly this class, if there is one.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            }
            return observable;
        }
    }
}
