package app.connection

import app.config.Config

interface ConnectionFactory {

	/**
	 * Builds a Connection for the given Config each time it is called.
	 */
	fun create(config: Config): Connection

}
