/*
 * Binds one row of a slide list to a picture courseware item and the home view model: the item
 * supplies the page number, tag text and picture, and the view model supplies the current page, a
 * tag-visibility switch and a click command. Setters and observable-change callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits in one
 * synchronized step, then writes only the views whose inputs changed. Bits: 0x1 currentPage, 0x2
 * tagState, 0x4 item, 0x8 view model, 0x10 full refresh. The currentPage and tagState observables
 * are watched through local field slots 0 and 1.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemPptBindingImpl extends ItemPptBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no views that are found
     * by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five tagged views into an array by index; the private
        // constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two reserves the observable slots used by updateRegistration for
        // currentPage (0) and tagState (1); slots 2 and 4 become the base class's image and tag
        // text fields.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags stops these views from being mapped again by a later bind
        // call.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mvActivityMain.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view even if no variable has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier partial bits are folded into the single
                // full-refresh bit 0x10.
                mDirtyFlags = 0x10L;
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
        // Ids 2 and 3 are the binding variable ids for item and viewModel; an id matching neither
        // returns false so the caller knows this layout does not use it.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only the 0x4 bit is set; executeBindings uses it to reread every value that depends
            // on the item, such as page text, tag text, picture and the current-page highlight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model changes which observables are watched, so bit 0x8 makes
            // executeBindings re-register both currentPage and tagState and rebind the click
            // command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPage((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTagState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(androidx.databinding.ObservableInt ViewModelCurrentPage, int fieldId) {
        // fieldId 0 marks a change to the whole observable value; other ids are ignored and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagState(androidx.databinding.ObservableBoolean ViewModelTagState, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelCurrentPage = null;
        com.zalmevik.syxs.higher.education.activity.HomeViewModel viewModel = mViewModel;
        java.lang.String itemTag = null;
        java.lang.String itemPicture = null;
        java.lang.String javaLangStringOfItemTag = null;
        android.graphics.drawable.Drawable mboundView3Background = null;
        int itemNowPage = 0;
        int viewModelCurrentPageGet = 0;
        com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare item = mItem;
        java.lang.String javaLangStringOfItemNowPage = null;
        androidx.databinding.ObservableBoolean viewModelTagState = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPptClickCommand = null;
        int mboundView1BackgroundColor = 0;
        boolean isCurrentPage = false;
        boolean viewModelTagStateGet = false;
        int tvTagVisibility = 0;

        // 0x1d is full refresh, view model, item or currentPage. Each of these can change the
        // item's page number or its comparison with the current page. If item is null, itemNowPage
        // stays 0.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (item != null) {
                // read item.getNowPage()
                itemNowPage = item.getNowPage();
            }

            // 0x14 limits the text and picture reads to item changes or a full refresh. If item or
            // its tag is null, String.valueOf gives the text "null" for the tag view.
            if ((dirtyFlags & 0x14L) != 0) {
                // read String.valueOf(item.getNowPage())
                javaLangStringOfItemNowPage = java.lang.String.valueOf(itemNowPage);
                if (item != null) {
                    // read item.getTag()
                    itemTag = item.getTag();
                    // read item.getPicture()
                    itemPicture = item.getPicture();
                }
                // read String.valueOf(item.getTag())
                javaLangStringOfItemTag = java.lang.String.valueOf(itemTag);
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.currentPage;
                }
                // Registration swaps the watched observable in slot 0; passing null when the view
                // model or field is missing drops the old listener.
                updateRegistration(0, viewModelCurrentPage);

                if (viewModelCurrentPage != null) {
                    // read viewModel.currentPage.get()
                    viewModelCurrentPageGet = viewModelCurrentPage.get();
                }

                // read (item.getNowPage()) == (viewModel.currentPage.get())
                isCurrentPage = (itemNowPage) == (viewModelCurrentPageGet);
                // Example: an item with nowPage 3 and currentPage 3 takes the highlight colour and
                // the 00bcd4 shape; with currentPage 4 it gets a transparent background and the
                // 666666 shape.
                if (isCurrentPage) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                // the current page is highlighted, the others get a transparent background
                mboundView1BackgroundColor = (isCurrentPage) ? (0xff00a6aa) : (0x00000000);
                if (isCurrentPage) {
                        mboundView3Background = getDrawableFromResource(mboundView3, R.drawable.shape_00bcd4_radius_15_all_background);
                }
                else {
                        mboundView3Background = getDrawableFromResource(mboundView3, R.drawable.shape_666666_radius_15_all_background);
                }
            }
            // 0x1a covers full refresh, view model or tagState, the only inputs that affect the
            // tag's visibility.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tagState
                    viewModelTagState = viewModel.tagState;
                }
                updateRegistration(1, viewModelTagState);

                if (viewModelTagState != null) {
                    // read viewModel.tagState.get()
                    viewModelTagStateGet = viewModelTagState.get();
                }
                if (viewModelTagStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read viewModel.tagState.get() ? View.VISIBLE : View.INVISIBLE
                if (viewModelTagStateGet) {
                        // 0x0 and 0x4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the
                        // tag's space in the row, so the row height does not change when tags are
                        // toggled.
                        tvTagVisibility = 0x0;
                }
                else {
                        tvTagVisibility = 0x4;
                }
            }
            // 0x1c means the command is reread when the view model, the item or everything
            // changes, because the item is passed with the command as the click argument.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pptClickCommand
                    viewModelPptClickCommand = viewModel.pptClickCommand;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The root layout is the click target; the command receives this row's item, and the
            // final true is passed through to the adapter unchanged.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, viewModelPptClickCommand, item, true);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The colour int is converted to a ColorDrawable because setBackground takes a
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1BackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringOfItemNowPage);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPPTImage(this.mvActivityMain, itemPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, javaLangStringOfItemTag);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.tvTag.setVisibility(tvTagVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
