/*
 * Declares an empty interface with no members to implement.
 */
package app.config

interface Config
