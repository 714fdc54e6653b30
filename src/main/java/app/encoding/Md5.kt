/*
 * MD5 hex digests; md5Half keeps the middle 16 characters.
 */
package app.encoding

import cn.hutool.crypto.digest.Digester

fun md5Hex(str: String): String = Digester("MD5").digestHex(str)

fun md5Half(str: String): String {
    return md5Hex(str).substring(8, 24)
}
