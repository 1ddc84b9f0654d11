package com.veltavo.fnplus.shared

import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.koin.core.context.GlobalContext

/**
 * Signs [uid] in through the app's session, as a finished log-in leaves it; the content server then
 * knows the caller by the token "token-[uid]" the app sends.
 */
fun signIn(uid: String) = GlobalContext.get().get<SessionUtils>()
    .login(uid, null, "", "Cook", null, "$uid@example.com", null, "site", "token-$uid")
