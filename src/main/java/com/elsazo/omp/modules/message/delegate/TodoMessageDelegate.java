package com.elsazo.omp.modules.message.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.base.kt.StringParsingKt;
import com.elsazo.omp.modules.message.MessageTypes;
import com.elsazo.omp.modules.message.model.TodoMessageItem;
import com.elsazo.omp.modules.message.model.net.TodoMessageData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TodoMessageDelegate extends BaseItemDelegate {

    public static final int $stable = 0;

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {
        TodoMessageItem todoMessageItem = null;
        if (item instanceof TodoMessageItem) {
            todoMessageItem = (TodoMessageItem) item;
        }
        if (todoMessageItem == null || holder == null) {
            return;
        }

        // Each lookup is cast directly, so a view of another type under one of these ids throws
        // ClassCastException.
        TextView timeView = (TextView) holder.getView(R.id.timeView);
        ImageView iconView = (ImageView) holder.getView(R.id.iconView);
        TextView titleView = (TextView) holder.getView(R.id.titleView);
        TextView contentView = (TextView) holder.getView(R.id.contentView);
        TextView actionView = (TextView) holder.getView(R.id.actionView);
        View containerLayout = (View) holder.getView(R.id.containerLayout);

        TodoMessageData timeData = todoMessageItem.getData();
        // The fallback is the function's own default (""), so a null or blank time shows nothing.
        timeView.setText(StringParsingKt.nonBlankOrDefault(timeData == null ? null : timeData.getTime(), ""));
        // getData() is read and null-checked again for each view, so an item whose data is null
        // still binds, leaving time, title, content and action empty.
        TodoMessageData titleData = todoMessageItem.getData();
        titleView.setText(StringParsingKt.nonBlankOrDefault(titleData == null ? null : titleData.getTitle(), ""));

        TodoMessageData contentData = todoMessageItem.getData();
        contentView.setText(StringParsingKt.nonBlankOrDefault(contentData == null ? null : contentData.getContent(), ""));

        TodoMessageData actionData = todoMessageItem.getData();
        actionView.setText(StringParsingKt.nonBlankOrDefault(actionData == null ? null : actionData.getAction(), ""));

        // A tapped row reports event 0 with its item, as a normal message row does.
        containerLayout.setOnClickListener(v -> dispatchItemEvent(0, item, position, null));
    }

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == MessageTypes.TYPE_TODO_ITEM;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_todo_message;
    }
}
