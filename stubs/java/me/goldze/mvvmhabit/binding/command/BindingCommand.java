// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.binding.command;

/**
 * A command a layout binds to a view event. It wraps either an action without a parameter
 * ({@link #execute()}) or a consumer of the bound item ({@link #execute(Object)}); executing the
 * form the command was not built with does nothing.
 */
public class BindingCommand<T> {
    private final BindingAction action;
    private final BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.action = execute;
        this.consumer = null;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.action = null;
        this.consumer = execute;
    }

    /**
     * Runs the action, if this command was built with one.
     */
    public void execute() {
        if (action != null) {
            action.call();
        }
    }

    /**
     * Hands the parameter to the consumer, if this command was built with one.
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
