/*
 * Builds the binding for activity_login_pwd by locating twelve views in one pass and storing them
 * in the base class's fields. The static id table maps each view id to a slot in the array that
 * mapBindings fills, with slot 0 as the root. The dirty-flag cycle still runs: invalidateAll sets
 * a flag and requests a rebind, and executeBindings clears it. A pass has no view to update, so
 * the cycle only clears flags.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binding for activity_login_pwd. Every view is found by id; the view model wires them itself
 * through setDataBinding, so nothing is bound here.
 */
public class ActivityLoginPwdBindingImpl extends ActivityLoginPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids take slots 1 to 11, and the root takes slot 0, which gives the 12 passed to
        // mapBindings below; a new id needs both this table and that count extended.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.input_username, 2);
        sViewsWithIds.put(R.id.et_login_username, 3);
        sViewsWithIds.put(R.id.frame_user_list, 4);
        sViewsWithIds.put(R.id.rl_user_list, 5);
        sViewsWithIds.put(R.id.input_school_name, 6);
        sViewsWithIds.put(R.id.et_login_school, 7);
        sViewsWithIds.put(R.id.frame_school_list, 8);
        sViewsWithIds.put(R.id.rl_school_list, 9);
        sViewsWithIds.put(R.id.input_pwd, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
    }

    public ActivityLoginPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 7 is
        // passed before slot 3. A mismatched slot would put a view in the wrong field or fail the
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag the mapping below lists as null, the whole-layout flag.
                // Assigning it rather than OR-ing it replaces any earlier flags.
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
        // Only id 3, the viewModel variable, is accepted; any other id returns false, telling the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.LoginPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.LoginPwdViewModel ViewModel) {
        // No dirty flag is set and no rebind is requested, since executeBindings reads nothing
        // from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the same lock, so an invalidateAll that lands after
        // the copy leaves a fresh flag for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
