package app.connection

import app.component.Component
import app.config.Config2

/**
 * A Component that also exposes the Config2 it works with.
 */
interface Connection : Component {

    val config: Config2

}
