/*
 * Describes a supplier by cif and nombre plus two flags, admiteCompraUrgente and esSubcontrata,
 * each read back unchanged through its getter.
 */
package com.valbenor.gestion.Objetos;

/**
 * Immutable supplier; all four values are set only in the constructor.
 */
public class Proveedor {
    private String cif;
    private String nombre;
    private boolean admiteCompraUrgente;
    private boolean esSubcontrata;

    /**
     * The two booleans are adjacent and positional, so passing them swapped compiles without any
     * warning.
     */
    public Proveedor(String cif, String nombre, boolean admiteCompraUrgente, boolean esSubcontrata) {
        this.cif = cif;
        this.nombre = nombre;
        this.admiteCompraUrgente = admiteCompraUrgente;
        this.esSubcontrata = esSubcontrata;
    }

    public String getCif() {
        return cif;
    }

    public String getNombre() {
        return nombre;
    }

    public boolean isAdmiteCompraUrgente() {
        return admiteCompraUrgente;
    }

    public boolean isEsSubcontrata() {
        return esSubcontrata;
    }
}
