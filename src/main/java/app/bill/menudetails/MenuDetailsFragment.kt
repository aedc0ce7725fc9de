package app.bill.menudetails

/** The product details screen ([app.productdetails.ProductDetailsOC2Fragment]) under the name the ordering navigator opens it by. */
typealias MenuDetailsFragment = app.productdetails.ProductDetailsOC2Fragment
