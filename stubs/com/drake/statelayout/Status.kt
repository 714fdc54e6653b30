/* Stand-in for com.drake.statelayout's Status (not served here). */
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }
