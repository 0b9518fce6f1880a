/*
 * Walks through the introduction slides started from the main screen. open clicks a main-screen
 * button, takes the activity start that Robolectric recorded instead of performing, and builds
 * that introduction activity from its intent. next and finish click the forward button, and finish
 * hands the result back to the main activity, whose toast shows how it took the result.
 */
package com.dravero.Compass.CompassSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dravero.CompassMagneticSensorRepair.R;
import com.rubengees.introduction.IntroductionActivity;
import com.rubengees.introduction.entity.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    main activity = MainTest.launch();
    /**
     * Kept so that finish and the cancel test can return a result for this same start.
     */
    ShadowActivity.IntentForResult started;
    IntroductionActivity intro;

    void open(int button) {
        activity.findViewById(button).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // 32142 is IntroductionBuilder.INTRODUCTION_REQUEST_CODE.
        assertEquals(32142, started.requestCode);
        intro = Robolectric.buildActivity(IntroductionActivity.class, started.intent).setup().get();
    }

    <T extends View> List<T> views(Class<T> type) {
        // Breadth-first walk from the decor view, so matches come out by depth and then in child
        // order, hidden views included: images come in slide order, and the previous and next
        // buttons, one level above the pages, come before the slides' check boxes, which are
        // Buttons too.
        List<T> found = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        queue.add(intro.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    boolean shows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search skips children that are not visible, so only the current slide's text
        // matches; the match is a case-insensitive substring.
        intro.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    void next() {
        // Index 1 is the forward button, which reads "Done" and finishes the activity on the last
        // slide; index 0 is previous, which stays in the tree even when set to GONE.
        views(Button.class).get(1).performClick();
    }

    ArrayList<Option> finish() {
        // Clicks forward until the activity finishes; if an earlier click already finished it, the
        // loop does nothing and only the result is handed back.
        while (!intro.isFinishing()) {
            next();
        }
        Intent result = shadowOf(intro).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, shadowOf(intro).getResultCode(), result);
        return result.getParcelableArrayListExtra("introduction_option_result");
    }

    @Test
    public void fullIntroductionShowsFourSlidesWithTheirImagesAndReturnsTheOption() throws Exception {
        open(R.id.main_button);
        List<ImageView> images = views(ImageView.class);
        // The GIFs load in the background: this waits up to 100 × 50 ms, five seconds in all,
        // idling the looper each time so the finished load is posted, until the third image holds
        // a GifDrawable.
        for (int i = 0; i < 100 && !(images.get(2).getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int page = 0; page < 3; page++) {
            assertTrue(images.get(page).getDrawable() instanceof GifDrawable);
        }
        assertFalse(images.get(3).getDrawable() instanceof GifDrawable);

        for (int title : new int[]{R.string.title_step1, R.string.title_step2, R.string.title_step3, R.string.title_step4}) {
            assertTrue(shows(intro.getString(title)));
            // The option's check box is only on the third slide, and the fourth next() clicks
            // Done, so finish() finds the activity already finishing.
            assertEquals(title == R.string.title_step3, shows("This is an option"));
            next();
        }
        ArrayList<Option> options = finish();
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertEquals(1, options.size());
        assertEquals("This is an option", options.get(0).getTitle());
        assertTrue(options.get(0).isActivated());
        assertEquals("Done !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickedOptionComesBackDeactivated() {
        open(R.id.main_button);
        // performClick works on the hidden third slide's box too, turning off the option that
        // starts ticked.
        views(CheckBox.class).get(0).performClick();
        assertFalse(finish().get(0).isActivated());
    }

    @Test
    public void backCancelsWithoutToast() {
        open(R.id.main_button);
        intro.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());
        // A cancel carries no data; the latest toast is still the launch's welcome, so the cancel
        // shows none.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Welcome !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortIntroductionShowsTwoSlides() {
        open(R.id.quick_guide);
        assertEquals(2, views(ImageView.class).size());
        assertTrue(shows(intro.getString(R.string.title_step1)));
        next();
        assertTrue(shows(intro.getString(R.string.title_step2)));
        assertTrue(finish().isEmpty());
        assertEquals("Done !!!", ShadowToast.getTextOfLatestToast());
    }
}
