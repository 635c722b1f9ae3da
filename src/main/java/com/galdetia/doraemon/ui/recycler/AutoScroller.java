/*
 * Turns the list into a horizontal carousel that snaps to one item per page and advances by
 * itself. The background HandlerThread only keeps time: a message starts scrollTask, which
 * re-posts itself every delayMillis and passes the scroll to the list's main thread. The scrolling
 * flag guards scheduleScroll and cancelScroll, so only one timing chain runs at a time. Dragging
 * cancels the chain and lifting the finger starts it again. Attach starts the thread before the
 * first schedule, and detach stops the thread and drops the task.
 */
package com.galdetia.doraemon.ui.recycler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Auto-advances a horizontal list one item every delayMillis, timed on a background HandlerThread,
 * and pauses while the user drags.
 */
public abstract class AutoScroller extends ScrollBottomAdapter {
    /**
     * True while a timing chain is queued on handler; scheduleScroll sets it and cancelScroll
     * clears it.
     */
    private boolean scrolling;
    protected Handler handler;
    protected HandlerThread thread;
    private Runnable scrollTask;
    /**
     * Read again at each re-post, so setScrollDelay takes effect from the next step without
     * rescheduling.
     */
    private long delayMillis = 3000L;

    private void startThread() {
        thread = new HandlerThread("AutoScroller");
        thread.start();
        // Every message, whatever its what, queues one run of scrollTask after delayMillis;
        // scrollTask then keeps re-posting itself.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (scrollTask != null) {
                    postDelayed(scrollTask, delayMillis);
                }
            }
        };
    }

    private void scheduleScroll(RecyclerView recyclerView, long delay) {
        if (scrolling) {
            return;
        }
        scrolling = true;

        // Built once per attached list, so it captures that recyclerView.
        if (scrollTask == null) {
            scrollTask = new Runnable() {
                @Override
                public void run() {
                    // This thread keeps the time; the list is read and scrolled on the main thread.
                    handler.postDelayed(this, delayMillis);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int itemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (itemPosition != RecyclerView.NO_POSITION) {
                                // Wraps after the last item: with 5 items and item 4 fully visible
                                // the target is 0, otherwise it is the visible position plus one.
                                itemPosition = itemPosition == (getItemCount() - 1) ? 0 : itemPosition + 1;
                                recyclerView.smoothScrollToPosition(itemPosition);
                            } else {
                                // NO_POSITION means no item is fully on screen, so the chain stops
                                // until scheduleScroll runs again.
                                cancelScroll();
                            }
                        }
                    });
                }
            };
            // The first start waits 1500 ms before the message, so with the default 3000 ms delay
            // the first scroll comes about 4.5 s after attach. Later calls from ACTION_UP keep
            // their delay of 0.
            delay = 1500;
        }

        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void stopThread() {
        if (thread == null) {
            return;
        }
        // quitSafely lets messages that are already due still run, and join blocks until the
        // looper thread ends. thread and handler are cleared only after join returns.
        thread.quitSafely();
        try {
            thread.join();
            thread = null;
            handler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void cancelScroll() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        if (handler != null) {
            // A null token removes every pending message and every posted scrollTask on this
            // handler, which ends the chain.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setScrollDelay(long millis) {
        delayMillis = millis;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // attachToRecyclerView throws if another OnFlingListener is already set, so any earlier
        // one is removed first.
        if (recyclerView.getOnFlingListener() != null) {
            recyclerView.setOnFlingListener(null);
        }
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // 停止触摸
                    case MotionEvent.ACTION_UP: {
                        scheduleScroll(recyclerView, 0);
                        break;
                    }

                    // 拖动时
                    case MotionEvent.ACTION_MOVE: {
                        cancelScroll();
                        break;
                    }
                }

                // Returning false leaves the event to the list, so drags and the snap helper still
                // work.
                return false;
            }
        });
        startThread();
        scheduleScroll(recyclerView, 0);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // stopThread clears handler first, so cancelScroll below only resets scrolling, which lets
        // a later attach schedule again.
        stopThread();
        cancelScroll();
        // The task is bound to this list; a later list gets its own.
        scrollTask = null;
    }
}
