/*
 * Pending work-report row holding hours, inserter, worker, job, phase and allowance data as
 * strings; only mediaDieta and dietaCompleta are booleans, and both default to false.
 */
package com.valbenor.gestion.DTO;

public class partePendienteDTO {
    public String
        numLinea, fecha, horaInicio, horaFin, horasNormales, horasSabado, horasExtras,
        nombreInsertador, nombreTrabajador, recurso, tipoParte,
        recursoInsertador, obra, descObra, familia, servicioGuardia,
        totalHoras, horasExtras2, horasNocturnas, horasFestivas, horasVehiculo,
        horasAveria, horasViaje, codFase, fase, comida, alojamiento,
        descProyecto, incidencia, asistenciaGuardia, tipoDietaCompleta, kmEmpresa;
    public boolean mediaDieta,dietaCompleta;
}
