package app.model

// What a product recommendation offers (recommendation.RecommendationType: ADD, REPLACE, BOGOF)
// under the name the add-to-basket flow compares it by (the recommendation's "type").
typealias RecommendationAction = recommendation.RecommendationType
