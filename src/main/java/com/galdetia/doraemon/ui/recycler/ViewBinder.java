/*
 * Callback that fills in one item of type O at its list position.
 */
package com.galdetia.doraemon.ui.recycler;

public interface ViewBinder<O> {
    void bind(O item, int position);
}
