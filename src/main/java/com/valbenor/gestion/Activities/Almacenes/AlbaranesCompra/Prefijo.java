/*
 * Pairs an order-number prefix with a flag for whether it is the default one that buscarPedido
 * preselects in its spinner.
 */
package com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra;

class Prefijo {

    private String prefijo;
    private boolean predeterminado;

    public Prefijo(String prefijo, boolean predeterminado) {
        this.prefijo = prefijo;
        this.predeterminado = predeterminado;
    }

    public String getPrefijo() {
        return prefijo;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }
}
