package app.bill.preorder.model

/** The kind of a menu filter (tag or allergen, [app.payment.TagKind]) under the name the ordering screen's filter tick reads it by. */
typealias MenuFilterTag = app.payment.TagKind
