package app.crop

/**
 * Where the crop screen takes its picture from (app.coroutines.ReferenceInvoker, last branch):
 * [CAMERA] takes a photo into a temporary file of the cache folder, [GALLERY] picks an existing
 * image of any image type.
 */
enum class CropSource {
    CAMERA,
    GALLERY,
}
