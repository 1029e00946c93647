/*
 * Declares a coroutine context element, looked up by its companion key, that maps a continuation
 * to another of the same type.
 */
package unnamed

import kotlin.coroutines.experimental.CoroutineContext

@SinceKotlin("1.1")
public interface ContinuationInterceptor : CoroutineContext.Element {
	
	
	companion object Key : CoroutineContext.Key<ContinuationInterceptor>
	
	
	fun <T> interceptContinuation(continuation : Continuation<T>) : Continuation<T>
}
