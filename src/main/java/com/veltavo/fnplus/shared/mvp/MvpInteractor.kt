package com.veltavo.fnplus.shared.mvp

/**
 * The data side of a presenter: the repositories' calls its screen needs.
 */
interface MvpInteractor
