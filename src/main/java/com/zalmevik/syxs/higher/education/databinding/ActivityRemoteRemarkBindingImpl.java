/*
 * Keeps the remark drawing screen in step with a DrawBoardViewModel: three PointView width
 * swatches, three ColorView color swatches, two ImageView tool buttons and the DrawBoardView named
 * remarkDrawBoard. Five ObservableInt fields of the view model are watched through local field ids
 * 0 to 4. A change to any of them, a new view model or invalidateAll sets bits in mDirtyFlags and
 * calls requestRebind. The data binding library later runs executeBindings, which takes and clears
 * those bits, re-reads only the values behind them and pushes them through the static ViewAdapter
 * setters. Click listeners are three cached stub objects that forward to the current view model's
 * onColorViewClick, onClick and onWidthViewClick.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRemoteRemarkBindingImpl extends ActivityRemoteRemarkBinding  {

    /**
     * Both are null, so mapBindings has no included layouts to expand and no id-to-slot table;
     * each view reaches its slot in the bindings array only through the tags the layout gives it.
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
    private final android.widget.FrameLayout mboundView0;
    /**
     * The three width swatches for positions 0, 1 and 2: each takes getWidthByIndex of its
     * position as point size, is marked selected when widthIndex equals that position, and shares
     * the onWidthViewClick listener.
     */
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.PointView mboundView2;
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.PointView mboundView3;
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.PointView mboundView4;
    /**
     * The three color swatches for positions 0, 1 and 2, filled from getColorByIndex, marked
     * selected by colorIndex and sharing the onColorViewClick listener.
     */
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.ColorView mboundView5;
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.ColorView mboundView6;
    @NonNull
    private final com.zalmevik.syxs.higher.education.view.ColorView mboundView7;
    /**
     * The two tool buttons; both get the same viewModel::onClick listener, so the fixed tags set
     * in the constructor are what differ between them.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // cached click listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnColorViewClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnWidthViewClickAndroidViewViewOnClickListener;

    /**
     * mapBindings fills an array of 10 slots, which covers slots 0 to 9 read by the private
     * constructor: 0 is the root FrameLayout and 1 to 9 are the views cast below.
     */
    public ActivityRemoteRemarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 handled in
        // onFieldChange; slot 1 becomes the superclass field remarkDrawBoard.
        super(bindingComponent, root, 5
            , (com.zalmevik.syxs.higher.education.view.DrawBoardView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are reset to null once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.zalmevik.syxs.higher.education.view.PointView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.zalmevik.syxs.higher.education.view.PointView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.zalmevik.syxs.higher.education.view.PointView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.zalmevik.syxs.higher.education.view.ColorView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.zalmevik.syxs.higher.education.view.ColorView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.zalmevik.syxs.higher.education.view.ColorView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        // pencil and erase are set here instead of being cleared, and no binding pass changes them
        // afterwards.
        this.mboundView8.setTag("pencil");
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag("erase");
        this.remarkDrawBoard.setTag(null);
        // Stores this binding on the root view so a later lookup from that root can return this
        // instance.
        setRootTag(root);
        // Sets flag 0x40 and requests a pass, so the first executeBindings writes every view even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it in, which drops any pending field bits. Nothing is lost,
     * because every mask tested in executeBindings contains 0x40, so each value is read again; for
     * example a pending 0x4 becomes 0x40, and the 0x64 paint color block still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is after a change and before executeBindings clears
     * the flags.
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
     * Accepts only variable id 3, the same id setViewModel notifies with. The value is cast to
     * DrawBoardViewModel, so an object of another type under that id throws ClassCastException;
     * any other id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x20 is included in every block mask in executeBindings, so a new or null view model
     * causes a full re-read, rebinding of listeners and fresh observable registrations. The field
     * is written before the flag is set and the rebind requested, so the pass that follows reads
     * the new model.
     */
    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Maps each local field id to its ObservableInt in the order the updateRegistration calls use:
     * 0 widthIndex, 1 paintType, 2 paintColor, 3 paintWidth, 4 colorIndex. An unknown id returns
     * false and triggers nothing, while a true return lets the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWidthIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPaintType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPaintColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPaintWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelColorIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * This and the four methods below react only to BR._all, the id an ObservableInt reports for a
     * value change; each sets its own bit (0x1, 0x2, 0x4, 0x8, 0x10), so only the matching block
     * in executeBindings re-runs.
     */
    private boolean onChangeViewModelWidthIndex(androidx.databinding.ObservableInt ViewModelWidthIndex, int fieldId) {
        if (fieldId == com.zalmevik.syxs.higher.education.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaintType(androidx.databinding.ObservableInt ViewModelPaintType, int fieldId) {
        if (fieldId == com.zalmevik.syxs.higher.education.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaintColor(androidx.databinding.ObservableInt ViewModelPaintColor, int fieldId) {
        if (fieldId == com.zalmevik.syxs.higher.education.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaintWidth(androidx.databinding.ObservableInt ViewModelPaintWidth, int fieldId) {
        if (fieldId == com.zalmevik.syxs.higher.education.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorIndex(androidx.databinding.ObservableInt ViewModelColorIndex, int fieldId) {
        if (fieldId == com.zalmevik.syxs.higher.education.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads values from the view model into locals in blocks chosen by flag masks, then applies
     * them to views under the same masks. Each mask combines one field bit with 0x60, the
     * view-model and invalidate bits; for example a change to paintWidth alone leaves 0x8, so only
     * the 0x68 read block and the setDrawBoardViewPaintWidth call run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelWidthIndex = false;
        int viewModelWidth = 0;
        boolean viewModelWidthIndex0 = false;
        boolean viewModelWidthIndex1 = false;
        android.graphics.Bitmap viewModelCurrentPicture = null;
        int viewModelPaintType = 0;
        int viewModelPaintWidth = 0;
        androidx.databinding.ObservableInt viewModelWidthIndex2 = null;
        boolean viewModelColorIndex1 = false;
        androidx.databinding.ObservableInt viewModelColorIndex = null;
        boolean viewModelColorIndex0 = false;
        androidx.databinding.ObservableInt viewModelPaintWidth2 = null;
        boolean viewModelColorIndex2 = false;
        int viewModelColorIndex3 = 0;
        int viewModelWidth00 = 0;
        int viewModelColorViewR = 0;
        androidx.databinding.ObservableInt viewModelPaintColor = null;
        androidx.databinding.ObservableInt viewModelPaintType1 = null;
        int viewModelWidthIndex3 = 0;
        // mViewModel is read once so every block in this pass uses the same instance; when it is
        // null every local keeps its default of 0, false or null.
        com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPaintColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPaintWidth = 0;
        int viewModelColorViewR2 = 0;
        int viewModelColorViewB2 = 0;
        int viewModelWidth12 = 0;
        OnClickListenerImpl viewModelCallViewModel1ColorViewClickViewViewViewOnClickListener = null;
        int viewModelColorViewG2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPaintType = 0;
        OnClickListenerImpl1 viewModelCallViewModel1ClickViewViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelCallViewModel1WidthViewClickViewViewViewOnClickListener = null;

        // 0x7f covers all seven flag bits; with no bit set, no read block runs.
        if ((dirtyFlags & 0x7fL) != 0) {



                // Runs for a widthIndex change or for a view-model change or invalidation.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.widthIndex
                            viewModelWidthIndex2 = viewModel.getWidthIndex();
                        }
                        // Moves observation of local field 0 to the current ObservableInt, so a
                        // later value change there comes back through onFieldChange; with a null
                        // argument the field is no longer observed.
                        updateRegistration(0, viewModelWidthIndex2);


                        // If the ObservableInt is missing, the index stays 0 and the first width
                        // swatch is marked selected; an index outside 0 to 2, such as 5, selects
                        // none of them.
                        if (viewModelWidthIndex2 != null) {
                            // read viewModel.widthIndex.get()
                            viewModelWidthIndex3 = viewModelWidthIndex2.get();
                        }


                        // read (viewModel.widthIndex.get()) == (0)
                        viewModelWidthIndex1 = (viewModelWidthIndex3) == (0);
                        // read (viewModel.widthIndex.get()) == (1)
                        viewModelWidthIndex0 = (viewModelWidthIndex3) == (1);
                        // read (viewModel.widthIndex.get()) == (2)
                        viewModelWidthIndex = (viewModelWidthIndex3) == (2);
                }
                // Runs for a paintType change or a view-model change, registering field 1 the same
                // way.
                if ((dirtyFlags & 0x62L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.paintType
                            viewModelPaintType1 = viewModel.getPaintType();
                        }
                        updateRegistration(1, viewModelPaintType1);


                        if (viewModelPaintType1 != null) {
                            // read viewModel.paintType.get()
                            viewModelPaintType = viewModelPaintType1.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paintType.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPaintType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPaintType);
                }
                // Only a new view model or invalidateAll reaches this block. The swatch widths,
                // colors, current picture and listeners come from plain method calls with no
                // registration, so a later change in what those methods return is not shown until
                // one of those two events.
                if ((dirtyFlags & 0x60L) != 0) {



                        // With a null view model this is skipped, so the listeners stay null and
                        // sizes and colors stay 0; the apply step then removes the click
                        // listeners.
                        if (viewModel != null) {
                            // read viewModel.getColorByIndex(0)
                            viewModelColorViewR2 = viewModel.getColorByIndex(0);
                            // read viewModel.getWidthByIndex(1)
                            viewModelWidth12 = viewModel.getWidthByIndex(1);
                            // read viewModel::onColorViewClick
                            viewModelCallViewModel1ColorViewClickViewViewViewOnClickListener = (((mViewModelOnColorViewClickAndroidViewViewOnClickListener == null) ? (mViewModelOnColorViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnColorViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.getWidthByIndex(0)
                            viewModelWidth00 = viewModel.getWidthByIndex(0);
                            // read viewModel::onClick
                            viewModelCallViewModel1ClickViewViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel::onWidthViewClick
                            viewModelCallViewModel1WidthViewClickViewViewViewOnClickListener = (((mViewModelOnWidthViewClickAndroidViewViewOnClickListener == null) ? (mViewModelOnWidthViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnWidthViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.getWidthByIndex(2)
                            viewModelWidth = viewModel.getWidthByIndex(2);
                            // read viewModel.getCurrentPicture()
                            viewModelCurrentPicture = viewModel.getCurrentPicture();
                            // read viewModel.getColorByIndex(1)
                            viewModelColorViewB2 = viewModel.getColorByIndex(1);
                            // read viewModel.getColorByIndex(2)
                            viewModelColorViewG2 = viewModel.getColorByIndex(2);
                        }
                }
                // Runs for a paintColor change or a view-model change; field 2 is the registration
                // id.
                if ((dirtyFlags & 0x64L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.paintColor
                            viewModelPaintColor = viewModel.getPaintColor();
                        }
                        updateRegistration(2, viewModelPaintColor);


                        if (viewModelPaintColor != null) {
                            // read viewModel.paintColor.get()
                            viewModelColorViewR = viewModelPaintColor.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paintColor.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPaintColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorViewR);
                }
                // Runs for a paintWidth change or a view-model change; field 3 is the registration
                // id.
                if ((dirtyFlags & 0x68L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.paintWidth
                            viewModelPaintWidth2 = viewModel.getPaintWidth();
                        }
                        updateRegistration(3, viewModelPaintWidth2);


                        if (viewModelPaintWidth2 != null) {
                            // read viewModel.paintWidth.get()
                            viewModelPaintWidth = viewModelPaintWidth2.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paintWidth.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPaintWidth = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPaintWidth);
                }
                // Runs for a colorIndex change or a view-model change; as with widthIndex, a
                // missing ObservableInt leaves the index at 0 and selects the first color swatch.
                if ((dirtyFlags & 0x70L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.colorIndex
                            viewModelColorIndex = viewModel.getColorIndex();
                        }
                        updateRegistration(4, viewModelColorIndex);


                        if (viewModelColorIndex != null) {
                            // read viewModel.colorIndex.get()
                            viewModelColorIndex3 = viewModelColorIndex.get();
                        }


                        // read (viewModel.colorIndex.get()) == (0)
                        viewModelColorIndex2 = (viewModelColorIndex3) == (0);
                        // read (viewModel.colorIndex.get()) == (1)
                        viewModelColorIndex1 = (viewModelColorIndex3) == (1);
                        // read (viewModel.colorIndex.get()) == (2)
                        viewModelColorIndex0 = (viewModelColorIndex3) == (2);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // This apply block shares mask 0x60 with the read block above, so it only writes
            // values that block has just read.
            this.mboundView2.setOnClickListener(viewModelCallViewModel1WidthViewClickViewViewViewOnClickListener);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointSize(this.mboundView2, viewModelWidth00);
            this.mboundView3.setOnClickListener(viewModelCallViewModel1WidthViewClickViewViewViewOnClickListener);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointSize(this.mboundView3, viewModelWidth12);
            this.mboundView4.setOnClickListener(viewModelCallViewModel1WidthViewClickViewViewViewOnClickListener);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointSize(this.mboundView4, viewModelWidth);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewColor(this.mboundView5, viewModelColorViewR2);
            this.mboundView5.setOnClickListener(viewModelCallViewModel1ColorViewClickViewViewViewOnClickListener);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewColor(this.mboundView6, viewModelColorViewB2);
            this.mboundView6.setOnClickListener(viewModelCallViewModel1ColorViewClickViewViewViewOnClickListener);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewColor(this.mboundView7, viewModelColorViewG2);
            this.mboundView7.setOnClickListener(viewModelCallViewModel1ColorViewClickViewViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelCallViewModel1ClickViewViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelCallViewModel1ClickViewViewViewOnClickListener);
            // The current picture reaches the draw board only on view-model replacement or
            // invalidation, not when a paint setting changes.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setDrawBoardBitmap(this.remarkDrawBoard, viewModelCurrentPicture);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Exactly one of the three booleans is true when widthIndex is 0, 1 or 2; for
            // widthIndex 2 only mboundView4 is selected.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointViewSelected(this.mboundView2, viewModelWidthIndex1);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointViewSelected(this.mboundView3, viewModelWidthIndex0);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setPointViewSelected(this.mboundView4, viewModelWidthIndex);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Same scheme for colors: colorIndex 1 selects only mboundView6.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewSelected(this.mboundView5, viewModelColorIndex2);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewSelected(this.mboundView6, viewModelColorIndex1);
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setColorViewSelected(this.mboundView7, viewModelColorIndex0);
        }
        // The three paint settings are applied under separate masks, so a change to one leaves the
        // other two untouched on the draw board.
        if ((dirtyFlags & 0x64L) != 0) {

            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setDrawBoardViewPaintColor(this.remarkDrawBoard, androidxDatabindingViewDataBindingSafeUnboxViewModelPaintColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setDrawBoardViewPaintType(this.remarkDrawBoard, androidxDatabindingViewDataBindingSafeUnboxViewModelPaintType);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setDrawBoardViewPaintWidth(this.remarkDrawBoard, androidxDatabindingViewDataBindingSafeUnboxViewModelPaintWidth);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value;
        /**
         * Stores the view model and returns null when it is null, so setOnClickListener then
         * receives null and the views get no listener rather than this object; the two classes
         * below work the same way.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which lets one listener serve all three color swatches.
            this.value.onColorViewClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value;
        public OnClickListenerImpl1 setValue(com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClick for both tool buttons.
            this.value.onClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value;
        public OnClickListenerImpl2 setValue(com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onWidthViewClick for all three width swatches.
            this.value.onWidthViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.widthIndex
        flag 1 (0x2L): viewModel.paintType
        flag 2 (0x4L): viewModel.paintColor
        flag 3 (0x8L): viewModel.paintWidth
        flag 4 (0x10L): viewModel.colorIndex
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
