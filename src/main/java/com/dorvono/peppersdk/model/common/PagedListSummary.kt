package com.dorvono.peppersdk.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Resumen de una respuesta paginada.
 */
@JsonClass(generateAdapter = true)
class PagedListSummary(
        @Json(name = "limit")
        /**
         * El tamaño de la página recibida.
         */
        val requestLimit: Int,

        /**
         * La cantidad de resultados recibidos en la consulta.
         */
        @Json(name = "count")
        val count: Int,

        /**
         * El [PagedListSummary.nextKey] utilizado al realizar la consulta.
         */
        @Json(name = "startKey")
        val requestStartKey: String?,

        /**
         * El cursor de paginación, utilizar este valor para obtener la siguiente página
         * de resultados. Esta propiedad puede no estar disponible, indicando que se obtuvo la
         * última página.
         */
        @Json(name = "nextKey")
        val nextKey: String?
)
