/*
 * Holds the state for the picture screen: the list of pictures copied from
 * MyApplication.onScreenList, the selected picture and a one-shot event that the activity
 * observes. Button clicks become event strings through onclick, and item clicks change currentPic
 * through itemClick.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.socket.message.LocalFileBean;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ListPictureViewModel extends BaseViewModel {
    public ListPictureViewModel(@NonNull Application application) {
        super(application);
    }

    public ListPictureViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * SingleLiveEvent delivers each value to the observer once, so a button press is not replayed
     * to the activity a second time.
     */
    public ListUIchange ListUiChange = new ListUIchange();

    public class ListUIchange {
        SingleLiveEvent<String> UI = new SingleLiveEvent<>();
    }

    public ObservableList<LocalFileBean> picList = new ObservableArrayList<LocalFileBean>();
    public ItemBinding<LocalFileBean> picItemBinding = ItemBinding.of(BR.item, R.layout.item_pic);

    public ObservableField<LocalFileBean> currentPic = new ObservableField<LocalFileBean>();


    @Override
    public void onCreate() {
        super.onCreate();
        // addAll copies the entries into a separate list, so the activity must remove a deleted
        // picture from both lists.
        picList.addAll(MyApplication.getInstance().onScreenList);
        // Makes this view model available to each item_pic row as its viewModel variable, which is
        // how a row reaches itemClick.
        picItemBinding = picItemBinding.bindExtra(BR.viewModel, this);
        //默认选择全部的第一张图片
        if (picList.size() > 0) {
            currentPic.set(picList.get(0));
        }
    }

    public void onclick(View v) {
        // Each id maps to the exact string the activity's switch tests, so a renamed string here
        // has to change there too; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.ll_rotate:
                //选择旋转
                ListUiChange.UI.setValue("rotate");
                break;
            case R.id.ll_move:
                //选择移动
                ListUiChange.UI.setValue("move");
                break;
            case R.id.ll_delete:
                //选择删除
                ListUiChange.UI.setValue("delete");
                break;
            case R.id.ll_foucus:
                //选择缩放
                ListUiChange.UI.setValue("zoom");
                break;
            case R.id.iv_finish:
                //退出
                ListUiChange.UI.setValue("finish");
                break;
            default:
                break;
        }
    }

    //选择某张图片时，currentPic发生变化
    public final BindingCommand<LocalFileBean> itemClick = new BindingCommand<>(new BindingConsumer<LocalFileBean>() {
        @Override
        public void call(LocalFileBean localFileBean) {
            currentPic.set(localFileBean);
        }
    });
}
