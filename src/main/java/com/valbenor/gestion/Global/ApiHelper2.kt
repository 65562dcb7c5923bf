/*
 * Holds the tool web service endpoints as read-only instance properties, so callers create an
 * ApiHelper2 to read them; lookups use page routes, while reasons and submissions go through one
 * codeunit.
 */
package com.valbenor.gestion.Global

class ApiHelper2 {

    val URL_HERRAMIENTAS = "https://servicio.gestion.example/api/pages/Herramientas/ObtenerHerramientasController"
    val URL_RECURSOS_HERRAMIENTAS = "https://servicio.gestion.example/api/pages/Listin/ObtenerContactosHerramientas"

    // Motivos de baja
    val URL_MOTIVOS_BAJA = "https://servicio.gestion.example/api/codeunits/wsherramientas/ObtenerMotivosBaja"

    /**
     * These five submission endpoints share the same codeunit route and differ only in the final
     * operation name for each part type.
     */
    val URL_INSERTAR_BAJA = "https://servicio.gestion.example/api/codeunits/wsherramientas/InsertarParteBaja"
    val URL_INSERTAR_AVERIA = "https://servicio.gestion.example/api/codeunits/wsherramientas/InsertarParteAveria"
    val URL_INSERTAR_DEVOLUCION = "https://servicio.gestion.example/api/codeunits/wsherramientas/InsertarParteDevolucion"
    val URL_INSERTAR_PRESTAMO = "https://servicio.gestion.example/api/codeunits/wsherramientas/InsertarPartePrestamo"
    val URL_INSERTAR_CESION = "https://servicio.gestion.example/api/codeunits/wsherramientas/InsertarParteCesion"

}
