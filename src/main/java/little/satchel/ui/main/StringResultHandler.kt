/*
 * Binds the generic base b_2 to String and adds no members.
 */
package little.satchel.ui.main

import d2.b_2

class StringResultHandler: b_2<String>()
