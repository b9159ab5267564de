/*
 * Checks the bundled assets against the book lists in DummyContent, where each entry pairs a page
 * file name with its chapter count written as a string. Every book page, in English and in
 * Amharic, must hold an anchor for each of its chapters and none past the last. The JSON name
 * files must hold the expected number of entries.
 */
package com.apps.mesfin.mybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apps.mesfin.mybible.Dummy.DummyContent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    private void assertPages(String testament, String[][] books) throws IOException {
        // Each pair is the asset folder and the chapter word that page uses.
        for (String[] language : new String[][]{{"english", "Chapter"}, {"amharic", "ምዕራፍ"}}) {
            for (String[] book : books) {
                String page = MainActivityFixture.asset(testament + "/" + language[0] + "/" + book[0]);
                int chapters = Integer.parseInt(book[1]);
                for (int i = 1; i <= chapters; i++) {
                    // The anchor must start with the chapter word and number and end the line. For
                    // example, English Psalms chapter 120 needs "<p id=120>Chapter 120" followed
                    // by a newline.
                    assertTrue(book[0] + " " + i, page.contains("<p id=" + i + ">" + language[1] + " " + i + "\n"));
                }
                // The anchor one past the count must be absent, so a list that gives a book too
                // few chapters fails here.
                assertFalse(book[0], page.contains("<p id=" + (chapters + 1) + ">"));
            }
        }
    }

    @Test
    public void everyBookPageHoldsEachChapterAnchorInBothLanguages() throws IOException {
        assertPages("old", DummyContent.filesOldDummy);
        assertPages("new", DummyContent.filesNewDummy);
    }

    @Test
    public void jsonTextsHaveOneEntryForEachBookAndText() throws IOException, JSONException {
        // 39 and 27 are the Old and New Testament book counts, and each array is keyed by its
        // testament name.
        assertEquals(39, new JSONObject(MainActivityFixture.asset("oldTestamentBookA.json")).getJSONArray("oldtestament").length());
        assertEquals(27, new JSONObject(MainActivityFixture.asset("newTestamentBookA.json")).getJSONArray("newtestament").length());
        assertEquals(18, new JSONObject(MainActivityFixture.asset("otherVariables.json")).getJSONArray("othervariables").length());
    }
}
