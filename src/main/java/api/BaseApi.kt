package api

/**
 * Base api used for markers
 */
interface BaseApi
