/*
 * Covers FCMMessagingService and PermissionHelper against Robolectric. Push messages arrive in the
 * notification form (gcm.n.* keys) and the data form (title and content), and each must leave
 * exactly one notification with its text, icon, auto-cancel flag and a content intent for
 * MainActivity. A new token lands in SessionHolder. The permission tests feed results back through
 * onRequestPermissionsResult with the codes the helper uses here: 1001 for camera, 1002 for phone
 * and 1003 for calendar. They check the phone hint dialog, the rationale snackbar with its retry,
 * and the route to the app settings after a permanent denial.
 */
package com.galdetia.doraemon.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.service.fcm.FCMMessagingService;
import com.galdetia.doraemon.session.SessionHolder;
import com.google.firebase.messaging.RemoteMessage;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PushAndPermissionTest extends AppTestSupport {

    /**
     * The count is asserted before returning, so a message that adds a second notification instead
     * of replacing the first fails here.
     */
    private static Notification onlyNotification(NotificationManager manager) {
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messagesShowOneNotificationThatOpensTheApp() {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The gcm.n.e, gcm.n.title and gcm.n.body keys make RemoteMessage expose a notification
        // payload, so title and body come from there.
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Class moved").addData("gcm.n.body", "Yoga starts at 10:00").build());
        Notification notification = onlyNotification(manager);
        assertEquals("Class moved", shadowOf(notification).getContentTitle().toString());
        assertEquals("Yoga starts at 10:00", shadowOf(notification).getContentText().toString());
        assertEquals(R.mipmap.fitness, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A message in notification form opens MainActivity without the extra keyed by the
        // activity's simple name, while the data-form message below carries that extra.
        assertTrue(!open.hasExtra(MainActivity.class.getSimpleName()));
        // The service also registers the channel my_channel_01 that the notification uses.
        assertNotNull(manager.getNotificationChannel("my_channel_01"));

        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("title", "Gift").addData("content", "A gift waits for you").build());
        // There is still exactly one notification, so the data-form message replaced the earlier
        // one rather than adding to it.
        notification = onlyNotification(manager);
        assertEquals("Gift", shadowOf(notification).getContentTitle().toString());
        assertEquals("A gift waits for you", shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().hasExtra(MainActivity.class.getSimpleName()));

        // onNewToken stores the token in the SessionHolder singleton.
        service.onNewToken("token-42");
        assertEquals("token-42", SessionHolder.getInstance().getValue());
    }

    @Test
    public void grantedPhonePermissionShowsTheNumberAndDialsIt() {
        MainActivity activity = launch();
        // an interrupted request, with empty results, dials nothing
        PermissionHelper.getInstance().requestPhoneCallDialog(activity.getSupportFragmentManager(), "02-1234-5678");
        // Empty permission and result arrays stand for the interrupted request, and no hint dialog
        // may follow.
        activity.onRequestPermissionsResult(1002, new String[0], new int[0]);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PhoneHintDialogFragment"));
        // With the permission already granted, requestPhoneCallDialog shows the hint at once,
        // without a result callback.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PermissionHelper.getInstance().requestPhoneCallDialog(activity.getSupportFragmentManager(), "02-1234-5678");
        idle();
        assertTrue(showsText(latestDialog(), "02-1234-5678"));
        clickText(latestDialog(), activity.getString(R.string.phone_hint_call));
        // The dialog's call button starts ACTION_CALL with a tel: URI built from the number
        // exactly as given, dashes kept.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02-1234-5678", call.getData().toString());
    }

    @Test
    public void deniedPermissionsShowTheSnackbarWhoseActionAsksAgain() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        PermissionHelper.getInstance().requestCalendarPermission();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1003, request.requestCode);
        // Rationale is set to true for WRITE_CALENDAR to select the snackbar path, and two denials
        // are passed because the request holds two permissions.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true);
        activity.onRequestPermissionsResult(1003, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(showsText(activity.getWindow().getDecorView(), "Permission needed: Calendar"));
        // Both denied permissions map to one "Calendar" label, which the snackbar shows once
        // instead of joined twice with the 、 separator.
        assertTrue(!showsText(activity.getWindow().getDecorView(), "Calendar、Calendar"));
        // a request while the snackbar shows is dropped, and a grant later opens no phone dialog for it
        PermissionHelper.getInstance().requestPhoneCallDialog(activity.getSupportFragmentManager(), "02-1234-5678");
        // The last requested code is still 1003, so the phone request started no new permission
        // request.
        assertEquals(1003, shadow.getLastRequestedPermission().requestCode);
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.custom_dialog_confirm));
        // The snackbar's confirm action repeats the same calendar request.
        assertArrayEquals(request.requestedPermissions, shadow.getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1003, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PhoneHintDialogFragment"));
    }

    @Test
    public void permanentlyDeniedPermissionPointsToTheAppSettings() {
        MainActivity activity = launch();
        PermissionHelper.getInstance().requestCameraPermission();
        // No rationale is set for CAMERA, so the denial takes the settings path rather than the
        // snackbar.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(showsText(activity.getWindow().getDecorView(), "Allow Beliefit to use Camera in Settings"));
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.custom_dialog_confirm));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI.
        assertEquals("package:com.repaas.fitness.beliefit", settings.getData().toString());
    }
}
