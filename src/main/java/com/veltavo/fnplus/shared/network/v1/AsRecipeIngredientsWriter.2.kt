package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes nothing. Null elements still reach writeObject as null, so positions are
 * kept.
 */
internal object AsRecipeIngredientsWriter : Function2<List<MyMealPlanQuery.IngredientsDatum?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<MyMealPlanQuery.IngredientsDatum?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
