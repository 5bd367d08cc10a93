package app.lorreno.kotlin.actions

/**
 * Internal, so only code within this module can read this constant.
 */
internal val VERSION = "0.0.11"
