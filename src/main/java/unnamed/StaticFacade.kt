/*
 * Declares a StaticFacadeBase subclass whose only constructor is private.
 */
package unnamed

class StaticFacade private constructor() : StaticFacadeBase()
