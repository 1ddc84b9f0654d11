/*
 * Four request states; only Success holds data and only Failure an error.
 */
package com.veltavo.fnplus.shared.network.api

sealed class ApiResult<T> {
    class Idle<T> : ApiResult<T>()
    class Loading<T> : ApiResult<T>()
    class Success<T>(val data: T) : ApiResult<T>()
    class Failure<T>(val error: Throwable) : ApiResult<T>()
}
