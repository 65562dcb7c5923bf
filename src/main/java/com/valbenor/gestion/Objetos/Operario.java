/*
 * Holds a recurso and nombre fixed at construction, which are only read through getters.
 */
package com.valbenor.gestion.Objetos;

public class Operario {
    private String recurso;
    private String nombre;

    public Operario(String recurso, String nombre) {
        this.recurso = recurso;
        this.nombre = nombre;
    }

    public String getRecurso() {
        return recurso;
    }

    public String getNombre() {
        return nombre;
    }
}
