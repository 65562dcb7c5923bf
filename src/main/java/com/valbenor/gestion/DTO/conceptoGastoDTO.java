/*
 * Serializable expense concept made of three public strings, all null until assigned.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class conceptoGastoDTO implements Serializable {
    public String codigo, nombre, detalle;
}
