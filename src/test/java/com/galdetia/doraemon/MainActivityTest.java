package com.galdetia.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.coursepay.ScheduleFragment;
import com.galdetia.doraemon.service.DataObservable;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "Morning Yoga"));
        activity.findViewById(R.id.tab_course).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ScheduleFragment);
    }

    @Test
    public void reloadReachesObservers() {
        MainActivity activity = launch();
        activity.showErrorLayout(true, "down");
        List<Object> events = new ArrayList<>();
        Observer observer = (o, arg) -> events.add(arg);
        DataObservable.getInstance().addObserver(observer);
        activity.findViewById(R.id.btn_reload).performClick();
        DataObservable.getInstance().deleteObserver(observer);
        assertEquals(500, ((ObserverEvent) events.get(0)).getCode());
    }
}
