package com.valbenor.gestion.Global;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.valbenor.gestion.R;

/**
 * Shared helpers for screens, adapters and models: the app preferences, the alert and loader
 * dialogs, snackbars and the camera permission. The context given is an Activity in every UI
 * caller; the permission methods need it to be one.
 */
public class Global {

    // Request code used when asking for the camera permission.
    private static final int PERMISO_CAMARA = 0;

    private Context context;

    /**
     * Same file as getSharedPreferences("myPrefs", MODE_PRIVATE), so values written here are read
     * by the screens that open "myPrefs" themselves, and the other way round.
     */
    public SharedPreferences sp;

    public Global(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * The dialog is not cancelable, so only OK closes it. It is returned unshown: the caller must
     * call show().
     */
    public AlertDialog muestraAlert(String titulo, String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        return builder.create();
    }

    /**
     * Shows a non-cancelable loading dialog and returns it already shown. The caller keeps it and
     * dismisses it; a second show() from the caller does nothing.
     */
    public AlertDialog muestraLoader(String titulo) {
        LottieAnimationView lot = new LottieAnimationView(context);
        lot.setAnimation(R.raw.loading);
        lot.setScale((float) 0.3);
        lot.loop(true);
        lot.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(lot)
                .setTitle(titulo)
                .setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Long snackbar on the given view, returned unshown.
     */
    public Snackbar verSnackbar(View v, String texto) {
        return Snackbar.make(v, texto, Snackbar.LENGTH_LONG);
    }

    /**
     * True when the camera permission is already granted. Otherwise it is requested from the
     * activity and false is returned; the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    public boolean comprobarPermisoCamara() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.CAMERA}, PERMISO_CAMARA);
        return false;
    }

    /**
     * Tells the user, with a snackbar on view, whether the camera permission was granted.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, View view) {
        if (requestCode == PERMISO_CAMARA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                verSnackbar(view, "Permiso de cámara concedido").show();
            } else {
                verSnackbar(view, "Sin permiso de cámara no se pueden hacer fotos").show();
            }
        }
    }
}
