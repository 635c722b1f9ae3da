/*
 * Holds one dialog button. The title is fixed at construction, while the colour and click listener
 * can be set afterwards.
 */
package com.galdetia.doraemon.ui.widget.dialog;

import android.view.View;

/**
 * One button of a DialogController: its title, text colour (0 keeps the default) and click.
 */
public class ActionDialog {
    private final String title;
    private int textColor;
    private View.OnClickListener onClickListener;

    /**
     * A title-only button has colour 0 and a null listener. DialogController then keeps the
     * layout's text colour and makes the button just dismiss the dialog.
     */
    public ActionDialog(String title) {
        this.title = title;
    }

    public ActionDialog(String title, int textColor, View.OnClickListener onClickListener) {
        this.title = title;
        this.textColor = textColor;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * A value of 0 means keep the layout's colour, so a colour whose int is 0 cannot be chosen.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
