package com.galdetia.doraemon.util;

/**
 * Told about a CustomDialog: tag is the dialog and target the pressed button, whose tag_first and
 * tag_second hold the server's action and target view.
 */
public interface DialogCallback {

    void onButtonClick(Object tag, Object target);

    void onDismiss();

    default void onCancel() {
    }
}
