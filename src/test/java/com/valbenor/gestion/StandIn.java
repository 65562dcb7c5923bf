package com.valbenor.gestion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.valbenor.gestion.Global.APIHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/** Test helpers: the backend stand-in, a logged-in session, and waiting for Volley's replies. */
public final class StandIn {
    private StandIn() {
    }

    /**
     * Starts the stand-in (once per JVM) before a test. Two statics outlive a test: FileProvider's
     * folders (each test has folders of its own) and the snackbar shown last (its timeout never
     * comes once the test ends, and every later snackbar would wait behind it): forget both.
     * Animations are off, as on a test device: the loaders' looping Lottie animation would move
     * the paused clock some 4 s on at the next idle, past a snackbar shown just before it. A queue
     * left without connection by sinConexion is dropped, so the app makes its own again.
     */
    public static void arrancar() {
        BackendStandIn.start();
        RequestQueue cola = ReflectionHelpers.getStaticField(APIHelper.class, "colaPeticiones");
        if (cola != null && cola.getCache() instanceof NoCache) {
            cola.stop();
            ReflectionHelpers.setStaticField(APIHelper.class, "colaPeticiones", null);
        }
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(StandIn.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** The session keys the launcher stores after logging in as the seed user ana. */
    public static void sesionAna() {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("cod_recurso", "R001").putString("empresa", "VALB").putString("usuario", "ana")
                .putString("email", "ana@valbenor.example").putString("cod_delegacion", "D01")
                .putString("metodo_reparto_coste", "-").putString("token", "t").apply();
    }

    /** POSTs a form with the app's credentials to the stand-in, as the app does, and returns the reply. */
    public static String post(String url, String... nombresYValores) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        StringBuilder cuerpo = new StringBuilder("usuarioApp=" + ctx.getString(R.string.usuario_servicio_web)
                + "&passwordApp=" + ctx.getString(R.string.password_servicio_web));
        for (int i = 0; i < nombresYValores.length; i += 2) {
            cuerpo.append('&').append(nombresYValores[i]).append('=').append(URLEncoder.encode(nombresYValores[i + 1], "UTF-8"));
        }
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        conexion.setDoOutput(true);
        conexion.getOutputStream().write(cuerpo.toString().getBytes(StandardCharsets.UTF_8));
        return new String(conexion.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * From now on each request of the app's shared queue waits until the returned latch is counted
     * down, then fails as it does without a connection.
     */
    public static CountDownLatch sinConexion() {
        CountDownLatch fallar = new CountDownLatch(1);
        RequestQueue cola = new RequestQueue(new NoCache(), pedido -> {
            try {
                fallar.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new NoConnectionError();
        });
        cola.start();
        ReflectionHelpers.setStaticField(APIHelper.class, "colaPeticiones", cola);
        return fallar;
    }

    /** The screen as the system rebuilds it from its saved state, after a rotation or a restored process. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A rehacer(A pantalla) {
        Bundle estado = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(pantalla, estado);
        A rehecha = Robolectric.buildActivity((Class<A>) pantalla.getClass(), pantalla.getIntent()).setup(estado).get();
        shadowOf(Looper.getMainLooper()).idle();
        return rehecha;
    }

    /** A swipe on a row, as the list's attached ItemTouchHelper reports it to its callback. */
    public static void deslizar(RecyclerView lista, int posicion) {
        lista.scrollToPosition(posicion);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < lista.getItemDecorationCount(); i++) {
            if (lista.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(lista.getItemDecorationAt(i), "mCallback");
                callback.onSwiped(lista.findViewHolderForAdapterPosition(posicion), ItemTouchHelper.LEFT);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("La lista no se puede deslizar");
    }

    /**
     * Taps a control as a user would: it fails unless the view is shown, has a width and a height
     * and at least half of each lies inside the window once its scroll view has scrolled to it. A
     * reply handled while it scrolls may move the view, so then it scrolls to it once more.
     */
    public static void tocar(View vista) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        boolean alcanzable = false;
        for (int vez = 0; vez < 2 && !alcanzable; vez++) {
            vista.requestRectangleOnScreen(new Rect(0, 0, vista.getWidth(), vista.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            alcanzable = vista.isShown() && vista.getWidth() > 0 && vista.getHeight() > 0 && vista.getGlobalVisibleRect(visible)
                    && visible.width() * 2 >= vista.getWidth() && visible.height() * 2 >= vista.getHeight();
        }
        if (!alcanzable) {
            throw new AssertionError("Nadie puede tocar " + (vista.getId() == View.NO_ID ? vista : vista.getResources().getResourceEntryName(vista.getId()))
                    + " (" + vista.getWidth() + "x" + vista.getHeight() + ", visible " + visible + ")");
        }
        vista.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Volley answers on it), for at most 15 s. */
    public static boolean esperar(BooleanSupplier condicion) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long limite = System.nanoTime() + 15_000_000_000L;
        while (!condicion.getAsBoolean() && System.nanoTime() < limite) {
            main.poll(100);
            main.idle();
        }
        main.idle();
        return condicion.getAsBoolean();
    }
}
