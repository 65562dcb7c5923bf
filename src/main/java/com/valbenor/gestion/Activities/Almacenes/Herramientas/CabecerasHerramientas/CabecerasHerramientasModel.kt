/*
 * Declares CabecerasHerramientasModel, a class with no fields, methods or state.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas

class CabecerasHerramientasModel {


}
