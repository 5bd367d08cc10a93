/*
 * Turns a Kotlin multiplatform project into a GitHub JavaScript action. It compiles one Node.js
 * production file and copies it to the path that runs.main in action.yml gives. It also makes
 * check fail when the file at that path is missing or differs. The path is read through a
 * provider, so action.yml is parsed only when copyDist or checkDist resolve their inputs.
 */
package app.lorreno.kotlin.actions

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Copy
import org.jetbrains.kotlin.gradle.dsl.KotlinMultiplatformExtension
import org.jetbrains.kotlin.gradle.targets.js.dsl.KotlinJsBinaryMode

public class KotlinActionsPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        // GitHub runs one file. Set before the Kotlin plugin applies, as it reads it then.
        project.extensions.extraProperties["kotlin.js.ir.output.granularity"] = "whole-program"
        project.pluginManager.apply("org.jetbrains.kotlin.multiplatform")
        val js = project.extensions.getByType(KotlinMultiplatformExtension::class.java).js()
        js.nodejs()
        // The production binary's output is the file that copyDist copies and checkDist compares.
        val mainFile = js.binaries.executable().first { it.mode == KotlinJsBinaryMode.PRODUCTION }.mainFile

        val dir = project.layout.projectDirectory
        val actionYml = project.providers.of(ActionYmlSource::class.java) {
            it.parameters.actionFile.set(dir.file("action.yml"))
        }
        // Example: runs.main of lib/main.js gives <projectDir>/lib/main.js, so copyDist writes
        // into lib and renames the output to main.js.
        val dist = actionYml.map { dir.file(it.runs.main).asFile }

        val copyDist = project.tasks.register("copyDist", Copy::class.java) { copy ->
            copy.from(mainFile)
            copy.into(dist.map { it.parentFile })
            copy.rename { dist.get().name }
        }
        val checkDist = project.tasks.register("checkDist", CheckFileTask::class.java) {
            it.expected.set(dist.map { file -> file.path })
            it.actual.set(mainFile)
            // The task path, :copyDist, is what checkDist's failure message tells the user to run.
            it.copyTaskPath.set(copyDist.map { copy -> copy.path })
        }
        project.tasks.named("check") { it.dependsOn(checkDist) }
    }
}
