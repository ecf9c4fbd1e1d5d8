// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.binding.command;

/**
 * An action without a parameter, run by a {@link BindingCommand}.
 */
public interface BindingAction {
    void call();
}
