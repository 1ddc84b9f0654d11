/*
 * Adds, edits, removes and reads the user's note on a recipe through GraphQL mutations and a query
 * on a shared Apollo client. Each call wraps the id as a RECIPES AssetInput, narrows the Rx2Apollo
 * stream to a Single and maps the response. The three mutations pull an integer status from their
 * own result field and pass it to buildResult, which turns it into a NoteResult. fetchNote instead
 * yields the note text.
 */
package com.veltavo.fnplus.shared.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
import com.veltavo.fnplus.shared.network.v1.AppendNoteToRecipeMutation
import com.veltavo.fnplus.shared.network.v1.EditNoteInRecipeMutation
import com.veltavo.fnplus.shared.network.v1.GetRecipeNoteQuery
import com.veltavo.fnplus.shared.network.v1.RemoveNoteForRecipeMutation
import com.veltavo.fnplus.shared.network.v1.type.AssetInput
import com.veltavo.fnplus.shared.network.v1.type.AssetType
import io.reactivex.Single
import timber.log.Timber

class RecipeNoteService(private val client: ApolloClient) {

    fun appendNote(id: String, note: String): Single<NoteResult> {
        val assetInput = AssetInput(id, AssetType.RECIPES, Input.optional(note))
        // singleOrError makes the Single fail if the Apollo stream completes empty or emits more
        // than once. Transport errors arrive as Single errors rather than as NoteResult.Failure,
        // because map is never reached.
        return Rx2Apollo.from(client.mutate(AppendNoteToRecipeMutation(assetInput))).singleOrError()
            .map { toAppendResult(assetInput, it) }
    }

    fun removeNote(recipeId: String): Single<NoteResult> {
        // Built without a note value, since removal passes only the asset id and type.
        val assetInput = AssetInput(recipeId, AssetType.RECIPES)
        return Rx2Apollo.from(client.mutate(RemoveNoteForRecipeMutation(assetInput))).singleOrError()
            .map { toDeleteResult(assetInput, it) }
    }

    fun fetchNote(recipeId: String): Single<String> =
        Rx2Apollo.from(client.query(GetRecipeNoteQuery(recipeId)))
            .singleOrError()
            .map { extractNote(it) }

    fun editNote(id: String, note: String): Single<NoteResult> {
        val assetInput = AssetInput(id, AssetType.RECIPES, Input.optional(note))
        return Rx2Apollo.from(client.mutate(EditNoteInRecipeMutation(assetInput))).singleOrError()
            .map { toEditResult(assetInput, it) }
    }

    private fun toAppendResult(
        assetInput: AssetInput,
        response: Response<AppendNoteToRecipeMutation.Data>
    ): NoteResult {
        val status = response.data?.appendNoteToAsset?.status
        return buildResult(assetInput, status, "unable to append note")
    }

    private fun toDeleteResult(
        assetInput: AssetInput,
        response: Response<RemoveNoteForRecipeMutation.Data>
    ): NoteResult {
        val status = response.data?.removeNoteForAsset?.status
        return buildResult(assetInput, status, "unable to delete note")
    }

    private fun toEditResult(
        assetInput: AssetInput,
        response: Response<EditNoteInRecipeMutation.Data>
    ): NoteResult {
        val status = response.data?.addEditNoteToAsset?.status
        return buildResult(assetInput, status, "unable to edit note")
    }

    /**
     * A missing level anywhere from data down to the note yields an empty string, so callers
     * cannot tell an empty note from absent data.
     */
    private fun extractNote(response: Response<GetRecipeNoteQuery.Data>) =
        response.data?.recipe?.userState?.note?.note ?: ""

    // A 2xx status counts as success; anything else is logged and reported as a failure.
    fun buildResult(input: AssetInput, status: Int?, message: String): NoteResult =
        when {
            // Null when the response had no data or the mutation's result field was absent.
            status == null -> {
                Timber.e(Throwable("Note Error: $message: missing response data"))
                NoteResult.Failure(input.id)
            }
            // For example, 201 gives Success, while 404 logs "Note Error: unable to edit note: bad
            // response 404" and gives Failure.
            status in 200..299 -> NoteResult.Success(input.id)
            else -> {
                Timber.e(Throwable("Note Error: $message: bad response $status"))
                NoteResult.Failure(input.id)
            }
        }

    /**
     * noteId carries the AssetInput id, which is the recipe id passed to the public methods, not
     * an id of the note itself.
     */
    sealed class NoteResult(val noteId: String) {
        class Success(noteId: String) : NoteResult(noteId)
        class Failure(noteId: String) : NoteResult(noteId)
    }
}
