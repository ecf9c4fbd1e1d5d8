/*
 * Shows up to three picked image Uris plus an add tile. processData copies the given list and adds
 * a null entry while fewer than three images are present. convert draws that null entry as the add
 * tile and every other entry as a decoded bitmap with a delete button. The constructor and
 * setNewData both pass their data through processData.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片多选 Adapter
 */
public class FeedBackAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {


    public FeedBackAdapter(int layoutResId, List<Uri> data) {
        // The parent gets null and mData is set directly afterwards, so the list shown always
        // comes from processData.
        super(layoutResId, null);
        this.mData = processData(data);
    }


    @Override
    public void setNewData(List<Uri> data) {
        super.setNewData(processData(data));
    }

    private List<Uri> processData(List<Uri> data) {
        List<Uri> list = new ArrayList<>();
        if (data != null) list.addAll(data);
        // Examples: two Uris give [u1, u2, null], three give [u1, u2, u3] with no add tile, and a
        // null list gives [null].
        if (data == null || data.size()<3) list.add(null);
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri uri) {
        if (uri == null) {
            // The add tile sits right after the images, so its position equals the number picked;
            // two images show 2/3.
            helper.setVisible(R.id.rl_add_image, true)
                    .setVisible(R.id.rl_image_view,false)
                    .addOnClickListener(R.id.rl_add_image)
                    .setText(R.id.tv_picture_count, helper.getPosition() + "/3");

        } else {
            helper.setVisible(R.id.rl_add_image, false)
                    .setVisible(R.id.rl_image_view,true);

            // The bitmap is decoded at full size from the content resolver; try-with-resources
            // closes the stream even when decoding fails.
            try (InputStream in = MyApplication.getInstance().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap= BitmapFactory.decodeStream(in);
                helper.setImageBitmap(R.id.img_picture,bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("我加载的多图","图片加载失败 = "+helper.getAdapterPosition()+e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }

            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
