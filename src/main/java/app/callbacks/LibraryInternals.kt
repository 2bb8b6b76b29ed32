package app.callbacks

/**
 * Runs a member that the library keeps private (the body of one of its own posted lambdas), found
 * by name and number of arguments on the given class; target is null for a static member.
 */
internal fun callHidden(owner: Class<*>, name: String, target: Any?, vararg args: Any?): Any? {
    val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
    method.isAccessible = true
    return method.invoke(target, *args)
}

/** Reads a field that the library keeps private. */
internal fun hiddenField(target: Any, name: String): Any? {
    val field = target.javaClass.getDeclaredField(name)
    field.isAccessible = true
    return field.get(target)
}

/** Writes a field that the library keeps private. */
internal fun setHiddenField(target: Any, name: String, value: Any?) {
    val field = target.javaClass.getDeclaredField(name)
    field.isAccessible = true
    field.set(target, value)
}
