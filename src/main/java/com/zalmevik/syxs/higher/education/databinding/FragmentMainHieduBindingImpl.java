/*
 * Binds the main fragment's layout to a MainFragmentHiEduViewModel through a dirty-flag mask: bits
 * are set when the view model is replaced, when its roleNameField or items observables report a
 * change, or on full invalidation. Later, only the bindings whose bits are set are applied.
 * setViewModel and the observable callbacks set bits and ask for a rebind. executeBindings then
 * snapshots and clears the mask, re-registers listeners on the current observables, and pushes
 * values into the title text, the avatar click command and the RecyclerView adapter. The homeTitle
 * text is two-way, so edits flow back into roleNameField through an inverse listener. Every access
 * to mDirtyFlags happens inside a block synchronized on this binding.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMainHieduBindingImpl extends FragmentMainHieduBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to fixed slots 4 to 23 of the
        // bindings array. Slots 0 to 3 hold the root, avatar, homeTitle and recyclerView, which
        // the constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.home_subtitle, 7);
        sViewsWithIds.put(R.id.ic_scanner, 8);
        sViewsWithIds.put(R.id.function_page, 9);
        sViewsWithIds.put(R.id.icon_course, 10);
        sViewsWithIds.put(R.id.connectdevicename, 11);
        sViewsWithIds.put(R.id.duankaitext, 12);
        sViewsWithIds.put(R.id.connect_page, 13);
        sViewsWithIds.put(R.id.connect_title_student, 14);
        sViewsWithIds.put(R.id.connect_title_teacher, 15);
        sViewsWithIds.put(R.id.grscanRB, 16);
        sViewsWithIds.put(R.id.pincodeRB, 17);
        sViewsWithIds.put(R.id.connect_page_pincode, 18);
        sViewsWithIds.put(R.id.pincode_teacher, 19);
        sViewsWithIds.put(R.id.pincodeEdit, 20);
        sViewsWithIds.put(R.id.erweima_teacher, 21);
        sViewsWithIds.put(R.id.viewfinderView, 22);
        sViewsWithIds.put(R.id.ivTorch, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener homeTitleTextAttrChanged = new InverseBindingListener() {
        // Runs when homeTitle's text changes. It copies the current text back into
        // viewModel.roleNameField and does nothing if either the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.roleNameField.get()
            String subTitle0 = TextViewBindingAdapter.getTextString(homeTitle);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            MainFragmentHiEduViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.roleNameField != null
                boolean viewModelRoleNameFieldJavaLangObjectNull = false;
                // viewModel.roleNameField
                androidx.databinding.ObservableField<java.lang.String> viewModelRoleNameField = viewModel.roleNameField;



                viewModelRoleNameFieldJavaLangObjectNull = (viewModelRoleNameField) != (null);
                if (viewModelRoleNameFieldJavaLangObjectNull) {




                    // If the text differs from the stored value, the field notifies its callbacks.
                    // onChangeViewModelRoleNameField then sets bit 0x1, and the next pass writes
                    // the text back to homeTitle.
                    viewModelRoleNameField.set(((java.lang.String) subTitle0));
                }
            }
        }
    };

    /**
     * mapBindings scans the inflated root into a 24-slot array, one entry per index 0 to 23,
     * before the private constructor casts the entries.
     */
    public FragmentMainHieduBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMainHieduBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: slot 0 for roleNameField and
        // slot 1 for items. Each array index cast here must match its slot in sViewsWithIds or the
        // bound-view order.
        super(bindingComponent, root, 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[20]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.SurfaceView) bindings[4]
            , (com.king.zxing.ViewfinderView) bindings[22]
            );
        // Clears the tags on the bound views and ties the root view to this binding.
        this.avatar.setTag(null);
        this.homeTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, which replaces the all-ones initial value of
        // mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment any change sets a bit until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3, the view model, is accepted. Any other id returns false and leaves the
     * binding untouched, and an object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration. Unknown slots return false, so
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoleNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks bit 0x1. Returning true tells the base class the
     * change matters and a rebind should follow.
     */
    private boolean onChangeViewModelRoleNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelRoleNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for roleNameField, but for slot 1 and bit 0x2. A list notification with fieldId
     * 0 re-applies the whole adapter binding.
     */
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRoleNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRoleNameField = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItems = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelStartUserCenter = null;
        com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItemBinding = null;

        // 0xf covers all four bits. If none is set, nothing below is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe means items, the view model or a full pass. For example, dirtyFlags 0x1 (only
            // roleNameField changed) gives 0x1 & 0xe = 0, so the list and adapter are left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves slot 1's listener onto the current list, or clears it when the list is
                // null, so a replaced view model's old list no longer triggers rebinds here.
                updateRegistration(1, viewModelItems);
            }
            // 0xd means roleNameField, the view model or a full pass. For example, 0x4 & 0xd =
            // 0x4, so swapping the view model re-reads the title.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.roleNameField
                    viewModelRoleNameField = viewModel.roleNameField;
                }
                updateRegistration(0, viewModelRoleNameField);


                // With a null view model or field, the title text stays null and setText receives
                // null.
                if (viewModelRoleNameField != null) {
                    // read viewModel.roleNameField.get()
                    viewModelRoleNameFieldGet = viewModelRoleNameField.get();
                }
            }
        }
        // 0xc means only a view model swap or a full pass. The click command is a plain field, not
        // an observable, so no observable bit affects it.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.startUserCenter
                    viewModelStartUserCenter = viewModel.startUserCenter;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Wires the avatar's click to the view model's startUserCenter command. A null view
            // model passes a null command.
            ViewAdapter.onClickCommand(this.avatar, viewModelStartUserCenter, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTitle, viewModelRoleNameFieldGet);
        }
        // The watcher is attached only on full invalidation, because homeTitleTextAttrChanged is
        // the same object for the life of the binding.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.homeTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, homeTitleTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the current item binding and list to the RecyclerView. The adapter, item-id,
            // view-holder-factory and differ-config arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.roleNameField
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
