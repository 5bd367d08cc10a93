/*
 * Holds a version string as an internal constant within this module.
 */
package app.lorreno.kotlin.actions

internal val VERSION = "0.0.11"
