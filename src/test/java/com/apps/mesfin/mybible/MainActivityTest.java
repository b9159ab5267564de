/*
 * Exercises MainActivity's screens through clicks and menu actions: the testament selector, the
 * book grids, book pages in a WebView with a chapter spinner, the dashboard of book and chapter
 * cells, the language switch, in-page search and the about dialog. Cells built in code are found
 * by numeric ids: book cells 1 to 66 in canonical order, and chapter cells by chapter number.
 * Pages are asset URLs with the chapter as fragment, so the tests check lastUrl() rather than
 * rendered text.
 */
package com.apps.mesfin.mybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewProvider;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainActivityFixture {

    @Test
    public void mainScreenShowsTestamentSelector() {
        // A fresh activity must show only the selector. The dashboard and home menu entries stay
        // disabled until a testament is opened.
        assertEquals("Holly Bible", ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle().toString());
        assertTrue(shown(R.id.selectorLayout));
        assertFalse(shown(R.id.homeLayout));
        assertEquals("Old Testament", text(R.id.stat_detail_1));
        assertEquals("New Testament", text(R.id.stat_detail_2));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The about text is loaded into its WebView as data, not from a URL.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.about_bible)).getLastLoadDataWithBaseURL().data
                .contains("holy scripture"));
        assertEquals("ውጣ", menu.findItem(R.id.exit_sys).getTitle().toString());
        assertFalse(menu.findItem(R.id.navigation_dashboard).isEnabled());
        assertFalse(menu.findItem(R.id.go_home).isEnabled());
    }

    @Test
    public void testamentsGiveTheirBookGrids() {
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        assertTrue(shown(R.id.chapterGridView));
        assertEquals("Old Testament", text(R.id.testamentTitl));
        assertEquals(39, grid().getAdapter().getCount());
        assertEquals("Genesis", grid().getAdapter().getItem(0));
        assertEquals("Malachi", grid().getAdapter().getItem(38));
        assertTrue(menu.findItem(R.id.navigation_dashboard).isEnabled());
        assertTrue(menu.findItem(R.id.go_home).isEnabled());

        // The New Testament label is clickable too and must open its grid just as the button does.
        activity.findViewById(R.id.stat_detail_2).performClick();
        assertEquals("New Testament", text(R.id.testamentTitl));
        assertEquals(27, grid().getAdapter().getCount());
        assertEquals("Matthew", grid().getAdapter().getItem(0));
        assertEquals("Revelation", grid().getAdapter().getItem(26));
        // With a null convertView, getView inflates a fresh cell, which must show the name at that
        // position.
        View cell = grid().getAdapter().getView(26, null, grid());
        assertEquals("Revelation", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
    }

    @Test
    public void bookFromGridOpensAtChosenChapter() throws IOException {
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        // Position 18 of the Old Testament grid is Psalms. Its spinner lists 150 chapters, and the
        // page opens at fragment 1.
        openFromGrid(18);
        assertEquals("Psalms", ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle().toString());
        assertEquals("Psalms", text(R.id.text_home));
        assertTrue(shown(R.id.chapter_home));
        assertEquals(150, spinner().getCount());
        assertEquals("Chapter 1", spinner().getItemAtPosition(0));
        assertEquals("Chapter 150", spinner().getItemAtPosition(149));
        assertEquals("file:///android_asset/old/english/body_psalms.html#1", lastUrl());

        // Spinner position 119 maps to fragment 120, since the fragment is the position plus one,
        // and the asset must hold that anchor.
        chooseChapter(119);
        assertEquals("file:///android_asset/old/english/body_psalms.html#120", lastUrl());
        assertTrue(asset("old/english/body_psalms.html").contains("<p id=120>Chapter 120"));

        // After going back, opening another book must rebuild the spinner, here with Nehemiah's 13
        // chapters.
        activity.findViewById(R.id.backSpace).performClick();
        openFromGrid(15);
        assertEquals("Nehemiah", text(R.id.text_home));
        assertEquals(13, spinner().getCount());
    }

    @Test
    public void backGoesWhereTheBookCameFrom() {
        activity.findViewById(R.id.newTestamentBtn).performClick();
        openFromGrid(3);
        // backSpace returns to wherever the book page was opened from: the grid here, and later
        // the one-book chapter table when the page came from the dashboard.
        activity.findViewById(R.id.backSpace).performClick();
        assertTrue(shown(R.id.chapterGridView));
        assertFalse(shown(R.id.booksDisplayLayout));
        assertEquals("Holly Bible", ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle().toString());

        activity.findViewById(R.id.backSpaceToBooks).performClick();
        assertTrue(shown(R.id.selectorLayout));
        assertFalse(shown(R.id.homeLayout));
        assertFalse(menu.findItem(R.id.go_home).isEnabled());

        activity.findViewById(R.id.oldTestamentBtn).performClick();
        menu.performIdentifierAction(R.id.navigation_dashboard, 0);
        // Book cell 40 is Matthew.
        activity.findViewById(40).performClick();
        // The lookup is scoped to the chapter table because small ids such as 2 are also taken by
        // book cells in the dashboard.
        activity.findViewById(R.id.chapterTableLayout).findViewById(2).performClick();
        idle();
        activity.findViewById(R.id.backSpace).performClick();
        assertTrue(shown(R.id.dashboardForOneBookLayout));
        assertFalse(shown(R.id.homeLayout));

        activity.findViewById(R.id.backToBooks).performClick();
        assertTrue(shown(R.id.dashboardLayout));
        menu.performIdentifierAction(R.id.go_home, 0);
        assertTrue(shown(R.id.selectorLayout));
        assertFalse(shown(R.id.dashboardLayout));
    }

    @Test
    public void homeAndLanguageFromOneBookChapterTableShowOnlyTheSelector() {
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        menu.performIdentifierAction(R.id.navigation_dashboard, 0);
        // Home and a language change from the one-book chapter table must both leave only the
        // selector visible.
        activity.findViewById(5).performClick();
        menu.performIdentifierAction(R.id.go_home, 0);
        assertTrue(shown(R.id.selectorLayout));
        assertFalse(shown(R.id.dashboardForOneBookLayout));

        activity.findViewById(R.id.oldTestamentBtn).performClick();
        menu.performIdentifierAction(R.id.navigation_dashboard, 0);
        activity.findViewById(5).performClick();
        menu.performIdentifierAction(R.id.language_amh, 0);
        assertTrue(shown(R.id.selectorLayout));
        assertFalse(shown(R.id.dashboardForOneBookLayout));
    }

    @Test
    public void dashboardOpensAnyBookAtAnyChapter() {
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        menu.performIdentifierAction(R.id.navigation_dashboard, 0);
        assertTrue(shown(R.id.dashboardLayout));
        // The book table sits inside the scroll view. 66 books in rows of 4 make 16 full rows plus
        // a last row of 2, 17 rows in all.
        TableLayout books = (TableLayout) ((ScrollView) activity.findViewById(R.id.mainTableLayout)).getChildAt(0);
        assertEquals(17, books.getChildCount());
        assertEquals(4, ((TableRow) books.getChildAt(0)).getChildCount());
        assertEquals(2, ((TableRow) books.getChildAt(16)).getChildCount());
        assertEquals("Genesis", ((TextView) ((ViewGroup) activity.findViewById(1)).getChildAt(1)).getText().toString());
        assertEquals("Revelation", ((TextView) ((ViewGroup) activity.findViewById(66)).getChildAt(1)).getText().toString());

        activity.findViewById(63).performClick();
        assertTrue(shown(R.id.dashboardForOneBookLayout));
        assertEquals("2 John", text(R.id.titleOfWholeChapter));
        TableLayout chapters = (TableLayout) ((ScrollView) activity.findViewById(R.id.chapterTableLayout)).getChildAt(0);
        // 2 John has one chapter, so its first row holds a single cell.
        assertEquals(1, ((TableRow) chapters.getChildAt(0)).getChildCount());

        activity.findViewById(R.id.backToBooks).performClick();
        activity.findViewById(40).performClick();
        assertEquals("Matthew", text(R.id.titleOfWholeChapter));
        // The same table is reused for Matthew: 28 chapters give three rows of 8 and a fourth row
        // of 4.
        assertEquals(8, ((TableRow) chapters.getChildAt(0)).getChildCount());
        assertEquals(4, ((TableRow) chapters.getChildAt(3)).getChildCount());

        // Chapter cell 27 must open the page at spinner position 26 and fragment 27.
        chapters.findViewById(27).performClick();
        idle();
        assertTrue(shown(R.id.chapter_home));
        assertEquals("Matthew", text(R.id.text_home));
        assertEquals(26, spinner().getSelectedItemPosition());
        assertEquals("file:///android_asset/new/english/body_matthew.html#27", lastUrl());
    }

    @Test
    public void languageSwitchesTextsAndPages() {
        // Amharic replaces the labels, the search hint, the book names and the chapter word, and
        // page paths swap the english folder for amharic. Each language entry is disabled while
        // its language is active.
        menu.performIdentifierAction(R.id.language_amh, 0);
        assertTrue(shown(R.id.selectorLayout));
        assertEquals("ብሉይ ኪዳን", text(R.id.stat_detail_1));
        assertEquals("አዲስ ኪዳን", text(R.id.stat_detail_2));
        assertEquals("ለመፈለግ ጽሑፍ ያስገቡ", ((TextView) activity.findViewById(R.id.search_input)).getHint().toString());
        assertFalse(menu.findItem(R.id.language_amh).isEnabled());

        activity.findViewById(R.id.oldTestamentBtn).performClick();
        assertEquals("ኦሪት ዘፍጥረት", grid().getAdapter().getItem(0));
        // Position 7 opens Ruth, as the page URL shows, and the spinner lists chapters with the
        // Amharic chapter word.
        openFromGrid(7);
        assertEquals("መጽሐፈ ሩት", text(R.id.text_home));
        assertEquals("ምዕራፍ 4", spinner().getItemAtPosition(3));
        assertEquals("file:///android_asset/old/amharic/body_ruth.html#1", lastUrl());
        menu.performIdentifierAction(R.id.navigation_dashboard, 0);
        activity.findViewById(66).performClick();
        assertEquals("የዮሐንስ ራእይ", text(R.id.titleOfWholeChapter));

        // Switching back must return to the selector, as the Amharic switch did, and restore the
        // English names and paths.
        menu.performIdentifierAction(R.id.language_eng, 0);
        assertTrue(shown(R.id.selectorLayout));
        assertEquals("Old Testament", text(R.id.stat_detail_1));
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        assertEquals("Genesis", grid().getAdapter().getItem(0));
        openFromGrid(7);
        assertEquals("Chapter 4", spinner().getItemAtPosition(3));
        assertEquals("file:///android_asset/old/english/body_ruth.html#1", lastUrl());
    }

    @Test
    public void searchFindsInTheOpenPage() {
        activity.findViewById(R.id.oldTestamentBtn).performClick();
        openFromGrid(0);
        WebView page = activity.findViewById(R.id.chapter_home);
        // The WebView's provider is wrapped in a proxy that records each find call and forwards
        // every call to the original. This shows what the search buttons ask the page to do.
        Object provider = ReflectionHelpers.getField(page, "mProvider");
        List<String> calls = new ArrayList<>();
        ReflectionHelpers.setField(page, "mProvider", Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(),
                new Class<?>[]{WebViewProvider.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("find")) {
                        calls.add(method.getName() + " " + Arrays.toString(args));
                    }
                    return method.invoke(provider, args);
                }));

        assertTrue(menu.findItem(R.id.navigation_search).isEnabled());
        menu.performIdentifierAction(R.id.navigation_search, 0);
        assertTrue(shown(R.id.searchInputLayout));
        // The search entry is disabled while the search bar is open.
        assertFalse(menu.findItem(R.id.navigation_search).isEnabled());
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("light");
        activity.findViewById(R.id.nextButton).performClick();
        activity.findViewById(R.id.backButton).performClick();
        // The text is sent once through findAllAsync, and next and back map to findNext(true) and
        // findNext(false).
        assertEquals(Arrays.asList("findAllAsync [light]", "findNext [true]", "findNext [false]"), calls);

        // Closing must hide the bar, clear the input and enable the search entry again.
        activity.findViewById(R.id.closeButton).performClick();
        assertFalse(shown(R.id.searchInputLayout));
        assertEquals("", input.getText().toString());
        assertTrue(menu.findItem(R.id.navigation_search).isEnabled());
    }

    @Test
    public void aboutShowsAppNameTextAndLink() {
        menu.performIdentifierAction(R.id.about_sys, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("መጽሐፍ ቅዱስ", shadowOf(dialog).getTitle().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        String about = message.getText().toString();
        assertTrue(about, about.startsWith("ይህ መተግበሪያ") && about.contains("© 2023") && about.endsWith("ለተጨማሪ መረጃ እዚህ ይጫኑ።"));
        // There must be exactly one link span, pointing at a Play Store developer page.
        // LinkMovementMethod is what makes that span respond to taps.
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, about.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().startsWith("https://play.google.com/store/apps/dev?id="));
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("ዝጋ", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
