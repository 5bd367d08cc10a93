/*
 * Describes the one value the plugin reads from action.yml, runs.main, and holds the YAML parser
 * and the expression pattern used when reading that file.
 */
package app.lorreno.kotlin.actions

import com.charleskorn.kaml.Yaml
import com.charleskorn.kaml.YamlConfiguration
import kotlinx.serialization.Serializable

/**
 * Only what the plugin reads of an action's metadata file; its other keys are ignored.
 */
@Serializable
internal data class ActionYml(val runs: Runs) {
    @Serializable
    internal data class Runs(val main: String)
}

/**
 * Non-strict, so keys ActionYml does not declare, such as inputs, are skipped instead of failing
 * the parse.
 */
internal val yaml = Yaml(configuration = YamlConfiguration(strictMode = false))

/**
 * A GitHub expression such as `${{ github.token }}`, with the quotes around it where it has them,
 * so that replacing it by `""` leaves valid YAML.
 */
internal val actionExpressions = Regex("""(["']?)\$\{\{.*?}}\1""")
