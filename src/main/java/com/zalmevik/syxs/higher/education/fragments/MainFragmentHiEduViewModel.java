/*
 * Drives the higher-education home screen: it fetches the signed-in user's details, picks teacher
 * or student from the role alias, and fills a bound grid of feature tiles to match. A tile click
 * does one of three things: it posts a screen-function key on a single-shot event for the view,
 * starts an activity, or opens a permission-gated media or file picker. A sticky RxBus
 * subscription can later switch the grid between the two tile sets and push name or avatar
 * changes. mUserType is the shared state: getItemsList reads it, and both the network response and
 * bus events write it.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.Manifest;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.example.ice.controlmouse.ControlPCMainActivity;
import com.zalmevik.liangmutian.m23.PPTPlayActivity;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.VideoRecordActivity;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.HiEduHomeItem;
import com.zalmevik.syxs.higher.education.model.UserDetailsBean;
import com.king.zxing.util.LogUtils;
import com.luck.picture.lib.tools.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quabenia.filemanager.activity.FileManagerActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class MainFragmentHiEduViewModel extends BaseViewModel {

    /**
     * Starts at -1. Only the value 1 gives the teacher grid in getItemsList; any other value gives
     * the student grid, as it gives the student connection page.
     */
    public ObservableInt mUserType = new ObservableInt(-1);

    /**
     * Keys that tile clicks post on mainFragmentHiEduUiChange.Screen. The event carries only this
     * string, so the three values must stay distinct.
     */
    public static final String FUNC_CHUANPING = "chuanping";
    public static final String FUNC_FANXIANGCHUANPING = "fanxiangchuanping";
    public static final String FUNC_WHITE_BOARD = "white_board";
    /**
     * 默认是学生
     */
    private int type = 2;


    /**
     * Screen is a SingleLiveEvent, so a tile click reaches the view as a one-off event rather than
     * as lasting state.
     */
    public MainFragmentHiEduUiChange mainFragmentHiEduUiChange = new MainFragmentHiEduUiChange();
    /**
     * Renders every HiEduHomeItem with item_hiedu_home, bound to the layout variable item. The
     * constructor adds itemClick as a second variable so each tile can fire it.
     */
    public ItemBinding<BaseItem> itemBinding = ItemBinding.of(new OnItemBindClass<BaseItem>()
            .map(HiEduHomeItem.class, BR.item, R.layout.item_hiedu_home));

    public ObservableList<BaseItem> items = new ObservableArrayList<>();

    /**
     * Shows the user's real name from the details response; nickname-change bus events replace it.
     */
    public ObservableField<String> roleNameField = new ObservableField<>();

    /**
     * Carries the avatar value for the header and the chooseStudent signal raised on role-switch
     * events.
     */
    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    /**
     * The list order is the on-screen tile order. Arrays.asList gives a fixed-size list, and it is
     * only read when getItemsList copies it into items.
     */
    private List<HiEduHomeItem> itemsTeacher = Arrays.asList(
            new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.YIDONGSHOUKE, R.mipmap.yidongshouke, R.string.mobile_teach)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.FANXIANGCHUANPING, R.mipmap.fanxiangchuanping, R.string.fanxiangchuanping)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANPING, R.mipmap.chuanpig, R.string.chuanping)

            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANTUPIAN, R.mipmap.chuantupian, R.string.tupianchuanshu)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANSHIPIN, R.mipmap.chuanshipin, R.string.yinshipinchuanshu)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANWENJIAN, R.mipmap.chuanwenjian, R.string.chuanwenjian)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.SHEXIANGTOU, R.mipmap.chuanshexiangtou, R.string.shexiangtou)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.SMARTCONTROL, R.mipmap.icon_smart_control, R.string.smart_control)
    );

    /**
     * The student set has the white-board tile (XEIZUOBAIBAN), which the teacher set lacks. It has
     * no YIDONGSHOUKE, FANXIANGCHUANPING or SMARTCONTROL tiles.
     */
    private List<HiEduHomeItem> itemsStudent = Arrays.asList(
            new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.XEIZUOBAIBAN, R.mipmap.xiezuobaiban, R.string.xiezuobaiban)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANPING, R.mipmap.chuanpig, R.string.chuanping)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.SHEXIANGTOU, R.mipmap.chuanshexiangtou, R.string.shexiangtou)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANSHIPIN, R.mipmap.chuanshipin, R.string.yinshipinchuanshu)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANTUPIAN, R.mipmap.chuantupian, R.string.tupianchuanshu)
            , new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.CHUANWENJIAN, R.mipmap.chuanwenjian, R.string.chuanwenjian)
    );

    public MainFragmentHiEduViewModel(@NonNull Application application) {
        super(application);
        // itemClick is already set here even though it is declared further down, because Java runs
        // all field initializers before the constructor body.
        itemBinding.bindExtra(BR.itemClickCommand, itemClick);

        // Must run before getUserDetails below, which uses apiService. The field declaration has
        // no initializer, so this value is not overwritten.
        apiService = RetrofitManager.getInstance().create(ApiService.class);

        // Until this request answers, items stays empty. The grid first appears from getItemsList
        // in the response or error callback, or from a bus event.
        getUserDetails();

    }

    private void getCourseList() {

    }

    /**
     * Clears the list and refills it, so repeated calls never duplicate tiles. mUserType 1 gives
     * the teacher tiles; -1 (the switch to student, code 1002) or 2 gives the student tiles.
     */
    private void getItemsList() {
        items.clear();
        if (mUserType.get() == 1) {
            items.addAll(itemsTeacher);
        } else {
            items.addAll(itemsStudent);
        }

    }

    private ApiService apiService;

    /**
     * 获取当前项
     */
    public BaseItem getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0..getItemCount()-1. The list is empty before
        // the first getItemsList call.
        return items.get(position);
    }

    /**
     * 条目数量
     */
    public int getItemCount() {
        return items.size();
    }

    //点击事件触发
    public final BindingCommand<BaseItem> itemClick = new BindingCommand<BaseItem>(new BindingConsumer<BaseItem>() {
        @Override
        public void call(BaseItem item) {
            // Items that are not HiEduHomeItem are ignored, and item types without a case below do
            // nothing.
            if (item instanceof HiEduHomeItem) {
                HiEduHomeItem.ITEM_TYPE itemType = ((HiEduHomeItem) item).getItemType();
                switch (itemType) {
                    case XEIZUOBAIBAN:
                        // These three cases only announce a function key; the observer of Screen
                        // decides what happens.
                        mainFragmentHiEduUiChange.Screen.setValue(FUNC_WHITE_BOARD);
                        break;
                    case CHUANPING:
                        mainFragmentHiEduUiChange.Screen.setValue(FUNC_CHUANPING);
                        break;
                    case SMARTCONTROL:
                        startActivity(ControlPCMainActivity.class);
                        break;
                    case CHUANTUPIAN:
                        // Images keep the original-size option and videos below turn it off; both
                        // allow capturing a new item.
                        takePhoto(MimeType.ofImage(), true, true);
                        break;
                    case CHUANSHIPIN:
                        takePhoto(MimeType.ofVideo(), false, true);
                        break;
                    case CHUANWENJIAN:
                        // The cast needs the foreground activity to be a FragmentActivity, which
                        // RxPermissions attaches to.
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity());
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    // True only when both storage permissions are granted. A
                                    // denial is silent here, while takePhoto shows a toast.
                                    if (aBoolean) {
                                        startActivity(FileManagerActivity.class);
                                    }

                                }, (e) -> e.printStackTrace());
                        break;
                    case FANXIANGCHUANPING:
                        mainFragmentHiEduUiChange.Screen.setValue(FUNC_FANXIANGCHUANPING);
                        break;
                    case YIDONGSHOUKE:
                        startActivity(PPTPlayActivity.class);
                        break;
                    case SHEXIANGTOU:
                        startActivity(VideoRecordActivity.class);
                        break;
                }
            }
        }
    });

    public BindingCommand startUserCenter = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(UserCenterActivity.class);
        }
    });

    public class MainFragmentHiEduUiChange {
        /**
         * Package-private, so only code in this package can observe or post it. It carries one of
         * the FUNC_* keys.
         */
        SingleLiveEvent<String> Screen = new SingleLiveEvent<>();
    }


    public class UIChangeObservable {
        /**
         * chooseStudent is set to true on both role-switch events. header carries the avatar value
         * from the details response or a change event.
         */
        public SingleLiveEvent<Boolean> chooseStudent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> header = new SingleLiveEvent<>();
    }

    private void getUserDetails() {

        // Sends the stored token. addSubscribe ties the request to this view model so it is
        // disposed along with it.
        addSubscribe(RetrofitManager.execute(apiService.getUserDetails(TokenManager.getInstance().getToken()))
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean userDetailsBean) throws Exception {
                        if (userDetailsBean.isSuccess()) {
                            UserDetailsBean.Data data = userDetailsBean.getData();
                            data.getUserType();
                            String roleAlias = data.getRoleAlias();
                            //学生
                            int type = 2;
                            // The role comes from a substring test. For example, "teacher" or
                            // "head_teacher" gives 1, while null, "" or "student" gives 2.
                            if (!TextUtils.isEmpty(roleAlias) && roleAlias.contains("teacher")) {
                                //老师
                                type = 1;
                            }
                            // The local type shadows the field, so the field is assigned with a
                            // qualified name. The value is also saved under USER_TYPE in shared
                            // preferences.
                            MainFragmentHiEduViewModel.this.type = type;
                            SPUtils.getInstance().put("USER_TYPE", MainFragmentHiEduViewModel.this.type);
                            // Set to 1 or 2 here. An event with code 1002 later resets it to -1,
                            // the student grid.
                            mUserType.set(type);

                            String realName = data.getRealName();
                            MainFragmentHiEduViewModel.this.roleNameField.set(realName);
                            MainFragmentHiEduViewModel.this.uiChangeObservable.header.setValue(data.getAvatar());
                        } else {
                            // On failure mUserType keeps its value, which is -1 on the first load,
                            // so the student tiles are shown.
                            ToastUtils.showShort("获取用户信息失败");
                            LogUtils.i("获取用户信息失败");
                        }
                        // Runs after both the success and failure branches, so the grid reflects
                        // whatever mUserType now holds.
                        getItemsList();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A network or parsing error also ends in a filled grid, using the current
                    // mUserType.
                    getItemsList();
                }));
    }

    /**
     * Opens the Matisse picker for one item of the given MIME types once permission is granted.
     * The result goes to the current activity's onActivityResult with
     * Constants.REQUEST_CODE_CHOOSE, not to this view model.
     */
    public void takePhoto(Set<MimeType> mimeTypes, boolean originalEnable, boolean capture) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // showSingleMediaType keeps the picker to the requested kind, so the image
                        // tile never lists videos.
                        Matisse.from(AppManager.getAppManager().currentActivity())
                                .choose(mimeTypes, false)
                                .countable(false)
                                .capture(capture)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider"))
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .showSingleMediaType(true)
                                .originalEnable(originalEnable)
                                .spanCount(4)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(Constants.REQUEST_CODE_CHOOSE);
                    } else {
                        ToastUtils.showLong(R.string.permission_request_denied);
                    }
                }, (e) -> e.printStackTrace());
    }

    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // A sticky subscription, so the last sticky RxEvent posted before registration is
        // delivered now and an earlier role choice still applies.
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class)
                .subscribe(new Consumer<RxEvent>() {
                    @Override
                    public void accept(RxEvent event) throws Exception {
                        int code = event.getCode();
                        // 1001 selects the teacher grid and 1002 the student grid (via -1).
                        // Neither updates the type field or the saved USER_TYPE. Whichever of
                        // these and the details response arrives last decides the grid.
                        if (1001 == code) {
                            mUserType.set(1);
                            getItemsList();
                            uiChangeObservable.chooseStudent.setValue(true);
                        } else if (1002 == code) {
                            mUserType.set(-1);
                            getItemsList();
                            uiChangeObservable.chooseStudent.setValue(true);
                        } else if (RxBusConstants.CHANGE_NICK_NAME == code) {
                            // The event data is cast to String; data of another type throws
                            // ClassCastException inside this consumer.
                            roleNameField.set((String) event.getData());
                        } else if (RxBusConstants.CHANGE_AVATAR == code) {
                            uiChangeObservable.header.setValue((String) event.getData());
                        }
                    }
                });
        // Kept both in mSubscription and in RxSubscriptions so that removeRxBus can remove this
        // same subscription.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Stops bus delivery only; the details request is released separately through
        // addSubscribe.
        RxSubscriptions.remove(mSubscription);
    }
}
