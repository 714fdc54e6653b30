/*
 * An exception that carries only its message and adds nothing else.
 */
package app.update

class UpdateException(message: String) : Exception(message)
