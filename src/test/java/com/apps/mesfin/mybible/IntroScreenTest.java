/*
 * Follows app start as the launcher does it: the package's launch intent must name IntroScreen,
 * which after its countdown starts MainActivity and finishes. The main looper clock is advanced in
 * two 2000 ms steps, and screenshot() saves a PNG of each screen. Native graphics mode is what
 * lets drawing produce real pixels for those files.
 */
package com.apps.mesfin.mybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Starts the app as the launcher does; also the README's start command, which saves screenshots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroScreenTest {

    @Test
    public void launcherStartsIntroThenMainActivity() throws IOException {
        // The intent is resolved from the manifest's launcher entry, so this fails if a different
        // activity is made the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.mesfin.mybible");
        assertEquals(IntroScreen.class.getName(), launch.getComponent().getClassName());

        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class, launch).setup().get();
        assertEquals("Holly Bible", ((TextView) intro.findViewById(R.id.title_intro)).getText().toString());
        // The screenshot is taken after 2000 ms, while the intro is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        screenshot(intro, "target/intro.png");

        // Another 2000 ms lets the intro start MainActivity and finish. At that point the
        // countdown text is expected not to read 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertNotEquals("0", ((TextView) intro.findViewById(R.id.text_count_down)).getText().toString());

        // Built from the very intent the intro started, as the system would build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.selectorLayout).getVisibility());
        screenshot(main, "target/main.png");
    }

    /**
     * Draws the window's decor view into an ARGB_8888 bitmap of the same size and writes it as a
     * PNG at quality 100. FileOutputStream throws if the target directory does not exist.
     */
    private static void screenshot(Activity activity, String file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
