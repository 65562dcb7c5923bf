/*
 * Runs as a single Robolectric test with native graphics, so drawing the window yields real
 * pixels. The flow is linear: start StandIn, set up Login, and optionally type the credentials
 * from system properties and tap log in. It then follows the started Intent to build the next
 * screen, renders that screen's decor view into a PNG, and walks its view tree printing the
 * visible texts.
 */
package com.valbenor.gestion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valbenor.gestion.Activities.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way its host does: `mvn test -Dtest=ArrancarApp` launches the launcher
 * against the backend stand-in, saves the screen as target/pantalla.png and prints its texts.
 * With -Dusuario=ana -Dpassword=ana2024 it logs in first and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrancarApp {
    @Test
    public void arrancar() throws Exception {
        StandIn.arrancar();
        Activity pantalla = Robolectric.setupActivity(Login.class);
        if (System.getProperty("usuario") != null) {
            Login login = (Login) pantalla;
            ((EditText) login.findViewById(R.id.txtUsuarioLogin)).setText(System.getProperty("usuario"));
            ((EditText) login.findViewById(R.id.txtPasswordLogin)).setText(System.getProperty("password", ""));
            StandIn.tocar(login.findViewById(R.id.btnLogin));
            StandIn.esperar(login::isFinishing);
            // If log-in started no other screen, siguiente is null and the login screen itself is
            // captured instead.
            Intent siguiente = Shadows.shadowOf(login).getNextStartedActivity();
            if (siguiente != null) {
                // The class named in the Intent is loaded by reflection so any destination works,
                // and the Intent is passed on so the new screen receives its extras.
                pantalla = Robolectric.buildActivity(Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente).setup().get();
            }
        }
        View raiz = pantalla.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        try (FileOutputStream png = new FileOutputStream(new File("target", "pantalla.png"))) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println(pantalla.getClass().getSimpleName() + ":");
        imprimirTextos(raiz);
    }

    private static void imprimirTextos(View vista) {
        if (vista instanceof TextView && vista.isShown()) {
            TextView texto = (TextView) vista;
            // An empty TextView prints its hint in brackets, so input fields still show what they
            // ask for.
            System.out.println("  " + (texto.getText().length() > 0 ? texto.getText() : "[" + texto.getHint() + "]"));
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) imprimirTextos(((ViewGroup) vista).getChildAt(i));
        }
    }
}
