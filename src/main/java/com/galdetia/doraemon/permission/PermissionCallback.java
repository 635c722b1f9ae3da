/*
 * Outcome callbacks that PermissionRequester delivers to every registered listener after a
 * request.
 */
package com.galdetia.doraemon.permission;

public interface PermissionCallback {

    void onDismiss();
    void onConfirm();
    void onCancel();
}
