// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served by any
// registry): only the members this app calls, written from its calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions as an Observable. Permissions already held are answered at once; the others
 * are asked for through a headless fragment added to the activity (or to the fragment's child
 * fragment manager), whose onRequestPermissionsResult answers the request.
 */
public class RxPermissions {

    static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one value, true only when every permission is granted, then completes. The request
     * runs on the main thread when subscribed.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request needs at least one permission");
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            requestOnMainThread(permissions, emitter);
                        } catch (RuntimeException e) {
                            // For example a host that has already saved its state.
                            emitter.tryOnError(e);
                        }
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(ask);
                }
            }
        });
    }

    private void requestOnMainThread(String[] permissions, final ObservableEmitter<Boolean> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        Context context = activity != null ? activity : fragment.requireContext();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        getPermissionsFragment().request(missing.toArray(new String[0]),
                new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        boolean all = asked.length > 0 && grantResults.length == asked.length;
                        for (int result : grantResults) {
                            all &= result == PackageManager.PERMISSION_GRANTED;
                        }
                        emitter.onNext(all);
                        emitter.onComplete();
                    }
                });
    }

    private RxPermissionsFragment getPermissionsFragment() {
        FragmentManager fm = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        Fragment existing = fm.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        fm.beginTransaction().add(created, FRAGMENT_TAG).commitNow();
        return created;
    }
}
