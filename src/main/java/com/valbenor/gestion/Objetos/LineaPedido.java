package com.valbenor.gestion.Objetos;

import java.io.Serializable;

/**
 * Purchase-order line. Serializable because the list travels in the "lineasPedido" Intent
 * extra. Only aRecibir (the units being received, typed text that may be "") can change.
 */
public class LineaPedido implements Serializable {
    private int numLinea;
    private String descMaterial;
    private String descMaterial2;
    private double total;
    private double pendiente;
    private String aRecibir;

    public LineaPedido(int numLinea, String descMaterial, String descMaterial2, double total, double pendiente, String aRecibir) {
        this.numLinea = numLinea;
        this.descMaterial = descMaterial;
        this.descMaterial2 = descMaterial2;
        this.total = total;
        this.pendiente = pendiente;
        this.aRecibir = aRecibir;
    }

    public int getNumLinea() {
        return numLinea;
    }

    public String getDescMaterial() {
        return descMaterial;
    }

    public String getDescMaterial2() {
        return descMaterial2;
    }

    public double getTotal() {
        return total;
    }

    public double getPendiente() {
        return pendiente;
    }

    public String getaRecibir() {
        return aRecibir;
    }

    public void setaRecibir(String aRecibir) {
        this.aRecibir = aRecibir;
    }
}
