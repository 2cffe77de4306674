/*
 * Describes one selectable check-in type, linked to its group by signInTypeGroupId.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class SignInType : Serializable {
    var signInTypeId: Int = 0
    var signInTypeName: String = ""
    var relateBusiness: Int = 0
    var signInTypeGroupId: Int = 0
}
