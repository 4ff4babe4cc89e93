/*
 * Click handler that finishes the activity hosting the clicked view; the view's context must be an
 * Activity.
 */
package gallevia.njxch.com.gallevia.utils;

import android.app.Activity;
import android.view.View;

public class FinishListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        Activity activity = (Activity) v.getContext();
        activity.finish();
    }
}
