package com.dorvono.peppersdk.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import operation.OperationStatus

/**
 * Resultado de una operación.
 *
 */
@JsonClass(generateAdapter = true)
class OperationResult (
        /**
         * ID de la operación
         */
        @Json(name = "id")
        val id: String? = null,
        /**
         * Estado de la operación, por ejemplo [OperationStatus.ERROR].
         */
        @Json(name = "status")
        val operationStatus: OperationStatus = OperationStatus.ERROR,
        /**
         * Una estimación aproximada del tiempo que podría tardar la operación en milisegundos
         */
        @Json(name = "etaMs")
        val etaMs: Long = 0L,
        /**
         * El ID del recurso creado en caso que la operación se completó con éxito y creó un recurso.
         */
        @Json(name = "resultId")
        val resultId: String? = null,
        /**
         * Mensaje de error.
         */
        @Json(name = "errorMessage")
        val errorMessage: String? = null,
        /**
         * Código de error.
         */
        @Json(name = "errorCode")
        val errorCode: String? = null,
        /**
         * Un timestamp de creación de la operación.
         */
        @Json(name = "createdAt")
        val createdAt: String? = null,
        /**
         * El último timestamp de actualización de la operación.
         */
        @Json(name = "updatedAt")
        val updatedAt: String? = null,
        /**
         * Un flag para indicar si es posible re-intentar la operación.
         */
        @Json(name = "isRetryable")
        val retryable: Boolean = false,
        /**
         * Diccionario con datos adicionales para contexto del error.
         */
        @Json(name = "errorData")
        val errorData: Map<String, Any>? = null
)
