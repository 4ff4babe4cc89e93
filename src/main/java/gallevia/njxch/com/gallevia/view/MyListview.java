/*
 * A ListView with only the context constructor and no added behaviour.
 */
package gallevia.njxch.com.gallevia.view;

import android.content.Context;
import android.widget.ListView;

public class MyListview extends ListView {

	public MyListview(Context context) {
		super(context);

	}
}
