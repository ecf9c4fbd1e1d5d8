/*
 * Attached popup menu whose rows report the chosen action to a listener as a string key
 * ("setting", "login", "scanner", "tag" or "dropClass") and then dismiss the popup. Labels and row
 * visibility are computed once in onCreate from the login state and the SharedPreferences values
 * TEACH_STATE and isseetag. Changes to these while the popup is showing are not reflected until it
 * is created again. Set the listener with setMain_setting_onclick before any row can be tapped,
 * because every click handler calls it directly.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.lxj.xpopup.core.AttachPopupView;

import me.goldze.mvvmhabit.utils.SPUtils;

public class MainSettingDialog extends AttachPopupView {
    public TextView textislogin;
    public TextView texttag;
    public LinearLayout ll_drop_class;
    public main_setting_onclick main_setting_onclick;

    public void setMain_setting_onclick(MainSettingDialog.main_setting_onclick main_setting_onclick) {
        this.main_setting_onclick = main_setting_onclick;
    }

    public MainSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_main_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        textislogin = findViewById(R.id.tv_is_login);
        // The label reflects login state at creation time only. The click handler below re-checks
        // it at tap time, so the key sent follows the current state even if the label is stale.
        if(TokenManager.getInstance().isLogin()){
            textislogin.setText("我的");
        }else{
            textislogin.setText("登录");
        }

        findViewById(R.id.layout_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users are sent "setting" and everyone else "login"; both paths then
                // dismiss.
                if(TokenManager.getInstance().isLogin()){
                    main_setting_onclick.mainOnclick("setting");
                }else{
                    main_setting_onclick.mainOnclick("login");
                }

                dismiss();
            }
        });
        findViewById(R.id.layout_scanner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                main_setting_onclick.mainOnclick("scanner");
                dismiss();
            }
        });
        texttag = findViewById(R.id.tv_tag);
        LinearLayout layout = findViewById(R.id.tv_setting);
        // The notes toggle row is shown only when TEACH_STATE is exactly 1.
        if(SPUtils.getInstance().getInt("TEACH_STATE") == 1){
            layout.setVisibility(View.VISIBLE);
        }else{
            layout.setVisibility(View.GONE);
        }
        // isseetag defaults to false when unset, so the first label offered is the "show notes"
        // text.
        if(SPUtils.getInstance().getBoolean("isseetag",false)){
            texttag.setText("隐藏备注");
        }else{
            texttag.setText("显示备注");
        }
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and updates the label to match before notifying with
                // "tag", so the listener already sees the new preference value.
                if(SPUtils.getInstance().getBoolean("isseetag",false)){
                    SPUtils.getInstance().put("isseetag",false);
                    texttag.setText("显示备注");
                }else{
                    SPUtils.getInstance().put("isseetag",true);
                    texttag.setText("隐藏备注");
                }
                main_setting_onclick.mainOnclick("tag");
                dismiss();
            }
        });

        ll_drop_class = findViewById(R.id.tv_drop_class);
        int teachState=SPUtils.getInstance().getInt("TEACH_STATE");
        // Unlike the notes row, this row shows for any nonzero TEACH_STATE. For example, a value
        // of 2 shows the drop-class row but hides the notes row.
        if(teachState!=0){
            ll_drop_class.setVisibility(View.VISIBLE);
        }else {
            ll_drop_class.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_drop_class).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                main_setting_onclick.mainOnclick("dropClass");
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the option key of the tapped row.
     */
    public interface main_setting_onclick {
        void mainOnclick(String optionString);
    }
}
