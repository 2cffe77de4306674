/*
 * Carries a settings payload made of three sections: face info with a status and a status
 * description, management info, and a time card with a type. Each section is a nested Serializable
 * holder of plain strings. The outer object only stores references to the sections and creates
 * none by default, so callers read a section through its getter and must handle a null one. Every
 * nested class implements Serializable, which Java serialization of the outer object needs for
 * these non-transient fields.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting.model;

import java.io.Serializable;

import sm.e_2;

public final class PunchSettingResponse implements Serializable {
    /**
     * Stays null until setFaceInfo runs. The getter returns this same object, so edits made
     * through it change this response.
     */
    @e_2
    private FaceInfo faceInfo;
    @e_2
    private ManageInfo manageInfo;
    @e_2
    private TimeCard timeCard;

    @e_2
    public final FaceInfo getFaceInfo() {
        return this.faceInfo;
    }

    @e_2
    public final ManageInfo getManageInfo() {
        return this.manageInfo;
    }

    @e_2
    public final TimeCard getTimeCard() {
        return this.timeCard;
    }

    public final void setFaceInfo(@e_2 FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public final void setManageInfo(@e_2 ManageInfo manageInfo) {
        this.manageInfo = manageInfo;
    }

    public final void setTimeCard(@e_2 TimeCard timeCard) {
        this.timeCard = timeCard;
    }

    /**
     * A title and value pair with no other state. Both strings stay null until they are set.
     */
    public static final class ManageInfo implements Serializable {
        @e_2
        private String title;
        @e_2
        private String value;

        @e_2
        public final String getTitle() {
            return this.title;
        }

        @e_2
        public final String getValue() {
            return this.value;
        }

        public final void setTitle(@e_2 String title) {
            this.title = title;
        }

        public final void setValue(@e_2 String value) {
            this.value = value;
        }
    }

    /**
     * Has the same title and value shape as ManageInfo plus a type string. The type is kept as
     * free text, and nothing here checks its contents.
     */
    public static final class TimeCard implements Serializable {
        @e_2
        private String title;
        @e_2
        private String type;
        @e_2
        private String value;

        @e_2
        public final String getTitle() {
            return this.title;
        }

        @e_2
        public final String getType() {
            return this.type;
        }

        @e_2
        public final String getValue() {
            return this.value;
        }

        public final void setTitle(@e_2 String title) {
            this.title = title;
        }

        public final void setType(@e_2 String type) {
            this.type = type;
        }

        public final void setValue(@e_2 String value) {
            this.value = value;
        }
    }

    /**
     * Keeps a raw status next to its description. The two are set independently, so nothing here
     * keeps them in agreement.
     */
    public static final class FaceInfo implements Serializable {
        @e_2
        private String status;
        @e_2
        private String statusDesc;
        @e_2
        private String title;
        @e_2
        private String value;

        @e_2
        public final String getStatus() {
            return this.status;
        }

        @e_2
        public final String getStatusDesc() {
            return this.statusDesc;
        }

        @e_2
        public final String getTitle() {
            return this.title;
        }

        @e_2
        public final String getValue() {
            return this.value;
        }

        public final void setStatus(@e_2 String status) {
            this.status = status;
        }

        public final void setStatusDesc(@e_2 String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public final void setTitle(@e_2 String title) {
            this.title = title;
        }

        public final void setValue(@e_2 String value) {
            this.value = value;
        }
    }
}
