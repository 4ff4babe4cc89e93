/*
 * Opens LoginActivity from the given context with a plain intent that carries no extras.
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.content.Intent;

import gallevia.njxch.com.gallevia.login.LoginActivity;

public class Login {

	public static void login(Context context, Class<?> cls, Class<?> cls2) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
