/*
 * Checks the main activity: toolbar and drawer setup, the first-launch welcome, store links with
 * their fallback to the web page when no store app resolves, sharing, back handling and the
 * permission result. launch, settle, shows and pressBack serve the other test classes too; settle
 * and shows must follow any step that starts a drawer slide or posts work, or the checks would see
 * the state from before it.
 */
package com.dravero.Compass.CompassSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravero.CompassMagneticSensorRepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    static final String STORE = "details?id=com.dravero.CompassMagneticSensorRepair";

    static main launch() {
        // setup() runs create, start and resume and makes the activity visible.
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /** Lets one second pass; the drawer slides as frames are drawn, and computeScroll stands in for them. */
    static void settle(main activity) {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            activity.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    static boolean shows(main activity, String text) {
        // Settles first; findViewsWithText searches only visible views and matches a
        // case-insensitive substring.
        settle(activity);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void launchSetsUpTheMainScreen() {
        main activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbarmain);
        assertEquals("Compass Sensor Repair", toolbar.getTitle().toString());
        assertEquals(0, toolbar.getMenu().size());
        // The settings action is handled (returns true) even though the toolbar shows no menu
        // items.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());
        assertEquals(MYService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("Compass sensor Main"));
    }

    @Test
    public void welcomeShowsOnTheFirstLaunchOnly() {
        main activity = launch();
        assertEquals("Welcome !", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The flag is stored under a key named like its file; getBoolean would return the default
        // true if nothing were stored.
        assertFalse(activity.getSharedPreferences("CompassrepPrefsFile", 0).getBoolean("CompassrepPrefsFile", true));

        // A second launch in the same test shares the preferences, so it adds no toast or dialog:
        // both counts stay at one.
        launch();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fabRatesInTheStoreElseOnTheWeb() {
        main activity = launch();
        activity.findViewById(R.id.fab).performClick();
        assertTrue(shows(activity, "Thanks!"));
        // By default Robolectric records any started activity, so the market link goes through.
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // From here on, Robolectric throws ActivityNotFoundException for a start that no installed
        // activity resolves; with no store app or browser, the click records nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fab).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        String web = addBrowser(activity);
        activity.findViewById(R.id.fab).performClick();
        // With a browser registered, the click falls back to the web store page built from STORE.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Installs a browser for the web store page and returns the page's address. */
    static String addBrowser(main activity) {
        String url = "https://play.google.com/store/apps/" + STORE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Resolves only a VIEW intent with this exact address, so market links and other web
        // addresses still find no activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        return url;
    }

    @Test
    public void drawerItemsShareRateAndSearchThenClose() {
        main activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Opened without animation; after the share item, settle lets the drawer's closing slide
        // finish.
        drawer.openDrawer(GravityCompat.START, false);
        activity.navigationView.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share it and Help others !", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Compass fixer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/" + STORE + " \n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.navigationView.getMenu().performIdentifierAction(R.id.more, 0);
        assertEquals("market://search?q=com.sampledev", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.navigationView.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        activity.navigationView.getMenu().performIdentifierAction(R.id.more, 0);
        // No browser is registered yet and nothing resolves the search link, so nothing is
        // recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        String web = addBrowser(activity);
        activity.navigationView.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the main item while the compass screen is open removes the "how" fragment.
        activity.navigationView.getMenu().performIdentifierAction(R.id.main, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("how"));
    }

    /**
     * Sends a back key-down event to the activity, then settles so a closing drawer or popped
     * screen is done before the checks.
     */
    static void pressBack(main activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(activity);
    }

    /**
     * Back has three cases, in order: an open drawer closes; a shown screen is popped and the
     * first drawer item is checked again; otherwise an exit dialog asks, where the negative button
     * keeps the activity and the positive one finishes it.
     */
    @Test
    public void backClosesTheDrawerPopsTheScreenOrAsksToExit() {
        main activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        pressBack(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks item 4 by hand so that the check on item 0 afterwards proves back resets it.
        activity.navigationView.getMenu().getItem(4).setChecked(true);
        pressBack(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("how"));
        assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());

        pressBack(activity);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit App now ?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(activity);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Only request code 12 with a first result of granted shows a toast; a denial, empty arrays or
     * another code leave the launch's welcome toast as the latest.
     */
    @Test
    public void permissionResultToastsOnlyAGrantForCode12() {
        main activity = launch();
        int granted = PackageManager.PERMISSION_GRANTED;
        String[] permission = {"android.permission.CAMERA"};
        activity.onRequestPermissionsResult(12, permission, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(12, new String[0], new int[0]);
        activity.onRequestPermissionsResult(13, permission, new int[]{granted});
        assertEquals("Welcome !", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(12, permission, new int[]{granted});
        assertEquals("Permission was granted successfully", ShadowToast.getTextOfLatestToast());
    }
}
