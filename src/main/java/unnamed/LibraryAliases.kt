package unnamed

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/*
 * Kotlin names for library types that Kotlin callers import under short names. A Java caller
 * cannot see a type alias, so Java files import the library type itself.
 */

/** RxJava's Disposable (the parameter of Observer.onSubscribe). */
typealias k20 = Disposable

/** RxJava's Observable. */
typealias f10<T> = Observable<T>

/** Glide 3's GlideDrawable. */
typealias wi = GlideDrawable

/** Glide 3's GlideAnimation. */
typealias el<R> = GlideAnimation<R>
