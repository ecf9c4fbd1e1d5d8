/*
 * Concrete activity_white_board binding that links a WhiteBoardViewModel's click commands to four
 * views. setViewModel stores the model, sets dirty flag 0x1 and asks for a rebind. executeBindings
 * then swaps the flags out under the lock. It reads the four commands from the model and passes
 * each to ViewAdapter.onClickCommand. invalidateAll uses flag 0x2 to force the same pass without a
 * model change.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binds WhiteBoardViewModel: back, pen, eraser and clear run its commands. The palette is
 * driven by WhiteBoardActivity.
 */
public class ActivityWhiteBoardBindingImpl extends ActivityWhiteBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the palette is found by id; the other mapped views take slots 1 to 4, so with the
        // root at 0 mapBindings needs 6 slots.
        sViewsWithIds.put(R.id.white_board, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityWhiteBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWhiteBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the eraser radio, slot 2 the paint radio, slot 5 the palette; slots 1 and 4
        // are the two TextViews kept below.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (com.zalmevik.syxs.higher.education.view.PaletteView) bindings[5]
            );
        // Each view that gets a click binding has its tag cleared after mapping.
        this.eraser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.paint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; executeBindings tests the 0x3 mask, so this
                // flag or a new view model each lead to the four commands being rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the view-model id; other ids return false, and a value of another type makes the
        // cast throw.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.WhiteBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.WhiteBoardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 records the model change. notifyPropertyChanged(3) tells listeners on this
            // binding that the property changed, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setViewModel arriving during this pass sets fresh
            // flags and is handled in the next one.
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackPressedCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPainCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEraserCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearCommand = null;
        // Read once into a local so the four command reads in this pass all come from the same
        // model.
        com.zalmevik.syxs.higher.education.activity.WhiteBoardViewModel viewModel = mViewModel;

        // 0x3 is flag 0 or flag 1: for example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so
        // the commands are read even though the model did not change.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves every command and listener null; the views then do
                // nothing when tapped.
                if (viewModel != null) {
                    // read viewModel.onBackPressedCommand
                    viewModelOnBackPressedCommand = viewModel.onBackPressedCommand;
                    // read viewModel.painCommand
                    viewModelPainCommand = viewModel.painCommand;
                    // read viewModel.eraserCommand
                    viewModelEraserCommand = viewModel.eraserCommand;
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.clearCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The eraser radio runs eraserCommand, the slot-1 TextView runs onBackPressedCommand,
            // the slot-4 TextView runs clearCommand and the paint radio runs painCommand; each
            // call passes the same false flag.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.eraser, viewModelEraserCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnBackPressedCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelClearCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.paint, viewModelPainCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
