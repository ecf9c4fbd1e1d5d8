// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

/**
 * The data side a view model may be given (see BaseViewModel(Application, BaseModel)).
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * Called when the owning view model is cleared; a model releases what it holds here.
     */
    public void onCleared() {
    }
}
