/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a rate button, buttons that
 * start the introduction or open the compass test, a banner and an interstitial ad, and analytics
 * hits on creation. onCreate also shows a welcome dialog on first run and starts MYService.
 * Fragments are stacked over R.id.content under the "how" tag, and onKeyDown checks for "how" or
 * "info" fragments to choose between popping one and asking to exit. The intro slide lists are
 * built here and used by IntroClickListener and onDefaultClick, with introCallback binding slide
 * images.
 */
package com.dravero.Compass.CompassSensor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.dravero.CompassMagneticSensorRepair.R;
import com.rubengees.introduction.IntroductionBuilder;
import com.rubengees.introduction.OnSlideListener;
import com.rubengees.introduction.entity.Option;
import com.rubengees.introduction.entity.Slide;

import java.util.ArrayList;
import java.util.List;

public class main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created lazily by getAnalyticsTracker.
     */
    private Tracker analyticsTracker;
    NavigationView navigationView;
    /**
     * Static copy of the package name set in onCreate and read by RateClickListener and the rate
     * menu item; it stays null until onCreate runs.
     */
    public static String packageName;
    /**
     * Package-private so IntroClickListener can show it after launching the introduction.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    Button testButton;

    /**
     * Shared by both introduction launches; it binds the step GIFs for slide positions 0 to 2.
     */
    OnSlideListener introCallback = new IntroPageBinder(this);

    /**
     * Builds four slides, the third carrying one option whose final state comes back through
     * onActivityResult. Package-private so IntroClickListener can call it, and each call builds
     * fresh Slide objects.
     */
    final List<Slide> createIntroSlides() {
        List<Slide> slides = new ArrayList<>();
        Slide slide = new Slide();

        slide.withTitle(R.string.title_step1);
        slide.withDescription(R.string.description_step1);
        slide.withColorResource(R.color.graystep1);
        slide.withImage(R.drawable.step1gif);
        slides.add(slide);

        slide = new Slide();
        slide.withTitle(R.string.title_step2);
        slide.withDescription(R.string.description_step2);
        slide.withColorResource(R.color.colorAccent);
        slide.withImage(R.drawable.step2gif);
        slides.add(slide);

        slide = new Slide();
        slide.withTitle(R.string.title_step3);
        Option option = new Option("This is an option", true);
        slide.withOption(option);
        slide.withDescription(R.string.description_step3);
        slide.withColorResource(R.color.bluestep3);
        slide.withImage(R.drawable.step3gif);
        slides.add(slide);

        slide = new Slide();
        slide.withTitle(R.string.title_step4);
        slide.withDescription(R.string.description_step4);
        slide.withColorResource(R.color.color_dark_material_metaphor);
        slide.withImage(R.drawable.finish);
        slides.add(slide);

        return slides;
    }

    /**
     * Two-slide variant used by onDefaultClick.
     */
    private List<Slide> createShortIntroSlides() {
        List<Slide> slides = new ArrayList<>();
        Slide slide = new Slide();

        slide.withTitle(R.string.title_step1);
        slide.withDescription(R.string.description_step1);
        slide.withColorResource(R.color.color_material_metaphor);
        slide.withImage(R.drawable.step1);
        slides.add(slide);

        slide = new Slide();
        slide.withTitle(R.string.title_step2);
        slide.withDescription(R.string.description_step2);
        slide.withColorResource(R.color.color_material_motion);
        slide.withImage(R.drawable.step2gif);
        slides.add(slide);

        return slides;
    }

    /**
     * synchronized so concurrent first calls create only one tracker; later calls return the
     * cached one.
     */
    public synchronized Tracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = GoogleAnalytics
                    .getInstance(this).newTracker(R.xml.app_tracker);
        }
        return analyticsTracker;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("", "resultCode: " + resultCode + " resultcode: " + resultCode + " data: " + data);

        // result of the introduction screens
        if (requestCode == IntroductionBuilder.INTRODUCTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Done !!!", Toast.LENGTH_SHORT).show();
            List<Option> options = data.getParcelableArrayListExtra("introduction_option_result");
            String versionMessage = "User chose: ";

            // Appends each option's title and state; with the single option from slide three left
            // on, the text becomes "User chose: This is an option enabled".
            for (Option option : options) {
                versionMessage += option.getTitle() + (option.isActivated() ? " enabled" : " disabled");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any listener that reads main.packageName is created.
        main.packageName=getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbarmain);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new RateClickListener(this));

        // The flag's key matches the file name and defaults to true, so this block runs only until
        // the flag is first written as false.
        SharedPreferences settings = getSharedPreferences("CompassrepPrefsFile", Context.MODE_PRIVATE);
        if (settings.getBoolean("CompassrepPrefsFile", true)) {
            // first time task
            Toast.makeText(this,"Welcome !", Toast.LENGTH_LONG).show();
            new AlertDialog.Builder(this)
                    .setTitle("Welcome !")
                    .setMessage("Welcome to Compass sensor recalibration tool, using our app you can easily recalibrate you Compass sensor tester in few steps.\nNote: This app will fix only software problems, if you have a hardware sensor problem, this will not fix it, you need a hardware repair!")
                    .setPositiveButton("Ok nice !", new WelcomeDialogListener(this))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            // commit writes synchronously, so the flag is stored before the method goes on.
            settings.edit().putBoolean("CompassrepPrefsFile", false).commit();
        }

        Button main_button=findViewById(R.id.main_button);
        main_button.setOnClickListener(new IntroClickListener(this));
        testButton=findViewById(R.id.test);
        testButton.setOnClickListener(new TestClickListener(this));

        // Loaded once here; onKeyDown and IntroClickListener show it only after it has loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // A screen view and an "Action"/"Share" event are sent on every creation, including when
        // the activity is recreated after a configuration change.
        this.analyticsTracker=getAnalyticsTracker();
        this.analyticsTracker.setScreenName("Compass sensor Main");
        this.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
        event.setCategory("Action");
        event.setAction("Share");
        this.analyticsTracker.send(event.build());
        adView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        this.adView.loadAd(bannerRequest);
        // Each startService call triggers the service's onStartCommand again, so its notification
        // is posted on every creation.
        startService(new Intent(this, MYService.class));
    }

    /**
     * Public with a View parameter, so it matches the signature of a layout onClick handler; it
     * launches the short introduction.
     */
    public void onDefaultClick(View v) {
        IntroductionBuilder intro = new IntroductionBuilder(this);
        List<Slide> slides = createShortIntroSlides();
        intro.withSlides(slides);
        intro.withOnSlideListener(introCallback);
        intro.introduceMyself();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("", "onKeyDown: " + getApplicationContext().getClass());

                FragmentManager fm = getSupportFragmentManager();
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    if (fm.findFragmentByTag("info") == null && fm.findFragmentByTag("how") == null) {

                        if (interstitialAd.isLoaded() ) {
                            interstitialAd.show();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setMessage("Exit App now ?");
                        builder.setPositiveButton("Yes", new ExitClickListener(this));
                        builder.setNegativeButton("No", new CancelClickListener(this));
                        builder.show();
                        // Returning true consumes the key, so the default back handling does not
                        // run for the exit prompt.
                        return true;
                    } else {
                        navigationView.getMenu().getItem(0).setChecked(true);
                        // Calling super reaches the framework's back handling, which pops the
                        // entry added with the fragment; this class's own empty override is
                        // bypassed.
                        super.onBackPressed();
                    }
                }
        }
        // For the back key, the framework's key-up handling ends in onBackPressed, which is empty
        // here, so the drawer close or fragment pop above is the only effect.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty, so back presses arriving through the framework do nothing; all back handling lives in
     * onKeyDown.
     */
    @Override
    public void onBackPressed() {
        // Do nothing do not use back button
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated; returning true still lets an empty menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // action_settings is consumed without taking any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 12 is handled, and a toast confirms when the first requested
        // permission was granted.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission was granted successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the first drawer item whenever the screen returns to the front.
        navigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        FragmentManager fm = getSupportFragmentManager();
        // The main item pops one fragment if a "how" or "info" fragment is present; with none, it
        // only closes the drawer.
        if (id == R.id.main) {
            if (fm.findFragmentByTag("info") != null || fm.findFragmentByTag("how") != null) {
                navigationView.getMenu().getItem(0).setChecked(true);
                super.onBackPressed();
            }

        } else if (id == R.id.share) {

            try {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Compass fixer");
                // The share text is the share_text string plus this app's store link.
                String shareText = "\n" + getString(R.string.share_text) + "\n\n";
                shareText = shareText + "https://play.google.com/store/apps/details?id="+ getPackageName()+" \n\n";
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(i, "Share it and Help others !"));
            } catch (Exception e) {
                // Failures to start the chooser are logged, not shown to the user.
                Log.e("", "share: " + e);
            }
        } else if (id == R.id.rate) {
            try {
                // Tries the store app first; ActivityNotFoundException means no app handles
                // market: links, so the web page is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                openUrl(this,"https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        } else if (id == R.id.more) {
            Uri uri = Uri.parse("market://search?q=com.sampledev");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException anfe) {
                openUrl(this, "https://play.google.com/store/search?q=com.sampledev");
            }
        } else if (id==R.id.settings) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Same transaction as TestClickListener: the compass screen under the "how" tag.
            transaction.add(R.id.content, new CompassFragment(), "how");
            transaction.addToBackStack(null);
            transaction.commit();
        }else if (id==R.id.how) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The policy screen also uses the "how" tag, so back handling treats both screens
            // alike.
            transaction.add(R.id.content, new PolicyFragment(), "how");
            transaction.addToBackStack(null);
            transaction.commit();
        }
        // Every branch ends here, closing the drawer and reporting the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Starts the view intent only if some activity can handle it; otherwise it does nothing and
     * reports nothing.
     */
    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
    }


}
