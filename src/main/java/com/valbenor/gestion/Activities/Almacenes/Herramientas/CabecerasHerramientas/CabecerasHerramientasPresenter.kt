package com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas

import android.content.Context

/**
 * Presenter of CabecerasHerramientasView. The view only builds it; the list is shown by the view
 * itself from the intent extras, so no members are needed yet.
 */
class CabecerasHerramientasPresenter(private val context: Context, private val view: CabecerasHerramientasView) {


}
