/*
 * Serializable holder of nullable strings. canChangeOrg is also text rather than a Boolean, so
 * callers must compare its string value, and every field starts as null.
 */
package com.elsazo.omp.modules.checkin.punchin.model

import java.io.Serializable

/**
 * The shop (organisation) the punch pages work on, as shown in their title bar and handed between
 * the pages.
 */
class PunchOrganizationData : Serializable {
    var organizationId: String? = null
    var organizationName: String? = null
    var employeeType: String? = null
    var canChangeOrg: String? = null
}
