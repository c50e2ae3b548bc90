/*
 * Holds a fixed setting: duration always returns 30.
 */
package util

object IntentSettings {

    /**
     * Value that MIGRATION_8_9 writes into chats whose active flag is set.
     */
    fun duration(): Int {
        return 30
    }
}
