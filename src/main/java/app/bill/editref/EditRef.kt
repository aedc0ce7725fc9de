package app.bill.editref

/** The basket line a product details screen edits ([app.editing.EditReference]), under the name the ordering navigator builds it by. */
typealias EditRef = app.editing.EditReference
