/*
 * Fails the build unless the file at the path in expected exists and has exactly the same text as
 * the actual file. Each failure message names copyTaskPath as the task that produces the expected
 * file.
 */
package app.lorreno.kotlin.actions

import java.io.File
import org.gradle.api.DefaultTask
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFile
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.api.tasks.TaskAction
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "Not worth caching")
public abstract class CheckFileTask : DefaultTask() {
    @get:Input
    public abstract val expected: Property<String>

    @get:InputFile
    @get:PathSensitive(PathSensitivity.NONE)
    public abstract val actual: RegularFileProperty

    @get:Input
    internal abstract val copyTaskPath: Property<String>

    @TaskAction
    public fun checkContent() {
        // expected is an @Input string, so Gradle tracks only the path and not that file's
        // content.
        val expectedFile = File(expected.get())
        require(expectedFile.exists()) { "$expectedFile not found. Did you forget to call ${copyTaskPath.get()}?" }
        val expectedText = expectedFile.readText()
        val actualText = actual.asFile.get().readText()
        // The comparison is exact, so a different line ending or trailing newline also fails the
        // check with an IllegalArgumentException.
        require(expectedText == actualText) {
            "$expectedFile does not match ${actual.asFile.get()}. Did you forget to call ${copyTaskPath.get()}?"
        }
    }
}
