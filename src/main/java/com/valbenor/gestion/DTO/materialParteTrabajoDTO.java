/*
 * Material and quantity for a work report, both stored as strings.
 */
package com.valbenor.gestion.DTO;

public class materialParteTrabajoDTO {
    public String material;
    public String cantidad;
}
