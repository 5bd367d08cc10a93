/*
 * Runs the plugin from the command line without a real Gradle build. It builds a test-fixture
 * project, applies the plugin and executes the named tasks' actions directly, without running
 * their dependencies first.
 */
package app.lorreno.kotlin.actions

import java.io.File
import kotlin.system.exitProcess
import org.gradle.testfixtures.ProjectBuilder

/**
 * Stands in for Gradle: applies the plugin to the project in the directory given first, then runs
 * the actions of each task named after it, in order.
 */
public fun main(args: Array<String>) {
    // Any failure is captured, including a missing directory argument or an unknown task name, so
    // the process still exits with status 1.
    val result = runCatching {
        val dir = File(args[0]).absoluteFile
        val project = ProjectBuilder.builder().withProjectDir(dir).withName(dir.name).build()
        project.pluginManager.apply("app.lorreno.kotlin.actions")
        for (name in args.drop(1)) {
            val task = project.tasks.getByName(name)
            task.actions.forEach { it.execute(task) }
        }
    }
    result.exceptionOrNull()?.printStackTrace()
    // Gradle's services leave threads running that would keep the JVM alive.
    exitProcess(if (result.isSuccess) 0 else 1)
}
