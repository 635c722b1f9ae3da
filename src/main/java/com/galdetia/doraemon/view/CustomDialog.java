/*
 * Shows a non-cancelable dialog built from the custom_dialog layout, with a title, content text
 * and one to three buttons whose views are exposed as public fields. show and showWithCallback
 * each build a fresh Dialog through setupDialog and display it. When the given activity is null or
 * finishing, they use MainActivity.context instead. showWithCallback also stores the callback that
 * runs on cancel. Lists of up to two button labels use the horizontal bar, and longer lists use
 * the vertical bar.
 */
package com.galdetia.doraemon.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.util.DialogCallback;
import com.repaas.fitness.beliefit.R;

import java.util.List;

public class CustomDialog {

    public View divider1;
    public View divider2;

    public TextView button1;
    public TextView button2;
    public TextView button3;

    public TextView contentText;

    public LinearLayout horizontalButtonBar;
    public LinearLayout verticalButtonBar;

    protected Dialog dialog;

    /**
     * After setupDialog, activeDialog and dialog refer to the same, most recently built Dialog;
     * dismiss acts on it, so dismiss needs an earlier show call.
     */
    private Dialog activeDialog;
    private DialogCallback callback;
    private int buttonTextColor;

    /**
     * Returns false, after logging which case applied, when the activity is null or finishing;
     * that result sends both show methods to their fallback activity.
     */
    private static boolean isActivityValid(Activity activity) {
        if (activity == null) {
            Log.d("dialog_debug", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Log.d("dialog_debug", "activity is finishing");
            return false;
        }

        return true;
    }

    protected void setupDialog(final Activity activity, String title, String content, List<String> buttonTxt) {

        //创建一个Dialog
        buttonTextColor = Color.parseColor(AppConfig.buttonColor);
        dialog = new Dialog(activity);
        //去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口动画
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.custom_dialog);
        // Because the dialog is not cancelable, back presses and outside touches do not cancel it,
        // so this listener runs only when cancel is called on the dialog from code.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The callback field is read at cancel time, so a later showWithCallback on the
                // same instance changes which callback runs.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        horizontalButtonBar = dialog.findViewById(R.id.ll_button_horizontal);
        verticalButtonBar = dialog.findViewById(R.id.ll_button_vertical);

        activeDialog = dialog;

        TextView txtTitle = activeDialog.findViewById(R.id.txt_title);
        txtTitle.setText(title);

        contentText = dialog.findViewById(R.id.txt_context);
        contentText.setText(content);

        // An empty title hides the title view and gives the content equal margins on all sides,
        // centred. title must not be null, because equals is called on it.
        if(title.equals("")){
            txtTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.dialog_content), activity.getResources().getDimensionPixelOffset(R.dimen.dialog_content),
                    activity.getResources().getDimensionPixelOffset(R.dimen.dialog_content), activity.getResources().getDimensionPixelOffset(R.dimen.dialog_content));
            params.gravity = Gravity.CENTER;
            contentText.setLayoutParams(params);
        }

        // Only the one-button case hides both dividers; the next block hides divider2 for any
        // count up to two, which leaves divider1 between two buttons.
        if (buttonTxt.size() == 1){
            // Single button: hide the dividers
            divider1 = dialog.findViewById(R.id.view_1h);
            divider2 = dialog.findViewById(R.id.view_2h);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (buttonTxt.size() <= 2) {

            divider1 = dialog.findViewById(R.id.view_1h);
            divider2 = dialog.findViewById(R.id.view_2h);

            // The horizontal bar's three buttons are all fetched even when fewer are shown;
            // visibility is set per count further down.
            button1 = dialog.findViewById(R.id.txt_button_1h);
            button2 = dialog.findViewById(R.id.txt_button_2h);
            button3 = dialog.findViewById(R.id.txt_button_3h);

            button1.setTextColor(buttonTextColor);
            button2.setTextColor(buttonTextColor);
            button3.setTextColor(buttonTextColor);

            horizontalButtonBar.setVisibility(View.VISIBLE);
            verticalButtonBar.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);

        } else if (buttonTxt.size() > 2) {

            // In the vertical case the dividers are not looked up, so divider1 and divider2 keep
            // whatever they held from an earlier call on this instance.
            button1 = dialog.findViewById(R.id.txt_button_1v);
            button2 = dialog.findViewById(R.id.txt_button_2v);
            button3 = dialog.findViewById(R.id.txt_button_3v);

            button1.setTextColor(buttonTextColor);
            button2.setTextColor(buttonTextColor);
            button3.setTextColor(buttonTextColor);

            horizontalButtonBar.setVisibility(View.GONE);
            verticalButtonBar.setVisibility(View.VISIBLE);
        }

        // Only lists of one, two or three entries set button texts and visibility; an empty list
        // or a longer one leaves the buttons as the layout inflated them.
        if (buttonTxt.size() == 1) {

            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button1.setText(buttonTxt.get(0));

            button1.setTextColor(buttonTextColor);

        } else if (buttonTxt.size() == 2) {

            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
            button1.setText(buttonTxt.get(0));
            button2.setText(buttonTxt.get(1));

            button1.setTextColor(buttonTextColor);
            button2.setTextColor(buttonTextColor);


        } else if (buttonTxt.size() == 3) {

            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button1.setText(buttonTxt.get(0));
            button2.setText(buttonTxt.get(1));
            button3.setText(buttonTxt.get(2));

            button1.setTextColor(buttonTextColor);
            button2.setTextColor(buttonTextColor);
            button3.setTextColor(buttonTextColor);

        }
    }

    public void dismiss() {
        activeDialog.dismiss();
    }

    public void showWithCallback(Activity activity, DialogCallback dialogCallback, String title, String content, List<String> buttonTxt) {

        if (isActivityValid(activity)) {

            // The callback is stored in both branches before the dialog is built, so the cancel
            // listener can see it. show leaves in place whatever callback an earlier call stored.
            callback = dialogCallback;

            setupDialog(activity, title, content, buttonTxt);
            dialog.show();

        } else {
            callback = dialogCallback;

            // This fallback casts MainActivity.context to Activity, so that static field must hold
            // an Activity whenever this branch runs.
            setupDialog((Activity) MainActivity.context, title, content, buttonTxt);
            dialog.show();
        }
    }

    public void show(Activity activity, String title, String content, List<String> buttonTxt) {

        if (isActivityValid(activity)) {

            setupDialog(activity, title, content, buttonTxt);
            dialog.show();

        } else {

            setupDialog((Activity) MainActivity.context, title, content, buttonTxt);
            dialog.show();
        }
    }
}
