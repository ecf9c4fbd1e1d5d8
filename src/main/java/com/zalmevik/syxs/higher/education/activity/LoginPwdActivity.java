/*
 * Drives the password login screen and its two drop-down panels, one under the username field and
 * one under the school field. Only one panel is shown at a time: focusing a field, tapping its
 * arrow or typing in it opens that field's panel and hides the other. Tapping the outer container
 * hides both panels. Each field's end icon is an arrow that opens the list while the field is
 * empty, and a clear button once it has text. Every edit of the school field also asks the view
 * model for matching schools.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPwdBinding;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

/**
 * 密码登录
 */
public class LoginPwdActivity extends MyBaseActivity<ActivityLoginPwdBinding, LoginPwdViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout must declare the variable whose BR id initVariableId returns.
        return R.layout.activity_login_pwd;
    }

    @Override
    public int initVariableId() {
        // 布局中 viewModel 变量的 BR id
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // This runs after super.initData, so the binding is handed to the view model before any
        // listener below can use it.
        viewModel.setDataBinding(binding);
        // This sets the starting arrow action; afterTextChanged replaces it once text changes.
        binding.inputUsername.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserListVisible();
            }
        });
        binding.inputSchoolName.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSchoolListVisible();
            }
        });

        // Back taps arrive as an Rx stream registered with addSubscribe, and each tap closes the
        // screen.
        addSubscribe(RxView.clicks(binding.btnBack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));

        binding.etLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty here.
                if (isEmpty(editable)) {
                    binding.inputUsername.setEndIconDrawable(R.mipmap.icon_login_arrow);
                    // A new listener goes in on every edit, so the icon's action always matches
                    // its drawable: arrow opens the list, cross clears.
                    binding.inputUsername.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setUserListVisible();
                        }
                    });
                } else {
                    binding.inputUsername.setEndIconDrawable(R.mipmap.ic_clear_default);
                    binding.inputUsername.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.clearPhoneText();
                        }
                    });
                }
            }
        });
        binding.etLoginSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isEmpty(editable)) {
                    binding.inputSchoolName.setEndIconDrawable(R.mipmap.icon_login_arrow);
                    binding.inputSchoolName.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSchoolListVisible();
                        }
                    });
                } else {
                    binding.inputSchoolName.setEndIconDrawable(R.mipmap.ic_clear_default);
                    binding.inputSchoolName.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the school field, which fires this watcher again with empty
                            // text.
                            viewModel.clearSchoolName();
                        }
                    });
                }
                // The trimmed text is sent on every edit, including an empty one. The school panel
                // is then forced open, even after clearing.
                viewModel.getSchoolList(editable.toString().trim());
                setSchoolListVisible();
            }
        });

        binding.etLoginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus opens a panel; losing focus leaves it as it is.
                if (hasFocus)
                    setUserListVisible();
            }
        });
        binding.etLoginSchool.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    setSchoolListVisible();
            }
        });
        // Taps outside the fields close whichever panels are open.
        binding.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.frameUserList.getVisibility() == View.VISIBLE)
                    binding.frameUserList.setVisibility(View.GONE);
                if (binding.frameSchoolList.getVisibility() == View.VISIBLE)
                    binding.frameSchoolList.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the user list and hides the school list, which keeps the panels exclusive.
     * setSchoolListVisible does the reverse.
     */
    private void setUserListVisible() {
        if (binding.frameUserList.getVisibility() == View.GONE)
            binding.frameUserList.setVisibility(View.VISIBLE);
        if (binding.frameSchoolList.getVisibility() == View.VISIBLE)
            binding.frameSchoolList.setVisibility(View.GONE);
    }

    private void setSchoolListVisible() {
        if (binding.frameSchoolList.getVisibility() == View.GONE)
            binding.frameSchoolList.setVisibility(View.VISIBLE);
        if (binding.frameUserList.getVisibility() == View.VISIBLE)
            binding.frameUserList.setVisibility(View.GONE);
    }

    private boolean isEmpty(Editable editable) {
        // Trims before testing, so "  " counts as empty.
        return TextUtils.isEmpty(editable.toString().trim());
    }
}
