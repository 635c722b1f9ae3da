/*
 * Callbacks for the scroll direction that a released drag last reported.
 */
package com.galdetia.doraemon.view.rebound;

public interface OnSlideListener {

  void onRight();

  void onLeft();

  void onOver();

}
