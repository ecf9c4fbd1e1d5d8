/*
 * Backs a home screen that shows the most recently updated courses in a bound list, with a single
 * no-data row when the list is empty or the request fails. Two buttons open a camera-and-gallery
 * picker or start video recording. Item clicks route menu entries by numeric code to the course,
 * magnifier or crop screens. The course request starts in the constructor, so items fills in some
 * time after construction.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MagnifierActivity;
import com.zalmevik.syxs.higher.education.activity.MyCourseActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.VideoRecordActivity;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCrop;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCropActivity;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.CourseBean;
import com.zalmevik.syxs.higher.education.model.FunctionBean;
import com.zalmevik.syxs.higher.education.model.MenuBean;
import com.zalmevik.syxs.higher.education.model.NoDataBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class MainFragmentViewModel extends BaseViewModel {

    /**
     * CourseBean rows use item_course and NoDataBean rows use item_empty. These are the only two
     * types this class ever adds to items.
     */
    public ItemBinding<BaseItem> itemBinding = ItemBinding.of(new OnItemBindClass<BaseItem>()
            .map(CourseBean.class, BR.item, R.layout.item_course)
            .map(NoDataBean.class, BR.item, R.layout.item_empty)
    );

    public ObservableList<BaseItem> items = new ObservableArrayList<>();

    public MainFragmentViewModel(@NonNull Application application) {
        super(application);
        // itemClick is already initialized here, because field initializers run before the
        // constructor body.
        itemBinding.bindExtra(BR.itemClickCommand, itemClick);

        apiService = RetrofitManager.getInstance().create(ApiService.class);

        // Called after apiService is assigned, which this request depends on.
        getCourseList();
    }

    private void getCourseList() {
        addSubscribe(RetrofitManager.execute(apiService.getLastUpdatedList(TokenManager.getInstance().getToken()))
                .subscribe(new Consumer<Result<List<CourseBean>>>() {
                    @Override
                    public void accept(Result<List<CourseBean>> listResult) throws Exception {
                        List<CourseBean> data = listResult.getData();
                        // Cleared first so that a repeated load replaces the rows rather than
                        // appending to them.
                        items.clear();
                        if (data != null && data.size() > 0) {
                            // The last course gets no divider. With 3 courses, only the third has
                            // needDivider set to false, and this happens before the list is
                            // published.
                            CourseBean courseBean = data.get(data.size() - 1);
                            courseBean.setNeedDivider(false);
                            items.addAll(data);
                        } else {
                            // A null or empty data list shows one placeholder row with the no_data
                            // text.
                            items.add(new NoDataBean(MainFragmentViewModel.this.getApplication().getResources().getString(R.string.no_data)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // An error ends in the same placeholder as an empty result, so the list is
                        // never left blank after the request finishes.
                        items.clear();
                        items.add(new NoDataBean(MainFragmentViewModel.this.getApplication().getResources().getString(R.string.no_data)));
                    }
                }));
    }

    private ApiService apiService;

    /**
     * 获取当前项
     */
    public BaseItem getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0..getItemCount()-1; the list is empty until
        // the first response.
        return items.get(position);
    }

    /**
     * 条目数量
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unlike the home-grid picker, this allows up to six items of any type with originals enabled.
     * Results still return to the current activity under REQUEST_CODE_CHOOSE.
     */
    public void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Matisse.from(AppManager.getAppManager().currentActivity())
                                .choose(MimeType.ofAll(), false)
                                .countable(false)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider"))
                                .maxSelectable(6)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .showSingleMediaType(true)
                                .originalEnable(true)
                                .spanCount(4)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(Constants.REQUEST_CODE_CHOOSE);
                    } else {
                        ToastUtils.showLong(R.string.permission_request_denied);
                    }
                }, (e) -> e.printStackTrace());
    }

    public BindingCommand paizhaoshangchuanClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            takePhoto();
        }
    });

    public BindingCommand suitangzhiboClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(VideoRecordActivity.class);
        }
    });

    //点击事件触发
    public final BindingCommand<BaseItem> itemClick = new BindingCommand<BaseItem>(new BindingConsumer<BaseItem>() {
        @Override
        public void call(BaseItem item) {
            // Only MenuBean codes act: 0 opens the course list, 2 the magnifier and 3 the crop
            // screen. Code 1 or any other value does nothing.
            if (item instanceof MenuBean) {
                int code = ((MenuBean) item).getCode();
                if (0 == code) {
                    startActivity(MyCourseActivity.class);
                } else if (2 == code) {
                    startActivity(MagnifierActivity.class);
                } else if (3 == code) {
                    Activity activity = AppManager.getAppManager().currentActivity();
                    // Skips starting the crop screen when it is already in front, so repeated taps
                    // don't stack a second one.
                    if (!(activity instanceof UCropActivity)) {
                        UCrop of = UCrop.of(null);
                        UCrop.Options options = new UCrop.Options();
                        // JPEG at quality 100, with the bottom controls hidden and a free-form
                        // crop box.
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                        options.setCompressionQuality(100);
                        options.setHideBottomControls(true);
                        options.setFreeStyleCropEnabled(true);
                        of.withOptions(options);
                        of.start(activity);
                    }
                }
            }

            if (item instanceof FunctionBean) {
                FunctionBean functionBean = (FunctionBean) item;
            }

            boolean isCourse = item instanceof CourseBean;
        }
    });
}
