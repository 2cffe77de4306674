/*
 * Checks only the shape of a debug key against the two patterns in KEY_FORMS and answers with a
 * Result that is never a success. The hint text describes the same two shapes.
 */
package com.elsazo.omp.base.debug.lock

/**
 * Checks a debug key typed into DebugKeyInputDialog: 6 digits, or a letter and 7 more letters or
 * digits. This build holds no key to check one against, so no key can be verified and every key
 * is refused; a key of the wrong form is refused as such.
 */
object DebugUnlocker {

    private val KEY_FORMS = listOf(Regex("\\d{6}"), Regex("[A-Za-z][A-Za-z0-9]{7}"))

    /** The privilege a verified key grants. */
    class Level(val displayName: String)

    class Result(val isSuccess: Boolean, val level: Level?, val message: String)

    fun getKeyFormatHint(): String = "密钥为6位数字，或字母开头的8位字母数字"

    fun verifyWithPrivilege(key: String): Result {
        // A key must match one whole pattern, so "12345" fails both.
        if (KEY_FORMS.none { it.matches(key) }) {
            return Result(false, null, "密钥格式不正确")
        }
        return Result(false, null, "密钥无效")
    }
}
