// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.utils.MaterialDialogUtils;

/**
 * Activity base for a data-bound layout and its view model.
 * <p>
 * onCreate runs, in this order: {@link #initParam()}; the layout from
 * {@link #initContentView(Bundle)} is set as content through DataBindingUtil; the view model is
 * {@link #initViewModel()} or, when that returns null, the one of the VM type argument, made by
 * ViewModelProvider with the AndroidViewModel factory; the view model is bound to the variable
 * {@link #initVariableId()}, the binding follows this activity's lifecycle and the view model
 * observes it; the view model's requests (dialog, start activity, finish, back) are carried out
 * here; then {@link #initData()}, {@link #initViewObservable()} and the view model's
 * registerRxBus(). onDestroy calls removeRxBus(), unbinds, and disposes what
 * {@link #addSubscribe(Disposable)} kept.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        observeViewModelRequests();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            Class<? extends BaseViewModel> type = ViewModelTypes.find(getClass(), BaseActivity.class);
            viewModel = (VM) new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(type);
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }

    private void observeViewModelRequests() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        uc.dismissDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(this, new Observer<BaseViewModel.StartActivityRequest>() {
            @Override
            public void onChanged(BaseViewModel.StartActivityRequest request) {
                Intent intent = new Intent(BaseActivity.this, request.activityClass);
                if (request.extras != null) {
                    intent.putExtras(request.extras);
                }
                startActivity(intent);
            }
        });
        uc.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                finish();
            }
        });
        uc.onBackPressedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        disposables.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Keeps the subscription until this activity is destroyed, then disposes it.
     */
    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Shows a loading dialog with the given text; a later call reuses it with the new text.
     */
    public void showDialog(String title) {
        if (loadingDialog == null) {
            loadingDialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true).build();
        } else {
            loadingDialog.setContent(title);
        }
        loadingDialog.show();
    }

    /**
     * Hides the loading dialog if it is showing.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The layout resource for this activity.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The BR id of the layout variable that receives the view model.
     */
    public abstract int initVariableId();

    /**
     * A view model to use instead of the one made for the VM type argument; null by default.
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * Reads the launch parameters, before the layout is set.
     */
    public void initParam() {
    }

    /**
     * Fills the screen, after the layout and the view model are bound.
     */
    public void initData() {
    }

    /**
     * Observes the view model's events, after {@link #initData()}.
     */
    public void initViewObservable() {
    }
}
