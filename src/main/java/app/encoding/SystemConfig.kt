/*
 * Holds the system-wide Resources configuration, read once when first accessed.
 */
package app.encoding

import android.content.res.Configuration
import android.content.res.Resources

val systemConfiguration: Configuration = Resources.getSystem().configuration
