/*
 * Declares an empty interface that Sink takes as the type of its accepted values.
 */
package app.item

interface Item
