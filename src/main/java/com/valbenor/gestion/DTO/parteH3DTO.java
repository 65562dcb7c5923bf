/*
 * Flat holder for one work report, covering the worker, reviewer and crew-leader resources, hour
 * counts by type, bonuses, allowance, vehicle and job data. Every field, including hours and
 * yes/no values such as obraFinalizada, is a String, so any parsing falls to the code that reads
 * it.
 */
package com.valbenor.gestion.DTO;

public class parteH3DTO {
    public String id,materiales,incidencia,horasUso,horasParada, recursoTrabajador,
            nombreTrabajador,recursoJefeBrigada,nombreRevisor,recursoRevisor,obraFinalizada;
    public String fecha,tipoHoras,hNormales,hExtras,hNocturnas,hFestivos,hAveria,hVehiculos,hSabado,hViaje,hExtras2,matricula,obra,descTrabajoRealizado,observaciones;
    public String plusTurnos,plusPresentacionFestivo,plusLlamadaReten,plusTensionAltura,plusTensionDistancia,plusPeligrosidad,plusDobleTurno,plusTripleTurno,plusReten,plusNocturnidad,plusDistancia,plusConduccion;
    public String tipoDieta,pernoctacion,delegacion,familia,unidadObra,unidades,fase,kmRealizados,esVehiculoEmpresa;
}
