// Stand-in for br.com.simplepass:loading-button-android, which no registry here serves: a button
// inflatable from XML whose startAnimation() shows a busy state and revertAnimation() ends it.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private CharSequence texto;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (texto == null) texto = getText();
        setEnabled(false);
        setText("…");
    }

    public void revertAnimation() {
        if (texto != null) setText(texto);
        texto = null;
        setEnabled(true);
    }
}
