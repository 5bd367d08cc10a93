package gradle.kotlin.dsl.plugins._4291b844d0ddcd84d87d03376d3505d5

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * The `org.gradle` plugin group.
 */
@Generated
class OrgGradlePluginGroup internal constructor(
    internal val plugins: PluginDependenciesSpec,
)
