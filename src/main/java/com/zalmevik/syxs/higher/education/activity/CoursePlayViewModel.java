package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenActivity;
import com.zalmevik.syxs.higher.education.model.CoursePagerBean;
import com.zalmevik.syxs.higher.education.model.ToolBean;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * State of the course player: the course pages shown in the pager and the classroom tool row.
 */
public class CoursePlayViewModel extends BaseViewModel {

    /**
     * Pages of the course, one pager_course page each. MyCourseViewModel opens this screen without
     * passing a course, so the list starts empty.
     */
    public ObservableList<CoursePagerBean> pagerList = new ObservableArrayList<>();
    public ItemBinding<CoursePagerBean> pagerItemBinding = ItemBinding.of(BR.item, R.layout.pager_course);

    public ObservableList<ToolBean> toolList = new ObservableArrayList<>();
    public ItemBinding<ToolBean> toolItemBinding;

    /**
     * Tools that have a screen of their own open it; the others act on a slide that is being shown
     * on the big screen, so they are only available from the classroom screen.
     */
    public final BindingCommand<ToolBean> toolClickCommand = new BindingCommand<>(new BindingConsumer<ToolBean>() {
        @Override
        public void call(ToolBean tool) {
            switch (tool) {
                case TOOL_TIMER:
                    startActivity(TimeTaskActivity.class);
                    break;
                case TOOL_PICK_STUDENT:
                    startActivity(PickPeopleActivity.class);
                    break;
                case TOOL_COMMENT:
                    startActivity(HonorRollActivity.class);
                    break;
                case TOOL_SCREEN_SYNC:
                    startScreen(0);
                    break;
                case TOOL_VIDEO:
                    startScreen(2);
                    break;
                default:
                    ToastUtils.showShort(tool.text + "需在课堂授课中使用");
                    break;
            }
        }
    });

    public CoursePlayViewModel(@NonNull Application application) {
        super(application);
        initData();
    }

    public CoursePlayViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        initData();
    }

    private void initData() {
        // Item layouts take the bean at id 2 and the click command at id 1 (item_tool).
        toolItemBinding = ItemBinding.<ToolBean>of(2, R.layout.item_tool).bindExtra(BR.itemClickCommand, toolClickCommand);
        toolList.addAll(Arrays.asList(ToolBean.values()));
    }

    /**
     * 0 opens screen sync, 2 the in-class live view, as ScreenActivity reads SCREEN_TYPE.
     */
    private void startScreen(int screenType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ScreenActivity.SCREEN_TYPE, screenType);
        startActivity(ScreenActivity.class, bundle);
    }
}
