/*
 * Stand-in for the channel's ad service, which can't be had here. It loads no creative: each ad is a
 * plain solid-colour view, its colour taken from the ad id so that different ads look apart.
 */
package channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class AdSdk {

    public interface Listener {
        void onClose(boolean watched);
    }

    /** A view standing for a banner, icon or native creative. */
    public static View loadView(Context context, String adId) {
        View view = new View(context);
        view.setBackgroundColor(Color.HSVToColor(new float[]{Math.floorMod(adId.hashCode(), 360), 0.6f, 0.8f}));
        view.setContentDescription(adId);
        return view;
    }

    /** A full-screen ad: its Close button ends it watched, back or cancel ends it skipped. */
    public static void showFullScreen(Activity activity, String adId, final Listener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(loadView(activity, adId), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClose(true);
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onClose(false);
            }
        });
        dialog.show();
    }
}
