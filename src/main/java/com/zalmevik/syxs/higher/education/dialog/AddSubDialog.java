/*
 * Shows a bottom sheet with eight tappable rows, four positive and four criticism, plus cancel and
 * confirm text buttons, and reports the taps to a chooseSubOrAdd callback. onCreate finds every
 * view in dialog_bottom_comment and registers the dialog itself as their click listener, and
 * onClick then dispatches on the view id. A row tap grays that row, tells the callback whether it
 * was an add, writes an index from 0 to 7 into the shared static Constants.description and then
 * calls positive(). The callback must be set with setChooseSubOrAdd before any tap, because
 * onClick calls it without a null check.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.lxj.xpopup.core.BottomPopupView;

public class AddSubDialog extends BottomPopupView implements View.OnClickListener {
    public AddSubDialog(Context context) {
        super(context);
    }

    //上下文
    public Context context;

   
    //按钮
    public TextView tv_honor_cancel;
    public TextView tv_honor_positive;

    /**
     * Rows one to four on the add side use the ll_Positive ids and set description 0–3; on the sub
     * side they use the ll_Criticism ids and set 4–7.
     */
    public LinearLayout ll_add_one, ll_add_two, ll_add_three, ll_add_four;
    public LinearLayout ll_sub_one, ll_sub_two, ll_sub_three, ll_sub_four;

    public chooseSubOrAdd chooseSubOrAdd;

    public void setChooseSubOrAdd(AddSubDialog.chooseSubOrAdd chooseSubOrAdd) {
        this.chooseSubOrAdd = chooseSubOrAdd;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // These fields stay null until onCreate runs, so callers cannot reach the views right
        // after the constructor.
        tv_honor_cancel = (TextView) findViewById(R.id.tv_honor_cancel);
        tv_honor_cancel.setOnClickListener(this);

        tv_honor_positive = (TextView) findViewById(R.id.tv_honor_positive);
        tv_honor_positive.setOnClickListener(this);

        ll_add_one = (LinearLayout) findViewById(R.id.ll_PositiveOne);
        ll_add_one.setOnClickListener(this);
        ll_add_two = (LinearLayout) findViewById(R.id.ll_PositiveTwo);
        ll_add_two.setOnClickListener(this);
        ll_add_three = (LinearLayout) findViewById(R.id.ll_PositiveThree);
        ll_add_three.setOnClickListener(this);
        ll_add_four = (LinearLayout) findViewById(R.id.ll_PositiveFour);
        ll_add_four.setOnClickListener(this);


        ll_sub_one = (LinearLayout) findViewById(R.id.ll_CriticismOne);
        ll_sub_one.setOnClickListener(this);
        ll_sub_two = (LinearLayout) findViewById(R.id.ll_CriticismTwo);
        ll_sub_two.setOnClickListener(this);
        ll_sub_three = (LinearLayout) findViewById(R.id.ll_CriticismThree);
        ll_sub_three.setOnClickListener(this);
        ll_sub_four = (LinearLayout) findViewById(R.id.ll_CriticismFour);
        ll_sub_four.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The order matters to the listener: SubOrAdd and Constants.description are both set
            // before positive() runs, so the callback can read them. Only the tapped row is grayed
            // here.
            case R.id.ll_PositiveOne:
                ll_add_one.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(true);
                Constants.description = 0;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_PositiveTwo:
                ll_add_two.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(true);
                Constants.description = 1;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_PositiveThree:
                ll_add_three.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(true);
                Constants.description = 2;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_PositiveFour:
                ll_add_four.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(true);
                Constants.description = 3;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_CriticismOne:
                ll_sub_one.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(false);
                Constants.description = 4;
                chooseSubOrAdd.positive();
                break;
            // Example: tapping ll_CriticismTwo calls SubOrAdd(false), sets description to 5 and
            // then calls positive().
            case R.id.ll_CriticismTwo:
                ll_sub_two.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(false);
                Constants.description = 5;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_CriticismThree:
                ll_sub_three.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(false);
                Constants.description = 6;
                chooseSubOrAdd.positive();
                break;
            case R.id.ll_CriticismFour:
                ll_sub_four.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_B9B9B9));
                chooseSubOrAdd.SubOrAdd(false);
                Constants.description = 7;
                chooseSubOrAdd.positive();
                break;
            // Cancel only notifies the callback; the dialog does not dismiss itself here, so
            // closing is left to the listener.
            case R.id.tv_honor_cancel:
                chooseSubOrAdd.cancel();

                break;
            // Confirm calls positive() without setting SubOrAdd or description, so the listener
            // sees the values left by the last row tap, or the earlier static value if no row was
            // tapped.
            case R.id.tv_honor_positive:
                chooseSubOrAdd.positive();

                break;


        }


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_comment;
    }


    //创建自己的接口
    public interface chooseSubOrAdd {
        //自定义PopupWindow点击事件的方法
        void positive();

        //关闭PopupWindow
        void cancel();

        /**
         * isAdd is true for the four positive rows and false for the four criticism rows.
         */
        void SubOrAdd(boolean isAdd);
    }


}
