// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import me.goldze.mvvmhabit.utils.MaterialDialogUtils;

/**
 * Fragment base for a data-bound layout and its view model.
 * <p>
 * onCreate calls {@link #initParam()}. onCreateView inflates the layout from
 * {@link #initContentView(LayoutInflater, ViewGroup, Bundle)} through DataBindingUtil, so
 * {@link #binding} is set when a subclass's onViewCreated runs. onViewCreated gets the view model
 * ({@link #initViewModel()}, or the one of the VM type argument made by ViewModelProvider with the
 * AndroidViewModel factory), binds it to the variable {@link #initVariableId()}, lets the binding
 * follow the view's lifecycle and the view model the fragment's, carries out the view model's
 * requests (dialog, start activity, finish, back), then calls {@link #initData()},
 * {@link #initViewObservable()} and the view model's registerRxBus(). When the view is destroyed,
 * removeRxBus() is called and the binding is unbound.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    private MaterialDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        observeViewModelRequests();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        if (viewModel == null) {
            viewModel = initViewModel();
        }
        if (viewModel == null) {
            Class<? extends BaseViewModel> type = ViewModelTypes.find(getClass(), BaseFragment.class);
            viewModel = (VM) new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                    .get(type);
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
    }

    private void observeViewModelRequests() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(getViewLifecycleOwner(), new Observer<BaseViewModel.StartActivityRequest>() {
            @Override
            public void onChanged(BaseViewModel.StartActivityRequest request) {
                Intent intent = new Intent(requireContext(), request.activityClass);
                if (request.extras != null) {
                    intent.putExtras(request.extras);
                }
                startActivity(intent);
            }
        });
        uc.finishEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                requireActivity().finish();
            }
        });
        uc.onBackPressedEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        dismissDialog();
        loadingDialog = null;
    }

    /**
     * Shows a loading dialog with the given text; a later call reuses it with the new text.
     */
    public void showDialog(String title) {
        if (loadingDialog == null) {
            loadingDialog = MaterialDialogUtils.showIndeterminateProgressDialog(requireContext(), title, true)
                    .build();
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
     * The layout resource for this fragment.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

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
     * Reads the fragment's arguments, in onCreate.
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
