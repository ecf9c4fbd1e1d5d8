/*
 * Supplies the course list to the layout. courseList is an observable list watched by the binding
 * adapter, and courseBinding maps each CourseBean to item_check_course with courseClick attached
 * as an extra. The constructor fills the list with twelve local CourseBean objects, and only the
 * second one is marked opened; nothing is loaded from the network.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.CourseBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyCourseViewModel extends BaseViewModel {
    public ObservableList<CourseBean> courseList = new ObservableArrayList<>();
    public ItemBinding<CourseBean> courseBinding;

    /**
     * Any item click opens CoursePlayActivity.
     */
    public final BindingCommand<CourseBean> courseClick = new BindingCommand<>(new BindingConsumer<CourseBean>() {
        @Override
        public void call(CourseBean courseBean) {
            startActivity(CoursePlayActivity.class);
        }
    });

    public MyCourseViewModel(@NonNull Application application) {
        super(application);

        initData();
    }

    private void initData() {
        // ItemBinding.of takes item variable id 2 and the row layout, and bindExtra also sets
        // itemClickCommand on every row so that a row can invoke courseClick.
        courseBinding = ItemBinding.<CourseBean>of(2, R.layout.item_check_course).bindExtra(BR.itemClickCommand, courseClick);


        courseList.add(new CourseBean());
        CourseBean temp = new CourseBean();
        temp.setOpened(true);
        courseList.add(temp);
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());
        courseList.add(new CourseBean());

    }
}
