package com.galdetia.doraemon.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.repaas.fitness.beliefit.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog with a title, a message and buttons kept by key (CONFIRM, CANCEL, OTHER …) in the
 * order they were put. A button without a click listener only closes the dialog. Closing it
 * re-enables the anchor view and drops the buttons, so the next show starts from none.
 */
public class DialogController extends DialogFragment {
    private String title;
    private String content;
    private int dialogType;
    private int buttonCount = 3;
    private boolean verticalButtons;
    private View anchorView;
    private final Map<String, ActionDialog> buttons = new LinkedHashMap<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Type 0 centres the message; any other type aligns it to the start.
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * The most buttons shown; buttons past it are left out.
     */
    public void setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public void setVerticalButtons(boolean verticalButtons) {
        this.verticalButtons = verticalButtons;
    }

    public void addButton(String key, String title) {
        buttons.put(key, new ActionDialog(title));
    }

    public void putButton(String key, ActionDialog button) {
        buttons.put(key, button);
    }

    public boolean hasButton(String key) {
        return buttons.containsKey(key);
    }

    /**
     * Does nothing for a key that has no button.
     */
    public void setButtonListener(String key, View.OnClickListener listener) {
        if (buttons.containsKey(key)) {
            buttons.get(key).setOnClickListener(listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_controller, container, false);
        TextView titleText = view.findViewById(R.id.txt_dialog_title);
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView contentText = view.findViewById(R.id.txt_dialog_content);
        contentText.setText(content);
        contentText.setGravity(dialogType == 0 ? Gravity.CENTER : Gravity.START);
        LinearLayout buttonBar = view.findViewById(R.id.layout_dialog_buttons);
        buttonBar.setOrientation(verticalButtons ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int shown = 0;
        for (final ActionDialog button : buttons.values()) {
            if (shown++ == buttonCount) {
                break;
            }
            TextView buttonText = (TextView) inflater.inflate(R.layout.item_dialog_button, buttonBar, false);
            buttonText.setText(button.getTitle());
            if (button.getTextColor() != 0) {
                buttonText.setTextColor(button.getTextColor());
            }
            buttonText.setLayoutParams(verticalButtons
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttonText.setOnClickListener(button.getOnClickListener() != null ? button.getOnClickListener() : v -> dismiss());
            buttonBar.addView(buttonText);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        buttons.clear();
        if (anchorView != null) {
            anchorView.setEnabled(true);
        }
    }
}
