/*
 * Team member entry with company, name, resource, the manager's resource, name and user, and the
 * day counts as strings, plus the esResponsable flag.
 */
package com.valbenor.gestion.DTO;

public class personaEquipoDTO {
    public boolean esResponsable;
    public String empresa;
    public String nombre;
    public String recurso;
    public String recursoResponsable;
    public String nombreResponsable;
    public String usuarioResponsable;
    public String diasAprobados;
    public String diasSolicitados;
    public String diasAñoAnterior;
    public String diasTotales;
}
