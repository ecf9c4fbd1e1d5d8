/*
 * Binds item_pic. A row shows its LocalFileBean's image and forwards clicks to the view model's
 * itemClick with the item. It takes a coloured background when the item is the view model's
 * current picture. Besides the two variables, it observes viewModel.currentPic as local field 0,
 * so changing the selection flags only the background in each binding that registered it. The
 * dirty bits are 0x1 for currentPic, 0x2 for item, 0x4 for viewModel and 0x8 for everything.
 * executeBindings tests the masks 0xf, 0xe and 0xa to choose which of the three view updates to
 * redo.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPicBindingImpl extends ItemPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so both the root and the image are found through binding tags, and
        // mapBindings gets a size of 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the currentPic registration
        // made in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tag on each view that mapBindings used to find it.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside 0xf, 0xe and 0xa, so the first pass sets the background,
                // the click and the image.
                mDirtyFlags = 0x8L;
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
        // Variable id 2 is item and id 3 is viewModel. Any other id leaves the variables untouched
        // and returns false.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.socket.message.LocalFileBean) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.ListPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.socket.message.LocalFileBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls in all three masks, so a new item redoes the background, the click and
            // the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.ListPictureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in 0xf and 0xe but not in 0xa, so replacing only the view model does
            // not reload the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    @MainThread
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered. Changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPic((androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPic(androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> ViewModelCurrentPic, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set notifies. Other field ids
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x1, which matches just the mask 0xf. Returning true asks the
                    // base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> viewModelCurrentPic = null;
        com.zalmevik.syxs.higher.education.socket.message.LocalFileBean viewModelCurrentPicGet = null;
        android.net.Uri localUri = null;
        // Locals are read after the mask is cleared, so one pass uses a single set of values.
        com.zalmevik.syxs.higher.education.socket.message.LocalFileBean item = mItem;
        com.zalmevik.syxs.higher.education.activity.ListPictureViewModel viewModel = mViewModel;
        int viewModelCurrentPicItemViewModelCurrent = 0;
        boolean viewModelCurrentPicItem = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;

        // Any dirty bit at all re-evaluates the selection, because the result depends on
        // currentPic, item and viewModel together.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currentPic
                        viewModelCurrentPic = viewModel.currentPic;
                    }
                    // Registers an observer on currentPic in slot 0, or drops it when the value is
                    // null. Because this runs on every pass, the observer follows a replaced view
                    // model.
                    updateRegistration(0, viewModelCurrentPic);


                    if (viewModelCurrentPic != null) {
                        // read viewModel.currentPic.get()
                        viewModelCurrentPicGet = viewModelCurrentPic.get();
                    }


                    // This is a reference comparison, not equals, so an equal but distinct
                    // LocalFileBean is not selected. Two nulls also match: with a null item and a
                    // null view model, the result is true and the row is coloured.
                    viewModelCurrentPicItem = (item) == (viewModelCurrentPicGet);
            // Records the chosen branch as bit 0x20 or 0x10 in the local copy only. mDirtyFlags is
            // not affected.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCurrentPicItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                        // the selected picture gets a coloured background, the others stay transparent
                        viewModelCurrentPicItemViewModelCurrent = ((viewModelCurrentPicItem) ? (0xff00a6aa) : (0));
        }
        // Runs for item, viewModel or everything. A mask of 0x1 (selection change) gives 0x1 & 0xe
        // = 0, so this step is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null item leaves localUri null, and that null is passed to setImageUri.
                if (item != null) {
                    // read item.local_uri
                    localUri = item.getLocal_uri();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // convertColorToDrawable wraps the int in a ColorDrawable. A value of 0 gives a fully
            // transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCurrentPicItemViewModelCurrent));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The item becomes the parameter of viewModel.itemClick. With a null view model, a
            // null command is passed.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, item, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only for masks that include 0x2 or 0x8. A selection change alone (0x1) leaves
            // the image as it was.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setImageUri(this.mboundView1, localUri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPic
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.currentPic.get() == item ? 0xff00a6aa : 0
        flag 5 (0x20L): viewModel.currentPic.get() == item ? 0xff00a6aa : 0
    flag mapping end*/
}
