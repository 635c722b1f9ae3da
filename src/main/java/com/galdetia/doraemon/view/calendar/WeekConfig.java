/*
 * Fixes the week at seven days and records how many whole weeks the total spans.
 */
package com.galdetia.doraemon.view.calendar;

public class WeekConfig {
  private static int weekCount;

  public static void setTotalDays(int totalDay) {
    WeekConfig.weekCount = totalDay / 7;
  }

  public static int getDaysPerWeek() {
    return 7;
  }
}
