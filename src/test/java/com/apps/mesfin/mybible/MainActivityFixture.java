/*
 * Base for the tests that drive MainActivity, sharing controller, activity and menu with its
 * subclasses. Before each test it builds and sets up a fresh activity, drains the main looper, and
 * takes the toolbar's menu. The helpers wrap view lookups, and those that trigger work,
 * openFromGrid and chooseChapter, drain the looper afterwards so posted updates are visible.
 * asset() reads a bundled file as UTF-8 text and is static, so tests without an activity can use
 * it.
 */
package com.apps.mesfin.mybible;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Starts MainActivity as the intro does and gives the tests its views and menu. */
abstract class MainActivityFixture {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected Menu menu;

    @Before
    public void startMainActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work the activity posted during setup before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        menu = ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean shown(int id) {
        // isShown is true only when the view and all its ancestors are visible, so a view inside a
        // hidden layout counts as not shown.
        return activity.findViewById(id).isShown();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String lastUrl() {
        return shadowOf((WebView) activity.findViewById(R.id.chapter_home)).getLastLoadedUrl();
    }

    protected GridView grid() {
        return activity.findViewById(R.id.chapterGridView);
    }

    protected Spinner spinner() {
        return activity.findViewById(R.id.chapterSpinner);
    }

    protected void openFromGrid(int position) {
        // No view is passed, only the position and an id equal to it, which the grid hands to its
        // item click listener.
        grid().performItemClick(null, position, position);
        idle();
    }

    protected void chooseChapter(int position) {
        // The spinner delivers a selection change through a posted callback, so the looper is
        // drained to let the activity react.
        spinner().setSelection(position);
        idle();
    }

    static String asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
