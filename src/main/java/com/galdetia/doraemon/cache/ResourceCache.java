package com.galdetia.doraemon.cache;

import com.galdetia.doraemon.observer.ChangeNotifier;
import com.galdetia.doraemon.util.calendar.CalendarModel;

import java.util.HashMap;

/**
 * One process-wide map of CalendarModel pages keyed by resource id.
 */
public class ResourceCache extends ChangeNotifier<CalendarModel> {
    private static final ResourceCache instance = new ResourceCache();
    private HashMap<String, CalendarModel> pages;

    private ResourceCache() {
        pages = new HashMap<>();
    }

    public static ResourceCache getInstance() {
        return instance;
    }

    /**
     * Null means no page is stored for this id; a stored null also comes back as null.
     */
    public CalendarModel getPage(String resourceId) {
        if (pages.containsKey(resourceId)) {
            return pages.get(resourceId);
        } else {
            return null;
        }
    }

    /**
     * Replaces any page under the same id and returns the one it replaced, or null. The changes
     * of the pages held are passed on to this cache's observers.
     */
    public CalendarModel putPage(String resourceId, CalendarModel calendarModel) {
        CalendarModel replaced = pages.put(resourceId, calendarModel);
        if (replaced != null) {
            replaced.unregisterObserver(contentObserver);
        }
        if (calendarModel != null) {
            calendarModel.registerObserver(contentObserver);
        }
        return replaced;
    }
}
