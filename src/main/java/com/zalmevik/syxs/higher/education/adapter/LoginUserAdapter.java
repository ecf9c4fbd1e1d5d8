/*
 * Lists saved user names, each with a delete icon. Deleting a name removes it from the adapter,
 * redraws the list and writes the remaining names back to preferences under "nickNameList" as one
 * comma-joined string.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevik.syxs.higher.education.R;
import com.luck.picture.lib.tools.SPUtils;

import java.util.List;

public class LoginUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LoginUserAdapter(List<String> data) {
        super(R.layout.item_login_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
        ImageView op = helper.itemView.findViewById(R.id.img_operation);
        op.setImageResource(R.mipmap.icon_login_user_del);
        op.setVisibility(View.VISIBLE);
        op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the row's current layout position, then redraws all rows before
                // saving.
                getData().remove(helper.getLayoutPosition());
                notifyDataSetChanged();
                StringBuilder stringBuilder = new StringBuilder();
                for(String nickName : getData()){
                    // The first name goes in without a comma; for ["a","b","c"] with "b" deleted
                    // the saved value is "a,c", and it is an empty string once all names are
                    // deleted.
                    if (TextUtils.isEmpty(stringBuilder)){
                        stringBuilder.append(nickName);
                    }else {
                        stringBuilder.append(",").append(nickName);
                    }
                }
                SPUtils.getInstance().put("nickNameList",stringBuilder.toString());
            }
        });
    }
}
