/*
 * Serializable set of switches that decide which parts of a work-report form are shown or
 * required, grouped into hours, bonuses, phases, allowances, vehicles and materials, mandatory
 * fields and defaults.
 */
package com.valbenor.gestion.DTO;

import java.io.Serializable;

public class configParteDTO implements Serializable {

    /**
     * These are all explicitly false, and the booleans declared later without an initializer also
     * default to false as fields, so a new instance starts with every switch off.
     */
    public boolean
    // SECCIÓN HORAS
           mostrarHora1 = false,
           mostrarHora2 = false,
           mostrarHora3 = false,
           horasObligatoriasPorcentajes = false,
           verHExtras = false,
           verHNocturnas = false,
           verHFestivas = false,
           verHAveria = false,
           verHVehiculo = false,
           verHSabado = false,
           verHViaje = false,
           verHExtras2 = false,
           verHorasInicioFin = false,
           obligaHorasInicioFin = false,
    // SECCIÓN PLUSES
           verPlusTurnos = false,
           verPlusDobleTurno = false,
           verPlusTripleTurno = false,
           verPlusTensionAltura = false,
           verPlusDistancia = false,
           verPlusTensionDistancia = false,
           verPlusPeligrosidad = false,
           verPlusConduccion = false,
           verPlusNocturnidad = false,
           verPlusReten = false,
           verPlusLlamadaReten = false,
           verPlusPresentacionFestivo = false,
           verPlusAlojamientoLaborable = false,
           verPlusAlojamientoFestivo = false,
           verPlusKilometraje = false,
           esRetenNumerico = false;
    /**
     * Starts as "-" rather than null, as does nombreCampoAuxiliarObras.
     */
    public String nombreFase = "-";
    // SECCIÓN FASES
    public boolean verDatosExtraObra, verFamilia, verUnidadObra, verCantidad, verFinalObra, verCampoAuxiliarObras;
    public String nombreCampoAuxiliarObras = "-";
    // SECCIÓN DIETAS
    public boolean verDietas, verDietaCompleta, verDietaInternacional, verPernoctacion, permiteDietaSinHoras;
    // SECCIÓN VEHÍCULOS Y MATERIAL
    public boolean verVehiculos, verMateriales;
    // OBLIGATORIOS
    public boolean obligaObra, obligaFase, obligaTrabajoRealizado, obligaFotoDieta;
    // DEFAULT
    public boolean permiteCambioVehiculo, vehiculoAbiertoPorDefecto, verTET = false;
}
