/*
 * Hosts every tab and pushed screen in one container and keeps the shared chrome around it: the
 * title bar, the loading overlay, the error layout with its reload button, and the four tab
 * labels. onCreate wires the views and then shows Home through selectTab(0). selectTab clears the
 * back stack and swaps in a tab's root screen, while openScreen and openRoute push screens onto
 * the stack. A back-stack listener shows the title bar only while a pushed screen is on top.
 * Static fields expose this activity and its contexts to other code.
 */
package com.galdetia.doraemon;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.coursepay.CourseFragment;
import com.galdetia.doraemon.coursepay.CoursePayFragment;
import com.galdetia.doraemon.coursepay.ScheduleFragment;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.fragment.member.EditMemberFragment;
import com.galdetia.doraemon.permission.PermissionHelper;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.storeinfo.AboutStoreInfoFragment;
import com.galdetia.doraemon.util.NetworkUtils;
import com.repaas.fitness.beliefit.R;

/**
 * The app's only activity: a title bar, the screen container, a loading overlay, an error layout
 * and the tab bar (Home, Course, My, Introduction). Screens opened on top of a tab go on the back
 * stack.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * appContext, context and instance are reassigned on every onCreate, so they point at the
     * newest activity.
     */
    public static Context appContext;
    public static Context context;
    public static MainActivity instance;

    public View titleBarButton;
    public View navigationButton;
    private View titleBar;
    private View loadingLayout;
    private View errorLayout;
    private TextView errorText;
    private TextView[] tabs;
    /**
     * Stays -1 until the first selectTab, so that call counts as a new selection: it logs
     * TAB_SELECTED and builds Home.
     */
    private int currentTab = -1;

    /**
     * Indexed by tab position, in the same order as the tabs array: Home, Course, My,
     * Introduction.
     */
    private static final AnalyticsEvent[] TAB_SELECTED = {AnalyticsEvent.TabBar_Home_Selected,
            AnalyticsEvent.TabBar_Course_Selected, AnalyticsEvent.TabBar_My_Selected, AnalyticsEvent.TabBar_Introduction_Selected};
    private static final AnalyticsEvent[] TAB_RESELECTED = {AnalyticsEvent.TabBar_Home_Reselected,
            AnalyticsEvent.TabBar_Course_Reselected, AnalyticsEvent.TabBar_My_Reselected, AnalyticsEvent.TabBar_Introduction_Reselected};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a recreated activity starts clean on Home: no screen is restored before its views exist
        super.onCreate(null);
        appContext = getApplicationContext();
        context = this;
        instance = this;
        AnalyticsManager.getInstance().init(this);
        PermissionHelper.getInstance().init(this);
        // The guard keeps Fresco from being initialised a second time when the activity is created
        // again in the same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.activity_main);

        titleBar = findViewById(R.id.title_bar);
        titleBarButton = findViewById(R.id.title_bar_button);
        navigationButton = findViewById(R.id.navigation_button);
        titleBarButton.setOnClickListener(v -> onTitleBarButtonClick());
        navigationButton.setOnClickListener(v -> onNavigationButtonClick());
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.txt_error_message);
        // Reload logs the tap, checks the network again and posts event code 500, so each
        // listening screen fetches its data again.
        findViewById(R.id.btn_reload).setOnClickListener(v -> {
            AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.NoInternetConnection_ReloadBtn);
            NetworkUtils.checkNetwork(this, 0);
            DataObservable.getInstance().post(new ObserverEvent(500));
        });
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_course),
                findViewById(R.id.tab_my), findViewById(R.id.tab_introduction)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Keeps the title bar in step with the stack: visible while at least one screen is pushed,
        // gone on a tab root.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                titleBar.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));

        selectTab(0);
        NetworkUtils.checkNetwork(this, -1);
    }

    /**
     * Shows a tab's root screen with the back stack cleared; the tab already shown is only logged.
     */
    public void selectTab(int index) {
        // The log runs before the early return, so a tap on the shown tab is logged as a
        // reselection even when nothing changes. index must be 0 to 3, or the array lookup throws.
        AnalyticsManager.getInstance().getAnalytics().log(index == currentTab ? TAB_RESELECTED[index] : TAB_SELECTED[index]);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reselecting a tab that has screens pushed on it falls through and resets the tab to its
        // root. Reselecting a bare root stops here.
        if (index == currentTab && fragmentManager.getBackStackEntryCount() == 0) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
        // Pops every back-stack entry, which also hides the title bar through the listener. The
        // new root then replaces the container without adding a stack entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment root;
        switch (index) {
            case 1:
                root = new ScheduleFragment();
                break;
            case 2:
                root = new BookingFragment();
                break;
            case 3:
                root = new AboutStoreInfoFragment();
                break;
            // Index 0 lands here, so the Home tab shows CourseFragment.
            default:
                root = new CourseFragment();
                break;
        }
        fragmentManager.beginTransaction().replace(R.id.main_container, root).commit();
    }

    /**
     * Opens a screen on top of the current one.
     */
    public void openScreen(Fragment fragment) {
        // Each pushed screen adds one unnamed stack entry, so back pops exactly one screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void showErrorLayout(boolean show, String msg) {
        errorText.setText(msg);
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The title bar button and the navigation button both behave like the back key.
     */
    public void onTitleBarButtonClick() {
        onBackPressed();
    }

    public void onNavigationButtonClick() {
        onBackPressed();
    }

    /**
     * Routes: home, course, my, introduction, profile, store?storeId=…, and
     * checkout?scheduleId=…&courseName=…&storeId=…&storeHasInvoice=…; an unknown route does
     * nothing.
     */
    public void openRoute(String route) {
        if (route == null) {
            return;
        }
        // Routes are matched on the URI path alone. A bare route such as
        // checkout?scheduleId=7&storeHasInvoice=1 gives path checkout plus those query parameters.
        // A route with a scheme and a host parses to a different path and falls to default.
        Uri uri = Uri.parse(route);
        Bundle args = new Bundle();
        // String.valueOf turns a null path into "null", which matches no case.
        switch (String.valueOf(uri.getPath())) {
            case "home":
                selectTab(0);
                break;
            case "course":
                selectTab(1);
                break;
            case "my":
                selectTab(2);
                break;
            case "introduction":
                selectTab(3);
                break;
            case "profile":
                openEditMember();
                break;
            case "store":
                // A missing storeId parameter stores null under STORE_ID.
                args.putString("STORE_ID", uri.getQueryParameter("storeId"));
                Fragment store = new AboutStoreInfoFragment();
                store.setArguments(args);
                openScreen(store);
                break;
            case "checkout":
                // These keys match the arguments that DayFragment's session tap puts into its
                // checkout screen.
                args.putString("SCHEDULE_ID", uri.getQueryParameter("scheduleId"));
                args.putString("COURSE_NAME", uri.getQueryParameter("courseName"));
                args.putString("STORE_ID", uri.getQueryParameter("storeId"));
                String invoice = uri.getQueryParameter("storeHasInvoice");
                // A missing storeHasInvoice becomes 0. A non-numeric value makes parseInt throw
                // NumberFormatException out of this method.
                args.putInt("STORE_HAS_INVOICE", invoice == null ? 0 : Integer.parseInt(invoice));
                Fragment checkout = new CoursePayFragment();
                checkout.setArguments(args);
                openScreen(checkout);
                break;
            default:
                break;
        }
    }

    public void backToHome() {
        selectTab(0);
    }

    /**
     * The server asks for its call again: the visible screens reload.
     */
    public void callApi() {
        DataObservable.getInstance().post(new ObserverEvent(500));
    }

    public void openEditMember() {
        openScreen(new EditMemberFragment());
    }

    public void dismissOrBackToHome() {
        // Pops one pushed screen if there is one; with none, leaves the current tab for Home.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            backToHome();
        }
    }

    /**
     * Closes the top screen; on a tab root other than Home goes Home; on Home leaves the app.
     */
    @Override
    public void onBackPressed() {
        // With screens pushed, the default handling pops the top one, and the stack listener then
        // updates the title bar.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && currentTab != 0) {
            backToHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the requester held by PermissionHelper, which was initialised
        // with this activity in onCreate.
        PermissionHelper.getInstance().getRequester().onRequestPermissionsResult(permissions, grantResults);
    }
}
