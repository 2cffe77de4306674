/*
 * Request body for discarding one material record. Every field is nullable and starts as null, so
 * anything the caller does not set stays unset.
 */
package com.elsazo.omp.modules.main.fragment.work.model.net

import java.io.Serializable

/**
 * 物料报废：sent by MaterialLoader.discardMaterial. A status-only update sets discardStatus and no
 * discardValue.
 */
class MaterialDiscardRequest : Serializable {
    var discardValue: String? = null
    var discardStatus: Int? = null
    var localId: String? = null
    var materialValidRecordId: String? = null
    var shopId: String? = null
    var latitude: String? = null
    var longitude: String? = null
}
