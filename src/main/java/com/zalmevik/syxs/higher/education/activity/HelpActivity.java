/*
 * Shows the feedback screen's grid of pictures and uploads the images the user picks. The view
 * model opens the picker with REQUEST_CODE_HELP, and onActivityResult passes the chosen paths to
 * uploadPhotos. uploadPhotos sends each file as a multipart part and handles each response in
 * turn: it stores the returned file id in the view model and adds a grid item for that path. The
 * counters mCurrent and mFailed are shared between uploadPhotos and its callbacks, and they are
 * reset at the start of each batch.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.UploadImage;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.databinding.ActivityHelpBinding;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.HelpItem;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HelpActivity extends MyBaseActivity<ActivityHelpBinding, HelpActivityViewModel> {

    /**
     * Counts the responses handled in the current batch and also indexes the path for the next
     * response, so the code relies on responses arriving in the same order as the paths.
     */
    private int mCurrent = 0;
    /**
     * Counts the responses in the batch that reported failure. It is checked once the last
     * response is handled.
     */
    private int mFailed = 0;

    private ApiService apiService;


    @Override
    public void initData() {

       apiService = RetrofitManager.getInstance().create(ApiService.class);

        // The grid has BaseItem.SPAN_MAX_COUNT columns, and each item takes the number of columns
        // its getSpanCounts returns, so an item whose span equals the maximum fills a whole row.
        GridLayoutManager manager = new GridLayoutManager(this, BaseItem.SPAN_MAX_COUNT, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // getItem casts to HelpItem, so every entry in items must be a HelpItem.
                return viewModel.getItem(position).getSpanCounts();
            }
        });

    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_help;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the picker started with REQUEST_CODE_HELP is handled.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_HELP) {
            List<String> pathList = new ArrayList<>();
            // With null data the path list stays empty, and uploadPhotos gets no files.
            if (data != null) {
                pathList = Matisse.obtainPathResult(data);
                Matisse.obtainOriginalState(data);
            }
            uploadPhotos(pathList);
        }

    }

    private void uploadPhotos(final List<String> pathList) {
        // Resetting the counters makes a second batch start again at the first path.
        mCurrent = 0;
        mFailed = 0;
        List<Observable<UploadImage>> observables = new ArrayList<>();
        for (String s : pathList) {
            File file = new File(s);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The requests are only built here. Nothing is sent until the combined observable is
            // subscribed.
            Observable<UploadImage> imageObservable = apiService.uploadFeedbackPicture(TokenManager.getInstance().getToken(), multipartBody);
            observables.add(imageObservable);
        }

        showProgressDialog("上传中");
        addSubscribe(RetrofitManager.executes(observables)
                .subscribe(new Consumer<UploadImage>() {
                    @Override
                    public void accept(UploadImage uploadImage) throws Exception {
                        // The path is read before the increment, so the first response maps to
                        // index 0. With three paths, the second response reads index 1 and leaves
                        // mCurrent at 2, and a failure there shows "第2张".
                        String path = pathList.get(mCurrent);
                        mCurrent = mCurrent + 1;
                        if (uploadImage.isSuccess()) {
                            String fileId = uploadImage.getData().getFileId();

                            // The id is kept for the later feedback submit, and the new item makes
                            // its thumbnail appear in the grid.
                            viewModel.addFileID(fileId);
                            BaseItem baseItem = new HelpItem(path);
                            viewModel.items.add(baseItem);

                        }
                        else {
                            mFailed++;
                            ToastUtils.showMessage("第" + mCurrent  + "张图片上传失败");
                        }

                            // After the last response (mCurrent equals the number of paths) the
                            // dialog closes. The success toast shows only if mFailed stayed 0.
                            if (mCurrent == pathList.size()) {
                                if (mFailed == 0) {
                                    ToastUtils.showMessage("图片上传成功");
                                }
                                dismissDialog();
                            }
                        }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error ends the stream, so no later responses are handled. The
                                // dialog is closed here instead of in the success path.
                                throwable.printStackTrace();
                                ToastUtils.showMessage("图片上传失败");
                                dismissDialog();
                            }
                        }
                ));

    }

}
