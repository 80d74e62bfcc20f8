// Stand-in for the push messaging service: gives this install's token, made once and kept.
package push;

import android.content.*;

import java.util.*;

public class PushService {

	public static synchronized String getToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		if (!preferences.contains("token"))
			preferences.edit().putString("token", UUID.randomUUID().toString()).commit();
		return preferences.getString("token", null);
	}
}
