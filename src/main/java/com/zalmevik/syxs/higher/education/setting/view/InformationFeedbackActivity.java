/*
 * Feedback form where the user types a title and description, attaches up to three images and
 * submits everything as one JSON post. Picked images are kept as file Uris in the uris list, which
 * is also the grid adapter's data, so adding, deleting and uploading all act on the same list.
 * Picking runs a permission request, the Matisse picker, a count check in onActivityResult, then
 * background compression in onSelectedPictures. Submitting checks the text, then on an IO thread
 * decodes each Uri, base64-encodes it into the request and posts the JSON from the main thread. A
 * progress dialog covers each background step and is dismissed in its success and failure
 * handlers.
 */
package com.zalmevik.syxs.higher.education.setting.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.adapter.FeedBackAdapter;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.databinding.ActivityInformationFeedbackBinding;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.FaceBackRequest;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.compression.Luban;

public class InformationFeedbackActivity extends MyBaseActivity<ActivityInformationFeedbackBinding, InformationFeedbackViewModel> {
    private static final String TAG = "Information";
    /**
     * Ties the Matisse result back to onActivityResult; it only needs to differ from other request
     * codes this activity uses.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Attached images in display order; the same list instance is handed to the adapter and passed
     * again after each change, and its size caps further picks at three.
     */
    private List<Uri> uris = new ArrayList<>();
    private FeedBackAdapter adapter;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_information_feedback;
    }

    /**
     * Builds the image grid before anything can be picked, since onSelectedPictures and the delete
     * handler both use the adapter created there, then wires the character counters.
     */
    @Override
    public void initData() {
        setImageAdapter();
        initInput();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.chooseUI.isSubmitOrChoose.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the "Submit" value triggers anything; other values are ignored.
                switch (s) {
                    case "Submit":
                        uploadAdvices();
                        break;
                }
            }
        });
    }


    private void initInput() {
        binding.etTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty covers a null Editable, so the counter shows "0/50" instead of
                // failing; 12 characters show "12/50". The 50 is only a label, as this watcher
                // does not limit input.
                int length = TextUtils.isEmpty(s) ? 0 : s.length();
                viewModel.titleLength.set(length + "/50");
            }
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counting as the title, shown against 200; a 150-character description reads
                // "150/200".
                int length = TextUtils.isEmpty(s) ? 0 : s.length();
                viewModel.inputLength.set(length + "/200");
            }
        });

    }

    /**
     * 上传意见反馈
     */
    public void uploadAdvices() {
        // The title check reads the view model's inputTitle, while the description check and the
        // request read the EditTexts directly.
        if (TextUtils.isEmpty(viewModel.inputTitle.get())) {
            ToastUtils.showLong("请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
            ToastUtils.showLong("请输入问题描述");
            return;
        }
        // The dialog stays up until the post succeeds, fails, or the background step throws.
        showDialog("正在上传");
        final FaceBackRequest bean = new FaceBackRequest();
        bean.setTitle(binding.etTitleInput.getText().toString());
        bean.setDescription(binding.etInput.getText().toString());
        bean.setClient_type("2");
        // Nothing runs until subscribe; the first observeOn moves bitmap decoding and base64
        // encoding off the main thread, and the second brings the JSON back to the main thread for
        // the network call and UI updates.
        Observable.just(bean)
                .observeOn(Schedulers.io())
                .map(new Function<FaceBackRequest, JSONObject>() {
                    @Override
                    public JSONObject apply(FaceBackRequest request) throws Exception {
                        // With no images attached, the pictures field is left unset rather than
                        // set to an empty list.
                        if (uris != null && uris.size() != 0) {
                            List<FaceBackRequest.picture> lists = new ArrayList<>();
                            for (int i = 0; i < uris.size(); i++) {
                                InputStream is = null;
                                Bitmap bitmap = null;
                                // An image that can't be opened is logged and skipped, and
                                // decodeStream gives null for data it can't decode; the stream is
                                // closed in finally either way.
                                try {
                                    is = MyApplication.getInstance().getContentResolver().openInputStream(uris.get(i));
                                    bitmap = BitmapFactory.decodeStream(is);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    Log.e("我上传的多图", "图片加载失败 = " + i + e.getMessage());
                                } finally {
                                    if (is != null) {
                                        try {
                                            is.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                                // Only decoded images are added, so pictures can hold fewer
                                // entries than uris, e.g. 2 out of 3 when one file has gone
                                // missing.
                                if (bitmap != null) {
                                    FaceBackRequest.picture picture = new FaceBackRequest.picture();
                                    String data = BitmapUtil.bitmaptoString(bitmap, 2);
                                    picture.setBase64(data);
                                    lists.add(picture);
                                }
                            }
                            request.setPictures(lists);
                        }
                        // fastjson builds the JSONObject from the bean's getters, which is the
                        // form putFeedbackInfoPost takes.
                        JSONObject json = (JSONObject) JSONObject.toJSON(request);
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) throws Exception {
                        APIManager.INSTANCE.putFeedbackInfoPost(json, new ApiCallback() {
                            @Override
                            public void success(CommonResponse<?> response) {
                                dismissDialog();
                                ToastUtils.showShort("上传成功");
                                // The form closes only on success; on a server error the typed
                                // text and images stay in place for another try.
                                finish();
                            }

                            @Override
                            public void error(ErrorResponse response) {
                                Log.e("wy", "上传失败content: " + response.getMsg());
                                ToastUtils.showLong(response.getMsg());
                                dismissDialog();
                                // Status 1003 also logs the user out through TokenManager; any
                                // other status only shows the server's message.
                                switch (response.getStatus()) {
                                    case 1003:
                                        TokenManager.getInstance().logout();
                                        break;
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showLong("上传失败");
                        dismissDialog();
                    }
                });
    }

    /**
     * 点击添加图片，选择添加文件
     */
    public void upLoadFile() {
        Log.e("wy", "点击添加图片: ");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider", "test"))
                                .maxSelectable(3 - uris.size())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .setOnSelectedListener((uriList, pathList) -> {
                                    Log.e("wy", "选中的图片加到list集合中onSelected: pathList=" + pathList);
                                })
                                .showSingleMediaType(true)
                                .originalEnable(true)
                                .maxOriginalSize(10)
                                .autoHideToolbarOnSingleTap(true)
                                .setOnCheckedListener(isChecked -> {
                                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                })
                                .forResult(REQUEST_CODE_CHOOSE);
                    } else {
                        // A denied permission shows a toast and opens no picker.
                        Toast.makeText(this, R.string.permission_request_denied, Toast.LENGTH_LONG).show();
                    }

                }, throwable -> {
                    // Errors from the permission request are only printed.
                    throwable.printStackTrace();
                });
    }

    /**
     * The total is checked again on return: e.g. 2 attached plus 2 returned is 4, more than 3, so
     * the whole batch is rejected with a toast instead of being trimmed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                List<String> pathList = Matisse.obtainPathResult(data);
                int size = pathList == null ? 0 : pathList.size();
                // Read here so onSelectedPictures knows whether to skip compression.
                boolean originalEnable = Matisse.obtainOriginalState(data);

                if (uris.size() + size > 3) {
                    ToastUtils.showShort("图片数量不能超过3个");
                } else {
                    onSelectedPictures(pathList, originalEnable);
                }
            }
        }
    }

    /**
     * Turns picked paths into file Uris on an IO thread, compressing each through processor unless
     * originals were chosen, then appends them to uris on the main thread and refreshes the grid.
     */
    private void onSelectedPictures(List<String> pathList, boolean originalEnable) {
        // A null or empty selection returns before the dialog is shown, so no dismissal is needed.
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        showDialog("正在处理图片");
        Observable.just(pathList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<Uri>>() {
                    @Override
                    public List<Uri> apply(List<String> list) throws Exception {
                        List<Uri> uriList = new ArrayList<>();
                        for (String path : list) {
                            File file = new File(path);
                            // processor throws for a missing file, which sends the whole batch to
                            // the error handler, so none of that batch's images is added.
                            if (!originalEnable) {
                                file = processor(new File(path));
                            }
                            Uri uri = Uri.fromFile(file);
                            uriList.add(uri);
                        }
                        return uriList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Uri>>() {
                    @Override
                    public void accept(List<Uri> listUri) throws Exception {
                        // Appending on the main thread keeps every change to uris on the same
                        // thread as the grid and the delete handler.
                        uris.addAll(listUri);
                        adapter.setNewData(uris);
                        dismissDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showLong("添加图片失败");
                        Log.e(TAG, throwable.toString());
                        dismissDialog();
                    }
                });
    }


    /**
     * Compresses an image file with Luban when its name marks it as an image and otherwise keeps
     * the file as is. Sizes are logged in megabytes by dividing bytes by 1048576, so a
     * 3145728-byte file logs 3.0. A null or missing input throws IOException instead of returning
     * anything.
     */
    private File processor(File file) throws Exception {
        if (file == null || !file.exists()) {
            throw new IOException("file is null or not exists");
        }
        float length = file.length();
        float m = length / 1048576;
        Log.i("processor_size", "压缩前：" + m);
        File compressed = file;
        if (MimeType.fileIsImage(file.getName())) {
            Log.i("processor_image", "start processor_image");
            compressed = Luban.with(this).get(file.getAbsolutePath());
            Log.i("processor_image", "end processor_image");
        }
        if (compressed.exists()) {
            length = compressed.length();
            m = length / 1048576;
            Log.i("processor_size", "压缩后：" + m);
        }
        // 压缩结果不存在时退回原文件
        return compressed.exists() ? compressed : file;
    }





    /**
     * Shows attachments in a four-column grid backed directly by uris; tapping an item only logs,
     * while the delete and add child views change the list.
     */
    private void setImageAdapter() {
        binding.recyclerviewFeedbackImg.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FeedBackAdapter(R.layout.item_picture, uris);
        binding.recyclerviewFeedbackImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("我点击了", "我点击了 = " + position);

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Positions outside uris are ignored, e.g. with two images position 2
                        // removes nothing.
                        if (position >= 0 && position < uris.size()) {
                            uris.remove(position);
                            // The outer field is named explicitly because the listener's adapter
                            // parameter shadows it.
                            InformationFeedbackActivity.this.adapter.setNewData(uris);
                        }
                        break;
                    case R.id.rl_add_image:
                        // The add tile starts the permission and picker flow in upLoadFile.
                        upLoadFile();
                        break;
                }
            }
        });
    }

}
