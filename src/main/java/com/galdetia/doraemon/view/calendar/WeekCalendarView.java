/*
 * Builds a horizontal strip of day tabs in a FragmentTabHost inside a rebound scroll view, and
 * keeps it in step with a ViewPager that shows one page per day. setDayCount must run first: it
 * sizes the columns from the screen width, then wires the pager listener and the scroll view's
 * slide listener. populateWeekViews then creates or reuses one tab per column, starting from
 * today, records each date string and posts a reset. A single handler takes slide, pager and reset
 * events in turn and tracks the current week page, the scroll offset and the tab to click, so
 * moving a week also selects one of its days.
 */
package com.galdetia.doraemon.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.util.DateUtils;
import com.galdetia.doraemon.util.StateDrawableFactory;
import com.galdetia.doraemon.util.TintUtils;
import com.galdetia.doraemon.view.rebound.OnSlideListener;
import com.galdetia.doraemon.view.rebound.ReboundScrollView;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekCalendarView {

  /**
   * Context
   */
  private Context context;

  /**
   * 存放tab date
   */
  private ArrayList<String> dateList = new ArrayList<String>();

  /**
   * TabHost's ScrollView
   */
  private ReboundScrollView scrollView;

  /**
   * Only stores the collaborators; item widths and the tab count stay zero until setDayCount calls
   * initLayout.
   */
  public WeekCalendarView(Context context, ReboundScrollView scrollView, FragmentTabHost tabhost, ViewPager pager) {
    this.context = context;
    this.scrollView = scrollView;
    this.tabHost = tabhost;
    this.viewPager = pager;
  }

  /**
   * FragmentTabHost
   */
  private FragmentTabHost tabHost;

  /**
   * ViewPager
   */
  private ViewPager viewPager;

  /**
   * 额外扩展一列
   */
  private boolean extraColumn = false;

  /**
   * 可见的tab count
   */
  private int visibleColumns;

  /**
   * tab count
   */
  private int tabCount = 0;

  /**
   * 要显示tab item width
   */
  private int itemWidth;

  /**
   * ScrollView每次滚动的宽度
   */
  private int scrollWidth;

  /**
   * Example: on a 1080 px wide screen with totalDay 14, extraColumn is true and visibleColumns is
   * 8. That gives itemWidth 135, scrollWidth 945 (seven columns) and tabCount 16. With totalDay 7
   * there is no padding: itemWidth is 154, scrollWidth 1078 and tabCount 7.
   */
  private void initLayout(int totalDay) {
    extraColumn = (totalDay > WeekConfig.getDaysPerWeek());
    visibleColumns = WeekConfig.getDaysPerWeek() + (extraColumn ? 1 : 0);

    // The context is cast to Activity, so passing any other Context throws ClassCastException
    // here.
    WindowManager wm = ((Activity) context).getWindowManager();
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    int columns = outMetrics.widthPixels / visibleColumns;
    itemWidth = columns;
    scrollWidth = columns * (visibleColumns - (extraColumn ? 1 : 0));
    // With padding, one blank tab sits before the first day and one after the last day, which is
    // why 2 is added.
    tabCount = totalDay + (extraColumn ? 2 : 0);  //tab count（有扩展，就加2）
  }

  /**
   * 与之相同的日期显示为选中状态
   */
  private String selectedDate;

  public void populateWeekViews() {
    selectedDate = DateUtils.getCurrentDate(DateUtils.DATE_PATTERN);
    Calendar calendar = Calendar.getInstance();
    // Saturday and Sunday text uses this list, whose last entry is the holiday color; weekdays use
    // contentPressedColor below, which differs only in that last entry.
    ColorStateList dayPressedColor = StateDrawableFactory.createColorStateList(context.getResources().getColor(R.color.color_week_day_disable),
        context.getResources().getColor(R.color.color_week_day_select),
        context.getResources().getColor(R.color.color_week_day_select),
        Color.parseColor(AppConfig.themeColor),
        context.getResources().getColor(R.color.color_week_day_holiday));

    ColorStateList contentPressedColor = StateDrawableFactory.createColorStateList(context.getResources().getColor(R.color.color_week_day_disable),
        context.getResources().getColor(R.color.color_week_day_select),
        context.getResources().getColor(R.color.color_week_day_select),
        Color.parseColor(AppConfig.themeColor),
        context.getResources().getColor(R.color.color_week_day_content));

    //空白Tab Title
    String emptyTabTitle = DayType.EMPTY.name();
    // Cleared so that repeated calls rebuild the date list instead of appending to it.
    dateList.clear();
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    for (int i = 0; i < tabCount; i++) {

      View tabView;
      // Existing tab views are reused and restyled, so a second call updates the tabs instead of
      // adding duplicates; addTab runs only for indexes that have no tab yet.
      if (tabHost.getTabWidget().getChildTabViewAt(i) == null) {
        tabView = inflater.inflate(R.layout.item_calendar_week, null);
      } else {
        tabView = tabHost.getTabWidget().getChildTabViewAt(i);
      }
      tabView.setMinimumWidth(itemWidth);

      FrameLayout background = tabView.findViewById(R.id.background);

      StateListDrawable backgroundStateList = StateDrawableFactory.createOvalStateDrawable(1, Color.TRANSPARENT, Color.parseColor(AppConfig.themeColor));
      TintUtils.setViewBackground(background, backgroundStateList);
      TextView weekText = tabView.findViewById(R.id.week);
      TextView dayText = tabView.findViewById(R.id.day);
      // Padding tabs are disabled and blank and are not added to dateList. With padding, a
      // dateList index is therefore the tab index minus one.
      if (extraColumn && (i == 0 || i == tabCount - 1)) {
        tabView.setEnabled(false);
        background.setVisibility(View.GONE);
        weekText.setVisibility(View.GONE);
        dayText.setVisibility(View.GONE);
        String subTitle = DayType.EMPTY.name();
        if (tabHost.getTabWidget().getChildTabViewAt(i) == null) {
          tabHost.addTab(tabHost.newTabSpec(subTitle).setIndicator(tabView), Fragment.class, null);
        }
      } else {

        String week = "";
        String fullWeekname = "";
        int color = context.getResources().getColor(R.color.color_week_day_content);
        ColorStateList colorStateList;

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one maps Sunday to 0
        // and Saturday to 6.
        switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
          case 1:
            week = context.getString(R.string.monday_short_name);
            fullWeekname = context.getString(R.string.monday_full_name);
            colorStateList = contentPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_content);
            break;
          case 2:
            week = context.getString(R.string.tuesday_short_name);
            fullWeekname = context.getString(R.string.tuesday_full_name);
            colorStateList = contentPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_content);
            break;
          case 3:
            week = context.getString(R.string.wednesday_short_name);
            fullWeekname = context.getString(R.string.wednesday_full_name);
            colorStateList = contentPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_content);
            break;
          case 4:
            week = context.getString(R.string.thursday_short_name);
            fullWeekname = context.getString(R.string.thursday_full_name);
            colorStateList = contentPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_content);
            break;
          case 5:
            week = context.getString(R.string.friday_short_name);
            fullWeekname = context.getString(R.string.friday_full_name);
            colorStateList = contentPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_content);
            break;
          case 6:
            week = context.getString(R.string.saturday_short_name);
            fullWeekname = context.getString(R.string.saturday_full_name);
            colorStateList = dayPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_holiday);
            break;
          case 0:
            week = context.getString(R.string.sunday_short_name);
            fullWeekname = context.getString(R.string.sunday_full_name);
            colorStateList = dayPressedColor;
            color = context.getResources().getColor(R.color.color_week_day_holiday);
            break;
          default:
            week = null;
            fullWeekname = null;
            colorStateList = contentPressedColor;
            break;
        }
        // The formatted date serves both as the stored dateList entry and as the key compared with
        // today's date to highlight the current day.
        long timestamp = calendar.getTime().getTime();
        String title = DateUtils.formatTimestamp(timestamp, DateUtils.DATE_PATTERN);
        // 设置 date value
        dateList.add(title);
        // 设置 week value
        weekText.setText(week);
        weekText.setTextColor(title.equals(selectedDate) ? Color.parseColor(AppConfig.themeColor) : color);
        dayText.setText(DateUtils.formatDate(calendar.getTime(), DateUtils.DAY_PATTERN));
        dayText.setTextColor(colorStateList);
        dayText.setActivated(title.equals(selectedDate));

        String tabTitle = DateUtils.formatDate(calendar.getTime(), DateUtils.TITLE_PATTERN) + fullWeekname;

        // The calendar advances only for real day tabs, so the padding tabs use up no date.
        calendar.add(Calendar.DATE, 1);

        // The click listener reads the tab index back from this tag instead of capturing the loop
        // variable.
        tabView.setTag(i);
        if (tabHost.getTabWidget().getChildTabViewAt(i) == null) {
          tabHost.addTab(tabHost.newTabSpec(tabTitle).setIndicator(tabView), Fragment.class, null);

          // The listener is attached only when the tab is first created; reused tabs keep their
          // earlier listener, which still works because it reads the tag.
          tabHost.getTabWidget().getChildTabViewAt(i).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              int i = Integer.valueOf(v.getTag().toString());
              if (i == tabHost.getCurrentTab()) return; //the same tab return directly
              tabHost.setCurrentTab(i);
              // Maps the tab to a pager page by removing the leading padding tab, e.g. tab 1 with
              // padding shows page 0.
              viewPager.setCurrentItem(i - (extraColumn ? 1 : 0));
            }
          });
        }
      }
    }
    // Posts a reset so the strip scrolls back to the start and the first day tab gets selected.
    refresh();
  }

  /**
   * tab date types 枚举 有数据的DATE还是空白的
   */
  enum DayType {
    /**
     * 空白的tab
     */
    EMPTY,
  }

  /**
   * 获得所有的Date Data
   *
   * @return ArrayList of Data Date
   */
  public ArrayList<String> getDates() {
    // Returns the live list itself, which populateWeekViews clears and refills on every call.
    return dateList;
  }

  /**
   * 重置到第一页
   */
  public void refresh() {
    handler.sendEmptyMessage(CHANGE_CURRENT_MONTH);
  }

  private Handler handler = new Handler() {

    // The posted runnables read targetTab and scrollTarget when they run, not when they are
    // posted, so they act on the latest values set by handleMessage.
    private Runnable selectTabTask;
    private Runnable scrollToTargetTask;
    private Runnable scrollToTargetTaskAgain;

    /**
     * 当前页
     */
    private int pageIndex = 0;

    /**
     * 要滚动新位置
     */
    private int scrollTarget = 0;

    /**
     * 要选中tab position
     */
    private int targetTab = 0;

    {
      selectTabTask = new Runnable() {
        @Override
        public void run() {
          int tabPosition = targetTab;  //set targetTab
          // performClick runs the tab's click listener, which switches both the tab host and the
          // pager unless the tab is already current.
          tabHost.getTabWidget().getChildTabViewAt(tabPosition).performClick();
        }
      };
      scrollToTargetTask = new Runnable() {
        @Override
        public void run() {
          scrollView.smoothScrollTo(scrollTarget, 0);  //set scrollTarget
        }
      };
      scrollToTargetTaskAgain = new Runnable() {
        @Override
        public void run() {
          scrollView.smoothScrollTo(scrollTarget, 0);  //set scrollTarget
        }
      };
    }


    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Example with padding: pageIndex goes from 0 to 1, scrollTarget from 0 to 945 and
        // targetTab becomes 8. That is the tab after the padding tab and the first seven days,
        // i.e. the first day of the second week.
        case LEFT_SLIDE:  //向左滑动
          pageIndex++;
          scrollTarget += scrollWidth;
          targetTab = pageIndex * WeekConfig.getDaysPerWeek() + 1;
          post(scrollToTargetTaskAgain);  //smooth scroll again 矫正
          post(selectTabTask);  //select tab
          break;
        // Example with padding: going back from page 1 gives scrollTarget 0 and targetTab 7, the
        // last day tab of the first week.
        case RIGHT_SLIDE: //向右滑动
          pageIndex--;
          scrollTarget -= scrollWidth;
          targetTab = pageIndex * WeekConfig.getDaysPerWeek() + WeekConfig.getDaysPerWeek();
          post(scrollToTargetTask);
          post(selectTabTask);  //select tab
          break;
        case CHANGE_VIEWER_PAGE_FROM_CALENDAR:  //日历改变，view同步
          // Converts the pager position to a week page, e.g. page item 9 is week 1. Each message
          // moves one week, so the pager and the strip change page together.
          int page = viewPager.getCurrentItem() / WeekConfig.getDaysPerWeek();
          if (page > pageIndex) {
            sendEmptyMessage(LEFT_SLIDE);
          } else if (page < pageIndex) {
            sendEmptyMessage(RIGHT_SLIDE);
          } else {
            // Within the same week, only the tab changes; the leading padding tab is added back to
            // the pager index.
            targetTab = viewPager.getCurrentItem() + (extraColumn ? 1 : 0);
            post(selectTabTask);
          }
          break;
        // Reset used by refresh: return to week 0, scroll to the start and select the first day
        // tab, which comes after the padding tab if there is one.
        case CHANGE_CURRENT_MONTH:
          pageIndex = 0;
          scrollTarget = 0;
          targetTab = (extraColumn ? 1 : 0);
          post(scrollToTargetTask);
          post(selectTabTask);
          break;
      }
    }
  };

  /**
   * Message codes shared by the slide listener, the pager listener and refresh.
   */
  private static final int LEFT_SLIDE = 1;
  private static final int RIGHT_SLIDE = 0;
  private static final int CHANGE_VIEWER_PAGE_FROM_CALENDAR = 2;
  private static final int CHANGE_CURRENT_MONTH = 3;

  /**
   * 设置 scrollView 的宽度与滑动监听
   */
  void setupScrollView() {
    // The width is the visible columns plus one more column when padding is used, e.g. 135 px × 8
    // + 135 = 1215 px.
    scrollView.setLayoutParams(
        new LinearLayout.LayoutParams(itemWidth * visibleColumns + (extraColumn ? itemWidth : 0), LinearLayout.LayoutParams.WRAP_CONTENT));
    scrollView.setHorizontalScrollBarEnabled(false);
    // The scroll view reports a released drag as right or left, which steps one week back or
    // forward; onOver is ignored.
    scrollView.setOnSlideListener(new OnSlideListener() {
      @Override
      public void onRight() {
        handler.sendEmptyMessage(RIGHT_SLIDE);
      }

      @Override
      public void onOver() {
      }

      @Override
      public void onLeft() {
        handler.sendEmptyMessage(LEFT_SLIDE);
      }
    });
  }

  /**
   * 设置 pagerView 的翻页监听
   */
  void setupPager() {
    // Existing listeners are removed first so that repeated setDayCount calls do not stack
    // duplicate page listeners.
    viewPager.clearOnPageChangeListeners();
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(int arg0) {
        handler.sendEmptyMessage(CHANGE_VIEWER_PAGE_FROM_CALENDAR);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    });
  }

  /**
   * 按日期列表设置 Background 的 activated 状态
   */
  public void updateSelection(List<String> selectedDates) {

    // indexOf returns the first match, so a duplicated date would always map to its first tab.
    // Backgrounds are activated for every date in selectedDates, while the day text is activated
    // only for today.
    for (String s : dateList) {
      int position = dateList.indexOf(s);
      boolean selected = selectedDates.contains(s);
      FrameLayout background = tabHost.getTabWidget()
          .getChildTabViewAt(position + (extraColumn ? 1 : 0))
          .findViewById(R.id.background);
      background.setActivated(selected);

      TextView day = tabHost.getTabWidget()
          .getChildTabViewAt(position + (extraColumn ? 1 : 0))
          .findViewById(R.id.day);
      day.setActivated(s.equals(selectedDate));
    }

  }

  /**
   * The order matters: the layout sizes computed here feed setupScrollView. This must run before
   * populateWeekViews, because tabCount is zero until then and no tabs would be built.
   */
  public void setDayCount(int totalDay) {
    WeekConfig.setTotalDays(totalDay);
    initLayout(totalDay);
    setupPager();
    setupScrollView();
  }
}
