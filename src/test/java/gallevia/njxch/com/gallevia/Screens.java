package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import gallevia.njxch.com.gallevia.login.LoginActivity;

/** Drives the app's screens as a user does; server answers come from other threads, so it waits for them. */
public class Screens {
    /**
     * Polls up to 500 times, 20 ms apart (about 10 s plus the time spent idling). Each round runs
     * the main looper so that posted answers get handled.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more, so success on the last round still passes.
        assertTrue("no answer in time", condition.getAsBoolean());
    }

    /** Lets a screen's own requests (those with nothing to show) come back. */
    public static void settle() {
        // Gives 500 ms of wall time while still running the main looper.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Clicks the view and returns the text of the next toast the app shows. */
    public static String clickForToast(Activity activity, int id) {
        // Counting toasts before the click means an earlier toast with the same text cannot end
        // the wait.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        // Takes the started intent off the queue, so each started screen opens once. If no screen
        // was started, this fails.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The screen is built with the started intent so that its extras arrive.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen; returns it once the server has answered. */
    public static LoginActivity login(String usernum, String psw) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id2, usernum);
        type(login, R.id.login_pwd2, psw);
        int shown = ShadowToast.shownToastCount();
        login.findViewById(R.id.ll_login2).performClick();
        // Success finishes the login screen and failure shows a toast. Either one ends the wait.
        await(() -> login.isFinishing() || ShadowToast.shownToastCount() > shown);
        return login;
    }
}
