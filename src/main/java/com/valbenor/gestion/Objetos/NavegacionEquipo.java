/*
 * Holds a recurso, nombre and abreviatura, which are set once by the constructor and afterwards
 * only read through getters, since there are no setters.
 */
package com.valbenor.gestion.Objetos;

public class NavegacionEquipo {
    private String recurso;
    private String nombre;
    private String abreviatura;

    public NavegacionEquipo(String recurso, String nombre, String abreviatura) {
        this.recurso = recurso;
        this.nombre = nombre;
        this.abreviatura = abreviatura;
    }

    public String getRecurso() {
        return recurso;
    }

    public String getNombre() {
        return nombre;
    }

    public String getAbreviatura() {
        return abreviatura;
    }
}
