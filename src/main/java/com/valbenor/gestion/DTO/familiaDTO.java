/*
 * Plain holder for a family record, with a work-type code, two descriptions and two type strings;
 * it is not Serializable.
 */
package com.valbenor.gestion.DTO;

public class familiaDTO {
    public String codigoTipoTrabajo;
    public String desc;
    public String desc2;
    public String tipoFamilia;
    public String tipo;
}
