/*
 * Suspends to look up the most recent backup, yielding null when that lookup fails.
 */
package app.sync

import app.update.BackupFinder

suspend fun lastBackupFile() =
    BackupFinder.findLastBackup().run {
        when (isFailure) {
            true -> null
            else -> getOrNull()
        }
    }
