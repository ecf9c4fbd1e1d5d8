// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Binding adapters for any view.
 */
public final class ViewAdapter {
    /** Clicks within this window after an accepted click are dropped when throttling. */
    static final long CLICK_INTERVAL_MS = 1000;

    private ViewAdapter() {
    }

    /**
     * Runs the command on each click of the view. With isThrottleFirst, a click that comes less
     * than a second after the last accepted one is dropped, so a double tap runs it once. A null
     * command removes the listener.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand<?> clickCommand,
                                      final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastAccepted = -1;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastAccepted >= 0 && now - lastAccepted < CLICK_INTERVAL_MS) {
                        return;
                    }
                    lastAccepted = now;
                }
                clickCommand.execute();
            }
        });
    }

    /**
     * Shows the view when visibility is true and removes it from the layout (GONE) otherwise.
     */
    @BindingAdapter("isVisible")
    public static void isVisible(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
