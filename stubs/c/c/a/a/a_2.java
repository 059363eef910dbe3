// Stand-in for a dialog library that no registry serves, under the callers' minified names: an
// alert dialog, built on the platform AlertDialog by its builder a_3.
package c.c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class a_2 {
    private a_2() {
    }

    public static class a_3 {
        private final AlertDialog.Builder builder;
        private String confirmText = "OK";
        private String confirmColor;
        private b_2 confirmListener;

        public a_3(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Title. */
        public a_3 j(String title) {
            builder.setTitle(title);
            return this;
        }

        /** Message. */
        public a_3 g(String message) {
            builder.setMessage(message);
            return this;
        }

        /** Confirm button's text. */
        public a_3 i(String text) {
            confirmText = text;
            return this;
        }

        /** Confirm button's colour, as a colour string such as "#FF4081". */
        public a_3 h(String color) {
            confirmColor = color;
            return this;
        }

        /** Icon. */
        public a_3 f(int drawableId) {
            builder.setIcon(drawableId);
            return this;
        }

        /** Cancelable. */
        public a_3 e(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Confirm listener. */
        public a_3 a(b_2 listener) {
            confirmListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public AlertDialog d() {
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (confirmListener != null) {
                        confirmListener.a();
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            if (confirmColor != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(confirmColor));
            }
            return dialog;
        }
    }
}
