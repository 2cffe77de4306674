/*
 * Bundles a nullable shop id with a nullable list of EmployeeItem wages, with Lombok accessors and
 * Serializable support.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.Nullable;

@Getter
@Setter
public final class SalaryUpdateRequest implements Serializable {

    @Nullable
    private String shopId;
    @Nullable
    private List<EmployeeItem> wageList;

}
