/*
 * Exercises how the app acts on server-sent dialogs and errors. dialogJson builds a message JSON
 * whose buttons carry an action and an optional target view. press feeds a one-button message
 * through ResponseErrorHandler with an ActionDialogCallback and clicks that button, and screen
 * reports which fragment holds main_container so each action's navigation can be checked. Other
 * tests load and save the member profile against the stub, including an e-mail the stub refuses.
 * They also drive ApiExceptionHandler directly with error responses and a timeout to see which
 * dialog, toast or error layout each produces. Each test sets the activity field through launch
 * before using it.
 */
package com.galdetia.doraemon.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.coursepay.CourseFragment;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.fragment.member.EditMemberFragment;
import com.galdetia.doraemon.network.callback.ApiExceptionHandler;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.storeinfo.AboutStoreInfoFragment;
import com.galdetia.doraemon.ui.widget.dialog.DialogController;
import com.galdetia.doraemon.util.ActionDialogCallback;
import com.galdetia.doraemon.util.ResponseErrorHandler;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerActionsTest extends AppTestSupport {
    private MainActivity activity;

    /**
     * The JSON is wrapped as an OkHttp body typed application/json, the form that Response.error
     * and ResponseErrorHandler take.
     */
    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }

    /**
     * Each button string is "ACTION" or "ACTION:TARGET". The part before the colon becomes both
     * title and androidAction, and the part after becomes androidTargetView, or JSON null when
     * absent. For example, "GOTO:BACK" gives
     * {"title":"GOTO","androidAction":"GOTO","androidTargetView":"BACK"}, and later buttons are
     * joined with commas.
     */
    private static String dialogJson(int type, String... buttons) {
        StringBuilder list = new StringBuilder();
        for (String button : buttons) {
            String[] parts = button.split(":");
            list.append(list.length() == 0 ? "" : ",").append("{\"title\":\"").append(parts[0]).append("\",\"androidAction\":\"")
                    .append(parts[0]).append("\",\"androidTargetView\":").append(parts.length > 1 ? "\"" + parts[1] + "\"" : "null").append("}");
        }
        // type is passed through as given; in the ApiExceptionHandler test, type 1 yields a dialog
        // and type 0 a toast of the title.
        return "{\"message\":{\"type\":" + type + ",\"title\":\"Server says\",\"content\":\"Choose\",\"buttons\":[" + list + "]}}";
    }

    /**
     * Shows the server's one-button dialog through ResponseErrorHandler and presses the button.
     */
    private void press(String button) {
        new ResponseErrorHandler(activity, new ActionDialogCallback(activity), true, false, body(dialogJson(1, button)), 0);
        idle();
        // The shown button title is the action part alone, so that is the text clicked.
        clickText(latestDialog(), button.split(":")[0]);
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void serverDialogButtonsRunTheirActions() {
        activity = launch();
        press("DISMISS");
        // After DISMISS, AppConfig.showingDialog must be false again.
        assertFalse(AppConfig.showingDialog);

        // The my tab is opened first so that BACKTOHOME has a screen to leave and must return to
        // CourseFragment.
        activity.findViewById(R.id.tab_my).performClick();
        idle();
        press("BACKTOHOME");
        assertTrue(screen() instanceof CourseFragment);

        List<Object> events = new ArrayList<>();
        Observer observer = (o, arg) -> events.add(arg);
        // The observer is removed right after the press so it records only the event of the API
        // action, which carries code 500.
        DataObservable.getInstance().addObserver(observer);
        press("API");
        DataObservable.getInstance().deleteObserver(observer);
        assertEquals(500, ((ObserverEvent) events.get(0)).getCode());

        press("GOTO:EDITMEMBER");
        assertTrue(screen() instanceof EditMemberFragment);
        press("GOTO:BACK");
        assertTrue(screen() instanceof CourseFragment);

        // This builds a two-deep path, the my tab and then the store route on top. The first
        // DISMISSORBTH returns to BookingFragment and the second to CourseFragment.
        activity.findViewById(R.id.tab_my).performClick();
        activity.openRoute("store?storeId=st1");
        idle();
        press("GOTO:DISMISSORBTH");
        assertTrue(screen() instanceof BookingFragment);
        press("GOTO:DISMISSORBTH");
        assertTrue(screen() instanceof CourseFragment);
    }

    @Test
    public void profileLoadsSavesAndShowsTheServersRefusal() {
        activity = launch();
        activity.openEditMember();
        idle();
        View root = activity.getWindow().getDecorView();
        // The profile loads asynchronously from the stub, so the stored name is awaited.
        waitUntil(() -> showsText(root, "Chen Mei"));
        assertTrue(showsText(root, "mei@example.com"));
        ((android.widget.EditText) activity.findViewById(R.id.edit_name)).setText("Chen Li");
        clickText(root, activity.getString(R.string.profile_save));
        waitUntil(() -> "Saved the profile of Chen Li".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name reaches the stub, whose member data now holds it.
        assertEquals("Chen Li", stub.data().getAsJsonObject("member").get("name").getAsString());

        ((android.widget.EditText) activity.findViewById(R.id.edit_email)).setText("not-an-address");
        clickText(root, activity.getString(R.string.profile_save));
        // The stub refuses the malformed address. Its message appears in the dialog tagged
        // APIExceptionUtils, and the stored e-mail stays unchanged.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("APIExceptionUtils") != null);
        assertTrue(showsText(latestDialog(), "\"not-an-address\" is not an e-mail address."));
        clickText(latestDialog(), "OK");
        assertEquals("mei@example.com", stub.data().getAsJsonObject("member").get("email").getAsString());
    }

    @Test
    public void anApiButtonLoadsTheProfileAgain() {
        activity = launch();
        activity.openEditMember();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "Chen Mei"));
        // The stub's name is changed only after the first load, so seeing it proves the API button
        // fetched the profile again.
        stub.data().getAsJsonObject("member").addProperty("name", "Chen Li");
        press("API");
        waitUntil(() -> showsText(root, "Chen Li"));
    }

    @Test
    public void apiExceptionHandlerFillsSlotsInOrderAndFallsBack() {
        activity = launch();
        List<String> actions = new ArrayList<>();
        // onAction is overridden to record each reported action and target as "action/target".
        ApiExceptionHandler handler = new ApiExceptionHandler(activity, activity.getSupportFragmentManager()) {
            @Override
            public void onAction(String action, String targetView) {
                actions.add(action + "/" + targetView);
            }
        };
        // Three buttons fill the dialog's CONFIRM, CANCEL and OTHER slots, and clicking CALL
        // reports its action with a null target.
        handler.handleResponse(Response.error(400, body(dialogJson(1, "GOTO:BACK", "DISMISS", "CALL"))));
        idle();
        DialogController dialog = (DialogController) activity.getSupportFragmentManager().findFragmentByTag("APIExceptionUtils");
        assertTrue(dialog.hasButton("CONFIRM") && dialog.hasButton("CANCEL") && dialog.hasButton("OTHER"));
        clickText(latestDialog(), "CALL");
        assertEquals("CALL/null", actions.get(0));

        // A 403 with type 0 shows the title as a toast.
        handler.handleResponse(Response.error(403, body(dialogJson(0))));
        assertEquals("Server says", ShadowToast.getTextOfLatestToast());

        // A body that is not JSON falls back to the generic exception dialog.
        handler.handleResponse(Response.error(400, body("not json")));
        idle();
        assertTrue(showsText(latestDialog(), activity.getString(R.string.custom_dialog_exception_title)));
        clickText(latestDialog(), activity.getString(R.string.default_text_confirm));

        handler.handleFailure("call", new SocketTimeoutException());
        idle();
        assertTrue(showsText(latestDialog(), activity.getString(R.string.custom_dialog_timeout_title)));
        clickText(latestDialog(), activity.getString(R.string.default_text_confirm));
        // The second recorded onAction call carries a null action and a null target.
        assertEquals("null/null", actions.get(1));

        // A 500 with an empty object makes the activity's error_layout visible.
        handler.handleResponse(Response.error(500, body("{}")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
    }
}
