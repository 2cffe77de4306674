/*
 * Serializable organization tree node holding parent details, area codes, sort order and a
 * permission flag, with nested children of the same type in child.
 */
package com.elsazo.omp.modules.contrast.bean;

import java.io.Serializable;
import java.util.List;

public class ContrastiveEntity implements Serializable{

    public boolean existsArea;
    public String organizationId;
    public String[] areaDictCodes;
    public String organizationIdStr;
    public String organizationName;

    public String parentId;
    public String parentName;
    public String organizationType;

    public int sort;
    public int isParentPermission;

    public List<ContrastiveEntity> child ;
}
