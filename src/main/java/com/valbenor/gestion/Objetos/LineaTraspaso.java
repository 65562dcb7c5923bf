package com.valbenor.gestion.Objetos;

/**
 * Transfer line. numTraspaso may be null or "-" and numLinea is -1 for a line not yet sent.
 * Only cantidad can change.
 */
public class LineaTraspaso {
    private String numTraspaso;
    private int numLinea;
    private String producto;
    private String desc;
    private double cantidad;

    public LineaTraspaso(String numTraspaso, int numLinea, String producto, String desc, double cantidad) {
        this.numTraspaso = numTraspaso;
        this.numLinea = numLinea;
        this.producto = producto;
        this.desc = desc;
        this.cantidad = cantidad;
    }

    public String getNumTraspaso() {
        return numTraspaso;
    }

    public int getNumLinea() {
        return numLinea;
    }

    public String getProducto() {
        return producto;
    }

    public String getDesc() {
        return desc;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
