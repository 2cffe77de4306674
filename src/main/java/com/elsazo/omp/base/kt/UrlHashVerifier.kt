/*
 * Parses links that start with platformPrefix and checks that their id parameter equals eight
 * characters taken from the SHA-256 hex of the decoded url parameter. verifyUrl returns one of the
 * result constants. It returns a negative code for null input, a wrong prefix, a missing url or a
 * mismatch. It returns resultNeedRedirect when isAuth is 1, checked before any hashing, and
 * resultPassed on a match. getQueryParam splits the query the same way to pull out and URL-decode
 * one parameter, returning an empty string on any failure.
 */
package com.elsazo.omp.base.kt

import com.elsazo.log.LogFacade
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object UrlHashVerifier {

    private const val logTag = "UrlHashVerifier"

    //平台前缀
    const val platformPrefix = "mxos://platformapi"

    //请求url参数key
    const val urlKey = "url"

    //请求param参数key
    const val paramKey = "param"

    //请求userId参数key
    const val userIdKey = "userId"

    //请求sessionId参数key
    const val sessionIdKey = "sessionId"

    //请求signature参数key
    const val signatureKey = "signature"

    //不同结果的返回值
    //非法输入
    const val resultInvalidInput = -1

    //非法前缀
    const val resultInvalidPrefix = -2

    //缺少 url
    const val resultMissingUrl = -3

    //验签异常
    const val resultSignatureMismatch = -4

    //需要接口置换
    const val resultNeedRedirect = 2

    //验签通过
    const val resultPassed = 1

    //未识别
    const val resultNone = 0


    // 从 hex 字符串中按给定位置（1-based）提取字符
    //pos对应的字符拼成字符串，用来和链接里的 id 比对
    private fun pickCharsAt(hex: String, positions: List<Int>): String =
        //构建指定个数的预分配字符数组，最后合并成String
        positions.map { pos: Int ->
            //pos 是 1-based，超出范围用空格占位
            if (pos in 1..hex.length) hex[pos - 1] else ' '
        }.joinToString("")


    /**
     * 从平台链接中取出指定 key 的参数值并解码，失败时返回空字符串
     */
    fun getQueryParam(input: String?, key: String): String? {
        if (input == null || key.isBlank()) {
            LogFacade.info(logTag, "无效输入或 key")
            return ""
        }
        if (!input.startsWith(platformPrefix)) {
            LogFacade.info(logTag, "无效前缀")
            return ""
        }
        return try {
            // With no "?", substringAfter returns the whole input, so the prefix itself ends up as
            // a key.
            val query = input.substringAfter("?")
            // A repeated key keeps its last value, and a pair without "=" gets an empty value;
            // e.g. "a=1&b&a=2" gives a=2 and b="".
            val params = query.split("&").associate {
                val k = it.substringBefore("=")
                val v = it.substringAfter("=", "")
                k to v
            }

            val value = params[key]

            if (value == null) {
                LogFacade.info(logTag, "缺少指定 key 的参数: $key")
                ""
            } else {
                // Turns "+" into a space and "%2F" into "/"; a malformed escape throws and lands
                // in the catch.
                URLDecoder.decode(value, StandardCharsets.UTF_8.name())
            }

        } catch (e: Exception) {
            LogFacade.error(logTag, "解析错误: ${e.message}")
            ""
        }
    }

    /**
     * 校验平台链接中 url 参数与 id 参数是否匹配
     */
    fun verifyUrl(input: String?): Int {
        LogFacade.info(logTag, "input:$input")

        if (input == null) {
            LogFacade.info(logTag, "无效输入")
            return resultInvalidInput
        }
        if (!input.startsWith(platformPrefix)) {
            LogFacade.info(logTag, "无效前缀")
            return resultInvalidPrefix
        }

        // 取问号后面的查询字符串
        val query = input.substringAfter("?")

        // 将 query 拆成 key -> value 的 Map
        val params = query.split("&").associate {
            // Values stay percent-encoded here; only the url value is decoded below.
            val k = it.substringBefore("=")
            val v = it.substringAfter("=", "")
            k to v
        }

        //需要置换
        if (params["isAuth"] == "1") {
            // isAuth=1 returns before url and id are read, so such links are never hashed.
            LogFacade.info(logTag, "需要接口置换")
            return resultNeedRedirect
        }

        val urlValue = params[urlKey]
        if (urlValue == null) {
            LogFacade.info(logTag, "缺少 url 参数")
            return resultMissingUrl
        }

        //分别是url原始值，哈希值，url的id
        val decodedUrl = URLDecoder.decode(urlValue, StandardCharsets.UTF_8.name())
        // The hash is taken over the decoded text, so encoded and plain forms of the same link
        // yield the same id.
        val shaCode = sha256Hex(decodedUrl)
        LogFacade.info(logTag, "参数内容，decodedUrl: $decodedUrl, shaCode: $shaCode")
        // Positions are 1-based into the 64-character digest, so 1 is its first character and 52
        // its 52nd. All eight are in range, so no space padding occurs.
        val expectedId = pickCharsAt(shaCode, listOf(1, 10, 19, 26, 27, 36, 45, 52))

        val actualId = params["id"]
        // Exact, case-sensitive match against lowercase hex; an absent id is null and never
        // matches.
        if (actualId != expectedId) {
            LogFacade.info(logTag, "验签异常，id: $actualId, hashId: $expectedId")
            return resultSignatureMismatch
        }

        LogFacade.info(logTag, "验证通过")
        return resultPassed
    }

    private fun sha256Hex(s: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(s.toByteArray(Charsets.UTF_8))
        // %02x formats a negative byte by its unsigned bits, so -1 becomes "ff" and every byte
        // gives two digits.
        return hash.joinToString("") { "%02x".format(it) }
    }
}
