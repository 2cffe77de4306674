/*
 * Node of the organization chain: prev and next link the levels on the path, while brothers and
 * childes list the alternatives and sub-levels, both starting empty. Serializing one node follows
 * all these links.
 */
package com.elsazo.omp.modules.contrast.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationData implements Serializable {
    public String id;
    public String name;
    public boolean isSelected;
    public OrganizationData prev;
    public OrganizationData next;
    public List<OrganizationData> brothers = new ArrayList<>();
    public List<OrganizationData> childes = new ArrayList<>();
}
