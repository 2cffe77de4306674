/*
 * Fastjson type token that lets refresh responses be parsed as a page of material print records.
 */
package com.elsazo.omp.modules.main.fragment.material.contact

import com.alibaba.fastjson.TypeReference
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.main.fragment.work.model.net.PageResponse

class RefreshResponseType : TypeReference<PageResponse<MaterialPrintData?>?>()
