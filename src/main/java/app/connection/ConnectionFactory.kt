package app.connection

import app.config.Config2

interface ConnectionFactory {

	/**
	 * Builds a Connection for the given Config2 each time it is called.
	 */
	fun create(config: Config2): Connection

}
