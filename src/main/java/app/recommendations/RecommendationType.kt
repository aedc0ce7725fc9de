package app.recommendations

// The product recommendation kind under the name this package's users import.
typealias RecommendationType = recommendation.RecommendationType
