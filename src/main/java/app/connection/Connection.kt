package app.connection

import app.component.Component
import app.config.Config

/**
 * A Component that also exposes the Config it works with.
 */
interface Connection : Component {

    val config: Config

}
