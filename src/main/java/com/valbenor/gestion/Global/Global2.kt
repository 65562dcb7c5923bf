/*
 * Provides two UI helpers: one builds a long snackbar placed near the screen bottom through a top
 * margin, and the other builds a modal alert dialog from the context given to the constructor.
 */
package com.valbenor.gestion.Global

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar

class Global2(private val context: Context) {


    fun snackbar(activity: Activity, view: View, text: String): Snackbar {
        val snackbar : Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)

        val params = LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        //Obtenemos el alto de pantalla
        val displayMetrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        // The top margin is the screen height minus 150 raw pixels, so a 1920-pixel display gives
        // 1770 and places the snackbar near the bottom; the snackbar is returned unshown, so the
        // caller must call show().
        params.setMargins(0, height - 150, 0, 0);
        snackbar.view.layoutParams = params
        return snackbar
    }


    fun muestraAlert(cabecera: String?, mensaje: String?): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(cabecera)
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton("OK", { dialogInterface, _ -> dialogInterface.cancel() })
                .create()
        return(builder.create())
    }
}
