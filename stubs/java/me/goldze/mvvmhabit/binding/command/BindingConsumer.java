// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.binding.command;

/**
 * An action that takes the bound item, run by a {@link BindingCommand}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
