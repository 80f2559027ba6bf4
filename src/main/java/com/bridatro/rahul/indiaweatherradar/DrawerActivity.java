package com.bridatro.rahul.indiaweatherradar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Toolbar, navigation drawer, Back and options menu handling shared by the top-level screens.
 * Drawer entries open their screen as the root of a new task and finish this one; Share and Rate
 * leave this screen open.
 */
public abstract class DrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shows a layout that holds drawer_layout, toolbar and nav_view, and binds the drawer to the
     * toolbar.
     */
    protected void setContentViewWithDrawer(int layoutId) {
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle is registered as a drawer listener and synced so the toolbar icon follows the
        // drawer's open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Binds the layout's tabs to its view pager; the tab titles come from the adapter.
     */
    protected void setupTabs(FragmentPagerAdapter adapter) {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Starts the screen as the root of a new task and finishes this one, so Back does not return
     * here.
     */
    protected void openAsNewTask(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they empty the task before
        // the screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_Radar) {
            openAsNewTask(MainActivity.class);
        } else if (id == R.id.nav_Satellite) {
            openAsNewTask(SatelliteActivity.class);
        } else if (id == R.id.nav_CloudAnimation) {
            openAsNewTask(CloudAnimation.class);
        } else if (id == R.id.nav_RadarAnimation) {
            openAsNewTask(RadarAnimationActivity.class);
        } else if (id == R.id.nav_Weather) {
            openAsNewTask(Weather.class);
        } else if (id == R.id.nav_Wind) {
            openAsNewTask(WindForecast.class);
        } else if (id == R.id.nav_Pressure) {
            openAsNewTask(PressureForecast.class);
        } else if (id == R.id.nav_about) {
            openAsNewTask(AboutActivity.class);
        } else if (id == R.id.nav_privacy) {
            openAsNewTask(PrivecyPolicy.class);
        } else if (id == R.id.nav_share) {
            // Share goes through a chooser and leaves this screen open. The text carries a store
            // link built from this package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Use this best new weather app " +
                    "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        } else if (id == R.id.nav_send) {
            // The market: scheme opens the store app; without one, the same listing opens on the
            // web.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException exc) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        // Runs for every item, Share and Rate included, so the drawer is closed when the user
        // returns.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled, so the drawer shows it as selected.
        return true;
    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        // Needs drawer_layout in the current content, which setContentViewWithDrawer provides.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Options menu of a screen with a picker: the change item opens the picker, refresh restarts
     * this screen, which reloads it, and quit ends the process.
     */
    protected boolean onOptionsItemSelected(MenuItem item, int changeId, Class<?> picker) {
        int id = item.getItemId();

        if (id == changeId) {
            openAsNewTask(picker);
        } else if (id == R.id.action_refresh) {
            // getClass() is the running subclass, so refresh restarts the same screen type as a
            // new task.
            openAsNewTask(getClass());
        } else if (id == R.id.action_quit) {
            // Ends the whole process, not only this task. Lifecycle callbacks such as onDestroy
            // are not guaranteed to run.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

        // Handled items also reach this call, so every item returns the superclass's result.
        return super.onOptionsItemSelected(item);
    }
}
