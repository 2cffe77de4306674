/*
 * Names a group of check-in types; WorkTypeView shows each group's signInTypeVos.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data

import java.io.Serializable

class SignInTypeGroup : Serializable {
    var signInTypeGroupId: Int = 0
    var signInTypeGroupName: String = ""
    var signInTypeVos: List<SignInType>? = null
}
