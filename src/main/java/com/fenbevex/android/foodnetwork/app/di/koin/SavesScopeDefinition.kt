/*
 * Registers two scoped objects for a Koin scope, a SavesToolbarController and a qualified
 * PublishSubject, each shared within one scope instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesToolbarController
import io.reactivex.subjects.PublishSubject
import org.koin.core.qualifier.qualifier
import org.koin.dsl.ScopeDSL

object SavesScopeDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopable: ScopeDSL) {
        with(scopable) {
            scoped { SavesToolbarController() }
            // Consumers must request this subject with the same qualifier string; an unqualified
            // lookup will not match it.
            scoped(qualifier("DELETE_CONFIRMATIONS_SUBJECT")) { PublishSubject.create<Any>() }
        }
    }
}
