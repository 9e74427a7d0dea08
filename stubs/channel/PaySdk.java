/*
 * Stand-in for the channel's payment service, which can't be had here. It takes no payment: every
 * purchase answers unpaid and nothing is owned.
 */
package channel;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PaySdk {
    private final static String TAG = "hf2017-PaySdk";

    public interface Listener {
        void onResult(boolean paid);
    }

    public static void pay(Activity activity, String skuKey, Listener listener) {
        Log.i(TAG, "no payment taken for " + skuKey);
        listener.onResult(false);
    }

    public static List<String> getOwnedSkus() {
        return new ArrayList<>();
    }
}
