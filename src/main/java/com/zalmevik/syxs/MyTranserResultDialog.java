/*
 * Shows a dialog with one result image and one line of text. The values can be given through
 * setDialogResource before or after the dialog is created. They are kept in fields and pushed to
 * the views either at once, if the views exist, or by initView once onCreate has inflated the
 * layout.
 */
package com.zalmevik.syxs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fc.commonutils.R;

public class MyTranserResultDialog extends Dialog {
    private Context mcontext;
    private ImageView dialogImg;
    private TextView dialogTxt;
    private String textStr;
    /**
     * Zero means no image was chosen, so the layout's own image stays.
     */
    private int imgId;

    public MyTranserResultDialog(Context mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
    }

    public MyTranserResultDialog(Context mcontext, int themeResId) {
        super(mcontext, themeResId);
        this.mcontext = mcontext;
    }

    protected MyTranserResultDialog(Context mcontext, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mcontext, cancelable, cancelListener);
        this.mcontext = mcontext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the wrap-content params passed to setContentView set the
        // dialog's size.
        View view = View.inflate(mcontext, R.layout.transfer_resultdialog, null);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        initView(view);
        initData(view);
    }

    private void initView(View view) {
        dialogImg = (ImageView)view.findViewById(R.id.resultImg);
        dialogTxt = (TextView)view.findViewById(R.id.resultBtn);

        if(imgId != 0){
            dialogImg.setImageResource(imgId);
        }

        if(textStr != null){
            dialogTxt.setText(textStr);
        }
    }

    public void setDialogResource(int id,String str){
        this.imgId = id;
        this.textStr = str;
        // The views are null until onCreate runs, so before that the values are only stored and
        // initView applies them later.
        if(dialogImg != null){
            dialogImg.setImageResource(imgId);
        }
        if(dialogTxt != null){
            dialogTxt.setText(textStr);
        }
    }

    private void initData(View view) {
    }

}
