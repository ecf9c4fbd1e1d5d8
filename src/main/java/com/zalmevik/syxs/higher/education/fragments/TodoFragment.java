package com.zalmevik.syxs.higher.education.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.FragmentTodoBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class TodoFragment extends BaseFragment<FragmentTodoBinding, TodoFragmentViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_todo;
    }

    /**
     * BR.viewModel must match the variable name declared in fragment_todo.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
