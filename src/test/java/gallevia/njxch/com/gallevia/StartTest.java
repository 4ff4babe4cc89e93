/*
 * Checks the home screen with no student stored: MainActivity registers itself and its first tab
 * fragment on the IApplication object and starts the login screen. The bottom tab icons switch
 * colour when another tab is chosen, and the title button then names that tab.
 */
package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainScreenShowsTheSchoolTabAndAsksForLogin() {
        IApplication.newTStudentInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IApplication app = (IApplication) main.getApplication();
        // The application keeps the live MainActivity and its MainTab01 fragment; both tests reset
        // newTStudentInfo first, so the login screen is started.
        assertSame(main, app.mainActivity);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_layout) instanceof MainTab01);
        assertSame(main.getSupportFragmentManager().findFragmentById(R.id.tab_layout), app.mainTab01);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabIconsShowTheChosenTabAndTheTitleButtonSaysWhereItGoes() {
        IApplication.newTStudentInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On start the first tab is chosen: its icon centre is blue (#1E90FF) and the other icon
        // is grey.
        assertEquals(Color.parseColor("#1E90FF"), centre(main, R.id.btn_tab_bottom11));
        assertEquals(Color.parseColor("#888888"), centre(main, R.id.btn_tab_bottom44));
        // id_tab_bottom3 is the tab whose icon is btn_tab_bottom44; after the click the two
        // colours swap.
        main.findViewById(R.id.id_tab_bottom3).performClick();
        assertEquals(Color.parseColor("#888888"), centre(main, R.id.btn_tab_bottom11));
        assertEquals(Color.parseColor("#1E90FF"), centre(main, R.id.btn_tab_bottom44));
        assertEquals("我的", Screens.text(main, R.id.text_left));
    }

    /** The colour the view draws at its centre. */
    private static int centre(Activity activity, int id) {
        // setup() has laid the view out, so its width and height are above zero, which
        // createBitmap requires.
        View view = activity.findViewById(id);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 48 by 48 icon this reads the pixel at (24, 24).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
