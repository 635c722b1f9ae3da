/*
 * Receives the action name and target view chosen by a tapped error-dialog button.
 */
package com.galdetia.doraemon.network.callback;

public interface ActionListener {

    void onAction(final String action, final String targetView);
}
