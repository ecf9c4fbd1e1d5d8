/*
 * Holds the password login screen's state: it fills the saved account list and the school search
 * list, and signs in from the tvLogin button. setDataBinding must run first, because login, the
 * clear methods and getSchoolList all use the binding or the adapters it creates. A successful
 * login stores the token and server details, moves the account to the front of the saved list, and
 * opens MainActivity. The account list is kept through the picture library's SPUtils, while the
 * login results go to the mvvmhabit SPUtils.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.adapter.LoginSchoolAdapter;
import com.zalmevik.syxs.higher.education.adapter.LoginUserAdapter;
import com.zalmevik.syxs.higher.education.bean.SchoolNameResponse;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPwdBinding;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.luck.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Password login screen state: the saved account list and the school search list under the two
 * fields, and the sign-in of tvLogin.
 */
public class LoginPwdViewModel extends BaseViewModel {

    /**
     * Null until setDataBinding is called.
     */
    private ActivityLoginPwdBinding binding;
    private LoginUserAdapter userAdapter;
    private LoginSchoolAdapter schoolAdapter;
    private final ApiService apiService;

    public LoginPwdViewModel(Application application) {
        super(application);
        // The service is created once per view model and is used by getSchoolList; login goes
        // through APIManager instead.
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
            // Names are split on commas as stored; an empty saved string adds none.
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
                // The picked name is passed to the adapter before it is written into the school
                // field.
                schoolAdapter.notifyItemData(name);
                binding.etLoginSchool.setText(name);
                // Moves the cursor to the end of the picked name.
                binding.etLoginSchool.setSelection(name.length());
                binding.frameSchoolList.setVisibility(View.GONE);
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Signs in with the account, the school (when one is filled in) and the password (POST /login).
     * An empty account or password is refused before anything is sent; a refusal of the server
     * shows its message. On success the token, the WebSocket address and the account are stored
     * and MainActivity opens.
     */
    public void login() {
        final String user = binding.etLoginUsername.getText().toString().trim();
        String school = binding.etLoginSchool.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces are sent as part of it.
        String password = binding.inputPwd.getEditText().getText().toString();
        if (TextUtils.isEmpty(user)) {
            ToastUtils.showMessage(getApplication().getString(R.string.input_username));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage(getApplication().getString(R.string.login_password_hint));
            return;
        }
        JSONObject params = new JSONObject();
        params.put("user", user);
        try {
            // The password is encrypted before sending; if encryption throws, the login stops with
            // a server-error toast and no request is made.
            params.put("password", AESUtil.encryptByPublicKey(password));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage(getApplication().getString(R.string.str_server_err));
            return;
        }
        // An empty school is left out of the request instead of being sent as an empty value.
        if (!TextUtils.isEmpty(school)) {
            params.put("school", school);
        }
        APIManager.INSTANCE.login(params, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                // The data is read through its string form and parsed into LoginResponse.
                LoginResponse data = JSON.parseObject(response.getData().toString(), LoginResponse.class);
                TokenManager.getInstance().updateToken(data.getToken());
                me.goldze.mvvmhabit.utils.SPUtils sp = me.goldze.mvvmhabit.utils.SPUtils.getInstance();
                sp.put(Constants.TOKEN_TTL, data.getToken_ttl());
                sp.put(Constants.WEBSERVICE_HTTP, data.getWebservice_addr());
                // Null protocol and verify URL are stored as empty strings.
                sp.put(Constants.WEBSERVIC_PROTOCOE, data.getWebservice_protocol() == null ? "" : data.getWebservice_protocol());
                sp.put(Constants.DEPT_ID, data.dept_id);
                sp.put(Constants.VERIFY_AUTH_URL, data.getVerify_auth_url() == null ? "" : data.getVerify_auth_url());
                sp.put(Constants.USER_NAME, user);
                sp.put(Constants.IS_LOGIN, true);
                rememberAccount(user);
                // MainActivity opens only after every value above has been stored.
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                // The server's message is shown when it has one; otherwise the generic
                // server-error text is shown.
                ToastUtils.showMessage(TextUtils.isEmpty(errorResponse.getMsg())
                        ? getApplication().getString(R.string.str_server_err) : errorResponse.getMsg());
            }
        });
    }

    /** Puts the account first in the saved "nickNameList", once. */
    private void rememberAccount(String user) {
        List<String> names = new ArrayList<>();
        // The new account goes first, and every other saved name keeps its order behind it. Saved
        // "b,a,c" with user "a" becomes "a,b,c"; with nothing saved, the split yields one empty
        // string, which is skipped, leaving "a".
        names.add(user);
        String saved = SPUtils.getInstance().getString(Constants.NICK_NAME_LIST, "");
        for (String name : saved.split(",")) {
            // Empty entries and the account itself are dropped, so the account appears only once.
            if (!TextUtils.isEmpty(name) && !name.equals(user)) {
                names.add(name);
            }
        }
        SPUtils.getInstance().put(Constants.NICK_NAME_LIST, TextUtils.join(",", names));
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
                            // Records of the response replace the list shown.
                            schoolAdapter.notifyItemData(response.getData().getRecords());
                        } else {
                            // The cast picks the List overload of notifyItemData; a bare null
                            // would also match its String overload.
                            schoolAdapter.notifyItemData((List<SchoolNameResponse.DataDTO.RecordsDTO>) null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failed request clears the list the same way as an answer without data.
                        schoolAdapter.notifyItemData((List<SchoolNameResponse.DataDTO.RecordsDTO>) null);
                    }
                }));
    }
}
