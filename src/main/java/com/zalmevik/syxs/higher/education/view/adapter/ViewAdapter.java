/*
 * Static setters that each push one bound value into a view: click commands, images from
 * resources, URIs or Base64 text, a RecyclerView adapter, and the colour, selection, size and pen
 * settings of the drawing widgets. Several of them leave the view unchanged on null or zero input
 * instead of clearing it. None keeps state between calls.
 */
package com.zalmevik.syxs.higher.education.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;
import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.commonUtil.MoveView;
import com.zalmevik.syxs.higher.education.view.ColorView;
import com.zalmevik.syxs.higher.education.view.DrawBoardView;
import com.zalmevik.syxs.higher.education.view.PointView;
import com.zalmevik.syxs.higher.education.view.recycler.adapter.BindingRecyclerAdapter;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * The app's own binding adapters, called by the data binding classes.
 */
public class ViewAdapter {

    /**
     * Runs the command with the bound item on a click. With isThrottleFirst, clicks within one
     * second of the last handled one are dropped.
     */
    @SuppressWarnings("unchecked")
    public static void onClickCommand(View view, final BindingCommand clickCommand, final Object item, final boolean isThrottleFirst) {
        // RxView.clicks installs its own click listener, so, as in the other branch, any click
        // listener set before is replaced.
        if (isThrottleFirst) {
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // The null check runs at click time, so a view bound to a null command
                            // still takes clicks but does nothing.
                            if (clickCommand != null) {
                                clickCommand.execute(item);
                            }
                        }
                    });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCommand != null) {
                        clickCommand.execute(item);
                    }
                }
            });
        }
    }

    public static void setSrc(ImageView imageView, int resId) {
        // A resource id of 0 leaves the current image in place.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public static void setImageUri(ImageView imageView, Uri uri) {
        if (uri != null) {
            // Glide loads asynchronously and sets the image when the load completes; a null uri
            // keeps the old image.
            Glide.with(imageView.getContext()).load(uri).into(imageView);
        }
    }

    /**
     * Shows a slide thumbnail sent as Base64; an empty or still loading one clears the image.
     */
    public static void setPPTImage(ImageView imageView, String picture) {
        // LOADING_TAG is checked before decoding, so that placeholder text is never decoded as
        // Base64.
        if (TextUtils.isEmpty(picture) || HomeViewModel.LOADING_TAG.equals(picture)) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setImageBitmap(BitmapUtil.base64ToBitmap(picture));
    }

    public static void setMoveUri(MoveView moveView, Uri uri) {
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding fails; decodeStream returns null
        // for data it cannot read, and the view then keeps its old bitmap.
        try (InputStream in = moveView.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                moveView.setBitMap(bitmap);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or denied access, is only logged.
            e.printStackTrace();
        }
    }

    /**
     * The adapter is shown without change animations, so a reloaded thumbnail does not flash.
     */
    public static void bindNoAnimAdapter(RecyclerView recyclerView, BindingRecyclerAdapter adapter) {
        // The identity check keeps a rebinding of the same adapter from setting it again and
        // resetting the list.
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            // A null animator turns off all item animations, including insert, remove and move,
            // not only change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
        }
    }

    public static void setColorViewColor(ColorView colorView, int color) {
        colorView.setColor(color);
    }

    public static void setColorViewSelected(ColorView colorView, boolean selected) {
        colorView.setSelected(selected);
    }

    public static void setPointSize(PointView pointView, int size) {
        pointView.setSize(size);
    }

    public static void setPointViewSelected(PointView pointView, boolean selected) {
        pointView.setSelected(selected);
    }

    public static void setDrawBoardBitmap(DrawBoardView drawBoardView, Bitmap bitmap) {
        // A null bitmap leaves the board's current image in place.
        if (bitmap != null) {
            drawBoardView.setBitmap(bitmap);
        }
    }

    public static void setDrawBoardViewPaintColor(DrawBoardView drawBoardView, int color) {
        drawBoardView.setPaintColor(color);
    }

    public static void setDrawBoardViewPaintType(DrawBoardView drawBoardView, int type) {
        drawBoardView.setPaintType(type);
    }

    public static void setDrawBoardViewPaintWidth(DrawBoardView drawBoardView, int width) {
        drawBoardView.setPaintWidth(width);
    }
}
