/*
 * Shows a message as a short Android toast on the given context.
 */
package cn.cymezo.toutiao.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 调试提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
