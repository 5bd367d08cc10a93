package gradle.kotlin.dsl.plugins._4291b844d0ddcd84d87d03376d3505d5

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * The `org.jetbrains.kotlin.platform` plugin group.
 */
@Generated
class OrgJetbrainsKotlinPlatformPluginGroup internal constructor(
    internal val plugins: PluginDependenciesSpec,
)
