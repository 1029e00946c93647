package unnamed

/**
 * Kotlin shorthand the presenters in this package call: the same ApiService as ApiClientHolder.getApi.
 */
fun getApi(tag: Any?): ApiService = ApiClientHolder.getApi(tag)
