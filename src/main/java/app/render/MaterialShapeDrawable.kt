package app.render

// Material Components' shape drawable, under the name these callers import.
typealias MaterialShapeDrawable = com.google.android.material.shape.MaterialShapeDrawable
