/*
 * Pairs each push channel with the brand string and registration type sent when a client id is
 * registered.
 */
package com.elsazo.omp.modules.push.annotation;

public enum PushTargetEnum {

    GETUI("GETUI", 0),
    HUAWEI("",1),
    VIVO("VIVO",2),
    OPPO("OPPO",3),
    XIAOMI("",4);

    public String brand;
    public int regType;

    PushTargetEnum(String brand, int regType) {
        this.brand = brand;
        this.regType = regType;
    }

}
