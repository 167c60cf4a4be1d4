/*
 * Replacement for sweet-alert-dialog's SweetAlertDialog under its obfuscated name
 * cn.pedant.SweetAlert.d: the real SweetAlertDialog (library 1.3) with the app's setter names
 * and click listener type.
 */
package cn.pedant.SweetAlert;

import android.content.Context;

public class d extends SweetAlertDialog {
    public interface a {
        void onClick(d dialog);
    }

    public d(Context context, int alertType) {
        super(context, alertType);
    }

    public d a(String title) {
        setTitleText(title);
        return this;
    }

    public d b(String content) {
        setContentText(content);
        return this;
    }

    public d d(String confirmText) {
        setConfirmText(confirmText);
        return this;
    }

    public d c(String cancelText) {
        setCancelText(cancelText);
        return this;
    }

    public d b(a listener) {
        setConfirmClickListener(hand(listener));
        return this;
    }

    public d a(a listener) {
        setCancelClickListener(hand(listener));
        return this;
    }

    public void a(int alertType) {
        changeAlertType(alertType);
    }

    private OnSweetClickListener hand(final a listener) {
        return new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                listener.onClick(d.this);
            }
        };
    }
}
