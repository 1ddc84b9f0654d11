package com.veltavo.fnplus.shared.network

/**
 * The Retrofit service that apiModule creates under this name is the one its users inject as
 * [DaltonApi]; the two names stand for the same interface.
 */
typealias DaltonAuthApiService = DaltonApi
