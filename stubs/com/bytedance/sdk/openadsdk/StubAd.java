// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
// An ad is one view naming its code id; a full-screen ad opens it in a Dialog on the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

abstract class StubAd {
    /** The stand-in's ads open in place, with no landing page. */
    static final int INTERACTION_TYPE = 0;
    final AdSlot slot;

    StubAd(AdSlot slot) {
        this.slot = slot;
    }

    View view(Context context) {
        TextView view = new TextView(context);
        view.setText(slot.getCodeId());
        view.setOnClickListener(v -> onClick());
        return view;
    }

    /** Shown: onShow; the view clicked: onClick; dismissed: onDismiss; cancelled (back): onCancel. */
    void open(Activity activity) {
        if (activity.isFinishing()) {
            onError();
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity));
        boolean[] cancelled = {false};
        dialog.setOnShowListener(d -> onShow());
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.setOnDismissListener(d -> {
            if (cancelled[0]) {
                onCancel();
            } else {
                onDismiss();
            }
        });
        dialog.show();
    }

    abstract void onShow();

    abstract void onClick();

    void onDismiss() {
    }

    void onCancel() {
        onDismiss();
    }

    void onError() {
    }
}
