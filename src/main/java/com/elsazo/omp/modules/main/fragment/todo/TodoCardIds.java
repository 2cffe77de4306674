package com.elsazo.omp.modules.main.fragment.todo;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TodoCardIds {
    public static final int $stable = 0;
    @NotNull
    public static final TodoCardIds INSTANCE = new TodoCardIds();

    /**
     * Values 1, 4 and 5 equal the item types that ImportantItem, WorkPrintRecordItem and
     * WorkOrderItem return as literals. Renumbering here does not reach those classes.
     */
    @StabilityInferred(parameters = 0)
    public static final class TodoItemType {
        public static final int ITEM_TYPE_1 = 1;
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_3 = 3;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_5 = 5;
        public static final int ITEM_TYPE_6 = 6;
        public static final int $stable = 0;
        @NotNull
        public static final TodoItemType INSTANCE = new TodoItemType();
    }

    @StabilityInferred(parameters = 0)
    public static final class TodoCardName {
        public static final int $stable = 0;
        @NotNull
        public static final TodoCardName INSTANCE = new TodoCardName();
        @NotNull
        public static final String CARD_WORK_VALID_PRINT = "Card_Work_Valid_Print";
        @NotNull
        public static final String CARD_IMPORTANCE_TODO = "Card_Importance_ToDo";
        @NotNull
        public static final String CARD_TODO = "Card_ToDo";
        @NotNull
        public static final String CARD_MESSAGE = "Card_Message";
        @NotNull
        public static final String CARD_WORK_TASK = "Card_Work_Task";
        @NotNull
        public static final String CARD_TODO_COMPLAINT = "Card_Todo_Complaint";
    }
}
