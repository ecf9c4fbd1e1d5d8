/*
 * Shows the activity_subjectstage layout with a SubjectStageViewModel bound as its viewModel
 * variable; the two overrides only give MyBaseActivity the layout resource and the binding
 * variable id.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivitySubjectstageBinding;

/**
 * 功能描述：科目学段修改
 */
public class SubjectStageActivity extends MyBaseActivity<ActivitySubjectstageBinding, SubjectStageViewModel> {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_subjectstage;
    }
}
