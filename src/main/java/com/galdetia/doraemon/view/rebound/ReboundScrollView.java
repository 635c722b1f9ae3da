/*
 * A horizontal scroll view that remembers the direction of its last scroll change. When a drag
 * reaches either edge, it drags its child by 40% of the finger movement. On release, the child's
 * offset shrinks by a factor of 0.9 every 3 ms until it snaps to zero, and the remembered
 * direction picks the OnSlideListener callback. The child is taken in onFinishInflate; touch
 * handling is skipped without one.
 */
package com.galdetia.doraemon.view.rebound;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ReboundScrollView extends HorizontalScrollView {

  private View contentView;
  private OnSlideListener slideListener;
  private boolean isReleasing = false;
  private float lastX = 0f;
  private SlideState slideState = SlideState.NON;

  private float damping = 0.9f;
  private float offset = 0f;

  public ReboundScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    if (getChildCount() > 0) {
      contentView = getChildAt(0);
    }
  }

  /**
   * Records the touch-down position so that the first move delta is measured from where the finger
   * landed.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      lastX = ev.getX();
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (contentView != null) {
      handleTouch(event);
    }
    return super.onTouchEvent(event);
  }

  public void setOnSlideListener(OnSlideListener slideListener) {
    this.slideListener = slideListener;
  }

  // 处理回弹
  Handler reboundHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Each message reads the child's edge offset, scales it by 0.9 and reschedules itself, e.g.
      // 100, 90, 81 and so on, snapping to 0 within 2 px. The loop stops once the offset is zero
      // or a new move clears isReleasing.
      offset = contentView.getScrollX();
      if (offset != 0 && isReleasing) {  //回弹
        offset *= damping;
        if (Math.abs(offset) <= 2) {
          offset = 0.0f;
        }
        contentView.scrollTo((int) offset, 0);
        sendEmptyMessageDelayed(0, 3L);
      }
    }
  };

  private void handleTouch(MotionEvent ev) {
    final int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        float nowX = ev.getX();
        // deltaX is positive when the finger moves left.
        int deltaX = (int) (lastX - nowX);
        lastX = nowX;
        if (isAtEdge()) {
          int scrollX = contentView.getScrollX();
          // The extra edge drag applies only while the child's offset stays within ±280 px. It is
          // separate from the view's own scroll position, which isAtEdge checks.
          if (scrollX < 280 && scrollX > -280) {
            contentView.scrollBy((int) (deltaX * 0.4f), 0);
            isReleasing = false;
          }
          slideState = SlideState.OVER;
        }
        break;
      // A parent that takes the gesture over sends a cancel instead of an up; both spring back.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (contentView.getScrollX() != 0) {
          isReleasing = true;
          startRebound();
        }
        // The last scroll direction seen picks the callback on a release; slideState is never reset
        // here, so a later release with no movement repeats it.
        if (slideListener != null && action == MotionEvent.ACTION_UP) {
          switch (slideState) {
            case RIGHT:
              slideListener.onRight();
              break;
            case LEFT:
              slideListener.onLeft();
              break;
            case OVER:
              slideListener.onOver();
              break;
          }
        }
    }
  }

  /**
   * 开始回弹模式，直到scrollx=0
   */
  private void startRebound() {
    reboundHandler.sendEmptyMessage(0);
  }

  /**
   * 是否在滑动的边缘
   */
  public boolean isAtEdge() {
    // maxScrollX is the child's width minus this view's width, so a child no wider than the view
    // counts as at the edge.
    int maxScrollX = contentView.getMeasuredWidth() - getWidth();
    int scrollX = getScrollX();
    return scrollX == 0 || scrollX == maxScrollX;
  }

  /**
   * 滑动监听
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // A rising scroll position means the content moves left, so it is recorded as LEFT.
    if (l > oldl) {
      slideState = SlideState.LEFT;
    } else if (l < oldl) {
      slideState = SlideState.RIGHT;
    }
  }
}
