/*
 * Rx map step that hands each SubstitutionData response, together with the held repository, to
 * SubstitutionRepository.cacheAndReturnSubstitutions. It then emits the same response object, so
 * the stream's value is unchanged.
 */
package com.veltavo.fnplus.shared.network.repositories.recipe;

import com.veltavo.fnplus.shared.network.dto.SubstitutionData;

import io.reactivex.functions.Function;

public final class SubstitutionConsumer implements Function<SubstitutionData, SubstitutionData> {

    public final SubstitutionRepository repository;

    public SubstitutionConsumer(SubstitutionRepository substitutionRepository) {
        this.repository = substitutionRepository;
    }

    @Override // io.reactivex.functions.Function
    public final SubstitutionData apply(final SubstitutionData response) {
        // The static helper's result is ignored; only its side effect matters before the response
        // is passed on.
        SubstitutionRepository.cacheAndReturnSubstitutions(this.repository, response);
        return response;
    }
}
