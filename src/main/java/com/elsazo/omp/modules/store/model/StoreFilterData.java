/*
 * Models the shop filter tree as read by fastjson: a top-level entry holds Group objects, and each
 * Group holds Item objects. The JSON keys shopSearchId and shopSearchVos map onto id and the child
 * list at both the top and the Group level, so one JSON shape nests twice. Item carries
 * shopSearchId but has no child list, so the model stops there. Every field is nullable, and no
 * setter checks its input.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreFilterData implements Serializable {
    public static final int $stable = 8;
    /**
     * Top-level flag, boxed and nullable like Item.check. It is set on its own and does not follow
     * the check values of its items.
     */
    @Nullable
    private Boolean check;
    /**
     * Read from the JSON key shopSearchVos. It stays null unless set, so callers must check it
     * before iterating.
     */
    @JSONField(name = "shopSearchVos")
    @Nullable
    private List<Group> groups;
    @JSONField(name = "shopSearchId")
    @Nullable
    private String id;
    /**
     * parentId and title have no JSONField, so fastjson matches them by their own names.
     */
    @Nullable
    private String parentId;
    @Nullable
    private String title;

    /**
     * Middle level of the tree. Its id and items come from the same shopSearchId and shopSearchVos
     * keys as the top level, but items holds Item rather than Group.
     */
    @StabilityInferred(parameters = 0)
    public static final class Group implements Serializable {
        public static final int $stable = 8;
        @JSONField(name = "shopSearchId")
        @Nullable
        private String id;
        @JSONField(name = "shopSearchVos")
        @Nullable
        private List<Item> items;
        @Nullable
        private String parentId;
        @Nullable
        private String title;

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final List<Item> getItems() {
            return this.items;
        }

        @Nullable
        public final String getParentId() {
            return this.parentId;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        public final void setItems(@Nullable List<Item> items) {
            this.items = items;
        }

        public final void setParentId(@Nullable String parentId) {
            this.parentId = parentId;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

    /**
     * Leaf level of the tree. check is a boxed Boolean, so null, true and false are distinct, and
     * unboxing null throws.
     */
    @StabilityInferred(parameters = 0)
    public static final class Item implements Serializable {
        public static final int $stable = 8;
        @Nullable
        private Boolean check;
        @JSONField(name = "shopSearchId")
        @Nullable
        private String id;
        @Nullable
        private String parentId;
        @Nullable
        private String title;

        @Nullable
        public final Boolean getCheck() {
            return this.check;
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final String getParentId() {
            return this.parentId;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setCheck(@Nullable Boolean check) {
            this.check = check;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        public final void setParentId(@Nullable String parentId) {
            this.parentId = parentId;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

    @Nullable
    public final Boolean getCheck() {
        return this.check;
    }

    @Nullable
    public final List<Group> getGroups() {
        return this.groups;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getParentId() {
        return this.parentId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setCheck(@Nullable Boolean check) {
        this.check = check;
    }

    /**
     * Keeps the list reference as given, with no copy, so later changes by the caller show through
     * getGroups.
     */
    public final void setGroups(@Nullable List<Group> groups) {
        this.groups = groups;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setParentId(@Nullable String parentId) {
        this.parentId = parentId;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
