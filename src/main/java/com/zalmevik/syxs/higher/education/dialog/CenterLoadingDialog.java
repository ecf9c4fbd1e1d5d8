/*
 * Shows a centered loading dialog with a message and an image that Glide loads from
 * R.drawable.refresh, using the dialog_main_return layout. setToast can be called before or after
 * onCreate. It always stores the text but only writes it to tv_toast once onCreate has bound that
 * view. onCreate then writes the stored text itself, so the latest message is the one shown.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalmevik.syxs.higher.education.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterLoadingDialog extends CenterPopupView {
	//提醒内容
	public String myToast;
	public TextView tv_toast;
	public ImageView iv_loading;
	public Context context;

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public CenterLoadingDialog setToast(String myToast) {
		this.myToast = myToast;
		if (tv_toast != null) {
			tv_toast.setText(myToast);
		}

		return this;
	}

	public CenterLoadingDialog(Context context, String myToast) {
		super(context);
		this.myToast = myToast;
		this.context = context;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		tv_toast = (TextView) findViewById(R.id.tv_toast);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		load(iv_loading);
		tv_toast.setText(myToast);
	}

	private void load(ImageView imageView) {
		// centerCrop scales the image to fill the view. If loading fails, the platform
		// stat_notify_error drawable is shown. HIGH priority puts this request ahead of lower
		// ones, and AUTOMATIC lets Glide choose what to cache on disk.
		RequestOptions requestOptions = new RequestOptions().centerCrop()
				.error(android.R.drawable.stat_notify_error)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
		//使用Glide加载
		Glide.with(this).load(R.drawable.refresh).listener(new RequestListener<Drawable>() {
			// Both callbacks return false, so Glide still puts the error drawable or the loaded
			// image on the target itself.
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				return false;
			}
		}).apply(requestOptions).into(imageView);
	}


	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_main_return;
	}


}
