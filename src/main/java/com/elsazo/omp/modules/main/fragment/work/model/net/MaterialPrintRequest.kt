/*
 * Request body for printing a material's labels. The print count, level and coordinates are all
 * held as nullable strings.
 */
package com.elsazo.omp.modules.main.fragment.work.model.net

import java.io.Serializable

/**
 * 物料打印：sent by MaterialLoader.printMaterial.
 */
class MaterialPrintRequest : Serializable {
    var level: String? = null
    var materialInfoId: String? = null
    var materialName: String? = null
    var printNum: String? = null
    var shopId: String? = null
    var latitude: String? = null
    var longitude: String? = null
}
