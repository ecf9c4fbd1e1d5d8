package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevik.syxs.higher.education.adapter.LoginSchoolAdapter;
import com.zalmevik.syxs.higher.education.adapter.LoginUserAdapter;
import com.zalmevik.syxs.higher.education.bean.SchoolNameResponse;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPwdBinding;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.luck.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Password login screen state: the saved account list and the school search list under the two
 * fields.
 */
public class LoginPwdViewModel extends BaseViewModel {

    private ActivityLoginPwdBinding binding;
    private LoginUserAdapter userAdapter;
    private LoginSchoolAdapter schoolAdapter;
    private final ApiService apiService;

    public LoginPwdViewModel(Application application) {
        super(application);
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Fills the account list from the saved "nickNameList" (names joined by commas) and sets up the
     * school list. Picking a row copies it into its field and closes the list.
     */
    public void setDataBinding(ActivityLoginPwdBinding binding) {
        this.binding = binding;
        List<String> names = new ArrayList<>();
        String saved = SPUtils.getInstance().getString("nickNameList", "");
        if (!TextUtils.isEmpty(saved)) {
            names.addAll(Arrays.asList(saved.split(",")));
        }
        userAdapter = new LoginUserAdapter(names);
        binding.rlUserList.setLayoutManager(new LinearLayoutManager(getApplication()));
        binding.rlUserList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                binding.etLoginUsername.setText(userAdapter.getData().get(position));
                binding.frameUserList.setVisibility(View.GONE);
            }
        });

        schoolAdapter = new LoginSchoolAdapter(new ArrayList<SchoolNameResponse.DataDTO.RecordsDTO>());
        binding.rlSchoolList.setLayoutManager(new LinearLayoutManager(getApplication()));
        binding.rlSchoolList.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = schoolAdapter.getData().get(position).getName();
                schoolAdapter.notifyItemData(name);
                binding.etLoginSchool.setText(name);
                binding.etLoginSchool.setSelection(name.length());
                binding.frameSchoolList.setVisibility(View.GONE);
            }
        });
    }

    public void clearPhoneText() {
        binding.etLoginUsername.setText("");
    }

    public void clearSchoolName() {
        binding.etLoginSchool.setText("");
    }

    /**
     * Asks the server for the schools whose name contains the text and shows them in the school
     * list; a failed search leaves the list empty.
     */
    public void getSchoolList(String name) {
        addSubscribe(RetrofitManager.execute(apiService.getSchoolList(name))
                .subscribe(new Consumer<SchoolNameResponse>() {
                    @Override
                    public void accept(SchoolNameResponse response) throws Exception {
                        if (response.getData() != null) {
                            schoolAdapter.notifyItemData(response.getData().getRecords());
                        } else {
                            schoolAdapter.notifyItemData((List<SchoolNameResponse.DataDTO.RecordsDTO>) null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        schoolAdapter.notifyItemData((List<SchoolNameResponse.DataDTO.RecordsDTO>) null);
                    }
                }));
    }
}
