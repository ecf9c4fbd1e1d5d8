// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The crash screen the crash handler starts in place of the crashed app. Its views are built in
 * code. It says that the app stopped, offers to restart into the configured restart activity (in
 * a new task) or, without one, to close, and shows the stack trace when error details are on.
 * Declare it in the manifest, preferably in its own process (android:process=":error_activity").
 */
public class DefaultErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object extra = intent.getSerializableExtra(CrashHandler.EXTRA_CONFIG);
        final CaocConfig config = extra instanceof CaocConfig ? (CaocConfig) extra : new CaocConfig();
        String stackTrace = intent.getStringExtra(CrashHandler.EXTRA_STACK_TRACE);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(this);
        message.setText("很抱歉，程序出现了错误，已停止运行。");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        message.setGravity(Gravity.CENTER);
        root.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button action = new Button(this);
        final Class<? extends Activity> restartActivity = config.getRestartActivityClass();
        if (config.isShowRestartButton() && restartActivity != null) {
            action.setText("重新启动");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restart(restartActivity);
                }
            });
        } else {
            // With no restart activity configured, this stub only offers to close. The library
            // first falls back to an activity declared for its restart action, or else to the
            // launcher activity.
            action.setText("关闭程序");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = padding;
        root.addView(action, actionParams);

        // This stub shows the trace inline as selectable text. The library's screen opens it in a
        // dialog, from an error-details button, with an option to copy it to the clipboard.
        if (config.isShowErrorDetails() && stackTrace != null) {
            TextView title = new TextView(this);
            title.setText("错误详情");
            title.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = padding;
            root.addView(title, titleParams);

            TextView details = new TextView(this);
            details.setText(stackTrace);
            details.setTypeface(Typeface.MONOSPACE);
            details.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            details.setTextIsSelectable(true);
            HorizontalScrollView horizontal = new HorizontalScrollView(this);
            horizontal.addView(details);
            ScrollView vertical = new ScrollView(this);
            vertical.addView(horizontal);
            root.addView(vertical, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(root);
    }

    private void restart(Class<? extends Activity> restartActivity) {
        Intent intent = new Intent(this, restartActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void close() {
        finish();
        Process.killProcess(Process.myPid());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
