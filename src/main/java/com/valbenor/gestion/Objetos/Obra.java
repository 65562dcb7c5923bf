package com.valbenor.gestion.Objetos;

/**
 * Immutable pair of codigo and descripcion of a work, set only in the constructor.
 */
public class Obra {
    private String codigo;
    private String descripcion;

    public Obra(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
