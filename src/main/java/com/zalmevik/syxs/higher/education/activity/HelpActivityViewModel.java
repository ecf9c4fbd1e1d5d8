/*
 * Backs the feedback screen: text bound to feedbookContent, up to three pictures, and a submit
 * command. Choosing pictures first asks for storage and camera permission, then opens the picker
 * on the current activity. The activity uploads the result and reports each returned id through
 * addFileID, and it adds a HelpItem to items. Submit copies the stored ids into the Feedback
 * picture fields and sends it with the user's token. On success it clears the ids and closes the
 * screen. The size of fileIDs limits pictures both in the choose check and in the picker.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.HelpItem;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class HelpActivityViewModel extends BaseViewModel {


    /**
     * Created in init and used by the submit command.
     */
    private ApiService apiService;


    //给RecyclerView添加ObservableList
    public ObservableList<BaseItem> items = new ObservableArrayList<>();

    //RecyclerView需要绑定的类型。这里类型的绑定
    public ItemBinding<BaseItem> itemBinding = ItemBinding.of(new OnItemBindClass<BaseItem>()
            .map(HelpItem.class, BR.item, R.layout.item_help_image_uri));


    //每个Item的点击事件
    public final BindingCommand<BaseItem> itemClick = new BindingCommand<>(new BindingConsumer<BaseItem>() {
        @Override
        public void call(BaseItem userItemViewModel) {


        }
    });

    public ObservableField<String> feedbookContent = new ObservableField<>();

    /**
     * Holds the file ids returned by successful uploads, in the order they arrived.
     */
    public List<String> fileIDs = new ArrayList<>();

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 选择图片按钮点击
     */
    public BindingCommand chooseImageViewCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With two ids stored, the check passes and the picker allows 3 - 2 = 1 more image.
            // With three stored, only the toast shows.
            if (fileIDs.size() >= 3) {
                ToastUtils.showMessage("您最多只能选择3张图片");
                return;
            }
            // Offers images only, with original-size off and no camera capture.
            takePhoto(MimeType.ofImage(),false, false);
        }
    });

    /**
     * 提交点击
     */
    public BindingCommand uploadContentCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String feedbookString = feedbookContent.get();
            // isEmpty covers both null (nothing typed yet) and an empty string.
            if (TextUtils.isEmpty(feedbookString)) {
                ToastUtils.showMessage("请输入反馈意见");
                return;
            }

            ApiService.Feedback feedback = new ApiService.Feedback(feedbookString);
            // The index picks the field: id 0 goes to picture 1, id 1 to picture 2 and id 2 to
            // picture 3. Any id past the third is not sent.
            for (int i = 0; i < fileIDs.size(); i++) {
                String fileId = fileIDs.get(i);
                if (i == 0) {
                    feedback.setPictureFileId1(fileId);
                }
                if (i == 1) {
                    feedback.setPictureFileId2(fileId);
                }
                if (i == 2) {
                    feedback.setPictureFileId3(fileId);
                }
            }

            // The token is read when submitting, not when the view model is built.
            addSubscribe(RetrofitManager.execute(apiService.saveFeedback(TokenManager.getInstance().getToken(), feedback))
                    .subscribe(new Consumer<Result>() {
                                   @Override
                                   public void accept(Result result) throws Exception {
                                       // On a non-success result nothing is shown, the ids are
                                       // kept and the screen stays open.
                                       if (result.isSuccess()) {
                                           fileIDs.clear();
                                           ToastUtils.showMessage(getApplication().getString(R.string.str_upload_success));
                                           finish();
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.showMessage(getApplication().getString(R.string.str_upload_fail));
                                    throwable.printStackTrace();
                                }
                            }));

        }
    });


    public HelpActivityViewModel(Application application) {
        super(application);
        // init runs after the field initializers, so itemBinding already exists when bindExtra is
        // called.
        init();
    }

    private void init() {
        // Every row gets itemClick through its itemClickCommand variable.
        itemBinding.bindExtra(BR.itemClickCommand, itemClick);
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    public void addFileID(String fileID) {
        fileIDs.add(fileID);
    }

    /**
     * Used by the activity's span lookup. The cast fails for any entry that is not a HelpItem.
     */
    public HelpItem getItem(int postion) {
        return (HelpItem) items.get(postion);
    }


    @SuppressLint("CheckResult")
    public void takePhoto(Set<MimeType> mimeTypeSet, boolean isOriginalEnable, boolean isCapture) {
        // The current activity must be a FragmentActivity for this cast. The picker result goes
        // back to that activity, which is how HelpActivity receives REQUEST_CODE_HELP.
        new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        Matisse.from(AppManager.getAppManager().currentActivity())
                                .choose(mimeTypeSet, false)
                                .countable(true)
                                .capture(isCapture)
                                .captureStrategy(new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider"))
                                .maxSelectable(3 - fileIDs.size())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .showSingleMediaType(true)
                                .originalEnable(isOriginalEnable)
                                .autoHideToolbarOnSingleTap(true)
                                .startForResult(Constants.REQUEST_CODE_HELP);
                    } else {
                        // When permission is refused the picker does not open, and only a toast is
                        // shown.
                        ToastUtils.showMessage(R.string.permission_request_denied);
                    }
                }, throwable -> throwable.printStackTrace());
    }


}
