/*
 * Launches MainActivity and records its visible texts and a PNG of its window. It then does the
 * same for the first activity that MainActivity started, if there is one. show renders the decor
 * view into a bitmap under target/ and prints the gathered texts with the file path. collect walks
 * the view tree depth-first to gather the texts.
 */
package gallevia.njxch.com.gallevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import gallevia.server.StandInServer;

/**
 * The start: runs the app under Robolectric as a user would (mvn -B test -Dtest=AppStart) against the backend
 * stand-in, prints what each screen shows and saves a screenshot of it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer.startForApp();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(screen);
        // Only the first activity started during MainActivity's setup is followed. The intent is
        // passed on, so its extras reach the new screen.
        Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
        if (next != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
        // The decor view must already have a non-zero size from setup's layout, because
        // createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shows:" + texts + "\n  screenshot: " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field falls back to its hint, so an unfilled EditText still reports its
            // prompt. Buttons and EditTexts are TextViews, so they are included too.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
