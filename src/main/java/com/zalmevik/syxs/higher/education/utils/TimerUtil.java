package com.zalmevik.syxs.higher.education.utils;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TimerUtil {


  private static Disposable mDisposable;
  private static long mRemainingTime;

  /**
   * State is static, so a new call cancels the running timer and replaces its time and
   * disposable. Counts down from time by period every period seconds on the main thread. Example:
   * period 1, time 3 gives onNext 2, 1, 0 and then onComplete.
   */
  public static void startTimer(final long period,long time, final TimeListener listener) {
    cancel();
    mRemainingTime = time;

    mDisposable = Observable.interval(period, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(

            new Consumer<Long>() {
              @Override
              public void accept(Long aLong) throws Exception {
                Log.e("startTimer", aLong + "");
                mRemainingTime = mRemainingTime - period;
                // Clamped to 0 so the last onNext never reports a negative value.
                if (mRemainingTime <= 0) {
                  mRemainingTime = 0;
                  if (listener != null) {
                    listener.onNext(mRemainingTime);
                    listener.onComplete();
                  }
                  cancel();
                } else if (listener != null) {
                  listener.onNext(mRemainingTime);
                }
              }
            }

            , new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                cancel();
              }
            }

    );


  }


  public static void cancel() {
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }

  public interface TimeListener {
    void onComplete();

    void onError();

    void onNext(long time);
  }
}
