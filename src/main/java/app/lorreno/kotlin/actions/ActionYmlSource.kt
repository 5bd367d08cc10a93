/*
 * Reads an action file, swaps each match of actionExpressions for a quoted empty string, and
 * decodes the result into ActionYml with the shared yaml decoder, all inside a Gradle value
 * source.
 */
package app.lorreno.kotlin.actions

import kotlinx.serialization.decodeFromString
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.ValueSource
import org.gradle.api.provider.ValueSourceParameters

internal abstract class ActionYmlSource : ValueSource<ActionYml, ActionYmlSource.Parameters> {
    override fun obtain(): ActionYml {
        val action = parameters.actionFile.asFile.get().readText()
        // Replace action expressions with empty string literals before decoding.
        val sanitized = actionExpressions.replace(action, "\"\"")
        return yaml.decodeFromString(sanitized)
    }

    interface Parameters : ValueSourceParameters {
        /**
         * Must be set before the value is obtained, since get() fails when it is absent.
         */
        val actionFile: RegularFileProperty
    }
}
