package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainScreenShowsTheSchoolTabAndAsksForLogin() {
        IApplication.newTStudentInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IApplication app = (IApplication) main.getApplication();
        assertSame(main, app.mainActivity);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_layout) instanceof MainTab01);
        assertSame(main.getSupportFragmentManager().findFragmentById(R.id.tab_layout), app.mainTab01);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
